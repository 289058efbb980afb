/*
 * Login screen contract: besides the base dialogs, it goes to the dashboard or licensing, receives
 * a device ID or retries, requests permissions, takes a previous odometer, and reports updates.
 */
package dt.chauffeurman.view;

public interface ILoginView extends IBaseView {
    void gotoDashboard();
    void updateOdometer(double previousOdometer);

    void requestRuntimePermissions();

    void updateDeviceIDFromServer(String deviceid);

    void retryFetchingDeviceID();

    void moveToLicensing();

    void checkAndUpdateDeviceInfo();

    /**
     * Passes the server's version string and a flag that separates major updates from minor ones.
     */
    void onUpdateReady(String serverVersion, boolean isMajorUpdate);
}
