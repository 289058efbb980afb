/*
 * ButterKnife binding for TripSummaryFragment. It looks up parentContainer and nextBtn in the
 * inflated view, assigns them to the fragment's fields, and routes clicks on nextBtn to
 * onCompleteTrip; unbind reverses all of this.
 */
package dt.chauffeurman.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;

public class TripSummaryFragment_ViewBinding implements Unbinder {
  private TripSummaryFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View nextBtnView;

  @UiThread
  public TripSummaryFragment_ViewBinding(final TripSummaryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type, so
    // a layout mismatch fails at bind time.
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.parentContainer, "field 'mParentView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn' and method 'onCompleteTrip'");
    target.mNextBtn = Utils.castView(view, R.id.nextBtn, "field 'mNextBtn'", TypeFacedButton.class);
    nextBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not push
    // CompleteTripFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCompleteTrip(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripSummaryFragment target = this.target;
    // Unbinding is allowed once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentView = null;
    target.mNextBtn = null;

    // Removing the listener releases the anonymous class's reference to the fragment.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
