/*
 * Connects an OrderReceiptViewHolder to its row views. The constructor finds the label and value
 * text views in the source view and stores them on the holder. unbind clears those fields and this
 * object's reference to the holder, so the holder no longer points at the views.
 */
package dt.chauffeurman.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class OrderReceiptAdapter$OrderReceiptViewHolder_ViewBinding implements Unbinder {
  private OrderReceiptAdapter.OrderReceiptViewHolder target;

  @UiThread
  public OrderReceiptAdapter$OrderReceiptViewHolder_ViewBinding(
      OrderReceiptAdapter.OrderReceiptViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view. The quoted field name becomes
    // part of that error message.
    target.labelTV = Utils.findRequiredViewAsType(source, R.id.labelTV, "field 'labelTV'", TypeFacedTextView.class);
    target.valueTV = Utils.findRequiredViewAsType(source, R.id.valueTV, "field 'valueTV'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReceiptAdapter.OrderReceiptViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTV = null;
    target.valueTV = null;
  }
}
