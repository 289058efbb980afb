/*
 * Connects the nine views of a trip row holder: six text fields, the start button and two layouts,
 * each looked up by id in a source view. unbind nulls all nine and releases the holder, so nothing
 * keeps the row's views alive afterwards.
 */
package dt.chauffeurman.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

public class TripsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripsListAdapter.ViewHolder target;

  @UiThread
  public TripsListAdapter$ViewHolder_ViewBinding(TripsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtRouteName = Utils.findRequiredViewAsType(source, R.id.txtRouteName, "field 'txtRouteName'", TypeFacedTextView.class);
    target.txtRouteCode = Utils.findRequiredViewAsType(source, R.id.txtRouteCode, "field 'txtRouteCode'", TypeFacedTextView.class);
    target.txtRouteOrigin = Utils.findRequiredViewAsType(source, R.id.txtRouteOrigin, "field 'txtRouteOrigin'", TypeFacedTextView.class);
    target.txtRouteDestination = Utils.findRequiredViewAsType(source, R.id.txtRouteDestination, "field 'txtRouteDestination'", TypeFacedTextView.class);
    target.txtDelayed = Utils.findRequiredViewAsType(source, R.id.txtDelayed, "field 'txtDelayed'", TypeFacedTextView.class);
    target.txtScheduledTime = Utils.findRequiredViewAsType(source, R.id.txtScheduledTime, "field 'txtScheduledTime'", TypeFacedTextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", TypeFacedButton.class);
    // The field names differ from the layout ids here, so a renamed field must keep pointing at
    // delayedView and parentView.
    target.mDelayedView = Utils.findRequiredViewAsType(source, R.id.delayedView, "field 'mDelayedView'", LinearLayout.class);
    target.mParentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'mParentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripsListAdapter.ViewHolder target = this.target;
    // Checks whether bindings were already cleared, so unbind cannot run twice on the same
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRouteName = null;
    target.txtRouteCode = null;
    target.txtRouteOrigin = null;
    target.txtRouteDestination = null;
    target.txtDelayed = null;
    target.txtScheduledTime = null;
    target.btnStart = null;
    target.mDelayedView = null;
    target.mParentView = null;
  }
}
