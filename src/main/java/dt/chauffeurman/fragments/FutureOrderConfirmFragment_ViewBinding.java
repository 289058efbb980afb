/*
 * Connects FutureOrderConfirmFragment to its layout. The constructor finds each required view in
 * the source view by id and assigns it to the fragment's fields. It also attaches click listeners
 * that call onFutureBookingSubmit and onPickTimeClick. unbind reverses this by clearing the
 * fields, removing both listeners and dropping the target. unbind may run only once per binding,
 * and a second call throws.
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
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class FutureOrderConfirmFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Setting it to null marks the binding as cleared.
   */
  private FutureOrderConfirmFragment target;

  /**
   * The submit button is kept here so unbind can remove its click listener.
   */
  private View view2131362233;

  /**
   * The pickup time label is kept here for the same reason.
   */
  private View view2131362231;

  @UiThread
  public FutureOrderConfirmFragment_ViewBinding(final FutureOrderConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the source view or has another type, so
    // layout changes fail at bind time and not later.
    target.mFutureBookingSpinner = Utils.findRequiredViewAsType(source, R.id.futureBookingSpinner, "field 'mFutureBookingSpinner'", MaterialSpinner.class);
    // The submit button is fetched as a plain view first so the same reference can receive the
    // listener, then it is cast for the field.
    view = Utils.findRequiredView(source, R.id.futureBookingSubmitBtn, "field 'mFutureBookingSubmitBtn' and method 'onFutureBookingSubmit'");
    target.mFutureBookingSubmitBtn = Utils.castView(view, R.id.futureBookingSubmitBtn, "field 'mFutureBookingSubmitBtn'", TypeFacedButton.class);
    view2131362233 = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from stacking
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFutureBookingSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.futureBookingPickupTime, "field 'mFutureBookingPickupTime' and method 'onPickTimeClick'");
    target.mFutureBookingPickupTime = Utils.castView(view, R.id.futureBookingPickupTime, "field 'mFutureBookingPickupTime'", TypeFacedTextView.class);
    view2131362231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickTimeClick();
      }
    });
    target.mPickupLandmarkEt = Utils.findRequiredViewAsType(source, R.id.pickupLandmarkEt, "field 'mPickupLandmarkEt'", TypeFacedEditText.class);
    target.mFutureBookingDetails = Utils.findRequiredViewAsType(source, R.id.futureBookingDetails, "field 'mFutureBookingDetails'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FutureOrderConfirmFragment target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFutureBookingSpinner = null;
    target.mFutureBookingSubmitBtn = null;
    target.mFutureBookingPickupTime = null;
    target.mPickupLandmarkEt = null;
    target.mFutureBookingDetails = null;

    // Removing the listeners stops the stored views from keeping the fragment reachable.
    view2131362233.setOnClickListener(null);
    view2131362233 = null;
    view2131362231.setOnClickListener(null);
    view2131362231 = null;
  }
}
