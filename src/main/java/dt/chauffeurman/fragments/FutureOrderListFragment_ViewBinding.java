/*
 * Binds the fragment's RecyclerView field to the view with the matching id in the source view.
 * unbind clears the field and may run only once.
 */
package dt.chauffeurman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;

public class FutureOrderListFragment_ViewBinding implements Unbinder {
  private FutureOrderListFragment target;

  @UiThread
  public FutureOrderListFragment_ViewBinding(FutureOrderListFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or has another type.
    target.mFutureOrderListRecyclerview = Utils.findRequiredViewAsType(source, R.id.futureorder_recyclerview, "field 'mFutureOrderListRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FutureOrderListFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFutureOrderListRecyclerview = null;
  }
}
