/*
 * Connects an AddFuelFragment to its layout. The constructor looks up six views by id and stores
 * them in the fragment's fields. Only the add button gets a listener, which calls expenseAdd.
 * unbind() clears the fields and that listener.
 */
package dt.chauffeurman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;

public class AddFuelFragment_ViewBinding implements Unbinder {
  private AddFuelFragment target;

  /**
   * The add button, kept only so unbind() can remove its listener. No other view here gets a click
   * handler.
   */
  private View view2131362221;

  @UiThread
  public AddFuelFragment_ViewBinding(final AddFuelFragment target, View source) {
    this.target = target;

    View view;
    target.mFuelAmtEt = Utils.findRequiredViewAsType(source, R.id.fuelAmtEt, "field 'mFuelAmtEt'", TypeFacedEditText.class);
    target.mFuelQtyEt = Utils.findRequiredViewAsType(source, R.id.fuelQtyEt, "field 'mFuelQtyEt'", TypeFacedEditText.class);
    target.mFuelSlipEt = Utils.findRequiredViewAsType(source, R.id.fuelSlipET, "field 'mFuelSlipEt'", TypeFacedEditText.class);
    target.mOdometerET = Utils.findRequiredViewAsType(source, R.id.odometerET, "field 'mOdometerET'", TypeFacedEditText.class);
    // Found once as a plain View, cast for mFuelAddBtn, then reused to attach the listener.
    view = Utils.findRequiredView(source, R.id.fuelAddBtn, "field 'mFuelAddBtn' and method 'expenseAdd'");
    target.mFuelAddBtn = Utils.castView(view, R.id.fuelAddBtn, "field 'mFuelAddBtn'", TypeFacedButton.class);
    view2131362221 = view;
    // Rapid repeated taps are debounced, so expenseAdd, and with it the confirmation dialog, opens
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expenseAdd(p0);
      }
    });
    target.mFuelPaymentTypeSpinner = Utils.findRequiredViewAsType(source, R.id.fuelPaymentTypeSpinner, "field 'mFuelPaymentTypeSpinner'", MaterialSpinner.class);
    // A missing or wrongly typed view throws at bind time with the field named in the message.
    target.attachmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.attachmentRecyclerView, "field 'attachmentRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFuelFragment target = this.target;
    // Unbinding twice throws, since target is set to null here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFuelAmtEt = null;
    target.mFuelQtyEt = null;
    target.mFuelSlipEt = null;
    target.mOdometerET = null;
    target.mFuelAddBtn = null;
    target.mFuelPaymentTypeSpinner = null;
    target.attachmentRecyclerView = null;

    // Removing the listener drops its reference to the fragment before the view reference itself
    // is cleared.
    view2131362221.setOnClickListener(null);
    view2131362221 = null;
  }
}
