/*
 * Activity that shows a toolbar titled with the dispatched-vehicles label and the booking number,
 * above a ViewPager of vehicle tabs linked to a TabLayout. Dagger fills mPresenter through
 * injectActivity, getPresenter hands it to BaseActivity, and the toolbar home button closes the
 * screen.
 */
package dt.chauffeurman.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import dt.chauffeurman.R;
import dt.chauffeurman.adapter.VehicleTabsAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.presenter.VehicleTabsPresenter;
import dt.chauffeurman.view.IVehicleTabsView;

import javax.inject.Inject;

/**
 * Dispatch screen for one booking: tabs of free, all, assigned and outsource vehicles. It is
 * started with the extras "intOrderId" and "selectedOrder", which the tab fragments read from this
 * activity's intent.
 */
public class VehicleTabsActivity extends BaseActivity implements IVehicleTabsView {

    @Inject
    VehicleTabsPresenter mPresenter;

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order may be absent, and then the title stays just the label; with OrderNumber
        // "B102" it becomes the label followed by " - B102".
        Order order = getIntent().getParcelableExtra("selectedOrder");
        String title = getString(R.string.label_Dispatched_Vehicles);
        if (order != null && order.OrderNumber != null) {
            title = title + " - " + order.OrderNumber;
        }
        // The @BindView fields are used right after super.onCreate, so they must already be bound
        // by then.
        setupToolBar(mToolBar, title);
        // The adapter is given this activity, and its tab count int_items also sets the page limit
        // below.
        viewPager.setAdapter(new VehicleTabsAdapter(getSupportFragmentManager(), this));
        // Keeps the other pages alive, so switching tabs does not reload their vehicles.
        viewPager.setOffscreenPageLimit(VehicleTabsAdapter.int_items - 1);
        // Linking after setAdapter lets the TabLayout build its tabs and titles from the adapter's
        // pages straight away.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vehicle_tabs;
    }

    @Override
    protected void initViewsAndListeners() {
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        // On each call this builds a new ActivityComponent for this activity, with the app-wide
        // component as its parent, and injects mPresenter.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected VehicleTabsPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow only finishes this activity, which returns to the screen below it
        // in the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
