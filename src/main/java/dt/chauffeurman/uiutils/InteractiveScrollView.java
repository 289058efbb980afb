/*
 * ScrollView that tells optional listeners, on every scroll change, when the content is scrolled
 * exactly to the bottom or to within 10 pixels of the top. Both checks run before the superclass
 * handler. Either callback can fire again on each further scroll event while the position stays in
 * range, so listeners must tolerate repeated calls.
 */
package dt.chauffeurman.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class InteractiveScrollView extends ScrollView {
    OnBottomReachedListener onBottomReachedListener;
    OnTopReachedListener mOnTopReachedListener;

    public InteractiveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The last child is measured, so the view needs at least one child whenever scrolling
        // happens.
        View view = (View) getChildAt(getChildCount() - 1);
        // Space left below the viewport; for example, child bottom 2000, height 800 and scrollY
        // 1200 give 0, and only an exact 0 fires the bottom callback.
        int scrollRemaining = view.getBottom() - (this.getHeight() + this.getScrollY());

        if (scrollRemaining == 0) {
            if (onBottomReachedListener != null) {
                onBottomReachedListener.onBottomReached();
            }
        }

        // Reads the current scroll position; for example, scrollY 10 still counts as top and 11
        // does not.
        if (getScrollY() <= 10) {
            if (mOnTopReachedListener != null) {
                mOnTopReachedListener.onTopReached();
            }
        }
        super.onScrollChanged(x, y, oldX, oldY);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setOnTopReachedListener(OnTopReachedListener mOnTopReachedListener) {
        this.mOnTopReachedListener = mOnTopReachedListener;
    }

    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    public interface OnTopReachedListener {
        void onTopReached();
    }
}
