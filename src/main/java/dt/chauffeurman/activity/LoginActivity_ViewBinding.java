/*
 * Binds LoginActivity's vehicle id, odometer, user name, password and device id views to its
 * fields, looking each one up by id under a root view. It also routes clicks on the sign-in button
 * to onSignIn. The constructor must run before the activity uses those fields, and unbind undoes
 * every binding and may run only once.
 */
package dt.chauffeurman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Keeps the sign-in button here rather than on the target, so unbind can still reach it to
   * remove the click listener.
   */
  private View twoFactorsubmitBtn;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View view) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here instead of later at first use.
    target.mVehicleIdEt = Utils.findRequiredViewAsType(view, R.id.vehicleIdET, "field 'mVehicleIdEt'", TypeFacedEditText.class);
    target.mOdometerInputLayout = Utils.findRequiredViewAsType(view, R.id.odometerInputLayout, "field 'mOdometerInputLayout'", TextInputLayout.class);
    target.mOdometerEt = Utils.findRequiredViewAsType(view, R.id.odometerET, "field 'mOdometerEt'", TypeFacedEditText.class);
    target.mUserNameET = Utils.findRequiredViewAsType(view, R.id.userNameET, "field 'mUserNameET'", TypeFacedEditText.class);
    target.mPasswordET = Utils.findRequiredViewAsType(view, R.id.passwordET, "field 'mPasswordET'", TypeFacedEditText.class);
    target.mDeviceIdTV = Utils.findRequiredViewAsType(view, R.id.deviceIdTv, "field 'mDeviceIdTV'", TypeFacedTextView.class);
    view = Utils.findRequiredView(view, R.id.signInBt, "method 'onSignIn'");
    twoFactorsubmitBtn = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls onSignIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignIn();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVehicleIdEt = null;
    target.mOdometerInputLayout = null;
    target.mOdometerEt = null;
    target.mUserNameET = null;
    target.mPasswordET = null;
    target.mDeviceIdTV = null;

    // Removing the listener keeps the button from holding the anonymous listener, which in turn
    // holds the cleared activity.
    twoFactorsubmitBtn.setOnClickListener(null);
    twoFactorsubmitBtn = null;
  }
}
