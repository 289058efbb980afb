// Stand-in for BoomMenu (com.nightonke.boommenu, not served here): a menu button with an image
// and a text, described by its Builder (normalImageRes, normalText) and created when the menu
// opens.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;

public class TextInsideCircleButton extends BoomButton {

    private TextInsideCircleButton(Context context, Builder builder) {
        super(context, builder.normalImageRes, builder.normalText);
    }

    public static class Builder {
        private int normalImageRes;
        private String normalText;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        /**
         * Called by BoomMenuButton each time the menu opens.
         */
        public TextInsideCircleButton build(Context context) {
            return new TextInsideCircleButton(context, this);
        }
    }
}
