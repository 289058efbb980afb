/*
 * Lists bookings. It reads a from/to time window from the activity's private preferences, asks the
 * injected presenter for bookings in that window, and on setBookingsList shows them in a
 * RecyclerView, switching to an empty-list message when the adapter has no items. Pull-to-refresh
 * repeats the request with the window read at setup, and the swipe-refresh spinner serves as the
 * progress indicator. The toolbar search box filters the current adapter, and the fragment is on
 * the default EventBus only between onResume and onPause.
 */
package dt.chauffeurman.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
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

import dt.chauffeurman.R;
import dt.chauffeurman.adapter.BookingRecyclerViewListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.presenter.BookingFragmentPresenter;
import dt.chauffeurman.view.IBookingFragmentView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;
import dt.commons.views.TypefaceCache;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Booking listing screen
 */
public class BookingFragment extends BaseFragment implements IBookingFragmentView,
        MenuItemCompat.OnActionExpandListener {

    /**
     * The three views below are set by BookingFragment_ViewBinding and reset to null by its
     * unbind, so they can only be touched between those two points.
     */
    @BindView(R.id.bookingListView)
    RecyclerView myBookingListView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.empty_list) TypeFacedTextView emptyList;
    /**
     * Written by BookingFragment_MembersInjector from the same package, so it must stay
     * non-private. It is null until injectFragment runs.
     */
    @Inject
    BookingFragmentPresenter mPresenter;

    /**
     * Null until the first setBookingsList call; the search listeners skip filtering while it is
     * null.
     */
    private BookingRecyclerViewListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls through, then opts into the options menu so that onCreateOptionsMenu is called and
        // the search item is added.
        super.onCreate(savedInstanceState);
        //Enable menu
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause. EventBus throws if the fragment is registered a
        // second time without that pause in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh spinner, clears its animation and drops its drawing cache
        // before leaving the foreground, then stops event delivery.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes a tap on the list open the context menu that setBookingsList registers for it. Each
     * new list sets this listener again, replacing the previous one.
     */
    private void addOnClickListener() {
        /* on Context Menu Click */
        myBookingListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.showContextMenu();
            }
        });
    }

    @Override
    protected void initViewsAndListeners() {
        // These starting values survive only if getPreferences returns null. Otherwise a key
        // missing from the store reads as 0, so an empty store gives 0 to 0.
        int ftime = -1;
        int ttime = 3;
        SharedPreferences SPref = getActivity().getPreferences(Context.MODE_PRIVATE);

        if (SPref != null) {
            ftime = SPref.getInt("prefFromTime", 0);
            ttime = SPref.getInt("prefToTime", 0);
        }
        bindViewWithValues(ftime, ttime);
        // Loads bookings for the stored window once at setup. Later loads come from the swipe
        // listener.
        getPresenter().getBookings(ftime, ttime);
    }

    private void bindViewWithValues(int ftime, int ttime) {
        // The lambda captures ftime and ttime, so each pull-to-refresh reuses the window read at
        // setup even if the stored preferences change later.
        swipeRefresh.setOnRefreshListener(() -> getPresenter().getBookings(ftime, ttime));
    }

    @Override
    protected void injectFragment(AppComponent applicationComponent) {
        // Builds a new activity component that receives this fragment through ActivityModule, and
        // injects mPresenter.
        DaggerActivityComponent
                .builder()
                .appComponent(applicationComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_booking;
    }

    private Typeface getTypeFace() {
        // Looks up the R.string.app_font font in TypefaceCache. getString throws
        // IllegalStateException if the fragment is detached.
        return TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font));
    }

    @Override
    protected BookingFragmentPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Returns when detached, because the toast needs the activity as its context.
        if(getActivity() == null) {
            return;
        }
        ToastUtils.showShortMessage(errorMessage, getActivity());
    }

    @Override
    public void showProgressDialog(String message) {
        if(getActivity() == null) {
            return;
        }
    }

    @Override
    public void showProgressDialog() {
        if(getActivity() == null) {
            return;
        }
        // Shows progress with the swipe-refresh spinner. hideProgressDialog turns it off again.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressDialog() {
        if(getActivity() == null) {
            return;
        }
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        // Hides the soft keyboard as the search action expands, and returns true so the expansion
        // proceeds.
        GenUtils.hideSoftKeyboard(getActivity());
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Inflates R.menu.home and configures its search item. The cast below throws unless that
        // item's action view is an androidx SearchView.
        menuInflater.inflate(R.menu.home, menu);
        //Get the search menu.
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        // Get SearchView object.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        // Set the search hint.
        searchView.setQueryHint(getString(R.string.hint_vehicleID_search_field));
        // set listener for text search
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                if(mAdapter!=null) {
                    // Hands the query to the adapter's Filter. Returning false keeps SearchView's
                    // default submit handling.
                    mAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                if(mAdapter!=null) {
                    // Filters on each text change, including an empty query, so the list tracks
                    // the box as the user types.
                    mAdapter.getFilter().filter(query);
                }
                return false;
            }
        });
        // Sends expand and collapse of the search item to this fragment, then sets the configured
        // SearchView as the item's action view.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, this);
        MenuItemCompat.setActionView(searchMenuItem, searchView);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showSwipeRefreshProgress(Boolean show) {
        if(getActivity() == null) {
            return;
        }
        // A null Boolean throws NullPointerException when it is unboxed here.
        swipeRefresh.setRefreshing(show);
    }

    @Override
    public void setBookingsList(List<Order> bookingEntityList) {
        if(getActivity() == null) {
            return;
        }
        // Each call builds a new adapter and gives it a fresh LinearLayoutManager, so the list and
        // the search filter both move to the new orders.
        mAdapter = new BookingRecyclerViewListAdapter(bookingEntityList, getActivity(), getFragmentManager());
        myBookingListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myBookingListView.setAdapter(mAdapter);
        // Registered before RefreshDataSetChanged, so the empty-state switch below runs for this
        // list too, and on later changes, such as a filter.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Worked case: zero orders gives count 0, so the list is GONE and emptyList is
                // VISIBLE. One order gives count 1, which reverses both.
                int count = mAdapter.getItemCount();
                if (count < 1) {
                    myBookingListView.setVisibility(View.GONE);
                    emptyList.setVisibility(View.VISIBLE);
                } else {
                    myBookingListView.setVisibility(View.VISIBLE);
                    emptyList.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.RefreshDataSetChanged();
        // The context menu is registered before addOnClickListener, whose tap handler opens it.
        // Hiding the spinner last also ends a pull-to-refresh started by the swipe listener.
        registerForContextMenu(myBookingListView);
        addOnClickListener();
        hideProgressDialog();
    }

}
