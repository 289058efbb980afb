/*
 * Finds the order-details text view of a future-order row by its resource id, stores it in the
 * holder's mOrderDetailsTv and sets it back to null on unbind. The held target reference acts as
 * the live flag, so calling unbind twice throws IllegalStateException.
 */
package dt.chauffeurman.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class FutureOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FutureOrderAdapter.ViewHolder target;

  @UiThread
  public FutureOrderAdapter$ViewHolder_ViewBinding(FutureOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mOrderDetailsTv = Utils.findRequiredViewAsType(source, R.id.orderDetailsTv, "field 'mOrderDetailsTv'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FutureOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderDetailsTv = null;
  }
}
