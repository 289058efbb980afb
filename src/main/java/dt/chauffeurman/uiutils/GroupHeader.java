/*
 * Collapsible group header that inflates its header layout into itself, then shows or hides the
 * first GroupChild among its own children when tapped. A tap on the parent row is forwarded as a
 * click on the toggle icon, so both run one handler. Showing makes the child visible at alpha 0
 * and fades it in. Hiding fades it out and sets GONE only when that animation ends. The icon's
 * rotation follows the state: 180 once the child is shown, 0 once it is hidden.
 */
package dt.chauffeurman.uiutils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;

public class GroupHeader extends LinearLayout {
    ViewHolder viewHolder;
    LinearLayout itemContainer;

    public GroupHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the header layout's views become this view's first children, and
        // any children declared inside the GroupHeader in XML are added after them.
        View view = inflater.inflate(R.layout.layout_group_header, this, true);
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
        }
        itemContainer = new LinearLayout(context);
        viewHolder.layoutGroupParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.imgGroupToggler.performClick();
            }
        });

        // Toggles only the first GroupChild among this header's children
        viewHolder.imgGroupToggler.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View mChild = getChildAt(i);
                    if (!(mChild instanceof GroupChild)) continue;
                    // Only GONE counts as collapsed; a child that is INVISIBLE is treated as shown
                    // and gets faded out.
                    if (mChild.getVisibility() == View.GONE) {
                        viewHolder.imgGroupToggler.setRotation(180);
                        mChild.setVisibility(View.VISIBLE);
                        mChild.setAlpha(0.f);
                        // animate() hands back the same animator each time for a view, so clearing
                        // the listener stops a fade-out's pending GONE from firing at the end of
                        // this fade-in.
                        mChild.animate().alpha(1.f).setListener(null);
                    } else {
                        viewHolder.imgGroupToggler.setRotation(0);
                        mChild.animate().alpha(0.f).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                mChild.setVisibility(GONE);
                            }
                        });
                    }
                    break;
                }
            }
        });
    }

    static
    class ViewHolder {
        @BindView(R.id.layoutGroupParent)
        LinearLayout layoutGroupParent;

        @BindView(R.id.imgGroupToggler)
        ImageView imgGroupToggler;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
