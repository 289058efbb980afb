/*
 * Shows a list of order history records for a chosen date-time range and keeps that list current.
 * At setup the range defaults to yesterday at the current minute through now, and the two buttons
 * display both ends. The presenter is asked for orders between fromTime and toTime on resume, then
 * every 60 seconds, on swipe, on a RefreshTrips event and after each new pick. Picking a bound
 * opens a date dialog and then a time dialog; they share the picked day through year, monthOfYear
 * and dayOfMonth, and share which bound is being picked through DateTimePickerType. The presenter
 * answers through populateOrders, which refills the shared orderHistories list that backs the
 * adapter.
 */
package dt.chauffeurman.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.JobHistoryListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.OrderHistory;
import dt.chauffeurman.presenter.JobHistoryListPresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.IJobHistoryView;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class JobHistoryListFragment extends BaseFragment
		implements IJobHistoryView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

	@BindView(R.id.swipeRefresh)
	SwipeRefreshLayout swipeRefresh;

	@BindView(R.id.listView)
	RecyclerView listView;

	@BindView(R.id.txtEmptyList)
	TypeFacedTextView txtEmptyList;

	@BindView(R.id.fromDateButton)
	TypeFacedButton fromDateButton;

	@BindView(R.id.toDateButton)
	TypeFacedButton toDateButton;

	/**
	 * Built lazily by setListAdapter and dropped in onStop, so the first result after a restart
	 * attaches a fresh adapter to the list.
	 */
	public JobHistoryListAdapter mAdapter;

	/**
	 * One list instance is handed to the adapter, and populateOrders clears and refills it in
	 * place so notifyDataSetChanged sees the new rows.
	 */
	public List<OrderHistory> orderHistories = new ArrayList<>();

	@Inject
	JobHistoryListPresenter mPresenter;

	/**
	 * Posts UpdateRunnable back to the looper of the thread that constructed the fragment.
	 */
	Handler handler = new Handler();
	Runnable UpdateRunnable = new Runnable() {
		public void run() {
			getPresenter().getJobHistory(fromTime, toTime);
			// Reposts itself, so each run both fetches and schedules the next fetch 60,000 ms
			// later; only removeCallbacks in stopFetchingData ends the loop.
			handler.postDelayed(this, 60 * 1000);
		}
	};

	/**
	 * Required empty public constructor
	 */
	public JobHistoryListFragment() {

	}

	public static JobHistoryListFragment newInstance() {
		JobHistoryListFragment fragment = new JobHistoryListFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(true);
		// Registered from create to destroy so onEvent can receive RefreshTrips; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initViewsAndListeners() {
		// Seeds fromTime and toTime, which every fetch path passes to the presenter.
		bindViewWithValues();
		initEvents();
		listView.setLayoutManager(new LinearLayoutManager(getActivity()));
		((MainActivity) getActivity()).setTitle("Job History");
	}

	private void initEvents() {
		swipeRefresh.setOnRefreshListener(() -> {
			// hideProgressDialog also stops the swipe spinner and closes MainActivity's wait
			// dialog before the new fetch starts.
			hideProgressDialog();
			getPresenter().getJobHistory(fromTime, toTime);
		});
	}

	/**
	 * Range bounds sent to the presenter; a button handler sets its bound to null, and onDateSet
	 * sets it again.
	 */
	DateTime fromTime;
	DateTime toTime;

	private void bindViewWithValues() {
		fromDateButton.setText(getDateTimeUsingCalendar(-1, 1));
		toDateButton.setText(getDateTimeUsingCalendar(0, 2));
	}

	/**
	 * Returns the current moment shifted by dateOffset days, formatted as "dd-MM-yyyy hh.mm aa".
	 * It also stores that same minute as fromTime when type is 1, or as toTime when type is 2; any
	 * other type only formats. For example, at 14:05 with offset -1 the text shows yesterday's
	 * date with "02.05 PM", and fromTime becomes yesterday at 14:05.
	 */
	public String getDateTimeUsingCalendar(int dateOffset, int type) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, dateOffset);
		Date date = cal.getTime();

		DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh.mm aa", Locale.ENGLISH);
		String strDate = dateFormat.format(date);
		if (type == 1) {
			// Calendar months count from 0 and Joda months from 1, hence the +1: March is 2 in the
			// Calendar and 3 in the DateTime. Seconds are dropped.
			fromTime = new DateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));

		}
		else if (type == 2) {
			toTime = new DateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
		}
		return strDate;

	}

	private void startFetchingData() {
		// Removes any pending post first, so calling start twice does not leave two self-reposting
		// loops running.
		stopFetchingData();
		// Runs synchronously, so the first fetch happens immediately and the next one is
		// scheduled.
		UpdateRunnable.run();
	}

	private void stopFetchingData() {
		handler.removeCallbacks(UpdateRunnable);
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
	public int getFragmentLayout() {
		return R.layout.fragment_job_history_list;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// With the adapter null, setListAdapter builds and attaches a new one on the next result.
		mAdapter = null;
	}

	@Override
	protected JobHistoryListPresenter getPresenter() {
		return mPresenter;
	}

	@Override
	public void showErrorMessage(String message) {
		if (getActivity() == null) return;

		ToastUtils.showShortMessage(message, getActivity());
	}

	@Override
	public void showProgressDialog() {
		if (getActivity() == null) return;

		((MainActivity) getActivity()).showWaitDialog();
	}

	@Override
	public void showProgressDialog(String message) {
		if (getActivity() == null) return;
		((MainActivity) getActivity()).showWaitDialog();
	}

	@Override
	public void hideProgressDialog() {
		if (getActivity() == null) return;

		// Hiding progress also resets the pull-to-refresh indicator.
		swipeRefresh.setRefreshing(false);
		((MainActivity) getActivity()).hideWaitDialog();
	}

	@Override
	public void onResume() {
		super.onResume();
		startFetchingData();
	}

	@Override
	public void onPause() {
		// Stops the minute loop while the fragment is paused; onResume restarts it with an
		// immediate fetch.
		stopFetchingData();
		super.onPause();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent event) {

		// Ignored when the fragment is not resumed, because the loop is stopped then and onResume
		// fetches anyway.
		if (event.type == MessageType.RefreshTrips && isResumed()) {
			startFetchingData();
		}
	}

	@OnClick(R.id.fromDateButton)
	public void fromDateButton() {
		// Cleared while the pickers are open; onDateSet sets it again to midnight of the chosen
		// day.
		fromTime = null;
		// A value of 1 marks the from bound and 2 marks the to bound, for both pickers and their
		// callbacks.
		DateTimePickerType = 1;
		showDatePicker();
	}

	@OnClick(R.id.toDateButton)
	public void toDateButton() {
		toTime = null;
		DateTimePickerType = 2;
		showDatePicker();
	}

	/**
	 * The day chosen in the date picker, held until onTimeSet combines it with the hour and
	 * minute; monthOfYear keeps the 0-based value it was delivered with.
	 */
	int year;
	int monthOfYear;
	int dayOfMonth;
	int DateTimePickerType = 1;

	public void showDatePicker() {
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// Days after today cannot be picked.
		datePickerDialog.setMaxDate(Calendar.getInstance());
		datePickerDialog.autoDismiss(true);
		datePickerDialog.setTitle(DateTimePickerType == 1 ? "From ORDER_ID" : "To ORDER_ID");
		datePickerDialog.setAccentColor(getResources().getColor(R.color.colorAccent));
		datePickerDialog.show(getFragmentManager(), "");
	}

	public void showTimePicker() {
		Calendar calendar = Calendar.getInstance();
		TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
		timePickerDialog.setTitle(DateTimePickerType == 1 ? "From Time" : "To Time");
		// onDateSet, the caller here, sets this bound just before opening this dialog, so it is
		// not null at this point.
		DateTime time = DateTimePickerType == 1 ? fromTime : toTime;
		// For a to bound that falls on today, the time is capped at the next whole hour: at 14:20
		// the latest pickable time is 15:00.
		if (DateTimePickerType == 2 && DateUtils.isToday(time.getMillis()))
			timePickerDialog.setMaxTime(calendar.get(Calendar.HOUR_OF_DAY) + 1, 0, 0);
		timePickerDialog.setAccentColor(getResources().getColor(R.color.colorAccent));
		timePickerDialog.show(getFragmentManager(), "");
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		// Stored for onTimeSet, which builds the final bound from these fields.
		this.year = year;
		this.monthOfYear = monthOfYear;
		this.dayOfMonth = dayOfMonth;
		if (DateTimePickerType == 1) {
			// Midnight placeholder, so that showTimePicker reads a non-null bound and can test
			// whether it is today.
			fromTime = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0);
		}
		else if (DateTimePickerType == 2) {
			toTime = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0);
		}
		// Opens the time dialog straight away; the fetch happens only once a time is set.
		showTimePicker();
	}

	@Override
	public void populateOrders(List<OrderHistory> orderHistories) {
		if (getActivity() == null) return;
		// A null result leaves the current rows and visibility untouched, while an empty one shows
		// the empty-list text.
		if (orderHistories == null) return;

		// Cleared in place rather than replaced, because the adapter holds this same list.
		this.orderHistories.clear();

		if (!Validate.isEmpty(orderHistories)) {
			this.orderHistories.addAll(orderHistories);
			listView.setVisibility(View.VISIBLE);
			txtEmptyList.setVisibility(View.GONE);
		}
		else {
			listView.setVisibility(View.GONE);
			txtEmptyList.setVisibility(View.VISIBLE);
		}

		setListAdapter();
	}

	private void setListAdapter() {
		// The first result, or the first after onStop, builds the adapter around the shared list;
		// later results only notify it.
		if (mAdapter == null) {
			mAdapter = new JobHistoryListAdapter(orderHistories, getActivity());
			listView.setAdapter(mAdapter);
		}
		else {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
		if (DateTimePickerType == 1) {
			// Combines the stored day with the chosen hour and minute; the seconds argument is not
			// used.
			fromTime = new DateTime(year, monthOfYear + 1, dayOfMonth, hourOfDay, minute);
			fromDateButton.setText(Constants.dateFmtPattern.print(fromTime));
		}
		else if (DateTimePickerType == 2) {
			toTime = new DateTime(year, monthOfYear + 1, dayOfMonth, hourOfDay, minute);
			toDateButton.setText(Constants.dateFmtPattern.print(toTime));
		}
		// Fetches as soon as either bound changes, using whatever the other bound currently holds;
		// UpdateRunnable reads the same fields, so the minute loop also uses the new range.
		getPresenter().getJobHistory(fromTime, toTime);
	}
}
