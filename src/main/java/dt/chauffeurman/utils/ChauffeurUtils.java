/*
 * Holds the driver session state for the app. Some values live only in fields of this instance.
 * Others are written to SharedPreferences as JSON or longs so they survive a restart, and their
 * getters parse the stored string again on every call, so each returned object is a fresh copy.
 * Location fixes go through insertLocation, which throttles them and stores them through DBUtils.
 * Tracker readings go through setTrackerData, which also runs the seat-sensor warning sequence
 * that can start the taximeter. The class also wraps XLog logging, uploads and clears log files,
 * and builds JSON request bodies.
 */
package dt.chauffeurman.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.elvishew.xlog.XLog;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.App;
import dt.chauffeurman.activity.TaximeterActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.DeviceLicense;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.MobLocation;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.Settings;
import dt.chauffeurman.model.TaxiParameterSetting;
import dt.chauffeurman.model.TrackerData;
import dt.chauffeurman.model.Trips;
import dt.commons.enums.TrackerDataSource;
import dt.commons.utils.LogUtils;
import dt.commons.utils.SharedPrefUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Seconds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance is meant to be shared through AppComponent; setTrackerData reaches itself again
 * through appComponent.getChauffeurUtils().
 */
public class ChauffeurUtils {
    private static final String TAG = "ChauffeurUtils";
    SharedPreferences mPrefs;
    Gson gson;
    ResOrder selectedResOrder;
    ResOrder unApprovedSelectedResOrder;
    ResOrder futureSelectedResOrder;
    List<ResOrder> futureOrders;
    private String otp;
    Location location;
    private TrackerData trackerData;
    public long MqttUpdateDateTime = 0;
    public long BTUpdateDateTime = 0;
    public long WifiUpdateDateTime = 0;
    public long GPSUpdateDateTime = 0;
    public double GPSOdometer = 0;
    RxBluetoothService rxBluetoothService;
    private FirebaseJobDispatcher dispatcher;

    /**
     * In-memory state of the seat-sensor warning sequence. It is reset when the taximeter starts
     * after the warnings run out, or when the preconditions checked in setTrackerData stop
     * holding.
     */
    int seatSensorWarningCount = 0;
    DateTime seatSensorDetectedDateTime = null;
    double seatSensorDetectedOdometer = 0.0;

    DBUtils dbUtils;
    AppComponent appComponent;

    /**
     * The context must belong to an App whose component is already built, because AppComponent and
     * DBUtils are taken from it here.
     */
    public ChauffeurUtils(SharedPreferences mPrefs, Gson gson, Context context) {
        this.mPrefs = mPrefs;
        this.gson = gson;
        appComponent = App.from(context).getComponent();
        dbUtils = App.from(context).getComponent().getDBUtils();
        dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

    }

    private C4MaxData c4MaxData;
    private TaxiParameterSetting selTaxiParameterSetting;
    private boolean isWifiApEnabled = false;
    private long WifiEnableOrderUno = 0;
    private boolean brokerConnected;
    private boolean isUpdateDownloadedForTheSession = false;
    private CompositeDisposable compositeDisposable;
    private boolean inNonMainActivity;
    private List<Trips> tripsList = new ArrayList<>();

    public List<Trips> getTripsList() {
        return tripsList;
    }

    public void setTripsList(List<Trips> tripsList) {
        this.tripsList = tripsList;
    }

    public boolean isInNonMainActivity() {
        return inNonMainActivity;
    }

    public void setInNonMainActivity(boolean inNonMainActivity) {
        this.inNonMainActivity = inNonMainActivity;
    }

    public int getSeatSensorWarningCount() {
        return seatSensorWarningCount;
    }

    public void setSeatSensorWarningCount(int seatSensorWarningCount) {
        this.seatSensorWarningCount = seatSensorWarningCount;
    }

    public FirebaseJobDispatcher getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(FirebaseJobDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public RxBluetoothService getRxBluetoothService() {
        return rxBluetoothService;
    }

    public void setRxBluetoothService(RxBluetoothService rxBluetoothService) {
        this.rxBluetoothService = rxBluetoothService;
    }


    /**
     * Returns true only when a MobLocation row was stored. A fix is rejected if it is null or has
     * a latitude or longitude of exactly 0, if there is no chauffeur or device id, or if the
     * chauffeur does not require location.
     */
    public boolean insertLocation(boolean forceUpdate, Location newLocation) {
        try {
            if (newLocation == null || newLocation.getLatitude() == 0 || newLocation.getLongitude() == 0)
                return false;

            if (getChauffeur() == null) return false;
            if (appComponent.getAppSession().getDeviceId() == null) return false;
            if (!getChauffeur().LocationRequired) return false;

            // Throttles inserts: a fix is stored when forced, when there is no previous time, or
            // when more than LOCATION_UPDATE_SECONDS have passed since the last stored fix.
            if (forceUpdate || getLastLocationUpdate() == null || Seconds.secondsBetween(getLastLocationUpdate(), new DateTime()).getSeconds() > Constants.LOCATION_UPDATE_SECONDS) {
                // A fix is only flagged, not dropped. With an accuracy limit of 50 m, a fix
                // accurate to 80 m is flagged, and so is one faster than VEHICLE_MAX_SPEED. A
                // limit of 0 turns the flag off entirely.
                boolean inFakeLocation = ((getChauffeur().getPDAOperationGPSAccuracyInMeters() > 0) && (newLocation.getAccuracy() > getChauffeur().getPDAOperationGPSAccuracyInMeters() || newLocation.getSpeed() > Constants.VEHICLE_MAX_SPEED));
                // The order id stays 0 when no order is under execution.
                ResOrder orderUnderExecution = appComponent.getDBUtils().getOrderUnderExecution();
                long orderId = 0;
                if (orderUnderExecution != null)
                    orderId = orderUnderExecution.OrderUno;
                MobLocation mobLocation = new MobLocation(appComponent.getAppSession().getDeviceId(), getChauffeur(), newLocation.getLatitude(), newLocation.getLongitude(),
                        newLocation.getSpeed(), newLocation.getAccuracy(), getOdometer(), orderId, inFakeLocation, newLocation.getBearing());
                // The last-update time moves forward only after a successful insert, so after a
                // failed insert the next fix is tried at once, without waiting out the interval.
                if (appComponent.getDBUtils().insertUpdateModel(mobLocation)) {
                    setLastLocationUpdate(new DateTime());
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception in the steps above makes the method return false.
            e.printStackTrace();
        }
        return false;
    }

    public DateTime getLastPollDateTime() {
        // The time is kept as an epoch long, and setting null stores 0.
        return TimeUtils.ToDateTimeFromEpoch(SharedPrefUtils.getLong(mPrefs, "LastPollDateTime", 0));
    }

    public void setLastPollDateTime(DateTime lastPollDateTime) {
        if (lastPollDateTime == null) {
            SharedPrefUtils.putLong(mPrefs, "LastPollDateTime", 0);
        } else {
            SharedPrefUtils.putLong(mPrefs, "LastPollDateTime", TimeUtils.ToEpochTime(lastPollDateTime));
        }
    }

    public boolean isUpdateDownloadedForTheSession() {
        return isUpdateDownloadedForTheSession;
    }

    public void setUpdateDownloadedForTheSession(boolean updateDownloadedForTheSession) {
        isUpdateDownloadedForTheSession = updateDownloadedForTheSession;
    }

    public DateTime getLastLocationUpdate() {
        return TimeUtils.ToDateTimeFromEpoch(SharedPrefUtils.getLong(mPrefs, "LastLocDateTime", 0));
    }

    public void setLastLocationUpdate(DateTime loginDateTime) {
        SharedPrefUtils.putLong(mPrefs, "LastLocDateTime", TimeUtils.ToEpochTime(loginDateTime));
    }

    public ResOrder getCommencedOrder() {
        // Clearing stores an empty string, which Gson parses to null, so this returns null once
        // the order has been cleared. setTrackerData depends on that null check.
        return gson.fromJson(mPrefs.getString("Commenced_Trip", null), ResOrder.class);
    }

    public void setCommencedOrder(ResOrder selectedResOrder) {
        if (selectedResOrder == null) {
            SharedPrefUtils.putString(mPrefs, "Commenced_Trip", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "Commenced_Trip", gson.toJson(selectedResOrder, ResOrder.class));
        }
    }

    public Chauffeur getChauffeur() {
        return gson.fromJson(mPrefs.getString("Chauffeur", null), Chauffeur.class);
    }

    /**
     * Clearing the chauffeur also clears the stored tracker data.
     */
    public void setChauffeur(Chauffeur chauffeur) {
        if (chauffeur == null) {
            SharedPrefUtils.putString(mPrefs, "Chauffeur", "");
            setTrackerData(null);
        } else {
            SharedPrefUtils.putString(mPrefs, "Chauffeur", gson.toJson(chauffeur, Chauffeur.class));
        }
    }

    public void setDriverSettings(Settings settings) {
        // A null argument is ignored, so the previously stored settings stay in place.
        if (settings != null) {
            SharedPrefUtils.putString(mPrefs, "DriverSettings", gson.toJson(settings, Settings.class));
        }
    }

    public Settings getDriverSettings() {
        return gson.fromJson(mPrefs.getString("DriverSettings", null), Settings.class);
    }


    /**
     * Both builders send the JSON text with an application/json media type.
     */
    public RequestBody getRequestBody(JsonObject data) {
        return RequestBody.create(MediaType.parse("application/json"), data.toString());
    }

    public RequestBody getRequestBodyJsonArray(JsonArray data) {
        return RequestBody.create(MediaType.parse("application/json"), data.toString());
    }

    public Location getLastLocation() {
        return location;
    }

    public void setLastLocation(Location location) {
        this.location = location;
    }

    public DeviceLicense getDeviceLicenseInfo() {
        return gson.fromJson(mPrefs.getString("DeviceLicense", null), DeviceLicense.class);
    }

    public void setDeviceLicenseInfo(DeviceLicense deviceLicense) {
        if (deviceLicense == null) {
            SharedPrefUtils.putString(mPrefs, "DeviceLicense", "");
        } else {
            SharedPrefUtils.putString(mPrefs, "DeviceLicense", gson.toJson(deviceLicense, DeviceLicense.class));
        }
    }

    /**
     * Only the OrderUno of the order that was set is used here. The result is whatever the
     * database holds for that number now, not the object that was passed to the setter.
     */
    public ResOrder getSelectedResOrder() {
        if (selectedResOrder != null)
            return dbUtils.getOrderForUno(selectedResOrder.OrderUno);
        else return null;
    }

    public void setSelectedResOrder(ResOrder selectedResOrder) {
        this.selectedResOrder = selectedResOrder;
    }

    public ResOrder getUnApprovedSelectedResOrder() {
        return unApprovedSelectedResOrder;
    }

    public void setUnApprovedSelectedResOrder(ResOrder selectedResOrder) {
        this.unApprovedSelectedResOrder = selectedResOrder;
    }

    public ResOrder getSelectedFutureResOrder() {
        return futureSelectedResOrder;
    }

    public void setSelectedFutureResOrder(ResOrder selectedResOrder) {
        this.futureSelectedResOrder = selectedResOrder;
    }

    public List<ResOrder> getFutureOrders() {
        return futureOrders;
    }

    public void setFutureOrders(List<ResOrder> futureOrders) {
        this.futureOrders = futureOrders;
    }


    /**
     * Works as a persistent counter. The first call returns 10000000 and stores 10000001, the next
     * call returns 10000001, and so on.
     */
    public long getTransactionId() {
        long transactionId = SharedPrefUtils.getLong(mPrefs, "TransactionID", 10000000);
        SharedPrefUtils.putLong(mPrefs, "TransactionID", transactionId + 1);
        return transactionId;
    }


    /**
     * Defaults to 1 when no login id has been stored.
     */
    public long getLoginId() {
        long loginId = SharedPrefUtils.getLong(mPrefs, "LoginID", 1);
        return loginId;
    }

    public void setLoginId(long loginId) {
        SharedPrefUtils.putLong(mPrefs, "LoginID", loginId);
    }

    public boolean isPendingTransaction() {
        // Defaults to true when the flag has never been written.
        boolean isPendingTran = SharedPrefUtils.getBoolean(mPrefs, "PendingTrn", true);
        return isPendingTran;
    }

    public void setPendingTransaction(boolean pendingTransaction) {
        SharedPrefUtils.putBoolean(mPrefs, "PendingTrn", pendingTransaction);
    }


    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }


    public boolean isDeviceLicensed() {
        // True whenever the stored license text parses to an object, so clearing it with an empty
        // string makes this false.
        return getDeviceLicenseInfo() != null;
    }


    public boolean isWifiApEnabled() {
        return isWifiApEnabled;
    }

    public void setWifiApEnabled(boolean wifiApEnabled) {
        isWifiApEnabled = wifiApEnabled;
    }

    public long getWifiEnableOrderUno() {
        return WifiEnableOrderUno;
    }

    public void setWifiEnableOrderUno(long WifiEnableOrderUno) {
        this.WifiEnableOrderUno = WifiEnableOrderUno;
    }

    public TaxiParameterSetting getSelTaxiParameterSetting() {
        return selTaxiParameterSetting;
    }

    public void setSelTaxiParameterSetting(TaxiParameterSetting selTaxiParameterSetting) {
        this.selTaxiParameterSetting = selTaxiParameterSetting;
    }

    public boolean isBrokerConnected() {
        return brokerConnected;
    }

    public void setBrokerConnected(boolean mqttConnected) {
        this.brokerConnected = mqttConnected;
    }


    public TrackerData getTrackerData() {
        // Returns null both when nothing has been stored and after the data has been cleared.
        return gson.fromJson(mPrefs.getString("TrackerData", null), TrackerData.class);
    }

    /**
     * Stores the reading first, then runs the auto-taximeter warnings. The reading therefore stays
     * saved even if the warning logic throws.
     */
    public void setTrackerData(TrackerData trackerData) {
        if (trackerData == null) {
            SharedPrefUtils.putString(mPrefs, "TrackerData", "");
        } else {
            try {
                SharedPrefUtils.putString(mPrefs, "TrackerData", gson.toJson(trackerData, TrackerData.class));
                // The warnings run only when there is a chauffeur, the warning count is positive,
                // the distance and time thresholds are non-zero, and no order has been commenced.
                // Otherwise the else branch resets the sequence.
                if (getChauffeur() != null && getChauffeur().getAutoTaxiMeterWarningCount() > 0 && getChauffeur().getAutoTaxiMeterWarningDistanceInMeters() != 0 && getChauffeur().getAutoTaxiMeterWarningTimeInSeconds() != 0 && getCommencedOrder() == null) {
                    // Needs a Bluetooth reading with an occupied seat and at least one taxi
                    // parameter setting. If this fails, the sequence state is left as it was, not
                    // reset.
                    if ((trackerData.TrackerDataSource == TrackerDataSource.Bluetooth.getValue() && trackerData.SeatSensorStatus > 0) && (getChauffeur().getTaxiParameterSettings() != null && !getChauffeur().getTaxiParameterSettings().isEmpty())) {
                        // The first detection opens the window and sets the count to 1, with no
                        // beep and no event.
                        if (seatSensorDetectedDateTime == null) {
                            seatSensorWarningCount = 0;
                            seatSensorDetectedDateTime = new DateTime();
                            seatSensorDetectedOdometer = trackerData.Odometer;
                            seatSensorWarningCount += 1;
                        } else {

                            // The odometer difference is multiplied by 1000 to compare it with the
                            // distance threshold in meters. For example, going from 12.30 to 12.55
                            // gives 250 m, which covers a 200 m threshold.
                            int time = Seconds.secondsBetween(seatSensorDetectedDateTime, new DateTime()).getSeconds();
                            boolean isDistanceCovered = (trackerData.Odometer - seatSensorDetectedOdometer) * 1000 > getChauffeur().getAutoTaxiMeterWarningDistanceInMeters();
                            boolean isTimeCovered = time > getChauffeur().getAutoTaxiMeterWarningTimeInSeconds();
                            LogUtils.LOGE(TAG, trackerData.Odometer + " AutoTaximeterAlert-->isDistanceCovered:" + isDistanceCovered + "isTimeCovered:" + isTimeCovered);

                            // Each threshold that was crossed moves only its own reference point,
                            // so time and distance are counted independently.
                            if (isDistanceCovered || isTimeCovered) {
                                if (isTimeCovered)
                                    seatSensorDetectedDateTime = new DateTime();
                                if (isDistanceCovered)
                                    seatSensorDetectedOdometer = trackerData.Odometer;
                                seatSensorWarningCount += 1;

                                // With a warning count of 3, counts 2 and 3 read "Warning 1" and
                                // "Final Warning". Count 4 reads "Warning 3" and also starts the
                                // taximeter below.
                                String warningMsg = (seatSensorWarningCount == getChauffeur().getAutoTaxiMeterWarningCount() ? "Final Warning" : "Warning " + (seatSensorWarningCount - 1)) + "\nKindly Start Taximeter!";
                                try {
                                    // The beep player releases itself when playback completes. A
                                    // failure to play is printed and does not stop the event from
                                    // being posted.
                                    MediaPlayer beepMediaPlayer = MediaPlayer.create(appComponent.getContext(), R.raw.beep);
                                    beepMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                    beepMediaPlayer.start();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // Subscribers receive the current count along with the message
                                // text.
                                EventBus.getDefault().post(new MessageEvent(MessageType.AutoTaximeterAlert, seatSensorWarningCount, warningMsg));
                                // The first taxi parameter setting is always used. The sequence
                                // resets only if initialize succeeds; otherwise the next crossing
                                // raises the count again and retries.
                                if (seatSensorWarningCount > getChauffeur().getAutoTaxiMeterWarningCount()) {
                                    // Warnings exhausted: start the taximeter with the first parameter setting
                                    appComponent.getChauffeurUtils().setSelTaxiParameterSetting(getChauffeur().getTaxiParameterSettings().get(0));
                                    if (appComponent.getTaximeter().initialize(getChauffeur().getTaxiParameterSettings().get(0))) {
                                        appComponent.getTaximeter().startTaxiMeter();
                                        appComponent.getContext().startActivity(new Intent(appComponent.getContext(), TaximeterActivity.class));
                                        seatSensorDetectedDateTime = null;
                                        seatSensorWarningCount = 0;
                                        seatSensorDetectedOdometer = 0;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    seatSensorDetectedOdometer = 0.0;
                    seatSensorDetectedDateTime = null;
                    seatSensorWarningCount = 0;
                }
            } catch (Exception ex) {
                // Exceptions from the warning logic are printed and swallowed.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when there is no tracker data. The stored JSON is parsed again for every read.
     */
    public double getOdometer() {
        if (getTrackerData() == null) {
            return 0;
        } else {
            return getTrackerData().Odometer;
        }
    }

    public double getSpeed() {
        if (getTrackerData() == null) {
            return 0;
        } else {
            return getTrackerData().Speed;
        }
    }

    /**
     * Created lazily on first use. The setter can replace the instance or set it back to null, in
     * which case the next get creates a new one.
     */
    public CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * The logging wrappers print and swallow any XLog failure, so a logging call never throws to
     * its caller.
     */
    public void filePrinter(String message) {
        try {
            XLog.d(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filePrinter(ResOrder resOrder, String message) {
        try {
            // Prefixes the message with the order number, as in "(123) message", or with "(--)"
            // when no order is given.
            if (resOrder != null)
                XLog.d("(" + resOrder.OrderUno + ") " + message);
            else XLog.d("(--)" + message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getShouldExitService() {
        // Persisted so the value outlives this instance, and false until it is set.
        return SharedPrefUtils.getBoolean(mPrefs, "ShouldExitService", false);
    }

    public void setShouldExitService(boolean shouldExitService) {
        SharedPrefUtils.putBoolean(mPrefs, "ShouldExitService", shouldExitService);
    }

    public void filePrinterJson(String message) {
        try {
            // Hands the text to XLog's JSON formatter.
            XLog.json(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filePrinterBordered(String message) {
        try {
            // Logs the message inside XLog's border formatting.
            XLog.b().d(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the Logs folder under the app-name directory on external storage. Only the first
     * entry from listFiles is uploaded, and listFiles does not guarantee an order.
     */
    public void pullLogsAndUpload(Context context) {
        try {
            File fileFromDirectory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + context.getString(R.string.app_name) + File.separator + "Logs");
            File[] listOfFiles = fileFromDirectory.listFiles();
            if (listOfFiles.length > 0) {
                uploadLogs(listOfFiles[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes every file in the Logs folder, then calls App.setUpLogging so that logging can
     * continue after the files are gone.
     */
    public void clearLogs(Context context) {
        try {
            File fileFromDirectory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + context.getString(R.string.app_name) + File.separator + "Logs");
            File[] listOfFiles = fileFromDirectory.listFiles();
            for (File file : listOfFiles) {
                if (file.exists()) {
                    file.delete();
                }
            }
            App.setUpLogging(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the file as the multipart part "FileName" together with the device id as a form field.
     * Both the response and any failure are ignored, so nothing is retried.
     */
    private void uploadLogs(File log) {
        if (log == null) return;
        try {
            RequestBody desc = RequestBody.create(MediaType.parse((getMimeType(log))), log);
            MultipartBody.Part fileData = MultipartBody.Part.createFormData("FileName", log.getName(), desc);
            RequestBody deviceId = RequestBody.create(MultipartBody.FORM, String.valueOf(appComponent.getAppSession().getDeviceId()));
            appComponent.getChauffeurApiService().UploadDeviceLogs(deviceId, fileData).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the extension from the file URI. An empty extension is treated as txt, and an
     * extension unknown to MimeTypeMap falls back to text/plain; for example "app.xyz" gives
     * text/plain. The result is an empty string only if an exception is thrown.
     */
    public static String getMimeType(File file) {
        String type = "";
        try {
            Uri uri = Uri.fromFile(file);
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()); //file type
            if (Validate.isEmpty(extension)) {
                extension = "txt";
            }
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (type == null) {
                type = "text/plain";  /*when file format is unknown, always assign plain text type to that file*/
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    public boolean isLicenseRequired() {
        // Read from a boolean resource, so the value is fixed when the app is built.
        return appComponent.getContext().getResources().getBoolean(R.bool.is_license_required);
    }
}
