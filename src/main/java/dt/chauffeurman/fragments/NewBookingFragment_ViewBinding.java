/*
 * Looks up every view NewBookingFragment uses from its inflated layout and stores each one in the
 * matching fragment field. unbind nulls those fields again. No click or text listeners are
 * attached here, so all input handling lives in the fragment. The constructor is marked for the UI
 * thread because it reads the view tree.
 */
package dt.chauffeurman.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedAutoCompleteTextView;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedCheckBox;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class NewBookingFragment_ViewBinding implements Unbinder {
  private NewBookingFragment target;

  @UiThread
  public NewBookingFragment_ViewBinding(NewBookingFragment target, View source) {
    // Keeping the target both lets unbind reach the fields and marks the binding as live; unbind
    // sets it to null.
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view is
    // not the stated class, and the quoted string names the field in the error. actPickupTime is
    // bound as a plain TypeFacedTextView, unlike the other act fields.
    target.actPickupTime = Utils.findRequiredViewAsType(source, R.id.actPickupTime, "field 'actPickupTime'", TypeFacedTextView.class);
    target.actVehicleType = Utils.findRequiredViewAsType(source, R.id.actVehicleType, "field 'actVehicleType'", TypeFacedAutoCompleteTextView.class);
    target.actPickupLandmark = Utils.findRequiredViewAsType(source, R.id.actPickupLandmark, "field 'actPickupLandmark'", TypeFacedAutoCompleteTextView.class);
    target.actDropOffLandmark = Utils.findRequiredViewAsType(source, R.id.actDropOffLandmark, "field 'actDropOffLandmark'", TypeFacedAutoCompleteTextView.class);
    target.actOrderType = Utils.findRequiredViewAsType(source, R.id.actOrderType, "field 'actOrderType'", TypeFacedAutoCompleteTextView.class);
    target.actPickupZone = Utils.findRequiredViewAsType(source, R.id.actPickupZone, "field 'actPickupZone'", TypeFacedAutoCompleteTextView.class);
    target.actDropOffZone = Utils.findRequiredViewAsType(source, R.id.actDropOffZone, "field 'actDropOffZone'", TypeFacedAutoCompleteTextView.class);
    // The zone containers are bound separately from the zone input fields actPickupZone and
    // actDropOffZone, so they are distinct views in the layout.
    target.llPickupZone = Utils.findRequiredViewAsType(source, R.id.llPickupZone, "field 'llPickupZone'", LinearLayout.class);
    target.llDropoffZone = Utils.findRequiredViewAsType(source, R.id.llDropoffZone, "field 'llDropoffZone'", LinearLayout.class);
    target.actPaymentType = Utils.findRequiredViewAsType(source, R.id.actPaymentType, "field 'actPaymentType'", TypeFacedAutoCompleteTextView.class);
    target.actVehicles = Utils.findRequiredViewAsType(source, R.id.actVehicles, "field 'actVehicles'", TypeFacedAutoCompleteTextView.class);
    target.tvTotalFare = Utils.findRequiredViewAsType(source, R.id.tvTotalFare, "field 'tvTotalFare'", TypeFacedTextView.class);
    // etBaseFareVal is bound as a TypeFacedTextView, not an edit text, so the field's type does
    // not accept typed input through an edit-text API.
    target.etBaseFareVal = Utils.findRequiredViewAsType(source, R.id.etBaseFareVal, "field 'etBaseFareVal'", TypeFacedTextView.class);
    target.btnBook = Utils.findRequiredViewAsType(source, R.id.btnBook, "field 'btnBook'", TypeFacedButton.class);
    // The immediate-dispatch checkbox and its container llImmDispatch (bound below) are separate
    // views.
    target.checkboxImmDispatch = Utils.findRequiredViewAsType(source, R.id.checkboxImmDispatch, "field 'checkboxImmDispatch'", TypeFacedCheckBox.class);
    target.edtPassenger = Utils.findRequiredViewAsType(source, R.id.edtPassenger, "field 'edtPassenger'", TypeFacedEditText.class);
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txtCountryCode, "field 'txtCountryCode'", TypeFacedTextView.class);
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", TypeFacedEditText.class);
    target.edtRemarks = Utils.findRequiredViewAsType(source, R.id.edtRemarks, "field 'edtRemarks'", TypeFacedEditText.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
    target.llImmDispatch = Utils.findRequiredViewAsType(source, R.id.llImmDispatch, "field 'llImmDispatch'", LinearLayout.class);
    // svMain is the ScrollView, so the fragment can scroll its content through this field.
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.llBottomBar, "field 'llBottomBar'", LinearLayout.class);
    target.llBarcode = Utils.findRequiredViewAsType(source, R.id.llBarcode, "field 'llBarcode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBookingFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every listed field is null, so fragment code that touches these views after
    // unbind throws NullPointerException.
    target.actPickupTime = null;
    target.actVehicleType = null;
    target.actPickupLandmark = null;
    target.actDropOffLandmark = null;
    target.actOrderType = null;
    target.actPickupZone = null;
    target.actDropOffZone = null;
    target.llPickupZone = null;
    target.llDropoffZone = null;
    target.actPaymentType = null;
    target.actVehicles = null;
    target.tvTotalFare = null;
    target.etBaseFareVal = null;
    target.btnBook = null;
    target.checkboxImmDispatch = null;
    target.edtPassenger = null;
    target.txtCountryCode = null;
    target.edtPhoneNumber = null;
    target.edtRemarks = null;
    target.ivInfo = null;
    target.llImmDispatch = null;
    target.svMain = null;
    target.llBottomBar = null;
    target.llBarcode = null;
  }
}
