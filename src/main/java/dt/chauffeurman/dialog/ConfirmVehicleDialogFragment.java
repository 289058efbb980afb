/*
 * Dialog that shows a booking and a vehicle taken from its arguments and, on confirm, asks
 * ConfirmVehicleDialogPresenter to dispatch the booking to that vehicle. The presenter answers
 * through IConfirmVehicleDialogView: showProgressDialog locks both buttons while the request runs,
 * showDispatchResult shows a toast and leads to goToBookings, and showErrorMessage shows a toast
 * and unlocks the buttons. Views are looked up in onViewCreated, so the progress methods do
 * nothing before then.
 */
package dt.chauffeurman.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.DispatchResult;
import dt.chauffeurman.model.DispatchVehicle;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.ConfirmVehicleDialogPresenter;
import dt.chauffeurman.view.IConfirmVehicleDialogView;
import dt.chauffeurman.view.IDialogInteraction;
import dt.commons.utils.ToastUtils;

import javax.inject.Inject;

/**
 * Asks to confirm dispatching a booking to a vehicle, both given as the parcelable arguments
 * "selectedOrder" and "vehiclesObject", and dispatches it through the presenter. After a
 * successful dispatch the dialog closes and the dismiss callback runs.
 */
public class ConfirmVehicleDialogFragment extends BaseDialogFragment implements IConfirmVehicleDialogView {

    @Inject
    ConfirmVehicleDialogPresenter mPresenter;

    /**
     * When set, this callback is used instead of the inherited dialogInteraction. It is a plain
     * field, so it is lost if the fragment is recreated.
     */
    private IDialogInteraction onDismissCallBack;

    private Button btnConfirm;
    private Button btnCancel;
    private ProgressBar progress;

    /**
     * No arguments are set here; the caller must put "selectedOrder" and "vehiclesObject" into the
     * bundle before showing the dialog, or confirm only shows an error.
     */
    public static ConfirmVehicleDialogFragment getInstance() {
        return new ConfirmVehicleDialogFragment();
    }

    /**
     * Runs once the booking has been dispatched, after the dialog is dismissed.
     */
    public void setOnDismissCallBack(IDialogInteraction onDismissCallBack) {
        this.onDismissCallBack = onDismissCallBack;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.dialog_confirm_vehicle;
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds a new ActivityComponent with this fragment passed to ActivityModule, and injects
        // mPresenter; BaseDialogFragment calls this in onCreate, before the presenter's onCreate.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViewsAndListeners() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base call tells the presenter onViewCreated before the buttons below are looked up;
        // the null checks in the progress methods cover any calls made that early.
        super.onViewCreated(view, savedInstanceState);
        btnConfirm = view.findViewById(R.id.btnConfirmVehicleOk);
        btnCancel = view.findViewById(R.id.btnConfirmVehicleCancel);
        progress = view.findViewById(R.id.confirmVehicleProgress);
        TextView details = view.findViewById(R.id.confirmVehicleDetails);

        DispatchVehicle vehicle = getVehicle();
        Order order = getOrder();
        // If either argument is missing, the details text keeps whatever the layout gives it.
        if (vehicle != null && order != null) {
            // textOf turns null fields into empty strings, so the formatted message never shows
            // the word null.
            details.setText(getString(R.string.message_confirm_vehicle,
                    textOf(order.OrderNumber), textOf(vehicle.VehicleID),
                    textOf(vehicle.VehicleTypeName), textOf(vehicle.DriverDetails)));
        }
        btnCancel.setOnClickListener(v -> dismissDilog());
        btnConfirm.setOnClickListener(v -> {
            // The arguments are read again on each tap rather than kept from above.
            if (getVehicle() == null || getOrder() == null) {
                showErrorMessage(getString(R.string.message_error_occurred));
                return;
            }
            // Nothing here locks the buttons; they are locked only when the presenter calls
            // showProgressDialog.
            mPresenter.setDispatchOrderToVehicle(getVehicle(), getOrder());
        });
    }

    private DispatchVehicle getVehicle() {
        return getArguments() != null ? getArguments().getParcelable("vehiclesObject") : null;
    }

    private Order getOrder() {
        return getArguments() != null ? getArguments().getParcelable("selectedOrder") : null;
    }

    private static String textOf(String value) {
        return value != null ? value : "";
    }

    @Override
    public void showDispatchResult(DispatchResult result) {
        // A result that arrives after the dialog has left its activity is dropped, with no toast
        // and no callback.
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showShortMessage(getString(R.string.message_success_dispatch), getActivity());
        goToBookings();
    }

    @Override
    public void onBookingFailed(String message) {
        showErrorMessage(message);
    }

    @Override
    public void goToBookings() {
        // The callback is read into a local before dismiss, because detaching clears
        // dialogInteraction.
        IDialogInteraction callBack = onDismissCallBack != null ? onDismissCallBack : dialogInteraction;
        dismiss();
        if (callBack != null) {
            callBack.dismissed();
        }
    }

    @Override
    public void dismissDilog() {
        // Closes without calling either callback, so the caller is not told about a cancel.
        dismiss();
    }

    /**
     * The presenter's failure path reports only this, so the buttons are enabled again here.
     */
    @Override
    public void showErrorMessage(String caption) {
        if (getActivity() != null) {
            ToastUtils.showShortMessage(caption, getActivity());
        }
        hideProgressDialog();
    }

    /**
     * The buttons stay disabled while the dispatch request runs, so it is sent once.
     */
    @Override
    public void showProgressDialog() {
        if (btnConfirm == null) {
            return;
        }
        progress.setVisibility(View.VISIBLE);
        btnConfirm.setEnabled(false);
        btnCancel.setEnabled(false);
    }

    @Override
    public void showProgressDialog(String message) {
        // The message is ignored; only the inline progress bar is shown.
        showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        // Before onViewCreated the views are unset, so there is nothing to restore.
        if (btnConfirm == null) {
            return;
        }
        progress.setVisibility(View.GONE);
        btnConfirm.setEnabled(true);
        btnCancel.setEnabled(true);
    }
}
