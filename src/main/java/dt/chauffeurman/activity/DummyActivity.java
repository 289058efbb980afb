package dt.chauffeurman.activity;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.presenter.DummyPresenter;
import dt.chauffeurman.view.IDummyView;

import javax.inject.Inject;

/**
 * A placeholder screen with its own presenter, only as far as the DI component needs it; nothing
 * in the app opens it. BaseActivity gives the IBaseView methods.
 */
public class DummyActivity extends BaseActivity implements IDummyView {

    @Inject
    DummyPresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_dummy;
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
    protected DummyPresenter getPresenter() {
        return mPresenter;
    }
}
