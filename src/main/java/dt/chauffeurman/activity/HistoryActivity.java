/*
 * Reads the vehicle from the intent, titles the toolbar with its VehicleID and asks the presenter
 * for that vehicle's history. The presenter returns the list through showHistory. showHistory
 * stores it in the static vehicleHistories and then replaces both fragments, which read that list.
 * An UpdateView event on the EventBus starts the same fetch again. Without a vehicle in the
 * intent, the screen shows an error toast and finishes before it registers or fetches.
 */
package dt.chauffeurman.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.enums.MessageEvent;
import dt.chauffeurman.enums.MessageType;
import dt.chauffeurman.fragments.HistoryListFragment;
import dt.chauffeurman.fragments.HistoryMapFragment;
import dt.chauffeurman.model.VehicleHistory;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.presenter.HistoryPresenter;
import dt.chauffeurman.view.IHistoryView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Location history of the vehicle passed as "SELECTED VEHICLE": a map of the route above the list
 * of fixes. Both fragments read vehicleHistories when they are created, so they are (re)added each
 * time the history arrives.
 */
public class HistoryActivity extends BaseActivity implements IHistoryView {

    /**
     * The last history received. It starts empty, never null, so fragments restored before a
     * fetch completes show an empty history.
     */
    public static List<VehicleHistory> vehicleHistories = new ArrayList<>();

    @Inject
    HistoryPresenter mPresenter;

    /**
     * The vehicle from the intent. Both the first fetch and every refetch from onEvent use it.
     */
    private VehicleMonitor selVehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate injects mPresenter here, before the fetch further down uses it.
        super.onCreate(savedInstanceState);
        // The key, space included, must match the key the caller used. The value is null when the
        // extra is missing.
        selVehicle = getIntent().getParcelableExtra("SELECTED VEHICLE");
        String title = getString(R.string.label_history);
        // The title becomes the history label, then " - ", then the VehicleID. It stays the bare
        // label when the vehicle or its ID is null.
        if (selVehicle != null && selVehicle.VehicleID != null) {
            title = title + " - " + selVehicle.VehicleID;
        }
        setupToolBar((Toolbar) findViewById(R.id.toolbar), title);
        // This return comes before register, which is why onDestroy checks isRegistered before it
        // unregisters.
        if (selVehicle == null) {
            showErrorMessage(getString(R.string.message_error_occurred));
            finish();
            return;
        }
        // HistoryListFragment's pull to refresh posts UpdateView; see onEvent.
        EventBus.getDefault().register(this);
        mPresenter.fetchVehicleHistory(selVehicle);
    }

    @Override
    protected void onDestroy() {
        // Registration happens only when a vehicle was given, so this check covers the path that
        // finished early.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Any other message type is ignored.
        if (event.messageType == MessageType.UpdateView && selVehicle != null) {
            mPresenter.fetchVehicleHistory(selVehicle);
        }
    }

    @Override
    public void showHistory(List<VehicleHistory> history) {
        // A reply that arrives after the activity started finishing is dropped, so no fragments
        // are added to a closing screen.
        if (isFinishing()) {
            return;
        }
        // A null reply becomes an empty list, which keeps vehicleHistories non-null.
        vehicleHistories = history != null ? history : new ArrayList<VehicleHistory>();
        // The reply comes asynchronously, possibly after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.historyMapContainer, new HistoryMapFragment())
                .replace(R.id.historyListContainer, new HistoryListFragment())
                .commitAllowingStateLoss();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void initViewsAndListeners() {
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected HistoryPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen. showHistory adds no back stack entries, so there is nothing to
            // pop first.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
