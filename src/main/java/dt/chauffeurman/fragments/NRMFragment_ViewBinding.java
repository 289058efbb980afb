/*
 * Connects NRMFragment's annotated fields to views in its inflated layout and sends newNrmBtn
 * clicks to onNewNRM. unbind reverses all of it and may be called only once.
 */
package dt.chauffeurman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

public class NRMFragment_ViewBinding implements Unbinder {
  private NRMFragment target;

  private View newNrmBtnView;

  @UiThread
  public NRMFragment_ViewBinding(final NRMFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not the given class; the
    // quoted text names the field in that message.
    target.nrmRecyclerView = Utils.findRequiredViewAsType(source, R.id.nrm_recyclerview, "field 'nrmRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.newNrmBtn, "field 'newNrmBtn' and method 'onNewNRM'");
    target.newNrmBtn = Utils.castView(view, R.id.newNrmBtn, "field 'newNrmBtn'", TypeFacedButton.class);
    // The button view is kept apart from target.newNrmBtn so unbind can still clear its listener
    // after the fragment field is nulled.
    newNrmBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap opens the type
    // chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewNRM();
      }
    });
    target.noNRMTv = Utils.findRequiredViewAsType(source, R.id.noNRMTv, "field 'noNRMTv'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NRMFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nrmRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.newNrmBtn = null;
    target.noNRMTv = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    newNrmBtnView.setOnClickListener(null);
    newNrmBtnView = null;
  }
}
