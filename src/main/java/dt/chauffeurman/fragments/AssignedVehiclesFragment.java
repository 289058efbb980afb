/*
 * Lists the vehicles assigned to one order and lets the user filter them with a search box.
 * BaseFragment drives the setup: injectFragment fills mPresenter, then, once the layout is bound,
 * initViewsAndListeners reads the order from the host intent and asks the presenter for its
 * assigned vehicles, again on each swipe-to-refresh. Results come back through setAllVehicleList,
 * which stops the spinner and refills the list the adapter was built around. Unlike the
 * all-vehicles screen, the attachment path comes from the presenter, and the list is not
 * registered for a context menu.
 */
package dt.chauffeurman.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dt.chauffeurman.R;
import dt.chauffeurman.adapter.DispatchVehiclesRecyclerViewListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.DispatchVehicle;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.presenter.AssignedVehiclesPresenter;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.IAssignedVehiclesFragmentView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;
import dt.commons.views.TypefaceCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AssignedVehiclesFragment extends BaseFragment implements IAssignedVehiclesFragmentView, MenuItemCompat.OnActionExpandListener {

    @BindView(R.id.listView) RecyclerView listView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
    @Inject AssignedVehiclesPresenter mPresenter;
    @BindView(R.id.txtEmptyList) TypeFacedTextView txtEmptyList;
    private DispatchVehiclesRecyclerViewListAdapter mAdapter;
    private List<DispatchVehicle> allVehicleList = new ArrayList<>();
    /**
     * One list object given to the adapter when it is built; setVehicleAdapter clears and refills
     * it in place instead of assigning a new list.
     */
    private List<DispatchVehicle> listAdapterDataSet = new ArrayList<>();
    /**
     * Order id taken from the "intOrderId" extra; it stays 0 when absent, and the first fetch and
     * every refresh send this value.
     */
    int mOrderUno = 0;
    /**
     * Replaced by the "selectedOrder" parcelable extra, which is null if the intent lacks it; it
     * reaches the adapter only at its first construction.
     */
    Order objOrder = new Order();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and adds the search item.
        setHasOptionsMenu(true);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the spinner and drops its cached drawing and animation before the base class
        // forwards onPause to the presenter, so a fetch still open does not leave the indicator
        // spinning.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        super.onPause();
    }

    @Override
    protected void initViewsAndListeners() {
        // Runs from BaseFragment.onCreateView after ButterKnife has bound the views, so
        // swipeRefresh and listView can be used here and in later presenter callbacks.
        mOrderUno = getActivity().getIntent().getIntExtra("intOrderId", 0);
        getPresenter().getAssignedVehicles(mOrderUno);
        objOrder = getActivity().getIntent().getParcelableExtra("selectedOrder");

        // Pull-to-refresh repeats the request with the stored order id; the answer again arrives
        // through setAllVehicleList.
        swipeRefresh.setOnRefreshListener(() -> getPresenter().getAssignedVehicles(mOrderUno));
        bindViewWithValues();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                Toast.makeText(getActivity(), "Text!", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(getActivity(), "Text!", Toast.LENGTH_SHORT).show();
                break;
        }
        return super.onContextItemSelected(item);
    }



    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Called from BaseFragment.onCreate; the injection sets mPresenter, which BaseFragment
        // then checks for null before forwarding any lifecycle call.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    private Typeface getTypeFace() {
        return TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font));
    }

    @Override
    protected AssignedVehiclesPresenter getPresenter() { return mPresenter;
    }

    @Override
    public void showErrorMessage(String message) {
        // The guard skips the toast when the fragment is detached, as a callback can arrive after
        // the activity has gone.
        if (getActivity() != null) ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog(String message) {

    }


    @Override
    public void showProgressDialog() {
        // The swipe spinner replaces the host activity's wait dialog that BaseFragment would
        // otherwise show.
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressDialog() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setAllVehicleList(List<DispatchVehicle> allVehicleList) {

        // Sets the placeholder text before setVehicleAdapter decides whether it is visible.
        txtEmptyList.setText(getString(R.string.label_no_item));
        this.allVehicleList = allVehicleList;
        setUpListView();
        setVehicleAdapter(this.allVehicleList);
    }

    private void setUpListView() {
        hideProgressDialog();

    }

    @Override
    public void showSwipeRefreshProgress(final Boolean active) {
        swipeRefresh.setRefreshing(active);
    }

    private void setVehicleAdapter(List<DispatchVehicle> allVehicleList) {
        // Example: 4 assigned vehicles leave the data set at 4 with the list shown; a refresh that
        // Utils.isEmpty reports empty leaves it cleared and shows the label.
        listAdapterDataSet.clear();

        if (!Utils.isEmpty(allVehicleList)) {
            txtEmptyList.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listAdapterDataSet.addAll(allVehicleList);
        } else {
            txtEmptyList.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // The adapter is created once; later results only refill listAdapterDataSet and ask the
        // adapter to refresh.
        boolean isNewAdapter = mAdapter == null;
        if (isNewAdapter) {
            // The attachment path is read from the presenter's logged-in user and, like objOrder,
            // is fixed at first construction.
            mAdapter = new DispatchVehiclesRecyclerViewListAdapter(listAdapterDataSet, getPresenter().getLoggedInUser().AttachmentPath, getActivity(), getActivity().getSupportFragmentManager(),objOrder);
        }

        // A fresh layout manager and the same adapter are set on every call.
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(mAdapter);
        mAdapter.RefreshDataSetChanged();
        // Added only together with a newly built adapter, so repeated results register no
        // duplicate observers; on each full data change it shows the label once the count falls
        // below 1.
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


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        Log.v("Debug start", "This method doesn't get called on a device");
        menuInflater.inflate(R.menu.home, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // The search action view is taken from the menu_search item of the inflated R.menu.home
        // menu.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setQueryHint(getString(R.string.hint_VehicleId_search_field));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and each keystroke both filter the adapter; the null check covers a
                // query entered before the first result created it, and returning false keeps
                // SearchView's default handling.
                if (mAdapter != null)
                    mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mAdapter != null)
                    mAdapter.getFilter().filter(newText);
                return false;
            }

        });

        // register expand/collapse listeners
        MenuItemCompat.setOnActionExpandListener(searchItem, this);
        MenuItemCompat.setActionView(searchItem, searchView);
        Log.v("Debug finish", "This method doesn't get called on a device");
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Expanding the search item hides the soft keyboard; returning true from expand and
        // collapse lets the item open and close.
        GenUtils.hideSoftKeyboard(getActivity());
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getFragmentLayout() {
        // Shares its layout with the all-vehicles screen; it must provide the listView,
        // swipeRefresh and txtEmptyList ids.
        return R.layout.fragment_available_vehicles;
    }

    private void bindViewWithValues() {
    }
}
