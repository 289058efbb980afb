/*
 * Connects FareInfoDialogFragment's seven view fields to the views under a given root and later
 * releases them. The constructor looks each view up by id and casts it to the field's type; unbind
 * nulls the same fields so the fragment stops referencing the views.
 */
package dt.chauffeurman.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class FareInfoDialogFragment_ViewBinding implements Unbinder {
  private FareInfoDialogFragment target;

  @UiThread
  public FareInfoDialogFragment_ViewBinding(FareInfoDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all seven ids.
    target.tvTaxVal = Utils.findRequiredViewAsType(source, R.id.tvTaxVal, "field 'tvTaxVal'", TypeFacedTextView.class);
    target.tvBaseFareVal = Utils.findRequiredViewAsType(source, R.id.tvBaseFareVal, "field 'tvBaseFareVal'", TypeFacedTextView.class);
    target.tvTotalFareVal = Utils.findRequiredViewAsType(source, R.id.tvTotalFareVal, "field 'tvTotalFareVal'", TypeFacedTextView.class);
    target.tvLargeFareVal = Utils.findRequiredViewAsType(source, R.id.tvLargeFareVal, "field 'tvLargeFareVal'", TypeFacedTextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TypeFacedButton.class);
    target.etModBaseFare = Utils.findRequiredViewAsType(source, R.id.etModBaseFare, "field 'etModBaseFare'", TypeFacedEditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", TypeFacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FareInfoDialogFragment target = this.target;
    // Because the target reference is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaxVal = null;
    target.tvBaseFareVal = null;
    target.tvTotalFareVal = null;
    target.tvLargeFareVal = null;
    target.btnOk = null;
    target.etModBaseFare = null;
    target.btnUpdate = null;
  }
}
