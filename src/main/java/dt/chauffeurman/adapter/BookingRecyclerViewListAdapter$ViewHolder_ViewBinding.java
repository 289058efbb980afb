/*
 * Connects each field of a booking row holder to its view in the inflated row: ten text views and
 * one boom menu button. The constructor looks up every id and fails if a view is absent or has the
 * wrong type. unbind reverses this by nulling the same eleven fields and can succeed only once per
 * binding.
 */
package dt.chauffeurman.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nightonke.boommenu.BoomMenuButton;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class BookingRecyclerViewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookingRecyclerViewListAdapter.ViewHolder target;

  @UiThread
  public BookingRecyclerViewListAdapter$ViewHolder_ViewBinding(
      BookingRecyclerViewListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.orderId = Utils.findRequiredViewAsType(source, R.id.orderId, "field 'orderId'", TypeFacedTextView.class);
    target.pickupLmk = Utils.findRequiredViewAsType(source, R.id.pickupLmk, "field 'pickupLmk'", TypeFacedTextView.class);
    target.dropOffLmk = Utils.findRequiredViewAsType(source, R.id.dropOffLmk, "field 'dropOffLmk'", TypeFacedTextView.class);
    target.pickupTime = Utils.findRequiredViewAsType(source, R.id.pickupTime, "field 'pickupTime'", TypeFacedTextView.class);
    target.driverMob = Utils.findRequiredViewAsType(source, R.id.driverMob, "field 'driverMob'", TypeFacedTextView.class);
    target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tvVehicleType, "field 'tvVehicleType'", TypeFacedTextView.class);
    // vehicleId is bound to the view with id vehicle, not to an id matching its name. Renaming
    // either side must keep this pairing.
    target.vehicleId = Utils.findRequiredViewAsType(source, R.id.vehicle, "field 'vehicleId'", TypeFacedTextView.class);
    target.tvOrderTypr = Utils.findRequiredViewAsType(source, R.id.tvOrderTypr, "field 'tvOrderTypr'", TypeFacedTextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TypeFacedTextView.class);
    target.tvPassengerName = Utils.findRequiredViewAsType(source, R.id.tvPassengerName, "field 'tvPassengerName'", TypeFacedTextView.class);
    // menuIcon is looked up as a BoomMenuButton, so the row layout must hold that widget type at
    // this id.
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", BoomMenuButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingRecyclerViewListAdapter.ViewHolder target = this.target;
    // Once the bindings are cleared, any further unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder's row field is not touched here. Only these eleven views are bound and cleared.
    this.target = null;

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
    target.menuIcon = null;
  }
}
