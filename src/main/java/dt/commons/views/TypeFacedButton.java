package dt.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button in the app's font (string resource app_font), keeping the style set in XML.
 */
public class TypeFacedButton extends AppCompatButton {

    public TypeFacedButton(Context context) {
        super(context);
        TypefaceCache.applyAppFont(this);
    }

    public TypeFacedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceCache.applyAppFont(this);
    }

    public TypeFacedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceCache.applyAppFont(this);
    }
}
