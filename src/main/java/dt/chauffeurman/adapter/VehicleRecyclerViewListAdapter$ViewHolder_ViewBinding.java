/*
 * Wires the twenty view fields of the adapter's row holder to the views in an inflated row, and
 * later clears them. The constructor looks up each view id in the given source view and stores the
 * view, cast to the field's type, on the holder. unbind then drops every reference, and it can do
 * so once only. The holder's constructor triggers this through ButterKnife.bind, so the row view
 * it receives must contain every id listed here.
 */
package dt.chauffeurman.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nightonke.boommenu.BoomMenuButton;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class VehicleRecyclerViewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private VehicleRecyclerViewListAdapter.ViewHolder target;

  /**
   * Each lookup must succeed. findRequiredViewAsType fails with an exception when the id is absent
   * from source or the view is not of the requested class, and that failure message reports the
   * quoted field name.
   */
  @UiThread
  public VehicleRecyclerViewListAdapter$ViewHolder_ViewBinding(VehicleRecyclerViewListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtSpecialStatus = Utils.findRequiredViewAsType(source, R.id.txtSpecialStatus, "field 'txtSpecialStatus'", TypeFacedTextView.class);
    target.txtVehicleSpeed = Utils.findRequiredViewAsType(source, R.id.txtVehicleSpeed, "field 'txtVehicleSpeed'", TypeFacedTextView.class);
    target.txtVehicleId = Utils.findRequiredViewAsType(source, R.id.txtVehicleId, "field 'txtVehicleId'", TypeFacedTextView.class);
    target.txtVehicleType = Utils.findRequiredViewAsType(source, R.id.txtVehicleType, "field 'txtVehicleType'", TypeFacedTextView.class);
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txtDepartment, "field 'txtDepartment'", TypeFacedTextView.class);
    target.txtRegisterNo = Utils.findRequiredViewAsType(source, R.id.txtRegisterNo, "field 'txtRegisterNo'", TypeFacedTextView.class);
    target.txtVehicleLocation = Utils.findRequiredViewAsType(source, R.id.txtVehicleLocation, "field 'txtVehicleLocation'", TypeFacedTextView.class);
    target.vehicleLocationView = Utils.findRequiredViewAsType(source, R.id.vehicleLocationView, "field 'vehicleLocationView'", LinearLayout.class);
    target.txtLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.txtLastUpdatedDate, "field 'txtLastUpdatedDate'", TypeFacedTextView.class);
    target.txtDriverName = Utils.findRequiredViewAsType(source, R.id.txtDriverName, "field 'txtDriverName'", TypeFacedTextView.class);
    target.diverNameView = Utils.findRequiredViewAsType(source, R.id.diverNameView, "field 'diverNameView'", LinearLayout.class);
    target.txtDriverMobile = Utils.findRequiredViewAsType(source, R.id.txtDriverMobile, "field 'txtDriverMobile'", TypeFacedTextView.class);
    target.driverMobileView = Utils.findRequiredViewAsType(source, R.id.driverMobileView, "field 'driverMobileView'", LinearLayout.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TypeFacedTextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    // The layout id is card_view while the field is cardView, so id and field names need not
    // match.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.accelerationIcon = Utils.findRequiredViewAsType(source, R.id.accelerationIcon, "field 'accelerationIcon'", LinearLayout.class);
    target.breakingIcon = Utils.findRequiredViewAsType(source, R.id.breakingIcon, "field 'breakingIcon'", LinearLayout.class);
    target.corneringIcon = Utils.findRequiredViewAsType(source, R.id.corneringIcon, "field 'corneringIcon'", LinearLayout.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", BoomMenuButton.class);
  }

  /**
   * The target is read, checked and cleared before any of its fields are touched, so a repeated
   * call throws instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    VehicleRecyclerViewListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so the holder keeps no reference to the
    // row's views after unbinding.
    target.txtSpecialStatus = null;
    target.txtVehicleSpeed = null;
    target.txtVehicleId = null;
    target.txtVehicleType = null;
    target.txtDepartment = null;
    target.txtRegisterNo = null;
    target.txtVehicleLocation = null;
    target.vehicleLocationView = null;
    target.txtLastUpdatedDate = null;
    target.txtDriverName = null;
    target.diverNameView = null;
    target.txtDriverMobile = null;
    target.driverMobileView = null;
    target.txtStatus = null;
    target.imgStatus = null;
    target.cardView = null;
    target.accelerationIcon = null;
    target.breakingIcon = null;
    target.corneringIcon = null;
    target.menuIcon = null;
  }
}
