/*
 * Fills the row fields of a vehicle history view holder and clears them again. The constructor
 * looks up each required child view by its id in the row view and casts it to the field's type.
 * unbind nulls the same fields and drops the holder. Only one unbind can follow each constructor
 * call.
 */
package dt.chauffeurman.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class HistoryRecyclerViewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryRecyclerViewListAdapter.ViewHolder target;

  @UiThread
  public HistoryRecyclerViewListAdapter$ViewHolder_ViewBinding(
      HistoryRecyclerViewListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error message, so a failure points at the field that broke.
    target.txtVehicleID = Utils.findRequiredViewAsType(source, R.id.txtVehicleID, "field 'txtVehicleID'", TypeFacedTextView.class);
    target.txtIgnition = Utils.findRequiredViewAsType(source, R.id.txtIgnition, "field 'txtIgnition'", TypeFacedTextView.class);
    target.imgIgnitionIcon = Utils.findRequiredViewAsType(source, R.id.imgIgnitionIcon, "field 'imgIgnitionIcon'", ImageView.class);
    target.txtLocationInfo = Utils.findRequiredViewAsType(source, R.id.txtLocationInfo, "field 'txtLocationInfo'", TypeFacedTextView.class);
    target.txtVehicleSpeed = Utils.findRequiredViewAsType(source, R.id.txtVehicleSpeed, "field 'txtVehicleSpeed'", TypeFacedTextView.class);
    target.txtOdoMeter = Utils.findRequiredViewAsType(source, R.id.txtOdoMeter, "field 'txtOdoMeter'", TypeFacedTextView.class);
    target.txtLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.txtLastUpdatedDate, "field 'txtLastUpdatedDate'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecyclerViewListAdapter.ViewHolder target = this.target;
    // target is nulled on the first call below, so a second unbind always reaches this throw
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVehicleID = null;
    target.txtIgnition = null;
    target.imgIgnitionIcon = null;
    target.txtLocationInfo = null;
    target.txtVehicleSpeed = null;
    target.txtOdoMeter = null;
    target.txtLastUpdatedDate = null;
  }
}
