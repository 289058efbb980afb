/*
 * Butter Knife binding for GroupHeader.ViewHolder. The constructor finds the toggle icon and the
 * clickable parent row in the inflated header view and stores them in the holder. unbind clears
 * both fields again and can succeed only once per binding, because a second call finds target
 * already null and throws.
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

public class GroupHeader$ViewHolder_ViewBinding implements Unbinder {
  private GroupHeader.ViewHolder target;

  @UiThread
  public GroupHeader$ViewHolder_ViewBinding(GroupHeader.ViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the source view or has another view type,
    // so the header layout must contain both ids with these types.
    target.imgGroupToggler = Utils.findRequiredViewAsType(source, R.id.imgGroupToggler, "field 'imgGroupToggler'", ImageView.class);
    target.layoutGroupParent = Utils.findRequiredViewAsType(source, R.id.layoutGroupParent, "field 'layoutGroupParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupHeader.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGroupToggler = null;
    target.layoutGroupParent = null;
  }
}
