/*
 * ButterKnife binding for MapMonitorActivity. The constructor looks up five views by id and
 * assigns them to the activity's annotated fields, and it fails if any view is missing or has
 * another type. unbind clears those fields and the stored target, so calling it a second time
 * throws.
 */
package dt.chauffeurman.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import dt.chauffeurman.R;
import dt.chauffeurman.uiutils.RadarAnimation;
import dt.commons.views.TypeFacedTextView;

public class MapMonitorActivity_ViewBinding implements Unbinder {
  private MapMonitorActivity target;

  @UiThread
  public MapMonitorActivity_ViewBinding(MapMonitorActivity target) {
    // Searches the whole window's decor view, so it can find the views only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapMonitorActivity_ViewBinding(MapMonitorActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarAnimation.class);
    target.txtPlottedVehicleCount = Utils.findRequiredViewAsType(source, R.id.txtPlottedVehicleCount, "field 'txtPlottedVehicleCount'", TypeFacedTextView.class);
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.bottomPanel, "field 'bottomPanel'", LinearLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapMonitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind throw instead of nulling
    // the fields again.
    this.target = null;

    target.appBarLayout = null;
    target.mRadarView = null;
    target.txtPlottedVehicleCount = null;
    target.bottomPanel = null;
    target.mToolBar = null;
  }
}
