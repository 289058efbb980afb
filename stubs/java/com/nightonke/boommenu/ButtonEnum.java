// Stand-in for BoomMenu (com.nightonke.boommenu, not served here): the kind of button a
// BoomMenuButton shows. Only the constant the adapters use.
package com.nightonke.boommenu;

public enum ButtonEnum {
    TextInsideCircle
}
