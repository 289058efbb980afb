// Stand-in for BoomMenu (com.nightonke.boommenu, not served here): a menu button usable in
// layouts. boom() shows the added builders as a simple popup list below the button; picking one
// calls OnBoomListener.onClicked(index, button) and closes the list, a tap outside closes it and
// reports onBackgroundClick. The enum setters only record the chosen layout.
package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * boom() opens a popup list of buttons built afresh from the added builders. The button itself
 * always shows the framework "more" icon, unlike BoomMenu, which draws pieces by PiecePlaceEnum.
 * Opening reports onBoomWillShow then onBoomDidShow. A pick reports onClicked, onBoomWillHide,
 * then onBoomDidHide. An outside tap reports onBackgroundClick, onBoomWillHide, then
 * onBoomDidHide.
 */
public class BoomMenuButton extends FrameLayout {

    private ButtonEnum buttonEnum;
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.Unknown;
    private ButtonPlaceEnum buttonPlaceEnum = ButtonPlaceEnum.Unknown;
    private final List<TextInsideCircleButton.Builder> builders = new ArrayList<>();
    private OnBoomListener onBoomListener;
    private PopupWindow popupWindow;
    // True while the list is being closed because a button was picked.
    private boolean closingFromButton;

    public BoomMenuButton(Context context) {
        super(context);
        init(context);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoomMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_more);
        addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBoomed()) {
                    boom();
                }
            }
        });
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    public void clearBuilders() {
        builders.clear();
    }

    public void addBuilder(TextInsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    public void setOnBoomListener(OnBoomListener onBoomListener) {
        this.onBoomListener = onBoomListener;
    }

    /**
     * True while the list of buttons is showing.
     */
    public boolean isBoomed() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Opens the list of buttons. Does nothing when it is already open or no builder was added.
     */
    public void boom() {
        if (isBoomed() || builders.isEmpty()) {
            return;
        }
        if (onBoomListener != null) {
            onBoomListener.onBoomWillShow();
        }
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final BoomButton button = builders.get(i).build(getContext());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonPicked(index, button);
                }
            });
            list.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final PopupWindow window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onListClosed(window);
            }
        });
        popupWindow = window;
        window.showAsDropDown(this);
        if (onBoomListener != null) {
            onBoomListener.onBoomDidShow();
        }
    }

    private void onButtonPicked(int index, BoomButton button) {
        if (onBoomListener != null) {
            onBoomListener.onClicked(index, button);
        }
        if (popupWindow != null) {
            closingFromButton = true;
            if (onBoomListener != null) {
                onBoomListener.onBoomWillHide();
            }
            popupWindow.dismiss();
        }
    }

    private void onListClosed(PopupWindow window) {
        if (popupWindow == window) {
            popupWindow = null;
        }
        if (onBoomListener != null) {
            if (!closingFromButton) {
                onBoomListener.onBackgroundClick();
                onBoomListener.onBoomWillHide();
            }
            onBoomListener.onBoomDidHide();
        }
        closingFromButton = false;
    }
}
