/*
 * Shows the booking location step. It reads a from/to time window from the activity's private
 * preferences, asks the injected presenter for bookings in that window, and keeps what comes back
 * to setBookingsList in an adapter that the toolbar search box filters. The presenter comes from
 * an activity component built in injectFragment, and the Next button takes the user on to
 * BookingCompleteFragment through MainActivity. The fragment listens on the default EventBus only
 * between onResume and onPause.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.BookingRecyclerViewListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.presenter.BookingLocFragPresenter;
import dt.chauffeurman.view.IBookingLocFragView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypefaceCache;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Booking location screen
 */
public class BookingLocationFragment extends BaseFragment implements IBookingLocFragView,
        MenuItemCompat.OnActionExpandListener {

    /**
     * Set by BookingCompleteFragment's sibling binder for this class and reset to null on unbind,
     * so it can only be used while the view is bound.
     */
    @BindView(R.id.btnNext) TypeFacedButton btnNext;

    /**
     * Injected into this non-private field. getPresenter returns it, so it is null until
     * injectFragment has run.
     */
    @Inject
    BookingLocFragPresenter mPresenter;

    /**
     * Null until setBookingsList first runs. The search listeners skip filtering while it is null.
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
        // Paired with the unregister in onPause. EventBus throws on a second register without an
        // unregister between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initViewsAndListeners() {
        final MainActivity mainActivity = (MainActivity) getActivity();
        // Casts the host to MainActivity, so hosting this fragment in any other activity throws
        // ClassCastException before the title is set.
        mainActivity.setTitle("Booking Location");
        // These values survive only if getPreferences returns null. Otherwise a missing key reads
        // as 0, so an empty store gives a window of 0 to 0.
        int ftime = -1;
        int ttime = 3;
        SharedPreferences SPref = getActivity().getPreferences(Context.MODE_PRIVATE);

        if (SPref != null) {
            ftime = SPref.getInt("prefFromTime", 0);
            ttime = SPref.getInt("prefToTime", 0);
        }
        bindViewWithValues(ftime, ttime);
        // Requests bookings for the same window that was passed to bindViewWithValues.
        getPresenter().getBookings(ftime, ttime);
    }

    /**
     * Wires Next to replace this screen with a new BookingCompleteFragment, passing false to
     * replaceFragment, while BookingCompleteFragment passes true when it leads here.
     */
    private void bindViewWithValues(int ftime, int ttime) {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).replaceFragment(new BookingCompleteFragment(), false);
            }
        });
    }

    @Override
    protected void injectFragment(AppComponent applicationComponent) {
        // Builds a new activity component for this fragment through ActivityModule and injects
        // mPresenter.
        DaggerActivityComponent
                .builder()
                .appComponent(applicationComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_booking_location;
    }

    private Typeface getTypeFace() {
        // Looks up the R.string.app_font font in TypefaceCache using the activity's assets. It
        // needs the fragment attached.
        return TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font));
    }

    @Override
    protected BookingLocFragPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Returns quietly once detached, since the toast needs the activity as its context.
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

    }

    @Override
    public void hideProgressDialog() {
        if(getActivity() == null) {
            return;
        }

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
        // Hides the soft keyboard when the search action expands, and returns true so it does
        // expand.
        GenUtils.hideSoftKeyboard(getActivity());
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // Returning true lets the search action collapse.
        return true;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Inflates R.menu.home and configures its search item. The SearchView cast throws unless
        // that item's action view is the androidx SearchView.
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
                    // The adapter's Filter does the matching. Returning false leaves SearchView's
                    // default submit handling in place.
                    mAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                if(mAdapter!=null) {
                    // Runs on every text change, including an empty query, so filtering follows
                    // the box as the user types.
                    mAdapter.getFilter().filter(query);
                }
                return false;
            }
        });
        // Sends expand and collapse of the search item to this fragment, then sets the configured
        // SearchView as its action view.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, this);
        MenuItemCompat.setActionView(searchMenuItem, searchView);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void showSwipeRefreshProgress(Boolean show) {
        if(getActivity() == null) {
            return;
        }
    }

    @Override
    public void setBookingsList(List<Order> bookingEntityList) {
        // Skips building the adapter when detached, since it is made from the activity and the
        // fragment manager.
        if(getActivity() == null) {
            return;
        }
        // Each call replaces mAdapter with one over the new list, so the next search query filters
        // the latest orders.
        mAdapter = new BookingRecyclerViewListAdapter(bookingEntityList, getActivity(), getFragmentManager());
        mAdapter.RefreshDataSetChanged();
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mAdapter.getItemCount();
            }
        });
        addOnClickListener();
        hideProgressDialog();
    }

    private void addOnClickListener() {

    }
}
