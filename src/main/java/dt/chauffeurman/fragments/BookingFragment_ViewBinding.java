/*
 * Binds BookingFragment's swipe-refresh layout, empty-list text and booking RecyclerView from the
 * given root by id, and clears all three on unbind. findRequiredViewAsType throws if any of these
 * views is missing or has another type, so the layout must supply all three.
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

public class BookingFragment_ViewBinding implements Unbinder {
  private BookingFragment target;

  @UiThread
  public BookingFragment_ViewBinding(BookingFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.emptyList = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'emptyList'", TypeFacedTextView.class);
    target.myBookingListView = Utils.findRequiredViewAsType(source, R.id.bookingListView, "field 'myBookingListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code reaching them, such as onPause
    // touching swipeRefresh, must run before unbind.
    target.swipeRefresh = null;
    target.emptyList = null;
    target.myBookingListView = null;
  }
}
