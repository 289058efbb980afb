/*
 * Lists the user's vehicles and lets the user switch between status groups, search, and refresh.
 * Data arrives either from App.gblListAdapterDataSet when App.isVehiclesLoaded is already set, or
 * through setAllVehicleList; in both cases the presenter splits the full list into five status
 * lists, the counts go to the bottom bar, and the full list is shown. Bottom bar items, five
 * buttons and a swipe gesture pick or reload a list, and while the fragment is resumed a handler
 * reloads every minute. One adapter is kept for the fragment's lifetime, and its list,
 * listAdapterDataSet, is refilled in place.
 */
package dt.chauffeurman.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.adapter.VehicleRecyclerViewListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.enums.VehicleStatus;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.presenter.HomeFragmentPresenter;
import dt.chauffeurman.utils.BottomBar;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.IHomeFragmentView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment implements IHomeFragmentView, MenuItemCompat.OnActionExpandListener {
    @BindView(R.id.swipeRefresh)                  SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtEmptyList)                  TypeFacedTextView  txtEmptyList;
    @BindView(R.id.listView)                      RecyclerView       listView;
    @BindView(R.id.txtVehicleCount) TypeFacedTextView  txtVehicleCount;
    @BindView(R.id.bottomBar)                     BottomBar          bottomBar;
    @Inject
    HomeFragmentPresenter homeFragmentPresenter;
    /**
     * Replaced by reference, not copied, whenever data arrives, so it is the same list object the
     * caller passed in.
     */
    private List<VehicleMonitor>                allVehicleList   = new ArrayList<>();
    /**
     * The list the adapter was built with; setVehicleAdapter clears and refills it so the adapter
     * always sees the same object.
     */
    private List<VehicleMonitor>                listAdapterDataSet   = new ArrayList<>();
    /**
     * This and the next four status lists are rebuilt from allVehicleList each time data arrives.
     */
    private List<VehicleMonitor>                vMoveList = new ArrayList<>();
    private List<VehicleMonitor>                vStopList = new ArrayList<>();
    private List<VehicleMonitor>                vIdleList = new ArrayList<>();
    private List<VehicleMonitor>                vNCList = new ArrayList<>();
    private List<VehicleMonitor>                vIAList = new ArrayList<>();
    private VehicleRecyclerViewListAdapter mAdapter;
    /**
     * Created with no looper argument, so it runs posts on the looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new Handler();
    // reloads the vehicles and reschedules itself every minute
    Runnable UpdateRunnable = new Runnable() {
        @Override
        public void run() {
            HomeFragment.this.getPresenter().getVehicles();
            // The next run is 60000 ms (one minute) after this one.
            HomeFragment.this.handler.postDelayed(HomeFragment.this.UpdateRunnable, 60000L);
        }
    };

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {
        // Positions 1 to 5 pick move, stop, idle, not-connected and inactive; any other position,
        // such as 0, leaves the shown list unchanged.
        bottomBar.setOnItemClickListener((view, position) -> {
            switch (position) {
                case 1:
                    setVehicleAdapter(vMoveList);
                    break;
                case 2:
                    setVehicleAdapter(vStopList);
                    break;
                case 3:
                    setVehicleAdapter(vIdleList);
                    break;
                case 4:
                    setVehicleAdapter(vNCList);
                    break;
                case 5:
                    setVehicleAdapter(vIAList);
                    break;
            }
        });
        // The refresh indicator is cleared later through hideProgressDialog, which setUpListView
        // calls, or through showSwipeRefreshProgress.
        swipeRefresh.setOnRefreshListener(() -> {
            // refresh data here
            getPresenter().getVehicles();
        });
        bindViewWithValues();
    }

    private void bindViewWithValues() {
        // The flag is set right after the first request, so later creations of this fragment take
        // the cached branch instead of asking again.
        if (!App.isVehiclesLoaded) {
            getPresenter().getVehicles();
            App.isVehiclesLoaded = true;
        } else {
            txtEmptyList.setText(getString(R.string.label_no_item));
            // Follows the same steps as setAllVehicleList, but reads the list cached on App.
            allVehicleList = App.gblListAdapterDataSet;
            setUpListView();
            vMoveList = getPresenter().filterVehicleList(VehicleStatus.Move, allVehicleList);
            vStopList = getPresenter().filterVehicleList(VehicleStatus.Stopped, allVehicleList);
            vIdleList = getPresenter().filterVehicleList(VehicleStatus.Idle, allVehicleList);
            vNCList = getPresenter().filterVehicleList(VehicleStatus.NC, allVehicleList);
            vIAList = getPresenter().filterVehicleList(VehicleStatus.Inactive, allVehicleList);

            setVehicleCounts();
            setVehicleAdapter(allVehicleList);
        }
    }

    @Override protected void injectFragment(final AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build()
                               .inject(this);

    }

    @Override
    protected HomeFragmentPresenter getPresenter() {
        return homeFragmentPresenter;
    }

    @Override
    public void showProgressDialog(String message) {}

    @Override
    public void showErrorMessage(final String message) {
        if (getActivity() != null) ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null) return;
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) return;
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the count and bottom bar visibility from the current list and hides the refresh
        // indicator.
        setUpListView();
        // The first automatic reload comes one minute after resuming; onPause removes any pending
        // one.
        handler.postDelayed(UpdateRunnable, 60000L);
    }

    @Override
    public void onPause() {
        // stop the reloads, and stop and clear the refresh indicator before pausing
        handler.removeCallbacks(UpdateRunnable);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        super.onPause();
    }

    @Override
    public void onDestroyView() {super.onDestroyView();}

    @Override
    public void setAllVehicleList(final List<VehicleMonitor> vMnList) {
        // Data that arrives after the fragment detaches is dropped.
        if (getActivity() == null) return;
        txtEmptyList.setText(getString(R.string.label_no_item));
        // Must be assigned before setUpListView and the filters, which both read this field.
        allVehicleList = vMnList;
        setUpListView();
        vMoveList = getPresenter().filterVehicleList(VehicleStatus.Move, allVehicleList);
        vStopList = getPresenter().filterVehicleList(VehicleStatus.Stopped, allVehicleList);
        vIdleList = getPresenter().filterVehicleList(VehicleStatus.Idle, allVehicleList);
        vNCList = getPresenter().filterVehicleList(VehicleStatus.NC, allVehicleList);
        vIAList = getPresenter().filterVehicleList(VehicleStatus.Inactive, allVehicleList);
        setVehicleCounts();
        // Counts are written first, then the full list is shown, which drops any status group the
        // user had picked.
        setVehicleAdapter(allVehicleList);
    }

    private void setUpListView() {
        // The count and bottom bar appear only when there is at least one vehicle.
        if (!Utils.isEmpty(allVehicleList)) {
            txtVehicleCount.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            txtVehicleCount.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        }
        hideProgressDialog();
    }

    @Override
    public void showSwipeRefreshProgress(Boolean refreshing) {
        if (getActivity() == null) return;
        swipeRefresh.setRefreshing(refreshing);
    }

    private void setVehicleCounts() {
        // For example, with 10 vehicles of which 4 are moving, the count shows 10 and the move
        // button shows its label followed by (4).
        txtVehicleCount.setText(String.valueOf(allVehicleList.size()));
        bottomBar.setMoveText(getString(R.string.btn_move) + "(" + vMoveList.size() + ")");
        bottomBar.setStopText(getString(R.string.btn_stop) + "(" + vStopList.size() + ")");
        bottomBar.setIdleText(getString(R.string.btn_idle) + "(" + vIdleList.size() + ")");
        bottomBar.setNCText(getString(R.string.btn_nc) + "(" + vNCList.size() + ")");
        bottomBar.setIAText(getString(R.string.btn_in_active) + "(" + vIAList.size() + ")");
    }

    private void setVehicleAdapter(List<VehicleMonitor> vehicleDataList) {
        // Cleared first, so an empty or null selection leaves the adapter with no items.
        listAdapterDataSet.clear();
        if (!Utils.isEmpty(vehicleDataList)) {
            txtEmptyList.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listAdapterDataSet.addAll(vehicleDataList);
        } else {
            txtEmptyList.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // The adapter is created once, using the logged-in user's attachment path; later calls
        // only refill listAdapterDataSet.
        boolean isNewAdapter = mAdapter == null;
        if (isNewAdapter) {
            mAdapter = new VehicleRecyclerViewListAdapter(listAdapterDataSet, getAppComponent().getUserSession()
                                                                                               .getLoggedInUser().AttachmentPath, getActivity(), getFragmentManager());
        }
        // A new layout manager is set on every call, even when the adapter is reused.
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(mAdapter);
        mAdapter.RefreshDataSetChanged();
        // Registered only along with the new adapter, so there is one observer. Whenever the
        // adapter reports a change, it shows the empty text if no items remain, for example after
        // a search matches nothing.
        if (isNewAdapter) mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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

    /**
     * The five buttons map to the same status lists as bottom bar positions 1 to 5.
     */
    @OnClick({R.id.btnMove, R.id.btnStop, R.id.btnIdle, R.id.btnNC, R.id.btnIA})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMove:
                setVehicleAdapter(vMoveList);
                break;
            case R.id.btnStop:
                setVehicleAdapter(vStopList);
                break;
            case R.id.btnIdle:
                setVehicleAdapter(vIdleList);
                break;
            case R.id.btnNC:
                setVehicleAdapter(vNCList);
                break;
            case R.id.btnIA:
                setVehicleAdapter(vIAList);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater MenuInflater) {
        super.onCreateOptionsMenu(menu, MenuInflater);

        MenuInflater.inflate(R.menu.home, menu);
        final MenuItem item = menu.findItem(R.id.menu_search);
        // The action view is looked up from the same item that was fetched just above.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setQueryHint(getString(R.string.hint_vehicle_search_field));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(final String s) {
                // Before the first setVehicleAdapter there is no adapter, and the query is
                // ignored; returning false leaves the default SearchView handling in place.
                if (mAdapter != null) mAdapter.getFilter().filter(s);
                return false;
            }

            @Override public boolean onQueryTextChange(final String s) {
                if (mAdapter != null) mAdapter.getFilter().filter(s);
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(item, this);
        MenuItemCompat.setActionView(item, searchView);
        super.onCreateOptionsMenu(menu, MenuInflater);
    }

    @Override public boolean onMenuItemActionExpand(final MenuItem menuItem) {
        // Hides the keyboard when the search item expands; returning true lets it expand, and the
        // collapse handler below likewise always allows collapsing.
        GenUtils.hideSoftKeyboard(getActivity());
        return true;
    }

    @Override public boolean onMenuItemActionCollapse(final MenuItem menuItem) {
        return true;
    }

}
