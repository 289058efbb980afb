/*
 * Binds the ten views of BottomBar.ViewHolder. The constructor looks up each id in the source
 * view, checks its type and stores it in the matching holder field, and unbind later clears every
 * field. ButterKnife.bind in the holder's constructor finds this class by the holder's class name,
 * so renaming either class breaks the binding. The ids and field names must stay in step with the
 * layout_bottom_bar layout and the holder's @BindView fields.
 */
package dt.chauffeurman.utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class BottomBar$ViewHolder_ViewBinding implements Unbinder {
  private BottomBar.ViewHolder target;

  @UiThread
  public BottomBar$ViewHolder_ViewBinding(BottomBar.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view has another type; the
    // quoted string names the field in that error.
    target.btnMoveTitle = Utils.findRequiredViewAsType(source, R.id.btnMoveTitle, "field 'btnMoveTitle'", TypeFacedTextView.class);
    target.btnMove = Utils.findRequiredViewAsType(source, R.id.btnMove, "field 'btnMove'", LinearLayout.class);
    target.btnIATitle = Utils.findRequiredViewAsType(source, R.id.btnIATitle, "field 'btnIATitle'", TypeFacedTextView.class);
    target.btnIA = Utils.findRequiredViewAsType(source, R.id.btnIA, "field 'btnIA'", LinearLayout.class);
    target.btnStopTitle = Utils.findRequiredViewAsType(source, R.id.btnStopTitle, "field 'btnStopTitle'", TypeFacedTextView.class);
    target.btnStop = Utils.findRequiredViewAsType(source, R.id.btnStop, "field 'btnStop'", LinearLayout.class);
    target.btnIdleTitle = Utils.findRequiredViewAsType(source, R.id.btnIdleTitle, "field 'btnIdleTitle'", TypeFacedTextView.class);
    target.btnIdle = Utils.findRequiredViewAsType(source, R.id.btnIdle, "field 'btnIdle'", LinearLayout.class);
    target.btnNCTitle = Utils.findRequiredViewAsType(source, R.id.btnNCTitle, "field 'btnNCTitle'", TypeFacedTextView.class);
    target.btnNC = Utils.findRequiredViewAsType(source, R.id.btnNC, "field 'btnNC'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBar.ViewHolder target = this.target;
    // A second unbind call throws because the first one nulled target; from then on all the
    // holder's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMoveTitle = null;
    target.btnMove = null;
    target.btnIATitle = null;
    target.btnIA = null;
    target.btnStopTitle = null;
    target.btnStop = null;
    target.btnIdleTitle = null;
    target.btnIdle = null;
    target.btnNCTitle = null;
    target.btnNC = null;
  }
}
