/*
 * Connects AddExpenseFragment's @BindView fields and its expenseAdd handler to views in the
 * inflated layout, and undoes that in unbind. The constructor looks up each view by id and fails,
 * naming the quoted field, when a view is missing or has the wrong type. The add button is kept in
 * a field so unbind can take its click listener off again.
 */
package dt.chauffeurman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;

public class AddExpenseFragment_ViewBinding implements Unbinder {
  private AddExpenseFragment target;

  private View view7f0a0187;

  @UiThread
  public AddExpenseFragment_ViewBinding(final AddExpenseFragment target, View source) {
    this.target = target;

    View view;
    target.mExpenseSpinner = Utils.findRequiredViewAsType(source, R.id.expenseSpinner, "field 'mExpenseSpinner'", MaterialSpinner.class);
    target.mExpenseAmtEt = Utils.findRequiredViewAsType(source, R.id.expenseAmtEt, "field 'mExpenseAmtEt'", TypeFacedEditText.class);
    view = Utils.findRequiredView(source, R.id.expenseAddBtn, "field 'mExpenseAddBtn' and method 'expenseAdd'");
    target.mExpenseAddBtn = Utils.castView(view, R.id.expenseAddBtn, "field 'mExpenseAddBtn'", TypeFacedButton.class);
    view7f0a0187 = view;
    // DebouncingOnClickListener ignores clicks arriving right after one it has just handled, so a
    // quick double tap runs expenseAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expenseAdd(p0);
      }
    });
    target.attachmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.attachmentRecyclerView, "field 'attachmentRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExpenseFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpenseSpinner = null;
    target.mExpenseAmtEt = null;
    target.mExpenseAddBtn = null;
    target.attachmentRecyclerView = null;

    // Removing the listener stops the button from calling back into a fragment whose bindings are
    // gone.
    view7f0a0187.setOnClickListener(null);
    view7f0a0187 = null;
  }
}
