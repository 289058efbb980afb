/*
 * Lists the dispatch vehicles for one order and lets the user filter them with a search box.
 * BaseFragment drives the setup: injectFragment fills mPresenter, then, once the layout is bound,
 * initViewsAndListeners reads the order from the host activity's intent and asks the presenter for
 * its vehicles, and does so again on each swipe-to-refresh. The presenter answers through the view
 * interface, mainly setAllVehicleList, which stops the spinner and refills the list the adapter
 * was built around. The options-menu search filters that adapter, and an adapter observer switches
 * between the list and the empty-list label.
 */
package dt.chauffeurman.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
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
import dt.chauffeurman.presenter.AllVehiclesPresenter;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.IAllVehiclesFragmentView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;
import dt.commons.views.TypefaceCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AllVehiclesFragment extends BaseFragment implements IAllVehiclesFragmentView, MenuItemCompat.OnActionExpandListener {

    @BindView(R.id.listView) RecyclerView listView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
    @Inject AllVehiclesPresenter mPresenter;
    @BindView(R.id.txtEmptyList) TypeFacedTextView txtEmptyList;
    /**
     * Order id taken from the intent's "intOrderId" extra; it stays 0 when the extra is absent,
     * and the first fetch and every refresh send this same value.
     */
    int mOrderUno = 0;
    /**
     * Replaced in initViewsAndListeners by the "selectedOrder" parcelable extra, which is null if
     * the intent lacks it; it reaches the adapter only when the adapter is first constructed.
     */
    Order objOrder = new Order();
    private DispatchVehiclesRecyclerViewListAdapter mAdapter;
    private List<DispatchVehicle> allVehicleList = new ArrayList<>();
    /**
     * One list object handed to the adapter at construction; setVehicleAdapter clears and refills
     * it in place rather than assigning a new list.
     */
    private List<DispatchVehicle> listAdapterDataSet = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and the search item is added to the toolbar.
        setHasOptionsMenu(true);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the spinner and drops its cached drawing and animation before the base class
        // forwards onPause to the presenter, so a fetch still open when the screen leaves does not
        // keep the indicator spinning.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        super.onPause();
    }

    @Override
    protected void initViewsAndListeners() {
        // Runs from BaseFragment.onCreateView after ButterKnife has bound the views, so
        // swipeRefresh and listView can be used here and in the presenter callbacks that follow.
        mOrderUno = getActivity().getIntent().getIntExtra("intOrderId", 0);
        getPresenter().getAllVehicles(mOrderUno);
        objOrder = getActivity().getIntent().getParcelableExtra("selectedOrder");

        // Pull-to-refresh repeats the same request with the stored order id; its result arrives
        // again through setAllVehicleList.
        swipeRefresh.setOnRefreshListener(() -> getPresenter().getAllVehicles(mOrderUno));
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
        // Called from BaseFragment.onCreate; building the component with this fragment and
        // injecting sets mPresenter, which BaseFragment then checks for null.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    private Typeface getTypeFace() {
        return TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font));
    }

    @Override
    protected AllVehiclesPresenter getPresenter() { return mPresenter;
    }

    @Override
    public void showErrorMessage(String message) {
        // The guard skips the toast when the fragment is detached, since a presenter callback can
        // arrive after the activity is gone.
        if (getActivity() != null) ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog(String message) {

    }


    @Override
    public void showProgressDialog() {
        // The swipe spinner stands in for the host activity's wait dialog that BaseFragment would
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
        // Example: a first result of 3 vehicles leaves the data set at 3 with the list shown; a
        // later refresh that Utils.isEmpty reports empty leaves it cleared at 0 and shows the
        // label instead.
        listAdapterDataSet.clear();

        if (!Utils.isEmpty(allVehicleList)) {
            txtEmptyList.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listAdapterDataSet.addAll(allVehicleList);
        } else {
            txtEmptyList.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // The adapter is built once and reused; later calls only refill listAdapterDataSet and
        // then ask the adapter to refresh.
        boolean isNewAdapter = mAdapter == null;
        if (isNewAdapter) {
            // The attachment path comes from the logged-in user in the app component's user
            // session and, like objOrder, is fixed when the adapter is first constructed.
            mAdapter = new DispatchVehiclesRecyclerViewListAdapter(listAdapterDataSet, getAppComponent().getUserSession().getLoggedInUser().AttachmentPath, getActivity(), getActivity().getSupportFragmentManager(),objOrder);
        }

        // A fresh layout manager and the same adapter are set on each call.
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(mAdapter);
        mAdapter.RefreshDataSetChanged();
        // Registered only alongside a newly built adapter, so repeated results add no duplicate
        // observers; on each full data change it shows the label once the count falls below 1.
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
        // Lets a long-press on the list open a context menu, whose item ids 1 and 2 are handled in
        // onContextItemSelected.
        registerForContextMenu(listView);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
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
                // query typed before the first vehicle list has built it, and returning false
                // keeps SearchView's default handling.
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
        super.onCreateOptionsMenu(menu, menuInflater);
    }


    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Expanding the search item hides the soft keyboard; returning true from both expand and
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
        // This layout has to provide the listView, swipeRefresh and txtEmptyList ids that the
        // bound fields expect.
        return R.layout.fragment_available_vehicles;
    }

    private void bindViewWithValues() {
    }
}
