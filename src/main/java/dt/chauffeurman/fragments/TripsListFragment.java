/*
 * Lists the driver's scheduled trips in a RecyclerView with pull-to-refresh. It reloads them on
 * resume, then every 60 seconds through a self-posting Handler runnable, and again on RefreshTrips
 * events while resumed. fillRouteList copies results into tripsArrayList, the list instance the
 * adapter holds, and switches between the list and the empty-list text.
 * showStartStopDialogFragment opens a StartTripDialogFragment targeted at this fragment; its
 * result in onActivityResult passes the trip and passenger count to StartStopTrip. onTripStart
 * opens StopPointListFragment for a trip that is started but not ended. The host must be a
 * MainActivity.
 */
package dt.chauffeurman.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.TripsListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.Trips;
import dt.chauffeurman.presenter.TripsListPresenter;
import dt.chauffeurman.view.IRouteListView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripsListFragment extends BaseFragment implements IRouteListView {

	/**
	 * Request code that ties the start/stop dialog's result back to onActivityResult.
	 */
	private final static int STARTSTOP_FRAGMENT = 1001;

	@BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
	@BindView(R.id.listView) RecyclerView listView;
	@BindView(R.id.txtEmptyList) TypeFacedTextView txtEmptyList;

	public static TripsListFragment newInstance() {
		return new TripsListFragment();
	}

	@Inject TripsListPresenter mPresenter;
	public List<Trips> tripsArrayList=new ArrayList<>();
	public  TripsListAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Registered for the fragment's whole life until onDestroy, so events also arrive while
		// paused; onEvent filters them with isResumed().
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initViewsAndListeners() {
		bindViewWithValues();
		initEvents();
		listView.setLayoutManager(new LinearLayoutManager(getActivity()));
		((MainActivity)getActivity()).setTitle("TRIPS");
	}

	private void initEvents(){
		// hideProgressDialog clears both the swipe spinner and the host's wait dialog before the
		// reload starts.
		swipeRefresh.setOnRefreshListener(() -> {
			hideProgressDialog();
			getPresenter().GetScheduleTripForDriver();
		});
	}

	/**
	 * The no-argument Handler is bound to the Looper of the thread that constructs the fragment.
	 */
	Handler handler = new Handler();
	// Reloads the scheduled trips and reschedules itself every minute.
	Runnable UpdateRunnable = new Runnable() {
		@Override public void run() {
			getPresenter().GetScheduleTripForDriver();
			// Re-posting itself every 60000 ms (60 s) keeps the poll going until stopFetchingData
			// removes it.
			handler.postDelayed(this, 60000);
		}
	};

	private void startFetchingData() {
		// Removing any pending run first keeps at most one chain alive. Without it, onResume
		// followed by a RefreshTrips event would double the poll rate.
		stopFetchingData();
		// Calling run() directly loads immediately; the next load follows 60 s later.
		UpdateRunnable.run();
	}

	private void stopFetchingData() {
		handler.removeCallbacks(UpdateRunnable);
	}

	@Override
	protected void injectFragment(AppComponent injectComponent) {
		DaggerActivityComponent.builder().appComponent(injectComponent)
				.activityModule(new ActivityModule(this)).build().inject(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Dropping the adapter makes the next fillRouteList create a new one and set it on
		// listView.
		mAdapter = null;
	}

	@Override
	protected TripsListPresenter getPresenter() {
		return mPresenter;
	}

	@Override
	public void showErrorMessage(String message) {
		if(getActivity() == null) return;
		ToastUtils.showShortMessage(message, getActivity());
	}

	@Override
	public void showProgressDialog() {
		if(getActivity() == null) return;
		((MainActivity)getActivity()).showWaitDialog();
	}

	@Override
	public void showProgressDialog(String message) {
		// The message is not passed on; this shows the same dialog as the no-argument form.
		if(getActivity() == null) return;
		((MainActivity)getActivity()).showWaitDialog();
	}

	@Override
	public void hideProgressDialog() {
		if(getActivity() == null) return;
		// Any completed load stops the pull-to-refresh spinner as well as the wait dialog.
		swipeRefresh.setRefreshing(false);
		((MainActivity)getActivity()).hideWaitDialog();

	}

	@Override
	public int getFragmentLayout() {
		return R.layout.fragment_trips_list;
	}

	@Override
	public void onResume() {
		super.onResume();
		startFetchingData();
	}

	@Override
	public void onPause() {
		// Stopped before super.onPause, so no reload is posted while paused.
		stopFetchingData();
		super.onPause();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent event) {
		// Events that arrive while not resumed are ignored; onResume restarts fetching anyway.
		if (event.type == MessageType.RefreshTrips && isResumed()) {
			startFetchingData();
		}
	}

	@Override
	public void fillRouteList(List<Trips> listScheduleTrip) {
		if(getActivity() == null)
			return;
		// A null result keeps the current rows, whereas an empty list shows the empty-list text.
		if(listScheduleTrip == null)
			return;

		// The same list instance is refilled, so the existing adapter sees the new content after
		// notifyDataSetChanged.
		tripsArrayList.clear();
		if(!Validate.isEmpty(listScheduleTrip)){
			tripsArrayList.addAll(listScheduleTrip);
			listView.setVisibility(View.VISIBLE);
			txtEmptyList.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			txtEmptyList.setVisibility(View.VISIBLE);
		}
		
		setListAdapter();
	}

	@Override
	public void onTripStart(Trips route) {
		// Only a trip that is started and not yet ended shows the success message and opens its
		// stop points.
		if(getActivity() != null && route != null && route.IsTripStarted && !route.IsTripEnded){
			showErrorMessage(getString(R.string.message_success_start_trip));
			((MainActivity)getActivity()).replaceFragment(StopPointListFragment.newInstance(route), true);
		}
	}

	public void showStartStopDialogFragment(Trips route) {
		StartTripDialogFragment mStartTripDialogFragment = StartTripDialogFragment.newInstance(route);
		mStartTripDialogFragment.setTargetFragment(this, STARTSTOP_FRAGMENT);
		// The host context is cast to FragmentActivity to reach its support fragment manager.
		mStartTripDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK result for request 1001 is handled. It reads the "Trip" parcelable and
		// "PassengerCount", which defaults to 0 when absent.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == STARTSTOP_FRAGMENT) {
				Trips route = data.getParcelableExtra("Trip");
				int passengerCount = data.getIntExtra("PassengerCount", 0);
				mPresenter.StartStopTrip(route, passengerCount);
			}
		}
	}

	private void setListAdapter() {
		// The adapter is created lazily, on the first fill or the first fill after onStop.
		if(this.mAdapter == null){
			this.mAdapter = new TripsListAdapter(tripsArrayList, getActivity(), this);
			listView.setAdapter(mAdapter);
		}else {
			mAdapter.notifyDataSetChanged();
		}
	}

	private void bindViewWithValues() {

	}
}
