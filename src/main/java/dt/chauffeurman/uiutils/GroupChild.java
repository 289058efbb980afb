/*
 * Plain LinearLayout subclass that GroupHeader searches for among its children to find the view it
 * shows or hides when toggled.
 */
package dt.chauffeurman.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GroupChild extends LinearLayout {
    public GroupChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
