/*
 * ButterKnife binding for TripsListFragment. It assigns the swipe-refresh layout, the RecyclerView
 * and the empty-list text from the inflated view, and clears them again in unbind.
 */
package dt.chauffeurman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class TripsListFragment_ViewBinding implements Unbinder {
  private TripsListFragment target;

  @UiThread
  public TripsListFragment_ViewBinding(TripsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has the wrong type, so a layout
    // mismatch fails at bind time.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsListFragment target = this.target;
    // Unbinding is allowed once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views from a destroyed layout.
    target.swipeRefresh = null;
    target.listView = null;
    target.txtEmptyList = null;
  }
}
