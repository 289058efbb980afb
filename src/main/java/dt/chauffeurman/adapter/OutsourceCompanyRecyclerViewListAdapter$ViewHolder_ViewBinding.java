/*
 * Connects an outsource company row holder to its views. The constructor looks up five text views
 * and the five LinearLayouts that wrap them, and stores each on the holder. unbind nulls all ten
 * fields and the held reference. Each text view has its own layout, so the adapter can hide a
 * whole row section when that value is empty.
 */
package dt.chauffeurman.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class OutsourceCompanyRecyclerViewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OutsourceCompanyRecyclerViewListAdapter.ViewHolder target;

  @UiThread
  public OutsourceCompanyRecyclerViewListAdapter$ViewHolder_ViewBinding(
      OutsourceCompanyRecyclerViewListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup passes the source view, the id, a field description used in the error text, and
    // the expected class. A view missing from the inflated row layout makes construction throw
    // here, before any binding of data.
    target.txtOutSourceCompanyName = Utils.findRequiredViewAsType(source, R.id.txtOutSourceCompanyName, "field 'txtOutSourceCompanyName'", TypeFacedTextView.class);
    // The layout is stored separately from its text view because the adapter toggles visibility on
    // the layout, not on the text.
    target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layoutCompanyName, "field 'layoutCompanyName'", LinearLayout.class);
    target.txtOutSourceCompanyCode = Utils.findRequiredViewAsType(source, R.id.txtOutSourceCompanyCode, "field 'txtOutSourceCompanyCode'", TypeFacedTextView.class);
    target.layoutCompanyCode = Utils.findRequiredViewAsType(source, R.id.layoutCompanyCode, "field 'layoutCompanyCode'", LinearLayout.class);
    target.txtContactPersonName = Utils.findRequiredViewAsType(source, R.id.txtContactPersonName, "field 'txtContactPersonName'", TypeFacedTextView.class);
    target.layoutContactPersonName = Utils.findRequiredViewAsType(source, R.id.layoutContactPersonName, "field 'layoutContactPersonName'", LinearLayout.class);
    target.txtOutSourceCompanyEmailID = Utils.findRequiredViewAsType(source, R.id.txtOutSourceCompanyEmailID, "field 'txtOutSourceCompanyEmailID'", TypeFacedTextView.class);
    target.layoutCompanyEmailID = Utils.findRequiredViewAsType(source, R.id.layoutCompanyEmailID, "field 'layoutCompanyEmailID'", LinearLayout.class);
    target.txtOutSourceCompanyMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtOutSourceCompanyMobileNumber, "field 'txtOutSourceCompanyMobileNumber'", TypeFacedTextView.class);
    target.layoutCompanyMobileNumber = Utils.findRequiredViewAsType(source, R.id.layoutCompanyMobileNumber, "field 'layoutCompanyMobileNumber'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutsourceCompanyRecyclerViewListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws on the second call, because target was already set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind sees null even if
    // clearing is interrupted.
    this.target = null;

    target.txtOutSourceCompanyName = null;
    target.layoutCompanyName = null;
    target.txtOutSourceCompanyCode = null;
    target.layoutCompanyCode = null;
    target.txtContactPersonName = null;
    target.layoutContactPersonName = null;
    target.txtOutSourceCompanyEmailID = null;
    target.layoutCompanyEmailID = null;
    target.txtOutSourceCompanyMobileNumber = null;
    target.layoutCompanyMobileNumber = null;
  }
}
