package dt.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the app's font (string resource app_font), keeping the style set in XML; the
 * (Context, String) constructor takes the font's asset path instead.
 */
public class TypeFacedTextView extends AppCompatTextView {

    public TypeFacedTextView(Context context) {
        super(context);
        TypefaceCache.applyAppFont(this);
    }

    public TypeFacedTextView(Context context, String fontPath) {
        super(context);
        setTypeface(TypefaceCache.get(context.getAssets(), fontPath));
    }

    public TypeFacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceCache.applyAppFont(this);
    }

    public TypeFacedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceCache.applyAppFont(this);
    }
}
