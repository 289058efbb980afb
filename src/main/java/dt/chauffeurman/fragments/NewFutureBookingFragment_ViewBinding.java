/*
 * Wires a NewFutureBookingFragment to its inflated layout. The constructor finds the spinner,
 * submit button, pickup-time text and landmark field in the source view and assigns them to the
 * fragment. It also routes clicks on the submit button to onFutureBookingSubmit and clicks on the
 * pickup-time text to onPickTimeClick. The two clickable views are kept in this object's fields so
 * unbind, called once when the view goes away, can null the fragment's fields and detach both
 * listeners.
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

public class NewFutureBookingFragment_ViewBinding implements Unbinder {
  private NewFutureBookingFragment target;

  private View view2131362320;

  private View view2131362432;

  @UiThread
  public NewFutureBookingFragment_ViewBinding(final NewFutureBookingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted field text names what failed in the message.
    target.mFutureBookingSpinner = Utils.findRequiredViewAsType(source, R.id.futureBookingSpinner, "field 'mFutureBookingSpinner'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.futureBookingSubmitBtn, "field 'mFutureBookingSubmitBtn' and method 'onFutureBookingSubmit'");
    target.mFutureBookingSubmitBtn = Utils.castView(view, R.id.futureBookingSubmitBtn, "field 'mFutureBookingSubmitBtn'", TypeFacedButton.class);
    view2131362432 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFutureBookingSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.pickTime, "field 'mFutureBookingPickupTime' and method 'onPickTimeClick'");
    target.mFutureBookingPickupTime = Utils.castView(view, R.id.pickTime, "field 'mFutureBookingPickupTime'", TypeFacedTextView.class);
    view2131362320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickTimeClick();
      }
    });
    target.mPickupLandmarkEt = Utils.findRequiredViewAsType(source, R.id.pickupLandmarkEt, "field 'mPickupLandmarkEt'", TypeFacedEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFutureBookingFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of touching fields
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFutureBookingSpinner = null;
    target.mFutureBookingSubmitBtn = null;
    target.mFutureBookingPickupTime = null;
    target.mPickupLandmarkEt = null;

    view2131362432.setOnClickListener(null);
    view2131362432 = null;
    view2131362320.setOnClickListener(null);
    view2131362320 = null;
  }
}
