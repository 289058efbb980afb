/*
 * Runs the driver sign-in screen. onSignIn checks connectivity, permissions, GPS, Play Services,
 * the device ID and the typed fields, then posts a DriverLogin request that carries the latest
 * location in mLocation. The reply goes one of three ways: to licensing when the license is not
 * authorized, to the update flow when the server has a newer version code, or on to
 * onLoginSuccess, which clears the local database, reloads its master data, stores the chauffeur
 * and opens the dashboard. For chauffeurs with booking creation enabled, onLogin first validates
 * the attached user with a second request, and validateResponse then calls onLoginSuccess.
 * getUniqueDeviceID and CheckVehicleExist are separate server calls that report back through the
 * view.
 */
package dt.chauffeurman.presenter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.TrackerData;
import dt.chauffeurman.model.User;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.model.DeviceLicense;
import dt.chauffeurman.utils.Utils;
import dt.chauffeurman.view.ILoginView;
import dt.commons.enums.LicenseAuthorization;
import dt.commons.enums.MobileApplication;
import dt.commons.enums.MobileOSType;
import dt.commons.enums.TrackerDataSource;
import dt.commons.interfaces.LocationInterface;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.Hashing;
import dt.commons.utils.LocationPoller;
import dt.commons.utils.RuntimePermissionUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<ILoginView> implements LocationInterface {
    /**
     * Latest fix from the poller. It stays null until the first onLocationChanged call, and
     * onSignIn sends 0 for each location field while it is null.
     */
    Location mLocation;
    LocationPoller locationPoller;

    public LoginPresenter(ILoginView iView, ChauffeurApiService chauffeurApiService, AppComponent appComponent,
                          LocationPoller locationPoller) {
        super(iView, chauffeurApiService, appComponent);
        this.locationPoller = locationPoller;

    }


    @Override
    public void onResume() {
        // Polling runs only between onResume and onPause, with this presenter as the listener. A
        // sign-in made before the first fix arrives sends zero coordinates.
        locationPoller.startPolling(this);
    }

    @Override
    public void onPause() {
        locationPoller.stopPolling();
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
    }

    /**
     * Asks the server whether VehicleId exists for the stored chauffeur's company. Only a false
     * Status produces a message, the server's own Message; a true Status shows nothing. VehicleId
     * must be non-null, because trim is called on it before any other check. activity is not used.
     */
    public void CheckVehicleExist(Activity activity, String VehicleId, boolean IsValidation) {

        if (!isDeviceOnline()) {
            return;
        }

        // A blank or whitespace-only ID returns here without any message, whatever IsValidation
        // is.
        if (VehicleId.trim().isEmpty()) {
            return;
        }

        if (IsValidation && Validate.isEmpty(VehicleId)) {
            mView.showErrorMessage("Enter Valid Vehicle Id");
            return;
        }


        JsonObject params = new JsonObject();

        params.addProperty("VehicleID", VehicleId);
        // CompanyUno is read from getChauffeur() with no null check, so a chauffeur is expected to
        // be stored already.
        params.addProperty("CompanyUno", getChauffeur().CompanyUno);
        params.addProperty("Condition", 0);

        chauffeurApiService.CheckVehicleExist(getRequestBody(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (mView == null)
                        return;
                    if (response.body() == null) {
                        mView.showErrorMessage("An Error Occurred");
                        return;
                    }
                    // Status is read as a boolean. A false Status shows the server's Message text.
                    if (!response.body().get("Status").getAsBoolean()) {
                        mView.showErrorMessage(response.body().get("Message").getAsString());
                    }

                } else {
                    /* Something went wrong with the query! */
                    mView.showErrorMessage("An Error Occured");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A transport failure shows the same "Login Failed!" text that the sign-in flow
                // uses.
                mView.hideProgressDialog();
                mView.showErrorMessage("Login Failed!");
            }
        });
    }

    /**
     * The checks run in order, and each failure shows one message and stops, so the first unmet
     * condition wins. For example, with GPS off and an empty password the user sees only the GPS
     * message. Missing permissions start a permission request instead of showing a message.
     * activity is used only for the Play Services check.
     */
    public void onSignIn(Activity activity, String strDriverId, String strDriverPassword,
                         String strVehicleId, String strOdometer) {
        if (!isDeviceOnline())
            return;


        if (!RuntimePermissionUtils.checkPermissionsGranted(appComponent.getContext(), Constants.APP_PERMISSIONS)) {
            /* Request permissions before proceeding to sign in */
            mView.requestRuntimePermissions();
            return;
        }

        /* Check GPS status */
        if (!GenUtils.isGPSEnabled(getApplicationContext())) {
            mView.showErrorMessage("Kindly Enable GPS!");
            return;
        }

        if (!GenUtils.checkPlayServices(activity)) {
            mView.showErrorMessage("Check Play Services!!");
            return;
        }

        if (Validate.isEmpty(getAppSession().getDeviceId())) {
            mView.showErrorMessage("No Valid Device ID!");
            return;
        }

        /* Check if username/password is empty */
        if (Validate.isEmpty(strDriverId) || Validate.isEmpty(strDriverPassword)) {
            mView.showErrorMessage("Enter Username/Password!");
            return;
        }
        /* Check if vehicle id is empty */
        if (Validate.isEmpty(strVehicleId)) {
            mView.showErrorMessage("Enter Vehicle ID/Vehicle Odometer");
            return;
        }
        /* Only make the login if the phone has GPS ON */
        JsonObject params = new JsonObject();

        // LicenseKey is sent only when licensing is required, and getDeviceLicenseInfo() is then
        // read without a null check.
        if (getChauffeurUtils().isLicenseRequired()) {
            params.addProperty("LicenseKey", getChauffeurUtils().getDeviceLicenseInfo().LicenseKey);
        }
        params.addProperty("DeviceDetails", GenUtils.getDeviceDetails(getApplicationContext()));
        params.addProperty("IsValidation", true);
        params.addProperty("DeviceID", getAppSession().getDeviceId());
        params.addProperty("DriverID", strDriverId);
        params.addProperty("DriverPassword", strDriverPassword);
        params.addProperty("LoginID", getChauffeurUtils().getLoginId());
        // Latitude, longitude, accuracy and speed each fall back to 0 when no fix has arrived yet.
        params.addProperty("Latitude", mLocation != null ? mLocation.getLatitude() : 0);
        params.addProperty("Longitude", mLocation != null ? mLocation.getLongitude() : 0);
        params.addProperty("PDAGPSAccuracyInMeters", mLocation != null ? mLocation.getAccuracy() : 0);
        params.addProperty("Speed", mLocation != null ? mLocation.getSpeed() : 0);
        params.addProperty("LanguageUno", getLanguageUno());
        params.addProperty("VehicleID", strVehicleId);
        params.addProperty("Odometer", GConvert.ToDouble(strOdometer));
        params.addProperty("MobileAppVersionNumber", GenUtils.getDeviceVersionNumber(appComponent.getContext()));
        params.addProperty("LoggedInDriverTimeZoneOffSetValue", TimeUtils.getTimeZoneOffset());
        params.addProperty("MobileApplicationUno", getApplicationContext().getResources().getInteger(R.integer.MobileApplicationUno));
        params.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());
        params.addProperty("MobilePushRegistrationId", FirebaseInstanceId.getInstance().getToken());
        params.addProperty("DeviceGooglePlayServicesVersion", GenUtils.getDeviceGooglePlayServiceVersion(getApplicationContext()));

        // Every branch of the callback below hides this dialog again, either directly, through
        // checkForUpdate or through onLoginError.
        if (mView != null)
            mView.showProgressDialog();

        chauffeurApiService.DriverLogin(getRequestBody(params)).enqueue(new Callback<Chauffeur>() {
            @Override
            public void onResponse(Call<Chauffeur> call, Response<Chauffeur> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // When licensing is required and the server answers NotAuthorized, the stored
                    // license and chauffeur are cleared and the view moves to licensing. This
                    // return comes before the update check.
                    if (getChauffeurUtils().isLicenseRequired() &&
                            response.body().LicenseAuthorizationStatus == LicenseAuthorization.NotAuthorized.getValue()) {
                        if (mView != null) {
                            mView.showErrorMessage(response.body().Message);
                            mView.hideProgressDialog();
                        }
                        getChauffeurUtils().setDeviceLicenseInfo(null);     // not authorized
                        getChauffeurUtils().setChauffeur(null);
                        if (mView != null)
                            mView.moveToLicensing();
                        return;
                    }

                    // A true result means the update flow has already started, so sign-in stops
                    // here and the chauffeur is not stored.
                    if (!checkForUpdate(response.body())) {
                        // driver is authorized to access the app
                        response.body().DriverId = strDriverId;
                        response.body().DriverPass = strDriverPassword;
                        // There are two paths. With booking creation disabled, onLoginSuccess runs
                        // at once. With it enabled, onLogin sends a second request and reaches
                        // onLoginSuccess only through validateResponse. The dialog is hidden
                        // between the two steps, and onLogin shows it again.
                        if (!response.body().isBookingCreationEnabledForChauffeur())
                            onLoginSuccess(response.body(), strVehicleId);
                        if (mView != null)
                            mView.hideProgressDialog();
                        if (response.body().isBookingCreationEnabledForChauffeur())
                            onLogin(response.body(), strVehicleId);
                    }
                } else {
                    /* Something went wrong with the query! */
                    onLoginError();
                }
            }

            @Override
            public void onFailure(Call<Chauffeur> call, Throwable t) {
                /* Remove the dialog */
                if (mView == null)
                    return;
                mView.hideProgressDialog();
                mView.showErrorMessage("Login Failed!");
            }
        });

    }

    /**
     * Second step for chauffeurs with booking creation enabled. It returns without any message
     * when the device is offline or either attached credential is empty.
     */
    public void onLogin(Chauffeur chauffeur, String strVehicleID) {
        if (!isDeviceOnline())
            return;

        if (Utils.isEmpty(chauffeur.DriverAttachedUsername))
            return;

        if (Utils.isEmpty(chauffeur.DriverAttachedUserPassword))
            return;

        // The attached credentials go into the user session before the request is sent, so they
        // remain there whatever the server answers.
        appComponent.getUserSession().setUserName(chauffeur.DriverAttachedUsername);
        appComponent.getUserSession().setPassword(chauffeur.DriverAttachedUserPassword);

        JsonObject params = new JsonObject();
        DateTime dt = new DateTime();
        DateTimeZone tz = DateTimeZone.forID(TimeZone.getDefault().getID());
        long offsetMillis = tz.getOffset(dt.getMillis());

        long offsetSec = TimeUnit.MILLISECONDS.toSeconds(offsetMillis);

        params.addProperty("UserName", chauffeur.DriverAttachedUsername);
        // The password is not sent as typed: it is encrypted with a key derived from getHashKey().
        params.addProperty("UserPassword", Hashing.Encrypt(Hashing.GetHashKey(getHashKey()), chauffeur.DriverAttachedUserPassword));
        params.addProperty("LanguageUno", getLanguageUno());
        params.addProperty("LoggedInDriverTimeZoneOffSetValue", TimeUtils.getTimeZoneOffset());
        // This request takes MobileApplicationUno from the MobileApplication.CabMan constant,
        // whereas onSignIn reads it from the resource integer.
        params.addProperty("MobileApplicationUno", MobileApplication.CabMan.getValue());
        params.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());
        params.addProperty("MobilePushRegistrationId", FirebaseInstanceId.getInstance().getToken());
        params.addProperty("DriverLoggedInTimeZoneOffSetValue", offsetSec);
        params.addProperty("DeviceVersionNumber", GenUtils.getDeviceVersionNumber(appComponent.getContext()));
        params.addProperty("PickUpTime", TimeUtils.getEpochTimeInUTC());

        if (mView != null)
            mView.showProgressDialog();

        chauffeurApiService.GetValidateUser(getRequestBody(params)).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                // The dialog is hidden before the result is checked, so every outcome clears it.
                if (mView != null)
                    mView.hideProgressDialog();
                if (response.isSuccessful()) {
                    /* Answers Analytics for All - Chauffeur Login */
                    if (Fabric.isInitialized() && response.body() != null) {
                        Answers.getInstance().logLogin(new LoginEvent()
                                .putCustomAttribute("CompanyName", (Utils.isEmpty(response.body().CompanyName)? chauffeur.DriverAttachedUsername : response.body().CompanyName)));
                    }
                    // validateResponse handles a null body itself.
                    validateResponse(response.body(), chauffeur, strVehicleID);
                } else {
                    /* Something went wrong with the query! */
                    onLoginError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                if (mView != null) {
                    mView.hideProgressDialog();
                    mView.showErrorMessage("Login Failed!");
                }
            }
        });
    }

    /**
     * Returns true only when the server sends a non-empty UpdateURL, a non-zero VersionCode, and a
     * VersionCode above the installed one. For example, installed 41 against server 42 gives true,
     * and installed 42 gives false. A URL that is not an app-store URL is downloaded through
     * downloadUpdate; an app-store URL goes straight to the view.
     */
    boolean checkForUpdate(Chauffeur chauffeur) {
        if (!Validate.isEmpty(chauffeur.UpdateURL) && chauffeur.VersionCode != 0) {
            if (GenUtils.getDeviceVersionCode(appComponent.getContext()) < chauffeur.VersionCode) {
                if (mView != null) {
                    mView.showErrorMessage("Update Available!");
                    mView.hideProgressDialog();
                }
                if (!chauffeur.IsAppStoreURL) {
                    downloadUpdate(chauffeur.UpdateURL);
                } else {
                    if (mView != null)
                        mView.onUpdateReady(chauffeur.UpdateURL, chauffeur.IsAppStoreURL);
                }
                return true;
            } else
                return false;
        } else
            return false;
    }

    /**
     * A false Status shows the server's Message and refreshes the odometer field with
     * CurrentVehicleOdometer, or shows the generic error when there is no message. A true Status
     * reloads the master data and stores the chauffeur. Any exception ends in onLoginError.
     */
    void onLoginSuccess(Chauffeur chauffeur, String strVehicleId) {
        try {
            if (chauffeur == null) {
                onLoginError();
                return;
            }
            if (!chauffeur.Status) {
                if (chauffeur.Message != null) {
                    mView.showErrorMessage(chauffeur.Message);
                    mView.updateOdometer(chauffeur.CurrentVehicleOdometer);
                } else
                    onLoginError();
            } else {
                Chauffeur newChauffeur = dumpMasterData(chauffeur);
                if (newChauffeur == null) {
                    onLoginError();
                    return;
                }
                // These fields are set on the object before setChauffeur stores it. The assigned
                // vehicle is the ID the user typed, not one taken from the server.
                newChauffeur.AssignedVehicleID = strVehicleId;
                newChauffeur.isLoggedIn = true;
                newChauffeur.setProductTypes();
                getChauffeurUtils().setChauffeur(newChauffeur);
                // Tracker data starts from the odometer of the chauffeur just stored and is tagged
                // with the Server source.
                getChauffeurUtils().setTrackerData(new TrackerData(getChauffeur().getOdometer(), TrackerDataSource.Server.getValue()));
                /* Clear commenced order */
                getChauffeurUtils().setCommencedOrder(null);
                if (mView != null)
                    mView.gotoDashboard();
            }

        } catch (Exception e) {
            e.printStackTrace();
            onLoginError();
        }
    }

    /**
     * Clears the whole local database first, then inserts the Expense, DeviceOrderStatus and
     * NRMDeviceOrderStatus lists. After a successful insert it empties those lists on the same
     * object, so the stored chauffeur does not carry them. A failed insert or an exception returns
     * null after clearDB has already run.
     */
    private Chauffeur dumpMasterData(Chauffeur chauffeur) {
        try {
            getDBUtils().clearDB();
            if (getDBUtils().insertFastMasterData(chauffeur.Expense, chauffeur.DeviceOrderStatus, chauffeur.NRMDeviceOrderStatus)) {
                if (chauffeur.DeviceOrderStatus != null)
                    chauffeur.DeviceOrderStatus.clear();
                if (chauffeur.NRMDeviceOrderStatus != null)
                    chauffeur.NRMDeviceOrderStatus.clear();
                if (chauffeur.Expense != null) {
                    chauffeur.Expense.clear();
                }

                return chauffeur;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the generic error_occurred_msg string resource. It does nothing when no view is
     * attached.
     */
    public void onLoginError() {
        if (mView == null)
            return;
        mView.hideProgressDialog();
        mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
    }

    /**
     * Blocks a second download while one is running. Both download callbacks reset it.
     */
    boolean isDownloadingUpdate = false;

    void downloadUpdate(String makeURL) {
        if (isDownloadingUpdate)
            return;
        isDownloadingUpdate = true;
        if (mView != null)
            mView.showProgressDialog("Downloading Update..");
        appComponent.getChauffeurApiService().downloadUpdate(makeURL).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                isDownloadingUpdate = false;
                if (mView == null)
                    return;
                mView.hideProgressDialog();
                if (!response.isSuccessful()) {
                    mView.showErrorMessage("Download Update Failed!");
                    return;
                }
                // Writing the file is handed to an AsyncTask, so the I/O runs off the main thread.
                // The context is held only weakly.
                new UpdateProcessor(new WeakReference<Context>(appComponent.getContext()), makeURL, mView, response).execute();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isDownloadingUpdate = false;
                if (mView != null) {
                    mView.hideProgressDialog();
                    mView.showErrorMessage("Download Update Failed!");
                }
            }
        });
    }

    /**
     * onPreExecute shows a "Processing" dialog. doInBackground writes the downloaded body to a
     * file in the app's external files folder under a subfolder named after app_name.
     * onPostExecute gives the file's absolute path to the view, or shows a failure message when
     * the path is null.
     */
    public static class UpdateProcessor extends AsyncTask<Void, Void, String> {
        ILoginView mView;
        Response<ResponseBody> response;
        String url;
        WeakReference<Context> context;

        public UpdateProcessor(WeakReference<Context> context, String url, ILoginView mView, Response<ResponseBody> response) {
            this.mView = mView;
            this.response = response;
            this.url = url;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mView != null)
                mView.showProgressDialog("Processing");
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // If the weakly held context is gone, get() returns null and the resulting
                // exception is caught, which returns null and shows the failure message.
                File folder = new File(context.get().getExternalFilesDir(null),
                        context.get().getString(R.string.app_name));
                if (!folder.exists())
                    folder.mkdirs();
                // The file name comes from URLUtil.guessFileName on the URL. Any existing file
                // with that name is deleted first, so the new download replaces it.
                File f = new File(folder, URLUtil.guessFileName(url, null, ".apk"));
                if (f.exists())
                    f.delete();
                try (FileOutputStream outputStream = new FileOutputStream(f)) {
                    // bytes() reads the whole body into memory before writing. try-with-resources
                    // closes the stream even if the write throws.
                    IOUtils.write(response.body().bytes(), outputStream);
                }
                return f.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String absolutePath) {
            super.onPostExecute(absolutePath);
            if (mView != null) {
                mView.hideProgressDialog();
                if (absolutePath == null) {
                    mView.showErrorMessage("Download Update Failed!");
                    return;
                }
                // false tells the view that this is a local file path, not an app-store URL.
                mView.onUpdateReady(absolutePath, false);
            }
        }
    }

    /**
     * A null user gives the generic error. A false Status shows only the server Message, since
     * onLogin has already hidden the dialog. A true Status stores the user, marks the session
     * logged in and then calls onLoginSuccess. An exception marks the session logged out before
     * reporting the error.
     */
    private void validateResponse(User user, Chauffeur chauffeur, String strVehicleID) {
        try {
            if (user == null) {
                onLoginError();
                return;
            }
            if (!user.Status) {
                if (mView != null) {
                    mView.showErrorMessage(user.Message);
                }
            } else {
                appComponent.getUserSession().setLoggedInUser(user);
                appComponent.getUserSession().setIsLoggedIn(true);
                onLoginSuccess(chauffeur, strVehicleID);

            }
        } catch (Exception e) {
            appComponent.getUserSession().setIsLoggedIn(false);
            e.printStackTrace();
            onLoginError();
        }
    }

    /**
     * Registers the app license against the device_url resource and asks for this device's unique
     * number. A true Status passes DeviceUniqueNumber to the view. A false Status, an HTTP error
     * or a transport failure asks the view to retry, while a null body shows an error without
     * retrying.
     */
    public void getUniqueDeviceID() {
        JsonObject params = new JsonObject();
        // The license key is the app_license_key string resource converted to an int, or 0 when
        // the resource is empty.
        params.addProperty("LicenseKey", !getApplicationContext().getString(R.string.app_license_key).isEmpty() ? GConvert.ToInt(getApplicationContext().getString(R.string.app_license_key)): 0);
        params.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());
        params.addProperty("DeviceDetails", GenUtils.getDeviceDetails(getApplicationContext()));
        params.addProperty("DeviceDetails", GenUtils.getDeviceDetails(getApplicationContext()));
        params.addProperty("LanguageUno", getLanguageUno());
        params.addProperty("Condition", 1);
        params.addProperty("IsValidation", false);
        params.addProperty("MobileApplicationUno", getApplicationContext().getResources().getInteger(R.integer.MobileApplicationUno));

        mView.showProgressDialog();

        chauffeurApiService.RegisterAndValidateApplicationLicense(appComponent.getContext().getString(R.string.device_url), getRequestBody(params)).enqueue(new Callback<DeviceLicense>() {
            @Override
            public void onResponse(Call<DeviceLicense> call, Response<DeviceLicense> response) {
                mView.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        mView.showErrorMessage("An Error Occurred");
                        return;
                    }
                    if (response.body().Status) {
                        mView.updateDeviceIDFromServer(response.body().DeviceUniqueNumber);
                    } else {
                        mView.retryFetchingDeviceID();
                    }
                } else {
                    mView.showErrorMessage("An Error Occurred!");
                    mView.retryFetchingDeviceID();
                }
            }

            @Override
            public void onFailure(Call<DeviceLicense> call, Throwable t) {
                mView.hideProgressDialog();
                mView.showErrorMessage("An Error Occurred");
                mView.retryFetchingDeviceID();
            }
        });
    }

}
