/*
 * Butter Knife binding that assigns VehicleTabsActivity's toolbar, tab layout and view pager from
 * the views with the toolbar, tabs and viewpager ids, searching the decor view unless another root
 * is passed. A missing id or wrong view type throws during construction. unbind clears the three
 * fields and the target, and a second unbind throws IllegalStateException.
 */
package dt.chauffeurman.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import dt.chauffeurman.R;

public class VehicleTabsActivity_ViewBinding implements Unbinder {
  private VehicleTabsActivity target;

  @UiThread
  public VehicleTabsActivity_ViewBinding(VehicleTabsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTabsActivity_ViewBinding(VehicleTabsActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTabsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
