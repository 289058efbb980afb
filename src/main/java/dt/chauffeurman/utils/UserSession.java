/*
 * Keeps the signed-in driver's session in SharedPreferences: a login flag, a settings flag,
 * credentials and the last company number as plain values, and the logged-in user, device license,
 * last push message and last location as Gson JSON strings. Each setter writes one key and each
 * getter reads it back. A null argument hands an empty string to SharedPrefUtils.putString, which
 * the JSON getters turn back into null. Only the vehicle list lives in memory on this instance.
 * DestroySession resets the login data and leaves the license, push, location, company and
 * settings keys in place.
 */
package dt.chauffeurman.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.gson.Gson;

import dt.chauffeurman.R;
import dt.chauffeurman.model.DeviceLicense;
import dt.chauffeurman.model.PushMessage;
import dt.chauffeurman.model.User;
import dt.chauffeurman.model.UserLocation;
import dt.chauffeurman.model.VehicleMonitor;
import dt.commons.utils.SharedPrefUtils;
import dt.commons.utils.Validate;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class UserSession {

    /**
     * Backing store for every persisted key; edits go out with apply(), which updates the
     * in-memory copy at once and writes to disk in the background.
     */
    private SharedPreferences mPrefs;
    /**
     * Gson instance shared by the user, license and push message methods; the location methods
     * build their own.
     */
    private Gson gson;
    /**
     * Held only in memory, so it is null until setVehicleList runs and is not carried over to a
     * new UserSession.
     */
    private List<VehicleMonitor> lastFetchVehicleList;
    /**
     * Used only by getBaseImageURL to read the base_url string resource.
     */
    private Context context;

    public UserSession(SharedPreferences prefs, Gson gson, Context context) {
        this.gson = gson;
        this.mPrefs = prefs;
        this.context = context;
    }

    public boolean isLoggedIn() {
        return mPrefs.getBoolean("isLoggedIn", false);
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        mPrefs.edit().putBoolean("isLoggedIn", isLoggedIn).apply();
    }

    /**
     * The key name "getDriverSettings" is shared with setSettingsPageSaved; it reads false until
     * that setter runs.
     */
    public boolean getIsSettingsSaved() {
        return mPrefs.getBoolean("getDriverSettings", false);
    }

    public void setSettingsPageSaved(boolean settingsSaved) {
        mPrefs.edit().putBoolean("getDriverSettings", settingsSaved).apply();
    }

    /**
     * Returns "" when the key is absent, including after DestroySession, because putString with a
     * null value removes the key.
     */
    public String getUserName() {
        return mPrefs.getString("username", "");
    }

    public void setUserName(String userName) {
        mPrefs.edit().putString("username", userName).apply();
    }

    public String getPassword() {
        return mPrefs.getString("password", "");
    }

    public void setPassword(String password) {
        mPrefs.edit().putString("password", password).apply();
    }

    /**
     * Reads 0 if no user has ever been stored; setLoggedInUser updates it for each non-null user.
     */
    public int getLastLoggedCompanyUno() {
        return mPrefs.getInt("lastLoggedCompanyUno", 0);
    }

    public void setLastLoggedCompanyUno(int companyUno) {
        mPrefs.edit().putInt("lastLoggedCompanyUno", companyUno).apply();
    }

    /**
     * Gson returns null for a missing key or an empty string, so this is null before any login and
     * after the user is cleared.
     */
    public User getLoggedInUser() {
        return gson.fromJson(mPrefs.getString("LoggedInUser", null), User.class);
    }

    public void setLoggedInUser(User user) {
        if(user == null) {
            SharedPrefUtils.putString(mPrefs, "LoggedInUser", "");
        } else {
            // The company number is saved under its own key, and setLoggedInUser(null) does not
            // clear it, so it survives logout.
            setLastLoggedCompanyUno(user.CompanyUno);
            SharedPrefUtils.putString(mPrefs, "LoggedInUser", gson.toJson(user, User.class));
        }
    }

    public List<VehicleMonitor> getVehicleList() {
        return this.lastFetchVehicleList;
    }

    public void setVehicleList(List<VehicleMonitor> vehicleList) {
        this.lastFetchVehicleList = vehicleList;
    }

    public DeviceLicense getLicenseInfo() {
        return gson.fromJson(mPrefs.getString("LicenseInfo", null), DeviceLicense.class);
    }

    public void setLicenseInfo(DeviceLicense info) {
        if(info == null) {
            SharedPrefUtils.putString(mPrefs, "LicenseInfo", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "LicenseInfo", gson.toJson(info, DeviceLicense.class));
        }
    }

    public PushMessage getLastReceivedPushNotification() {
        return gson.fromJson(mPrefs.getString("LastReceivedPushNotification", null), PushMessage.class);
    }

    public void setLastReceivedPushNotification(PushMessage info) {
        if(info == null) {
            SharedPrefUtils.putString(mPrefs, "LastReceivedPushNotification", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "LastReceivedPushNotification", gson.toJson(info, PushMessage.class));
        }
    }

    public String getBaseImageURL() {
        URL serverURL = null;
        try {
            serverURL = new URL(context.getString(R.string.base_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        String imgURl = null;
        if (serverURL != null && !Validate.isEmpty(serverURL.getPath())) {
            String[] pathArray = serverURL.getPath().split("/");
            // Index 0 holds the empty text before the leading slash, so index 1 is the first real
            // segment.
            String api = pathArray[1];
            imgURl = serverURL.getProtocol() + "://" + serverURL.getAuthority() + "/" + api + "/" + "Common/Attachment?";
        }
        return imgURl;
    }

    /**
     * Reads the JSON written by setLastLocation; returns null when nothing was stored or the
     * location was cleared.
     */
    public UserLocation getLastLocation() {
        String locationJSON = mPrefs.getString("LastKnownLocation", null);
        Gson gson = new Gson();
        UserLocation loc = gson.fromJson(locationJSON, UserLocation.class);
        return loc;
    }

    /**
     * Copies only accuracy, latitude and longitude from the platform Location, so time, altitude
     * and provider are not kept.
     */
    public void setLastLocation(Location userLocation) {
        if(userLocation == null) {
            SharedPrefUtils.putString(mPrefs, "LastKnownLocation", "");
        } else {
            UserLocation loc = new UserLocation();
            loc.setAccuracy(userLocation.getAccuracy());
            loc.setLatitude(userLocation.getLatitude());
            loc.setLongitude(userLocation.getLongitude());

            Gson gson = new Gson();
            String locationJSON = gson.toJson(loc, UserLocation.class);
            SharedPrefUtils.putString(mPrefs, "LastKnownLocation", locationJSON);
        }
    }


    /**
     * Clears the flag, the stored user, the username and the password. The license, push message,
     * location, company number, settings flag and in-memory vehicle list are left untouched.
     */
    public void DestroySession() {
        setIsLoggedIn(false);
        setLoggedInUser(null);
        setUserName(null);
        setPassword(null);
    }
}
