/*
 * Binds ZoneFareCalculationDialog's view fields and click handlers to an inflated layout, and
 * undoes both in unbind. Each view is looked up by id and cast to its field's type, failing if it
 * is missing. The two buttons also get debounced click listeners that call continueWithZoneChange
 * and close. The button views are kept in fields so that unbind can remove their listeners later.
 */
package dt.chauffeurman.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

public class ZoneFareCalculationDialog_ViewBinding implements Unbinder {
  private ZoneFareCalculationDialog target;

  private View btnContinueView;

  private View btnCloseView;

  @UiThread
  public ZoneFareCalculationDialog_ViewBinding(ZoneFareCalculationDialog target, View source) {
    this.target = target;

    target.zoneSpinner = Utils.findRequiredViewAsType(source, R.id.zoneSpinner, "field 'zoneSpinner'", MaterialSpinner.class);
    target.chargeTV = Utils.findRequiredViewAsType(source, R.id.chargeTV, "field 'chargeTV'", TypeFacedTextView.class);
    target.btnLL = Utils.findRequiredViewAsType(source, R.id.btnLL, "field 'btnLL'", LinearLayout.class);
    target.zoneFareLabelLL = Utils.findRequiredViewAsType(source, R.id.zoneFareLabelLL, "field 'zoneFareLabelLL'", LinearLayout.class);
    View view;
    // The button is looked up once as a plain View and then cast, so the same reference serves
    // both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'continueWithZoneChange'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", TypeFacedButton.class);
    btnContinueView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // calls continueWithZoneChange only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueWithZoneChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'close'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", TypeFacedButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneFareCalculationDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoneSpinner = null;
    target.chargeTV = null;
    target.btnLL = null;
    target.zoneFareLabelLL = null;
    target.btnContinue = null;
    target.btnClose = null;

    // Removes the listeners so the button views no longer hold the dialog through the anonymous
    // classes, which reference target.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
