/*
 * Butter Knife binding for PasswordButton.ViewHolder. It assigns the clickable password row and
 * its icon from the inflated view to the holder. unbind nulls both fields again and throws if
 * called a second time on the same binding.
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

public class PasswordButton$ViewHolder_ViewBinding implements Unbinder {
  private PasswordButton.ViewHolder target;

  @UiThread
  public PasswordButton$ViewHolder_ViewBinding(PasswordButton.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from the source view or is not of the
    // given type.
    target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.layoutPassword, "field 'layoutPassword'", LinearLayout.class);
    target.imgPasswordIcon = Utils.findRequiredViewAsType(source, R.id.imgPasswordIcon, "field 'imgPasswordIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordButton.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPassword = null;
    target.imgPasswordIcon = null;
  }
}
