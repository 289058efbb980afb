/*
 * Connects VehicleInfoDialogFragment's three view fields to the views of an inflated layout, and
 * clears them again. The constructor looks up each view by id and type and fails if it is missing
 * or of another type. unbind sets the fields back to null and may run only once.
 */
package dt.chauffeurman.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class VehicleInfoDialogFragment_ViewBinding implements Unbinder {
  private VehicleInfoDialogFragment target;

  @UiThread
  public VehicleInfoDialogFragment_ViewBinding(VehicleInfoDialogFragment target, View source) {
    this.target = target;

    target.imgVehicleStatus = Utils.findRequiredViewAsType(source, R.id.imgVehicleStatus, "field 'imgVehicleStatus'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TypeFacedTextView.class);
    target.txtFullDescription = Utils.findRequiredViewAsType(source, R.id.txtFullDescription, "field 'txtFullDescription'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleInfoDialogFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVehicleStatus = null;
    target.txtTitle = null;
    target.txtFullDescription = null;
  }
}
