package dt.chauffeurman.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dt.dtprint.DTPrinterManager;
import com.dt.dtprint.UsbPrintManager;
import com.dt.dtprint.thermal.Printer;
import com.dt.dtprint.thermal.bluetooth.BluetoothConnection;
import com.dt.dtprint.utils.PrintCharSet;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.fragments.AddExpenseOrderFragment;
import dt.chauffeurman.fragments.CompleteTripFragment;
import dt.chauffeurman.fragments.OrderDetailsFragment;
import dt.chauffeurman.fragments.SupervisorApprovalFragment;
import dt.chauffeurman.model.AdditionalExpense;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.Receipt;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.OrderProcessPresenter;
import dt.commons.enums.OrderStatus;
import dt.chauffeurman.utils.PrinterType;
import dt.chauffeurman.utils.PrinterUtils;
import dt.chauffeurman.utils.ReceiptUtils;
import dt.chauffeurman.view.IOrderProcessView;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.ToastUtils;

import java.io.IOException;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * OrderProcess Activity
 *
 * Starts with {@link SupervisorApprovalFragment} when opened for supervisor approval. Otherwise starts with
 * {@link OrderDetailsFragment}, or for a stopped order with {@link CompleteTripFragment} (after updating the
 * stopped time) or {@link AddExpenseOrderFragment} on Orix builds.
 *
 * Also prints the customer receipt through a Bluetooth or USB printer.
 */

public class OrderProcessActivity extends BaseActivity implements IOrderProcessView, Runnable {

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so each value
     * must stay distinct.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_USB_DEVICE = 3;

    @Inject OrderProcessPresenter orderProcessPresenter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    MaterialDialog commenceOrderAlert;

    BluetoothAdapter mBluetoothAdapter;
    BluetoothDevice mBluetoothDevice;
    private BluetoothSocket mBluetoothSocket;

    /**
     * run() opens the RFCOMM socket with this service record UUID. The printer must offer a
     * matching service, or connect() throws and the activity closes.
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private ProgressDialog mBluetoothConnectProgressDialog;
    private String TAG = OrderProcessActivity.class.getName();
    /**
     * Kept on the activity because the Bluetooth path finishes asynchronously. mHandler and
     * printReceiptLines read this field after the caller's own reference is gone.
     */
    private OrderDetails mLastOrder;

    private UsbPrintManager usbPrintManager;

    /**
     * Registers for events and shows the first fragment for the selected order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any extras bundle takes the first branch, and only IsSupervisorApproval=true puts a
        // fragment in place there. The selected order is consulted only when there are no extras.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ResOrder lastOrder = getAppComponent().getChauffeurUtils().getSelectedResOrder();

        Bundle bundle = getIntent().getExtras();

        if(bundle != null) {
            if(bundle.getBoolean("IsSupervisorApproval")){
                replaceFragment(new SupervisorApprovalFragment(), false);
            }
        } else if (lastOrder != null) {
            if (lastOrder.getDeviceOrderStatusUno() == OrderStatus.Stopped.getValue()) {
                if(!isOrixBuild()) {
                    // The stopped time is stamped on the selected order and sent to the presenter
                    // before CompleteTripFragment opens. Orix builds skip this stamp.
                    lastOrder.StoppedTime = TimeUtils.getCurrentTime();
                    orderProcessPresenter.updateStoppedTime(lastOrder);
                    replaceFragment(new CompleteTripFragment(), false);
                }
                else{
                    replaceFragment(new AddExpenseOrderFragment(), false);
                }
            }
            else {
                replaceFragment(new OrderDetailsFragment(), false);
            }
        } else {
            // Reached with no extras and no selected order. The activity stays open without a
            // fragment.
            showErrorMessage("Error Loading Order!");
        }
    }

    /**
     * Destroy Association
     *
     * Unregister Bus
     * Close bluetooth Socket.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register() in onCreate, so this activity stops receiving events once
        // destroyed. The socket opened by run() is closed here, and close errors are only logged.
        EventBus.getDefault().unregister(this);
        try {
            if (mBluetoothSocket != null)
                mBluetoothSocket.close();
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }
    }

    /**
     * onResume Method <br/>
     * Prompts to enable GPS if required.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only after onCreate.
        promptToEnableGPSIfRequired(true);
    }

    /**
     * Back Press on Menu Item
     * If Home Press finish activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns Order Process Presenter
     */
    @Override
    protected BasePresenter getPresenter() {
        return orderProcessPresenter;
    }

    /**
     * Set up the Toolbar with the home button enabled.
     */
    @Override
    protected void initViewsAndListeners() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Default Back Press Action Here
     *
     * Close bluetooth Socket
     */
    @Override
    public void onBackPressed() {
        // The Bluetooth socket is closed before finishing so the printer connection does not
        // outlive the screen. Back always reports RESULT_CANCELED.
        try {
            if (mBluetoothSocket != null)
                mBluetoothSocket.close();
        } catch (Exception e) {
            Log.e("Tag", "Exe ", e);
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Set custom Tool Bar Title
     *
     * @param title
     */
    public void setTitle(String title) {
        setupToolBar(toolbar, title);
    }

    /**
     * Inject this activity through the Dagger component
     * @param appComponent
     */
    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Default Error Alert View
     *
     * Error Message as {@param message}
     * @param message
     */
    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showShortMessage(message, this);
    }

    /**
     * ProgressDialog Start Here
     *
     */
    @Override
    public void showProgressDialog() {
        showWaitDialog();
    }

    /**
     * ProgressDialog End Here
     *
     */
    @Override
    public void hideProgressDialog() {
        hideWaitDialog();
    }

    /**
     * Replace the current fragment with {@param fragment}
     *
     * @param fragment
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(getSupportFragmentManager(), fragment, addToBackStack);
    }

    /**
     * Subscribe EventBus value here
     * Show alert for {@code ShowSnack}
     * Dismiss this ACTIVITY if RevokedBooking Order ID is same as Selected Order
     * Show a dialog for {@code OrderCommenceAlert}
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // ThreadMode.MAIN delivers these events on the UI thread, so dialogs and finish() are
        // called directly.
        if (messageEvent.type == MessageType.ShowSnack) {
            // The app name is used as the title when the event carries none.
            showAlerter(messageEvent.title != null ? messageEvent.title : getString(R.string.app_name), messageEvent.message);
        } else if(messageEvent.type == MessageType.OrderRevoked){
            //For revoke Order
            if(getAppComponent().getChauffeurUtils().getSelectedResOrder() != null &&
                    getAppComponent().getChauffeurUtils().getSelectedResOrder().OrderUno == messageEvent.longValue)
                finish();
        } else if(messageEvent.type == MessageType.OrderCommenceAlert){
            // A previous commence alert is dismissed first so only one is on screen. The alert is
            // not cancelable, so only OK closes it.
            if(commenceOrderAlert != null)
                commenceOrderAlert.dismiss();
            commenceOrderAlert = getMaterialDialogBuilder()
                    .title("Alert")
                    .content(messageEvent.message)
                    .cancelable(false)
                    .positiveText("OK")
                    .build();
            // Notification 1021 is cancelled as the alert appears. The id must match the one used
            // when that notification was posted.
            commenceOrderAlert.show();
            ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1021);
        }
    }

    /**
     * Show Progress Show with custom message
     *
     * @param message
     */
    @Override
    public void showProgressDialog(String message) {
        showWaitDialog(message);
    }

    /**
     * Print receipt through the saved USB or Ethernet printer or a Bluetooth Device
     *
     * @param mLastOrder
     */
    public void printReceipt(OrderDetails mLastOrder) {
        // Stored first because, after a Bluetooth connect, mHandler calls printReceipt(mLastOrder)
        // again. That second call takes the connected-socket branch.
        this.mLastOrder = mLastOrder;

        // A saved type of 1 prints over USB, 2 over Ethernet, and -1 or 0 print over Bluetooth.
        int printerType = orderProcessPresenter.getSavedPrinterType();
        if (printerType == 1) {
            // A new UsbPrintManager is built for every USB print. The char set and permission
            // receiver are set up before connecting.
            usbPrintManager = new UsbPrintManager(OrderProcessActivity.this);
            usbPrintManager.setUpCharacterSet(PrintCharSet.ASCII.getCharSet());
            usbPrintManager.registerPermissionReceiver();

            String printerId = orderProcessPresenter.getSavedPrinterID(PrinterType.USB.getValue());
            String printerName = orderProcessPresenter.getSavedPrinterName(PrinterType.USB.getValue());

            // String.valueOf turns a null saved id or name into the text "null" rather than
            // passing null.
            usbPrintManager.connectAndSaveDevice(String.valueOf(printerId), String.valueOf(printerName));
            printReceiptLines(usbPrintManager);
            closeActivity();
        } else if (printerType == 2) {
            showWaitDialog("Printing...");
            PrinterUtils.printOnEthernet(this, orderProcessPresenter.getSavedPrinterID(2), this::printReceiptLines, this::closeActivity);
        } else if((printerType == -1) || (printerType == 0)) {
            // With no socket the connect flow starts, and nothing is printed on this call. A
            // socket that exists but is not connected also prints nothing.
            if (mBluetoothSocket == null)
                checkBlueToothConnectivity();
            else {
                if (mBluetoothSocket.isConnected()) {
                    // print after a 0.1s delay
                    new Handler().postDelayed(() -> {
                        // Printing is posted 100 ms later on this thread's looper. The Printer is
                        // built for mBluetoothDevice, the device that mBluetoothSocket is connected to.
                        Printer printer = new Printer(new BluetoothConnection(mBluetoothDevice), 203, 48f, 42);
                        printer.printFormattedText(getReceiptString(mLastOrder));
                    }, 100L);
                }
            }
        }
    }

    public String getReceiptString(OrderDetails mLastOrder) {
        return ReceiptUtils.getReceiptString(mLastOrder);
    }

    /**
     * Check Bluetooth Connectivity
     */
    private void checkBlueToothConnectivity() {
        // Steps: with no adapter, show a toast and stop. A disabled adapter asks the user to
        // enable it, with the result arriving as REQUEST_ENABLE_BT. Otherwise a saved Bluetooth
        // printer is connected directly, else DeviceListActivity is opened.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Message1", Toast.LENGTH_SHORT).show();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
            else {
                int printerType = orderProcessPresenter.getSavedPrinterType();
                String printerName = orderProcessPresenter.getSavedPrinterName(PrinterType.BLUTOOTH.getValue());

                if (printerType != PrinterType.BLUTOOTH.getValue() || TextUtils.isEmpty(printerName)) {
                    Intent serverIntent = new Intent(this, DeviceListActivity.class);
                    startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
                } else {
                    // The saved printer name is used as the device address. getRemoteDevice throws
                    // IllegalArgumentException unless it is a valid Bluetooth hardware address
                    // string.
                    connectToBlueToothDevice(orderProcessPresenter.getSavedPrinterName(PrinterType.BLUTOOTH.getValue()));
                }
            }
        }
    }

    /**
     * Connect to Bluetooth Device
     *
     * @param pDeviceAddress
     */
    private void connectToBlueToothDevice(String pDeviceAddress) {

        // BluetoothSocket.connect() blocks, so the connect runs on a new thread through this
        // activity's run(). The progress dialog cannot be cancelled by the user.
        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(pDeviceAddress);
        mBluetoothConnectProgressDialog = ProgressDialog.show(this, "Connecting...",
                mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);
        Thread mBlutoothConnectThread = new Thread(this);
        mBlutoothConnectThread.start();

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void run() {
        try {
            // Discovery is cancelled before connect() because an ongoing discovery slows the
            // connection.
            mBluetoothSocket = mBluetoothDevice
                    .createRfcommSocketToServiceRecord(applicationUUID);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            // Success goes through mHandler so the dialog, toast and printing happen on the main
            // thread.
            mHandler.sendEmptyMessage(0);
        } catch (IOException eConnectException) {
            // Any IOException from socket creation or connect() ends with the socket closed and
            // the activity closed.
            mBluetoothConnectProgressDialog.dismiss();
            runOnUiThread(()->ToastUtils.showShortMessage("Could not connect to device", this));
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            if (mBluetoothSocket != null)
                closeSocket(mBluetoothSocket);
            closeActivity();
            return;
        }
    }

    /**
     * Created during field initialization on the main thread, so messages are handled there. Every
     * message, whatever its what value, dismisses the dialog, prints and closes the activity.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(OrderProcessActivity.this, "DeviceConnected", Toast.LENGTH_SHORT).show();
            printReceipt(mLastOrder);
            closeActivity();
        }
    };

    /**
     * Handles the selected bluetooth device from DeviceListActivity, the bluetooth
     * enable request and the selected USB printer.
     *
     * @param requestCode The request code which was specified when started the activity
     * @param resultCode  The result code returned by the started activity
     *                    (Intent) data which contains the selected device details
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CONNECT_DEVICE expects the "DeviceAddress" extra from DeviceListActivity.
        // Cancelling the device list closes the activity.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    String deviceAddress = data.getExtras().getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + deviceAddress);
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(deviceAddress);
                    mBluetoothConnectProgressDialog = ProgressDialog.show(this, "Connecting...",
                            mBluetoothDevice.getName() + " : " + mBluetoothDevice.getAddress(), true, false);
                    Thread mBlutoothConnectThread = new Thread(this);
                    mBlutoothConnectThread.start();
                } else {
                    closeActivity();
                }

                break;
            case REQUEST_ENABLE_BT:
                // Once Bluetooth is enabled, the device list always opens, even when a printer is
                // already saved.
                if (resultCode == Activity.RESULT_OK) {
                    Intent serverIntent = new Intent(this, DeviceListActivity.class);
                    startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);

                } else {
                    Toast.makeText(this, "Message", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_USB_DEVICE:
                // USB results are checked against 1, which equals Activity.RESULT_FIRST_USER, not
                // RESULT_OK (-1). A null data intent prints nothing.
                if (resultCode == 1) {
                    if (data != null) {

                        int productId = data.getExtras().getInt("ProductID");
                        int vendorId = data.getExtras().getInt("VendorID");

                        usbPrintManager.connectAndSaveDevice(String.valueOf(productId), String.valueOf(vendorId));
                        printReceiptLines(usbPrintManager);
                    }
                } else {
                    Toast.makeText(this, "Message", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The header is always printed, and the order body only when mLastOrder is set. Each
     * "label:\tvalue" line relies on the tab position set just above, and ends with the three line
     * feeds of the USB printer's printLine. Runs off the main thread for Ethernet.
     */
    private void printReceiptLines(DTPrinterManager printer) {
        printer.escInit();

        printer.setFont(0);
        printer.setUnderline(1);
        printer.setJustification(1);
        printer.printText("Customer Receipt\n\n\n");
        printer.setUnderline(0);

        printer.setJustification(0);
        printer.setHTPosition((byte) 35);

        if (mLastOrder != null) {
            for (Receipt oP : mLastOrder.getPickUpDetails()) {
                printer.printText(oP.getLabel() + ":\t" + oP.getValue() + "\n\n\n");
            }


            for (Receipt oP : mLastOrder.getDriverDetails()) {
                printer.printText(oP.getLabel() + ":\t" + oP.getValue() + "\n\n\n");
            }

            for (Receipt oP : mLastOrder.getPassengerDetails()) {
                printer.printText(oP.getLabel() + ":\t" + oP.getValue() + "\n\n\n");
            }

            for (AdditionalExpense oP : mLastOrder.getTripAdditionalExpense()) {
                // Amounts use String.format("%.2f"), so 12.5 prints as "AED    12.50". The default
                // locale decides the decimal separator.
                printer.printText(oP.getExpenseTag() + ":\t" + "AED    " + String.format("%.2f", oP.getAmount()) + "\n\n\n");
                printer.printText("TAX:\t" + "AED    " + String.format("%.2f", oP.getTaxAmount()) + "\n\n\n");
            }
            printer.setJustification(2);
            printer.printText("Total Amount:" + "AED    " + String.format("%.2f", mLastOrder.getTotalAmount()) + "\n\n\n");

        }
    }
    /**
     * Close failures are only logged, so the caller can still go on to closeActivity().
     */
    private void closeSocket(BluetoothSocket nOpenSocket) {
        try {

            nOpenSocket.close();
            Log.d(TAG, "SocketClosed");
        } catch (IOException ex) {
            Log.d(TAG, "CouldNotCloseSocket");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_orderprocess;
    }
}
