package dt.chauffeurman.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.UnApprovedOrderAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.UnApprovedOrderPresenter;
import dt.chauffeurman.view.IOrderView;
import dt.commons.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Orders waiting for a supervisor's approval. The presenter loads them on start and on a pull to
 * refresh; a tap on a row opens the approval screen (see UnApprovedOrderAdapter).
 */
public class UnApprovedOrderFragment extends BaseFragment implements IOrderView {

    @Inject
    UnApprovedOrderPresenter mPresenter;

    /**
     * The adapter holds this list; populateOrders refills it in place.
     */
    private final ArrayList<ResOrder> orderList = new ArrayList<>();
    private UnApprovedOrderAdapter orderAdapter;

    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefresh;
    private TextView txtEmptyList;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_unapproved_order;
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
    protected void initViewsAndListeners() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitle(getString(R.string.title_unapproved_jobs));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.listView);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        txtEmptyList = view.findViewById(R.id.txtEmptyList);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = null;
        // Condition 1 lists every unapproved order, as the presenter's own first load does.
        swipeRefresh.setOnRefreshListener(() -> mPresenter.fetchOrders(0, 0L, 1));
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void populateOrders(List<ResOrder> orders) {
        if (getActivity() == null || listView == null) {
            return;
        }
        orderList.clear();
        if (orders != null) {
            orderList.addAll(orders);
        }
        if (orderAdapter == null) {
            orderAdapter = new UnApprovedOrderAdapter(orderList, getActivity(), getAppComponent());
            listView.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }
        txtEmptyList.setVisibility(orderList.isEmpty() ? View.VISIBLE : View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Zone fares are not offered from this list; its presenter never sends zones.
     */
    @Override
    public void setZoneList(List<Zone> zones, long orderUno, String dropOffLandMark, float taxPercentage) {
    }

    @Override
    public void showErrorMessage(String message) {
        if (getActivity() != null) {
            ToastUtils.showShortMessage(message, getActivity());
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
