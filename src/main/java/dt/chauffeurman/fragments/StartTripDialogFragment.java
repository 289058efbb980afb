/*
 * A dialog that shows one trip's route, schedule and start button, collects a passenger count and
 * hands the trip back to the fragment that opened it. newInstance stores the trip in a static
 * field, so the trip is shared by every instance and must be set before initViewsAndListeners
 * fills the views from it. Pressing start validates the input, calls the target fragment's
 * onActivityResult with the trip and the count, then dismisses. The IStartTripView callbacks show
 * toasts, drive MainActivity's wait dialog, open the stop-point list and post a RefreshTrips
 * event.
 */
package dt.chauffeurman.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.Trips;
import dt.chauffeurman.presenter.StartTripPresenter;
import dt.chauffeurman.view.IStartTripView;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.ocpsoft.prettytime.PrettyTime;

public class StartTripDialogFragment extends BaseDialogFragment implements IStartTripView {

	@Inject
	public StartTripPresenter mPresenter;
	@BindView(R.id.txtRouteName)
	TypeFacedTextView txtRouteName;
	@BindView(R.id.txtRouteCode)
	TypeFacedTextView txtRouteCode;
	@BindView(R.id.txtRouteOrigin)
	TypeFacedTextView txtRouteOrigin;
	@BindView(R.id.txtRouteDestination)
	TypeFacedTextView txtRouteDestination;
	@BindView(R.id.txtDelayed)
	TypeFacedTextView txtDelayed;
	@BindView(R.id.txtScheduledTime)
	TypeFacedTextView txtScheduledTime;
	@BindView(R.id.btnStart)
	TypeFacedButton btnStart;
	@BindView(R.id.delayedView)
	LinearLayout mDelayedView;
	@BindView(R.id.edtPaxCount)
	TypeFacedEditText mEdtPaxCount;
	@BindView(R.id.passengerCountLayout)
	LinearLayout mPassengerCountLayout;

	/**
	 * Static, so the value set by newInstance is shared by all instances; the OnTripStartedSuccess
	 * callbacks also replace or change it.
	 */
	private static Trips selectedTrip;

	/**
	 * The trip is not put into an arguments bundle; it exists only in the static field set here.
	 */
	public static StartTripDialogFragment newInstance(Trips selectedTrip) {
		StartTripDialogFragment.selectedTrip = selectedTrip;
		return new StartTripDialogFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initViewsAndListeners() {
		setInitialValues();
		bindViewWithValues();
	}

	private void bindViewWithValues() {
	}

	/**
	 * When no trip is set, every view keeps its layout default.
	 */
	private void setInitialValues() {

		if (selectedTrip != null) {
			if (!Validate.isEmpty(selectedTrip.RouteName)) {
				txtRouteName.setText(selectedTrip.RouteName);
			} else {
				txtRouteName.setText("");
			}

			if (!Validate.isEmpty(selectedTrip.RouteCode)) {
				txtRouteCode.setText(selectedTrip.RouteCode);
			} else {
				txtRouteCode.setText("");
			}

			// A ScheduleStartTime of zero or less counts as no schedule and clears the delay text.
			// A start three hours in the future shows "Next Trip is 3 hours from now"; a past
			// start shows PrettyTime's relative form, such as "3 hours ago".
			if (selectedTrip.ScheduleStartTime > 0) {
				DateTime startTime = TimeUtils.ToDateTimeFromEpoch(
						selectedTrip.ScheduleStartTime);
				PrettyTime prettyTime = new PrettyTime();
				// If the epoch value cannot be converted to a DateTime, txtDelayed keeps whatever
				// text it had.
				if (startTime != null) {
					if (startTime.isAfterNow()) {
						prettyTime.calculatePreciseDuration(startTime.toDate());
						txtDelayed.setText(String.format("Next Trip is %s", prettyTime.
								format(prettyTime.calculatePreciseDuration(startTime.toDate()))));
					} else {
						txtDelayed.setText(prettyTime.
								format(prettyTime.calculatePreciseDuration(startTime.toDate())));
					}
				}
			} else {
				txtDelayed.setText("");
			}
			if (selectedTrip.ScheduleStartTime > 0) {
				txtScheduledTime.setText(String.format("%s", TimeUtils.
						ToDateTimeString(selectedTrip.ScheduleStartTime)));
			} else {
				txtScheduledTime.setText("");
			}

			// getDelayVisibility() is passed straight to setVisibility, so it has to return one of View's
			// visibility constants.
			mDelayedView.setVisibility(selectedTrip.getDelayVisibility());
			// Hidden for a started trip because validateAllFields asks for a passenger count only
			// when the trip has not started.
			if (selectedTrip.IsTripStarted) {
				mPassengerCountLayout.setVisibility(View.GONE);
			}


			btnStart.setText(selectedTrip.getbtnText());
			btnStart.setVisibility(selectedTrip.getbtnVisibility());
			// getBtnBackGround must return a drawable resource id, because it is resolved through
			// getDrawable.
			btnStart.setBackground(getActivity().getResources().getDrawable(selectedTrip.getBtnBackGround()));


			txtRouteOrigin.setText(selectedTrip.StartingPointName);
			txtRouteDestination.setText(selectedTrip.EndingPointName);
		}

	}


	@Override
	protected void injectFragment(AppComponent appComponent) {
		DaggerActivityComponent.builder()
				.appComponent(appComponent)
				.activityModule(new ActivityModule(this))
				.build()
				.inject(this);
	}

	@Override
	protected StartTripPresenter getPresenter() {
		return mPresenter;
	}

	/**
	 * Also shows success messages. When the fragment is detached no toast is shown, because there
	 * is no activity to show it in.
	 */
	@Override
	public void showErrorMessage(String message) {
		if (getActivity() != null) {
			ToastUtils.showShortMessage(message, getActivity());
		} else {
			return;
		}
	}

	@Override
	public void showProgressDialog() {
		// The host activity must be a MainActivity for this cast to work.
		if (getActivity() == null) {
			return;
		} else {
			((MainActivity) getActivity()).showWaitDialog();
		}
	}

	@Override
	public void showProgressDialog(String message) {
		if (getActivity() == null) {
			return;
		} else {
			((MainActivity) getActivity()).showWaitDialog(message);
		}
	}

	@Override
	public void hideProgressDialog() {
		if (getActivity() == null) {
			return;
		} else {
			((MainActivity) getActivity()).hideWaitDialog();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * A trip that is started but not ended replaces the shared trip and opens its stop-point list.
	 * Any other state shows the stop message. Both paths post RefreshTrips and then dismiss.
	 */
	@Override
	public void OnTripStartedSuccess(Trips trip) {
		if (getActivity() == null) {
			return;
		}
		if (trip.IsTripStarted && !trip.IsTripEnded) {
			showErrorMessage(getString(R.string.message_success_start_trip));
			selectedTrip = trip;
			((MainActivity) getActivity()).replaceFragment(StopPointListFragment.
					newInstance(selectedTrip), true);
		} else {
			showErrorMessage(getString(R.string.message_success_stop_trip));
		}
		EventBus.getDefault().post(new MessageEvent(MessageType.RefreshTrips));

		dismiss();

	}

	/**
	 * A false status takes the start path: it marks the shared trip as started and opens its
	 * stop-point list. A true status only shows the stop message.
	 */
	@Override
	public void OnTripStartedSuccess(boolean status) {
		if (getActivity() == null) {
			return;
		}
		if (!status) {
			showErrorMessage(getString(R.string.message_success_start_trip));
			selectedTrip.IsTripStarted = true;
			((MainActivity) getActivity()).replaceFragment(StopPointListFragment.
					newInstance(selectedTrip), true);
		} else {
			showErrorMessage(getString(R.string.message_success_stop_trip));
		}
		// inform main activity to refresh trips
		EventBus.getDefault().post(new MessageEvent(MessageType.RefreshTrips));

		dismiss();
	}

	@Override
	public int getLayout() {
		return R.layout.dialog_start_trip;
	}

	@OnClick(R.id.btnStart)
	public void onClick(View view) {
		if (getActivity() == null) {
			return;
		}
		// The soft keyboard is hidden first, in case it is still open from the passenger-count
		// field.
		GenUtils.hideSoftKeyboard(getActivity(), view.getWindowToken());

		switch (view.getId()) {
			case R.id.btnStart:
				if (validateAllFields()) {
					Intent data = new Intent();
					data.putExtra("Trip", selectedTrip);
					data.putExtra("PassengerCount", GConvert.ToInt(mEdtPaxCount.getText().toString()));
					// The result is delivered directly through onActivityResult with RESULT_OK, so
					// the caller must have set a target fragment and request code.
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
					dismiss();
				}
				break;
		}

	}

	/**
	 * Passes only when a trip is set and, for a trip not yet started, the passenger count does not
	 * convert to 0. With an unstarted trip, "0" is rejected and "3" passes; a started trip passes
	 * with any count.
	 */
	private boolean validateAllFields() {
		if (selectedTrip == null) {
			showErrorMessage(getString(R.string.message_empty_route));
			return false;
		}
		if (!selectedTrip.IsTripStarted) {
			if (GConvert.ToInt(mEdtPaxCount.getText().toString()) == 0) {
				showErrorMessage(getString(R.string.message_specify_passengers));
				return false;
			}
		}
		return true;
	}

	@OnClick({R.id.btnAddPaxPeople, R.id.btnDeductPaxPeople})
	public void onViewClicked(View view) {
		// The count is read from the current text on every click. Add has no upper bound. Deduct
		// stops at zero: from "2" it writes "1", but from "0" it computes -1 and leaves the text
		// unchanged.
		int count = GConvert.ToInt(mEdtPaxCount.getText().toString());
		switch (view.getId()) {
			case R.id.btnAddPaxPeople:
				count++;
				mEdtPaxCount.setText(String.valueOf(count));
				break;
			case R.id.btnDeductPaxPeople:
				count--;
				if (count >= 0) {
					mEdtPaxCount.setText(String.valueOf(count));
				}
				break;
		}
	}
}
