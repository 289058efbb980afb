/*
 * ButterKnife binding for LicenseAndDeviceRegistrationActivity. The constructor looks up each
 * @BindView id under a root view, assigns it to the matching activity field and wires the register
 * button to registerDevice. unbind nulls those fields and detaches the click listener, and can run
 * only once per binding.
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
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class LicenseAndDeviceRegistrationActivity_ViewBinding implements Unbinder {
  private LicenseAndDeviceRegistrationActivity target;

  /**
   * Keeps the button that holds the click listener so unbind can remove it.
   */
  private View view7f0a0373;

  @UiThread
  public LicenseAndDeviceRegistrationActivity_ViewBinding(LicenseAndDeviceRegistrationActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseAndDeviceRegistrationActivity_ViewBinding(final LicenseAndDeviceRegistrationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // exception message names the field it was meant for.
    target.mLicenseKeyInputLayout = Utils.findRequiredViewAsType(source, R.id.licenseKeyInputLayout, "field 'mLicenseKeyInputLayout'", TextInputLayout.class);
    target.edtTextInputLayoutDeviceId = Utils.findRequiredViewAsType(source, R.id.edtTextInputLayoutDeviceId, "field 'edtTextInputLayoutDeviceId'", TextInputLayout.class);
    target.mLicenseKeyEt = Utils.findRequiredViewAsType(source, R.id.licenseKeyEt, "field 'mLicenseKeyEt'", TypeFacedEditText.class);
    view = Utils.findRequiredView(source, R.id.registerDeviceBtn, "field 'mRegisterDeviceBtn' and method 'registerDevice'");
    target.mRegisterDeviceBtn = Utils.castView(view, R.id.registerDeviceBtn, "field 'mRegisterDeviceBtn'", TypeFacedButton.class);
    view7f0a0373 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not call registerDevice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerDevice();
      }
    });
    target.mDeviceIdTV = Utils.findRequiredViewAsType(source, R.id.deviceIdTv, "field 'mDeviceIdTV'", TypeFacedTextView.class);
    target.edtDeviceId = Utils.findRequiredViewAsType(source, R.id.edtDeviceId, "field 'edtDeviceId'", TypeFacedEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseAndDeviceRegistrationActivity target = this.target;
    // A second unbind throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLicenseKeyInputLayout = null;
    target.edtTextInputLayoutDeviceId = null;
    target.mLicenseKeyEt = null;
    target.mRegisterDeviceBtn = null;
    target.mDeviceIdTV = null;
    target.edtDeviceId = null;

    // Detaching the listener stops the button from keeping a reference to the activity through the
    // anonymous listener.
    view7f0a0373.setOnClickListener(null);
    view7f0a0373 = null;
  }
}
