/*
 * Connects an AddExpenseOrderFragment to the views in its inflated layout. The constructor looks
 * up six views by id, stores them in the fragment's fields and sends clicks on three buttons to
 * fragment methods. unbind() reverses this, so the fragment holds no views or listeners once its
 * layout is gone.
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

/**
 * Holds the bound fragment and the three clickable views so unbind() can reach them after
 * construction.
 */
public class AddExpenseOrderFragment_ViewBinding implements Unbinder {
  private AddExpenseOrderFragment target;

  /**
   * The add button, kept only so unbind() can remove its click listener.
   */
  private View view2131362183;

  private View view2131362189;

  private View view2131361899;

  @UiThread
  public AddExpenseOrderFragment_ViewBinding(final AddExpenseOrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or has another view type, so a layout change fails at binding rather
    // than later.
    target.mExpenseSpinner = Utils.findRequiredViewAsType(source, R.id.expenseSpinner, "field 'mExpenseSpinner'", MaterialSpinner.class);
    target.mExpenseAmtEt = Utils.findRequiredViewAsType(source, R.id.expenseAmtEt, "field 'mExpenseAmtEt'", TypeFacedEditText.class);
    // The view is found once as a plain View, then cast for the field and reused to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.expenseAddBtn, "field 'mExpenseAddBtn' and method 'expenseAdd'");
    target.mExpenseAddBtn = Utils.castView(view, R.id.expenseAddBtn, "field 'mExpenseAddBtn'", TypeFacedButton.class);
    view2131362183 = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a double tap
    // calls expenseAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expenseAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expenseSubmitBtn, "field 'mExpenseSubmitBtn' and method 'onExpenseSubmit'");
    target.mExpenseSubmitBtn = Utils.castView(view, R.id.expenseSubmitBtn, "field 'mExpenseSubmitBtn'", TypeFacedButton.class);
    view2131362189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpenseSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attachmentAddBtn, "field 'mAttachmentAddBtn' and method 'attachmentAdd'");
    target.mAttachmentAddBtn = Utils.castView(view, R.id.attachmentAddBtn, "field 'mAttachmentAddBtn'", TypeFacedButton.class);
    view2131361899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachmentAdd(p0);
      }
    });
    target.mExpenseRecyclerView = Utils.findRequiredViewAsType(source, R.id.expense_recyclerview, "field 'mExpenseRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExpenseOrderFragment target = this.target;
    // A second unbind() call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without keeping them in memory.
    target.mExpenseSpinner = null;
    target.mExpenseAmtEt = null;
    target.mExpenseAddBtn = null;
    target.mExpenseSubmitBtn = null;
    target.mAttachmentAddBtn = null;
    target.mExpenseRecyclerView = null;

    // Each listener is removed before its reference is dropped, so the button no longer holds the
    // anonymous listener and, through it, the fragment.
    view2131362183.setOnClickListener(null);
    view2131362183 = null;
    view2131362189.setOnClickListener(null);
    view2131362189 = null;
    view2131361899.setOnClickListener(null);
    view2131361899 = null;
  }
}
