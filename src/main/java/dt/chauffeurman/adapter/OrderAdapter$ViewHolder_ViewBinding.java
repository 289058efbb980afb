/*
 * Connects an order row's holder to its seven views and later disconnects them. The constructor
 * looks up each id in the inflated row with Utils.findRequiredViewAsType, which throws an
 * exception naming the quoted field when a view is absent or has another type. unbind drops its
 * own target reference first and then nulls every field, so the views are no longer reachable
 * through the holder.
 */
package dt.chauffeurman.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the layout passed as source; the quoted text only labels the field in
    // a lookup error.
    target.mOrderStatusIV = Utils.findRequiredViewAsType(source, R.id.orderStatusIV, "field 'mOrderStatusIV'", ImageView.class);
    target.mOrderDetailsTv = Utils.findRequiredViewAsType(source, R.id.orderDetailsTv, "field 'mOrderDetailsTv'", TypeFacedTextView.class);
    target.updatedZoneFareTV = Utils.findRequiredViewAsType(source, R.id.updatedZoneFareTV, "field 'updatedZoneFareTV'", TypeFacedTextView.class);
    target.mCurrentOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.currentOrderStatusTv, "field 'mCurrentOrderStatusTv'", TypeFacedTextView.class);
    target.mNextOrderChangeBtn = Utils.findRequiredViewAsType(source, R.id.nextOrderChangeBtn, "field 'mNextOrderChangeBtn'", TypeFacedButton.class);
    target.mPauseOrderChangeBtn = Utils.findRequiredViewAsType(source, R.id.pauseOrderChangeBtn, "field 'mPauseOrderChangeBtn'", TypeFacedButton.class);
    target.btnZoneChangeCharge = Utils.findRequiredViewAsType(source, R.id.btnZoneChangeCharge, "field 'btnZoneChangeCharge'", TypeFacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderStatusIV = null;
    target.mOrderDetailsTv = null;
    target.updatedZoneFareTV = null;
    target.mCurrentOrderStatusTv = null;
    target.mNextOrderChangeBtn = null;
    target.mPauseOrderChangeBtn = null;
    target.btnZoneChangeCharge = null;
  }
}
