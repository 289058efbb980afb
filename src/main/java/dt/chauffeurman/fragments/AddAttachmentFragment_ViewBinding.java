/*
 * Binds the fragment's spinner and add button from the inflated view and wires the add and next
 * buttons to attachAdd and onNextBtn; unbind undoes both and may run only once.
 */
package dt.chauffeurman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;

public class AddAttachmentFragment_ViewBinding implements Unbinder {
  private AddAttachmentFragment target;

  private View view2131361897;

  private View view2131362537;

  @UiThread
  public AddAttachmentFragment_ViewBinding(final AddAttachmentFragment target, View source) {
    this.target = target;

    View view;
    target.mAttachmentSpinner = Utils.findRequiredViewAsType(source, R.id.attachmentSpinner, "field 'mAttachmentSpinner'", MaterialSpinner.class);
    // The required-view lookup throws with the quoted description if the id is absent from the
    // layout; this one view then serves as both field and click target.
    view = Utils.findRequiredView(source, R.id.attachAddBtn, "field 'mAttachAddBtn' and method 'attachAdd'");
    target.mAttachAddBtn = Utils.castView(view, R.id.attachAddBtn, "field 'mAttachAddBtn'", TypeFacedButton.class);
    view2131361897 = view;
    // Debouncing listeners drop extra clicks that arrive right after one already accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "method 'onNextBtn'");
    view2131362537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAttachmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any later unbind call fail the check above.
    this.target = null;

    target.mAttachmentSpinner = null;
    target.mAttachAddBtn = null;

    // The views are kept only so their listeners can be removed here.
    view2131361897.setOnClickListener(null);
    view2131361897 = null;
    view2131362537.setOnClickListener(null);
    view2131362537 = null;
  }
}
