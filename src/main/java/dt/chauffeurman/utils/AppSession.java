/*
 * Reads and writes the device identifier in the given SharedPreferences through SharedPrefUtils,
 * under the "DeviceID" key. Both accessors repeat that key string, so renaming it in only one of
 * them would lose the stored value.
 */
package dt.chauffeurman.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dt.commons.utils.SharedPrefUtils;

public class AppSession {

    private SharedPreferences mPrefs;
    private Gson gson;
    private Context context;

    public AppSession(SharedPreferences mPrefs, Gson gson, Context context) {
        this.gson = gson;
        this.mPrefs = mPrefs;
        this.context = context;
    }


    public String getDeviceId() {
        return SharedPrefUtils.getString(mPrefs, "DeviceID", "");
    }

    public void setDeviceId(String id) {
        SharedPrefUtils.putString(mPrefs, "DeviceID", id);
    }
}
