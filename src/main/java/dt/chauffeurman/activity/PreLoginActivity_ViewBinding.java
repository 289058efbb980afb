/*
 * Binds the four view fields of PreLoginActivity from a root view and sends sign-in button clicks
 * to preSignIn. unbind clears those fields and removes the click listener, and it may run only
 * once per binding.
 */
package dt.chauffeurman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class PreLoginActivity_ViewBinding implements Unbinder {
  private PreLoginActivity target;

  private View view7f0a03b1;

  @UiThread
  public PreLoginActivity_ViewBinding(PreLoginActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreLoginActivity_ViewBinding(final PreLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mUserNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'mUserNameET'", TypeFacedEditText.class);
    target.mPasswordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'mPasswordET'", TypeFacedEditText.class);
    // The button is looked up once and serves both the field and the click handler; view7f0a03b1
    // keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.signinBtn, "field 'mSignInButton' and method 'preSignIn'");
    target.mSignInButton = Utils.castView(view, R.id.signinBtn, "field 'mSignInButton'", TypeFacedButton.class);
    view7f0a03b1 = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so one
    // tap calls preSignIn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preSignIn();
      }
    });
    target.mDeviceIdTV = Utils.findRequiredViewAsType(source, R.id.deviceIdTv, "field 'mDeviceIdTV'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreLoginActivity target = this.target;
    // target is set to null just below, so a second unbind call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameET = null;
    target.mPasswordET = null;
    target.mSignInButton = null;
    target.mDeviceIdTV = null;

    // The anonymous listener holds target, so removing it lets the button stop referring to the
    // activity.
    view7f0a03b1.setOnClickListener(null);
    view7f0a03b1 = null;
  }
}
