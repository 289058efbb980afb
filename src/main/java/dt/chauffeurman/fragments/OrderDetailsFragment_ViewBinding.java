/*
 * Binds an OrderDetailsFragment to its layout. The constructor finds the parent container, the
 * status button, the options button and the bottom sheet layout in the source view, and sends
 * clicks on the options button to orderOptions. The options view is kept so unbind can later
 * detach its listener and clear the four fragment fields; unbind may run only once.
 */
package dt.chauffeurman.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  private OrderDetailsFragment target;

  private View view2131362567;

  @UiThread
  public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.parentContainer, "field 'mParentView'", LinearLayout.class);
    target.mNextOrderChangeBtn = Utils.findRequiredViewAsType(source, R.id.nextOrderChangeBtn, "field 'mNextOrderChangeBtn'", TypeFacedButton.class);
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // TypeFacedButton; the quoted text names the field in the message.
    view = Utils.findRequiredView(source, R.id.orderOptions, "field 'mOrderOptions' and method 'orderOptions'");
    target.mOrderOptions = Utils.castView(view, R.id.orderOptions, "field 'mOrderOptions'", TypeFacedButton.class);
    view2131362567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderOptions();
      }
    });
    target.mBottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'mBottomSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentView = null;
    target.mNextOrderChangeBtn = null;
    target.mOrderOptions = null;
    target.mBottomSheetLayout = null;

    // Dropping the listener releases the view's reference to the fragment.
    view2131362567.setOnClickListener(null);
    view2131362567 = null;
  }
}
