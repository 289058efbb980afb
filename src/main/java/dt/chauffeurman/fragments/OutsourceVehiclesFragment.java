/*
 * Lists outsource company vehicles for the order in the host activity's intent, filters them from
 * a search menu and dispatches the order to a chosen vehicle. initViewsAndListeners reads the
 * order and asks OutsourceVehiclesPresenter for vehicles, and a swipe repeats that request; the
 * presenter answers through setAllVehicleList, which rebuilds the adapter data. Tapping a vehicle
 * opens a confirmation dialog whose answer goes back to the presenter, and onDispatchedSuccess
 * then opens MainActivity and closes this screen. The swipe spinner also serves as the progress
 * indicator, and most callbacks return early once the fragment is detached.
 */
package dt.chauffeurman.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.OutsourceCompanyRecyclerViewListAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.dialog.OutSourceDispatchConfirmationDialogFragment;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.model.OutsourceVehicle;
import dt.chauffeurman.presenter.OutsourceVehiclesPresenter;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.IOutsourceVehiclesView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OutsourceVehiclesFragment extends BaseFragment
    implements IOutsourceVehiclesView,MenuItemCompat.OnActionExpandListener{

  @Inject
  OutsourceVehiclesPresenter mPresenter;

  @BindView(R.id.swipeRefresh)
  SwipeRefreshLayout swipeRefresh;
  @BindView(R.id.listView)
  RecyclerView listView;
  @BindView(R.id.txtEmptyList)
  TypeFacedTextView txtEmptyList;

  private OutsourceCompanyRecyclerViewListAdapter mAdapter;
  /**
   * allVehicleList keeps the presenter's latest list, while listAdapterDataSet is the one instance
   * given to the adapter, so it is cleared and refilled instead of replaced.
   */
  private List<OutsourceVehicle> allVehicleList = new ArrayList<>();
  private List<OutsourceVehicle> listAdapterDataSet = new ArrayList<>();

  /**
   * Read from the "selectedOrder" extra; the host intent must carry it, since its OrderUno is read
   * right away and a missing extra throws there.
   */
  Order selOrder;

  public static OutsourceVehiclesFragment newInstance() {
    return new OutsourceVehiclesFragment();
  }

  @Override
  public int getFragmentLayout() {
    return R.layout.fragment_available_vehicles;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu is never called and the search bar does not appear.
    setHasOptionsMenu(true);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    swipeRefresh.setRefreshing(false);
    swipeRefresh.destroyDrawingCache();
    swipeRefresh.clearAnimation();
    super.onPause();
  }

  @Override
  protected OutsourceVehiclesPresenter getPresenter() {
    return mPresenter;
  }

  @Override
  protected void injectFragment(AppComponent appComponent) {
    DaggerActivityComponent.builder().appComponent(appComponent)
        .activityModule(new ActivityModule(this))
        .build().inject(this);
  }

  @Override
  protected void initViewsAndListeners() {

    Intent i = getActivity().getIntent();
    selOrder = i.getParcelableExtra("selectedOrder");

    // A swipe repeats the same request as the first load, for the same order.
    swipeRefresh.setOnRefreshListener(() -> {
      getPresenter().getOutsourceCompanyVehicles(selOrder.OrderUno);
    });

    getPresenter().getOutsourceCompanyVehicles(selOrder.OrderUno);

    bindViewWithValues();
  }

  @Override
  public void showErrorMessage(String message) {
    if (getActivity() == null) {
      return;
    }
    ToastUtils.showShortMessage(message, getActivity());
  }

  @Override
  public void showProgressDialog() {
    if (getActivity() == null) {
      return;
    }
    // Progress is shown with the swipe spinner rather than a dialog; the message variant below
    // does nothing.
    swipeRefresh.setRefreshing(true);
  }

  @Override
  public void hideProgressDialog() {
    if (getActivity() == null) {
      return;
    }
    swipeRefresh.setRefreshing(false);
  }

  @Override
  public void setAllVehicleList(List<OutsourceVehicle> listVehicle) {
    if (getActivity() == null) {
      return;
    }
    // Sets the text the empty state will show before the list is applied.
    txtEmptyList.setText(getString(R.string.label_no_item));
    this.allVehicleList = listVehicle;
    setUpListView();
    setVehicleAdapter(allVehicleList);
  }

  @Override
  public void showProgressDialog(String message) {
    //Not Implemented
  }

  private void setUpListView() {
    hideProgressDialog();
  }

  @Override
  public void showSwipeRefreshProgress(Boolean show) {
    if (getActivity() == null) {
      return;
    }
    swipeRefresh.setRefreshing(show);
  }

  @Override
  public void onDispatchedSuccess() {
    if (getActivity() == null) {
      return;
    }
    ToastUtils.showShortMessage(getString(R.string.message_success_dispatch),
        getActivity());
    Intent i = new Intent(getActivity(), MainActivity.class);
    // Passes PageNumber 3 to a new MainActivity and finishes this activity, so Back does not
    // return to the vehicle list.
    i.putExtra("PageNumber", 3);
    startActivity(i);
    getActivity().finish();
  }

  /**
   * Switches between the list and the empty label, creates the adapter and its click listener on
   * the first call only, then reattaches it and refreshes. With 5 vehicles the list shows; a later
   * call with 0 shows the label and reuses the same adapter.
   */
  private void setVehicleAdapter(List<OutsourceVehicle> list) {
    listAdapterDataSet.clear();
    if (!Utils.isEmpty(list)) {
      txtEmptyList.setVisibility(View.GONE);
      listView.setVisibility(View.VISIBLE);
      listAdapterDataSet.addAll(list);
    }else{
      txtEmptyList.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
    }

    boolean isNewAdapter = mAdapter == null;
    if(isNewAdapter){
      mAdapter = new OutsourceCompanyRecyclerViewListAdapter(listAdapterDataSet, getActivity(), selOrder);
      // The clicked item is cast to OutsourceVehicle; the confirm callback forwards the dialog's
      // drop, asap and destination choices with that vehicle and selOrder to the presenter.
      mAdapter.setOnItemClickListener(vehicle -> {
        OutSourceDispatchConfirmationDialogFragment fragment = OutSourceDispatchConfirmationDialogFragment
            .getInstance(selOrder);
        fragment.setConfirmListener((dropCustomer, asap, destinations
        ) -> getPresenter().DispatchResToOutsourcedVehicle(dropCustomer, asap,destinations,
            (OutsourceVehicle) vehicle, selOrder));

        // The dialog is shown only while a fragment manager exists, so a detached fragment ignores
        // the tap.
        if (getFragmentManager() != null) {
          fragment.show(getFragmentManager(), getClassTag());
        }
      });
    }

    listView.setLayoutManager(new LinearLayoutManager(getActivity()));
    listView.setAdapter(mAdapter);

    mAdapter.RefreshDataSetChanged();

    // Registered only with a new adapter, so repeated calls do not stack observers; after this,
    // each onChanged from the adapter shows the empty label when it has 0 rows and the list
    // otherwise.
    if (isNewAdapter) mAdapter.registerAdapterDataObserver(
        new RecyclerView.AdapterDataObserver() {
          @Override
          public void onChanged() {
            if (mAdapter.getItemCount()<1) {
              listView.setVisibility(View.GONE);
              txtEmptyList.setVisibility(View.VISIBLE);
            } else {
              listView.setVisibility(View.VISIBLE);
              txtEmptyList.setVisibility(View.GONE);
            }
          }
        }
    );
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
//     Search bar
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.home, menu);
    MenuItem mSearchMenuItem = menu.findItem(R.id.menu_search);

    // R.menu.home must give menu_search a SearchView action view, or this cast or the calls below
    // fail.
    SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));

    mSearchView.setQueryHint(getString(R.string.hint_CompanyCode_search_field));

    mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        if (mAdapter != null) {
          mAdapter.getFilter().filter(query);
        }
        // Returning false lets the SearchView also run its default handling; submit and each
        // keystroke apply the same filter.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        if (mAdapter != null) {
          mAdapter.getFilter().filter(newText);
        }
        return false;
      }
    });
    MenuItemCompat.setOnActionExpandListener(mSearchMenuItem, this);
    MenuItemCompat.setActionView(mSearchMenuItem, mSearchView);

    super.onCreateOptionsMenu(menu, inflater);

  }

  @Override
  public boolean onMenuItemActionExpand(MenuItem item) {
    // Returning true from both callbacks lets the search item expand and collapse; expanding also
    // hides the soft keyboard.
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

  private void bindViewWithValues() {

  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // Ids 1 and 2 show a short toast, and every id is then passed to the superclass.
    int menuId = item.getItemId();
    switch(menuId){
      case 1:
        Toast.makeText(getActivity(), "Text!", Toast.LENGTH_SHORT).show();
        break;
      case 2:
        Toast.makeText(getActivity(), "Text!", Toast.LENGTH_SHORT).show();
        break;
    }
    return super.onContextItemSelected(item);
  }
}
