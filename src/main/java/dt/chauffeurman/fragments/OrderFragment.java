/*
 * Shows the driver's jobs in a RecyclerView and keeps it in step with OrderPresenter, which pushes
 * data through the IOrderView callbacks. populateOrders refills one shared list that OrderAdapter
 * reads and toggles the no-jobs text. When isOrixBuild() holds, it also passes the orders to the
 * Wi-Fi AP check. Refreshing is event driven: a swipe posts RefreshPendingCommand on the default
 * EventBus, and a RefreshLocalOrders event makes the presenter fetch orders again. A tariff action
 * in the adapter asks the presenter for zones, which come back through setZoneList to the same
 * adapter.
 */
package dt.chauffeurman.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.OrderAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.OrderPresenter;
import dt.chauffeurman.utils.ProductFlavor;
import dt.chauffeurman.utils.WifiApManager;
import dt.chauffeurman.view.IOrderView;
import dt.commons.enums.OrderStatus;
import dt.commons.utils.LogUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment implements IOrderView {

    private static final String TAG = OrderFragment.class.getSimpleName();

    /**
     * This one list instance is handed to OrderAdapter, so populateOrders clears and refills it in
     * place rather than replacing it; a new list object would leave the adapter showing stale
     * rows.
     */
    ArrayList<ResOrder> orderList = new ArrayList<>();
    OrderAdapter orderAdapter;
    @BindView(R.id.order_recyclerview)
    RecyclerView orderRecyclerview;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noJobsTv)
    TypeFacedTextView noJobsTv;

    @Inject
    OrderPresenter orderPresenter;

    /**
     * Stays null when the WifiApManager constructor throws NoSuchMethodException, and both Wi-Fi
     * methods return early in that case.
     */
    WifiApManager wifiApManager;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_orders;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //registering eventbus to listen events
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // EventBus holds registered subscribers, so without this the default bus would keep
        // delivering events to a destroyed fragment.
        super.onDestroy();
        //unregistering event bus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViewsAndListeners() {
        try {
            wifiApManager = new WifiApManager(getActivity());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        orderRecyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        orderRecyclerview.setLayoutManager(layoutManager);
        // The swipe does not call the presenter itself; it posts RefreshPendingCommand with true
        // and stops the spinner at once, and fresh data later arrives through populateOrders.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            EventBus.getDefault().post(new MessageEvent(MessageType.RefreshPendingCommand, true));
            swipeRefreshLayout.setRefreshing(false);
        });
        ((MainActivity) getActivity()).setTitle("MY JOBS");
    }

    /**
     * Null or empty input leaves the shared list empty. The adapter and its tariff listener are
     * created only on the first call; later calls only notify it of the change.
     */
    @Override
    public void populateOrders(List<ResOrder> orderList) {
        this.orderList.clear();
        if (!Validate.isEmpty(orderList)) {
            this.orderList.addAll(orderList);
        }
        if (orderAdapter == null) {
            orderAdapter = new OrderAdapter(this.orderList, getActivity(), getAppComponent(),getFragmentManager());
            // The zones the presenter finds for this tariff return through setZoneList below.
            orderAdapter.setOrderActionListener((tariffId, tariffName, fare) -> {
                orderPresenter.GetMstZoneFromTariff(tariffId, tariffName, fare);
            });
            orderRecyclerview.setAdapter(orderAdapter);
        } else {
            // Reattaches the existing adapter when the RecyclerView holds a different one, such as
            // a newly bound view whose adapter is still unset.
            if (orderRecyclerview.getAdapter() != orderAdapter) {
                orderRecyclerview.setAdapter(orderAdapter);
            }
            orderAdapter.notifyDataSetChanged();
        }

        // A null list skips both the empty-state text and the Wi-Fi check; 0 orders show noJobsTv,
        // while 3 orders hide it.
        if (orderList != null) {
            if (orderList.size() == 0) {
                noJobsTv.setVisibility(View.VISIBLE);
            } else {
                noJobsTv.setVisibility(View.GONE);
            }

            if (isOrixBuild()) {
                toggleWifiAP(orderList);
            }
        }
        // Ends any refresh spinner now that data has arrived; guarded because the bound view may
        // be null.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setZoneList(List<Zone> zones, long orderUno,
                            String dropOffLandMark,
                            float taxPercentage) {
        // Requires populateOrders to have run first, since orderAdapter is only created there.
        orderAdapter.setZoneList(zones, orderUno, dropOffLandMark, taxPercentage);
    }

    @Override
    protected BasePresenter getPresenter() {
        return orderPresenter;
    }

    @Override
    public void showErrorMessage(String message) {
        // A detached fragment has no activity, so the toast is skipped then.
        if (getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());
    }

    @Override
    public void showProgressDialog() {
        ((MainActivity) getActivity()).showWaitDialog();
    }

    /**
     * Returns early when there is no manager, no activity or no orders; the two checks below
     * together cover every empty list. For a non-empty list only the first order's device status
     * is read. Any exception is printed and swallowed.
     */
    void toggleWifiAP(List<ResOrder> orders) {
        try {
            if (wifiApManager == null) {
                return;
            }

            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            if (orders.isEmpty() && !getChauffeurUtils().isWifiApEnabled()
                    && !wifiApManager.isWifiApEnabled()) {
                return;
            }
            if (orders.isEmpty()
                    && (getChauffeurUtils().isWifiApEnabled()
                    || wifiApManager.isWifiApEnabled())) {
                return;
            }

            int index = 0;
            if (orders.size() > 0) {
                int uno = orders.get(index).getDeviceOrderStatus().DeviceOrderStatusUno;
                OrderStatus.InformedGuest.getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Issues the AP state change and returns true as soon as the request is made, not when it
     * takes effect; it returns false only when the manager is null or the call throws.
     */
    boolean enableWIFIAP(final boolean enable, ResOrder resOrder) {
        try {
            if (wifiApManager == null) {
                return false;
            }
            wifiApManager.setWifiApStateWithDefaultConfiguration(enable);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one. After 3000 ms the live AP state is stored: if the AP came up, the flag
            // is true and resOrder.OrderUno is saved, otherwise false and 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getChauffeurUtils().setWifiApEnabled(wifiApManager.isWifiApEnabled());
                    getChauffeurUtils().setWifiEnableOrderUno(wifiApManager.isWifiApEnabled() ?
                            resOrder.OrderUno : 0);
                    LogUtils.LOGE(TAG,"Wifi AP Enabled-->"+getChauffeurUtils().isWifiApEnabled());
                }
            },3000);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void showProgressDialog(String message) {
        ((MainActivity)getActivity()).showWaitDialog(message);
    }

    @Override
    public void hideProgressDialog() {
        ((MainActivity)getActivity()).hideWaitDialog();
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds the activity component from the app component with an ActivityModule for this
        // fragment, then fills orderPresenter; the presenter is null until this runs.
        DaggerActivityComponent.builder().appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);

    }

    //Subscribe to handle orders refresh automatically
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // ThreadMode.MAIN delivers this on the UI thread, so the fetch and the view updates it
        // leads to start there; other event types are ignored.
        if (event.type == MessageType.RefreshLocalOrders) {
            orderPresenter.fetchOrders();

            "aspcabman".contains(ProductFlavor.EuropeCar.getValue());
        }
    }
}
