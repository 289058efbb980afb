/*
 * Runs the new-booking screen. It restores the customer, order type, pickup zone, payment type and
 * a default pickup time from the presenter's stored preferences, wires each picker field to a
 * matching sel… field, and asks the presenter for a fare when a choice that affects it changes.
 * The presenter answers through the view callbacks (setVehicleType, setZone, setFareAmount and
 * others), which fill the drop-down adapters and the fare labels. Address fields query Google
 * Place Autocomplete, and a ZXing barcode scan can pick a vehicle. A booking is checked by
 * makeBookingValidation, confirmed in a dialog and sent through the presenter; a success or
 * failure message then leads to the order list.
 */
package dt.chauffeurman.fragments;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.activity.BaseActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.adapter.CommonAutoCompleteAdapter;
import dt.chauffeurman.adapter.PlaceAutoCompleteAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.dialog.CountryPickerDialogFragment;
import dt.chauffeurman.io.GoogleApiService;
import dt.chauffeurman.model.AutoCompletePlaceAPIResponse;
import dt.chauffeurman.model.Customer;
import dt.chauffeurman.model.Fare;
import dt.chauffeurman.model.InsOrder;
import dt.chauffeurman.model.OrderType;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.Requester;
import dt.chauffeurman.model.SelectedPlace;
import dt.chauffeurman.model.VehicleType;
import dt.chauffeurman.model.Vehicles;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.presenter.NewBookingFragmentPresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.INewBookingFragmentView;
import dt.common.countrycode.Country;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.Parsing;
import dt.commons.utils.RuntimePermissionUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedAutoCompleteTextView;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedCheckBox;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the in-progress booking in the public sel… fields. The listeners set these fields, and the
 * fare and booking calls read them.
 */
public class NewBookingFragment extends BaseFragment implements INewBookingFragmentView {

    //region Variable Declaration
    private static final int REQUEST_CODE_PERMISSIONS = 324;
    /**
     * The pattern ".##" keeps at most two fraction digits and drops trailing zeros, so 105.0
     * prints as "105", 12.5 as "12.5" and 0.5 as ".5". One static instance serves every fragment,
     * for display and for rounding alike.
     */
    private static DecimalFormat df2 = new DecimalFormat(".##");

    /**
     * Rounds by formatting with df2 and parsing the text back, so the stored number matches the
     * one shown: 10.456 becomes "10.46" and then 10.46. Both steps use the same default locale, so
     * the text parses back. On a ParseException the value is returned unrounded.
     */
    private static double roundFare(double value) {
        try {
            return df2.parse(df2.format(value)).doubleValue();
        } catch (ParseException e) {
            return value;
        }
    }
	/**
	 * Retrofit service for Place Autocomplete, set in bindViewWithValues through setAPIService.
	 * queryItemFromApi returns at once while it is null.
	 */
	private GoogleApiService APIService;
	/**
	 * A single adapter, created on the first successful autocomplete response and then attached to
	 * whichever landmark field sent the query.
	 */
	PlaceAutoCompleteAdapter adapter;
    /**
     * Filled by injectFragment. getPresenter returns this same reference, so mPresenter and
     * getPresenter() are used interchangeably below.
     */
    @Inject
    NewBookingFragmentPresenter mPresenter;
    @BindView(R.id.edtPassenger)
    TypeFacedEditText edtPassenger;

    @BindView(R.id.edtPhoneNumber)
    TypeFacedEditText edtPhoneNumber;
    @BindView(R.id.actPickupLandmark)
    TypeFacedAutoCompleteTextView actPickupLandmark;

    @BindView(R.id.actDropOffLandmark)
    TypeFacedAutoCompleteTextView actDropOffLandmark;

    @BindView(R.id.actPickupTime)
    TypeFacedTextView actPickupTime;
    @BindView(R.id.actOrderType)
    TypeFacedAutoCompleteTextView actOrderType;

    @BindView(R.id.actVehicleType)
    TypeFacedAutoCompleteTextView actVehicleType;

    @BindView(R.id.actPaymentType)
    TypeFacedAutoCompleteTextView actPaymentType;

    @BindView(R.id.actVehicles)
    TypeFacedAutoCompleteTextView actVehicles;

    @BindView(R.id.edtRemarks)
    TypeFacedEditText edtRemarks;

    @BindView(R.id.actPickupZone)
    TypeFacedAutoCompleteTextView actPickupZone;

    @BindView(R.id.actDropOffZone)
    TypeFacedAutoCompleteTextView actDropOffZone;

    @BindView(R.id.btnBook)
    TypeFacedButton btnBook;

    @BindView(R.id.llBarcode)
    LinearLayout llBarcode;

    @BindView(R.id.llPickupZone)
    LinearLayout llPickupZone;

    @BindView(R.id.llDropoffZone)
    LinearLayout llDropoffZone;

    @BindView(R.id.llImmDispatch)
    LinearLayout llImmDispatch;

    @BindView(R.id.checkboxImmDispatch)
    TypeFacedCheckBox checkboxImmDispatch;

    @BindView(R.id.llBottomBar)
    LinearLayout llBottomBar;

    @BindView(R.id.tvTotalFare)
    TypeFacedTextView tvTotalFare;

    @BindView(R.id.etBaseFareVal)
    TypeFacedTextView etBaseFareVal;

    @BindView(R.id.ivInfo)
    ImageView ivInfo;

    @BindView(R.id.svMain)
    ScrollView svMain;

    @BindView(R.id.txtCountryCode)
    TypeFacedTextView txtCountryCode;
    /**
     * Country chosen in the picker dialog. Its dial code is put in front of the phone digits at
     * booking time, and no phone is sent while it is null.
     */
    Country selectedCountryForMobile = null;

    double tripDuration;
    double tripDistance;
    /**
     * Suggestion list shared by the pickup and drop-off fields. Each successful autocomplete
     * response clears it and refills it.
     */
    List<Object> autocompleteList = new ArrayList<>();
	/**
	 * Gate for the two landmark query watchers. A query goes out only while it is true, and a
	 * watcher that skips the query sets it back to true.
	 */
	Boolean isUserEnteringLocation=true;

    /**
     * Current selections. The vehicle type, order type, zone and payment type fields are set by
     * item clicks or stored preferences. The text watchers on those pickers set them back to null
     * whenever the text changes.
     */
    public Customer selCustomer;
    public Vehicles selVehicle;
    public VehicleType selVehicleType;
    public OrderType selOrderType;
    public Zone selPickupZone;
    public Zone selDropOffZone;
    public PaymentType selPaymentType;
    /**
     * Starts at the current time and is replaced in initViewsAndListeners by the current time plus
     * the user's default pickup offset.
     */
    public DateTime selPickupTime = new DateTime();
    /**
     * Fare object received from the presenter. calculateFareAmount writes the rounded base, total
     * and tax back into it and stores it in the booking session.
     */
    public Fare selFareAmount;
    /**
     * Total including tax, rounded to two places. makeBookingValidation refuses to book while it
     * is 0 or less.
     */
    public double selTotalFareAmount = 0;
    public double selBaseFare = 0;

    /**
     * Tax on the base fare, kept unrounded. For example, a base of 99.99 at 5% gives 4.9995 here,
     * while the total is rounded to 104.99.
     */
    public double seltaxAmount = 0;

    /**
     * Sent with the booking request. calculateFareAmount resets it to false as its first step on
     * every fare update.
     */
    public boolean IsBaseFareAddedManually=false;
    /**
     * Last non-empty list passed to setAllVehicleList. Barcode scans are matched against it.
     */
    List<Vehicles> sortedVehicleList = new ArrayList<>();
    //endregion

    //region Fragment Life cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked, and the book menu item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
	protected void initViewsAndListeners() {
        ((MainActivity) getActivity()).setTitle("New Booking");
        // The immediate-dispatch row starts hidden. The vehicles watcher shows it once that field
        // has text.
        llImmDispatch.setVisibility(View.GONE);
        // The lambda reads the fare fields when tapped, so the dialog shows the values current at
        // click time, not those at setup.
        ivInfo.setOnClickListener(v -> dt.chauffeurman.dialog.FareInfoDialogFragment.getInstance(selFareAmount, selTotalFareAmount, selBaseFare, seltaxAmount).show(getChildFragmentManager(), "fareInfo"));
        // Default pickup time is the current time plus the user's configured minutes. For example,
        // 15 gives a time fifteen minutes ahead.
        int minutes=GConvert.ToInt(getPresenter().getLoggedInUser().DefaultPickupTimeInMinutes);
        selPickupTime=new DateTime().plusMinutes(minutes);
        actPickupTime.setText(Utils.dateTimeFmt.print(selPickupTime));
        // With a stored customer, vehicle types for that customer and pickup time are requested.
        // They come back through setVehicleType.
        if(getPresenter().getCustomerFromPrefs() != null)
        {
            mPresenter.GetMstVehicleTypeFromTariff(getPresenter().getCustomerFromPrefs(),selPickupTime);
            selCustomer=getPresenter().getCustomerFromPrefs();
        }
        // Listeners are attached here, before the stored order type, zone and payment type are
        // written below, so those setText calls already fire the watchers.
        bindViewWithValues();
        actVehicleType.hideClearButton();
        actPickupLandmark.hideClearButton();
        actDropOffLandmark.hideClearButton();
        actOrderType.hideClearButton();
        actPickupZone.hideClearButton();
        actDropOffZone.hideClearButton();
        actPaymentType.hideClearButton();


        if(getPresenter().getOrderTypeFromPrefs() != null)
        {
            // Text is set before the selection on purpose. The order type watcher sets
            // selOrderType to null on every change, so assigning it afterwards keeps the stored
            // value. The zone and payment type blocks below use the same order.
            actOrderType.setText(getPresenter().getOrderTypeFromPrefs().OrderTypeName);
            selOrderType=getPresenter().getOrderTypeFromPrefs();
        }

        if(getPresenter().getZoneFromPref() != null) {
            actPickupZone.setText(getPresenter().getZoneFromPref().ZoneName);
            selPickupZone=getPresenter().getZoneFromPref();
        }
        if(getPresenter().getPaymentTypeFromPrefs() != null) {
            actPaymentType.setText(getPresenter().getPaymentTypeFromPrefs().PaymentTypeName);
            selPaymentType=getPresenter().getPaymentTypeFromPrefs();
        }
    }


	/**
	 * Attaches every listener and watcher to the bound views. Calling it a second time on the same
	 * views would add a second set of text watchers.
	 */
	private void bindViewWithValues() {

        // Asks for Constants.APP_PERMISSIONS when the check finds any of them not granted.
        requestPermissionsIfMissing();

		setAPIService(getPresenter().getGoogleAPIService());

        // Sends a request only if a customer and an order type are already selected. On the path
        // from initViewsAndListeners, the stored order type is written only after this method
        // returns.
        requestForFare();

        // Zone rows are shown only for an order type with IsZone set. When a stored order type
        // exists, the block after this one decides the final visibility.
        if(selOrderType != null)
        {
            if(selOrderType.IsZone) {
                llPickupZone.setVisibility(View.VISIBLE);
                llDropoffZone.setVisibility(View.VISIBLE);
            }
            else {
                    llPickupZone.setVisibility(View.GONE);
                    llDropoffZone.setVisibility(View.GONE);
            }
        }

        if(getPresenter().getOrderTypeFromPrefs() != null) {
            if(getPresenter().getOrderTypeFromPrefs().IsZone) {
                llPickupZone.setVisibility(View.VISIBLE);
                llDropoffZone.setVisibility(View.VISIBLE);
            }
            else {
                llPickupZone.setVisibility(View.GONE);
                llDropoffZone.setVisibility(View.GONE);
            }
        }


        txtCountryCode.setOnClickListener(v->showCountryDialogFragment());

		// Runs an autocomplete query for the pickup address on each non-empty edit while
		// isUserEnteringLocation is true. A second watcher on the same field, added further down,
		// handles the clear button.
		actPickupLandmark.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable editable) {
				if(!Validate.isEmpty(editable.toString()) && isUserEnteringLocation)
					queryItemFromApi(getContext(),editable.toString(),actPickupLandmark);
				else{
					isUserEnteringLocation=true;
				}
			}
		});

        // Same query logic for the drop-off field. Suggestions land in the shared list and
        // adapter, attached to this field.
        actDropOffLandmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if(!Validate.isEmpty(editable.toString()) && isUserEnteringLocation)
                    queryItemFromApi(getContext(),editable.toString(),actDropOffLandmark);
                else{
                    isUserEnteringLocation=true;
                }
            }
        });

        // Tapping the pickup time opens the picker, which enforces the earliest allowed time.
        actPickupTime.setOnClickListener(v->{
            showDateTimePicker();
        });

        // The button and the book menu item both go through the same validation.
        btnBook.setOnClickListener(view->{
            makeBookingValidation();
        });

        actVehicleType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters just inserted. The clear button shows after
                // typing or pasting, and a pure deletion hides it even if some text remains.
                if (count > 0) {
                    actVehicleType.showClearButton();
                } else {
                    actVehicleType.hideClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the vehicle type text empties the order type and vehicles fields
                // and drops their adapters. Emptying actOrderType also fires its watcher, which
                // sets selOrderType to null. AutoCompleteTextView replaces the text before it
                // calls the item-click listener, so a vehicle type picked from the list is still
                // set after this runs.
                actOrderType.setText("");
                actOrderType.setAdapter(null);
                actVehicles.setText("");
                actVehicles.setAdapter(null);
                selVehicleType = null;
            }
        });
        actPickupZone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count > 0) {
                    actPickupZone.showClearButton();
                } else {
                    actPickupZone.hideClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A pick from the list sets the zone again in the item-click listener, which runs
                // after the text replacement. Hand-typed text leaves it null, and
                // makeBookingValidation then rejects orders that use zones.
                selPickupZone = null;
            }
        });

        actDropOffZone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count > 0) {
                    actDropOffZone.showClearButton();
                } else {
                    actDropOffZone.hideClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule for the drop-off zone. Only a list pick sets selDropOffZone.
                selDropOffZone = null;
            }
        });

        actPaymentType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count > 0) {
                    actPaymentType.showClearButton();
                } else {
                    actPaymentType.hideClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While this is null, makeBookingValidation stops at the payment type check.
                selPaymentType = null;
            }
        });

        actOrderType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count > 0) {
                    actOrderType.showClearButton();
                } else {
                    actOrderType.hideClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Also reached when the vehicle type watcher empties this field, so changing the
                // vehicle type drops the order type.
                selOrderType = null;
            }
        });
        // Second watcher on the pickup field; it only toggles the clear button.
        actPickupLandmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count > 0) {
                    actPickupLandmark.showClearButton();
                } else {
                    actPickupLandmark.hideClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        actDropOffLandmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (count > 0) {
                    actDropOffLandmark.showClearButton();
                } else {
                    actDropOffLandmark.hideClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        actVehicles.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    actVehicles.showClearButton();
                } else {
                    actVehicles.hideClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Visibility follows the text alone, so the row also appears for typed text or a
                // scanned vehicle, not only for a list pick.
                if (!Validate.isEmpty(actVehicles.getText().toString())) {
                    llImmDispatch.setVisibility(View.VISIBLE);
                } else {
                    llImmDispatch.setVisibility(View.GONE);
                }
            }
        });


		// Picking a drop-off suggestion asks the presenter to resolve its place_id. The fare
		// request right after it uses the current customer, order type and zones.
		actDropOffLandmark.setOnItemClickListener((parent,view,position,id) -> {
            AutoCompletePlaceAPIResponse.Predictions prediction = (AutoCompletePlaceAPIResponse.Predictions) parent.getItemAtPosition(position);
            GenUtils.hideSoftKeyboard(getActivity());
            if(!Validate.isEmpty(prediction.place_id)) {
                getPresenter().GetDropOffReverseGoeCoding(prediction.place_id);
            }
            requestForFare();
        });

        // After a vehicle type is picked, zones for the customer and pickup time are requested.
        // They come back through setZone and fill both zone pickers.
        actVehicleType.setOnItemClickListener((parent, view, position, id) -> {
            this.selVehicleType = (VehicleType) parent.getItemAtPosition(position);
            GenUtils.hideSoftKeyboard(getActivity());
            if(selCustomer!=null && selVehicleType != null) {
                mPresenter.GetMstZoneFromTariff(selCustomer,selPickupTime);
            }
            requestForFare();
        });

        // Zone rows follow the IsZone flag of the picked order type, and the fare is requested
        // again because zones may no longer be needed.
        actOrderType.setOnItemClickListener((parent, view, position, id) -> {
            this.selOrderType = (OrderType) parent.getItemAtPosition(position);
            GenUtils.hideSoftKeyboard(getActivity());

            if(this.selOrderType.IsZone) {
                llPickupZone.setVisibility(View.VISIBLE);
                llDropoffZone.setVisibility(View.VISIBLE);
            }
            else {
                llPickupZone.setVisibility(View.GONE);
                llDropoffZone.setVisibility(View.GONE);
            }
            requestForFare();
        });


        // A zone pick triggers a fare request. Once both zones are set, the fare is priced with
        // them.
        actPickupZone.setOnItemClickListener((parent,view,position,id) -> {
            GenUtils.hideSoftKeyboard(getActivity());
            this.selPickupZone = (Zone) parent.getItemAtPosition(position);
            requestForFare();
        });

        actDropOffZone.setOnItemClickListener((parent,view,position,id) -> {
            this.selDropOffZone = (Zone) parent.getItemAtPosition(position);
            GenUtils.hideSoftKeyboard(getActivity());
            requestForFare();
        });

        // A payment type pick loads free vehicles once a customer and a vehicle type are chosen.
        // No fare request is made here.
        actPaymentType.setOnItemClickListener((parent,view,position,id) -> {
            this.selPaymentType = (PaymentType) parent.getItemAtPosition(position);
            if(selCustomer != null && selVehicleType != null) {
                mPresenter.getFreeVehicles();
            }
            GenUtils.hideSoftKeyboard(getActivity());
        });

        // A vehicle pick shows the dispatch row and requests the fare again.
        actVehicles.setOnItemClickListener((parent, view, position, id) -> {
            this.selVehicle = (Vehicles) parent.getItemAtPosition(position);
            GenUtils.hideSoftKeyboard(getActivity());
            llImmDispatch.setVisibility(View.VISIBLE);
            requestForFare();
        });

        // Starts a ZXing scan from this fragment, so the result arrives in onActivityResult. Every
        // barcode format is accepted and camera 0 is used.
        llBarcode.setOnClickListener(view -> {
            IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            integrator.setPrompt("Scan VehicleMonitor Barcode");
            integrator.setCameraId(0);
            integrator.setBeepEnabled(true);
            integrator.setBarcodeImageEnabled(false);
            integrator.setOrientationLocked(false);
            integrator.initiateScan();

        });

	}

    /**
     * Checks, in this order: the stored customer, the pickup time text, the order type, both zones
     * when the order type uses zones, the payment type and a positive total. The first failure
     * shows a toast and stops. The vehicle is not checked and is sent as it stands, null included.
     * When every check passes, a confirm dialog opens, and only Yes sends the request.
     */
    public void makeBookingValidation() {

        // This check reads the stored preference, not selCustomer.
        if(getPresenter().getCustomerFromPrefs() == null) {
            ToastUtils.showShortMessage("Select a Customer", getActivity());
            return;
        }

        if(Validate.isEmpty(actPickupTime.getText().toString())) {
            ToastUtils.showShortMessage("Select a PickUp Time",getActivity());
            return;
        }

        if(selOrderType==null) {
            ToastUtils.showShortMessage("Select a Order Type",getActivity());
            return;
        }

        if(selOrderType.IsZone) {
            if(selPickupZone==null) {
                ToastUtils.showShortMessage("Select a PickUp Zone",getActivity());
                return;
            }
            if(selDropOffZone==null) {
                ToastUtils.showShortMessage("Select a DropOff Zone",getActivity());
                return;
            }
        }

        if(selPaymentType==null) {
            ToastUtils.showShortMessage("Select a Payment Type",getActivity());
            return;
        }

        // The total is 0 when no fare has been received yet, or when calculateFareAmount got a
        // base fare of 0 or less.
        if(selTotalFareAmount <= 0) {
            ToastUtils.showShortMessage("Fare not available",getActivity());
            return;
        }

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_booking);

        TypeFacedTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.confirm_booking_label));

        TypeFacedButton btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setOnClickListener((view) ->{

            String Passenger = "";
            String PassengerPhone = "";
            String Remarks = "";
            // Passenger name is optional and is sent as an empty string when left blank.
            if(!Validate.isEmpty(edtPassenger.getText().toString()))
            {
                Passenger = edtPassenger.getText().toString();
            }
            
            // The phone is sent only when a country is picked and both the country label and the
            // number are filled. It is the dial code of the picked country followed by the digits.
            if(selectedCountryForMobile != null && !Validate.isEmpty(txtCountryCode.getText().toString()) && !Validate.isEmpty(edtPhoneNumber.getText().toString()))
            {
                PassengerPhone = selectedCountryForMobile.getDialCode() + edtPhoneNumber.getText().toString();
            }

            // Remarks are always sent, empty text included.
            Remarks = edtRemarks.getText().toString();

            getPresenter().makeBookingRequest(selOrderType,selPaymentType,selVehicle,
                    selPickupZone,selDropOffZone,selPickupTime,selTotalFareAmount,selBaseFare,seltaxAmount,IsBaseFareAddedManually,true,
                    Passenger,PassengerPhone,Remarks);
            // The dialog closes as soon as the request is handed to the presenter. Progress is
            // shown through showBookingProgressDialog.
            dialog.dismiss();

        });

        TypeFacedButton btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(view ->{
            dialog.dismiss();
        });

        dialog.show();

    }

    /**
     * Opens the country picker. On each pick, the phone field is checked again with the new
     * country: an empty number, or one Validate.isValidMobile rejects, gets an error mark, and
     * otherwise the mark is cleared. The mark does not block booking.
     */
    private void showCountryDialogFragment() {

        CountryPickerDialogFragment dialog = CountryPickerDialogFragment.newInstance(getString(R.string.title_choose_country));
        dialog.setListener(country -> {
            selectedCountryForMobile = country;
            // The label has the form "code(dialCode)"; the booking request uses the dial code.
            txtCountryCode.setText(String.format("%s(%s)", country.getCode(), country.getDialCode()));

            if (Validate.isEmpty(edtPhoneNumber) || !Validate.isValidMobile(country.getDialCode() + edtPhoneNumber.getText().toString(), selectedCountryForMobile.getCode())){
                edtPhoneNumber.setError(getString(R.string.message_invalid_phone));
            }else{
                edtPhoneNumber.setError(null);
            }

        });

        dialog.show(getFragmentManager(), "COUNTRY_PICKER");

    }



    /**
     * A fare is requested whenever a customer and an order type are set. Both branches make the
     * same call, so a zone may be passed as null, as for an order type without zones. Without a
     * customer or order type nothing is sent, and the previous fare stays.
     */
    public void requestForFare()
    {
        if (selCustomer != null && selOrderType != null && selPickupZone != null && selDropOffZone != null )
            getPresenter().GetFareCalculationForCabMan(selCustomer, selOrderType, tripDistance, tripDuration, selPickupTime, selPickupZone, selDropOffZone);
        else if (selCustomer != null && selOrderType != null && (selPickupZone == null || selDropOffZone == null))
            getPresenter().GetFareCalculationForCabMan(selCustomer, selOrderType, tripDistance, tripDuration, selPickupTime, selPickupZone, selDropOffZone);

    }


    /**
     * The earliest allowed time is the current time minus PastBookingAllowedInMinutes. For
     * example, 30 lets the pickup lie up to half an hour in the past.
     */
    private void showDateTimePicker() {
        DateTime minDate=new DateTime().minusMinutes(GConvert.ToInt(getPresenter().getLoggedInUser().PastBookingAllowedInMinutes));
        Utils.showDateTimePicker(getActivity(), minDate , selPickupTime, selectedDate -> {
            // isAfter is strict, so a time equal to the limit is also rejected. The alert shows
            // the limit, and the previous pickup time stays.
            if(selectedDate.isAfter(minDate)) {
                selPickupTime = selectedDate;
                actPickupTime.setText(Utils.dateTimeFmt.print(selPickupTime));
            }
            else{
                ToastUtils.showAlert(getContext(), "Pickup Time should not be less than "+Utils.dateTimeFmt.print(minDate),null);
            }
        });
    }

    public void setAPIService(GoogleApiService APIService) {
        this.APIService = APIService;
    }

    /**
     * Sends the typed text to Place Autocomplete with the key from resources. Earlier calls are
     * not cancelled, so the response that arrives last fills the list, whichever field it was for.
     */
    private void queryItemFromApi(final Context context, String query,TypeFacedAutoCompleteTextView sender){
		if(APIService == null) return;
		String ApiKey = context.getString(R.string.google_premium_apis_key);
		APIService.GooglePlaceAutoComplete(ApiKey, query).enqueue(new Callback<AutoCompletePlaceAPIResponse>() {
			@Override
			public void onResponse(@NonNull Call<AutoCompletePlaceAPIResponse> call, @NonNull Response<AutoCompletePlaceAPIResponse> response) {
				AutoCompletePlaceAPIResponse suggestions = response.body();
                // A response counts only if the HTTP call succeeded, the body parsed and its
                // status contains "ok", ignoring case.
                if( response.isSuccessful() && suggestions != null && suggestions.status.toLowerCase().contains("ok"))
                {
                    autocompleteList.clear();
                    autocompleteList.addAll(suggestions.predictions);
                    refreshAutoCompleteList(sender);
                }
			}

			@Override
			public void onFailure(@NonNull Call<AutoCompletePlaceAPIResponse> call, @NonNull Throwable t) {
				// Failures are only logged, and the suggestion list keeps its previous content.
				Log.d("error", String.valueOf(t.getMessage()));
			}
		});
	}

    private void refreshAutoCompleteList(TypeFacedAutoCompleteTextView sender) {
        //create the adapter if it is null
        if( adapter == null && getActivity() != null) {
            // The activity check is needed because a response can arrive after the fragment has
            // been detached.
            adapter = new PlaceAutoCompleteAdapter(getActivity(),R.layout.autocomplete_common_row, autocompleteList);
        }

        if( getActivity() != null) {
            sender.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }


    //endregion

    //region Interface methods
    @Override
    protected void injectFragment(AppComponent component) {

        // Builds the activity component around this fragment and injects mPresenter.
        DaggerActivityComponent.builder()
                .appComponent(component)
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected NewBookingFragmentPresenter getPresenter() { return mPresenter; }

    @Override
    public void showErrorMessage(String message) {
        // Each view callback returns early when the fragment is detached, because a presenter
        // callback can arrive after that.
        if(getActivity() == null) return;
        ToastUtils.showShortMessage(message,getActivity());
    }

    //region Progress Dialog Region
    @Override
    public void showProgressDialog() {
        // Apart from the detach check, the generic progress calls do nothing. Only the booking and
        // fare variants below use BaseActivity's wait dialog.
        if(getActivity() == null) return;
    }

    @Override
    public void showProgressDialog(String msg) {
        if(getActivity() == null) return;
    }

    @Override
    public void hideProgressDialog() {
        if(getActivity() == null) return;
    }

    @Override
    public void showBookingProgressDialog() {
        // Booking and fare progress both use the same showWaitDialog and hideWaitDialog methods of
        // BaseActivity.
        if(getActivity() == null) return;
        ((BaseActivity)getActivity()).showWaitDialog();
    }

    @Override
    public void hideBookingProgressDialog() {
        if(getActivity() == null) return;
        ((BaseActivity)getActivity()).hideWaitDialog();
    }

    @Override
    public void showFareProgressDialog() {
        if(getActivity() == null) return;
        ((BaseActivity)getActivity()).showWaitDialog();
    }

    @Override
    public void hideFareProgressDialog() {
        if(getActivity() == null) return;
        ((BaseActivity)getActivity()).hideWaitDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setCustomersList(List<Customer> customerList) {
        if(getActivity() == null) return;

    }

    @Override
    public void setVehicleType(List<VehicleType> vehicleTypeList) {
        if(getActivity() == null) return;
        if(!Utils.isEmpty(vehicleTypeList)) {
            // An empty list leaves the previous adapter in place.
            actVehicleType.setAdapter(new CommonAutoCompleteAdapter(getActivity(),R.layout.common_spinner_row,vehicleTypeList));
        }

    }

    @Override
    public void setZone(List<Zone> zoneList) {
        if(getActivity() == null) return;
        if(!Utils.isEmpty(zoneList)) {
            // The same zone list backs both pickers, each with its own adapter.
            actPickupZone.setAdapter(new CommonAutoCompleteAdapter(getActivity(),R.layout.common_spinner_row,zoneList));
            actDropOffZone.setAdapter(new CommonAutoCompleteAdapter(getActivity(),R.layout.common_spinner_row,zoneList));
        }
    }

    @Override
    public void setPaymentType(List<PaymentType> paymentTypeList) {
        if(getActivity() == null) return;
        if(!Utils.isEmpty(paymentTypeList)) {
            actPaymentType.setAdapter(new CommonAutoCompleteAdapter(getActivity(),R.layout.common_spinner_row,paymentTypeList));
        }
    }

    @Override
    public void setOrderType(List<OrderType> orderTypeList) {
        if(getActivity() == null) return;
        if(!Utils.isEmpty(orderTypeList)) {
            actOrderType.setAdapter(new CommonAutoCompleteAdapter(getActivity(),R.layout.common_spinner_row,orderTypeList));
        }
    }

    @Override
    public void setRequester(List<Requester> mRequesterList) {
        if(getActivity() == null) return;
    }

    @Override
    public void setAllVehicleList(List<Vehicles> sortedVehicleList)
    {
        if(getActivity() == null) return;
        // A non-empty list becomes both the barcode lookup list and the vehicles adapter. An empty
        // one clears the field, which hides the dispatch row through its watcher, but keeps the
        // old lookup list.
        if(!Utils.isEmpty(sortedVehicleList)) {
            this.sortedVehicleList = sortedVehicleList;
            actVehicles.setAdapter(new CommonAutoCompleteAdapter(getActivity(), R.layout.common_spinner_row, sortedVehicleList));
        }
        else {
            actVehicles.setText("");
            actVehicles.setAdapter(null);
        }
    }


    @Override
    public void setFareAmount(Fare mCurrFareAmt){
        if(getActivity() == null) return;
        // The presenter's base fare is the amount priced.
        calculateFareAmount(mCurrFareAmt,mCurrFareAmt.BaseFare);
    }

    /**
     * Prices selFare: tax = BaseRentalTaxPercentage × selFare / 100, and total = selFare + tax,
     * rounded. Example: 100 at 5% gives a tax of 5.0 and a total of 105.0, shown as "105". The
     * Fare passed in is kept, and its BaseFare, TotalFareWithTax and TotalTaxAmount are
     * overwritten before it goes to the booking session.
     */
    public void calculateFareAmount(Fare mCurrFareAmt, double selFare) {

        IsBaseFareAddedManually = false;
        if (mCurrFareAmt != null) {
            selFareAmount = mCurrFareAmt;
            if (selFare > 0) {
                if (mCurrFareAmt.BaseRentalTaxPercentage > 0) {
                    seltaxAmount = mCurrFareAmt.BaseRentalTaxPercentage * selFare / 100;
                    selTotalFareAmount = roundFare(selFare + seltaxAmount);
                    selBaseFare = roundFare(selFare);
                    tvTotalFare.setText(String.valueOf(df2.format(selTotalFareAmount)));
                    etBaseFareVal.setText(String.valueOf(df2.format(selBaseFare)));
                    selFareAmount.BaseFare = selBaseFare;
                    selFareAmount.TotalFareWithTax = selTotalFareAmount;
                    selFareAmount.TotalTaxAmount = seltaxAmount;
                    getPresenter().getBookingSession().setFare(selFareAmount);
                } else {
                    // Without a tax percentage the tax is 0, and the total equals the rounded
                    // base.
                    seltaxAmount = 0;
                    selTotalFareAmount = roundFare(0 + selFare);
                    selBaseFare = roundFare(selFare);
                    tvTotalFare.setText(String.valueOf(df2.format(selTotalFareAmount)));
                    etBaseFareVal.setText(String.valueOf(df2.format(selBaseFare)));
                    selFareAmount.BaseFare = selBaseFare;
                    selFareAmount.TotalFareWithTax = selTotalFareAmount;
                    selFareAmount.TotalTaxAmount = seltaxAmount;
                    getPresenter().getBookingSession().setFare(selFareAmount);
                }
            }
            else {

                // A base of 0 or less zeroes every amount. The labels get the literal "0.0" rather
                // than df2 output.
                tvTotalFare.setText("0.0");
                selTotalFareAmount=0;
                seltaxAmount=0;
                selBaseFare=0;
                etBaseFareVal.setText("0.0");
                selFareAmount.BaseFare = selBaseFare;
                selFareAmount.TotalFareWithTax = selTotalFareAmount;
                selFareAmount.TotalTaxAmount = seltaxAmount;
                getPresenter().getBookingSession().setFare(selFareAmount);
            }
        }
        else
        {

            // With no Fare, an empty one is stored in the session, and the amounts and labels stay
            // as they were.
            selFareAmount = new Fare();
            getPresenter().getBookingSession().setFare(selFareAmount);
        }
    }


    /**
     * Fills the picker but leaves sortedVehicleList unchanged, so barcode scans still match
     * against the list from setAllVehicleList.
     */
    @Override
    public void setVehicles(List<Vehicles> mVehiclesList)
    {
        if(getActivity() == null) return;

        if(!Utils.isEmpty(mVehiclesList)) {
            actVehicles.setAdapter(new CommonAutoCompleteAdapter(getActivity(), R.layout.common_spinner_row, mVehiclesList));
        }
    }
    //endregion
    @Override
    public void processPickUpLocation(LatLng latLng) {

        // Stores the resolved point both in App.gblOrigin and in the booking session, named after
        // whatever the pickup field shows at that moment. A null point changes nothing.
        if(latLng != null) {
            App.gblOrigin = latLng;
            SelectedPlace place = new SelectedPlace();
            place.latitude = latLng.latitude;
            place.longitude = latLng.longitude;
            place.placeName = actPickupLandmark.getText().toString();
            getAppComponent().getBookingSession().setSelectedPickUpPlace(place);
        }
    }



	@Override
	public void processDropOffLocation(LatLng latLng) {
        // Drop-off counterpart: stored in App.gblDest and in the session, named from the drop-off
        // field's current text.
        if(latLng != null)
        {
            App.gblDest = latLng;
            SelectedPlace place = new SelectedPlace();
            place.latitude = latLng.latitude;
            place.longitude = latLng.longitude;
            place.placeName = actDropOffLandmark.getText().toString();
            getBookingSession().setSelectedDropOffPlace(place);
        }
	}

    @Override
    public void updatePickupLocation(String pickupLocation) {

        // Setting the text fires the pickup query watcher, so a non-empty location also triggers
        // an autocomplete query.
        actPickupLandmark.setText(pickupLocation);
    }


    @Override
    public void onBookingSuccess(InsOrder order) {
        if(getActivity() == null) return;
        // A null order shows nothing.
        if(order != null)
        {
            showMessageDialog(getString(R.string.booking_successful_label)+"\n with Booking ID: "+order.DocumentNumber);
        }

    }

    @Override
    public void onBookingFailed(String message) {
        if(getActivity() == null) return;
        // The session is reset only together with a non-empty message. An empty message is ignored
        // entirely.
        if(!Validate.isEmpty(message)) {
            showMessageDialog(message);
            getBookingSession().reset();
        }
    }

    //endregion

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_book,menu);

        // The menu item runs the same validation as the button. Returning false leaves the click
        // unconsumed, so the normal menu handling still runs.
        MenuItem itemBook = menu.findItem(R.id.menu_book);
        itemBook.setOnMenuItemClickListener(menuItem -> {

            makeBookingValidation();

            return false;
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so OK is the only exit. OK always
     * replaces this screen with OrderFragment, after failure messages as well.
     */
    public void showMessageDialog(String msg)
    {
        final Dialog dialog = new Dialog(getContext());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_message);

        TypeFacedTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        ImageView ivIcon = dialog.findViewById(R.id.ivDialogIcon);
        ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        txtTitle.setText(msg);

        TypeFacedButton btnOkay = dialog.findViewById(R.id.btnOk);
        btnOkay.setOnClickListener((view) ->{
            ((MainActivity)getActivity()).replaceFragment(new OrderFragment(),false);
            dialog.dismiss();
        });

        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for results that did not come from a ZXing scan, so
        // other requests pass through untouched.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            String VehicleID = "";
            int VehicleUno = 0;
            // The barcode must read "<VehicleUno>~<VehicleID>" and split into exactly two parts.
            // For example, "17~AB12" gives Uno 17 and ID "AB12". An empty ID, or a Uno that
            // converts to 0, is rejected with a toast.
            if (scanResult.getContents() != null && !scanResult.getContents().isEmpty())
            {
                // expected barcode content: "<VehicleUno>~<VehicleID>"
                if(scanResult.getContents().contains("~")) {
                    if (Parsing.split(scanResult.getContents(), '~').length == 2) {
                    VehicleID=Parsing.split(scanResult.getContents(), '~')[1];
                    VehicleUno=GConvert.ToInt(Parsing.split(scanResult.getContents(), '~')[0]);
                    if(Validate.isEmpty(VehicleID) || VehicleUno == 0)
                        ToastUtils.showShortMessage("Invalid Barcode!",getContext());
                    else {
                        if (!Utils.isEmpty(sortedVehicleList)) {
                            // The ID is matched ignoring case and the Uno exactly. The loop does
                            // not stop at the first match, so the last match wins, and no match
                            // leaves the selection unchanged without any message.
                            for (int i = 0; i < sortedVehicleList.size(); i++) {
                                if (VehicleID.equalsIgnoreCase(sortedVehicleList.get(i).VehicleID)
                                        && VehicleUno == sortedVehicleList.get(i).VehicleUno) {
                                    selVehicle = sortedVehicleList.get(i);
                                    // Setting the text fires the vehicles watcher, which shows the
                                    // dispatch row. No fare request is made for a scanned vehicle.
                                    actVehicles.setText(sortedVehicleList.get(i).VehicleID);
                                }
                            }
                        }
                    }
                }
                    else
                    ToastUtils.showShortMessage("Invalid Barcode!",getContext());
                }
                else
                    ToastUtils.showShortMessage("Invalid Barcode!",getContext());
            }
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_new_booking;
    }

    /**
     * The annotation marks the runtime permission calls as API 23 code.
     */
    @TargetApi(23)
    private void requestPermissionsIfMissing() {

        if (RuntimePermissionUtils.checkPermissionsGranted(getActivity(), Constants.APP_PERMISSIONS)) {
            return;
        } else {
            RuntimePermissionUtils.requestPermissions(getActivity(), Constants.APP_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Reacts only to this fragment's request code, and only with a warning. Nothing is asked
        // again.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if(!RuntimePermissionUtils.verifyPermissions(grantResults))
                ToastUtils.showShortMessage("Please allow all the permissions to proceed",getContext());
        }

    }

}
