/*
 * Connects the two text fields of a stop-point row holder to views found in a source view, and
 * clears them again on unbind. The constructor looks up each view by id and expects a
 * TypeFacedTextView for both fields.
 */
package dt.chauffeurman.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class StopPointListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StopPointListAdapter.ViewHolder target;

  @UiThread
  public StopPointListAdapter$ViewHolder_ViewBinding(StopPointListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtStopPointName = Utils.findRequiredViewAsType(source, R.id.txtStopPointName, "field 'txtStopPointName'", TypeFacedTextView.class);
    target.txtScheduledTime = Utils.findRequiredViewAsType(source, R.id.txtScheduledTime, "field 'txtScheduledTime'", TypeFacedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopPointListAdapter.ViewHolder target = this.target;
    // unbind works once per binding; a second call finds target already null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStopPointName = null;
    target.txtScheduledTime = null;
  }
}
