/*
 * Stores the btnNext button from a root view into a BookingLocationFragment and clears it again in
 * unbind.
 */
package dt.chauffeurman.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;

/**
 * Binds btnNext by id. A missing view or wrong type throws during binding.
 */
public class BookingLocationFragment_ViewBinding implements Unbinder {
  private BookingLocationFragment target;

  @UiThread
  public BookingLocationFragment_ViewBinding(BookingLocationFragment target, View source) {
    // Kept so that unbind knows which fragment's field to clear.
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", TypeFacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws at the check above.
    this.target = null;

    // Any later use of btnNext in the fragment now meets null.
    target.btnNext = null;
  }
}
