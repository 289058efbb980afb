// Stand-in for BoomMenu (com.nightonke.boommenu, not served here): one button of an opened
// menu, here a row with an icon at the start and a text.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BoomButton extends TextView {

    public BoomButton(Context context, int imageRes, String text) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setCompoundDrawablePadding(padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setText(text);
        if (imageRes != 0) {
            setCompoundDrawablesWithIntrinsicBounds(imageRes, 0, 0, 0);
        }
        setClickable(true);
    }
}
