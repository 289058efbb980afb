// Stand-in for BoomMenu (com.nightonke.boommenu, not served here): how many pieces (dots) the
// menu button shows. The adapters map a menu size to a value and back with getEnum.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_1(0),
    DOT_2_1(1),
    DOT_3_1(2),
    DOT_4_1(3),
    DOT_5_1(4),
    DOT_6_1(5),
    Unknown(-1);

    private final int value;

    PiecePlaceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any value without a constant gives Unknown.
     */
    public static PiecePlaceEnum getEnum(int value) {
        for (PiecePlaceEnum piecePlaceEnum : values()) {
            if (piecePlaceEnum.value == value) {
                return piecePlaceEnum;
            }
        }
        return Unknown;
    }
}
