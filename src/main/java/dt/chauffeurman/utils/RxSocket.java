/*
 * Keeps a TCP connection to a configured host and port and offers the incoming data as a Flowable
 * of Strings. Subscribing to observeStringStream starts a loop on the subscribing thread: it
 * connects while isConnected is false and otherwise reads one chunk of up to 1024 bytes and emits
 * it. End of stream, read errors or a timeout while offline close the socket, so the next pass
 * connects again. writeSocket writes on the same shared socket from another thread, and dispose
 * completes the stored emitter and closes the socket.
 */
package dt.chauffeurman.utils;

import android.content.Context;
import android.util.Log;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.commons.utils.LogUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

public class RxSocket {
    private static final String TAG = RxSocket.class.getSimpleName();
    /**
     * Replaced on every call to observeStringStream.
     */
    private Flowable<String> mObserveInputStream;
    /**
     * The emitter of the latest subscription, which dispose completes.
     */
    FlowableEmitter<String> mSubscriber;
    /**
     * Null until the first connect and after a successful close.
     */
    Socket _skt;
    private boolean isConnected;
    /**
     * Shared read buffer of 1024 bytes, replaced after every read.
     */
    byte[] buf = new byte[1024];
    boolean isReadingSocket = false;
    boolean isWritingSocket = false;

    private String iPAddress = "";
    private int portNo = 0;

    AppComponent appComponent;
    /**
     * True until the first successful connect. Only failures before that close the socket and post
     * TaximeterStatus false; later failures just retry.
     */
    private boolean isFirst = true;

    public RxSocket(Context context, String iPAddress, int portNo) {
        this.iPAddress = iPAddress;
        this.portNo = portNo;

        appComponent = App.from(context).getComponent();
    }

    /**
     * Builds a new Flowable on each call. DROP discards chunks that arrive while downstream has no
     * outstanding request.
     */
    public Flowable<String> observeStringStream() {
        mObserveInputStream = Flowable.create(new
                                                      FlowableOnSubscribe<String>() {
                                                          @Override
                                                          public void subscribe(FlowableEmitter<String> e) {
                                                              mSubscriber = e;
                                                              while (!e.isCancelled()) {
                                                                  try {
                                                                      // Each pass either connects or reads, so a freshly
                                                                      // connected socket is first read on the next pass.
                                                                      if (!isConnected()) {
                                                                          connectToTaximeterServer();
                                                                      } else {
                                                                          readFromSocket(e);
                                                                      }
                                                                      LogUtils.LOGE(TAG, "Running");
                                                                  } catch (Exception ex) {
                                                                      ex.printStackTrace();
                                                                  }
                                                              }
                                                          }
                                                      }, BackpressureStrategy.DROP);
        return mObserveInputStream;
    }

    private void connectToTaximeterServer() {
        try {
            LogUtils.LOGD(TAG, "Connecting Socket........");
            // The Socket constructor blocks until it connects or throws.
            _skt = new Socket(iPAddress, portNo);
            _skt.setTcpNoDelay(true);
            // A 2000 ms read timeout makes read return with SocketTimeoutException after 2 s
            // without data, so the loop can check for cancellation.
            _skt.setSoTimeout(2000);
            isConnected = true;
            LogUtils.LOGE(TAG, "Connected to TaximeterEngine Server over Socket..." + iPAddress + ":" + portNo);
            isFirst = false;
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            // For example, if the very first attempt fails, the socket is closed and
            // TaximeterStatus false is posted; once one connect has succeeded, a failure posts
            // nothing.
            if (isFirst) {
                closeSocket();
                EventBus.getDefault().post(new MessageEvent(MessageType.TaximeterStatus, false));
            }
        }
    }

    private void readFromSocket(FlowableEmitter<String> e) {
        try {
            isReadingSocket = true;
            LogUtils.LOGD(TAG, "Reading Socket........");
            // Blocks for up to 2 s and reads at most 1024 bytes.
            int size = _skt.getInputStream().read(buf, 0, buf.length);
            // A positive size is emitted as that many bytes decoded with the default charset; a
            // size of 0 emits nothing.
            if (size > 0) {
                LogUtils.LOGE(TAG, "Data Received over socket ==>" + new String(buf, 0, size));
                e.onNext(new String(buf, 0, size));
            } else if (size == -1) {
                Log.d(TAG, "Server Side socket closed!");
                closeSocket();
            }
        } catch (SocketTimeoutException se) {
            // A timeout only means no data arrived within 2 s.
            LogUtils.LOGE(TAG, "Socket TImeout");
            //if Online do not close socket on Timeout exception.
            if (!appComponent.isOnline()) closeSocket();
        } catch (Exception ex) {

            // Any other read error closes the socket, so the next loop pass connects again.
            LogUtils.LOGE(TAG, "Reopening Socket on Read Exception");
            closeSocket();
        }
        // Gives each read a fresh buffer, and clears the reading flag for the next pass.
        buf = null;
        buf = new byte[1024];
        isReadingSocket = false;
    }

    /**
     * Flushes before closing. If flush or close throws, _skt stays set and isConnected keeps its
     * value. The log tells a dropped connection apart from a connect that never succeeded.
     */
    private void closeSocket() {
        try {
            if (_skt != null) {
                _skt.getOutputStream().flush();
                _skt.close();
                _skt = null;
            }
            if (isConnected) {
                isConnected = false;
                LogUtils.LOGE(TAG, "Socket Closed!");
            } else {
                LogUtils.LOGD(TAG, "Socket Connection Failed!");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true after write and flush succeed. An IOException closes the socket, so the read
     * loop connects again, and the method returns false.
     */
    public boolean writeSocket(String mess) {

        try {
            isWritingSocket = true;
            LogUtils.LOGE(TAG, "Sending Data over socket--- >" + mess);
            _skt.getOutputStream().write(mess.getBytes());
            _skt.getOutputStream().flush();
            return true;

        } catch (IOException e) {
            LogUtils.LOGE(TAG, "ReOpening Socket on Write Exception");
            isWritingSocket = false;
            closeSocket();
            isWritingSocket = false;
            return false;
        }
    }

    /**
     * Completes the last emitter, then closes the socket and drops the stored Flowable.
     */
    void dispose() {
        if (mSubscriber != null) {
            mSubscriber.onComplete();
        }
        closeSocket();
        mObserveInputStream = null;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
