/*
 * Looks up each view of a dispatch-vehicle row by resource id and stores it in the matching field
 * of the row's view holder, then sets those fields back to null when unbind is called. The held
 * target reference serves as the live flag: the constructor sets it, unbind clears it, and a
 * second unbind throws.
 */
package dt.chauffeurman.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class DispatchVehiclesRecyclerViewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DispatchVehiclesRecyclerViewListAdapter.ViewHolder target;

  @UiThread
  public DispatchVehiclesRecyclerViewListAdapter$ViewHolder_ViewBinding(
      DispatchVehiclesRecyclerViewListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not of the
    // given class, and the quoted field name goes into that failure message.
    target.txtVehicleId = Utils.findRequiredViewAsType(source, R.id.txtVehicleId, "field 'txtVehicleId'", TypeFacedTextView.class);
    target.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txtVehicleType, "field 'txtVehicleType'", TypeFacedTextView.class);
    target.txtVehicleStatus = Utils.findRequiredViewAsType(source, R.id.txtVehicleStatus, "field 'txtVehicleStatus'", TypeFacedTextView.class);
    target.txtRegisterNo = Utils.findRequiredViewAsType(source, R.id.txtRegisterNo, "field 'txtRegisterNo'", TypeFacedTextView.class);
    target.txtVehicleLocation = Utils.findRequiredViewAsType(source, R.id.txtVehicleLocation, "field 'txtVehicleLocation'", TypeFacedTextView.class);
    target.vehicleLocationView = Utils.findRequiredViewAsType(source, R.id.vehicleLocationView, "field 'vehicleLocationView'", LinearLayout.class);
    target.txtLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.txtLastUpdatedDate, "field 'txtLastUpdatedDate'", TypeFacedTextView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", TypeFacedTextView.class);
    target.diverNameView = Utils.findRequiredViewAsType(source, R.id.diverNameView, "field 'diverNameView'", LinearLayout.class);
    // The field is named cardView while the layout id is card_view, so the id and field names
    // differ only here.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchVehiclesRecyclerViewListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once, so a repeat call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding no longer points at the holder even
    // though the holder keeps its own fields until the lines below run.
    this.target = null;

    // Nulling every bound field lets the holder stop referencing the row's views.
    target.txtVehicleId = null;
    target.txtVehicleType = null;
    target.txtVehicleStatus = null;
    target.txtRegisterNo = null;
    target.txtVehicleLocation = null;
    target.vehicleLocationView = null;
    target.txtLastUpdatedDate = null;
    target.txtDriverName = null;
    target.diverNameView = null;
    target.cardView = null;
  }
}
