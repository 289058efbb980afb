/*
 * Main-screen presenter that routes the app on create to licensing, the login screen or the
 * dashboard, and drives the screen's server and device work. It makes Retrofit calls for logout,
 * dispatch and the new-booking setup chain, and creates local orders for fixed trips and busy
 * breaks. It also checks the taximeter socket through RxJava, keeps an MQTT broker link and
 * downloads updates. Results go back through IMainView callbacks and EventBus MessageEvents. The
 * fields mLocation, mqttAndroidClient and standardMessageList are shared across methods.
 * getStandardMessages must run before sendStandardMessage, and the customer setup chain reads the
 * driver settings that GetMstDriverProfileSettings stores.
 */
package dt.chauffeurman.presenter;

import android.content.Context;
import android.location.Location;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.fragments.OrderFragment;
import dt.chauffeurman.io.ChauffeurApiService;
import dt.chauffeurman.model.Customer;
import dt.chauffeurman.model.DeviceMessage;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.NRMOrder;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.OrderType;
import dt.chauffeurman.model.OrderTypeCategory;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.PendingCommand;
import dt.chauffeurman.model.Requester;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.Settings;
import dt.chauffeurman.model.TrackerData;
import dt.chauffeurman.model.Zone;
import dt.commons.enums.OrderStatus;
import dt.chauffeurman.utils.ReceiptUtils;
import dt.chauffeurman.view.IMainView;
import dt.commons.enums.NRMStatus;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.LocationPoller;
import dt.commons.utils.LogUtils;
import dt.commons.utils.SharedPrefUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;
import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenter holds a reference to its view and a broker client between lifecycle calls.
 * onCreate decides which screen to show, and onDestroy tears down the broker link and the
 * pending-booking polling before the base class is destroyed.
 */
public class MainPresenter extends BasePresenter<IMainView> {

    private static final String TAG = "MainPresenter";

    /**
     * Stays null until connectToBroker builds it, and is set back to null by disconnectBroker.
     * When it is non-null and connected, connectToBroker returns without building a new client.
     */
    MqttAndroidClient mqttAndroidClient;
    /**
     * Rebuilt by each getStandardMessages call with only the messages whose MessageTypeUno is 1,
     * in the same order as the returned string array. That shared order is what lets
     * sendStandardMessage map a picked index back to a message.
     */
    List<DeviceMessage> standardMessageList;
    /**
     * Cleared to null in both onCreate and onDestroy, so each presenter lifetime starts with no
     * recorded poll time.
     */
    DateTime lastPendingCommandPolledDateTime;
    /**
     * Set to true only after a downloaded APK has been written and announced, which makes later
     * downloadUpdate calls return at once. It is cleared on any download or write failure and in
     * onDestroy.
     */
    boolean isUpdateDownloadedForTheSession = false;

    LocationPoller locationPoller;
    /**
     * Read when building the logout, fixed-trip and busy-break payloads. While it is null those
     * payloads carry latitude and longitude 0.0 and speed 0.
     */
    Location mLocation;
    Location prevLocation;


    /**
     * Stores the injected LocationPoller. The view, API service and component are passed to
     * BasePresenter, which the other methods use through mView, chauffeurApiService and
     * appComponent.
     */
    public MainPresenter(IMainView mView,ChauffeurApiService chauffeurApiService, AppComponent appComponent,LocationPoller locationPoller) {
        super(mView,chauffeurApiService, appComponent);
        this.locationPoller = locationPoller;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        lastPendingCommandPolledDateTime = null;
        // Routing runs on every create, so a recreated screen re-checks the license and login
        // state before it shows anything.
        checkUserLoggedIn();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Java's && binds tighter than ||, so licensing is shown in two cases: a license is required
     * and the device is not licensed, or no license is required and the device id is empty. For
     * example, license required but not licensed goes to licensing; license not required with a
     * stored device id goes on to the login check.
     */
    void checkUserLoggedIn() {

        if (getChauffeurUtils().isLicenseRequired() && !getChauffeurUtils().isDeviceLicensed() || !getChauffeurUtils().isLicenseRequired() && Validate.isEmpty(getAppSession().getDeviceId())) {
            mView.moveToLicensing();
        } else {
            // has device license, check if we have user logged in?

            if (getChauffeur() != null) {

                // we have user logged in, check if valid?
                if (!getChauffeur().isLoggedIn) {
                    // invalid user, move to login
                    appComponent.getChauffeurUtils().setChauffeur(null);
                    // clear user info and move to login
                    mView.moveToPreLogin();
                } else {

                    // user is valid, so show dashboard
                    mView.updateChauffeurInfo(getChauffeur());
                    // The exit-service flag is cleared before polling starts, so a flag left over
                    // from an earlier sign-off does not stop the fresh session's work.
                    appComponent.getChauffeurUtils().setShouldExitService(false);
                    mView.startFetchingPendingBookings();

                }
            } else {
                // no user logged in, show login page
                appComponent.getChauffeurUtils().setChauffeur(null);
                // The stored chauffeur is cleared even though it is already null, so the login
                // screen always starts with no cached user.
                mView.moveToPreLogin();
            }
        }

    }



    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {

        // The broker is closed and the session flags are reset while mView is still set, because
        // disconnectBroker and stopFetchingPendingBookings both call into the view. Only after
        // that does the base class tear down.
        disconnectBroker();
        lastPendingCommandPolledDateTime = null;
        isUpdateDownloadedForTheSession = false;
        mView.stopFetchingPendingBookings();

        super.onDestroy();
    }


    /**
     * Sign-off is refused while any local order exists. Without a chauffeur it only clears local
     * state; otherwise it sends a logout request and clears local state only when the server
     * answers Status true.
     */
    public void signOff() {

        // Check Any Running Jobs, if any dont allow user to signout
        if(!checkForExistingOrders())
        {
            // checkForExistingOrders returns true when the local order table is empty, so reaching
            // this line means at least one job is still stored.
            mView.showErrorMessage("There are jobs to be completed!");
            return;
        }

        // Perform Logout from Server, check for success, if yes remove the loggedin user from prefs
        if(getChauffeur() == null)
        {
            // With no chauffeur there is nothing to log out on the server, so only the local state
            // is cleared.
            appComponent.getChauffeurUtils().setChauffeur(null);
            mView.moveToPreLogin();
            return;
        }


        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("DeviceID", getAppSession().getDeviceId());
        jsonObj.addProperty("DriverID", getChauffeur().DriverId);
        // The stored password string is converted with GConvert.ToInt before sending, so the
        // payload carries it as a number rather than as text.
        jsonObj.addProperty("DriverPassword", GConvert.ToInt(getChauffeur().DriverPass));
        jsonObj.addProperty("DriverUno", getChauffeur().DriverUno);
        // The device transaction id and the login id let the server match this logout to the
        // session that logged in.
        jsonObj.addProperty("DeviceSequenceId", getChauffeurUtils().getTransactionId());
        jsonObj.addProperty("LoginID", getChauffeurUtils().getLoginId());
        jsonObj.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObj.addProperty("Latitude", mLocation != null ? mLocation.getLatitude() : 0.0);
        jsonObj.addProperty("Longitude", mLocation != null ? mLocation.getLongitude() : 0.0);
        jsonObj.addProperty("Speed", mLocation != null ? mLocation.getSpeed() : 0);
        jsonObj.addProperty("LanguageUno", getLanguageUno());
        jsonObj.addProperty("AuthKey",getChauffeur().AuthKey);

        mView.showProgressDialog();

        // The request runs asynchronously. Every outcome other than Status true either shows the
        // server's Message or falls back to the shared onError handler.
        chauffeurApiService.DriverLogout(getRequestBody(jsonObj)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                mView.hideProgressDialog();

                if (response.isSuccessful()) {
                    if (response.body().has("Status")) {
                        if (response.body().get("Status").getAsBoolean()) {
                            // The saved-settings flag and the stored chauffeur are only cleared
                            // after the server confirms the logout. A failed logout therefore
                            // leaves the user signed in locally.
                            clearFields();
                            // The login id is incremented after each successful logout, so the
                            // next session sends a new LoginID; for example, 7 becomes 8.
                            long l = getChauffeurUtils().getLoginId() + 1;
                            getChauffeurUtils().setLoginId(l);

                            appComponent.getChauffeurUtils().setChauffeur(null);
                            mView.moveToPreLogin();

                        } else if (response.body().has("Message"))
                            mView.showErrorMessage(response.body().get("Message").getAsString());
                        else
                            onError();
                    } else
                        onError();
                } else
                    onError();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                onError();

            }
        });

    }

    /**
     * Marks the settings page as not saved in the user session, so the next session treats the
     * driver's settings as unsaved.
     */
    private void clearFields() {
        appComponent.getUserSession().setSettingsPageSaved(false);

    }

    /**
     * Asks the server to dispatch a booking to this chauffeur's driver and vehicle. An orderUno of
     * 0 is rejected locally before any request is sent.
     */
    public void DispatchResToVehicle(long orderUno) {
        if(orderUno == 0)
        {
            mView.showErrorMessage("Invalid Booking!");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("OrderUno", orderUno);
        jsonObject.addProperty("DriverUno", getChauffeur().DriverUno);
        jsonObject.addProperty("VehicleUno", getChauffeur().VehicleUno);
        jsonObject.addProperty("UserUno", 1);
        jsonObject.addProperty("CompanyUno", getChauffeur().CompanyUno);
        jsonObject.addProperty("LanguageUno", getLanguageUno());

        mView.showProgressDialog();
        chauffeurApiService.DispatchResToVehicle(getRequestBody(jsonObject)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The view may have been released while the request was in flight, so the callback
                // stops here instead of touching a null view.
                if(mView == null)
                    return;
                mView.hideProgressDialog();
                if(response.isSuccessful())
                {
                    // The request counts as successful only with an HTTP success and Status true.
                    // This endpoint reports failures under ErrorMessage, unlike the logout
                    // endpoint, which uses Message.
                    if(response.body().has("Status")){
                        if(response.body().get("Status").getAsBoolean()){
                            // The success notice goes through the same showErrorMessage channel
                            // that the view uses for every message.
                            mView.showErrorMessage("Success!!");
                        }else if(response.body().has("ErrorMessage")){
                            mView.showErrorMessage(response.body().get("ErrorMessage").getAsString());
                        }else {
                            onError();
                        }
                    }else {
                        onError();
                    }
                }else {
                    onError();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                onError();
            }
        });
    }

    /**
     * Returns true when there are no local orders, so callers treat a false result as jobs still
     * pending.
     */
    private boolean checkForExistingOrders() {
        return getDBUtils().pullAllOrders().isEmpty();
    }


    /**
     * Reads VersionCode, UpdateURL and IsAppStoreURL from the first element of Items_1. A missing
     * field or a parse error is caught and ignored. When the server's version is newer and a
     * direct non-empty URL is given, the APK is downloaded; otherwise an InstallUpdate event
     * carries the URL. For example, device 12 and server 14 with a direct URL start a download,
     * while device 14 and server 12 do nothing.
     */
    private void checkForUpdate(Response<JsonObject> response) {
        try {
            long apkVersionCode = response.body().getAsJsonArray("Items_1").get(0).getAsJsonObject().get("VersionCode").getAsLong();
            String updateURL = response.body().getAsJsonArray("Items_1").get(0).getAsJsonObject().get("UpdateURL").getAsString();

            boolean isAppStoreLink = response.body().getAsJsonArray("Items_1").get(0).getAsJsonObject().get("IsAppStoreURL").getAsBoolean();

            long currentVersionCode = GenUtils.getDeviceVersionCode(appComponent.getContext());

            if (currentVersionCode == apkVersionCode)
                return;
            if (currentVersionCode < apkVersionCode) {

                if (!isAppStoreLink && !updateURL.isEmpty()) {
                    // download update, store to external storage and invoke installation
                    downloadUpdate(updateURL);
                } else {
                    // a new update is found, prompt user that there is a new update available for the app
                    EventBus.getDefault().post(new MessageEvent(MessageType.InstallUpdate, updateURL, isAppStoreLink));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Downloads at most once per session because of isUpdateDownloadedForTheSession. The update
     * dialog is shown until the HTTP response arrives, and the file write then happens off the
     * callback.
     */
    void downloadUpdate(String url) {
        if (isUpdateDownloadedForTheSession) {
            // since already downloaded in this session, return
            return;
        }
        mView.showUpdateDialog();

        chauffeurApiService.downloadUpdate(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (mView != null)
                    mView.hideUpdateDialog();
                // Retrofit delivers callbacks on the Android main thread, so the APK body is read
                // and written to disk on a new thread to keep that blocking work off the UI
                // thread.
                new Thread(new Runnable() {

                    public void run() {
                        try {
                            // The target folder is named after the app's app_name string under
                            // external storage and is created when it is missing.
                            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + appComponent.getContext().getString(R.string.app_name));

                            if (!dir.exists())
                                dir.mkdirs();

                            // guessFileName derives the file name from the URL and falls back to
                            // the .apk extension; for example, a URL ending in /app-release.apk
                            // gives app-release.apk. Any existing file with that name is
                            // overwritten.
                            File f = new File(dir, URLUtil.guessFileName(url, null, ".apk"));
                            try (FileOutputStream fo = new FileOutputStream(f)) {
                                // When the HTTP status is not successful, Retrofit's body() is
                                // null, so this write throws and the catch branch clears the
                                // session flag.
                                IOUtils.write(response.body().bytes(), fo);
                            }
                            // The event carries the local file path and false for the store-link
                            // flag, so the receiver treats it as a file to install.
                            EventBus.getDefault().post(new MessageEvent(MessageType.InstallUpdate, f.getAbsolutePath(), false));
                            isUpdateDownloadedForTheSession = true;
                        } catch (Exception e) {
                            if (mView != null)
                                mView.hideUpdateDialog();
                            isUpdateDownloadedForTheSession = false;
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mView != null)
                    mView.hideUpdateDialog();
                isUpdateDownloadedForTheSession = false;

            }
        });
    }




    /**
     * Returns null when the chauffeur has no device messages or an empty list. Otherwise it keeps
     * only messages with MessageTypeUno 1. For example, types 1, 2 and 1 give a two-string array,
     * and index 1 then maps to the third original message.
     */
    public String[] getStandardMessages() {
        if (getChauffeur().DeviceMessage == null) {
            return null;
        } else if (getChauffeur().DeviceMessage.isEmpty()) {
            return null;
        } else {
            standardMessageList = new ArrayList<>();
            List<String> messageList = new ArrayList<>();
            for (DeviceMessage message : getChauffeur().DeviceMessage) {
                if (message.MessageTypeUno == 1) {
                    messageList.add(message.DeviceMessage);
                    standardMessageList.add(message);
                }
            }

            return messageList.toArray(new String[messageList.size()]);
        }
    }

    /**
     * which is expected to be an index into the array that getStandardMessages last returned.
     * Before that method has filled the list, or when the list is empty, the call does nothing.
     */
    public void sendStandardMessage(int which) {
        if (standardMessageList == null)
            return;
        else if (standardMessageList.size() == 0)
            return;

        // Success is reported only when the local save returns true. A false result shows nothing.
        if(getOrderUtils().localDveMessageFromDevice(standardMessageList.get(which)))
            mView.showErrorMessage("Sent Successfully!");


    }

    /**
     * Creates and commences a fixed-fare trip on the device. The new order must pass
     * OrderStatusUpdate before it is stored and counted; after that it becomes the commenced
     * order, the order screen opens and a refresh event is posted. Exceptions from the status
     * update or the database reach the caller through the throws clause.
     */
    public void createFixedTrip(double commencedFare, int fixedOrd_authorization) throws Exception{
        ResOrder order = new ResOrder();

        // One transaction id supplies both the readable id and the numeric key; for example, 42
        // gives OrderID FIX42 and OrderUno 42.
        long uid = getChauffeurUtils().getTransactionId();
        order.OrderID = "FIX"+uid;
        order.OrderUno = uid;
        order.BaseAmount = commencedFare;
        order.OrderType = OrderTypeCategory.Fixedrip.getValue();
        order.PaymentSubTypeUno = fixedOrd_authorization;
        order.DeviceOrderTypeUno = DeviceOrderType.FixedOrder.getValue();
        // Tax is a percentage of the commenced fare. For example, a fare of 100.0 at 5 percent
        // gives a tax of 5.0 and, below, a total of 105.0. IsTaxApplicable is true only when the
        // percentage is above 0.
        order.TaxAmount = (order.getTaxPercentage(getChauffeur()) / 100.0f) * commencedFare;
        order.IsTaxApplicable = order.getTaxPercentage(getChauffeur()) > 0;

        order.CommencedTime = TimeUtils.getCurrentTime();
        order.TotalAmount = order.BaseAmount + order.TaxAmount;

        order.DeviceOrderTypeUno = DeviceOrderType.FixedOrder.getValue();
        // Display fields use ~ to separate parts. The fare parts are appended only when the
        // commenced fare is above 0, so a zero-fare trip shows just the order id.
        order.DispOrderText = "Fixed Order ID:"+order.OrderID+(commencedFare > 0  ? "~Fare: "+ String.format("%.2f", order.TotalAmount) : "");
        order.DispOrderDetails = "Fixed Order ID:"+order.OrderID+(commencedFare > 0 ? "~Base Fare: "+ String.format("%.2f", order.BaseAmount)+ "~Tax Fare: "+
                String.format("%.2f", order.TaxAmount)+"~Total Fare: "+String.format("%.2f", order.TotalAmount) : "");

        order.CommencedOdometer = getChauffeurUtils().getOdometer();
        order.StatusCommencedOn = TimeUtils.getEpochTimeInUTC();
        order.CommencedLatitude = mLocation != null ? mLocation.getLatitude() : 0.0;
        order.CommencedLongitude = mLocation != null ? mLocation.getLongitude() : 0.0;
        order.DeviceUniqueOrderID = UUID.randomUUID().toString();

        // The status number is set first because setDeviceOrderStatus looks up its text in the
        // database using that number.
        order.setDeviceOrderStatusUno(OrderStatus.Commenced.getValue());
        order.setDeviceOrderStatus(getDBUtils());

        if(getOrderUtils().OrderStatusUpdate(order,OrderStatus.Commenced.getValue()))
        {
            // Insertion and the order count increment happen only after OrderStatusUpdate
            // succeeds. On failure nothing is stored, so no half-created order is left behind.
            getDBUtils().insertUpdateOrder(order);
            getOrderUtils().updateOrderCount(1);
        }
        else
        {
            if(mView != null)
                mView.showErrorMessage("An Error Occurred!");
            return;
        }

        // update order commenced to prefrence
        getChauffeurUtils().setCommencedOrder(order);

        if(mView != null)
        {
            // The order screen is opened before the refresh event is posted, so the new screen can
            // pick up the refreshed local order list.
            mView.replaceFragment(new OrderFragment(),false);
        }
        EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));


    }

    /**
     * Does nothing when the device is offline, and shows an error when the chauffeur has no taxi
     * parameter settings. Otherwise it tests the taximeter socket on an io thread and opens the
     * taximeter screen only when a connection succeeds.
     */
    public void checkDeviceWirelessConnectivity() {
        if(!isDeviceOnline())
            return;

        if(getChauffeur().getTaxiParameterSettings() == null)
        {
            mView.showErrorMessage("No Taxi Parameter!");
            return;
        }
        else if(getChauffeur().getTaxiParameterSettings().isEmpty())
        {
            mView.showErrorMessage("No Taxi Parameter!");
            return;
        }
        // Do We Have Valid Parameter to Check Connectivity with,
        // a valid ip address and port...
        // if yes - launch task to check communication with socket


        mView.showProgressDialog("Checking black box connectivity..");



        // The subscription is added to the base presenter's disposable container, so it can be
        // disposed with the presenter.
        getDisposable().add(checkBlackBoxConnectivityAsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(@NonNull Boolean aBoolean) {
                        mView.hideProgressDialog();
                        if(aBoolean)
                            mView.startTaximeterActivity();

                        else
                            mView.showErrorMessage("No BlackBox Connectivity!!");
                        return;

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.showErrorMessage("Error Starting TaximeterEngine!");
                        return;
                    }
                }));

    }

    /**
     * Single.defer postpones the socket check until subscription time, so it runs on the io
     * scheduler. A plain Single.just would run the blocking connect right away on the calling
     * thread.
     */
    Single<Boolean> checkBlackBoxConnectivityAsObservable()
    {
       return Single.defer(()-> Single.just(checkBlackBoxConnectivity()));
    }


    /**
     * Reads the IP address and port from string resources and tries a TCP connect with a 2000 ms
     * timeout. An empty IP, an unreachable host, a timeout or a bad port all end in false.
     */
    private boolean checkBlackBoxConnectivity(){
        String ip = getApplicationContext().getString(R.string.taximeter_ip_addr);

        if(Validate.isEmpty(ip))
            return false;

        boolean canConnect = false;
        try {
            SocketAddress sockaddr = new InetSocketAddress(ip, GConvert.ToInt(getApplicationContext().getString(R.string.taximeter_server_port)));
            Socket sock = new Socket();
            int timeoutMs = 2000;
            sock.connect(sockaddr, timeoutMs);
            // The flag is set before close, so an exception thrown while closing still leaves the
            // result true.
            canConnect =  true;
            sock.close();
        } catch(ConnectException E)
        {
            E.printStackTrace();
        }
        catch(Exception E)
        {
            E.printStackTrace();
        }

        return canConnect;
    }




    /**
     * Does nothing without a chauffeur or when the existing client is already connected;
     * doDisconnect forces the old client to be closed first. The client id is the device id, and
     * after each successful connect the device location topic is subscribed.
     */
    public void connectToBroker(Context context,boolean doDisconnect) {


        if(getChauffeur() == null)
            return;

        if(doDisconnect)
            disconnectBroker();

        // check if already connected, if yes return
        if (mqttAndroidClient != null) {
            if (mqttAndroidClient.isConnected())
                return;
        }

        // The parsed base URL only gates the connection: when base_url is malformed, no client is
        // created.
        URL baseURL = null;
        try {
            baseURL = new URL(context.getString(R.string.base_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (baseURL == null)
            return;

        // Connects with plain TCP on port 1883, the standard unencrypted MQTT port, to the broker
        // address from resources.
        mqttAndroidClient = new MqttAndroidClient(context, "tcp://" + context.getString(R.string.mqtt_broker_ip) + ":1883", appComponent.getAppSession().getDeviceId());
        mqttAndroidClient.setCallback(new MqttCallback() {
            // Only marks the broker as disconnected and tells the user. Automatic reconnect, set
            // in the options below, handles reconnecting.
            @Override
            public void connectionLost(Throwable cause) {
                mView.showErrorMessage("Connection Lost With Broker");

                getChauffeurUtils().setBrokerConnected(false);

            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                try {


                    // Only payloads on the device location topic are parsed into TrackerData. A
                    // null result or an odometer of 0 ends handling early, and a parse failure is
                    // caught so the client's callback does not fail.
                    if (topic.contentEquals(context.getString(R.string.mqtt_device_location_topic))) {
                        TrackerData trackerData = appComponent.getGson().fromJson(new String(message.getPayload()), TrackerData.class);

                        if (trackerData == null)
                            return;
                        else if (trackerData.Odometer == 0)
                            return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });
        // Automatic reconnect plus cleanSession false let the broker keep this client id's
        // session, including its subscriptions, across reconnects. The broker username and
        // password come from resources.
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        mqttConnectOptions.setAutomaticReconnect(true);
        mqttConnectOptions.setCleanSession(false);
        mqttConnectOptions.setUserName(context.getString(R.string.mqtt_broker_username));
        mqttConnectOptions.setPassword(context.getString(R.string.mqtt_broker_password).toCharArray());
        try {

            mqttAndroidClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    mView.showErrorMessage("Connected To Broker");
                    LogUtils.LOGE(TAG, "Connected To Broker");
                    getChauffeurUtils().setBrokerConnected(true);
                    // Up to 100 outgoing messages are buffered in memory while disconnected; when
                    // the buffer is full, the oldest are dropped. The buffer is not persisted
                    // across restarts.
                    DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                    disconnectedBufferOptions.setBufferEnabled(true);
                    disconnectedBufferOptions.setBufferSize(100);
                    disconnectedBufferOptions.setPersistBuffer(false);
                    disconnectedBufferOptions.setDeleteOldestMessages(true);
                    mqttAndroidClient.setBufferOpts(disconnectedBufferOptions);
                    subscribeToTopic(context.getString(R.string.mqtt_device_location_topic));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    exception.printStackTrace();
                    try {
                        // For either of these two reason codes the connect is retried with a
                        // forced disconnect and a new client. A non-MqttException fails the cast,
                        // and that is caught so the failure handling below still runs.
                        if (((MqttException) exception).getReasonCode() == 32100 || ((MqttException) exception).getReasonCode() == 32111)
                            connectToBroker(appComponent.getContext(), true);


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    LogUtils.LOGE(TAG, "Failed to connect to Broker");
                    if (mView != null)
                        mView.showErrorMessage("Failed to connect to Broker");
                    getChauffeurUtils().setBrokerConnected(false);
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }

    /**
     * Going busy creates a break NRM, sends its Commenced status and stores it locally. Leaving
     * busy loads the running break, sends Completed and removes the local busy record. Any failure
     * shows an error and flips the switch back.
     */
    public void toggleBusyNRM(SwitchCompat switchCompat, boolean isBusy) {
        if(!isDeviceOnline())
            return;


        // Check Any Running Jobs, if any dont allow user to go busy
        if(isBusy && !checkForExistingOrders())
        {
            // Reached when going busy while local orders exist. The switch is flipped back to the
            // state it had before the user toggled it.
            mView.showErrorMessage("Kindly complete the order(s)!");
            mView.changeBusySwitchStatus(!switchCompat.isChecked());
            return;
        }

        // CREATE AN NRM ONLY IF WE DONT HAVE ANY IN OUR ORDER LIST
        // IF WE DO HAVE REMOVE IT AND CHANGE THE STATUS

        // 1. CREATE AN NRM OBJ TO UPDATE STATUS
        NRMOrder nrmOrder = new NRMOrder();

        // A new break record is built only when going busy. When leaving busy, the running break
        // is read from the database instead.
        if(isBusy) {
            nrmOrder.DeviceNRMId = "NRM" + getChauffeurUtils().getTransactionId();
            nrmOrder.DeviceMessageUno = getChauffeur().getBusyDeviceMessageUno();
            nrmOrder.DeviceOrderTypeUno = DeviceOrderType.NRMFromDevice.getValue();
            nrmOrder.DispOrderText = "Busy";
            nrmOrder.DispOrderDetails = "Busy";
            nrmOrder.IsBreakNRM = true;
            nrmOrder.DeviceUniqueOrderID = UUID.randomUUID().toString();
            nrmOrder.CommencedOdometer = getChauffeurUtils().getOdometer();
            nrmOrder.StatusCommencedOn = TimeUtils.getEpochTimeInUTC();
            nrmOrder.CommencedLatitude = mLocation != null ? mLocation.getLatitude() : 0.0;
            nrmOrder.CommencedLongitude = mLocation != null ? mLocation.getLongitude() : 0.0;

            nrmOrder.setDeviceOrderStatusUno(NRMStatus.Commenced.getValue());
            nrmOrder.setDeviceOrderStatus(getDBUtils());
        }
        else
        {
            nrmOrder = getDBUtils().getRunningBreak();
        }

        // The server-side status update must succeed before any local change, so a failed call
        // leaves the local table as it was.
        try
        {
            // 2. MODIFY ITS STATUS, IF UPDATE WAS SUCCESS THEN PROCEED
            if (!getOrderUtils().NRMStatusUpdate(nrmOrder, isBusy ? NRMStatus.Commenced.getValue() : NRMStatus.Completed.getValue()))
            {
                mView.showErrorMessage("An Error Occurred!");
                mView.changeBusySwitchStatus(!switchCompat.isChecked());
                return;
            }

            // Only the busy path inserts a record and increments the NRM count. If the insert
            // fails, the server already shows the break as commenced while the switch is reverted.
            if(isBusy) // we have turned on the busy for the device, so insert the nrm into local db
            {   // 3. STORE THE OBJ LOCALLY, IF UPDATE WAS SUCCESS THEN ...
                if (!getDBUtils().insertUpdateOrder(nrmOrder))
                {
                    // 4. INFORM USER ABOUT THE UPDATE OR ONY ERRORS
                    mView.showErrorMessage("An Error Occurred!");
                    mView.changeBusySwitchStatus(!switchCompat.isChecked());
                    return;
                }

                getOrderUtils().updateNRMCount(1);

            }
            else
            {
                // The busy record is removed by the chauffeur's busy device message number, not by
                // the loaded break object.
                getDBUtils().removeBusyNRMFromDevice(getChauffeur().getBusyDeviceMessageUno());
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            mView.showErrorMessage("An Error Occurred!");
            mView.changeBusySwitchStatus(!switchCompat.isChecked());
            return;
        }

        EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));

    }

    /**
     * Subscribes with QoS 0, so the broker delivers each message at most once with no
     * acknowledgement. A failure is only logged.
     */
    public void subscribeToTopic(String topic) {
        try {
            mqttAndroidClient.subscribe(topic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // The subscription succeeded
                    LogUtils.LOGE(TAG, "Subscribed to Topic -->" + topic);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken,
                                      Throwable exception) {
                    // The subscription could not be performed, maybe the user was not
                    // authorized to subscribe on the specified topic e.g. using wildcards
                    Log.d(TAG, "Failed to subscribe");
                }
            });
        } catch (MqttException e) {
            System.err.println("Exception whilst subscribing");
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the client's Android resources and then closes it. Errors are swallowed, but the
     * field is still cleared and the connected flag reset, so the next connectToBroker always
     * builds a fresh client.
     */
    public void disconnectBroker() {
        if (mqttAndroidClient != null) {

            try {

                mqttAndroidClient.unregisterResources();

                mqttAndroidClient.close();
                LogUtils.LOGE(TAG, "Broker Disconnected");
                // Calls the view without a null check, which is why onDestroy calls this before
                // the base class teardown.
                mView.showErrorMessage("Broker Disconnected");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            mqttAndroidClient = null;
            getChauffeurUtils().setBrokerConnected(false);
        }
    }

    /**
     * Rebuilds the last receipt from JSON stored under recent_receipt. When nothing is stored, the
     * null string makes Gson return null.
     */
    public OrderDetails getRecentReceipt() {
        String receipt = appComponent.getSharedPreferences().getString("recent_receipt", null);
        OrderDetails details = appComponent.getGson().fromJson(receipt,OrderDetails.class);
        return details;
    }

    public String getReceiptString(OrderDetails details) {
        return ReceiptUtils.getReceiptString(details);
    }

    /**
     * Returns -1 when no printer type has been saved.
     */
    public int getSavedPrinterType() {
        return SharedPrefUtils.getInteger(appComponent.getSharedPreferences(),"printer_type",-1);
    }

    /**
     * Type 0 reads the bluetooth_printer key, type 1 the usb_printer_product_id key and type 2 the
     * ethernet_printer_ip key. Any other type, or a missing value, gives an empty string.
     */
    public String getSavedPrinterID(int type) {
        if(type == 0)
        {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(),"bluetooth_printer","");
        }
        else if(type == 1)
        {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(),"usb_printer_product_id","");
        }
        else if(type == 2){
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(),"ethernet_printer_ip","");
        }
        return "";
    }

    /**
     * Type 0 reads the bluetooth_printer_mac key and type 1 the usb_printer_vendor_id key. Every
     * other type gives an empty string.
     */
    public String getSavedPrinterName(int type) {
        if(type == 0)
        {
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(),"bluetooth_printer_mac","");
        }
        else if(type == 1){
            return SharedPrefUtils.getString(appComponent.getSharedPreferences(),"usb_printer_vendor_id","");
        }else
            return "";
    }

    /**
     * Returns false when no chauffeur is loaded, so callers need no null check.
     */
    public boolean isPrintEnabledForChauufer() {
        if(getChauffeur() != null)
        {
            return getChauffeur().isPrinterEnabledForChauffeur();
        }
        else return false;
    }

    /**
     * Returns false when no chauffeur is loaded.
     */
    public boolean isNewBookingEnabled() {
        if (getChauffeur()!=null)
            return getChauffeur().isBookingCreationEnabledForChauffeur();
        else return false;
    }

    /**
     * Only onError acts, printing the stack trace. Because onSubscribe never calls request, a
     * Reactive Streams publisher would send no items to onNext.
     */
    Subscriber<List<PendingCommand>> mSubscriber = new Subscriber<List<PendingCommand>>() {
        @Override
        public void onSubscribe(Subscription s) {

        }

        @Override
        public void onNext(List<PendingCommand> pendingCommands) {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
    };


    /**
     * Settings count as saved on the server only when the profile settings object exists and its
     * DriverProfileSettingsUno is not 0.
     */
    public boolean isSettingsSavedInServerForChauffeur() {
        return ((getChauffeur().DriverProfileSettings != null) && (getChauffeur().DriverProfileSettings.DriverProfileSettingsUno != 0));
    }

    public void saveSettingsInPref() {
        GetMstDriverProfileSettings();
    }

    /**
     * Fetches the driver's profile settings when online, gives them to the view and stores them in
     * ChauffeurUtils. The customer setup chain later reads those stored settings for the customer,
     * zone, payment and order type numbers.
     */
    public void GetMstDriverProfileSettings() {

        if (!isDeviceOnline())
            return;

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("LanguageUno", getLanguageUno());
        jsonObj.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObj.addProperty("DriverUno", getChauffeur().DriverUno);

        mView.showProgressDialog();
        chauffeurApiService.GetMstDriverProfileSettings(getRequestBody(jsonObj)).enqueue(new Callback<Settings>() {
            @Override
            public void onResponse(@androidx.annotation.NonNull Call<Settings> call, @androidx.annotation.NonNull Response<Settings> response) {
                mView.hideProgressDialog();
                if (response.isSuccessful()) {
                    mView.setSavedSettings(response.body());
                    getChauffeurUtils().setDriverSettings(response.body());

                }
                else
                    onError();
            }

            @Override
            public void onFailure(@androidx.annotation.NonNull Call<Settings> call, @androidx.annotation.NonNull Throwable e) {
                mView.hideProgressDialog();
                mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));

            }
        });

    }

    /**
     * Starts the new-booking setup chain: customer, then requester, zone, payment type and package
     * type, and finally navigation to the new-booking screen. Stored driver settings are required.
     * The customer matching the settings' CustomerUno is saved as JSON before the null check, so a
     * missing match stores the text null and then ends the chain with onError.
     */
    public void getMstCustomerForCorporateUser() {
        if (!isDeviceOnline())
            return;

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("LanguageUno", getLanguageUno());
        jsonObj.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObj.addProperty("RegionUno", getLoggedInUser().PreferredRegionUno);
        jsonObj.addProperty("DepartmentUno", getLoggedInUser().PreferredDepartmentUno);
        jsonObj.addProperty("SectionUno", getLoggedInUser().PreferredSectionUno);
        jsonObj.addProperty("UnitUno", getLoggedInUser().PreferredUnitUno);
        jsonObj.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObj.addProperty("FillCustomerCondition", 0);
        jsonObj.addProperty("Condition", 1);

        mView.showProgressDialog();

        chauffeurApiService.GetMstCustomerForCorporateUser(getRequestBody(jsonObj)).enqueue(new Callback<List<Customer>>() {
            @Override
            public void onResponse(@androidx.annotation.NonNull Call<List<Customer>> call, @androidx.annotation.NonNull Response<List<Customer>> response) {
                mView.hideProgressDialog();
                if (response.isSuccessful() && getChauffeurUtils().getDriverSettings() != null) {
                    Customer selCustomer = getCustomer(getChauffeurUtils().getDriverSettings().CustomerUno, response.body());
                    saveSettingsToPrefrence(appComponent.getGson().toJson(selCustomer), "selectedCustomerObj");
                    if (selCustomer == null) {
                        onError();
                        return;
                    }
                    GetMstRequester(selCustomer);
                } else
                    onError();
            }

            @Override
            public void onFailure(@androidx.annotation.NonNull Call<List<Customer>> call, @androidx.annotation.NonNull Throwable e) {
                mView.hideProgressDialog();
                mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));

            }
        });
    }


    /**
     * The requester list in the response is not inspected. Any response, successful or not, moves
     * on to the zone lookup, and only a network failure stops the chain here.
     */
    public void GetMstRequester(Customer selCustomer) {
        if (!isDeviceOnline())
            return;

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("LanguageUno", getLanguageUno());
        jsonObj.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObj.addProperty("CustomerUno", getLoggedInUser().CustomerUno);
        jsonObj.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObj.addProperty("OperationTypeUno", getLoggedInUser().OperationTypeUno);
        jsonObj.addProperty("Condition", 3);

        mView.showProgressDialog();
        chauffeurApiService.GetMstRequester(getRequestBody(jsonObj)).enqueue(new Callback<List<Requester>>() {
            @Override
            public void onResponse(@androidx.annotation.NonNull Call<List<Requester>> call, @androidx.annotation.NonNull Response<List<Requester>> response) {

                mView.hideProgressDialog();

                if (selCustomer != null)
                    GetMstZoneFromTariff(selCustomer);

            }

            @Override
            public void onFailure(@androidx.annotation.NonNull Call<List<Requester>> call, @androidx.annotation.NonNull Throwable e) {
                mView.hideProgressDialog();
                mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
            }
        });
    }


    /**
     * PickUpTime is the current epoch time in whole seconds as a string; for example,
     * 1700000000123 ms becomes 1700000000. The payment lookup starts before the success check, so
     * a failed zone response still continues the chain and only skips saving the zone.
     */
    public void GetMstZoneFromTariff(Customer selCustomer) {
        if (!isDeviceOnline())
            return;

        String pickUpTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("LanguageUno", getLanguageUno());
        jsonObj.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObj.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObj.addProperty("CustomerUno", selCustomer.CustomerUno);
        jsonObj.addProperty("Condition", 0);
        jsonObj.addProperty("PickUpTime", pickUpTime);
        jsonObj.addProperty("OrderUno", 0);
        jsonObj.addProperty("LoadFromTariff", 1);

        mView.showProgressDialog();

        chauffeurApiService.GetMstZoneFromTariff(getRequestBody(jsonObj)).enqueue(new Callback<List<Zone>>() {
            @Override
            public void onResponse(@androidx.annotation.NonNull Call<List<Zone>> call, @androidx.annotation.NonNull Response<List<Zone>> response) {
                mView.hideProgressDialog();
                // Depends on the driver settings stored earlier; if they were never saved,
                // getDriverSettings would be null when the zone is matched.
                GetMstCustomerPaymentTypeForCabman(selCustomer);
                if (response.isSuccessful())
                    setZoneForSettings(getChauffeurUtils().getDriverSettings().ZoneUno, response.body());

                else
                    onError();
            }

            @Override
            public void onFailure(@androidx.annotation.NonNull Call<List<Zone>> call, @androidx.annotation.NonNull Throwable e) {
                mView.hideProgressDialog();
                mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
            }
        });
    }

    /**
     * Like the zone step, this starts the package-type lookup before checking success. A failed
     * payment response still reaches the last step, and only the payment selection is skipped.
     */
    public void GetMstCustomerPaymentTypeForCabman(Customer selCustomer) {

        if (!isDeviceOnline())
            return;

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("LanguageUno", getLanguageUno());
        jsonObj.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObj.addProperty("CustomerUno", selCustomer.CustomerUno);
        jsonObj.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObj.addProperty("Condition", 0);

        mView.showProgressDialog();

        chauffeurApiService.GetMstCustomerPaymentTypeForCabman(getRequestBody(jsonObj)).enqueue(new Callback<List<PaymentType>>() {
            @Override
            public void onResponse(@androidx.annotation.NonNull Call<List<PaymentType>> call, @androidx.annotation.NonNull Response<List<PaymentType>> response) {
                mView.hideProgressDialog();
                GetMstPackageTypeFromTariff(selCustomer);
                if (response.isSuccessful()) {
                    savePaymentForSettings(getChauffeurUtils().getDriverSettings().PaymentTypeUno, response.body());
                } else
                    onError();
            }

            @Override
            public void onFailure(@androidx.annotation.NonNull Call<List<PaymentType>> call, @androidx.annotation.NonNull Throwable e) {
                mView.hideProgressDialog();
                mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
            }
        });
    }

    /**
     * The final step of the chain. Only a successful response saves the matching order type and
     * opens the new-booking screen; any other response goes to onError.
     */
    public void GetMstPackageTypeFromTariff(Customer selCustomer) {
        if (!isDeviceOnline())
            return;

        String pickUpTime = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("LanguageUno", getLanguageUno());
        jsonObj.addProperty("UserUno", getLoggedInUser().UserUno);
        jsonObj.addProperty("CompanyUno", getLoggedInUser().CompanyUno);
        jsonObj.addProperty("CustomerUno", selCustomer.CustomerUno);
        jsonObj.addProperty("CityUno", selCustomer.CityUno);
        jsonObj.addProperty("VehicleGroupUno", getChauffeur().VehicleGroupUno);
        jsonObj.addProperty("Condition", 0);
        jsonObj.addProperty("PickUpTime", pickUpTime);
        jsonObj.addProperty("OrderUno", 0);
        jsonObj.addProperty("LoadFromTariff", 1);

        mView.showProgressDialog();

        chauffeurApiService.GetMstPackageTypeFromTariff(getRequestBody(jsonObj)).enqueue(new Callback<List<OrderType>>() {
            @Override
            public void onResponse(@androidx.annotation.NonNull Call<List<OrderType>> call, @androidx.annotation.NonNull Response<List<OrderType>> response) {
                mView.hideProgressDialog();

                if (response.isSuccessful()) {
                    setOrderTypeForSettings(getChauffeurUtils().getDriverSettings().OrderTypeUno, response.body());
                    mView.navigateToNewBooking();
                } else
                    onError();

            }

            @Override
            public void onFailure(@androidx.annotation.NonNull Call<List<OrderType>> call, @androidx.annotation.NonNull Throwable e) {
                mView.hideProgressDialog();
                mView.showErrorMessage(appComponent.getContext().getString(R.string.error_occurred_msg));
            }
        });
    }

    /**
     * Linear search by CustomerUno that returns the first match. A null list or no match gives
     * null.
     */
    private Customer getCustomer(int customerUno, List<Customer> body) {
        if (body != null) {
            for (Customer sCust : body) {
                if (customerUno == sCust.CustomerUno)
                    return sCust;
            }
        }
        return null;
    }

    /**
     * Writes the JSON under the given preference key. Any exception is swallowed, so callers
     * cannot tell whether the write happened.
     */
    public void saveSettingsToPrefrence(String settingsJson, String preferenceName) {
        try {
            SharedPrefUtils.putString(appComponent.getSharedPreferences(), preferenceName, settingsJson);
        } catch (Exception e) {

        }
    }

    private void setOrderTypeForSettings(int orderTypeUno, List<OrderType> body) {
        if (body != null) {
            // Every match writes to the same key, so when several entries share the number, the
            // last one in the list is what stays saved. With no match, the earlier saved value is
            // left as it was.
            for (OrderType sOrder : body) {
                if (orderTypeUno == sOrder.OrderTypeUno)
                    saveSettingsToPrefrence(new Gson().toJson(sOrder), "selectedOrderTypeObj");
            }
        }
    }

    private void savePaymentForSettings(int paymentTypeUno, List<PaymentType> body) {
        if (body != null) {
            // As with the order type, each matching payment type overwrites
            // selectedPaymentTypeObj, so the last match wins. With no match, the previous value
            // stays.
            for (PaymentType sPayment : body) {
                if (paymentTypeUno == sPayment.PaymentTypeUno)
                    saveSettingsToPrefrence(new Gson().toJson(sPayment), "selectedPaymentTypeObj");
            }
        }
    }

    private void setZoneForSettings(int zoneUno, List<Zone> body) {
        if (body != null) {
            // Each matching zone overwrites selectedZoneObj, so the last match in the list is the
            // one kept. With no match, the previous value stays.
            for (Zone sZone : body) {
                if (zoneUno == sZone.ZoneUno)
                    saveSettingsToPrefrence(new Gson().toJson(sZone), "selectedZoneObj");
            }
        }
    }
}
