/*
 * Connects a DashBoardFragment to its layout. The constructor assigns the fragment's seven text
 * and image fields and attaches debounced click listeners on three tiles that forward to
 * dashboardOrderView, nrmView and pendingJobsView. The tile views have no fragment fields, so this
 * binding keeps them for unbind. unbind may run once: it nulls the seven fields, detaches the
 * three listeners, and throws if called again.
 */
package dt.chauffeurman.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class DashBoardFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private DashBoardFragment target;

  /**
   * This and the two tile fields below are held only so unbind can remove their click listeners.
   */
  private View dashboardOrderViewItem;

  private View nrmViewItem;

  private View pendingJobsViewItem;

  /**
   * Must run on the UI thread; a missing id or a view of the wrong type makes Butterknife's Utils
   * throw, naming the field or method.
   */
  @UiThread
  public DashBoardFragment_ViewBinding(final DashBoardFragment target, View source) {
    this.target = target;

    View view;
    target.mDriverInfoTv = Utils.findRequiredViewAsType(source, R.id.driverInfoTv, "field 'mDriverInfoTv'", TypeFacedTextView.class);
    target.mDriverImageIv = Utils.findRequiredViewAsType(source, R.id.driverImageIv, "field 'mDriverImageIv'", ImageView.class);
    target.totalOrdersTv = Utils.findRequiredViewAsType(source, R.id.totalOrdersTv, "field 'totalOrdersTv'", TypeFacedTextView.class);
    target.totalNRMTv = Utils.findRequiredViewAsType(source, R.id.totalNRMTv, "field 'totalNRMTv'", TypeFacedTextView.class);
    target.totalMessagesTv = Utils.findRequiredViewAsType(source, R.id.totalMessagesTv, "field 'totalMessagesTv'", TypeFacedTextView.class);
    target.totalPendingJobsTv = Utils.findRequiredViewAsType(source, R.id.totalPendingJobsTv, "field 'totalPendingJobsTv'", TypeFacedTextView.class);
    target.totalRevenueTv = Utils.findRequiredViewAsType(source, R.id.totalRevenueTv, "field 'totalRevenueTv'", TypeFacedTextView.class);
    // Each tile is found by id without a cast because it is used only for its click, which calls
    // the fragment method named in the description.
    view = Utils.findRequiredView(source, R.id.dashboardOrderView, "method 'dashboardOrderView'");
    dashboardOrderViewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, so this call does not depend on the target field
        // that unbind clears.
        target.dashboardOrderView();
      }
    });
    view = Utils.findRequiredView(source, R.id.nrmView, "method 'nrmView'");
    nrmViewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nrmView();
      }
    });
    view = Utils.findRequiredView(source, R.id.pendingJobsView, "method 'pendingJobsView'");
    pendingJobsViewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingJobsView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardFragment target = this.target;
    // A second unbind, such as from a repeated onDestroyView, throws here instead of dereferencing
    // the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's onEvent checks mDriverInfoTv for null after this point to skip redraws once
    // the view is gone.
    target.mDriverInfoTv = null;
    target.mDriverImageIv = null;
    target.totalOrdersTv = null;
    target.totalNRMTv = null;
    target.totalMessagesTv = null;
    target.totalPendingJobsTv = null;
    target.totalRevenueTv = null;

    // Listeners are removed so a tap after unbind does not call into the fragment's navigation
    // methods.
    dashboardOrderViewItem.setOnClickListener(null);
    dashboardOrderViewItem = null;
    nrmViewItem.setOnClickListener(null);
    nrmViewItem = null;
    pendingJobsViewItem.setOnClickListener(null);
    pendingJobsViewItem = null;
  }
}
