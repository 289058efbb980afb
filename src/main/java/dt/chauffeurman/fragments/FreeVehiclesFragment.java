/*
 * Lists the free vehicles for an order, nearest to the shared origin first, with pull-to-refresh
 * and a search field that filters the list. initViewsAndListeners reads the order id and the
 * selected order from the activity's intent and asks the presenter for vehicles, and each refresh
 * asks again with the same id. Results arrive through setAllVehicleList, which sorts them by
 * distance and loads them into one adapter that is reused. The swipe indicator doubles as the
 * progress display.
 */
package dt.chauffeurman.fragments;

import android.graphics.Typeface;
import android.location.Location;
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
import dt.chauffeurman.activity.App;
import dt.chauffeurman.adapter.DispatchVehiclesRecyclerViewListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.DispatchVehicle;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.presenter.FreeVehiclesPresenter;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.IFreeVehiclesFragmentView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;
import dt.commons.views.TypefaceCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FreeVehiclesFragment extends BaseFragment implements IFreeVehiclesFragmentView, MenuItemCompat.OnActionExpandListener {

    @Inject
    FreeVehiclesPresenter mPresenter;

    @BindView(R.id.listView)
    RecyclerView listView;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.txtEmptyList)
    TypeFacedTextView txtEmptyList;

    private DispatchVehiclesRecyclerViewListAdapter mAdapter;

    /**
     * Read from the "intOrderId" extra, defaulting to 0, and reused for every refresh.
     */
    int mOrderUno = 0;

    /**
     * Overwritten by the "selectedOrder" extra, which is null when that extra is missing; the
     * adapter receives whatever value is held when it is first built.
     */
    Order objOrder = new Order();
    private List<DispatchVehicle> allVehicleList = new ArrayList<>();
    /**
     * The same list object the adapter was created with; it is cleared and refilled in place so
     * the existing adapter sees each new load.
     */
    private List<DispatchVehicle> listAdapterDataSet = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the spinner when the fragment pauses so it is not left running.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
        super.onPause();
    }

    @Override
    protected void initViewsAndListeners() {


        mOrderUno = getActivity().getIntent().getIntExtra("intOrderId",0);

        getPresenter().getFreeVehicles(mOrderUno);

        objOrder = getActivity().getIntent().getParcelableExtra("selectedOrder");

        swipeRefresh.setOnRefreshListener(() -> {

            getPresenter().getFreeVehicles(mOrderUno);
        });

        bindViewWithValues();
    }

    private void bindViewWithValues() {


    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items 1 and 2 show the same toast, and every id then goes to the superclass handler.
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
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this)).build().inject(this);
    }

    private Typeface getTypeFace() {
        return TypefaceCache.get(getActivity().getAssets(), getString(R.string.app_font));
    }

    @Override
    protected FreeVehiclesPresenter getPresenter() {
        return mPresenter;
    }


    @Override
    public void showErrorMessage(String message) {
        if (getActivity() != null) {
            ToastUtils.showShortMessage(message, getActivity());
        }
    }

    @Override
    public void showProgressDialog() {
        // The null-activity checks let late presenter callbacks after detachment return without
        // touching views.
        if (getActivity() == null) {
            return;
        }

        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void showProgressDialog(String message) {

    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        swipeRefresh.setRefreshing(false);
    }


    @Override
    public void setAllVehicleList(List<DispatchVehicle> allVehicleList) {
        if (getActivity() == null) {
            return;
        }
        // The empty label is set before the list is built, so it is ready if the sorted list turns
        // out empty.
        txtEmptyList.setText(getString(R.string.label_no_item));
        this.allVehicleList = allVehicleList;
        setUpListView();
        setVehicleAdapter(this.allVehicleList);
    }

    private void setUpListView() {
        hideProgressDialog();
    }

    @Override
    public void showSwipeRefreshProgress(Boolean isToShow) {
        if (getActivity() == null) {
            return;
        }
        swipeRefresh.setRefreshing(isToShow);
    }


    /**
     * Sorts the vehicles, copies them into listAdapterDataSet, and shows either the list or the
     * empty label. The adapter is created only on the first call, with the logged-in user's
     * AttachmentPath and objOrder; later calls reuse it and only refresh its data.
     */
    private void setVehicleAdapter(List<DispatchVehicle> allVehicleList) {

        List<DispatchVehicle> arVehicleList = new ArrayList<>();

        List<DispatchVehicle> sortedVehicleList = sortVehicleList(allVehicleList);

        listAdapterDataSet.clear();

        if (!Utils.isEmpty(sortedVehicleList)) {
            txtEmptyList.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listAdapterDataSet.addAll(sortedVehicleList);
        } else {
            txtEmptyList.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        boolean isNewAdapter = mAdapter == null;
        if (isNewAdapter) {
            mAdapter = new DispatchVehiclesRecyclerViewListAdapter(listAdapterDataSet, getAppComponent().getUserSession().getLoggedInUser().AttachmentPath, getActivity(), getActivity().getSupportFragmentManager(),objOrder);
        }

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(mAdapter);
        mAdapter.RefreshDataSetChanged();
        // The observer is registered only with a newly created adapter, so repeated loads do not
        // stack observers; on each full data change it switches between the list and the empty
        // label by item count.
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
     * Sorts in place and returns the same list, but only when both App.gblOrigin and App.gblDest
     * are set; otherwise the order is unchanged. Each vehicle's distance from the origin is stored
     * in kilometres, for example 2500 m becomes 2.5, and vehicles are then ordered by
     * Double.compare from nearest to farthest.
     */
    public List<DispatchVehicle> sortVehicleList(List<DispatchVehicle> lstAllVehicles) {
        double calculatedDistance=0;
        if(App.gblOrigin!=null && App.gblDest!=null){
            for (int i=0;i< lstAllVehicles.size();i++){

                Location loc1 = new Location("");
                Location loc2 = new Location("");

                loc2.setLatitude(lstAllVehicles.get(i).Latitude);
                loc2.setLongitude(lstAllVehicles.get(i).Longitude);

                loc1.setLatitude(App.gblOrigin.latitude);
                loc1.setLongitude(App.gblOrigin.longitude);
                Float distanceInMeters =loc1.distanceTo(loc2);


                // A distance of exactly zero leaves calculatedDistance as it was, so that vehicle
                // sorts by whatever value it already held.
                if(distanceInMeters>0){
                    calculatedDistance = distanceInMeters/1000;
                    lstAllVehicles.get(i).calculatedDistance=calculatedDistance;
                    Log.d("FreeVehiclesFragment", lstAllVehicles.get(i).VehicleID+" :  "+String.valueOf(calculatedDistance));
                }


            }
            Collections.sort(lstAllVehicles, (vehicle1, vehicle2) -> Double.compare(vehicle1.calculatedDistance, vehicle2.calculatedDistance));
        }

        return lstAllVehicles;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        Log.v("Debug start",
                "This method doesn't get called on a device");
        inflater.inflate(R.menu.home, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        searchView.setQueryHint(getString(R.string.hint_VehicleId_search_field));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submitting and each text change both run the adapter's filter; returning false
            // leaves the SearchView's default handling in place.
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(query);
                }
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
        MenuItemCompat.setOnActionExpandListener(searchItem, this);
        MenuItemCompat.setActionView(searchItem, searchView);
        Log.v("Debug finish",
                "This method doesn't get called on a device");
        super.onCreateOptionsMenu(menu, inflater);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Hides the keyboard when search expands; returning true lets the expansion go ahead.
        GenUtils.hideSoftKeyboard(getActivity());
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Returning true lets the search view collapse.
        return true;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_available_vehicles;
    }
}
