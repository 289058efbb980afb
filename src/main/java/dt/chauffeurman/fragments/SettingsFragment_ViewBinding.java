/*
 * Connects a SettingsFragment's views to its fields once its layout exists, and undoes that in
 * unbind. The constructor finds each required view by id inside source, casts it to the field's
 * type and assigns it to the fragment. The from-hours and to-hours layouts also get click
 * listeners that forward to the fragment's onClick. Those two views are kept in this object so
 * unbind can detach their listeners after the fragment's fields are cleared. unbind may run only
 * once per binding.
 */
package dt.chauffeurman.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedAutoCompleteTextView;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which also makes this field the guard against a second unbind.
	 */
	private SettingsFragment target;

	/**
	 * Kept here because unbind nulls the fragment's own fields but still needs these views to
	 * remove their listeners.
	 */
	private View view7f09009d;
	private View view7f09012e;

	@UiThread
	public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
		this.target = target;

		View view;
		// The description string goes into the exception message that Butterknife throws when
		// source has no view with this id.
		view = Utils.findRequiredView(source, R.id.lLFromHours, "field 'layoutFromHours' and method 'onClick'");
		target.layoutFromHours = Utils.castView(view, R.id.lLFromHours, "field 'layoutFromHours'", LinearLayout.class);
		view7f09009d = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so one tap reaches the fragment's
		// onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.lLToHours, "field 'layoutToHours' and method 'onClick'");
		target.layoutToHours = Utils.castView(view, R.id.lLToHours, "field 'layoutToHours'", LinearLayout.class);
		view7f09012e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.lblFromHoursVal = Utils.findRequiredViewAsType(source, R.id.lblFromHoursVal, "field 'lblFromHoursVal'", TypeFacedTextView.class);
		target.lblToHoursVal = Utils.findRequiredViewAsType(source, R.id.lblToHoursVal, "field 'lblToHoursVal'", TypeFacedTextView.class);
		target.actCustomer = Utils.findRequiredViewAsType(source, R.id.actCustomer, "field 'actCustomer'", TypeFacedAutoCompleteTextView.class);
		target.actVehicleType = Utils.findRequiredViewAsType(source, R.id.act_VehicleType, "field 'actVehicleType'", TypeFacedAutoCompleteTextView.class);
		target.actZone = Utils.findRequiredViewAsType(source, R.id.actZone, "field 'actZone'", TypeFacedAutoCompleteTextView.class);
		target.actPaymentType = Utils.findRequiredViewAsType(source, R.id.actPaymentType, "field 'actPaymentType'", TypeFacedAutoCompleteTextView.class);
		target.actOrderType = Utils.findRequiredViewAsType(source, R.id.actOrderType, "field 'actOrderType'", TypeFacedAutoCompleteTextView.class);
		target.actRequester = Utils.findRequiredViewAsType(source, R.id.actRequester, "field 'actRequester'", TypeFacedAutoCompleteTextView.class);
		target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TypeFacedButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SettingsFragment target = this.target;
		// A second unbind, or one after the first has cleared target, fails fast here instead of
		// nulling fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.layoutFromHours = null;
		target.layoutToHours = null;
		target.lblFromHoursVal = null;
		target.lblToHoursVal = null;
		target.actCustomer = null;
		target.actVehicleType = null;
		target.actZone = null;
		target.actPaymentType = null;
		target.actOrderType = null;
		target.actRequester = null;
		target.btnSave = null;

		// The anonymous listeners hold the fragment, so detaching them stops a view that outlives
		// the fragment from keeping it reachable or calling into it.
		view7f09009d.setOnClickListener(null);
		view7f09009d = null;
		view7f09012e.setOnClickListener(null);
		view7f09012e = null;
	}
}
