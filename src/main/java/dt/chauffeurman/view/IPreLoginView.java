/*
 * Base view plus receiving a device ID or retrying, and a move to login that carries a Chauffeur.
 */
package dt.chauffeurman.view;

import dt.chauffeurman.model.Chauffeur;

public interface IPreLoginView extends IBaseView {
    void updateDeviceIDFromServer(String deviceId);
    void moveToLogin(Chauffeur chauffeur);
    void retryFetchingDeviceID();
}
