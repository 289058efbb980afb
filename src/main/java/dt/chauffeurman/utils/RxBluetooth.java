/*
 * Wraps one RFCOMM Bluetooth connection in RxJava streams. getObservableBTSocket closes any
 * earlier socket, connects a new one to the given device, stores it in the shared bluetoothSocket
 * field and moves bluetoothState to BT_STATE_CONNECTED. The caller must then hand the socket's
 * streams in through setInputStream and setOutputStream before observeStringStream or send can use
 * them. observeStringStream reads the input stream in a loop and emits each chunk as a String, and
 * it ends once the state leaves BT_STATE_CONNECTED. The bluetoothState int is the signal shared by
 * the connect path, the read loop and the owning service, which steps it through the BT_STATE
 * constants.
 */
package dt.chauffeurman.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;

import dt.commons.utils.LogUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Contains implementation of methods for connecting/disconnecting Bluetooth Socket.
 */

public class RxBluetooth {

    private static final String TAG = RxBluetooth.class.getSimpleName();

    /**
     * Null until a connected socket's stream is supplied, and while null send returns false.
     */
    private OutputStream outputStream;
    /**
     * Null until a connected socket's stream is supplied, and while null the read loop reports
     * "Invalid InputStream" instead of reading.
     */
    private InputStream inputStream;
    /**
     * Null on a device without Bluetooth, which isBluetoothAvailable guards against.
     */
    private BluetoothAdapter mBluetoothAdapter;
    private Context context;

    /**
     * Built on the first call to observeStringStream and returned on every later call, so all
     * callers share one read loop.
     */
    private Flowable<String> mObserveInputStream;

    // Bluetooth Socket
    private BluetoothSocket bluetoothSocket;

    /**
     * BT States
     */
    public static final int BT_STATE_DISABLED=0;
    /**
     * The owning service moves the state from DISABLED (0) to CONNECTING (1) during a connect
     * attempt, then to CONNECTED (2) once the socket connects, then to STOPPING (3) while tearing
     * down, and back to DISABLED.
     */
    public static final int BT_STATE_CONNECTING=1;
    public static final int BT_STATE_CONNECTED=2;
    public static final int BT_STATE_STOPPING=3;

    /**
     * Starts at 0, which is BT_STATE_DISABLED. It is written by the connect path and the service
     * and read by the read loop on another thread.
     */
    private int bluetoothState = 0;

    /**
     * Looks up the default adapter once, and every later availability and enabled check uses this
     * reference.
     */
    public RxBluetooth(Context context) {
        this.context = context;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     *
     * @return true if bluetooth is available
     */
    public boolean isBluetoothAvailable()
    {
        // Availability needs both a non-null adapter and a non-empty address, and
        // TextUtils.isEmpty also treats a null address as empty.
        return mBluetoothAdapter != null && !TextUtils.isEmpty(mBluetoothAdapter.getAddress());
    }

    /**
     *
     * @return true if bluetooth is enabled
     */
    public boolean isBluetoothEnabled()
    {
        // Expects a non-null adapter; RxBluetoothService.connect calls isBluetoothAvailable first,
        // so the short-circuit skips this call when there is no adapter.
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * The state reset runs at once when this method is called, not at subscription, while defer
     * makes each subscription run its own connect attempt. A successful attempt emits one socket
     * and no onComplete; a failed one emits an error.
     */
    public Observable<BluetoothSocket> getObservableBTSocket(final BluetoothDevice bluetoothDevice) {

        /**
         * Set bluetooth state as "BT_STATE_DISABLED" so that while
         * reading the InputStream it doesnt emit error when inputStream is null
         */
        setBluetoothState(RxBluetooth.BT_STATE_DISABLED);

        return Observable.defer(new Callable<ObservableSource<? extends BluetoothSocket>>() {
            @Override
            public ObservableSource<? extends BluetoothSocket> call() throws Exception {
                return
                        Observable.create(new ObservableOnSubscribe<BluetoothSocket>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<BluetoothSocket> e) throws Exception {
                                // The new socket is held locally so that the shared field only
                                // ever receives a socket whose connect() succeeded.
                                BluetoothSocket tmpBluetoothSocket = null;
                                try {
                                    // Closes any previous socket first, so the object holds at
                                    // most one socket.
                                    closeBluetoothSocket();
                                    // Discovery is cancelled before connecting because an ongoing
                                    // device scan slows down an RFCOMM connect on Android.
                                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();

                                    LogUtils.LOGE(TAG,"Trying BT Connection to device..." + bluetoothDevice.getName() + "(" + bluetoothDevice.getAddress() + ")");

                                    setBluetoothState(BT_STATE_CONNECTING);

                                    // Uses the UUID that RxBluetoothService publishes, so both
                                    // classes target the same service record.
                                    tmpBluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(RxBluetoothService.MY_UUID_INSECURE);
                                } catch (IOException ioException) {
                                    ioException.printStackTrace();
                                    // Each emission checks isDisposed so no error is delivered
                                    // after the subscriber has gone.
                                    if(!e.isDisposed())
                                        e.onError(ioException);
                                    return;
                                }
                                boolean isConnectionError = false;
                                try {
                                    // connect() blocks until the link is up or fails, which is why
                                    // the caller subscribes on an io scheduler.
                                    tmpBluetoothSocket.connect();
                                    isConnectionError = false;
                                    bluetoothSocket = tmpBluetoothSocket;
                                } catch (IOException ioException) {
                                    ioException.printStackTrace();
                                    isConnectionError = true;
                                    try {
                                        // Closes the failed socket so it does not hold the RFCOMM
                                        // channel, and any error from close is only logged.
                                        tmpBluetoothSocket.close();
                                    } catch (Exception innerEx) {
                                        innerEx.printStackTrace();
                                    }
                                }
                                // The state stays at CONNECTING here, so the service's error
                                // handler, which ignores only STOPPING and DISABLED, goes on to
                                // disconnect.
                                if (isConnectionError) {
                                    if(!e.isDisposed())
                                        e.onError(new Exception("Could not Connect To Bluetooth Socket"));
                                    return;
                                }
                                // Only a subscriber that is still live moves the state to
                                // CONNECTED and receives the socket.
                                if(!e.isDisposed()) {
                                    setBluetoothState(BT_STATE_CONNECTED);
                                    e.onNext(bluetoothSocket);
                                }
                            }
                        });
            }
        });
    }

    /**
     * share() lets concurrent subscribers use one upstream loop, which starts with the first
     * subscriber. BUFFER keeps every chunk that has not yet been consumed. Chunks follow read()
     * boundaries, so one sender message may arrive split across chunks or merged with another.
     */
    public Flowable<String> observeStringStream() {
        if (mObserveInputStream == null) {
            mObserveInputStream = Flowable.create(new
                                                          FlowableOnSubscribe<String>() {
                                                              @Override
                                                              public void subscribe(FlowableEmitter<String> e) {
                                                                  // The loop runs on the subscribing thread until
                                                                  // downstream cancels, and each pass does at most one
                                                                  // blocking read.
                                                                  while (!e.isCancelled()) {
                                                                      try {
                                                                          // Once the service has left BT_STATE_CONNECTED, for
                                                                          // example by setting STOPPING, the stream completes.
                                                                          if (getBluetoothState() != BT_STATE_CONNECTED) {
                                                                              if (!e.isCancelled())
                                                                                  e.onComplete();
                                                                          }
                                                                          // A null socket means no connection has been made or
                                                                          // it was closed, and it is reported as an error.
                                                                          if (bluetoothSocket == null)
                                                                          {
                                                                              if (!e.isCancelled()) {
                                                                                  e.onError(new Exception("BluetoothSocket null"));
                                                                              }
                                                                              continue;
                                                                          }
                                                                          // Reads only when the socket reports connected and
                                                                          // an input stream has been supplied through
                                                                          // setInputStream.
                                                                          if (bluetoothSocket.isConnected() && getInputStream() != null) {
                                                                              // A fresh 1024-byte buffer each pass, so one
                                                                              // emission holds at most 1024 bytes.
                                                                              byte[] buffer = new byte[1024];  // buffer store for the stream
                                                                              int bytes; // bytes returned from read()
                                                                              // Read from the InputStream
                                                                              bytes = getInputStream().read(buffer);
                                                                              // read() returns -1 at end of stream; turning that
                                                                              // into an IOException sends it through the catch
                                                                              // below, which chooses between completing and
                                                                              // failing.
                                                                              if (bytes < 0) {
                                                                                  throw new IOException("InputStream reached end of stream");
                                                                              }
                                                                              // Decodes only the bytes read, with the platform
                                                                              // default charset; a 12-byte read gives a String
                                                                              // built from exactly those 12 bytes.
                                                                              e.onNext(new String(buffer, 0, bytes));
                                                                          }
                                                                          else
                                                                          {
                                                                              if (!e.isCancelled()) {
                                                                                  e.onError(new Exception("Invalid InputStream"));
                                                                              }
                                                                          }
                                                                      } catch (IOException ex) {
                                                                          // Closing the socket during disconnect makes the
                                                                          // blocking read throw. Because the state is no
                                                                          // longer CONNECTED by then, the stream completes and
                                                                          // the loop exits instead of reporting an error.
                                                                          if (getBluetoothState() != BT_STATE_CONNECTED) {
                                                                              if (!e.isCancelled()) {
                                                                                  e.onComplete();
                                                                                  break;
                                                                              }
                                                                          }
                                                                          ex.printStackTrace();
                                                                          if (!e.isCancelled())
                                                                              e.onError(ex);
                                                                      } catch (Exception ex) {
                                                                          // Other exceptions end the loop only when the state
                                                                          // is not CONNECTED; otherwise they are logged and
                                                                          // the loop goes round again.
                                                                          if (getBluetoothState() != BT_STATE_CONNECTED) {
                                                                              if (!e.isCancelled()) {
                                                                                  e.onComplete();
                                                                                  break;
                                                                              }
                                                                          }
                                                                          ex.printStackTrace();
                                                                      }
                                                                  }
                                                              }
                                                          }, BackpressureStrategy.BUFFER).share();
        }
        return mObserveInputStream;
    }

    /**
     * Writes the given bytes to the Bluetooth output stream.
     *
     * @param msg bytes to send
     * @return true if the bytes were written
     */
    public boolean send(byte[] msg) {
        // Returns false while no output stream is set, which RxBluetoothService treats as a failed
        // write.
        if (getOutputStream() == null) return  false;

        try {
            // Writes and flushes at once, and any IOException turns into a false result.
            getOutputStream().write(msg);
            getOutputStream().flush();
            LogUtils.LOGE(TAG,"Send--->"+msg.length+" bytes");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    /**
     * RxBluetoothService sets this from the connected socket before it sends or reads anything.
     */
    public void setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Package-private so RxBluetoothService can close the socket during disconnect.
     */
    void closeBluetoothSocket()
    {
        if(bluetoothSocket!=null)
        {
            LogUtils.LOGE(TAG,"Closing Bluetooth Socket...");
            try {
                bluetoothSocket.close();
                LogUtils.LOGE(TAG,"Bluetooth Socket Closed");
                // The field is cleared only after close() succeeds; if close throws, the old
                // socket stays referenced.
                bluetoothSocket=null;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public int getBluetoothState() {
        return bluetoothState;
    }

    /**
     * No range check is made, so callers must pass one of the BT_STATE constants.
     */
    public void setBluetoothState(int bluetoothState) {
        this.bluetoothState = bluetoothState;
    }
}
