/*
 * Lets the driver choose a default customer, zone, payment type and order type from autocomplete
 * fields, set two hour offsets, and save them. Loading runs as a chain of presenter requests whose
 * results come back through the ISettingsFragmentView setters: saved profile settings lead to the
 * customer list, and picks in the customer, requester, zone and payment fields each request data
 * for a later field. When order types arrive and no pick is pending, the saved settings are
 * written into the fields. Each confirmed selection is kept in a sel* field and as JSON through
 * the presenter, while the hour offsets live in the activity's private preferences.
 */
package dt.chauffeurman.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.BaseActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.CommonAutoCompleteAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.Customer;
import dt.chauffeurman.model.OrderType;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.Requester;
import dt.chauffeurman.model.Settings;
import dt.chauffeurman.model.VehicleType;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.presenter.SettingsPresenter;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.ISettingsFragmentView;
import dt.commons.utils.GenUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedAutoCompleteTextView;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedTextView;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the view for SettingsPresenter: user actions here issue presenter requests, and lists
 * and results come back through the callback methods below.
 */
public class SettingsFragment extends BaseFragment implements
        ISettingsFragmentView {
    /**
     * Filled by injectFragment; every presenter call in this class needs that to have run first.
     */
    @Inject
    SettingsPresenter mPresenter;
    @BindView(R.id.btnSave)
    TypeFacedButton btnSave;
    @BindView(R.id.actCustomer)
    TypeFacedAutoCompleteTextView actCustomer;
    @BindView(R.id.actZone)
    TypeFacedAutoCompleteTextView actZone;
    @BindView(R.id.actPaymentType)
    TypeFacedAutoCompleteTextView actPaymentType;
    @BindView(R.id.actOrderType)
    TypeFacedAutoCompleteTextView actOrderType;
    @BindView(R.id.act_VehicleType)
    TypeFacedAutoCompleteTextView actVehicleType;
    @BindView(R.id.actRequester)
    TypeFacedAutoCompleteTextView actRequester;
    @BindView(R.id.lblToHoursVal)
    TypeFacedTextView lblToHoursVal;
    @BindView(R.id.lblFromHoursVal)
    TypeFacedTextView lblFromHoursVal;
    @BindView(R.id.lLToHours)
    LinearLayout layoutToHours;
    @BindView(R.id.lLFromHours)
    LinearLayout layoutFromHours;
    /**
     * Kept only to map saved Uno ids back to list items in the set*InUI methods; each is replaced
     * only when a non-empty list arrives, so it can still hold an earlier load.
     */
    private List<Customer> mCustomerList;
    private List<Zone> mZoneList;
    private List<PaymentType> mPaymentTypeList;
    private List<OrderType> mOrderTypeList;
    /**
     * The current picks. validateAndSaveSettings accepts one only while its field text still
     * equals its name ignoring case, and clears it otherwise.
     */
    private Customer selCustomer;
    private Zone selZone;
    private PaymentType selPaymentType;
    private OrderType selOrderType;
    /**
     * Cached copies of prefToTime and prefFromTime; 0 doubles as "not set" and makes
     * bindViewWithValues write defaults.
     */
    private int prefToTimeVal = 0, prefFromTimeVal = 0;
    private Requester selrequester;
    /**
     * Set true by a customer pick, and by a zone or payment pick once a customer exists, and read
     * by setOrderType: while true, the next order-type list does not overwrite the fields with
     * saved settings, and that list resets it to false.
     */
    private boolean isUpdating = false;

    public SettingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected void initViewsAndListeners() {
        if(getActivity() instanceof MainActivity)
            ((MainActivity)getActivity()).setTitle("Settings");
        // Starts the load chain; when setSavedSettings later receives non-null settings it asks
        // for the customer list.
        getPresenter().GetMstDriverProfileSettings();
        btnSave.setOnClickListener(v -> {
                    validateAndSaveSettings();
        });

        // afterTextChanged blanks the three dependent fields on every change to the customer text,
        // including programmatic setText, so a new customer never keeps the old zone, payment or
        // order type text; the sel* fields are not cleared here, but validation then fails on the
        // empty text.
        actCustomer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The second check runs after the count check and decides the final state from the
            // whole text: deleting one character from "abc" gives count 0 and hides the button,
            // then "ab" is not empty, so the button is shown again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*
                 * Display hide clear button
                 * while text is present
                 */

                if (count > 0)
                    actCustomer.showClearButton();
                else
                    actCustomer.hideClearButton();
                if(! Validate.isEmpty(actCustomer.getText().toString()))
                    actCustomer.showClearButton();
                else
                    actCustomer.hideClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                actZone.setText("");
                actPaymentType.setText("");
                actOrderType.setText("");
            }
        });

        // Same clear-button logic as the customer field; editing the zone text changes no other
        // field.
        actZone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*
                 * Display hide clear button
                 * while text is present
                 */

                if (count > 0)
                    actZone.showClearButton();
                else
                    actZone.hideClearButton();
                if(! Validate.isEmpty(actZone.getText().toString()))
                    actZone.showClearButton();
                else
                    actZone.hideClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same clear-button logic as the customer field, with no effect on other fields.
        actPaymentType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*
                 * Display hide clear button
                 * while text is present
                 */

                if (count > 0)
                    actPaymentType.showClearButton();
                else
                    actPaymentType.hideClearButton();
                if(! Validate.isEmpty(actPaymentType.getText().toString()))
                    actPaymentType.showClearButton();
                else
                    actPaymentType.hideClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same clear-button logic as the customer field, with no effect on other fields.
        actOrderType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*
                 * Display hide clear button
                 * while text is present
                 */

                if (count > 0)
                    actOrderType.showClearButton();
                else
                    actOrderType.hideClearButton();
                if(! Validate.isEmpty(actOrderType.getText().toString()))
                    actOrderType.showClearButton();
                else
                    actOrderType.hideClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Marks a pick as pending so setOrderType will not restore saved settings, then requests
        // requesters for the picked customer; if the adapter returns null, the customer stored in
        // preferences is used instead.
        actCustomer.setOnItemClickListener((adapterView, view, i, j) -> {

            isUpdating = true;
            selCustomer = (Customer) adapterView.getItemAtPosition(i);
            if (getActivity() != null)
                GenUtils.hideSoftKeyboard(getActivity());

            if (selCustomer != null) {
                mPresenter.GetMstRequester(selCustomer);
            }
            else if(getPresenter().getCustomerFromPrefs() != null)
            {
                mPresenter.GetMstRequester(getPresenter().getCustomerFromPrefs());
            }


        });
        // A requester pick only gates the vehicle-type request, which also needs a picked
        // customer; the requester is not part of the saved settings.
        actRequester.setOnItemClickListener((parent, view, position, id) -> {
            if(selrequester == null){
                selrequester = new Requester();
            }
            selrequester = (Requester) parent.getItemAtPosition(position);
            if(selrequester != null) {
                if (selCustomer != null) {
                    mPresenter.GetMstVehicleTypeFromTariff(selCustomer);
                }
            }
            if (getActivity() != null)
                GenUtils.hideSoftKeyboard(getActivity());
        });
        // Payment types are requested for the selected customer, not for the zone, and only once a
        // customer is picked; with no customer, isUpdating keeps its current value.
        actZone.setOnItemClickListener((adapterView, view, i, j) -> {
            if (selZone == null) {
                selZone = new Zone();
            }
             selZone = (Zone) adapterView.getItemAtPosition(i);
            if (selCustomer != null) {
                isUpdating = true;
                mPresenter.GetMstCustomerPaymentTypeForCabman(selCustomer);
            }
            if (getActivity() != null)
                GenUtils.hideSoftKeyboard(getActivity());
        });

        // A payment pick requests the package types for the customer; isUpdating is set first so
        // the next setOrderType keeps the user's picks.
        actPaymentType.setOnItemClickListener((adapterView, view, i, j) -> {
            if (selPaymentType == null)
                selPaymentType = new PaymentType();
            selPaymentType = (PaymentType) adapterView.getItemAtPosition(i);
            if (selCustomer != null) {
                isUpdating = true;
                mPresenter.GetMstPackageTypeFromTariff(selCustomer);
            }
            if (getActivity() != null)
                GenUtils.hideSoftKeyboard(getActivity());
        });

        // Order type ends the chain: the pick is only recorded here and checked on save.
        actOrderType.setOnItemClickListener((adapterView, view, i, j) -> {
            if (selOrderType == null)
                selOrderType = new OrderType();
            selOrderType = (OrderType) adapterView.getItemAtPosition(i);
            if (getActivity() != null)
                GenUtils.hideSoftKeyboard(getActivity());
        });


        // Fills the two hour labels from preferences, writing defaults on first use.
        bindViewWithValues();
        if(getActivity() != null)
        {
            // Resets the activity's drawer to its default lock behaviour while this screen is
            // shown.
            DrawerLayout drawerLayout = getActivity().findViewById(R.id.drawer_layout);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);

        }
    }

    /**
     * Customer must be set first: its setText fires the customer watcher, which blanks zone,
     * payment and order type, so setting those earlier would lose them.
     */
    private void updateSavedSettingsInUI(Settings settings) {
      setCustomerInUI(settings.CustomerUno);
      setZoneInUI(settings.ZoneUno);
      setPaymentInUI(settings.PaymentTypeUno);
      setOrderTypeInUI(settings.OrderTypeUno);
    }

    /**
     * Scans the whole loaded list; on a match it fills the field, the sel* value and the matching
     * preference entry as JSON. With no list or no match nothing changes, and if several items
     * share the Uno the last one wins.
     */
    private void setOrderTypeInUI(int orderTypeUno) {
        if(mOrderTypeList != null){
            for(OrderType i : mOrderTypeList){
                if(orderTypeUno == i.OrderTypeUno){
                    actOrderType.setText(i.OrderTypeName);
                    selOrderType = i;
                    Gson gson = new Gson();
                    final String customer_json = gson.toJson(selOrderType);
                    mPresenter.saveSettingsToPrefrence(customer_json, "selectedOrderTypeObj");

                }
            }
        }
    }

    /**
     * Same matching as setOrderTypeInUI, for payment types under "selectedPaymentTypeObj".
     */
    private void setPaymentInUI(int paymentTypeUno) {
        if(mPaymentTypeList != null)
        {
            for(PaymentType i : mPaymentTypeList)
            {
                if(paymentTypeUno == i.PaymentTypeUno)
                {
                    actPaymentType.setText(i.PaymentTypeName);
                    selPaymentType = i;
                    Gson gson = new Gson();
                    final String json = gson.toJson(selPaymentType);
                    mPresenter.saveSettingsToPrefrence(json, "selectedPaymentTypeObj");

                }
            }

        }

    }

    /**
     * Same matching as setOrderTypeInUI, for zones under "selectedZoneObj".
     */
    private void setZoneInUI(int zoneUno) {
      if(mZoneList != null)
      {
          for(Zone i : mZoneList)
          {
              if(zoneUno == i.ZoneUno)
              {
                  actZone.setText(i.ZoneName);
                  selZone = i;
                  Gson gson = new Gson();
                  final String zone_json = gson.toJson(selZone);
                  mPresenter.saveSettingsToPrefrence(zone_json, "selectedZoneObj");
              }

          }
      }

    }


    /**
     * Runs first during a restore; its setText clears the other three fields through the customer
     * watcher.
     */
    private void setCustomerInUI(int customerUno) {
        if(mCustomerList != null){
            for(Customer i : mCustomerList){
                if(customerUno == i.CustomerUno){
                    actCustomer.setText(i.CustomerName);
                    selCustomer = i;
                    Gson gson = new Gson();
                    final String customer_json = gson.toJson(selCustomer);
                    mPresenter.saveSettingsToPrefrence(customer_json, "selectedCustomerObj");

                }
            }
        }
    }

    /**
     * Reads both offsets from the host activity's private preferences; a stored 0 counts as unset
     * and is replaced by the defaults 3 and -1. Example: entering 0 in the dialog stores 0, and
     * the next time the screen opens the label shows the default again.
     */
    private void bindViewWithValues() {
        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        if (preferences != null) {
            prefToTimeVal = preferences.getInt("prefToTime", 0);
            prefFromTimeVal = preferences.getInt("prefFromTime", 0);
        }
        // The default is written back so later reads, including the ones in onClick, see 3 instead
        // of 0.
        if (prefToTimeVal == 0) {
            SharedPreferences.Editor pre = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
            pre.putInt("prefToTime", 3);
            lblToHoursVal.setText("3");
            pre.apply();
        } else {
            int val = prefToTimeVal;
            lblToHoursVal.setText(String.valueOf(val));
        }
        if (prefFromTimeVal == 0) {
            SharedPreferences.Editor pre = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
            pre.putInt("prefFromTime", -1);
            lblFromHoursVal.setText("-1");
            pre.apply();
        } else {
            int val = prefFromTimeVal;
            lblFromHoursVal.setText(String.valueOf(val));
        }
    }

    /**
     * Re-reads the stored value on each tap so the dialog opens on the latest saved number; option
     * 2 edits the to-hours and option 1 the from-hours.
     */
    @OnClick({R.id.lLToHours, R.id.lLFromHours})
    public void onClick(View view) {
        int dilogType;
        switch (view.getId()) {
            case R.id.lLToHours:
                SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
                if (preferences != null) {
                    prefToTimeVal = preferences.getInt("prefToTime", 0);
                }
                dilogType = prefToTimeVal;
                showDilog(2, dilogType);
                break;
            case R.id.lLFromHours:
                SharedPreferences pref = getActivity().getPreferences(Context.MODE_PRIVATE);
                if (pref != null) {
                    prefFromTimeVal = pref.getInt("prefFromTime", 0);
                }
                int frmType = prefFromTimeVal;
                showDilog(1, frmType);
                break;
            default:
                break;
        }
    }

    /**
     * dilogOption 1 edits prefFromTime and 2 edits prefToTime; time is the value shown when the
     * dialog opens. Text that is not a whole number, like empty text, only shows a toast, and the
     * dialog is dismissed in both cases.
     */
    private void showDilog(int dilogOption, int time) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.custom_time_dilog);
        EditText customTimeEditText = (EditText) dialog.findViewById(R.id.etFrmToTime);
        customTimeEditText.setText(String.valueOf(time));
       TypeFacedButton dialogButtonOK = (TypeFacedButton) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(view -> {
            switch (dilogOption) {
                case 1:
                    SharedPreferences.Editor frmEditor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
                    // Integer.parseInt accepts signed text such as "-2" or "+3"; the label shows
                    // the typed text as is, so "+3" and "007" are displayed that way while 3 and 7
                    // are stored. A failed parse leaves both the preference and the label
                    // unchanged.
                    if (!Validate.isEmpty(customTimeEditText.getText().toString())) {
                        try {
                            frmEditor.putInt("prefFromTime", Integer.parseInt(customTimeEditText.getText().toString()));
                            frmEditor.apply();
                            String val = customTimeEditText.getText().toString();
                            lblFromHoursVal.setText(val);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), "Add/Remove Hours must be a whole number", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Add/Remove Hours cannot be empty", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:
                    SharedPreferences.Editor toEditor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
                    // Same rule as case 1, for prefToTime and its label.
                    if (!Validate.isEmpty(customTimeEditText.getText().toString())) {
                        try {
                            toEditor.putInt("prefToTime", Integer.parseInt(customTimeEditText.getText().toString()));
                            toEditor.apply();
                            String val1 = customTimeEditText.getText().toString();
                            lblToHoursVal.setText(val1);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), "Add/Remove Hours must be a whole number", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Add/Remove Hours cannot be empty", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:

                    break;

            }

            dialog.dismiss();
        });
       TypeFacedButton dialogButtonCancel = (TypeFacedButton) dialog.findViewById(R.id.dialogButtonCancel);
        dialogButtonCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when leaving the screen so it does not stay open over the next one.
        if (getActivity() != null)
            GenUtils.hideSoftKeyboard(getActivity());
    }

    /**
     * Ignores the message and shows nothing; the no-argument overload is the one that shows the
     * wait dialog.
     */
    @Override
    public void showProgressDialog(String message) {

    }

    @Override
    protected void injectFragment(AppComponent appComponent) {
        // Builds an activity component around this fragment and fills the @Inject field
        // mPresenter; it must run before getPresenter() is used.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }


    @Override
    protected SettingsPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showErrorMessage(String message) {
        // Presenter callbacks can arrive after the fragment has left its activity, so this and the
        // two dialog methods return early then; the cast throws ClassCastException if the host is
        // not a BaseActivity.
        if (getActivity() == null)
            return;

        ((BaseActivity) getActivity()).showErrorMessage(message);
    }

    @Override
    public void showProgressDialog() {
        if (getActivity() == null)
            return;

        ((BaseActivity) getActivity()).showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() == null)
            return;

        ((BaseActivity) getActivity()).hideWaitDialog();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.settings_layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomersList(List<Customer> customers) {

        // Ignored when detached; when Utils.isEmpty reports the list empty, the previous adapter
        // and list are kept. The list is kept for setCustomerInUI.
        if (getActivity() == null)
            return;
        if (!Utils.isEmpty(customers)) {
            mCustomerList = customers;
            CommonAutoCompleteAdapter adapter = new CommonAutoCompleteAdapter(getActivity(), R.layout.common_spinner_row, customers);
            actCustomer.setAdapter(adapter);
        }

    }

    @Override
    public void setVehicleType(List<VehicleType> vehicleTypes) {
        // Vehicle types only fill the dropdown; no list or selection is kept, and they are not
        // saved.
        if (getActivity() == null)
            return;
        if (!Utils.isEmpty(vehicleTypes)) {
            CommonAutoCompleteAdapter adapter = new CommonAutoCompleteAdapter(getActivity(), R.layout.common_spinner_row, vehicleTypes);
            actVehicleType.setAdapter(adapter);
        }
    }



    @Override
    public void setZone(List<Zone> zones) {
        // Same guards as setCustomersList; the list is kept for setZoneInUI.
        if (getActivity() == null)
            return;
        if (!Utils.isEmpty(zones))  {
            mZoneList = zones;
            CommonAutoCompleteAdapter adapter = new CommonAutoCompleteAdapter(getActivity(), R.layout.common_spinner_row, zones);
            actZone.setAdapter(adapter);
        }
    }

    @Override
    public void setPaymentType(List<PaymentType> paymentTypes) {
        // Same guards as setCustomersList; the list is kept for setPaymentInUI.
        if (getActivity() == null)
            return;
        if (!Utils.isEmpty(paymentTypes)) {
            mPaymentTypeList = paymentTypes;
            CommonAutoCompleteAdapter adapter = new CommonAutoCompleteAdapter(getActivity(), R.layout.common_spinner_row, paymentTypes);
            actPaymentType.setAdapter(adapter);
        }
    }

    @Override
    public void setOrderType(List<OrderType> orderTypes) {
        // Restoring happens only here, so the customer, zone and payment lists must already be
        // loaded for their saved ids to match. Example: on a first load with profile id 12 and
        // isUpdating false, all four fields are restored; after a zone pick isUpdating is true, so
        // the fields are left alone and the flag returns to false. A DriverProfileSettingsUno of 0
        // skips the restore.
        if (getActivity() == null)
            return;
        if (!Utils.isEmpty(orderTypes)) {
            mOrderTypeList = orderTypes;
            CommonAutoCompleteAdapter adapter = new CommonAutoCompleteAdapter(getActivity(), R.layout.common_spinner_row, orderTypes);
            actOrderType.setAdapter(adapter);
            if (!isUpdating && getPresenter().getDriverSettings() != null
                    && getPresenter().getDriverSettings().DriverProfileSettingsUno != 0)
                updateSavedSettingsInUI(getPresenter().getDriverSettings());
            else if(isUpdating) isUpdating = false;
        }
    }

    @Override
    public void setRequester(List<Requester> requesters) {
        // Requesters only feed the dropdown and are not stored.
        if (getActivity() == null)
            return;
        if (!Utils.isEmpty(requesters)) {
            CommonAutoCompleteAdapter adapter = new CommonAutoCompleteAdapter(getActivity(), R.layout.common_spinner_row, requesters);
            actRequester.setAdapter(adapter);
        }
    }

    @Override
    public void setSavedSettings(Settings settings) {
        // The settings object itself is not used here; it only triggers the customer load, and
        // null stops the chain.
        if (settings != null) {
            mPresenter.getMstCustomerForCorporateUser();
        }
    }

    @Override
    public void updateSettings() {
        // Only shows a toast; validateAndSaveSettings shows the same text itself after saving.
        ToastUtils.showShortMessage("Settings Saved Successfully", getActivity());
    }


    /**
     * Checks customer, zone, payment type and order type in that order. Each needs a sel* value
     * and field text equal to its name ignoring case; for zone "North", the text "north" passes
     * and "Nort" fails. A failure clears that selection, blanks its preference entry, shows a
     * toast and stops, while entries already written for earlier fields stay. Each passing field
     * is written as JSON.
     */
    private void validateAndSaveSettings() {

        if (selCustomer == null || Validate.isEmpty(actCustomer.getText().toString())) {
            selCustomer = null;
            ToastUtils.showShortMessage("Select a Customer", getActivity());
            mPresenter.saveSettingsToPrefrence("", "selectedCustomerObj");
            return;
        } else  if (!selCustomer.CustomerName.equalsIgnoreCase(actCustomer.getText().toString())){
           selCustomer = null;
           ToastUtils.showShortMessage("Select a valid Customer", getActivity());
           mPresenter.saveSettingsToPrefrence("", "selectedCustomerObj");
           return;
        } else
        {
            final Gson gson = new Gson();
            final String customer_json = gson.toJson(selCustomer);
            mPresenter.saveSettingsToPrefrence(customer_json, "selectedCustomerObj");
        }

        if (selZone == null || Validate.isEmpty(actZone.getText().toString())) {

            selZone = null;
            mPresenter.saveSettingsToPrefrence("", "selectedZoneObj");
            ToastUtils.showShortMessage("Select a Zone", getActivity());
            return;
        } else  if (!selZone.ZoneName.equalsIgnoreCase(actZone.getText().toString())){
            selZone = null;
            mPresenter.saveSettingsToPrefrence("", "selectedZoneObj");
            ToastUtils.showShortMessage("Select a Valid Zone", getActivity());
            return;
        } else
        {

            final Gson gson = new Gson();
            final String zone_json = gson.toJson(selZone);
            mPresenter.saveSettingsToPrefrence(zone_json, "selectedZoneObj");
        }

        if (selPaymentType == null || Validate.isEmpty(actPaymentType.getText().toString())) {
            selPaymentType = null;
            mPresenter.saveSettingsToPrefrence("", "selectedPaymentTypeObj");
            ToastUtils.showShortMessage("Select a Payment Type", getActivity());
            return;
        } else  if(!selPaymentType.PaymentTypeName.equalsIgnoreCase(actPaymentType.getText().toString())){
            selPaymentType = null;
            mPresenter.saveSettingsToPrefrence("", "selectedPaymentTypeObj");
            ToastUtils.showShortMessage("Select a Valid Payment Type", getActivity());
            return;
        } else{
            final Gson gson = new Gson();
            final String type_json = gson.toJson(selPaymentType);
            mPresenter.saveSettingsToPrefrence(type_json, "selectedPaymentTypeObj");
        }

        if (selOrderType == null || Validate.isEmpty(actOrderType.getText().toString())) {
           selOrderType = null;
            mPresenter.saveSettingsToPrefrence("", "selectedOrderTypeObj");
            ToastUtils.showShortMessage("Select a Order Type", getActivity());
            return;
        } else  if(!selOrderType.OrderTypeName.equalsIgnoreCase(actOrderType.getText().toString())){
            selOrderType = null;
            mPresenter.saveSettingsToPrefrence("", "selectedOrderTypeObj");
            ToastUtils.showShortMessage("Select a Valid Order Type", getActivity());
            return;
        } else{
            final Gson gson = new Gson();
            final String order_type_json = gson.toJson(selOrderType);
            mPresenter.saveSettingsToPrefrence(order_type_json, "selectedOrderTypeObj");
        }


        // The values are read back from preferences rather than from the sel* fields, and
        // SaveSettings takes the order type before the payment type. If any read returns null, the
        // save call is skipped.
        if (getPresenter().getCustomerFromPrefs() != null &&
                getPresenter().getZoneFromPref() != null &&
                getPresenter().getPaymentTypeFromPrefs() != null &&
                getPresenter().getOrderTypeFromPrefs() != null)
            getPresenter().SaveSettings(
                    getPresenter().getCustomerFromPrefs(),
                    getPresenter().getZoneFromPref(),
                    getPresenter().getOrderTypeFromPrefs(),
                    getPresenter().getPaymentTypeFromPrefs());

        // The session flag, navigation and success toast run whether or not SaveSettings was
        // called above.
        getAppComponent().getUserSession().setSettingsPageSaved(true);
        if(getActivity() instanceof  MainActivity)
            ((MainActivity) getActivity()).replaceFragment(new OrderFragment(), true);
        ToastUtils.showShortMessage("Settings Saved Successfully", getActivity());
    }

}
