/*
 * Binds the supervisor approval layout to a SupervisorApprovalFragment. The signature pad, both
 * text fields, the order text and the submit button go into its fields. The submit and
 * clear-signature buttons get debouncing click listeners that call onSubmit and clearSignature.
 * Both clicked views are kept so unbind can remove their listeners. unbind nulls the fragment's
 * fields and throws if it is called a second time.
 */
package dt.chauffeurman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class SupervisorApprovalFragment_ViewBinding implements Unbinder {
  private SupervisorApprovalFragment target;

  private View view2131231005;

  private View view2131230845;

  @UiThread
  public SupervisorApprovalFragment_ViewBinding(final SupervisorApprovalFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is absent or
    // the view has the wrong class.
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    target.supervisorNameEt = Utils.findRequiredViewAsType(source, R.id.supervisorNameEt, "field 'supervisorNameEt'", TypeFacedEditText.class);
    target.supervisorRefEt = Utils.findRequiredViewAsType(source, R.id.supervisorRefEt, "field 'supervisorRefEt'", TypeFacedEditText.class);
    target.mOrderDetails = Utils.findRequiredViewAsType(source, R.id.orderDetailsTv, "field 'mOrderDetails'", TypeFacedTextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", TypeFacedButton.class);
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // clearSignature has no field on the fragment, so this view is held only here, for unbind.
    view = Utils.findRequiredView(source, R.id.clearSignature, "method 'clearSignature'");
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSignature();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point mSignaturePad is null, which is why the fragment's clearSignature checks it
    // before use.
    target.mSignaturePad = null;
    target.supervisorNameEt = null;
    target.supervisorRefEt = null;
    target.mOrderDetails = null;
    target.submitBtn = null;

    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
  }
}
