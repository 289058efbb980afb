/*
 * Links RxSocket's data stream to the app's tracker data. Each chunk received is parsed with Gson
 * as C4MaxData, and its km and speed are copied into a new TrackerData's Odometer and Speed. The
 * result is stored in ChauffeurUtils unless the odometer is zero. Reading runs on the io scheduler
 * with results handled on the main thread, while writeData sends on its own thread. disconnect
 * stops the socket loop and then the subscription.
 */
package dt.chauffeurman.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.TrackerData;
import dt.commons.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxSocketService {
    private static final String TAG = RxSocketService.class.getSimpleName();

    // Socket Connection
    private RxSocket rxSocket;

    private AppComponent appComponent;
    /**
     * The current read subscription, which disconnect disposes and removes from the app composite.
     */
    Disposable socketDisposable;
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    Context context;

    /**
     * Builds the RxSocket for the given host and port, but connecting is deferred until
     * connectAndReadSocket subscribes.
     */
    public RxSocketService(Context context, String iPAddress, int portNo) {
        this.context = context;
        rxSocket = new RxSocket(context, iPAddress, portNo);
        appComponent = App.from(context).getComponent();
    }

    public void connectAndReadSocket() {
        LogUtils.LOGD(TAG, "connectAndReadSocket");
        // Subscribing starts RxSocket's connect-and-read loop on an io thread, and that thread
        // stays in the loop until disposal.
        socketDisposable = rxSocket.observeStringStream().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String readString) throws Exception {
                        // Each chunk is parsed as one C4MaxData JSON object. A chunk that does
                        // not parse is logged and skipped.
                        C4MaxData c4MaxData;
                        try {
                            c4MaxData = new Gson().fromJson(readString, C4MaxData.class);
                        } catch (JsonParseException e) {
                            LogUtils.LOGE(TAG, "Malformed tracker data: " + e.getMessage());
                            return;
                        }
                        if (c4MaxData == null) return;
                        TrackerData trackerData = new TrackerData();
                        // Copies km into Odometer and speed into Speed, narrowed to float.
                        trackerData.Odometer =  (float)c4MaxData.km;
                        trackerData.Speed = (float)c4MaxData.speed;
                        // A reading whose odometer is zero is dropped even when its speed is not
                        // zero.
                        if (trackerData.Odometer == 0.0) return;

                        appComponent.getChauffeurUtils().setTrackerData(trackerData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; RxSocket itself connects again after socket
                        // failures.
                        LogUtils.LOGE(TAG, "Socket stream failed: " + throwable);
                        throwable.printStackTrace();
                    }
                });
        // Registered in the app-wide composite so that app-level disposal also stops reading.
        appComponent.getChauffeurUtils().getCompositeDisposable().add(socketDisposable);
    }

    public void writeData(final String message) {
        // Runs each write on its own thread so the blocking write stays off the caller's thread; a
        // failed write is only logged.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!rxSocket.writeSocket(message)) {
                    LogUtils.LOGE(TAG, "Failed writing socket data");
                }
            }
        });
        thread.start();
    }

    public void disconnect() {
        LogUtils.LOGD(TAG, "Disconnect");
        // Completes the emitter and closes the socket first, then disposes the subscription.
        rxSocket.dispose();
        if (socketDisposable != null) {
            socketDisposable.dispose();
            appComponent.getChauffeurUtils().getCompositeDisposable().remove(socketDisposable);
        }
    }

    /**
     * Reflects RxSocket's isConnected flag, which is set on connect and cleared on close.
     */
    public boolean isConnected() {
        return rxSocket.isConnected();
    }
}
