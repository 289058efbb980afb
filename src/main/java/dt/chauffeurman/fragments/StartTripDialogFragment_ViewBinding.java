/*
 * Connects the start-trip dialog's text views, layouts, edit text and start button to the
 * fragment's fields by id, and attaches click listeners. The start button forwards to onClick, and
 * the add and deduct buttons forward to onViewClicked. The three clickable views are kept here so
 * unbind can detach their listeners after nulling the fragment's fields. unbind may run only once.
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
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class StartTripDialogFragment_ViewBinding implements Unbinder {
	private StartTripDialogFragment target;

	/**
	 * The add and deduct buttons have no fields on the fragment, so these references are the only
	 * way unbind can reach them.
	 */
	private View view7f09004c;
	private View view7f090060;
	private View view7f090061;

	@UiThread
	public StartTripDialogFragment_ViewBinding(final StartTripDialogFragment target, View source) {
		this.target = target;

		View view;
		target.txtRouteName = Utils.findRequiredViewAsType(source, R.id.txtRouteName, "field 'txtRouteName'", TypeFacedTextView.class);
		target.txtRouteCode = Utils.findRequiredViewAsType(source, R.id.txtRouteCode, "field 'txtRouteCode'", TypeFacedTextView.class);
		target.txtRouteOrigin = Utils.findRequiredViewAsType(source, R.id.txtRouteOrigin, "field 'txtRouteOrigin'", TypeFacedTextView.class);
		target.txtRouteDestination = Utils.findRequiredViewAsType(source, R.id.txtRouteDestination, "field 'txtRouteDestination'", TypeFacedTextView.class);
		target.txtDelayed = Utils.findRequiredViewAsType(source, R.id.txtDelayed, "field 'txtDelayed'", TypeFacedTextView.class);
		target.txtScheduledTime = Utils.findRequiredViewAsType(source, R.id.txtScheduledTime, "field 'txtScheduledTime'", TypeFacedTextView.class);
		// One lookup serves both the btnStart field and its click binding, which is why the
		// description names both.
		view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
		target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", TypeFacedButton.class);
		view7f09004c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mDelayedView = Utils.findRequiredViewAsType(source, R.id.delayedView, "field 'mDelayedView'", LinearLayout.class);
		target.mEdtPaxCount = Utils.findRequiredViewAsType(source, R.id.edtPaxCount, "field 'mEdtPaxCount'", TypeFacedEditText.class);
		target.mPassengerCountLayout = Utils.findRequiredViewAsType(source, R.id.passengerCountLayout, "field 'mPassengerCountLayout'", LinearLayout.class);
		// This button is bound for its click only, so it is looked up without a cast or a field
		// assignment.
		view = Utils.findRequiredView(source, R.id.btnDeductPaxPeople, "method 'onViewClicked'");
		view7f090061 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnAddPaxPeople, "method 'onViewClicked'");
		view7f090060 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		StartTripDialogFragment target = this.target;
		// After the first unbind target is null, so a repeated call throws instead of clearing the
		// fields again.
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
		target.mEdtPaxCount = null;
		target.mPassengerCountLayout = null;

		// The listeners capture the fragment, so removing them stops clicks from reaching a
		// fragment whose view fields are already null.
		view7f09004c.setOnClickListener(null);
		view7f09004c = null;
		view7f090061.setOnClickListener(null);
		view7f090061 = null;
		view7f090060.setOnClickListener(null);
		view7f090060 = null;
	}
}
