package dt.chauffeurman.activity;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.presenter.DummyPresenter;
import dt.chauffeurman.view.IDummyView;
import dt.commons.utils.ToastUtils;

import javax.inject.Inject;

/**
 * A placeholder screen with its own presenter; nothing in the app opens it.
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

    @Override
    public void showProgressDialog() {
        showWaitDialog();
    }

    @Override
    public void showProgressDialog(String message) {
        showWaitDialog(message);
    }

    @Override
    public void hideProgressDialog() {
        hideWaitDialog();
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showShortMessage(message, this);
    }
}
