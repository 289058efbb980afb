/*
 * Shows the dashboard for the logged-in driver: a text summary, a photo, and order, NRM,
 * pending-job and revenue totals. injectFragment supplies the presenter through Dagger;
 * onCreateView binds the views with Butterknife, and onDestroyView releases them.
 * initViewsAndListeners registers with EventBus and onDestroy unregisters, so UpdateDashboard and
 * TrackerData events received on the main thread redraw the text. Tapping a tile swaps in another
 * fragment through MainActivity, and the host activity is cast to MainActivity for navigation,
 * titles and wait dialogs.
 */
package dt.chauffeurman.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.DashboardPresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.IDashBoardView;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedTextView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashBoardFragment extends BaseFragment implements IDashBoardView {

    /**
     * Filled in by DashBoardFragment_MembersInjector during injectFragment.
     */
    @Inject
    DashboardPresenter dashboardPresenter;

    @BindView(R.id.driverInfoTv)
    TypeFacedTextView mDriverInfoTv;

    @BindView(R.id.driverImageIv)
    ImageView mDriverImageIv;

    @BindView(R.id.totalOrdersTv)
    TypeFacedTextView totalOrdersTv;

    @BindView(R.id.totalNRMTv)
    TypeFacedTextView totalNRMTv;

    @BindView(R.id.totalMessagesTv)
    TypeFacedTextView totalMessagesTv;

    @BindView(R.id.totalPendingJobsTv)
    TypeFacedTextView totalPendingJobsTv;

    @BindView(R.id.totalRevenueTv)
    TypeFacedTextView totalRevenueTv;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * fields.
     */
    private Unbinder unbinder;

    @Override
    protected BasePresenter getPresenter() {
        return dashboardPresenter;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void showErrorMessage(String message) {
        // A detached fragment has no activity to show a toast on, so the message is dropped in
        // that case.
        if (getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());
    }

    /**
     * The host activity must be MainActivity, which owns the wait dialog; the progress methods
     * below rely on the same cast.
     */
    @Override
    public void showProgressDialog() {
        ((MainActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void showProgressDialog(String message) {
        ((MainActivity) getActivity()).showWaitDialog(message);
    }

    @Override
    public void hideProgressDialog() {
        ((MainActivity) getActivity()).hideWaitDialog();
    }

    /**
     * Loads the photo only when showImage is true; event refreshes pass false so only the text and
     * totals are redrawn.
     */
    @Override
    public void updateDriverInfo(Chauffeur chauffeur, boolean showImage) {
        if (getActivity() != null) {
            if (showImage) {
                try {
                    // The photo URL is base_url followed by the attachment path with the driver's
                    // DriverUno; the same drawable serves as placeholder and as error image.
                    Glide.with(this)
                            .load(getString(R.string.base_url) + "Common/Attachment?AttachmentID=S2&DataUno=" + chauffeur.DriverUno)
                            .apply(new RequestOptions().placeholder(R.drawable.log_sample).error(R.drawable.log_sample))
                            .into(mDriverImageIv);
                } catch (Exception e) {
                    // A failure to start the image load is only printed, so the text below is
                    // still updated.
                    e.printStackTrace();
                }
            }
        }

        // This checks getChauffeur(), not the chauffeur argument, so the text is skipped when none
        // is available, even after the image step has run.
        if (getChauffeur() == null)
            return;

        // The odometer comes from getChauffeurUtils() and the device id from the app session, not
        // from the chauffeur argument.
        mDriverInfoTv.setText("Driver: " + chauffeur.DriverShortName + "\nLogged @ "
                + Constants.dateFmt.print(chauffeur.getLoginDateTime()) + "\nVehicle: " + chauffeur.AssignedVehicleID +
                "\nOdometer: " + getChauffeurUtils().getOdometer() +
                "\nDevice ID: " + getAppComponent().getAppSession().getDeviceId());

        // Concatenating with "" turns the number into text, for example an nrmCount of 3 becomes
        // "3".
        totalOrdersTv.setText(chauffeur.totalOrderCount + "");
        totalNRMTv.setText(chauffeur.nrmCount + "");
        // The pending-job count is taken from the presenter rather than from the chauffeur.
        totalPendingJobsTv.setText(dashboardPresenter.getPendingOrders() + "");
        totalRevenueTv.setText(chauffeur.totalRevenue + "");
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds an ActivityComponent on the app component with this fragment as the module's
        // argument, then injects dashboardPresenter.
        DaggerActivityComponent.builder().appComponent(appComponent).
                activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setTitle(getString(R.string.app_name));
    }

    /**
     * The order tile and the pending-jobs tile both open a new OrderFragment.
     */
    @OnClick(R.id.dashboardOrderView)
    public void dashboardOrderView() {
        ((MainActivity) getActivity()).replaceFragment(new OrderFragment(), false);
    }

    @OnClick(R.id.nrmView)
    public void nrmView() {
        ((MainActivity) getActivity()).replaceFragment(new NRMFragment(), false);
    }

    @OnClick(R.id.pendingJobsView)
    public void pendingJobsView() {
        ((MainActivity) getActivity()).replaceFragment(new OrderFragment(), false);
    }

    @Override
    protected void initViewsAndListeners() {
        // Registering subscribes onEvent; it stays subscribed until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Both dashboard updates and tracker data refresh the summary, since the text includes the
        // odometer.
        if (messageEvent.type == MessageType.UpdateDashboard ||
                messageEvent.type == MessageType.TrackerData) {
            // The fragment stays registered after onDestroyView, when unbind has nulled the views,
            // so the mDriverInfoTv check keeps late events from touching a destroyed layout.
            if (getChauffeur() != null && mDriverInfoTv != null)
                updateDriverInfo(getChauffeur(), false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // Binding must happen on the view the base class returns, before any bound field is read.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding first nulls the bound fields and detaches the tile listeners before the base
        // class tears down the view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
