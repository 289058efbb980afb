/*
 * Connects the title and description views of the map marker window to its ViewHolder, and clears
 * them on unbind. The title field is found by the id txtToolBarTitle. A missing or mistyped view
 * fails the lookup, and a second unbind throws.
 */
package dt.chauffeurman.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class CommonMarkerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonMarkerAdapter.ViewHolder target;

  @UiThread
  public CommonMarkerAdapter$ViewHolder_ViewBinding(CommonMarkerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtTitle'", TypeFacedTextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so any later unbind call throws.
    CommonMarkerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDescription = null;
  }
}
