/*
 * Looks up BookingLocDialogFragment's six bound views in an inflated layout, assigns them to its
 * fields, and nulls them again on unbind. The layout must contain every id with a matching view
 * type, and unbind may be called only once per binding.
 */
package dt.chauffeurman.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.chauffeurman.utils.PlacePickerButton;
import dt.commons.views.TypeFacedButton;

public class BookingLocDialogFragment_ViewBinding implements Unbinder {
  private BookingLocDialogFragment target;

  @UiThread
  public BookingLocDialogFragment_ViewBinding(BookingLocDialogFragment target, View source) {
    this.target = target;

    // The placePicker field is bound to the view with id placePickerPickUp. Each lookup throws
    // when the id is missing or the view is of another type, so a layout without any of these
    // views cannot be bound.
    target.placePicker = Utils.findRequiredViewAsType(source, R.id.placePickerPickUp, "field 'placePicker'", PlacePickerButton.class);
    target.layoutRootMapView = Utils.findRequiredViewAsType(source, R.id.layoutRootMapView, "field 'layoutRootMapView'", RelativeLayout.class);
    target.layoutMyLocation = Utils.findRequiredViewAsType(source, R.id.layoutMyLocation, "field 'layoutMyLocation'", LinearLayout.class);
    target.layoutMarker = Utils.findRequiredViewAsType(source, R.id.layoutMarker, "field 'layoutMarker'", LinearLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", CoordinatorLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TypeFacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingLocDialogFragment target = this.target;
    // target doubles as the bound state, and a second unbind throws. Nulling the fields afterwards
    // releases the views and means the fragment's view references are null after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placePicker = null;
    target.layoutRootMapView = null;
    target.layoutMyLocation = null;
    target.layoutMarker = null;
    target.layoutRoot = null;
    target.btnOk = null;
  }
}
