/*
 * Binds BookingInfoDialogFragment's view fields from an inflated layout and clears them again on
 * unbind.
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

public class BookingInfoDialogFragment_ViewBinding implements Unbinder {
  private BookingInfoDialogFragment target;

  /**
   * Each lookup fails with an exception when the id is missing from source or the view has another
   * type, so a layout without one of these three views cannot be bound.
   */
  @UiThread
  public BookingInfoDialogFragment_ViewBinding(BookingInfoDialogFragment target, View source) {
    this.target = target;

    target.imgVehicleStatus = Utils.findRequiredViewAsType(source, R.id.imgVehicleStatus, "field 'imgVehicleStatus'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TypeFacedTextView.class);
    target.txtFullDescription = Utils.findRequiredViewAsType(source, R.id.txtFullDescription, "field 'txtFullDescription'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingInfoDialogFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call; the fragment's fields
    // are then set to null so it stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVehicleStatus = null;
    target.txtTitle = null;
    target.txtFullDescription = null;
  }
}
