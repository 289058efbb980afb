/*
 * onViewCreated looks up the views, wires pull to refresh and asks BookingStatusFragmentPresenter
 * for the jobs. The presenter answers through setJobStatusList and the progress callbacks. The
 * search box in the options menu passes each query to the current adapter's filter, whose change
 * notifications switch between the list and the empty text. The SwipeRefreshLayout spinner serves
 * as the progress indicator, and the view callbacks return early once the fragment has no
 * activity.
 */
package dt.chauffeurman.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dt.chauffeurman.R;
import dt.chauffeurman.adapter.BookingStatusRecyclerViewListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.JobStatus;
import dt.chauffeurman.presenter.BookingStatusFragmentPresenter;
import dt.chauffeurman.view.IBookingStatusFragmentView;
import dt.commons.utils.GenUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Status of the bookings (GetJobStatus), with pull to refresh and a search on order number or
 * status in the menu.
 */
public class BookingMonitorFragment extends BaseFragment implements IBookingStatusFragmentView,
        MenuItemCompat.OnActionExpandListener {

    /**
     * Filled by the ActivityComponent built in injectFragment and handed out by getPresenter.
     */
    @Inject
    BookingStatusFragmentPresenter mPresenter;

    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefresh;
    private TextView txtEmptyList;

    /**
     * Null until the first list arrives; each list gets a new adapter.
     */
    private BookingStatusRecyclerViewListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, Android does not call onCreateOptionsMenu for the fragment, so the search
        // item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_booking_monitor;
    }

    /**
     * Each call builds a new ActivityComponent, so each injection gets its own graph of
     * activity-scoped objects.
     */
    @Override
    protected void injectFragment(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViewsAndListeners() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.listView);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        txtEmptyList = view.findViewById(R.id.txtEmptyList);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The refresh gesture and the first load make the same presenter call; both results come
        // back through setJobStatusList.
        swipeRefresh.setOnRefreshListener(() -> getPresenter().getJobStatus());
        getPresenter().getJobStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner when the fragment leaves the foreground, whether or not a load is
        // still running.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected BookingStatusFragmentPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setJobStatusList(List<JobStatus> jobStatusList) {
        // A result that arrives after the fragment has lost its activity is dropped without
        // touching the views.
        if (getActivity() == null) {
            return;
        }
        // A null list becomes an empty one, so null ends with the list hidden and the empty text
        // shown. Each list gets a fresh adapter, so a search typed earlier is not reapplied to it.
        mAdapter = new BookingStatusRecyclerViewListAdapter(
                jobStatusList != null ? jobStatusList : new ArrayList<JobStatus>(), getActivity());
        listView.setAdapter(mAdapter);
        showEmptyText();
        // Keeps the empty text in step with the rows a search leaves.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showEmptyText();
            }
        });
        // The finished load ends the spinner that showProgressDialog or the refresh gesture
        // started.
        hideProgressDialog();
    }

    private void showEmptyText() {
        // With 0 rows the list is hidden and the text shown; with 1 or more rows it is the other
        // way round.
        boolean empty = mAdapter.getItemCount() < 1;
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        txtEmptyList.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSwipeRefreshProgress(Boolean value) {
        if (getActivity() == null) {
            return;
        }
        // Boolean.TRUE.equals treats a null argument as false, so null stops the spinner instead
        // of failing on unboxing.
        swipeRefresh.setRefreshing(Boolean.TRUE.equals(value));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.home, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getString(R.string.hint_order_search_field));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Before the first list arrives there is no adapter and the query is ignored; it
                // is not replayed when the list comes.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(query);
                }
                // Returning false leaves the SearchView's own handling of submit in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(query);
                }
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, this);
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        GenUtils.hideSoftKeyboard(getActivity());
        // Returning true lets the search item expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // Returning true lets the search item collapse.
        return true;
    }


    @Override
    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        // The refresh spinner is this screen's progress indicator.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void showProgressDialog(String message) {
        // The message is ignored because the refresh spinner has no text.
        showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        swipeRefresh.setRefreshing(false);
    }
}
