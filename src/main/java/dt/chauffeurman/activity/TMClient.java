/*
 * Keeps one TCP connection to the taximeter server and turns each received JSON message into
 * tracker data for the app. After initialize supplies the address, port and app component, the
 * thread's run loop connects while disconnected and reads while connected, sleeping one second
 * after every pass. Read and write failures go through reconnectSocketIfRequired, which closes the
 * socket so isConnected goes false and then resets shouldExitThread so the loop reconnects. close
 * stops the loop and invalidate drops the shared instance.
 */
package dt.chauffeurman.activity;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.TrackerData;
import dt.chauffeurman.utils.C4MaxData;
import dt.chauffeurman.utils.TaximeterEngine;
import dt.commons.utils.GConvert;
import dt.commons.utils.LogUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

/**
 * TaxiMeter Client to communicate data with a third party TaxiMeter
 */
public class TMClient extends Thread {
    private static final String TAG = TMClient.class.getSimpleName();
    public String iPAddress ="";
    public int portNo =0;
    /**
     * Stays true until the first successful connect; while true, a failed connect closes the
     * socket and posts a disconnected status, which also sets shouldExitThread and so ends the
     * read loop.
     */
    public boolean isFirst=true;
    /**
     * Created eagerly; after invalidate sets it to null, getInstance creates a new TMClient that
     * has not been initialized or started.
     */
    public static TMClient _instance = new TMClient();
    Socket _skt;
    boolean isConnected=false;
    /**
     * One read takes at most 1024 bytes, and that chunk is parsed as a whole message.
     */
    byte buf[] = new byte[1024];
    /**
     * Checked once per loop pass; closeSocket sets it, so any close ends the loop unless
     * reconnectSocketIfRequired resets it straight after.
     */
    boolean shouldExitThread = false;
    private boolean isReadingSocket=false;
    private boolean isWritingSocket=false;
    private boolean taximeterInitialized=false;
    AppComponent appComponent;

    public static TMClient getInstance() {

        if (_instance == null)
            _instance = new TMClient();

        return _instance;
    }

    /**
     *
     * @param context - Client Context
     * @param _iPAddress - IP Address of the Third Party TaxiMeter
     */
    public void initialize(Context context, String _iPAddress){
        // Must run before start: connecting uses iPAddress and portNo, and each successful read
        // uses appComponent.
        this.iPAddress = _iPAddress;
        this.portNo = GConvert.ToInt(context.getString(R.string.taximeter_server_port));
        appComponent = App.from(context).getComponent();

    }

    /**
     * Function to connect to C4Max Server
     */
    private void connectToTaximeterServer(){
        try {
            Log.d(TAG,"Connecting........");
            _skt = new Socket(iPAddress, portNo);
            _skt.setTcpNoDelay(true);
            // Reads block for at most two seconds, which readFromSocket handles as a
            // SocketTimeoutException.
            _skt.setSoTimeout(2000);
            isConnected =true;
            Log.i(TAG, "Connected to TaximeterEngine Server..." + iPAddress + ":" + portNo);
            // Status goes out through EventBus: true on each connect, false only on a failed first
            // connect.
            EventBus.getDefault().post(new MessageEvent(MessageType.TaximeterStatus, true));
            isFirst=false;

        } catch (Exception ex) {
            Log.d(TAG,ex.getMessage());
            // Once a connect has succeeded, later failures are only logged and retried on the next
            // pass, a second later.
            if (isFirst) {
                closeSocket();
                EventBus.getDefault().post(new MessageEvent(MessageType.TaximeterStatus, false));
            }
        }
    }
    @Override
    public void run() {
        startReadingSocket();
    }

    /**
     * thread to read the C4Max Data constantly from Server Socket
     */
    private void startReadingSocket(){
        while(!shouldExitThread){
            try {
                LogUtils.LOGD(TAG, shouldExitThread + "");
                if (!isConnected) {
                    connectToTaximeterServer();
                } else {
                    readFromSocket();
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
                // Runs after every pass, connected or not, so connect attempts and reads are at
                // least one second apart.
                SystemClock.sleep(1000);
        }
    }

    /**
     *
     * @return Returns the Taximeter Instance
     */
    public TaximeterEngine getTaximeterInstance() {
        return TaximeterEngine.getInstance();
    }

    /**
     *
     * @return Returns the TCP Connect status to C4Max Server
     */
    public boolean isConnected(){
        return isConnected;
    }

    /**
     * Function to continuously Read data from C4Max Server
     */
    private void readFromSocket() {
        try{
            isReadingSocket =true;
            // Gives the byte count, -1 once the server has closed its side, or throws
            // SocketTimeoutException after the two-second timeout.
            int len = _skt.getInputStream().read(buf, 0, buf.length);
            if(len>0){
                Log.i(TAG,"Data Received ==>"+new String(buf,0,len));
                String serializedData = new String(buf,0,len);
                // The chunk must be one JSON C4MaxData object; only km and speed are passed on, as
                // Odometer and Speed.
                C4MaxData c4MaxData = new Gson().fromJson(serializedData, C4MaxData.class);
                TrackerData trackerData =new TrackerData();
                trackerData.Odometer = (float) c4MaxData.km;
                trackerData.Speed = (float) c4MaxData.speed;
                appComponent.getChauffeurUtils().setTrackerData(trackerData);
            }else if(len==-1){
                Log.d(TAG,"Server Side socket closed!");
                reconnectSocketIfRequired();
            }
        } catch (SocketTimeoutException ste){
            LogUtils.LOGD(TAG, "Socket TImeout");
            // A timeout alone keeps the connection; it is reset only when appComponent reports the
            // app offline.
            if(!appComponent.isOnline()){
                reconnectSocketIfRequired();
            }
        } catch (Exception e) {
            LogUtils.LOGD(TAG,"Reopening Socket on Read Exception");
            reconnectSocketIfRequired();
        }
        // A fresh zeroed buffer is used for the next read.
        buf = null;
        buf = new byte[1024];
        isReadingSocket =false;
    }

    /**
     * Method to close Socket
     */
    private void closeSocket(){
        try {
            if (_skt != null) {
                _skt.getOutputStream().flush();
                _skt.close();
            }
            // Set before isConnected is cleared; callers that want the loop to continue reset it
            // afterwards, as reconnectSocketIfRequired does.
            shouldExitThread=true;
            if (_skt != null)
                isConnected=false;
            Log.d(TAG,"Socket Closed!");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Method that will check the connectivity and try to reconnect the socket
     */
    private void reconnectSocketIfRequired() {
            // Does nothing once shutdown has been requested, so a failing read or write after
            // close does not revive the loop.
            if(!shouldExitThread) {
                closeSocket();
                shouldExitThread = false;
                // The running read loop sees isConnected false and reconnects on its next pass.
            }
    }


    public void writeSocket(String dataToWrite)
    {
        try {
            isWritingSocket=true;
            Log.d(TAG,"Sending Data--- >"+dataToWrite);
            // Sends the string's bytes in the platform default charset and flushes at once; only
            // an IOException leads to a reconnect.
            _skt.getOutputStream().write(dataToWrite.getBytes());
            _skt.getOutputStream().flush();
        } catch (IOException e) {
            Log.d(TAG,"ReOpening Socket on Write Exception");
            isWritingSocket=false;
            reconnectSocketIfRequired();
        }
        isWritingSocket=false;
    }

    public void invalidate(){


        _instance=null;
    }
    public void close(){
        // The socket is closed here. The loop exits after its current read or sleep finishes.
        shouldExitThread=true;
        closeSocket();
        Log.d(TAG,"updated"+shouldExitThread );
        interrupt();
        // After this, getInstance returns a new TMClient that must be initialized and started
        // again.
        invalidate();
    }


}
