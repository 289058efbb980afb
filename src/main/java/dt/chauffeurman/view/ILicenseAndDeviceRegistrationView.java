/*
 * Base view plus a move to pre-login, a device-ID update, and a retry hook.
 */
package dt.chauffeurman.view;

public interface ILicenseAndDeviceRegistrationView extends IBaseView {
    void moveToPreLogin();
    void updateDeviceIDFromServer(String msg);
    void retryFetchingDeviceID();
}
