package dt.commons.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import dt.commons.views.TypefaceSpan;

public class UIUtils {

    /**
     * Pixels for a size given in dp, rounded; e.g. 15 dp is 30 px at density 2.
     */
    public static int getInPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * A size given in dp, as pixels for layout params: same as getInPx.
     */
    public static int getInDp(Context context, int dp) {
        return getInPx(context, dp);
    }

    /**
     * The text coloured with the colour resource and set in the font at fontPath in the assets.
     */
    public static SpannableString getSpannableString(Context context, String text, int colorRes, String fontPath) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0,
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TypefaceSpan(context, fontPath), 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
