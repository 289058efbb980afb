package dt.chauffeurman.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.fragments.FutureOrderListFragment;
import dt.chauffeurman.fragments.NewFutureBookingFragment;
import dt.chauffeurman.presenter.FutureBookingActivityPresenter;
import dt.chauffeurman.view.IFutureBookingActivityView;

import javax.inject.Inject;

/**
 * Future bookings of the passenger of the selected order. It opens on the list of the future
 * orders found for them, or on a new future booking when there are none. The presenter clears
 * those orders when this activity is destroyed.
 */
public class FutureBookingActivity extends BaseActivity implements IFutureBookingActivityView {

    @Inject
    FutureBookingActivityPresenter mPresenter;

    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolBar = findViewById(R.id.toolbar);
        setupToolBar(mToolBar, getString(R.string.title_future_bookings));
        // After a recreation the fragment manager restores the fragment that was shown.
        if (savedInstanceState == null) {
            Fragment first = getAppComponent().getChauffeurUtils().getFutureOrders() != null
                    ? new FutureOrderListFragment()
                    : new NewFutureBookingFragment();
            replaceFragment(getSupportFragmentManager(), first, false);
        }
    }

    /**
     * The fragments name their step here. Activity.setTitle would not replace a title that
     * setupToolBar has set, so this goes through setupToolBar again.
     */
    public void setTitle(String title) {
        setupToolBar(mToolBar, title);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_future_booking;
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
    protected FutureBookingActivityPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
