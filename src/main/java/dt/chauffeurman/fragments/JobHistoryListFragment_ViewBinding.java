/*
 * Connects the fragment's layout views to its fields and its two date buttons to their click
 * handlers, and undoes both in unbind. The constructor looks up each view by id in source and
 * fails if a view is missing or has the wrong type. The two button views are kept in view7f0b03db
 * and view7f0b0606 so that unbind can detach their listeners.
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

public class JobHistoryListFragment_ViewBinding implements Unbinder {
  private JobHistoryListFragment target;

  private View view7f0b03db;

  private View view7f0b0606;

  @UiThread
  public JobHistoryListFragment_ViewBinding(final JobHistoryListFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txtEmptyList, "field 'txtEmptyList'", TypeFacedTextView.class);
    view = Utils.findRequiredView(source, R.id.fromDateButton, "field 'fromDateButton' and method 'fromDateButton'");
    target.fromDateButton = Utils.castView(view, R.id.fromDateButton, "field 'fromDateButton'", TypeFacedButton.class);
    view7f0b03db = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a double tap does not open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromDateButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.toDateButton, "field 'toDateButton' and method 'toDateButton'");
    target.toDateButton = Utils.castView(view, R.id.toDateButton, "field 'toDateButton'", TypeFacedButton.class);
    view7f0b0606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDateButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobHistoryListFragment target = this.target;
    // Calling unbind a second time is an error: the first call sets target to null, and this line
    // checks for that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.listView = null;
    target.txtEmptyList = null;
    target.fromDateButton = null;
    target.toDateButton = null;

    // The listeners are removed so the buttons no longer refer back to the fragment after
    // unbinding.
    view7f0b03db.setOnClickListener(null);
    view7f0b03db = null;
    view7f0b0606.setOnClickListener(null);
    view7f0b0606 = null;
  }
}
