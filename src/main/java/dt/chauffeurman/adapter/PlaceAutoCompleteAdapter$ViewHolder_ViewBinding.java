/*
 * Connects a place suggestion row holder to its icon image and text view. The constructor looks
 * both up in the source view and stores them on the holder. unbind nulls the two fields and the
 * held reference.
 */
package dt.chauffeurman.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class PlaceAutoCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlaceAutoCompleteAdapter.ViewHolder target;

  @UiThread
  public PlaceAutoCompleteAdapter$ViewHolder_ViewBinding(PlaceAutoCompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the inflated row has no view with this id.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'itemText'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceAutoCompleteAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.itemText = null;
  }
}
