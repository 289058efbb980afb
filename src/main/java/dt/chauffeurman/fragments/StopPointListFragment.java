/*
 * Shows a trip's stop points to a driver: the first unprocessed stop as the current stop with its
 * arrival, departure and skip controls, the stop before it as the previous stop, and the remaining
 * unprocessed stops in a scrolling list. While the fragment is resumed, a handler asks the
 * injected presenter for the trip's stops every 30 seconds. The presenter answers through
 * fillStopPointList, which picks the current and previous stops again, rebuilds the future list
 * and refreshes the adapter. Typed counts and the plus and minus buttons write passenger numbers
 * straight into the current stop object. Arrive, Depart and Skip send a status change through the
 * presenter, which reports back through OnStopPointStatusChangeSuccess.
 */
package dt.chauffeurman.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.StopPointListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.StopPoints;
import dt.chauffeurman.model.Trips;
import dt.chauffeurman.presenter.StopPointListPresenter;
import dt.chauffeurman.enums.Operation;
import dt.chauffeurman.view.IStopPointListView;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class StopPointListFragment extends BaseFragment implements IStopPointListView {

    @BindView(R.id.layoutPreviousStop)
    RelativeLayout layoutPreviousStop;
    @BindView(R.id.txtStopPointName)
    TypeFacedTextView txtStopPointName;
    @BindView(R.id.txtDifferenceInTime)
    TypeFacedTextView txtDifferenceInTime;

    @BindView(R.id.edtPeopleInCount)
    TypeFacedEditText edtPeopleInCount;
    @BindView(R.id.layoutPeopleCount)
    LinearLayout layoutPeopleCount;
    @BindView(R.id.btnArrived)
    TypeFacedButton btnArrive;
    @BindView(R.id.btnDepart)
    TypeFacedButton btnDepart;
    @BindView(R.id.edtPeopleOutCount)
    TypeFacedEditText edtPeopleOutCount;
    @BindView(R.id.layoutCurrentStop)
    RelativeLayout layoutCurrentStop;
    @BindView(R.id.txtPreviousStopPointName)
    TypeFacedTextView txtPreviousStopPointName;

    @BindView(R.id.txtScheduledArrivalForCurrentStop)
    TypeFacedTextView txtScheduledArrivalForCurrentStop;
    @BindView(R.id.txtActualArrival)
    TypeFacedTextView txtActualArrival;
    @BindView(R.id.btnSkip)
    TypeFacedButton btnSkip;
    @BindView(R.id.layoutCurrentStopStatus)
    LinearLayout layoutCurrentStopStatus;
    @BindView(R.id.layoutPeopleLabel)
    LinearLayout layoutPeopleLabel;
    @BindView(R.id.txtRouteName)
    TypeFacedTextView txtRouteName;

    @Inject
    StopPointListPresenter mPresenter;

    /**
     * Static, so every instance of this fragment shares one trip, and the most recent newInstance
     * call decides it for all of them; it is also not stored in the fragment arguments or saved
     * state.
     */
    private static Trips selectedTrip;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Full stop list from the latest presenter response, in the order received; it is cleared and
     * refilled on every fill.
     */
    public List<StopPoints> stopPointArrayList = new ArrayList<>();
    /**
     * Current stop. The text watchers and click handlers write passenger counts directly into this
     * object, so edits live on it until the next fill replaces it with a new element.
     */
    private StopPoints activeStopPoint;
    private StopPoints previousStopPoint;
    public StopPointListAdapter mAdapter;
    /**
     * The same list object is handed to the adapter and is refilled in place, so the adapter keeps
     * seeing fresh contents without being recreated.
     */
    List<StopPoints> futureStopPoints = new ArrayList<StopPoints>();


    public StopPointListFragment() {
    }

    /**
     * The trip is not placed in the fragment arguments; it goes only into the shared static field.
     */
    public static StopPointListFragment newInstance(Trips leg) {
        StopPointListFragment fragment = new StopPointListFragment();
        selectedTrip = leg;
        return fragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_stop_point_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Sets the route label, then wires listeners; the activity title is set only when a trip
     * exists, and the cast assumes the host is MainActivity.
     */
    @Override
    protected void initViewsAndListeners() {
        setInitialValues();
        bindViewWithValues();
        initEvents();

        if (selectedTrip != null) {
            ((MainActivity) getActivity()).setTitle(selectedTrip.RouteName);
        }
    }

    private void setInitialValues() {
        if (selectedTrip != null && !Validate.isEmpty(selectedTrip.RouteName)) {
            txtRouteName.setText(selectedTrip.RouteName);
        }
    }

    private void initEvents() {
        // Pull to refresh restarts the polling loop, so the next automatic fetch comes 30 seconds
        // after the pull rather than on the old schedule.
        swipeRefresh.setOnRefreshListener(() -> {
            startFetchingData();
        });
        edtPeopleOutCount.setSelectAllOnFocus(true);
        edtPeopleInCount.setSelectAllOnFocus(true);

        edtPeopleInCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Each keystroke parses the whole field into the current stop's count, so the
                // object always matches the field while a current stop exists.
                if(activeStopPoint != null)
                    activeStopPoint.PeopleInCount = GConvert.ToInt(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtPeopleOutCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if(activeStopPoint != null)
                    activeStopPoint.PeopleOutCount = GConvert.ToInt(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The second argument is true only until the first fill creates the adapter, so the presenter
     * can tell the first load of this fragment instance from the periodic reloads.
     */
    private void getStopPoints() {
        if (selectedTrip != null) {
            getPresenter().GetScheduleTripStopTransactions(selectedTrip, mAdapter == null);
        }
    }

    @Override
    protected void injectFragment(AppComponent applicationComponent) {
        DaggerActivityComponent.builder()
                .appComponent(applicationComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected StopPointListPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Also used for success messages; it returns without showing anything when the fragment is not
     * attached to an activity.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showShortMessage(errorMessage, getActivity());
    }


    @Override
    public void OnTripStopSuccess() {

    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void showProgressDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).showWaitDialog(message);
    }

    @Override
    public void closeFragment() {
        ((MainActivity) getActivity()).onBackPressed();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        // Ends the pull-to-refresh spinner together with the wait dialog, so a pull gesture's
        // indicator stops when the presenter finishes loading.
        swipeRefresh.setRefreshing(false);
        ((MainActivity) getActivity()).hideWaitDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only between onResume and onPause; onPause removes any pending run before
        // the fragment pauses.
        startFetchingData();
    }

    @Override
    public void onPause() {
        stopFetchingData();
        super.onPause();
    }

    /**
     * Created with the looper of the thread that constructs the fragment, so every scheduled fetch
     * runs on that thread.
     */
    Handler handler = new Handler();
    //runnable must be as field variable
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            getStopPoints();
            handler.postDelayed(UpdateRunnable, 30 * 1000);//keep calling in every 30 sec
        }
    };

    /**
     * Removing pending runs first keeps a single chain; without it, a refresh while resumed would
     * start a second loop and double the fetch rate. The first fetch runs at once on the calling
     * thread.
     */
    private void startFetchingData() {
        stopFetchingData();
        UpdateRunnable.run();// start calling
    }

    private void stopFetchingData() {
        handler.removeCallbacks(UpdateRunnable);
    }

    /**
     * A null list is ignored and leaves the old screen as it is. An empty list hides both stop
     * panels and empties the future list, and the adapter observer then shows the empty text.
     */
    @Override
    public void fillStopPointList(List<StopPoints> stopPoints) {
        if (getActivity() == null) {
            return;
        }

        if (stopPoints == null) {
            return;
        }

        stopPointArrayList.clear();
        futureStopPoints.clear();

        if (!Validate.isEmpty(stopPoints)) {
            stopPointArrayList.addAll(stopPoints);
            // Must run before the future list is built, because that list leaves out the stop
            // chosen here by matching GeofenceUno.
            getCurrentAndPreviousStopPoints();
            futureStopPoints.addAll(getFutureStopPoints());
        } else {
            layoutCurrentStop.setVisibility(View.GONE);
            layoutPreviousStop.setVisibility(View.GONE);
        }

        setListAdapter();
    }

    /**
     * Resetting both fields to 0 also resets the current stop's counts through the text watchers;
     * the success text goes out through the same toast path as errors.
     */
    @Override
    public void OnStopPointStatusChangeSuccess() {
        if (getActivity() == null) {
            return;
        }

        edtPeopleOutCount.setText(String.valueOf(0));
        edtPeopleInCount.setText(String.valueOf(0));
        showErrorMessage(getString(R.string.message_success_stop_point_status_update));
    }

    private void setCurrentAndPreviousStops() {
        // Skip is hidden up front and shown again only for a stop not yet entered that is not the
        // last stop.
        btnSkip.setVisibility(View.GONE);
        if (activeStopPoint != null) {
            layoutCurrentStop.setVisibility(View.VISIBLE);
            // Zero or negative times count as not set; INVISIBLE rather than GONE keeps the row's
            // spacing.
            if (activeStopPoint.StopScheduleArrivalTime > 0) {
                txtScheduledArrivalForCurrentStop.setVisibility(View.VISIBLE);
                txtScheduledArrivalForCurrentStop.setText(String.format("ST : %s", TimeUtils.ToTimeString(activeStopPoint.StopScheduleArrivalTime)));
            } else {
                txtScheduledArrivalForCurrentStop.setVisibility(View.INVISIBLE);
                txtScheduledArrivalForCurrentStop.setText("");
            }
            if (activeStopPoint.StopManualArrivalTime > 0) {
                txtActualArrival.setVisibility(View.VISIBLE);
                txtActualArrival.setText(String.format("AT : %s", TimeUtils.ToTimeString(activeStopPoint.StopManualArrivalTime)));
            } else {
                txtActualArrival.setVisibility(View.INVISIBLE);
                txtActualArrival.setText("");
            }
            txtStopPointName.setText(activeStopPoint.GeofenceName);

            txtDifferenceInTime.setVisibility(View.GONE);
            txtDifferenceInTime.setText("");

            if (activeStopPoint.StopScheduleArrivalTime > 0) {
                DateTime scheduleTime = TimeUtils.ToDateTimeFromEpoch(activeStopPoint.StopScheduleArrivalTime) ;
                if (scheduleTime != null) {
                    // Defaults to now, so before a manual arrival is recorded the difference grows
                    // with each 30 second refresh.
                    DateTime actualArrivalTime = new DateTime();
                    if (activeStopPoint.StopManualArrivalTime > 0) {
                        actualArrivalTime = TimeUtils.ToDateTimeFromEpoch(activeStopPoint.StopManualArrivalTime);
                    }
                    int differenceInSeconds = Seconds.secondsBetween(scheduleTime, actualArrivalTime).getSeconds();
                    // Integer division truncates toward zero: 299 seconds late gives 4 minutes and
                    // a green badge, 300 seconds gives 5 and red, and 90 seconds early gives -1
                    // and stays green.
                    int differenceInMinutes = (differenceInSeconds / 60);

                    txtDifferenceInTime.setVisibility(View.VISIBLE);
                    txtDifferenceInTime.setText(String.format("DF : %s Min", String.valueOf(differenceInMinutes)));
                    txtDifferenceInTime.setBackground(differenceInMinutes >= 5 ? getResources().getDrawable(R.drawable.status_red_grey) : getResources().getDrawable(R.drawable.status_green_grey));
                }
            }

            // Before entry only Arrive (plus Skip for non-last stops) is offered; after entry only
            // Depart and the passenger counters are offered.
            if (!activeStopPoint.IsGeofenceEntered) {
                // initially only eligible is arrive. Set button visibilities accordingly
                btnArrive.setVisibility(View.VISIBLE);
                btnDepart.setVisibility(View.GONE);
                if(!activeStopPoint.IsLastStopPoint)
                    btnSkip.setVisibility(View.VISIBLE);
                layoutPeopleCount.setVisibility(View.GONE);
                layoutPeopleLabel.setVisibility(View.GONE);
            } else {
                btnArrive.setVisibility(View.GONE);
                btnDepart.setVisibility(View.VISIBLE);
                btnSkip.setVisibility(View.GONE);
                layoutPeopleCount.setVisibility(View.VISIBLE);
                layoutPeopleLabel.setVisibility(View.VISIBLE);
            }
        } else {
            layoutCurrentStop.setVisibility(View.GONE);
        }
        // Previous stop is the list element right before the current one, whatever its processed
        // state.
        if (previousStopPoint != null) {
            layoutPreviousStop.setVisibility(View.VISIBLE);
            if (!Validate.isEmpty(previousStopPoint.GeofenceName)) {
                txtPreviousStopPointName.setText(previousStopPoint.GeofenceName);
            } else {
                txtPreviousStopPointName.setText("");
            }


        } else {
            layoutPreviousStop.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is built once per fragment instance around futureStopPoints. Its observer
     * switches between the list and the empty text on each notifyDataSetChanged. A new
     * RecyclerView after view recreation has no adapter, so the adapter and a layout manager are
     * attached again.
     */
    private void setListAdapter() {
        if (mAdapter == null) {
            mAdapter = new StopPointListAdapter(futureStopPoints, getActivity());
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (mAdapter.getItemCount() < 1) {
                        listView.setVisibility(View.GONE);
                        txtEmptyList.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        txtEmptyList.setVisibility(View.GONE);
                    }
                }
            });
        }
        if (listView.getAdapter() != mAdapter) {
            listView.setAdapter(mAdapter);
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void bindViewWithValues() {
    }

    /**
     * Setting the text fires the watchers, which parse the same value back into the current stop.
     */
    private void bindPeopleCountViewWithValues() {
        if (activeStopPoint != null) {
            edtPeopleInCount.setText(String.valueOf(activeStopPoint.PeopleInCount));
            edtPeopleOutCount.setText(String.valueOf(activeStopPoint.PeopleOutCount));
        }
    }

    /**
     * Keeps unprocessed stops in list order, leaving out the current one. Example: A processed, B
     * and C not, current B, result [C].
     */
    private List<StopPoints> getFutureStopPoints() {
        List<StopPoints> listFromCurrentPosition = new ArrayList<StopPoints>();
        for (int counter = 0; counter < stopPointArrayList.size(); counter++) {
            StopPoints stopPoint = stopPointArrayList.get(counter);
            if (!stopPoint.IsGeofenceProcessed) {
                if (activeStopPoint == null || activeStopPoint.GeofenceUno != stopPoint.GeofenceUno) {
                    listFromCurrentPosition.add(stopPoint);
                }
            }
        }
        return listFromCurrentPosition;
    }

    /**
     * Picks the first unprocessed stop as current and the element just before it as previous; a
     * current stop at index 0 has no previous. Example: A and B processed, C not, so current is C
     * and previous is B. Reads index 0 below, so it needs a non-empty list, which
     * fillStopPointList ensures.
     */
    private void getCurrentAndPreviousStopPoints() {
        activeStopPoint = null;
        previousStopPoint = null;
        boolean isParamStopPointIsCurrentStopPoint = false;
        for (int counter = 0; counter < stopPointArrayList.size(); counter++) {
            StopPoints stopPoint = stopPointArrayList.get(counter);
            if (!stopPoint.IsGeofenceProcessed) {
                activeStopPoint = stopPoint;
                isParamStopPointIsCurrentStopPoint = true;
                if (counter > 0) {
                    previousStopPoint = stopPointArrayList.get(counter - 1);
                }
                break;
            }
        }

        if (!isParamStopPointIsCurrentStopPoint) // all stop points of the trip are completed
        {
            if (!stopPointArrayList.get(0).IsGeofenceProcessed) // the stop point is going to be the first stop of this trip
            {
                activeStopPoint = stopPointArrayList.get(0);
            }
        }
        setCurrentAndPreviousStops();
    }

    /**
     * Nothing is sent until the trip is started. Arrive sends now as the arrival time, Depart
     * sends now as the departure time with counts parsed from the fields, and Skip sends the skip
     * flag with zero counts. The keyboard is hidden only when a request was made.
     */
    private void updateStopPointStatus(Operation.StopPoint operation) {
        if (!selectedTrip.IsTripStarted) {
            showErrorMessage("Kindly start the trip");
            return;
        }

        if (operation == Operation.StopPoint.Arrive) // Arrived at stop point
        {
            getPresenter().InsUpdScheduleTripStopTransactions(new DateTime(), null, false, 0, 0, activeStopPoint, selectedTrip);
        } else if (operation == Operation.StopPoint.Departure) // departed the stop Point
        {
            getPresenter().InsUpdScheduleTripStopTransactions(null, new DateTime(), false, GConvert.ToInt(edtPeopleInCount.getText().toString()), GConvert.ToInt(edtPeopleOutCount.getText().toString()), activeStopPoint, selectedTrip);
        } else if (operation == Operation.StopPoint.Skip) // skipped the stop Point
        {
            getPresenter().InsUpdScheduleTripStopTransactions(null, null, true, 0, 0, activeStopPoint, selectedTrip);
        }
        GenUtils.hideSoftKeyboard(getActivity());
    }

    /**
     * Copies the on-screen counts into the current stop first, so plus and minus work from what is
     * shown: a field showing 3 becomes 4 after plus. Minus stops at zero.
     */
    @OnClick({R.id.btnAddInPeople, R.id.btnDeductInPeople, R.id.btnArrived, R.id.btnDepart, R.id.btnAddOutPeople, R.id.btnDeductOutPeople, R.id.btnSkip})
    public void onViewClicked(View view) {
        int peopleInCount = GConvert.ToInt(edtPeopleInCount.getText().toString());
        int peopleOutCount = GConvert.ToInt(edtPeopleOutCount.getText().toString());

        if (this.activeStopPoint != null) {
            this.activeStopPoint.PeopleInCount = peopleInCount;
            this.activeStopPoint.PeopleOutCount = peopleOutCount;
        }

        switch (view.getId()) {
            case R.id.btnAddInPeople:
                if (this.activeStopPoint != null) {
                    this.activeStopPoint.PeopleInCount = this.activeStopPoint.PeopleInCount + 1;
                }
                bindPeopleCountViewWithValues();
                break;
            case R.id.btnDeductInPeople:
                if (this.activeStopPoint != null && activeStopPoint.PeopleInCount > 0) {
                    this.activeStopPoint.PeopleInCount = this.activeStopPoint.PeopleInCount - 1;
                }
                bindPeopleCountViewWithValues();
                break;
            case R.id.btnArrived:
                updateStopPointStatus(Operation.StopPoint.Arrive);
                break;
            case R.id.btnDepart:
                updateStopPointStatus(Operation.StopPoint.Departure);
                break;
            case R.id.btnAddOutPeople:
                if (this.activeStopPoint != null) {
                    this.activeStopPoint.PeopleOutCount = this.activeStopPoint.PeopleOutCount + 1;
                }
                bindPeopleCountViewWithValues();
                break;
            case R.id.btnDeductOutPeople:
                if (this.activeStopPoint != null && activeStopPoint.PeopleOutCount > 0) {
                    this.activeStopPoint.PeopleOutCount = this.activeStopPoint.PeopleOutCount - 1;
                }
                bindPeopleCountViewWithValues();
                break;
            case R.id.btnSkip:
                updateStopPointStatus(Operation.StopPoint.Skip);
                break;
            default:
                break;
        }
    }



}
