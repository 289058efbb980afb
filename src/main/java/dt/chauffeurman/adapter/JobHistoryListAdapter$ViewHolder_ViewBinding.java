/*
 * Binds the single order details text view of a job history view holder and nulls it on unbind. A
 * second unbind throws, because the target is cleared on the first.
 */
package dt.chauffeurman.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class JobHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobHistoryListAdapter.ViewHolder target;

  @UiThread
  public JobHistoryListAdapter$ViewHolder_ViewBinding(JobHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mOrderDetailsTv = Utils.findRequiredViewAsType(source, R.id.orderDetailsTv, "field 'mOrderDetailsTv'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobHistoryListAdapter.ViewHolder target = this.target;
    // Guards against clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderDetailsTv = null;
  }
}
