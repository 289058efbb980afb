/*
 * Connects a pending-order row holder to its status image, two text fields and the next-status
 * button, each looked up by id in a source view. unbind releases the holder and nulls these four
 * fields.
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

public class UnApprovedOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnApprovedOrderAdapter.ViewHolder target;

  @UiThread
  public UnApprovedOrderAdapter$ViewHolder_ViewBinding(UnApprovedOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails right away if the id is missing from the row or the view has a
    // different type.
    target.mOrderStatusIV = Utils.findRequiredViewAsType(source, R.id.orderStatusIV, "field 'mOrderStatusIV'", ImageView.class);
    target.mOrderDetailsTv = Utils.findRequiredViewAsType(source, R.id.orderDetailsTv, "field 'mOrderDetailsTv'", TypeFacedTextView.class);
    target.mCurrentOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.currentOrderStatusTv, "field 'mCurrentOrderStatusTv'", TypeFacedTextView.class);
    target.mNextOrderChangeBtn = Utils.findRequiredViewAsType(source, R.id.nextOrderChangeBtn, "field 'mNextOrderChangeBtn'", TypeFacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnApprovedOrderAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderStatusIV = null;
    target.mOrderDetailsTv = null;
    target.mCurrentOrderStatusTv = null;
    target.mNextOrderChangeBtn = null;
  }
}
