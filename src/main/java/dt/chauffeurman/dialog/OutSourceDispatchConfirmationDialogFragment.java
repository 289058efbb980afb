/*
 * Confirms an order's dispatch by collecting a vehicle id, a driver name and an optional driver
 * mobile number, showing the order number and vehicle type from the Order given to getInstance.
 * The order travels in the fragment arguments and is read back in onCreate. onCreateView binds the
 * views, sets the mobile country to the one with code "AE" and fills the labels. Clicks on the
 * four bound controls go through onViewClicked: the country label opens a picker, and the positive
 * button validates, passes the three strings to the ActionConfirm listener if one is set, and
 * dismisses.
 */
package dt.chauffeurman.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dt.chauffeurman.R;
import dt.chauffeurman.model.Order;
import dt.common.countrycode.Country;
import dt.common.countrycode.CountryCodeUtils;
import dt.commons.utils.GenUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

public class OutSourceDispatchConfirmationDialogFragment extends DialogFragment {


    /**
     * Read in onCreate from the arguments that getInstance sets.
     */
    private Order selectedOrder;
    @BindView(R.id.txtToolBarTitle)
    TypeFacedTextView txtTitle;
    @BindView(R.id.txtMessage)
    TypeFacedTextView txtMessage;
    @BindView(R.id.btnNegative)
    TypeFacedButton btnNegative;
    @BindView(R.id.btnPositive)
    TypeFacedButton btnPositive;
    @BindView(R.id.txtOrderId)
    TypeFacedTextView txtOrderId;
    @BindView(R.id.txtVehicleType)
    TypeFacedTextView txtVehicleType;
    @BindView(R.id.edtVehicleId)
    TypeFacedEditText edtVehicleId;
    @BindView(R.id.edtDriverName)
    TypeFacedEditText edtDriverName;
    @BindView(R.id.edtDriverMobileNumber)
    TypeFacedEditText edtDriverMobileNumber;
    @BindView(R.id.txtCountryCode)
    TypeFacedTextView txtCountryCode;

    ActionConfirm actionConfirmListener;
    Country selectedCountryForMobile = null;

    public static OutSourceDispatchConfirmationDialogFragment getInstance(Order order) {
        OutSourceDispatchConfirmationDialogFragment dialogFragment = new OutSourceDispatchConfirmationDialogFragment();
        // Sets the full-screen theme. The later setStyle in onCreate passes theme 0, which keeps
        // this theme while switching to the no-title style.
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
        Bundle bundle = new Bundle();
        bundle.putParcelable("selectedOrder", order);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires construction through getInstance: a fragment built any other way has no
        // arguments, and this line throws.
        selectedOrder = getArguments().getParcelable("selectedOrder");
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_outsource_dispatch_cofirmation, container, false);
        ButterKnife.bind(this, root);
        // Runs on every view creation, so a country picked earlier is replaced by the default
        // whenever the view is recreated.
        selectedCountryForMobile = CountryCodeUtils.getCountry(getContext(), "AE");
        bindCountryCodeText();
        bindViewWithValues();
        return root;
    }

    void bindViewWithValues() {
        // Without an order, the two labels keep their layout text.
        if (selectedOrder != null) {
            txtOrderId.setText(selectedOrder.OrderNumber);
            txtVehicleType.setText(selectedOrder.VehicleTypeName);
        }
    }

    /**
     * Null is accepted; a confirmed dialog then only dismisses.
     */
    public void setConfirmListener(@Nullable ActionConfirm confirmListener) {
        this.actionConfirmListener = confirmListener;
    }

    private void bindCountryCodeText() {
        if (selectedCountryForMobile != null) {
            // The label shows the country code followed by its dial code in parentheses. If the
            // lookup returned null, the label keeps its previous text.
            String defaultdisplaycountryText = String.format("%s(%s)",
                    selectedCountryForMobile.getCode(),
                    selectedCountryForMobile.getDialCode());
            txtCountryCode.setText(defaultdisplaycountryText);
        }
    }

    private void showCountryDialogFragment() {
        CountryPickerDialogFragment countryPicker = CountryPickerDialogFragment.newInstance(getString(R.string.title_choose_country));
        countryPicker.setListener(country -> {
            selectedCountryForMobile = country;
            bindCountryCodeText();

            // After a new country is picked, the existing number is rechecked with the new dial
            // code. An empty field has its error cleared.
            if (Validate.isEmpty(edtDriverMobileNumber) ||
                    Validate.isValidMobile(selectedCountryForMobile.getDialCode() +
                            edtDriverMobileNumber.getText().toString(), selectedCountryForMobile.getCode())) {
                edtDriverMobileNumber.setError(null);
            } else {
                edtDriverMobileNumber.setError(getString(R.string.message_invalid_phone));
            }
        });
        // The picker is shown on the host activity's fragment manager, so the fragment must still
        // be attached when the label is clicked.
        countryPicker.show(getActivity().getSupportFragmentManager(), "COUNTRY_PICKER");
    }

    /**
     * Checks the fields in order and marks only the first failing one: vehicle id, then driver
     * name, then the mobile number, which may be left empty.
     */
    private boolean validateAllFields() {
        boolean result = false;
        if (Validate.isEmpty(edtVehicleId)) {
            edtVehicleId.setError(getString(R.string.message_empty_vehicle));
            result = false;
        } else if (Validate.isEmpty(edtDriverName)) {
            edtDriverName.setError(getString(R.string.message_empty_driver_name));
            result = false;
        } else if (!Validate.isEmpty(edtDriverMobileNumber) && !IsValidMobile(selectedCountryForMobile.getDialCode(), edtDriverMobileNumber.getText().toString())) {
            edtDriverMobileNumber.setError(getString(R.string.message_invalid_phone));
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    private boolean IsValidMobile(String countryCode, String mobile) {

        // Each check can only turn the result true, never back to false.
        boolean result = false;
        // Country code + local number
        if (Validate.isValidMobile(countryCode + mobile, countryCode)) {
            result = true;
        }
        // Local number checked against the country code
        if (Validate.isValidMobile(mobile, countryCode)) {
            result = true;
        }
        // Just local number
        if (Validate.isValidMobile(mobile, "")) {
            result = true;
        }
        // With International Format, on these versions
        if (!result && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = Validate.isValidMobile(PhoneNumberUtils.formatNumberToE164(mobile, selectedCountryForMobile.getCode()), countryCode);
        }
        return result;
    }

    @OnClick({R.id.btnNegative, R.id.btnPositive, R.id.layoutBack, R.id.txtCountryCode})
    public void onViewClicked(View view) {
        // Hides the keyboard on every click, before the action runs.
        GenUtils.hideSoftKeyboard(getActivity(), view.getWindowToken());
        switch (view.getId()) {
            case R.id.btnNegative:
                dismiss();
                break;
            case R.id.btnPositive:
                // On a failed validation the dialog stays open, with the error shown on the
                // failing field.
                if (validateAllFields()) {
                    if (actionConfirmListener != null) {
                        actionConfirmListener.onConfirmation(edtVehicleId.getText().toString(),
                                edtDriverName.getText().toString(),
                                edtDriverMobileNumber.getText().toString());
                    }
                    dismiss();
                }
                break;
            // The back layout closes the dialog like the negative button, without calling the
            // listener.
            case R.id.layoutBack:
                dismiss();
                break;
            case R.id.txtCountryCode:
                showCountryDialogFragment();
                break;
        }
    }

    /**
     * Receives the entered strings in the order vehicle id, driver name, driver mobile. The mobile
     * is the raw field text without the dial code and may be empty.
     */
    public interface ActionConfirm {
        void onConfirmation(String vehicleCode, String driverName, String driverMobile);
    }
}
