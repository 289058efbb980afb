/*
 * Binds the fragment's btnNext to the view with id btnNext under the given root and clears it on
 * unbind. findRequiredViewAsType throws if that view is missing or is not a TypeFacedButton.
 */
package dt.chauffeurman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;

public class BookingCompleteFragment_ViewBinding implements Unbinder {
  private BookingCompleteFragment target;

  @UiThread
  public BookingCompleteFragment_ViewBinding(BookingCompleteFragment target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TypeFacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingCompleteFragment target = this.target;
    // The target is nulled before the field is cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
  }
}
