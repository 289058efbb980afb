package dt.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box in the app's font (string resource app_font), keeping the style set in XML.
 */
public class TypeFacedCheckBox extends AppCompatCheckBox {

    public TypeFacedCheckBox(Context context) {
        super(context);
        TypefaceCache.applyAppFont(this);
    }

    public TypeFacedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceCache.applyAppFont(this);
    }

    public TypeFacedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceCache.applyAppFont(this);
    }
}
