package dt.chauffeurman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;

/**
 * Binds the toolbar and the coordinator layout by id. findRequiredView throws if an id is missing
 * from the given layout, so the layout and fields must match.
 */
public class OrderProcessActivity_ViewBinding implements Unbinder {
  private OrderProcessActivity target;

  @UiThread
  public OrderProcessActivity_ViewBinding(OrderProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderProcessActivity_ViewBinding(OrderProcessActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.coordinatorLayout = null;
  }
}
