/*
 * Binds the four views of an NRM order row: the status icon, the details text, the current status
 * text and the next-status button. unbind nulls them and drops the holder. A second unbind throws.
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

public class NRMAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NRMAdapter.ViewHolder target;

  @UiThread
  public NRMAdapter$ViewHolder_ViewBinding(NRMAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mOrderStatusIV = Utils.findRequiredViewAsType(source, R.id.orderStatusIV, "field 'mOrderStatusIV'", ImageView.class);
    target.mOrderDetailsTv = Utils.findRequiredViewAsType(source, R.id.orderDetailsTv, "field 'mOrderDetailsTv'", TypeFacedTextView.class);
    target.mCurrentOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.currentOrderStatusTv, "field 'mCurrentOrderStatusTv'", TypeFacedTextView.class);
    // The button is looked up as TypeFacedButton. A row layout with a different view type at this
    // id makes binding throw.
    target.mNextOrderChangeBtn = Utils.findRequiredViewAsType(source, R.id.nextOrderChangeBtn, "field 'mNextOrderChangeBtn'", TypeFacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NRMAdapter.ViewHolder target = this.target;
    // target is nulled just below, so repeating unbind hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderStatusIV = null;
    target.mOrderDetailsTv = null;
    target.mCurrentOrderStatusTv = null;
    target.mNextOrderChangeBtn = null;
  }
}
