// Stand-in for BoomMenu (com.nightonke.boommenu, not served here): how the buttons are placed
// when the menu opens. The adapters pass the PiecePlaceEnum value of the same count to getEnum,
// so the values match those of PiecePlaceEnum (0 for one button ... 5 for six, -1 Unknown).
package com.nightonke.boommenu.BoomButtons;

public enum ButtonPlaceEnum {
    BUTTONS_1(0),
    BUTTONS_2(1),
    BUTTONS_3(2),
    BUTTONS_4(3),
    BUTTONS_5(4),
    BUTTONS_6(5),
    Unknown(-1);

    private final int value;

    ButtonPlaceEnum(int value) {
        this.value = value;
    }

    /**
     * Any value without a constant gives Unknown.
     */
    public static ButtonPlaceEnum getEnum(int value) {
        for (ButtonPlaceEnum buttonPlaceEnum : values()) {
            if (buttonPlaceEnum.value == value) {
                return buttonPlaceEnum;
            }
        }
        return Unknown;
    }
}
