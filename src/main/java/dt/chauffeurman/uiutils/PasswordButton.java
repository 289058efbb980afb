/*
 * Toggle button that shows or hides the text of a linked password field. Each tap on its row while
 * enabled flips isChecked, passes the new value to the optional listener, then flips the field's
 * transformation and swaps the icon drawable. setAsShowPassword instead forces the state,
 * transformation and icon to a given value. The field must be linked through setPasswordField
 * before the first tap or setAsShowPassword, since both use it.
 */
package dt.chauffeurman.uiutils;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedEditText;

public class PasswordButton extends LinearLayout {
    ViewHolder viewHolder;
    boolean isChecked = false;
    protected OnButtonClickListener mOnClickListener;
    boolean enabled = true;
    /**
     * Stays null until setPasswordField is called; every toggle path reads it.
     */
    private TypeFacedEditText passwordField;

    public PasswordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_password_button, this, true);
        viewHolder = new ViewHolder(view);

        viewHolder.layoutPassword.setOnClickListener(v -> {
            if (enabled) {
                // Flipped before the listener call so the listener receives the new state.
                isChecked = !isChecked;
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v, isChecked);
                }
                toggleButton(isChecked);
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the tap handler reads this flag; super.setEnabled is not called, so the framework's
        // enabled state is left as it was.
        this.enabled = enabled;
    }

    public ImageView getToggleButton() {
        return viewHolder.imgPasswordIcon;
    }

    /**
     * Sets isChecked, the field's transformation and the icon to match the argument.
     */
    public void setAsShowPassword(boolean isShowPassword) {
        isChecked = isShowPassword;
        toggleButton(isShowPassword);
        // toggleButton has just flipped the transformation, so this sets it explicitly; for
        // example, if the field was already shown, the flip hides it and this line shows it again.
        passwordField.setTransformationMethod(isShowPassword
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }

    private void toggleButton(boolean shouldShow) {
        // Flips rather than sets, so the field matches shouldShow only while isChecked and the
        // field started in step.
        togglePasswordTransformation(passwordField);
        if (shouldShow) {
            getToggleButton().setBackgroundResource(R.drawable.password_visibled);
        } else {
            getToggleButton().setBackgroundResource(R.drawable.password_hidden);
        }
    }

    public void setOnPasswordShowClickListener(@Nullable OnButtonClickListener clickListener) {
        // Registering any listener, including null, also makes this view clickable.
        if (!isClickable()) {
            setClickable(true);
        }
        mOnClickListener = clickListener;
    }

    private void togglePasswordTransformation(TypeFacedEditText passwordField) {

        // Identity comparison works because both methods come from getInstance singletons; any
        // other transformation, including none, falls to the else branch and becomes shown.
        if (passwordField.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    public void setPasswordField(TypeFacedEditText passwordField) {
        this.passwordField = passwordField;
    }

    public interface OnButtonClickListener {
        void onClick(View v, boolean isChecked);
    }

    static
    class ViewHolder {
        @BindView(R.id.layoutPassword)
        LinearLayout layoutPassword;

        @BindView(R.id.imgPasswordIcon)
        ImageView imgPasswordIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
