/*
 * Connects the two text views of an expense row's holder to views found by id, and clears them
 * again when unbind is called.
 */
package dt.chauffeurman.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class OrderExpenseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderExpenseAdapter.ViewHolder target;

  @UiThread
  public OrderExpenseAdapter$ViewHolder_ViewBinding(OrderExpenseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view has another
    // type.
    target.mExpenseNameTv = Utils.findRequiredViewAsType(source, R.id.expenseNameTv, "field 'mExpenseNameTv'", TypeFacedTextView.class);
    target.mExpenseAmtTv = Utils.findRequiredViewAsType(source, R.id.expenseAmtTv, "field 'mExpenseAmtTv'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderExpenseAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpenseNameTv = null;
    target.mExpenseAmtTv = null;
  }
}
