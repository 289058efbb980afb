/*
 * Handles the step before driver login: obtaining a device identifier from a licence-registration
 * endpoint and pre-authenticating the driver with it. preSignIn refuses to run while the session
 * holds no device ID. getUniqueDeviceID hands a server-issued ID to the view through
 * updateDeviceIDFromServer, or asks the view to retry. On a successful pre-login the returned
 * Chauffeur, with the entered credentials attached, is saved with setChauffeur and passed to the
 * view's moveToLogin.
 */
package dt.chauffeurman.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.model.DeviceLicense;
import dt.chauffeurman.view.IPreLoginView;
import dt.commons.enums.MobileOSType;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.LogUtils;
import dt.commons.utils.Validate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreLoginPresenter extends BasePresenter<IPreLoginView> {
    private static final String TAG = "PreLoginPresenter";
   boolean wifiAP=false;

    public PreLoginPresenter(IPreLoginView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Checks run in order: connectivity, device ID, Play Services, then credentials. The first
     * failing check shows its message and stops the sign-in; being offline returns with no message
     * from this method.
     */
    public void preSignIn(Activity activity, final String userName, final String password) {

        if (!isDeviceOnline()) {

            return;
        } else {

            if (Validate.isEmpty(getAppSession().getDeviceId()))
            {
                mView.showErrorMessage("No Valid Device ID!");
                return;
            }

            if (!GenUtils.checkPlayServices(activity)) {
                mView.showErrorMessage("Check Play Services!!");
                return;
            }

            if (Validate.isEmpty(userName) || Validate.isEmpty(password)) {
                mView.showErrorMessage("Enter Username/Password!");
                return;
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("DeviceID", getAppSession().getDeviceId());
            jsonObject.addProperty("DriverID", userName);
            jsonObject.addProperty("DriverPassword", password);
            jsonObject.addProperty("LanguageUno", getLanguageUno());
            // The installed Play Services version is sent along with the credentials.
            jsonObject.addProperty("DeviceGooglePlayServicesVersion", GenUtils.getDeviceGooglePlayServiceVersion(getApplicationContext()));

            mView.showProgressDialog();
            chauffeurApiService.DriverPreLogin(getRequestBody(jsonObject)).enqueue(new Callback<Chauffeur>() {
                @Override
                public void onResponse(Call<Chauffeur> call, Response<Chauffeur> response) {

                    // Nothing happens if the view has been detached before the reply arrives.
                    if (mView == null) return;
                    mView.hideProgressDialog();

                    // HTTP error shows "Login Failed!". A null body shows a generic error, and a
                    // false Status shows the server's Message. Only a true Status continues.
                    if (response.isSuccessful()) {
                        if (response.body() == null)
                            mView.showErrorMessage("An Error Occurred");
                        else if (!response.body().Status)
                            mView.showErrorMessage(response.body().Message);
                        else {

                            Chauffeur chauffeur = response.body();

                            // check license
                            if (getChauffeurUtils().getDeviceLicenseInfo().IsLicenseCheckRequired &&
                                    chauffeur.CompanyUno != getChauffeurUtils().getDeviceLicenseInfo().ApplicationServerCompanyUno) {
                                mView.showErrorMessage("Access restricted for this license!");
                                return;
                            }

                            // The entered ID and password are put on the Chauffeur so they are
                            // carried into setChauffeur and to the view.
                            chauffeur.DriverId = userName;
                            chauffeur.DriverPass = password;
                            // Logs the server-reported login time, formatted with
                            // Constants.dateFmt.
                            LogUtils.LOGE("TAG", "Login ORDER_ID Time:" + Constants.dateFmt.print(chauffeur.getLoginDateTime()));
                            setChauffeur(chauffeur);
                            mView.moveToLogin(response.body());
                        }
                    } else
                        mView.showErrorMessage("Login Failed!");
                }

                @Override
                public void onFailure(Call<Chauffeur> call, Throwable t) {
                    // A transport failure gives the same message as an HTTP error.
                    mView.hideProgressDialog();
                    mView.showErrorMessage("Login Failed!");
                }
            });
        }
    }

    /**
     * The licence key is read from a string resource and converted to an int, with 0 sent when the
     * resource is empty. The request goes to the URL in the device_url resource with Condition 1
     * and IsValidation false.
     */
    public void getUniqueDeviceID() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("LicenseKey", !getApplicationContext().getString(R.string.app_license_key).isEmpty() ?
                GConvert.ToInt(getApplicationContext().getString(R.string.app_license_key)) : 0);
        jsonObject.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());
        jsonObject.addProperty("DeviceDetails", GenUtils.getDeviceDetails(getApplicationContext()));
        jsonObject.addProperty("DeviceDetails", GenUtils.getDeviceDetails(getApplicationContext()));
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        jsonObject.addProperty("Condition", 1);
        jsonObject.addProperty("IsValidation", false);
        jsonObject.addProperty("MobileApplicationUno", getApplicationContext().getResources().getInteger(R.integer.MobileApplicationUno));

        mView.showProgressDialog();
        chauffeurApiService.
                RegisterAndValidateApplicationLicense(appComponent.getContext().getString(R.string.device_url), getRequestBody(jsonObject)).
                enqueue(new Callback<DeviceLicense>() {
                    @Override
                    public void onResponse(Call<DeviceLicense> call, Response<DeviceLicense> response) {
                        mView.hideProgressDialog();

                        // A true Status passes DeviceUniqueNumber to the view. A false Status asks
                        // the view to retry, and an HTTP error shows a message and retries. A null
                        // body shows a message without retrying.
                        if (response.isSuccessful()) {
                            if (response.body() == null)
                                mView.showErrorMessage("An Error Occurred");
                            else if (response.body().Status)
                                mView.updateDeviceIDFromServer(response.body().DeviceUniqueNumber);
                            else
                                mView.retryFetchingDeviceID();
                        } else {
                            mView.showErrorMessage("An Error Occurred!");
                            mView.retryFetchingDeviceID();
                        }
                    }

                    @Override
                    public void onFailure(Call<DeviceLicense> call, Throwable t) {
                        // Transport failure shows an error and requests a retry, like an HTTP
                        // error.
                        mView.hideProgressDialog();
                        mView.showErrorMessage("An Error Occurred");
                        mView.retryFetchingDeviceID();
                    }
                });
    }
}
