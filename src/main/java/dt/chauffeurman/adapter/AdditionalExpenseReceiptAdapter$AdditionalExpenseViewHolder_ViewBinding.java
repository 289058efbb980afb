/*
 * Connects the three text views of an expense receipt row holder to views found by id under a
 * given root view, and later clears them. The constructor fails at binding time if a view is
 * missing or is not a TypeFacedTextView. unbind nulls the same fields and may run only once.
 */
package dt.chauffeurman.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class AdditionalExpenseReceiptAdapter$AdditionalExpenseViewHolder_ViewBinding implements Unbinder {
  private AdditionalExpenseReceiptAdapter.AdditionalExpenseViewHolder target;

  @UiThread
  public AdditionalExpenseReceiptAdapter$AdditionalExpenseViewHolder_ViewBinding(
      AdditionalExpenseReceiptAdapter.AdditionalExpenseViewHolder target, View source) {
    this.target = target;

    target.amountTV = Utils.findRequiredViewAsType(source, R.id.amountTV, "field 'amountTV'", TypeFacedTextView.class);
    target.taxTV = Utils.findRequiredViewAsType(source, R.id.taxTV, "field 'taxTV'", TypeFacedTextView.class);
    target.labelTV = Utils.findRequiredViewAsType(source, R.id.labelTV, "field 'labelTV'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalExpenseReceiptAdapter.AdditionalExpenseViewHolder target = this.target;
    // A second unbind call finds target null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above.
    this.target = null;

    target.amountTV = null;
    target.taxTV = null;
    target.labelTV = null;
  }
}
