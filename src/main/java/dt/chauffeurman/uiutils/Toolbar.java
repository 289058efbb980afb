/*
 * Custom title bar that inflates the toolbar layout into itself, binds its back area, title and
 * icon, and forwards taps on the back area to an optional listener. Callers can set the title
 * text, get the title view for further changes, replace or clear the listener, and show or hide
 * the back area.
 */
package dt.chauffeurman.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class Toolbar extends RelativeLayout {
    ViewHolder viewHolder;
    OnBackClickListener onBackClickListener;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.layout_toolbar, this, true);
        }
        viewHolder = new ViewHolder(view);
        // The listener is read at tap time, so setOnBackClickListener can be called any time after
        // construction and takes effect on the next tap.
        viewHolder.layoutBackButton.setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onClick();
            }
        });
    }

    /**
     * Returns the bound title view so callers can change it beyond plain text.
     */
    public TypeFacedTextView getTitle() {
        if (viewHolder != null) {
            return viewHolder.txtTitle;
        }
        return null;
    }

    public void setTitle(String title) {
        if (viewHolder != null) {
            viewHolder.txtTitle.setText(title);
        }
    }

    /**
     * Passing null makes back taps do nothing but leaves the back area visible.
     */
    public void setOnBackClickListener(@Nullable OnBackClickListener clickListener) {
        onBackClickListener = clickListener;
    }

    public interface OnBackClickListener {
        void onClick();
    }

    /**
     * GONE removes the back area from layout as well as from view; showBackButton restores it.
     */
    public void hideBackButton() {
        if (viewHolder != null) {
            viewHolder.layoutBackButton.setVisibility(GONE);
        }
    }

    public void showBackButton() {
        if (viewHolder != null) {
            viewHolder.layoutBackButton.setVisibility(VISIBLE);
        }
    }

    static
    class ViewHolder {
        @BindView(R.id.layoutBackButton)
        LinearLayout layoutBackButton;
        @BindView(R.id.txtToolBarTitle)
        TypeFacedTextView txtTitle;
        @BindView(R.id.btnBack)
        ImageView btnMenu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
