/*
 * Connects the eleven text views of a booking-status row to the fields of its ViewHolder, and
 * later detaches them. The constructor finds each view in the row by resource id. unbind sets the
 * same fields back to null. Both must run on the UI thread, and unbind works only once per binding
 * object.
 */
package dt.chauffeurman.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class BookingStatusRecyclerViewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private BookingStatusRecyclerViewListAdapter.ViewHolder target;

  @UiThread
  public BookingStatusRecyclerViewListAdapter$ViewHolder_ViewBinding(BookingStatusRecyclerViewListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the row or the view is not a
    // TypeFacedTextView. The quoted field description names the field in that failure message.
    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TypeFacedTextView.class);
    target.pickupLmk = Utils.findRequiredViewAsType(source, R.id.pickupLmk, "field 'pickupLmk'", TypeFacedTextView.class);
    target.dropOffLmk = Utils.findRequiredViewAsType(source, R.id.dropOffLmk, "field 'dropOffLmk'", TypeFacedTextView.class);
    target.pickupTime = Utils.findRequiredViewAsType(source, R.id.pickupTime, "field 'pickupTime'", TypeFacedTextView.class);
    target.driverMob = Utils.findRequiredViewAsType(source, R.id.driverMob, "field 'driverMob'", TypeFacedTextView.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TypeFacedTextView.class);
    // The field name and the layout id differ here: vehicleId is bound to R.id.vehicle, so a
    // rename on either side must keep this pairing.
    target.vehicleId = Utils.findRequiredViewAsType(source, R.id.vehicle, "field 'vehicleId'", TypeFacedTextView.class);
    target.tvOrderTypr = Utils.findRequiredViewAsType(source, R.id.tvOrderTypr, "field 'tvOrderTypr'", TypeFacedTextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TypeFacedTextView.class);
    target.tvPassengerName = Utils.findRequiredViewAsType(source, R.id.tvPassengerName, "field 'tvPassengerName'", TypeFacedTextView.class);
    target.tvOrderStatusName = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusName, "field 'tvOrderStatusName'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so a later call finds null and
    // throws instead of clearing twice.
    BookingStatusRecyclerViewListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields that the constructor assigned, so the views are no longer
    // referenced through the holder.
    target.orderId = null;
    target.pickupLmk = null;
    target.dropOffLmk = null;
    target.pickupTime = null;
    target.driverMob = null;
    target.tvVehicleType = null;
    target.vehicleId = null;
    target.tvOrderTypr = null;
    target.tvCustomerName = null;
    target.tvPassengerName = null;
    target.tvOrderStatusName = null;
  }
}
