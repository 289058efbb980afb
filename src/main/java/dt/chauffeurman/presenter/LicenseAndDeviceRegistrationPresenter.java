/*
 * Handles device licensing before login: getUniqueDeviceID asks the device endpoint for a device
 * identifier, and validateAndRegisterDevice sends the session's device ID with a license key to
 * the license endpoint. Both use the same RegisterAndValidateApplicationLicense service method,
 * and a URL taken from string resources selects the target. validateAndRegisterDevice stops with
 * an error unless the app session already holds a device ID. On an authorized license, the
 * response is stored through the chauffeur utilities and the view moves on to pre-login.
 */
package dt.chauffeurman.presenter;

import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.DeviceLicense;
import dt.chauffeurman.view.ILicenseAndDeviceRegistrationView;
import dt.commons.enums.LicenseAuthorization;
import dt.commons.enums.MobileOSType;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.Validate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenseAndDeviceRegistrationPresenter extends BasePresenter<ILicenseAndDeviceRegistrationView> {


    public LicenseAndDeviceRegistrationPresenter(ILicenseAndDeviceRegistrationView view, ChauffeurApiService chauffeurApiService, AppComponent appComponent) {
        super(view, chauffeurApiService, appComponent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The checks run in order. Offline returns silently. A bundled key then replaces the argument.
     * A missing device ID or a key of 0 then shows a message and stops without a request.
     */
    public void validateAndRegisterDevice(int licenseNumber) {
        if (!isDeviceOnline()) {
            return;
        }

        // A license key bundled in the resources overrides the one entered by the user
        if (!getApplicationContext().getString(R.string.app_license_key).isEmpty()) {
            // The converted resource value is used as it is, so if it converts to 0 the check
            // below rejects it.
            licenseNumber = GConvert.ToInt(getApplicationContext().getString(R.string.app_license_key));
        }

        if (Validate.isEmpty(getAppSession().getDeviceId())) {
            mView.showErrorMessage("No Valid Device ID!");
            return;
        }

        // A key of 0 is rejected, whether it came from the user or from the bundled resource.
        if (licenseNumber == 0) {
            mView.showErrorMessage("Enter valid license key!");
            return;
        }

        validateLicense(licenseNumber);
    }

    private void validateLicense(int licenseNumber) {

        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("DeviceUniqueID", getAppSession().getDeviceId());
        requestBody.addProperty("LicenseKey", licenseNumber);
        requestBody.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());
        requestBody.addProperty("DeviceDetails", GenUtils.getDeviceDetails(getApplicationContext()));
        // IsValidation is false here and in the device ID request.
        requestBody.addProperty("IsValidation", false);
        requestBody.addProperty("LanguageUno", getLanguageUno());
        requestBody.addProperty("MobileApplicationUno", getApplicationContext().getResources().getInteger(R.integer.MobileApplicationUno));


        mView.showProgressDialog("Validating License....");
        // The license_url resource selects the license endpoint; the device ID request uses
        // device_url with the same service method.
        chauffeurApiService.RegisterAndValidateApplicationLicense(appComponent.getContext().getString(R.string.license_url), getRequestBody(requestBody)).enqueue(new Callback<DeviceLicense>() {
            @Override
            public void onResponse(Call<DeviceLicense> call, Response<DeviceLicense> response) {
                mView.hideProgressDialog();

                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        mView.showErrorMessage("An Error Occurred");
                        return;
                    }

                    DeviceLicense _deviceLicense = response.body();
                    // The server's Message is shown for every non-null body, whether or not the
                    // license is authorized.
                    mView.showErrorMessage(_deviceLicense.Message);
                    // Any status other than Authorized stops here, so nothing is stored and the
                    // screen does not change.
                    if (_deviceLicense.LicenseAuthorizationStatus != LicenseAuthorization.Authorized.getValue()) {
                        return;
                    }

                    // The license info is stored before the view is told to move on.
                    getChauffeurUtils().setDeviceLicenseInfo(_deviceLicense);
                    mView.moveToPreLogin();
                } else {
                    mView.showErrorMessage("An Error Occurred!");
                }

            }

            @Override
            public void onFailure(Call<DeviceLicense> call, Throwable t) {
                mView.hideProgressDialog();
                mView.showErrorMessage("An Error Occurred");
            }
        });
    }

    public void getUniqueDeviceID() {
        JsonObject jsonObject = new JsonObject();
        // Sends the bundled key when the resource text is non-empty, otherwise 0, matching the
        // override in validateAndRegisterDevice.
        jsonObject.addProperty("LicenseKey", !getApplicationContext().getString(R.string.app_license_key).isEmpty() ? GConvert.ToInt(getApplicationContext().getString(R.string.app_license_key)) : 0);
        jsonObject.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());
        jsonObject.addProperty("DeviceDetails", GenUtils.getDeviceDetails(getApplicationContext()));
        jsonObject.addProperty("DeviceDetails", GenUtils.getDeviceDetails(getApplicationContext()));
        jsonObject.addProperty("LanguageUno", getLanguageUno());
        // Condition is 1 in this request, while the vehicle and history requests send 0.
        jsonObject.addProperty("Condition", 1);
        jsonObject.addProperty("IsValidation", false);
        jsonObject.addProperty("MobileApplicationUno", getApplicationContext().getResources().getInteger(R.integer.MobileApplicationUno));

        mView.showProgressDialog();
        chauffeurApiService.RegisterAndValidateApplicationLicense(appComponent.getContext().getString(R.string.device_url), getRequestBody(jsonObject)).enqueue(new Callback<DeviceLicense>() {
            @Override
            public void onResponse(Call<DeviceLicense> call, Response<DeviceLicense> response) {
                mView.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        mView.showErrorMessage("An Error Occurred");
                        return;
                    }

                    // When Status is true, the returned ID goes to the view. A false Status, a
                    // non-2xx response or a network failure each ask the view to retry. A null
                    // body only shows an error and does not retry.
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

    private void registerDevice(DeviceLicense deviceLicense) {

    }
}
