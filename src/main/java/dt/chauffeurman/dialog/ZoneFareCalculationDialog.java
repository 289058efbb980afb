/*
 * Lets the user choose a new zone for an order, shows the recalculated fare and, on confirmation,
 * passes the new tariff to a listener. onViewCreated reads the order number, drop-off, tax rate
 * and zone list from the arguments. Picking a zone asks the injected presenter for a preview fare;
 * Continue asks again with the update flag set and then dismisses the dialog. The presenter
 * answers through updateZoneDeviatedCharge. For a preview it shows the fare with any tax added;
 * for an update it shows the tariff and calls the listener. Progress calls are ignored.
 */
package dt.chauffeurman.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.FareAfterRouteDeviation;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.ZoneFareCalculationPresenter;
import dt.chauffeurman.view.ZoneFareCalculationView;
import dt.commons.utils.ToastUtils;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ZoneFareCalculationDialog extends BaseDialogFragment implements ZoneFareCalculationView {

    @BindView(R.id.zoneSpinner)
    MaterialSpinner zoneSpinner;

    @BindView(R.id.chargeTV)
    TypeFacedTextView chargeTV;

    @BindView(R.id.btnLL)
    LinearLayout btnLL;
    @BindView(R.id.zoneFareLabelLL)
    LinearLayout zoneFareLabelLL;


    @BindView(R.id.btnContinue)
    TypeFacedButton btnContinue;
    @BindView(R.id.btnClose)
    TypeFacedButton btnClose;


    /**
     * Tax part of the most recent preview fare. It is set only when the deviation says tax
     * applies, so otherwise it keeps its earlier value.
     */
    public double seltaxAmount = 0;
    private float taxPercentage;


    @Override
    public int getFragmentLayout() {
        return R.layout.dialog_zone_fare_update;
    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds the component and injects mPresenter. getPresenter returns that field, so it is
        // null until this has run.
        DaggerActivityComponent.builder().appComponent(appComponent)
                .activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void initViewsAndListeners() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showProgressDialog() {
        //do nothing
    }

    @Override
    public void showProgressDialog(String message) {
        //do nothing
    }

    @Override
    public void hideProgressDialog() {
        //do nothing
    }

    @Override
    public void showErrorMessage(String message) {
        // The toast needs an activity context; a message that arrives while the dialog is detached
        // is dropped.
        if (getActivity() != null)
            ToastUtils.showShortMessage(message, getActivity());
    }

    public static ZoneFareCalculationDialog getInstance() {
        ZoneFareCalculationDialog dialog = new ZoneFareCalculationDialog();
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private List<Zone> zoneList;
    private List<String> zoneNameList;
    private OnZoneFareUpdateListener zoneFareUpdateListener;
    /**
     * Stays 0 until a zone is selected, and Continue sends whatever value it holds at that moment.
     */
    private int zoneUno;
    private long orderUno;
    private String orderDropOff;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            zoneList = getArguments().getParcelableArrayList("zone");
            orderUno = getArguments().getLong("order_uno");
            orderDropOff = getArguments().getString("order_dropoff");
            taxPercentage = getArguments().getFloat("tax_percentage");

            zoneNameList = new ArrayList<>();
            // Names are added in list order, so spinner position i maps back to zoneList.get(i) in
            // the selection listener.
            if (zoneList != null && !zoneList.isEmpty()) {
                for (Zone item : zoneList) {
                    zoneNameList.add(item.ZoneName);
                }
                zoneSpinner.setItems(zoneNameList);
            }
        }

        zoneSpinner.setOnItemSelectedListener((view1, position, id, item) -> {
            if (zoneList != null && !zoneList.isEmpty()) {
                zoneUno = zoneList.get(position).ZoneUno;
                // The false flag asks only for a preview fare; the result comes back through
                // updateZoneDeviatedCharge.
                mPresenter.GetUpdatedZoneFare(false, zoneUno, orderUno, orderDropOff);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btnClose)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.btnContinue)
    public void continueWithZoneChange() {
        mPresenter.GetUpdatedZoneFare(true, zoneUno, orderUno, orderDropOff);
        dismiss();
    }

    @Override
    public void updateZoneDeviatedCharge(boolean isOrderUpdate, FareAfterRouteDeviation deviation) {
        // Shows the buttons and the fare label once a fare has come back.
        btnLL.setVisibility(View.VISIBLE);
        zoneFareLabelLL.setVisibility(View.VISIBLE);
        if (isOrderUpdate) {
            // Two decimal places, so a tariff of 12.5 shows as 12.50.
            chargeTV.setText("Your updated Zone fare is AED " + String.format("%.2f", deviation.getTariffAmount()));
            zoneFareUpdateListener.onZoneDeviation(deviation.getTariffAmount());
        } else {
            double fare = deviation.getFare();
            if (deviation.isTaxApplicable()) {
                // For example, a fare of 100 with taxPercentage 5 gives seltaxAmount 5.0 and a
                // shown fare of 105.00.
                seltaxAmount = deviation.getFare() * taxPercentage / 100;
                fare = fare + seltaxAmount;
            }
            chargeTV.setText(getString(R.string.label_updated_fare) + String.format("%.2f", fare));
        }
    }


    //region interface
    public interface OnZoneFareUpdateListener {
        void onZoneDeviation(double fare);
    }

    /**
     * Must be set before a reply with isOrderUpdate true arrives, because that branch calls the
     * listener directly.
     */
    public void setZoneFareUpdateListener(OnZoneFareUpdateListener listener) {
        zoneFareUpdateListener = listener;
    }

    //endregion

    //region Presenter
    @Inject
    ZoneFareCalculationPresenter mPresenter;

    //endregion


}
