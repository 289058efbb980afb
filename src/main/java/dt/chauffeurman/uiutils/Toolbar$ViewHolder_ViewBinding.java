/*
 * Butter Knife binding for Toolbar.ViewHolder. It fills the back-button area, the title text view
 * and the icon from the inflated toolbar view. unbind nulls all three fields and throws if the
 * binding was already cleared.
 */
package dt.chauffeurman.uiutils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class Toolbar$ViewHolder_ViewBinding implements Unbinder {
  private Toolbar.ViewHolder target;

  @UiThread
  public Toolbar$ViewHolder_ViewBinding(Toolbar.ViewHolder target, View source) {
    this.target = target;

    target.layoutBackButton = Utils.findRequiredViewAsType(source, R.id.layoutBackButton, "field 'layoutBackButton'", LinearLayout.class);
    // Field names differ from their ids here: txtTitle is bound to txtToolBarTitle, and btnMenu is
    // bound to btnBack.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtToolBarTitle, "field 'txtTitle'", TypeFacedTextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Toolbar.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBackButton = null;
    target.txtTitle = null;
    target.btnMenu = null;
  }
}
