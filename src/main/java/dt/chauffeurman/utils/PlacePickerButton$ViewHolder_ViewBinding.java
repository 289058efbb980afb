/*
 * Fills the eight view fields of a PlacePickerButton.ViewHolder by resource id from a layout, and
 * clears them again on unbind. The constructor does every lookup at once, so the holder is either
 * fully populated or construction fails. After that, unbind may be called exactly once.
 */
package dt.chauffeurman.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedAutoCompleteTextView;
import dt.commons.views.TypeFacedTextView;

public class PlacePickerButton$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private PlacePickerButton.ViewHolder target;

  @UiThread
  public PlacePickerButton$ViewHolder_ViewBinding(PlacePickerButton.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source or if the view is not of the
    // given class; the quoted field name identifies the binding in that error.
    target.layoutPickUp = Utils.findRequiredViewAsType(source, R.id.layoutPickUp, "field 'layoutPickUp'", RelativeLayout.class);
    target.edtPickUpLocation = Utils.findRequiredViewAsType(source, R.id.edtPickUpLocation, "field 'edtPickUpLocation'", TypeFacedAutoCompleteTextView.class);
    target.txtPickUpLocation = Utils.findRequiredViewAsType(source, R.id.txtPickUpLocation, "field 'txtPickUpLocation'", TypeFacedTextView.class);
    target.imgClearPickUp = Utils.findRequiredViewAsType(source, R.id.imgClearPickUp, "field 'imgClearPickUp'", ImageView.class);
    target.layoutDropOff = Utils.findRequiredViewAsType(source, R.id.layoutDropOff, "field 'layoutDropOff'", RelativeLayout.class);
    target.edtDropOffLocation = Utils.findRequiredViewAsType(source, R.id.edtDropOffLocation, "field 'edtDropOffLocation'", TypeFacedAutoCompleteTextView.class);
    target.txtDropOffLocation = Utils.findRequiredViewAsType(source, R.id.txtDropOffLocation, "field 'txtDropOffLocation'", TypeFacedTextView.class);
    target.imgClearDropOff = Utils.findRequiredViewAsType(source, R.id.imgClearDropOff, "field 'imgClearDropOff'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacePickerButton.ViewHolder target = this.target;
    // Reading target and nulling it before the field resets makes a second unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released even while the holder object stays
    // reachable.
    target.layoutPickUp = null;
    target.edtPickUpLocation = null;
    target.txtPickUpLocation = null;
    target.imgClearPickUp = null;
    target.layoutDropOff = null;
    target.edtDropOffLocation = null;
    target.txtDropOffLocation = null;
    target.imgClearDropOff = null;
  }
}
