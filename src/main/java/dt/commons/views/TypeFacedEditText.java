package dt.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text in the app's font (string resource app_font), keeping the style set in XML.
 */
public class TypeFacedEditText extends AppCompatEditText {

    public TypeFacedEditText(Context context) {
        super(context);
        TypefaceCache.applyAppFont(this);
    }

    public TypeFacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceCache.applyAppFont(this);
    }

    public TypeFacedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceCache.applyAppFont(this);
    }
}
