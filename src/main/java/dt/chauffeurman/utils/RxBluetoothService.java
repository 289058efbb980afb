/*
 * Manages one Bluetooth device connection for the app and turns its incoming data into
 * TrackerData. initialize chooses the device, and connect runs RxBluetooth's connect observable on
 * the io scheduler. On success, onBluetoothSocket hands the socket streams to RxBluetooth, sends
 * the device pre-auth key, posts EventBus messages and starts reading. Each chunk read is parsed
 * with the app's Gson as TrackerData, marked as coming from Bluetooth and stored in
 * ChauffeurUtils. Connect, read and write failures all go to btConnectionFailed, which disconnects
 * unless the state is already stopping or disabled.
 */
package dt.chauffeurman.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.TrackerData;
import dt.commons.enums.TrackerDataSource;
import dt.commons.utils.LogUtils;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class RxBluetoothService {

    private final static String TAG = RxBluetoothService.class.getSimpleName();

    /**
     * Supplies ChauffeurUtils, Gson and the app-wide CompositeDisposable that the two
     * subscriptions are registered in.
     */
    private AppComponent appComponent;

    // Bluetooth Connection
    private RxBluetooth rxBluetooth;

    /**
     * Other Bluetooth Vars
     */
    private BluetoothDevice bluetoothDevice;

    private Context context;
    /**
     * The current connect subscription, kept so the next connect can dispose it and remove it from
     * the composite.
     */
    Disposable bTSocketDisposable;
    /**
     * The current read subscription, kept so the next read can dispose it and remove it from the
     * composite.
     */
    Disposable btSocketReadDisposible;

    /**
     * "Bluetooth Serial Port Profile(SPP)" UUID
     */
    public static final UUID MY_UUID_INSECURE =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public RxBluetoothService(Context context) {
        this.context = context;
        appComponent = App.from(context).getComponent();
        rxBluetooth = new RxBluetooth(context);
    }

    /**
     * connect does nothing until this has stored a non-null device. fetchUuidsWithSdp starts an
     * asynchronous SDP query whose results Android delivers by broadcast.
     */
    public void initialize(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        this.bluetoothDevice.fetchUuidsWithSdp();
    }

    // Connect to the initialized Bluetooth device
    public void connect() {
        //Dont Start Connection while already started or connected
        if (rxBluetooth == null) return;

        // The short-circuit checks availability first, so the adapter's isEnabled is not called
        // when there is no adapter.
        if (!rxBluetooth.isBluetoothAvailable() || !isBluetoothEnabled()) {
            LogUtils.LOGE(TAG,"Bluetooth Not Enabled!");
            return;
        }
        if (bluetoothDevice == null) return;

        if (getBluetoothState() == RxBluetooth.BT_STATE_CONNECTING ||
                getBluetoothState() == RxBluetooth.BT_STATE_CONNECTED)
            return;

        // Disposes the previous attempt and removes it from the composite so the composite does
        // not keep it.
        if (bTSocketDisposable != null) {
            bTSocketDisposable.dispose();
            appComponent.getChauffeurUtils().getCompositeDisposable().remove(bTSocketDisposable);
        }
        // The blocking connect runs on an io thread, and results are handled on the main thread.
        bTSocketDisposable = rxBluetooth.getObservableBTSocket(bluetoothDevice).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableObserver<BluetoothSocket>() {
                    @Override
                    public void onNext(@NonNull BluetoothSocket socket) {
                        onBluetoothSocket(socket);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // At this point RxBluetooth is still CONNECTING, so btConnectionFailed
                        // goes on to call disconnect.
                        btConnectionFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.LOGD(TAG, "getObservableBTSocket onComplete");
                    }
                });
        appComponent.getChauffeurUtils().getCompositeDisposable().add(bTSocketDisposable);
    }

    private void onBluetoothSocket(BluetoothSocket bluetoothSocket) {
        if (rxBluetooth == null) return;
        if (bluetoothDevice == null) return;

        if (bluetoothSocket != null) {
            LogUtils.LOGE(TAG,"Bluetooth Device Connected-->" + bluetoothDevice.getName() + "(" + bluetoothDevice.getAddress() + ")");
            try {
                // Streams must be set before writeData, because send returns false while the
                // output stream is null. getInputStream can throw an IOException, which goes to
                // the failure path.
                rxBluetooth.setInputStream(bluetoothSocket.getInputStream());
                rxBluetooth.setOutputStream(bluetoothSocket.getOutputStream());
                // RxBluetooth already set CONNECTED before emitting the socket, so writeData's
                // state check passes and the key is sent on a background thread.
                writeData(appComponent.getChauffeurUtils().getChauffeur().getDevicePreAuthKey());

                /**
                 * Update BTUpdateDateTime with current DateTime
                 */
                appComponent.getChauffeurUtils().BTUpdateDateTime = TimeUtils.ToEpochTime(new DateTime());
                /**
                 * Post BT connected message
                 */
                EventBus.getDefault().post(new MessageEvent(MessageType.Bluetooth));
                /**
                 * Post Snackbar message
                 */
                EventBus.getDefault().post(new MessageEvent(MessageType.ShowSnack, "Connected " + bluetoothDevice.getName()));

                // Reading starts only after the streams are set; otherwise the read loop would
                // report "Invalid InputStream".
                startReadingSocket();
            } catch (IOException e) {
                e.printStackTrace();
                btConnectionFailed();
            }
        } else {
            btConnectionFailed();
        }
    }

    /**
     * Does nothing unless RxBluetooth is CONNECTED, so it cannot start a read loop that would
     * complete at once.
     */
    private void startReadingSocket() {
        if (rxBluetooth == null) return;
        if (bluetoothDevice == null) return;

        if (rxBluetooth.getBluetoothState() != RxBluetooth.BT_STATE_CONNECTED) return;

        if (btSocketReadDisposible != null) {
            btSocketReadDisposible.dispose();
            LogUtils.LOGD(TAG, "Removed btSocketReadDisposible");
            appComponent.getChauffeurUtils().getCompositeDisposable().remove(btSocketReadDisposible);
        }
        LogUtils.LOGD(TAG, "Started Reading Socket");
        // With requestOn set to false, downstream requests are not scheduled onto the io worker.
        // That worker is busy inside the blocking read loop, so a request scheduled there would
        // not run.
        btSocketReadDisposible = rxBluetooth.observeStringStream().subscribeOn(Schedulers.io(), false).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String readString) throws Exception {
                        // Empty chunks are skipped before parsing.
                        if (Validate.isEmpty(readString)) return;

                        TrackerData trackerData = null;
                        try {
                            // Expects each chunk to hold one whole JSON object; a syntax error is
                            // logged and the chunk dropped.
                            trackerData = appComponent.getGson().fromJson(readString, TrackerData.class);
                            if (trackerData == null) return;
                            // Every parsed record is marked as Bluetooth-sourced, and its
                            // SeatSensorStatus is set to 1.
                            trackerData.TrackerDataSource = TrackerDataSource.Bluetooth.getValue();
                            trackerData.SeatSensorStatus = 1;
                        } catch (JsonSyntaxException ex) {
                            ex.printStackTrace();
                        }
                        if (trackerData == null) return;

                        // Stores the latest record, then posts a TrackerData message so that
                        // subscribers can read it.
                        appComponent.getChauffeurUtils().setTrackerData(trackerData);
                        //Post Tracker Data Message
                        EventBus.getDefault().post(new MessageEvent(MessageType.TrackerData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any read error is treated as a lost connection; stream completion has no
                        // handler here.
                        btConnectionFailed();
                    }
                });
        appComponent.getChauffeurUtils().getCompositeDisposable().add(btSocketReadDisposible);
    }

    /**
     * Write to the connected OutStream.
     *
     * @param message The String to write.
     */
    public void writeData(final String message) {

        // Writes are dropped silently unless there is a device and the state is CONNECTED.
        if (rxBluetooth == null) return;

        if (bluetoothDevice == null) return;

        if (getBluetoothState() != RxBluetooth.BT_STATE_CONNECTED) {
            return;
        }
        // Each write gets its own thread so the blocking write stays off the caller's thread. A
        // failure calls btConnectionFailed from that thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!rxBluetooth.send(message.getBytes())) {
                    btConnectionFailed();
                }
            }
        });
        thread.start();
    }

    /**
     * Indicate that the connection attempt failed and notify the UI Activity.
     */
    private void btConnectionFailed() {
        // Because disconnect ends at DISABLED, later failure reports from the read and write paths
        // return here rather than disconnecting again.
        if (getBluetoothState() == RxBluetooth.BT_STATE_STOPPING
                || getBluetoothState() == RxBluetooth.BT_STATE_DISABLED) {
            return;
        }

        // The log tells a lost live connection apart from a failed attempt, using the state at the
        // time of failure.
        if (getBluetoothState() == RxBluetooth.BT_STATE_CONNECTED)
            LogUtils.LOGE(TAG, "BT Connection Lost");
        else
            LogUtils.LOGE(TAG, "Failed BT Connection");

        disconnect();
    }

    /**
     * STOPPING is set before the socket is closed, so the read loop, whose blocking read throws
     * when the socket closes, sees a non-connected state and completes. The state then goes to
     * DISABLED, and the same MessageType.Bluetooth as on connect is posted.
     */
    public void disconnect() {
        rxBluetooth.setBluetoothState(RxBluetooth.BT_STATE_STOPPING);
        if (rxBluetooth != null)
            rxBluetooth.closeBluetoothSocket();
        rxBluetooth.setBluetoothState(RxBluetooth.BT_STATE_DISABLED);
        /**
         * Post BT disconnected message
         */
        EventBus.getDefault().post(new MessageEvent(MessageType.Bluetooth));
    }

    /**
     * Opens the system prompt to enable Bluetooth only when it is off. Android delivers the result
     * to the activity's onActivityResult with requestCode.
     */
    public void enableBluetooth(Activity activity, int requestCode) {
        if (!isBluetoothEnabled()) {
            //Enable
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBTIntent, requestCode);
        }
    }

    /**
     * Reports false when there is no RxBluetooth instance.
     */
    public boolean isBluetoothEnabled() {
        return (rxBluetooth != null) ? rxBluetooth.isBluetoothEnabled() : false;
    }

    /**
     * Reports DISABLED whenever no device is set, whatever state RxBluetooth holds.
     */
    public int getBluetoothState() {
        if (rxBluetooth != null && bluetoothDevice != null)
            return rxBluetooth.getBluetoothState();
        else
            return RxBluetooth.BT_STATE_DISABLED;
    }

    /**
     * True once initialize has stored a non-null device.
     */
    public boolean isInitialized()
    {
        return bluetoothDevice!=null && bluetoothDevice!=null?true:false;
    }

    public BluetoothDevice getBluetoothDevice(String macAddress)
    {
        // getRemoteDevice accepts only uppercase hex addresses and throws IllegalArgumentException
        // otherwise, so the address is uppercased first.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress.toUpperCase());
    }
}
