/*
 * Keeps a logged-in chauffeur session alive as a foreground service. A Handler loop on the main
 * thread records the last location on every tick, polls the server for pending commands when the
 * time gate allows, and keeps the Bluetooth link up. A one-thread scheduler runs the transaction
 * uploader. Location callbacks filter GPS fixes and keep the last accepted one in mLocation, which
 * later supplies coordinates for server-sourced tracker data. The poll response feeds command
 * processing, revenue, tracker data and an update check, which may download an APK, check its
 * signature and post an install event. Most state is shared through appComponent, which onCreate
 * must set before anything else runs.
 */
package dt.chauffeurman.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.NRMOrder;
import dt.chauffeurman.model.PendingCommand;
import dt.chauffeurman.model.TrackerData;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.utils.RxBluetooth;
import dt.chauffeurman.utils.RxBluetoothService;
import dt.chauffeurman.utils.TransactionUploader;
import dt.commons.enums.MobileOSType;
import dt.commons.enums.TrackerDataSource;
import dt.commons.interfaces.LocationInterface;
import dt.commons.utils.GenUtils;
import dt.commons.utils.LogUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Seconds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackgroundService extends Service implements LocationInterface {
    /**
     * Identifier of the ongoing notification that onStartCommand passes to startForeground.
     */
    public static final int NOTIFICATION_ID = 1098;
    private final static String TAG = "BackgroundService";

    /**
     * Assigned in onCreate; every other method dereferences it, so none of them may run before
     * onCreate.
     */
    AppComponent appComponent;

    LocationManager locationManager;

    /**
     * A partial wake lock, acquired in onCreate and released in onDestroy.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Handle to the uploader's repeating schedule, kept so onDestroy can refer to it.
     */
    ScheduledFuture<?> transactionFutureSchedule;

    /**
     * Last GPS fix accepted by onLocationChanged, and the reference point for the next distance
     * check. If it is still null, pollForPendingCommands seeds it from the poller.
     */
    Location mLocation;

    /**
     * A single thread, with fixed-delay scheduling in onCreate, means two uploader runs never
     * overlap.
     */
    private final ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(1);

    private TransactionUploader transactionUploader;

    /**
     * Created with no explicit Looper, so it binds to the thread that constructs the service,
     * which is the main thread, and the loop's runnable runs there.
     */
    Handler pendingBookingsHandler = new Handler();
    /**
     * Volatile because the download worker thread clears it and the main thread reads it.
     */
    volatile boolean isDownloadingUpdate = false;

    /**
     * Each tick re-posts itself after PENDINGCOMMANDS_HANDLER_MILLISECONDS, even when the body
     * throws. Only the early returns end the loop.
     */
    Runnable pendingBookingsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                LogUtils.LOGE(TAG, "Service Running.....");
                // With no logged-in chauffeur, the service stops and returns before re-posting,
                // which ends the loop.
                if (appComponent.getChauffeurUtils().getChauffeur() == null) {
                    stopForeground(true);
                    stopSelf();
                    return;
                }

                // An exit request is honoured only once no local orders or transactions remain, so
                // the service keeps running while any are left.
                if (appComponent.getChauffeurUtils().getShouldExitService() &&
                        !appComponent.getDBUtils().hasAnyOrdersOrTransaction()) { //Should Exit
                    stopForeground(true);
                    stopSelf();
                    return;
                }

                //Reconnect to Location Service
                if (appComponent.getLocationPoller() != null && !appComponent.getLocationPoller().isConnected()) {
                    // A disconnected poller is restarted with a full stop and start instead of
                    // being resumed.
                    appComponent.getLocationPoller().stopPolling();
                    appComponent.getLocationPoller().startPolling(BackgroundService.this);
                }

                appComponent.getChauffeurUtils().insertLocation(false, appComponent.getChauffeurUtils()
                        .getLastLocation()
                );

                // A tick polls when there has never been a poll or when more than
                // PENDINGCOMMANDS_POLL_SECONDS have passed. pollForPendingCommands then uses a
                // strict "<" check, so both gates agree. For example, with a 30-second limit, 31
                // seconds polls and 30 seconds waits.
                if (appComponent.getChauffeurUtils().getLastPollDateTime() == null) {
                    pollForPendingCommands(false);
                } else if (Seconds.secondsBetween(appComponent.getChauffeurUtils().getLastPollDateTime(), new DateTime()).getSeconds() > Constants.PENDINGCOMMANDS_POLL_SECONDS) {
                    pollForPendingCommands(false);
                }
                checkBTDeviceConnected();
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            // Reached after both a normal tick and a caught exception, so one failure does not
            // stop the loop.
            pendingBookingsHandler.postDelayed(this, Constants.PENDINGCOMMANDS_HANDLER_MILLISECONDS);
        }
    };

    public BackgroundService() {
    }

    /**
     * Handles three Bluetooth states. If the link is not initialised, it sets up the device at the
     * stored MAC address and connects. If it is connected, it sends a JSON record of the commenced
     * order and the driver and vehicle ids. Otherwise it reconnects. With no MAC address set, it
     * does nothing.
     */
    private void checkBTDeviceConnected() {
        if (getChauffeur() == null) return;
        if (Validate.isEmpty(getChauffeur().getBluetoothMacAddress())) return;
        if (!getRxBluetoothService().isInitialized()) {
            // The stored address is upper-cased before the device lookup.
            getRxBluetoothService().initialize(getRxBluetoothService()
                    .getBluetoothDevice(getChauffeur().getBluetoothMacAddress().toUpperCase()));
            getRxBluetoothService().connect();
        } else if (getRxBluetoothService().getBluetoothState() == RxBluetooth.BT_STATE_CONNECTED) {
            JsonObject w = new JsonObject();
            // Nothing is written while no order is commenced, even if the device is connected.
            if (appComponent.getChauffeurUtils().getCommencedOrder() != null) {
                w.addProperty("OrderUno", appComponent.getChauffeurUtils().getCommencedOrder().OrderUno);
                w.addProperty("DeviceUniqueOrderID", appComponent.getChauffeurUtils().getCommencedOrder().DeviceUniqueOrderID);
                w.addProperty("DeviceOrderTypeUno", appComponent.getChauffeurUtils().getCommencedOrder().DeviceOrderTypeUno);
                w.addProperty("DriverUno", getChauffeur().DriverUno);
                w.addProperty("VehicleUno", getChauffeur().VehicleUno);
                getRxBluetoothService().writeData(w.toString());
            }
        } else {
            getRxBluetoothService().connect();
        }
    }

    private Chauffeur getChauffeur() {
        return appComponent.getChauffeurUtils().getChauffeur();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    float isLastBearing = 0;

    public RxBluetoothService getRxBluetoothService() {
        return appComponent.getRxBluetoothService();
    }

    /**
     * Order matters. The component is fetched first because every later step uses it. Location
     * polling starts, the wake lock is taken, and the uploader is scheduled. The per-session
     * download flag is reset, and the service registers on EventBus so RefreshPendingCommand
     * events reach onEvent.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        this.appComponent = App.from(this).getComponent();

        appComponent.getLocationPoller().startPolling(this);

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LocationManagerService");
        // Not reference-counted, so the single release in onDestroy frees it however many times it
        // was acquired.
        wakeLock.setReferenceCounted(false);
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        //Transactions uploaded inside this
        transactionUploader = new TransactionUploader(appComponent);
        // The first upload runs 3 seconds after creation. Each later run starts 1 second after the
        // previous one finishes.
        transactionFutureSchedule = scheduler.scheduleWithFixedDelay(transactionUploader, 3, 1, TimeUnit.SECONDS);

        // Reset so this service instance may download an update once more.
        appComponent.getChauffeurUtils().setUpdateDownloadedForTheSession(false);

        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, the same thread as the Handler loop. A true boolValue bypasses
     * the time gate in pollForPendingCommands.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.type == MessageType.RefreshPendingCommand) {
            boolean force = event.boolValue;
            this.pollForPendingCommands(force);
        }
    }

    /**
     * Builds the notification subtitle as "driver-vehicle", for example "D1-V7". When no one is
     * logged in or the short name is empty, it shows "Not Logged In". It then restarts the polling
     * loop. START_STICKY asks the system to recreate the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String driverName = "";
        String assignedVehicleID = "";
        Chauffeur chf = appComponent.getChauffeurUtils().getChauffeur();
        if (chf != null) {
            driverName = appComponent.getChauffeurUtils().getChauffeur().DriverShortName;
            assignedVehicleID = appComponent.getChauffeurUtils().getChauffeur().AssignedVehicleID;
        }

        startForeground(NOTIFICATION_ID,
                appComponent.getNotifUtils()
                        .getNotifBuilder(
                                "Logged In",
                                "Chauffeur Active",
                                (!driverName.isEmpty()) ? driverName + "-" + assignedVehicleID : "Not Logged In",
                                appComponent.getContext().getString(R.string.app_name),
                                MainActivity.class,
                                true,
                                null, false, false)
                        .build());

        startFetchingPendingBookings();

        return START_STICKY;
    }

    /**
     * Removes any queued tick before running one straight away. Repeated onStartCommand calls
     * therefore restart a single loop instead of stacking several loops.
     */
    public void startFetchingPendingBookings() {
        stopFetchingPendingBookings();
        pendingBookingsRunnable.run();
    }

    public void stopFetchingPendingBookings() {
        pendingBookingsHandler.removeCallbacks(pendingBookingsRunnable);
    }

    /**
     * Returns early when logged out, when offline, or, unless forced, when the last poll is more
     * recent than PENDINGCOMMANDS_POLL_SECONDS. Otherwise it builds the request JSON from the
     * commenced NRM order, the chauffeur and the device, and sends it asynchronously.
     */
    public void pollForPendingCommands(boolean force) {
        if (appComponent.getChauffeurUtils().getChauffeur() == null) {
            LogUtils.LOGE(TAG, "Not Logged In");
            return;
        }
        if (!appComponent.isOnline()) {
            LogUtils.LOGE(TAG, "Device Offline!");
            return;
        }
        if (appComponent.getChauffeurUtils().getChauffeur() == null) return;
        // A null last-poll time means there has never been a successful poll, so the gate lets it
        // through.
        if (!force && (appComponent.getChauffeurUtils().getLastPollDateTime() != null)) {
            if (Seconds.secondsBetween(appComponent.getChauffeurUtils().getLastPollDateTime(), new DateTime()).getSeconds() < Constants.PENDINGCOMMANDS_POLL_SECONDS)
                return;
        }

        if (mLocation == null) {
            mLocation = appComponent.getLocationPoller().getLastLocation();
        }

        JsonObject jo = new JsonObject();
        NRMOrder nrm = appComponent.getDBUtils().getCommencedNRM();
        jo.addProperty("DeviceID", appComponent.getAppSession().getDeviceId());
        // The GPS-disabled flag is reported only while an NRM order is commenced. Without one, it
        // is false and the order fields are sent as 0.
        jo.addProperty("IsPDAGPSDisabled", (nrm != null) ? !isGPSEnabled() : false);
        jo.addProperty("VehicleUno", appComponent.getChauffeurUtils().getChauffeur().VehicleUno);
        jo.addProperty("DeviceVersionNumber", GenUtils.getDeviceVersionNumber(BackgroundService.this));
        jo.addProperty("DriverUno", appComponent.getChauffeurUtils().getChauffeur().DriverUno);
        jo.addProperty("OrderUno", (nrm != null) ? nrm.NRMUno : 0L);
        jo.addProperty("DeviceOrderTypeUno", (nrm != null) ? nrm.DeviceOrderTypeUno : 0);
        jo.addProperty("DeviceMessageUno", (nrm != null) ? nrm.DeviceMessageUno : 0);
        jo.addProperty("MobileApplicationUno",
                getApplicationContext().getResources().getInteger(R.integer.MobileApplicationUno));
        jo.addProperty("MobileOSTypeUno", MobileOSType.Android.getValue());
        // Tracker fields are sent only when tracker data has been stored earlier, for example by a
        // previous poll response.
        if (appComponent.getChauffeurUtils().getTrackerData() != null) {
            jo.addProperty("TrackerLocationDateTime", appComponent.getChauffeurUtils().getTrackerData().getLocationDateTime());
            jo.addProperty("TrackerDataSource", appComponent.getChauffeurUtils().getTrackerData().TrackerDataSource);
        }

        appComponent.getChauffeurApiService().GetPendingBookingsSync(appComponent.getChauffeurUtils()
                .getRequestBody(jo)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The poll time is stamped only after a successful response with a body, so a
                // failed call is retried on the next tick.
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }

                appComponent.getChauffeurUtils().setLastPollDateTime(new DateTime());

                try {
                    // Items_0 holds the pending commands and Items_2[0] holds TotalRevenue. If
                    // either is missing, the outer catch is reached, and the dashboard event and
                    // update check for this response are skipped.
                    appComponent.getOrderUtils().processPendingCommands(
                            appComponent.getGson().fromJson(
                                    response.body().getAsJsonArray("Items_0"),
                                    new TypeToken<ArrayList<PendingCommand>>() {
                                    }.getType()
                            ));

                    Chauffeur chauffeur = appComponent.getChauffeurUtils().getChauffeur();
                    chauffeur.totalRevenue = response.body().getAsJsonArray("Items_2")
                            .get(0).getAsJsonObject().get("TotalRevenue").getAsDouble();
                    appComponent.getChauffeurUtils().setChauffeur(chauffeur);

                    // A separate try, so a missing odometer does not block the dashboard refresh
                    // or the update check.
                    try {
                        // Only a VehicleDeviceTypeUno of 3 makes this path build tracker data. It
                        // uses the server's odometer, the current UTC epoch time, and mLocation's
                        // coordinates, or 0 when there is no fix.
                        if (chauffeur.VehicleDeviceTypeUno == 3) {
                            TrackerData td = new TrackerData();
                            td.Odometer = response.body().getAsJsonArray("Items_1").get(0).getAsJsonObject().get("VehicleOdometer").getAsFloat();
                            td.LocationDateTime = TimeUtils.getEpochTimeInUTC();
                            td.Latitude = (mLocation != null) ? (float) mLocation.getLatitude() : 0;
                            td.Longitude = (mLocation != null) ? (float) mLocation.getLongitude() : 0;
                            td.TrackerDataSource = TrackerDataSource.Server.getValue();
                            appComponent.getChauffeurUtils().setTrackerData(td);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //For Triggering Dashboard Refresh.
                    EventBus.getDefault().post(new MessageEvent(MessageType.UpdateDashboard));

                    // Reads version data from Items_1[0] of the same response body.
                    checkForUpdate(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Disconnects Bluetooth and disposes the shared disposables, then clears the reference so the
     * dispose call is not repeated on the same object.
     */
    void shutDownAllProcess() {
        if (getRxBluetoothService() != null) {
            getRxBluetoothService().disconnect();
        }

        appComponent.getChauffeurUtils().getCompositeDisposable().dispose();
        appComponent.getChauffeurUtils().setCompositeDisposable(null);
    }

    /**
     * Tears down in this order: Bluetooth and disposables, the uploader scheduler, the Handler
     * loop, location polling, the wake lock, then the event subscription.
     */
    @Override
    public void onDestroy() {
        shutDownAllProcess();
        scheduler.schedule(new Runnable() {
                               @Override
                               public void run() {
                                   transactionFutureSchedule.cancel(true);
                               }
                           }, 0L,
                TimeUnit.SECONDS);

        // Interrupts a running upload and drops all queued runs.
        scheduler.shutdownNow();
        stopFetchingPendingBookings();

        appComponent.getLocationPoller().stopPolling();

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;

        EventBus.getDefault().unregister(this);

        appComponent.getChauffeurUtils().setUpdateDownloadedForTheSession(false);
        // Cleared so the first tick of the next service instance polls at once.
        appComponent.getChauffeurUtils().setLastPollDateTime(null);
        super.onDestroy();
    }

    /**
     * When the app's task is swiped away, a one-shot alarm restarts this service 2000 ms later on
     * the elapsed-realtime clock. The alarm can wake the device, and the intent carries
     * ShouldStartApp=true.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        LogUtils.LOGE(TAG, "onTaskRemoved");
        Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
        restartServiceIntent.putExtra("ShouldStartApp", true);

        PendingIntent restartServicePendingIntent = PendingIntent.getService(this, 1,
                restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 2000,
                restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }

    /**
     * Every non-null fix is stored as the last location before filtering. A fix is dropped if it
     * is too inaccurate, too fast, or has a bearing of exactly 0. The first fix to pass seeds
     * mLocation. After that, a fix replaces mLocation only if localGPSOdoCalculation accepts it.
     */
    @Override
    public void onLocationChanged(Location location) {
        if(location == null) return;

        if (appComponent.getChauffeurUtils().getChauffeur() == null) {
            stopForeground(true);
            stopSelf();
            return;
        }
        appComponent.getChauffeurUtils().setLastLocation(location);

        // A threshold of 0 or less turns off the accuracy check. For example, with 20 m set, a fix
        // with 35 m accuracy is skipped.
        if (getChauffeur().getPDAOperationGPSAccuracyInMeters() > 0 && location.getAccuracy() > appComponent.getChauffeurUtils().getChauffeur().getPDAOperationGPSAccuracyInMeters()) {
            LogUtils.LOGD(TAG, "No Accuracy. Skipping..");
            return;
        } else if (location.getSpeed() > Constants.VEHICLE_MAX_SPEED) {
            LogUtils.LOGD(TAG, "Invalid Speed. Skipping..");
            return;
        } else if (location.getBearing() == 0) {
            LogUtils.LOGD(TAG, "No Bearing. Skipping..");
            return;
        }

        if (mLocation == null) {
            this.mLocation = location;
            return;
        }

        boolean shouldUpdateLocation = localGPSOdoCalculation(location);
        if (shouldUpdateLocation) {
            LogUtils.LOGE(TAG, "Valid Location For Odo");
            mLocation = location;
        }
    }

    /**
     * Expects mLocation to be non-null, which onLocationChanged ensures. A fix is accepted when
     * its distance from mLocation is at least DIFF_LOCATION_METRE and at most 27 m per elapsed
     * second. For example, for fixes 10 s apart the limit is 270 m, so a 300 m jump is rejected.
     */
    boolean localGPSOdoCalculation(Location location) {
        boolean success = false;
        if (appComponent.getChauffeurUtils().getChauffeur() == null) return success;
        // distanceBetween puts the distance in metres in results[0]. Further slots receive
        // bearings.
        float[] results = new float[4];
        LogUtils.LOGD(TAG, "Current:" + Constants.dateFmt.print(new DateTime(location.getTime())) + " " + location.getLatitude() + "," + location.getLongitude());
        if (mLocation != null)
            LogUtils.LOGD(TAG, "Prev:" + Constants.dateFmt.print(new DateTime(mLocation.getTime())) + " " + mLocation.getLatitude() + "," + mLocation.getLongitude());

        // Whole seconds only. Fixes in the same second, or in reverse time order, give maxDis <= 0
        // and are rejected.
        long diffSecs = Seconds.secondsBetween(new DateTime(mLocation.getTime()), new DateTime(location.getTime())).getSeconds();
        float maxDis = (27f * diffSecs); //27 m/s, about 97 km/h at most
        LogUtils.LOGD(TAG, "Loc Diff In Seconds:" + diffSecs + " maxDis:" + maxDis);
        Location.distanceBetween(
                location.getLatitude(), location.getLongitude(),
                mLocation.getLatitude(), mLocation.getLongitude(),
                results
        );
        float currentOdometer = (float) appComponent.getChauffeurUtils().getOdometer();
        float differenceInDistanceInKM = currentOdometer;
        DecimalFormat df2 = new DecimalFormat("###.##");
        // A distance of exactly 0, meaning identical coordinates, is rejected here.
        if (results.length > 1 && results[0] > 0) {
            float difference = results[0];
            LogUtils.LOGD(TAG, "Diff:" + df2.format(difference));
            if (difference < Constants.DIFF_LOCATION_METRE || maxDis <= 0 || difference > maxDis) {
                success = false;
            } else {
                success = true;
                differenceInDistanceInKM += (difference / 1000);
            }
        } else {
            success = false;
        }

        if (!success) return false;

        LogUtils.LOGE(TAG, "Diff in Current & Previous-->" + differenceInDistanceInKM);
        LogUtils.LOGE(TAG, "Diff -->" + results[0]);
        return success;
    }

    /**
     * The LocationManager is fetched once and cached for later calls.
     */
    public boolean isGPSEnabled() {
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * If the versions are equal, or the server's version is lower, nothing happens. For a newer
     * version, a store URL or an empty URL is posted as an InstallUpdate event for the UI to
     * handle. A direct URL is downloaded only when no local orders exist. Missing fields throw,
     * and the catch here swallows the exception.
     */
    private void checkForUpdate(Response<JsonObject> response) {
        try {
            long versionCode = response.body().getAsJsonArray("Items_1")
                    .get(0).getAsJsonObject().get("VersionCode").getAsLong();
            String updateURL = response.body().getAsJsonArray("Items_1")
                    .get(0).getAsJsonObject().get("UpdateURL").getAsString();
            boolean isAppStoreURL = response.body().getAsJsonArray("Items_1")
                    .get(0).getAsJsonObject().get("IsAppStoreURL").getAsBoolean();

            long deviceVersionCode = GenUtils.getDeviceVersionCode(appComponent.getContext());
            if (deviceVersionCode == versionCode) {
                return;
            }

            if (deviceVersionCode < versionCode) {
                if (isAppStoreURL || updateURL.isEmpty()) {
                    EventBus.getDefault().post(new MessageEvent(MessageType.InstallUpdate, updateURL, isAppStoreURL));
                } else {
                    if (appComponent.getDBUtils().hasAnyOrders()) {
                        return;
                    }
                    downloadUpdate(updateURL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the download if this session already downloaded one or if a download is running. Both
     * callers reach this on the main thread. The in-progress flag is cleared in the worker's
     * finally block or in onFailure.
     */
    void downloadUpdate(final String url) {
        if (appComponent.getChauffeurUtils().isUpdateDownloadedForTheSession()) {
            return;
        }

        if (isDownloadingUpdate) {
            return;
        }

        isDownloadingUpdate = true;

        appComponent.getChauffeurApiService().downloadUpdate(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // onResponse runs on the Android main thread under Retrofit, so reading the body
                // and writing the file happen on a separate thread. The in-progress flag is
                // cleared once that thread finishes.
                final Thread t = new Thread(() -> {
                    try {
                        // Saves into a folder named after the app at the root of external storage.
                        // Any existing file with the same guessed name, which defaults to the .apk
                        // extension, is deleted first.
                        File appDir = new File(Environment.getExternalStorageDirectory()
                                + File.separator
                                + appComponent.getContext().getString(R.string.app_name));
                        if (!appDir.exists())
                            appDir.mkdirs();

                        String fileName = URLUtil.guessFileName(url, null, ".apk");
                        File file = new File(appDir, fileName);
                        if (file.exists()) {
                            file.delete();
                        }

                        // The whole body is read into memory before it is written. The stream is
                        // closed even if the write throws.
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            IOUtils.write(response.body().bytes(), fos);
                        } finally {
                            fos.close();
                        }

                        // If the APK fails the signature check, it is deleted and the session flag
                        // stays false, so a later poll may try again.
                        if (!hasSameSignatureAsInstalledApp(file)) {
                            file.delete();
                            appComponent.getChauffeurUtils().setUpdateDownloadedForTheSession(false);
                            return;
                        }

                        // MainActivity is brought forward only when no order is commenced.
                        // FLAG_ACTIVITY_NEW_TASK is needed because a service context starts it.
                        Intent resultIntent = new Intent(appComponent.getContext(), MainActivity.class);
                        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (appComponent.getChauffeurUtils().getCommencedOrder() == null)
                            getApplicationContext().startActivity(resultIntent);

                        // The event carries the local file path, with false marking it as a
                        // downloaded file rather than a store link.
                        EventBus.getDefault().post(new MessageEvent(MessageType.InstallUpdate, file.getAbsolutePath(), false));
                        appComponent.getChauffeurUtils().setUpdateDownloadedForTheSession(true);
                    } catch (Exception e) {
                        appComponent.getChauffeurUtils().setUpdateDownloadedForTheSession(false);
                        e.printStackTrace();
                    } finally {
                        isDownloadingUpdate = false;
                    }
                });
                t.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isDownloadingUpdate = false;
                appComponent.getChauffeurUtils().setUpdateDownloadedForTheSession(false);
            }
        });
    }

    /**
     * Returns true only when all of these hold: the archive parses, it has at least one signature,
     * its package name matches this app's, and the installed signature array equals it element by
     * element in the same order.
     */
    private boolean hasSameSignatureAsInstalledApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
