/*
 * Connects a HomeFragment to its inflated layout. The constructor copies five views into the
 * fragment's fields and wires five buttons to its onClick; unbind reverses both steps.
 * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has the
 * wrong type, and the quoted field or method name appears in that error. Each button uses
 * ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks before forwarding to
 * onClick.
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
import dt.chauffeurman.utils.BottomBar;
import dt.commons.views.TypeFacedTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as cleared.
   */
  private HomeFragment target;

  private View btnMoveView;
  private View btnIdleView;
  private View btnIAView;
  private View btnNCView;
  private View btnStopView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.txtVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtVehicleCount, "field 'txtVehicleCount'", TypeFacedTextView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    // The quoted text "method 'onClick'" only names the binding in the error raised when the view
    // is absent.
    btnMoveView = Utils.findRequiredView(source, R.id.btnMove, "method 'onClick'");
    btnMoveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    btnIdleView = Utils.findRequiredView(source, R.id.btnIdle, "method 'onClick'");
    btnIdleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    btnIAView = Utils.findRequiredView(source, R.id.btnIA, "method 'onClick'");
    btnIAView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    btnNCView = Utils.findRequiredView(source, R.id.btnNC, "method 'onClick'");
    btnNCView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    btnStopView = Utils.findRequiredView(source, R.id.btnStop, "method 'onClick'");
    btnStopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the fragment even
    // while the cleanup is still running.
    this.target = null;

    target.swipeRefresh = null;
    target.txtEmptyList = null;
    target.listView = null;
    target.txtVehicleCount = null;
    target.bottomBar = null;

    // Removing each listener drops the view's reference to the fragment before the stored view is
    // released.
    btnMoveView.setOnClickListener(null);
    btnMoveView = null;
    btnIdleView.setOnClickListener(null);
    btnIdleView = null;
    btnIAView.setOnClickListener(null);
    btnIAView = null;
    btnNCView.setOnClickListener(null);
    btnNCView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
  }
}
