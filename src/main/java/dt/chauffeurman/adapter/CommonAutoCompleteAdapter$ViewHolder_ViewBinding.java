/*
 * Connects the icon and item text views of an autocomplete row to its ViewHolder, and clears them
 * on unbind. Each lookup fails if its id is missing or the view has another type. Because target
 * is cleared first, a second unbind throws IllegalStateException.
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

public class CommonAutoCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonAutoCompleteAdapter.ViewHolder target;

  @UiThread
  public CommonAutoCompleteAdapter$ViewHolder_ViewBinding(CommonAutoCompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'itemText'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be cleared before the fields, so repeat calls fail fast.
    CommonAutoCompleteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.itemText = null;
  }
}
