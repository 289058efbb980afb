/*
 * Looks up MainActivity's toolbar, floating button, drawer, status image, navigation view and
 * availability switch by id and stores them in its fields. unbind clears those same fields again.
 * No click handlers are bound, so unbinding only nulls references, and it may run once.
 */
package dt.chauffeurman.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import dt.chauffeurman.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Passes the decor view as the root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing id or a view of an unexpected type throws here, so every one of these six views
    // must exist in the layout.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.connectedCarStatusIv = Utils.findRequiredViewAsType(source, R.id.connectedCarStatusIv, "field 'connectedCarStatusIv'", ImageView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.availableBusySwitch = Utils.findRequiredViewAsType(source, R.id.availableBusySwitch, "field 'availableBusySwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws when called again after the first unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its views once the bindings are released.
    target.mToolBar = null;
    target.fab = null;
    target.drawer = null;
    target.connectedCarStatusIv = null;
    target.navigationView = null;
    target.availableBusySwitch = null;
  }
}
