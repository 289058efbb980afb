package dt.commons.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

/**
 * An auto-complete field in the app's font (string resource app_font) that can show a clear
 * button at its right end: touching the button empties the field.
 */
public class TypeFacedAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    private Drawable clearDrawable;
    private boolean clearShown;

    public TypeFacedAutoCompleteTextView(Context context) {
        super(context);
        TypefaceCache.applyAppFont(this);
    }

    public TypeFacedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceCache.applyAppFont(this);
    }

    public TypeFacedAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceCache.applyAppFont(this);
    }

    public void showClearButton() {
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            int size = Math.round(getTextSize() * 1.5f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        setRightDrawable(clearDrawable);
        clearShown = true;
    }

    public void hideClearButton() {
        setRightDrawable(null);
        clearShown = false;
    }

    /**
     * A touch that ends on the clear button clears the text; any other touch is handled as
     * usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearShown && clearDrawable != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP)
                setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setRightDrawable(Drawable right) {
        Drawable[] current = getCompoundDrawables();
        setCompoundDrawables(current[0], current[1], right, current[3]);
    }
}
