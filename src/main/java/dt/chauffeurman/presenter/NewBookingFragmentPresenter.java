/*
 * Presenter for a new-booking screen. It loads lookup data as a chain: vehicle types, then zones,
 * payment types, order types and free vehicles. Each step starts the next from its onResponse,
 * whether or not that response succeeded, and any onFailure ends the chain. It also listens to a
 * LocationPoller and reverse-geocodes the first usable fix into the pickup place. That place is
 * shared through the booking session and App.gblOrigin. From there it computes fares, resolves
 * drop-off places by id, and submits the booking, printing a receipt on one handheld terminal
 * model.
 */
package dt.chauffeurman.presenter;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.Customer;
import dt.chauffeurman.model.Fare;
import dt.chauffeurman.model.GooglePlace;
import dt.chauffeurman.model.InsOrder;
import dt.chauffeurman.model.LastBookingInfo;
import dt.chauffeurman.model.OrderType;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.SelectedPlace;
import dt.chauffeurman.model.VehicleType;
import dt.chauffeurman.model.Vehicles;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.enums.Operation;
import dt.chauffeurman.utils.PrinterUtils;
import dt.chauffeurman.view.ActionCallBack;
import dt.chauffeurman.view.INewBookingFragmentView;
import dt.commons.interfaces.LocationInterface;
import dt.commons.utils.GConvert;
import dt.commons.utils.LocationPoller;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBookingFragmentPresenter extends BasePresenter<INewBookingFragmentView> implements LocationInterface {

    /**
     * Started in onCreate and onResume and stopped in onPause; this presenter registers itself as
     * the listener, so fixes arrive through onLocationChanged.
     */
    LocationPoller locationPoller;
    /**
     * Most recent fix handed to onLocationChanged, null included; nothing in this class reads it
     * back.
     */
    Location mLocation;

    /**
     * Becomes true only once geocoding yields a non-empty address. Until then, every location
     * update geocodes again and overwrites App.gblOrigin; after that, the pickup stays fixed for
     * this presenter.
     */
    boolean isLocationReceived = false;

    /**
     * Holds the drop-off place-details call that is in flight, so the next lookup can cancel it.
     */
    Call<GooglePlace> callReverseGeoCode;

    /**
     * The poller is only stored here; polling starts in the lifecycle callbacks.
     */
    public NewBookingFragmentPresenter(INewBookingFragmentView mView, ChauffeurApiService chauffeurApiService, AppComponent appComponent, LocationPoller locationPoller) {
        super(mView, chauffeurApiService, appComponent);

        this.locationPoller = locationPoller;
    }

    /**
     * First link of the lookup chain. It needs a logged-in user and a non-null selCustomer, since
     * both are read before any request is sent. When offline it returns at once, and no later link
     * runs.
     */
    public void GetMstVehicleTypeFromTariff(Customer selCustomer, DateTime selPickupDateTime) {

        if (!isDeviceOnline()) return;

        JsonObject jsonobject = new JsonObject();

        jsonobject.addProperty("LanguageUno", getLanguageUno());
        jsonobject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonobject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonobject.addProperty("CustomerUno", selCustomer.CustomerUno);
        jsonobject.addProperty("Condition", 0);
        jsonobject.addProperty("PickUpTime", TimeUtils.ToEpochTime(selPickupDateTime));
        jsonobject.addProperty("OrderUno", 0);

        jsonobject.addProperty("LoadFromTariff", 1);

        // Each link shows and hides the same progress dialog, so the spinner flickers once per
        // request along the chain.
        if (mView != null) mView.showProgressDialog();

        // The callback runs after this method returns; selPickupDateTime is captured and passed on
        // to the next link.
        chauffeurApiService.GetMstVehicleTypeFromTariff(getRequestBody(jsonobject)).enqueue(new Callback<List<VehicleType>>() {
            @Override
            public void onResponse(@NonNull Call<List<VehicleType>> call, @NonNull Response<List<VehicleType>> response) {

                if (mView != null) mView.hideProgressDialog();

                // The zone link uses the customer saved in shared preferences, not selCustomer,
                // and is skipped when no customer is saved. getCustomerFromPrefs parses the stored
                // JSON again on each call, so the check and the argument are separate objects.
                if (getCustomerFromPrefs() != null)
                    GetMstZoneFromTariff(getCustomerFromPrefs(), selPickupDateTime);

                // The chain is advanced before the success check, so a non-2xx response still
                // loads zones while showing the generic error.
                if (response.isSuccessful()) {

                    if (mView != null) mView.setVehicleType(response.body());
                } else {

                    onError();
                }
            }

            // A transport failure hides the dialog and shows the error, but does not call the next
            // link, so later lists stay unloaded.
            @Override
            public void onFailure(@NonNull Call<List<VehicleType>> call, @NonNull Throwable t) {

                if (mView != null) {

                    mView.hideProgressDialog();
                    mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
                }
            }
        });
    }

    /**
     * Second link; it builds the same request fields as the vehicle-type call and populates the
     * zone list.
     */
    public void GetMstZoneFromTariff(Customer selCustomer, DateTime selPickupDateTime) {

        if (!isDeviceOnline()) return;

        JsonObject jsonobject = new JsonObject();

        jsonobject.addProperty("LanguageUno", getLanguageUno());
        jsonobject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonobject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonobject.addProperty("CustomerUno", selCustomer.CustomerUno);
        jsonobject.addProperty("Condition", 0);
        jsonobject.addProperty("PickUpTime", TimeUtils.ToEpochTime(selPickupDateTime));
        jsonobject.addProperty("OrderUno", 0);

        jsonobject.addProperty("LoadFromTariff", 1);

        if (mView != null) mView.showProgressDialog();

        chauffeurApiService.GetMstZoneFromTariff(getRequestBody(jsonobject)).enqueue(new Callback<List<Zone>>() {
            @Override
            public void onResponse(Call<List<Zone>> call, Response<List<Zone>> response) {

                if (mView != null) mView.hideProgressDialog();

                // selCustomer was already dereferenced when the request was built, so this check
                // passes whenever the call got this far.
                if (selCustomer != null) {

                    GetMstCustomerPaymentTypeForCabman(selCustomer, selPickupDateTime);
                }

                if (response.isSuccessful()) {

                    if (mView != null) mView.setZone(response.body());
                } else {

                    onError();
                }
            }

            @Override
            public void onFailure(Call<List<Zone>> call, Throwable t) {

                if (mView != null) {

                    mView.hideProgressDialog();
                    mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
                }
            }
        });
    }

    /**
     * Third link; its request carries no pickup time, order number or tariff flag, only language,
     * company, customer, user and condition.
     */
    public void GetMstCustomerPaymentTypeForCabman(Customer selCustomer, DateTime selPickupDateTime) {

        if (!isDeviceOnline()) return;

        JsonObject jsonobject = new JsonObject();

        jsonobject.addProperty("LanguageUno", getLanguageUno());
        jsonobject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonobject.addProperty("CustomerUno", selCustomer.CustomerUno);
        jsonobject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonobject.addProperty("Condition", 0);

        if (mView != null) mView.showProgressDialog();

        chauffeurApiService.GetMstCustomerPaymentTypeForCabman(getRequestBody(jsonobject)).enqueue(new Callback<List<PaymentType>>() {
            @Override
            public void onResponse(Call<List<PaymentType>> call, Response<List<PaymentType>> response) {

                if (mView != null) mView.hideProgressDialog();

                // The pickup time is carried through unchanged from the first link so the
                // order-type request can use it.
                GetMstPackageTypeFromTariff(selCustomer, selPickupDateTime);

                if (response.isSuccessful()) {

                    if (mView != null) mView.setPaymentType(response.body());
                } else {

                    onError();
                }
            }

            @Override
            public void onFailure(Call<List<PaymentType>> call, Throwable t) {

                if (mView != null) {

                    mView.hideProgressDialog();
                    mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
                }
            }
        });
    }

    /**
     * Fourth link. Besides the customer it reads CityUno from the customer and VehicleGroupUno
     * from getChauffeur(), so both must be available.
     */
    public void GetMstPackageTypeFromTariff(Customer selCustomer, DateTime selPickupDateTime) {

        if (!isDeviceOnline()) return;

        JsonObject jsonobject = new JsonObject();

        jsonobject.addProperty("LanguageUno", getLanguageUno());
        jsonobject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonobject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonobject.addProperty("CustomerUno", selCustomer.CustomerUno);
        jsonobject.addProperty("CityUno", selCustomer.CityUno);
        jsonobject.addProperty("VehicleGroupUno", getChauffeur().VehicleGroupUno);
        jsonobject.addProperty("Condition", 0);
        jsonobject.addProperty("PickUpTime", TimeUtils.ToEpochTime(selPickupDateTime));
        jsonobject.addProperty("OrderUno", 0);

        jsonobject.addProperty("LoadFromTariff", 1);

        jsonobject.addProperty("LoadFromTariff", 1);

        if (mView != null) mView.showProgressDialog();

        chauffeurApiService.GetMstPackageTypeFromTariff(getRequestBody(jsonobject)).enqueue(new Callback<List<OrderType>>() {
            @Override
            public void onResponse(Call<List<OrderType>> call, Response<List<OrderType>> response) {

                if (mView != null) mView.hideProgressDialog();

                // Free vehicles are fetched after every order-type response, successful or not;
                // this is the last link of the chain.
                getFreeVehicles();

                if (response.isSuccessful()) {

                    if (mView != null) mView.setOrderType(response.body());
                } else {

                    onError();
                }
            }

            @Override
            public void onFailure(Call<List<OrderType>> call, Throwable t) {

                if (mView != null) {

                    mView.hideProgressDialog();
                    mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
                }
            }
        });
    }

    /**
     * A null location is ignored. Otherwise the geocoder result is applied as a side effect, and
     * the returned string is dropped.
     */
    public void setPickupLocation(Location mLocation) {

        if (mLocation != null) {

            getCompleteAddressString(mLocation.getLatitude(), mLocation.getLongitude());
        }
    }

    /**
     * Returns the joined address lines, or an empty string when there is no result or the lookup
     * throws. On success it also updates the view, the booking session and isLocationReceived.
     */
    private String getCompleteAddressString(double latitude, double longitude) {

        String strAdd = "";

        Geocoder geocoder = new Geocoder(appComponent.getContext(), Locale.getDefault());

        try {

            // Asks for at most one match, and Geocoder blocks the calling thread until it answers,
            // so the caller's thread carries the network wait.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && !addresses.isEmpty()) {

                Address address = addresses.get(0);

                StringBuilder strReturnedAddress = new StringBuilder("");

                // The upper bound is inclusive because getMaxAddressLineIndex returns the last
                // index, not a count. With two lines (0 and 1) the result is "line0\nline1\n",
                // always with a trailing newline. When it returns -1 the loop is skipped and
                // strAdd stays empty.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {

                    strReturnedAddress.append(address.getAddressLine(i));

                    strReturnedAddress.append("\n");
                }

                strAdd = strReturnedAddress.toString();

                // Only a non-empty address counts as received, so an empty result leaves the flag
                // false and the next location update tries again.
                if (!Validate.isEmpty(strAdd)) {

                    isLocationReceived = true;

                    mView.updatePickupLocation(strAdd);

                    SelectedPlace selectedPickUpPlace = new SelectedPlace();

                    selectedPickUpPlace.latitude = latitude;
                    selectedPickUpPlace.longitude = longitude;
                    selectedPickUpPlace.placeName = strAdd;

                    // makeBookingRequest later reads this place's name for PickUpLandMark and
                    // PickUpPlace. The coordinates stored are the raw fix, not a geocoded point.
                    appComponent.getBookingSession().setSelectedPickUpPlace(selectedPickUpPlace);
                }

                Log.w("loction address", strReturnedAddress.toString());
            } else {

                Log.w("loction address", "No Address returned!");
            }
        } catch (Exception e) {

            // Any exception from the geocoder, such as an I/O error or no backend, only gets
            // logged. isLocationReceived stays false, so later fixes retry.
            e.printStackTrace();

            Log.w("loction address", "Canont get Address!");
        }

        return strAdd;
    }

    /**
     * Loads all vehicles matching the fixed status and condition flags, then keeps only the
     * chauffeur's vehicle type. Besides ending the lookup chain, it can be called on its own.
     */
    public void getFreeVehicles() {

        if (!isDeviceOnline()) return;

        JsonObject jsonobject = new JsonObject();

        jsonobject.addProperty("LanguageUno", getLanguageUno());
        jsonobject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonobject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonobject.addProperty("VehicleMasterStatusUno", 0);
        jsonobject.addProperty("Condition", 4);

        if (mView != null) mView.showProgressDialog();

        chauffeurApiService.GetMstVehicle(getRequestBody(jsonobject)).enqueue(new Callback<List<Vehicles>>() {
            @Override
            public void onResponse(@NonNull Call<List<Vehicles>> call, @NonNull Response<List<Vehicles>> response) {

                if (mView != null) mView.hideProgressDialog();

                if (response.isSuccessful()) {

                    // Filtering happens on the client; the server list is not narrowed by vehicle
                    // type.
                    segregateVehicleTypeVehicles(response.body());
                } else {

                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Vehicles>> call, @NonNull Throwable t) {

                if (mView != null) {

                    mView.hideProgressDialog();
                    mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
                }
            }
        });
    }

    /**
     * Builds a new list each call. For example, with three vehicles of types 2, 5 and 2 and a
     * chauffeur of type 2, the view gets the first and third. If nothing matches, it gets an empty
     * list rather than null.
     */
    private void segregateVehicleTypeVehicles(List<Vehicles> vehicles) {

        List<Vehicles> allVehicleList = new ArrayList<>();

        allVehicleList.clear();

        for (Vehicles vehicle : vehicles) {

            // getChauffeur() is called once per vehicle, so it must keep returning a non-null
            // chauffeur for the whole loop.
            if (vehicle.VehicleTypeUno == getChauffeur().VehicleTypeUno) {

                allVehicleList.add(vehicle);
            }
        }

        if (mView != null) mView.setAllVehicleList(allVehicleList);
    }

    /**
     * Requests a fare quote. Zones matter only for zone-based order types, coordinates come from
     * the shared App.gblOrigin and App.gblDest, and the result goes to both the view and the
     * booking session.
     */
    public void GetFareCalculationForCabMan(Customer selCustomer, OrderType selOrderType, double tripDistance, double tripDuration, DateTime selPickupDateTime, Zone selPickupZone, Zone selDropoffZone) {

        if (!isDeviceOnline()) return;

        Long epochTime = System.currentTimeMillis() / 1000;
        String timeStamp = epochTime.toString();

        JsonObject jsonobject = new JsonObject();

        jsonobject.addProperty("LanguageUno", getLanguageUno());
        jsonobject.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonobject.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonobject.addProperty("CityUno", 0);
        jsonobject.addProperty("VehicleGroupUno", getChauffeur().VehicleGroupUno);

        // With no order type selected, the request carries no OrderTypeUno, no zone ids and no
        // Condition at all.
        if (selOrderType != null) {

            jsonobject.addProperty("OrderTypeUno", selOrderType.OrderTypeUno);

            // Zone ids and Condition 1 are sent only for zone-based order types; for other types
            // they are left out even when zones are selected.
            if (selOrderType.IsZone) {

                if (selPickupZone != null)
                    jsonobject.addProperty("FromZoneUno", selPickupZone.ZoneUno);

                if (selDropoffZone != null)
                    jsonobject.addProperty("ToZoneUno", selDropoffZone.ZoneUno);

                jsonobject.addProperty("Condition", 1);
            }
        }

        if (selCustomer != null)
            jsonobject.addProperty("CustomerUno", selCustomer.CustomerUno);

        // selPickupDateTime is passed straight to TimeUtils, with no null check here, unlike
        // makeBookingRequest.
        jsonobject.addProperty("PickUpTime", TimeUtils.ToEpochTime(selPickupDateTime));

        // Pickup coordinates exist once onLocationChanged has set App.gblOrigin; before the first
        // fix, the quote is requested without them.
        if (App.gblOrigin != null) {

            jsonobject.addProperty("PickupLatitude", App.gblOrigin.latitude);
            jsonobject.addProperty("PickupLongitude", App.gblOrigin.longitude);
        }

        if (App.gblDest != null) {

            jsonobject.addProperty("DropOffLatitude", App.gblDest.latitude);
            jsonobject.addProperty("DropOffLongitude", App.gblDest.longitude);
        }

        jsonobject.addProperty("TripDistance", tripDistance);
        jsonobject.addProperty("TripDuration", tripDuration);

        // Fare requests use their own progress dialog, so they do not share the spinner with the
        // lookup chain.
        if (mView != null) mView.showFareProgressDialog();

        chauffeurApiService.GetFareCalculationForCabMan(getRequestBody(jsonobject)).enqueue(new Callback<Fare>() {
            @Override
            public void onResponse(@NonNull Call<Fare> call, @NonNull Response<Fare> response) {

                if (mView != null) mView.hideFareProgressDialog();

                if (response.isSuccessful()) {

                    if (mView != null) mView.setFareAmount(response.body());

                    // Storing the fare in the booking session keeps it available after this
                    // screen, until the session is reset after a successful booking.
                    appComponent.getBookingSession().setFare(response.body());
                } else {

                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Fare> call, @NonNull Throwable t) {

                if (mView != null) {

                    mView.hideFareProgressDialog();
                    mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
                }
            }
        });
    }

    /**
     * The key is read from string resources on each call.
     */
    private String getGooglePremiumAPIKey() {
        return appComponent.getContext().getString(R.string.google_api_key);
    }

    /**
     * Uses the last location stored through the chauffeur utilities, which onLocationChanged keeps
     * updated. Despite the name, no geocoding request is made; when no location is stored yet, the
     * view is not called.
     */
    public void GetPickUpReverseGoeCoding() {

        double latitude, longitude;

        Location passengerLocObj = appComponent.getChauffeurUtils().getLastLocation();

        if (passengerLocObj != null) {

            latitude = passengerLocObj.getLatitude();
            longitude = passengerLocObj.getLongitude();

            LatLng latLngObj = new LatLng(latitude, longitude);

            if (mView != null) mView.processPickUpLocation(latLngObj);
        }
    }

    /**
     * Only one drop-off lookup is in flight at a time. A new request cancels the previous one. The
     * cancelled call reports to onFailure, which ignores it, so superseded lookups end silently.
     */
    public void GetDropOffReverseGoeCoding(String placeId) {

        // Cancelling first keeps only the newest lookup live, so a slow earlier answer cannot
        // override a later choice.
        if (callReverseGeoCode != null) callReverseGeoCode.cancel();

        // Replacing the field before enqueueing means the field always points at the newest call.
        callReverseGeoCode = appComponent.getGoogleApiService().GooglePlaceDeatilsById(placeId, getGooglePremiumAPIKey());

        callReverseGeoCode.enqueue(new Callback<GooglePlace>() {
            @Override
            public void onResponse(@NonNull Call<GooglePlace> call, @NonNull Response<GooglePlace> response) {

                // Drops late responses once the app context is gone, since the view and resources
                // may no longer be usable.
                if (appComponent.getContext() == null) return;

                if (mView != null) mView.hideProgressDialog();

                GooglePlace googlePlaceObj = response.body();

                // A valid response with a body is assumed to carry result, geometry and location,
                // since these nested fields are read without null checks.
                if (isValidResponse(response) && googlePlaceObj != null) {

                    double latitude = googlePlaceObj.result.geometry.location.lat;
                    double longitude = googlePlaceObj.result.geometry.location.lng;

                    LatLng latLngObj = new LatLng(latitude, longitude);

                    if (mView != null) mView.processDropOffLocation(latLngObj);
                } else {

                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GooglePlace> call, @NonNull Throwable t) {

                // A cancelled call is the expected result of a newer lookup, so it is ignored
                // instead of showing the generic error.
                if (call.isCanceled() || appComponent.getContext() == null) return;

                onError();
            }
        });
    }

    /**
     * Shared error path for non-success responses; it needs appComponent's context to load the
     * message string.
     */
    @Override
    public void onError() {

        if (mView != null)
            mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Polling starts here and again in onResume; onPause is the only place here that stops it.
        locationPoller.startPolling(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {

        // Restarts polling after onPause stopped it, so location updates stop while the screen is
        // paused.
        locationPoller.startPolling(this);

        super.onResume();
    }

    @Override
    public void onPause() {

        // Stopping before the base class pause keeps updates from reaching the presenter while the
        // view is paused.
        locationPoller.stopPolling();

        super.onPause();
    }

    /**
     * Called by LocationPoller for each fix. Every fix updates the shared last location, but only
     * fixes before the first successful geocode also update the pickup place and App.gblOrigin.
     */
    @Override
    public void onLocationChanged(Location location) {

        // Assigned before the null check, so a null location clears this field and is also stored
        // as the last location.
        mLocation = location;

        appComponent.getChauffeurUtils().setLastLocation(location);

        // The null check sits here because setPickupLocation and the coordinate reads below need a
        // real fix.
        if (!isLocationReceived && location != null) {

            setPickupLocation(location);

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // The origin is set from this fix even if geocoding just failed. It is replaced again
            // on the next fix until isLocationReceived becomes true.
            App.gblOrigin = new LatLng(latitude, longitude);
        }
    }

    /**
     * Builds the booking from the caller's selections, the booking session, the shared App
     * coordinates and the logged-in user, then sends it. On success it optionally prints a
     * receipt, resets the booking session and notifies the view; on failure it reports the
     * server's message or a default one.
     */
    public void makeBookingRequest(OrderType selOrderType, PaymentType selPaymentType,
                                   Vehicles selVehicle, Zone selPickupZone, Zone selDropOffZone,
                                   DateTime selPickupDateTime, double selFare, double selBaseFare, double selTaxFare,
                                   boolean isBaseFareAddedManually, boolean ImmediateDispatch, String selPassenger,
                                   String selContactNumber, String remarks) {

        if (!isDeviceOnline()) return;

        // This only pushes the last known location to the view through processPickUpLocation, and
        // it does so before the request is built.
        GetPickUpReverseGoeCoding();

        // Starts from the base presenter's default fields; properties added below with the same
        // names replace those values.
        JsonObject jsonobject = getDefaultParameter();

        jsonobject.addProperty("VehicleTypeUno", getChauffeur().VehicleTypeUno);

        if (selOrderType != null)
            jsonobject.addProperty("OrderTypeUno", selOrderType.OrderTypeUno);

        if (selPaymentType != null)
            jsonobject.addProperty("PaymentTypeUno", selPaymentType.PaymentTypeUno);

        // The place name from geocoding or the session fills both pickup fields.
        if (appComponent.getBookingSession().getSelectedPickUpPlace() != null) {

            jsonobject.addProperty("PickUpLandMark", appComponent.getBookingSession().getSelectedPickUpPlace().placeName);
            jsonobject.addProperty("PickUpPlace", appComponent.getBookingSession().getSelectedPickUpPlace().placeName);
        } else {

            // When no pickup place is in the session, a fixed place name is sent for both fields
            // instead of leaving them out.
            jsonobject.addProperty("PickUpLandMark", "Dubai");
            jsonobject.addProperty("PickUpPlace", "Dubai");
        }

        if (App.gblOrigin != null) {

            jsonobject.addProperty("PickupLatitude", App.gblOrigin.latitude);
            jsonobject.addProperty("PickupLongitude", App.gblOrigin.longitude);
        }

        // A drop-off place chosen in the session takes priority; otherwise the drop-off zone name
        // fills both fields. With neither, both fields are omitted.
        if (appComponent.getBookingSession().getSelectedDropOffPlace() != null) {

            jsonobject.addProperty("DropOffLandMark", appComponent.getBookingSession().getSelectedDropOffPlace().placeName);
            jsonobject.addProperty("DropOffPlace", appComponent.getBookingSession().getSelectedDropOffPlace().placeName);
        } else if (selDropOffZone != null) {

            jsonobject.addProperty("DropOffLandMark", selDropOffZone.ZoneName);
            jsonobject.addProperty("DropOffPlace", selDropOffZone.ZoneName);
        }

        // Drop-off coordinates are sent only when both are strictly positive. For example, 25.2
        // and 55.3 are sent, while 0 or -33.9 in either one leaves both out.
        if (App.gblDest != null && App.gblDest.latitude > 0 && App.gblDest.longitude > 0) {

            jsonobject.addProperty("DropOffLatitude", App.gblDest.latitude);
            jsonobject.addProperty("DropOffLongitude", App.gblDest.longitude);
        }

        // The customer comes from shared preferences, not from a parameter, so the booking uses
        // whichever customer was last saved there.
        if (getCustomerFromPrefs() != null)
            jsonobject.addProperty("CustomerUno", getCustomerFromPrefs().CustomerUno);

        jsonobject.addProperty("PassengerUno", appComponent.getUserSession().getLoggedInUser().UserUno);

        jsonobject.addProperty("PassengerName", selPassenger);
        jsonobject.addProperty("CustomerReferenceNumber1", "");
        jsonobject.addProperty("SMSMobileNumber", "");
        jsonobject.addProperty("PassengerMobileNumber", selContactNumber);
        jsonobject.addProperty("PhoneNumber", selContactNumber);
        jsonobject.addProperty("EmailID", appComponent.getUserSession().getLoggedInUser().UserEmailID);
        jsonobject.addProperty("RegionUno", appComponent.getUserSession().getLoggedInUser().PreferredRegionUno);
        jsonobject.addProperty("DepartmentUno", appComponent.getUserSession().getLoggedInUser().PreferredDepartmentUno);
        jsonobject.addProperty("SectionUno", appComponent.getUserSession().getLoggedInUser().PreferredSectionUno);
        jsonobject.addProperty("GenderUno", appComponent.getUserSession().getLoggedInUser().GenderUno);
        jsonobject.addProperty("UnitUno", appComponent.getUserSession().getLoggedInUser().PreferredUnitUno);
        jsonobject.addProperty("PassengerEmailID", "");

        jsonobject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonobject.addProperty("TariffPlanUno", 1);

        // A total of zero or below is left out, but the tax and base fares below are always sent,
        // zero included.
        if (selFare > 0)
            jsonobject.addProperty("TotalFare", selFare);

        jsonobject.addProperty("TaxFare", selTaxFare);
        jsonobject.addProperty("BaseFare", selBaseFare);
        jsonobject.addProperty("IsBaseFareAddedManually", isBaseFareAddedManually);

        if (selPickupZone != null)
            jsonobject.addProperty("PickupZoneUno", selPickupZone.ZoneUno);

        if (selDropOffZone != null)
            jsonobject.addProperty("DropoffZoneUno", selDropOffZone.ZoneUno);

        jsonobject.addProperty("CityUno", 0);

        if (selPickupDateTime != null)
            jsonobject.addProperty("PickUpTime", TimeUtils.ToEpochTime(selPickupDateTime));

        jsonobject.addProperty("ImmediateDispatch", ImmediateDispatch);

        if (!Validate.isEmpty(remarks))
            jsonobject.addProperty("Remarks", remarks);

        // Operation.Ignore supplies the condition value for this insert request.
        jsonobject.addProperty("Condition", Operation.Ignore.getValue());

        if (mView != null) mView.showBookingProgressDialog();

        chauffeurApiService.CabManInsResOrder(getRequestBody(jsonobject)).enqueue(new Callback<InsOrder>() {
            @Override
            public void onResponse(@NonNull Call<InsOrder> call, @NonNull Response<InsOrder> response) {

                // Drops the response when the app context is gone, before touching the view or
                // resources.
                if (appComponent.getContext() == null) return;

                if (mView != null) mView.hideBookingProgressDialog();

                InsOrder insertOrderObj = response.body();

                // When isValidResponse is false or the body is null, the only visible effect is
                // the hidden dialog; no success, failure or error callback runs.
                if (isValidResponse(response)) {

                    if (insertOrderObj != null) {

                        // A false Status is a business failure reported through onBookingFailed,
                        // kept apart from transport errors handled by onFailure.
                        if (insertOrderObj.Status) {

                            LastBookingInfo lastBookingInfo = new LastBookingInfo();

                            lastBookingInfo.PickUpLocation = appComponent.getBookingSession().getSelectedPickUpPlace();
                            lastBookingInfo.DropOffLocation = appComponent.getBookingSession().getSelectedDropOffPlace();
                            lastBookingInfo.OrderUno = insertOrderObj.OrderUno;
                            lastBookingInfo.OrderId = insertOrderObj.DocumentNumber;
                            lastBookingInfo.selectedPickUpTime = selPickupDateTime;
                            lastBookingInfo.selectedVehicle = selVehicle;
                            lastBookingInfo.selectedPassenger = selPassenger;
                            lastBookingInfo.baseFare = selBaseFare;
                            lastBookingInfo.taxFare = selTaxFare;
                            lastBookingInfo.totalFare = selFare;
                            lastBookingInfo.issuedBy = getLoggedInUser().FullName;

                            // The support number is filled only when the saved customer has
                            // contact details with a non-empty mobile number; otherwise the
                            // receipt field is left unset.
                            if (getCustomerFromPrefs() != null && getCustomerFromPrefs().CustomerContactDetails != null && !Validate.isEmpty(getCustomerFromPrefs().CustomerContactDetails.CustomerContactMobileNumber)) {

                                lastBookingInfo.customerSupportNumber = getCustomerFromPrefs().CustomerContactDetails.CustomerContactMobileNumber;
                            }

                            // Printing sits in its own try block, so any exception while printing
                            // is only logged. The session reset and onBookingSuccess below still
                            // run.
                            try {

                                // Receipts print only when the manufacturer, upper-cased with an
                                // English locale, and the model both match these exact strings; on
                                // every other device this block is skipped.
                                if (Validate.isEqual(Build.MANUFACTURER.toUpperCase(new Locale("en")), "ALPS") &&
                                        Validate.isEqual(Build.MODEL, "Android Handheld Terminal")) {

                                    // Copies per booking come from the logged-in user's setting as
                                    // converted by GConvert.ToInt.
                                    int NumberOfPrintsRequired = GConvert.ToInt(getLoggedInUser().NumberOfPrintsRequired);

                                    // A value of zero or less becomes one copy. For example, 0 or
                                    // -2 prints once, while 3 prints three times.
                                    if (NumberOfPrintsRequired <= 0)
                                        NumberOfPrintsRequired = 1;

                                    PrinterUtils.PrintBookingReceipt(NumberOfPrintsRequired, appComponent.getContext(), lastBookingInfo, new ActionCallBack() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onSuccess(Object successObj) {

                                            if (appComponent.getContext() == null) return;

                                            // A non-empty string passed back on success is shown
                                            // as a message, so the printer can report a partial
                                            // problem without failing.
                                            String errorMessage = (String) successObj;

                                            if (!Validate.isEmpty(errorMessage)) {

                                                if (mView != null) mView.showErrorMessage(errorMessage);
                                            }
                                        }

                                        @Override
                                        public void onFailed(String errorMessage) {

                                            // Ignores printer callbacks that arrive after the app
                                            // context is gone.
                                            if (appComponent.getContext() == null) return;

                                            if (!Validate.isEmpty(errorMessage)) {

                                                if (mView != null) mView.showErrorMessage(errorMessage);
                                            }
                                        }
                                    });
                                }

                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                            /* Reset Booking Session */
                            appComponent.getBookingSession().reset();

                            // Runs after the session reset, so the view sees an empty booking
                            // session here; the booked places survive only in lastBookingInfo.
                            if (mView != null) mView.onBookingSuccess(insertOrderObj);
                        } else {

                            // Uses the server's error text when present and falls back to the
                            // generic booking-failed string.
                            if (!Validate.isEmpty(insertOrderObj.ErrorMessage)) {

                                if (mView != null) mView.onBookingFailed(insertOrderObj.ErrorMessage);
                            } else {

                                if (mView != null) mView.onBookingFailed(appComponent.getContext().getString(R.string.message_failed_booking));
                            }
                        }
                    }
                }
            }

            // The booking dialog is hidden here as well, so a network failure does not leave the
            // spinner up.
            @Override
            public void onFailure(@NonNull Call<InsOrder> call, @NonNull Throwable t) {

                if (appComponent.getContext() == null) return;

                if (mView != null) mView.hideBookingProgressDialog();

                onError();
            }
        });
    }

    /**
     * Polling is not stopped here; it relies on onPause having run first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returns null when nothing is saved under "selectedCustomerObj". Otherwise it parses the JSON
     * with Gson on every call, so each call returns a new object, and malformed JSON makes Gson
     * throw.
     */
    public Customer getCustomerFromPrefs() {

        Customer selectedCustomerObj = null;

        String selectedCustomerObjString = appComponent.getSharedPreferences().getString("selectedCustomerObj", "");

        if (!TextUtils.isEmpty(selectedCustomerObjString))
            selectedCustomerObj = appComponent.getGson().fromJson(selectedCustomerObjString, Customer.class);

        return selectedCustomerObj;
    }

    /**
     * Follows the same pattern under "selectedOrderTypeObj": null when missing or empty, otherwise
     * a newly parsed OrderType.
     */
    public OrderType getOrderTypeFromPrefs() {

        OrderType selectedOrderTypeObj = null;

        String selectedOrderTypeObjString = appComponent.getSharedPreferences().getString("selectedOrderTypeObj", "");

        if (!TextUtils.isEmpty(selectedOrderTypeObjString))
            selectedOrderTypeObj = appComponent.getGson().fromJson(selectedOrderTypeObjString, OrderType.class);

        return selectedOrderTypeObj;
    }

    /**
     * Reads "selectedPaymentTypeObj" the same way and returns null when nothing is stored.
     */
    public PaymentType getPaymentTypeFromPrefs() {

        PaymentType selectedPaymentTypeObj = null;

        String selectedPaymentTypeObjString = appComponent.getSharedPreferences().getString("selectedPaymentTypeObj", "");

        if (!TextUtils.isEmpty(selectedPaymentTypeObjString))
            selectedPaymentTypeObj = appComponent.getGson().fromJson(selectedPaymentTypeObjString, PaymentType.class);

        return selectedPaymentTypeObj;
    }

    /**
     * Reads "selectedZoneObj" the same way; a missing or empty entry yields null.
     */
    public Zone getZoneFromPref() {

        Zone selectedZoneObj = null;

        String selectedZoneObjString = appComponent.getSharedPreferences().getString("selectedZoneObj", "");

        if (!TextUtils.isEmpty(selectedZoneObjString))
            selectedZoneObj = appComponent.getGson().fromJson(selectedZoneObjString, Zone.class);

        return selectedZoneObj;
    }
}
