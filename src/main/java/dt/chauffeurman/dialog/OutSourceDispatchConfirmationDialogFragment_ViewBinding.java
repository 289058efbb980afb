/*
 * Connects OutSourceDispatchConfirmationDialogFragment's ten view fields to a root view and routes
 * clicks from four views to its onViewClicked. Each required view is looked up by id and cast to
 * the field's type. The clickable views are also kept in private fields so unbind can remove their
 * listeners. unbind may be called at most once, after which the fragment holds no view references.
 */
package dt.chauffeurman.dialog;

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

public class OutSourceDispatchConfirmationDialogFragment_ViewBinding implements Unbinder {
  private OutSourceDispatchConfirmationDialogFragment target;

  /**
   * These four references exist only so unbind can remove the click listeners; layoutBackView is
   * the only one whose view has no matching fragment field.
   */
  private View btnNegativeView;

  private View btnPositiveView;

  private View txtCountryCodeView;

  private View layoutBackView;

  @UiThread
  public OutSourceDispatchConfirmationDialogFragment_ViewBinding(
      final OutSourceDispatchConfirmationDialogFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtTitle'", TypeFacedTextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TypeFacedTextView.class);
    // The view is looked up once and serves both the field cast and the click listener. A missing
    // id throws with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnNegative, "field 'btnNegative' and method 'onViewClicked'");
    target.btnNegative = Utils.castView(view, R.id.btnNegative, "field 'btnNegative'", TypeFacedButton.class);
    btnNegativeView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so two
    // taps in quick succession reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPositive, "field 'btnPositive' and method 'onViewClicked'");
    target.btnPositive = Utils.castView(view, R.id.btnPositive, "field 'btnPositive'", TypeFacedButton.class);
    btnPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txtOrderId, "field 'txtOrderId'", TypeFacedTextView.class);
    target.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txtVehicleType, "field 'txtVehicleType'", TypeFacedTextView.class);
    target.edtVehicleId = Utils.findRequiredViewAsType(source, R.id.edtVehicleId, "field 'edtVehicleId'", TypeFacedEditText.class);
    target.edtDriverName = Utils.findRequiredViewAsType(source, R.id.edtDriverName, "field 'edtDriverName'", TypeFacedEditText.class);
    target.edtDriverMobileNumber = Utils.findRequiredViewAsType(source, R.id.edtDriverMobileNumber, "field 'edtDriverMobileNumber'", TypeFacedEditText.class);
    view = Utils.findRequiredView(source, R.id.txtCountryCode, "field 'txtCountryCode' and method 'onViewClicked'");
    target.txtCountryCode = Utils.castView(view, R.id.txtCountryCode, "field 'txtCountryCode'", TypeFacedTextView.class);
    txtCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the click is bound for layoutBack, so the description names the method alone; no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.layoutBack, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutSourceDispatchConfirmationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running again.
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.btnNegative = null;
    target.btnPositive = null;
    target.txtOrderId = null;
    target.txtVehicleType = null;
    target.edtVehicleId = null;
    target.edtDriverName = null;
    target.edtDriverMobileNumber = null;
    target.txtCountryCode = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    btnNegativeView.setOnClickListener(null);
    btnNegativeView = null;
    btnPositiveView.setOnClickListener(null);
    btnPositiveView = null;
    txtCountryCodeView.setOnClickListener(null);
    txtCountryCodeView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
