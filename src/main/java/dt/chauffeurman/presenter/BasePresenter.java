/*
 * Shared base for screen presenters. It holds the view it drives, the app API service and the
 * Dagger component, and most helpers just fetch shared objects from that component: sessions,
 * utilities, API services and the disposable container. Subclasses build JSON request bodies from
 * the logged-in user or getDefaultParameter, send them through Retrofit and report the results
 * back to the view. The lifecycle hooks do nothing except onDestroy, which drops the view, so
 * callbacks that arrive later must check mView for null. The reverse-geocoding lookup keeps only
 * one call in flight and sends its result over the EventBus rather than to the view.
 */
package dt.chauffeurman.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.enums.MessageEvent;
import dt.chauffeurman.enums.MessageType;
import dt.chauffeurman.enums.Operation;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.io.GoogleApiService;
import dt.chauffeurman.model.BookingSession;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.ReverseGeoCodeAPIResponse;
import dt.chauffeurman.model.TrackerData;
import dt.chauffeurman.model.User;
import dt.chauffeurman.utils.AppSession;
import dt.chauffeurman.utils.ChauffeurUtils;
import dt.chauffeurman.utils.DBUtils;
import dt.chauffeurman.utils.OrderUtils;
import dt.chauffeurman.utils.RxBluetoothService;
import dt.chauffeurman.view.IBaseView;
import dt.commons.enums.MobileApplication;
import dt.commons.utils.GenUtils;
import dt.commons.utils.Validate;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class to be extended by all the presenters
 * This class contains common function which is used by the presenters
 */

public class BasePresenter<GV extends IBaseView> {

    /**
     * The view this presenter updates. It is set by the constructor and cleared in onDestroy, so
     * async callbacks may find it null.
     */
    GV mView;

    /**
     * Holds the last reverse-geocoding call sent, so that a new lookup can cancel it first.
     */
    Call<ReverseGeoCodeAPIResponse> callReverseGeoCode;

    ChauffeurApiService chauffeurApiService;
    /**
     * Supplies the context, sessions, utilities and API services that most getters below delegate
     * to.
     */
    AppComponent appComponent;

    /**
     * Constructor
     *
     * @param _mView                This is responsible to share view with presenter. Normally provided
     *                              by Activity or Fragment
     * @param _chauffeurApiService  app API service
     * @param _appComponent         Dagger app component
     */
    public BasePresenter(GV _mView, ChauffeurApiService _chauffeurApiService, AppComponent _appComponent) {
        this.mView = _mView;
        this.chauffeurApiService = _chauffeurApiService;
        this.appComponent = _appComponent;
    }

    public RxBluetoothService getRxBluetoothService() {
        return appComponent.getRxBluetoothService();
    }

    public void onCreate() {
    }

    public void onViewCreated() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Drops the reference to the view so it is not held after destruction; code that runs after
     * this must check mView for null before using it.
     */
    public void onDestroy() {
        mView = null;
    }

    public Context getApplicationContext() {
        return appComponent.getContext();
    }

    /**
     * This method check that response from the server is valid or not
     *
     * @param response response received from the server
     * @return Boolean value specify response is valid or not
     */
    public boolean isValidResponse(Response<?> response) {
        // All three conditions must hold, so a success status whose body() is null still returns
        // false.
        return response != null && response.isSuccessful() && response.body() != null;
    }

    /**
     * Check device have internet connectivity or not
     *
     * @return return true if device is connect with internet, else false
     */
    public boolean isDeviceOnline() {
        // Returns true as soon as the component reports online. Otherwise it shows the
        // connectivity message, but only while a view and context exist, and returns false so
        // callers can stop before sending a request.
        if (appComponent.isOnline()) return true;
        if (mView != null && appComponent.getContext() != null)
            mView.showErrorMessage(appComponent.getContext().getString(R.string.check_internet_conn));
        return false;
    }

    public AppSession getAppSession() {
        return appComponent.getAppSession();
    }

    public Chauffeur getChauffeur() {
        return appComponent.getChauffeurUtils().getChauffeur();
    }

    public void setChauffeur(Chauffeur chauffeur) {
        appComponent.getChauffeurUtils().setChauffeur(chauffeur);
    }

    /**
     * The language id comes from an integer resource and is sent in every request body built here
     * and in the subclasses.
     */
    public int getLanguageUno() {
        return appComponent.getContext().getResources().getInteger(R.integer.LanguageUno);
    }

    public String getGoogleApiKey() {
        return appComponent.getContext().getString(R.string.orix_google_api_key);
    }

    public String getHashKey() {
        return appComponent.getContext().getResources().getString(R.string.hash_key);
    }

    public GoogleApiService getGoogleAPIService() {
        return appComponent.getGoogleApiService();
    }

    public BookingSession getBookingSession() {
        return appComponent.getBookingSession();
    }

    /**
     * This method to hide progress dialog and displays error message
     */
    public void onError() {
        // Hides the progress dialog before showing the fixed error text; mView must still be set
        // when this runs.
        mView.hideProgressDialog();
        mView.showErrorMessage("An Error Occurred!");
    }

    public RequestBody getRequestBody(JsonObject jsonObject) {
        return appComponent.getChauffeurUtils().getRequestBody(jsonObject);
    }

    public RequestBody getRequestBodyForArray(JsonArray jsonArray) {
        return appComponent.getChauffeurUtils().getRequestBodyJsonArray(jsonArray);
    }

    public TrackerData getTrackerData() {
        return getChauffeurUtils().getTrackerData();
    }

    public DBUtils getDBUtils() {
        return appComponent.getDBUtils();
    }

    public ChauffeurUtils getChauffeurUtils() {
        return appComponent.getChauffeurUtils();
    }

    public OrderUtils getOrderUtils() {
        return appComponent.getOrderUtils();
    }

    /**
     * The disposable container is kept in ChauffeurUtils, not in this presenter; setDisposible
     * replaces it there.
     */
    public CompositeDisposable getDisposable() {
        return appComponent.getChauffeurUtils().getCompositeDisposable();
    }

    public void setDisposible(CompositeDisposable disposable) {
        appComponent.getChauffeurUtils().setCompositeDisposable(disposable);
    }

    public void fileLog(String Message) {

        // Skips logging when the component or its ChauffeurUtils is missing, so a null there does
        // not cause a dereference.
        if(appComponent==null) return;
        if(appComponent.getChauffeurUtils()==null) return;

        appComponent.getChauffeurUtils().filePrinter(Message);
    }

    public void fileLog(String Message, boolean withLineBreaks) {

        if(appComponent==null) return;
        if(appComponent.getChauffeurUtils()==null) return;

        // withLineBreaks selects the bordered printer; false behaves like the single-argument
        // overload.
        if(withLineBreaks) appComponent.getChauffeurUtils().filePrinterBordered(Message);
        else appComponent.getChauffeurUtils().filePrinter(Message);
    }

    /**
     * This method provides commonly used parameters.
     *
     * @return commonly used parameters
     */
    public JsonObject getDefaultParameter() {
        JsonObject parameters = new JsonObject();

        // User and company ids are added only when a user object exists and the session reports
        // logged in. The language, application and device version fields are added in every case.
        if (getLoggedInUser() != null && appComponent.getUserSession().isLoggedIn()) {
            parameters.addProperty("UserUno", appComponent.getUserSession().getLoggedInUser().UserUno);
            parameters.addProperty("CompanyUno", appComponent.getUserSession().getLoggedInUser().CompanyUno);
        }
        parameters.addProperty("LanguageUno", getLanguageUno());
        parameters.addProperty("MobileApplicationUno", MobileApplication.CabMan.getValue());
        parameters.addProperty("DeviceVersionNumber", GenUtils.getDeviceVersionNumber(appComponent.getContext()));
        return parameters;
    }

    public User getLoggedInUser() {
        return appComponent.getUserSession().getLoggedInUser();
    }

    public void onUnsuccessful() {
        // Shows the generic failed-operation message without hiding the progress dialog.
        mView.showErrorMessage(appComponent.getContext().getString(R.string.message_failed_operation));
    }

    /*
    This method to get Address Object with latlng from Google Reverse GeoCoding APIs
     */

    public void GetReverseGoeCoding(LatLng latLng, Operation.ReverseGeoCode operation) {
        // Cancels any lookup still in flight so only the latest position posts a PlaceNameReceived
        // event; the cancelled call ends in onFailure and posts nothing.
        if (callReverseGeoCode != null) callReverseGeoCode.cancel();

        // The query joins the coordinates as "lat,lng" and is sent with the premium key, not
        // getGoogleApiKey. For example, 24.5 and 54.3 become "24.5,54.3".
        callReverseGeoCode = getGoogleAPIService().GetReverseGoeCoding(getGooglePremiumAPIKey(), latLng.latitude + "," + latLng.longitude);
        callReverseGeoCode.enqueue(new Callback<ReverseGeoCodeAPIResponse>() {
            @Override
            public void onResponse(@NonNull Call<ReverseGeoCodeAPIResponse> call, @NonNull Response<ReverseGeoCodeAPIResponse> response) {

                // Stops here once the app context or the view is gone, before the view is touched.
                if (appComponent.getContext() == null || mView == null) return;

                mView.hideProgressDialog();
                ReverseGeoCodeAPIResponse response1 = response.body();
                // An invalid response goes to onError. A valid response with no results posts no
                // event, so listeners cannot rely on one arriving.
                if (isValidResponse(response) && response1 != null) {
                    if (!Validate.isEmpty(response1.results)) {
                        // only the first result is used
                        for (ReverseGeoCodeAPIResponse.Results results : response1.results) {
                            // A blank first address still posts PlaceNameReceived with a null
                            // name, so the listener learns the lookup for this latLng and
                            // operation has finished.
                            if (Validate.isEmpty(results.formatted_address)) {
                                EventBus.getDefault().post(new MessageEvent(MessageType.PlaceNameReceived, null, latLng, null, operation));
                                break;
                            }
                            EventBus.getDefault().post(new MessageEvent(MessageType.PlaceNameReceived, results.formatted_address, latLng, null, operation));
                            break;
                        }
                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ReverseGeoCodeAPIResponse> call, @NonNull Throwable t) {
                // Only a failure that was not cancelled, and that arrives while the view still
                // exists, reaches onError.
                if (call.isCanceled() || mView == null) return;
                onError();
            }
        });
    }

    /**
     * Reverse geocoding uses this key, which is separate from the one returned by getGoogleApiKey.
     */
    private String getGooglePremiumAPIKey() {
        return appComponent.getContext().getString(R.string.google_premium_apis_key);
    }

    public String getDeviceIMEI() {
        return GenUtils.getDeviceIMEINumber(appComponent.getContext());
    }

    /**
     * Subclasses may override this; the base always returns false.
     */
    public boolean isOrixBuild() {
        return false;
    }
}
