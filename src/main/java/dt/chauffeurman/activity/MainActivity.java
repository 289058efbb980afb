/*
 * Runs the driver's main screen: a navigation drawer whose items swap fragments into
 * R.id.container, a busy/available switch, a car-link status icon, and dialogs for fixed trips,
 * taximeter tariffs, standard messages and vehicle messages. After initViewsAndListeners registers
 * it, EventBus delivers MessageEvents on the main thread, and onEvent turns them into dialogs,
 * toasts, navigation or sign-off. pendingBookingsRunnable, started by
 * startFetchingPendingBookings, restarts BackgroundService when needed and posts
 * RefreshLocalOrders every 10 seconds. printReceipt uses the saved printer type to pick Bluetooth,
 * USB or Ethernet; the Bluetooth path may pass through the enable prompt, DeviceListActivity,
 * onActivityResult and run() on a worker thread, after which mHandler calls printReceipt again.
 * Fields such as mLastOrder, mBluetoothSocket, dveMessage and bitMappArray carry state between
 * these callbacks.
 */
package dt.chauffeurman.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dt.dtprint.DTPrinterManager;
import com.dt.dtprint.UsbPrintManager;
import com.dt.dtprint.thermal.Printer;
import com.dt.dtprint.thermal.bluetooth.BluetoothConnection;
import com.dt.dtprint.thermal.textparser.PrinterTextParserImg;
import com.dt.dtprint.utils.PrintCharSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jaredrummler.materialspinner.MaterialSpinner;

import dt.chauffeurman.R;
import dt.chauffeurman.adapter.ImageSnapperAdapter;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.fragments.AddExpenseFragment;
import dt.chauffeurman.fragments.AddFuelFragment;
import dt.chauffeurman.fragments.DashBoardFragment;
import dt.chauffeurman.fragments.JobHistoryListFragment;
import dt.chauffeurman.fragments.ManagePrinterFragment;
import dt.chauffeurman.fragments.NRMFragment;
import dt.chauffeurman.fragments.NewBookingFragment;
import dt.chauffeurman.fragments.OrderFragment;
import dt.chauffeurman.fragments.SettingsFragment;
import dt.chauffeurman.fragments.StopPointListFragment;
import dt.chauffeurman.fragments.TabsFragment;
import dt.chauffeurman.fragments.TripsListFragment;
import dt.chauffeurman.fragments.UnApprovedOrderFragment;
import dt.chauffeurman.model.AdditionalExpense;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.DveMessage;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.PaymentSubType;
import dt.chauffeurman.model.Receipt;
import dt.chauffeurman.model.Settings;
import dt.chauffeurman.model.TaxiParameterSetting;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.MainPresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.utils.PrinterType;
import dt.chauffeurman.utils.PrinterUtils;
import dt.chauffeurman.utils.ProductFlavor;
import dt.chauffeurman.view.IMainView;
import dt.commons.enums.DeviceCommand;
import dt.commons.enums.DeviceOrderType;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.LogUtils;
import dt.commons.utils.NavigationUtils;
import dt.commons.utils.Parsing;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.UIUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;
import dt.commons.views.TypefaceCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Runnable so that connectToBlueToothDevice can hand this activity to a new Thread,
 * whose run() opens the Bluetooth printer socket off the main thread. It also listens to the busy
 * switch through OnCheckedChangeListener.
 */
@SuppressWarnings({"StatementWithEmptyBody", "deprecation"})
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, IMainView,
        CompoundButton.OnCheckedChangeListener, Runnable {
    private static final String TAG = "MainActivity";

    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    // Checked means BUSY and unchecked means AVAILABLE. onCheckedChanged and
    // changeBusySwitchStatus keep the label text in step with the checked state.
    @BindView(R.id.availableBusySwitch)
    SwitchCompat availableBusySwitch;
    // Its Integer tag records the animation state: 1 while the fade animation runs (car link down)
    // and 0 while it is still (link up). updateBluetoothState casts and flips this tag, so it must
    // always hold an Integer.
    @BindView(R.id.connectedCarStatusIv)
    ImageView connectedCarStatusIv;

    // Filled by injectActivity and returned from getPresenter. Every view action in this screen is
    // delegated to it.
    @Inject
    MainPresenter mainPresenter;
    TypeFacedTextView navDriverTv;

    ActionBarDrawerToggle mToggle;

    ScheduledFuture<?> transactionFutureSchedule;


    boolean isConnected = false;
    boolean isDisabled = false;

    // Bound to the thread that creates the activity. pendingBookingsRunnable reposts itself here,
    // and stopFetchingPendingBookings removes it from here.
    Handler pendingBookingsHandler = new Handler();
    // Request codes are told apart in onActivityResult: REQUEST_ENABLE_BT answers the system
    // enable-Bluetooth prompt and REQUEST_CONNECT_DEVICE answers the DeviceListActivity picker.
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    // Service record UUID passed to createRfcommSocketToServiceRecord in run() when the printer
    // socket is opened.
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // checkBlueToothConnectivity sets the adapter, and connectToBlueToothDevice and run() read it.
    // A receipt reaching connectToBlueToothDevice by any other route depends on an earlier call
    // having set it.
    BluetoothAdapter mBluetoothAdapter;
    BluetoothDevice mBluetoothDevice;
    // Assigned in run() before connecting, reset to null when connect fails, and kept after
    // success. printReceipt treats null as "start connecting" and a connected socket as "print
    // now".
    private BluetoothSocket mBluetoothSocket;
    // The order the receipt prints from. nav_get_receipt sets it, mHandler reprints it after a
    // Bluetooth connect, and printReceiptLines reads it for USB and Ethernet.
    private OrderDetails mLastOrder;
    MaterialDialog dveMaterialDialog;
    MaterialDialog taxiMeterAlert;
    MaterialDialog commenceOrderAlert;
    // The vehicle message on screen in dveMaterialDialog, or null. A reply button or the display
    // timeout clears it. A new MessageToVehicle arriving while one is shown first answers the old
    // one with TIMEOUT.
    DveMessage dveMessage;
    // Shown by connectToBlueToothDevice. run() dismisses it on failure and mHandler dismisses it
    // on success.
    private ProgressDialog mBluetoothConnectProgressDialog;
    View headerLayout;
    ImageView imageDriverTv;

    // A watchdog and refresh tick. Unless an exit was requested, it restarts BackgroundService
    // when the service is not running or the location poller is disconnected. It then posts
    // RefreshLocalOrders and reschedules itself. The first tick runs inline from
    // startFetchingPendingBookings; later ticks run on pendingBookingsHandler.
    Runnable pendingBookingsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // closeDialogue sets the exit flag when the user confirms leaving, so a requested
                // exit leaves the service down instead of restarting it.
                if (!getAppComponent().getChauffeurUtils().getShouldExitService()) {
                    if (!isServiceRunning(MainActivity.this, BackgroundService.class) || !getAppComponent().getLocationPoller().isConnected()) {
                        try {
                            stopService(new Intent(MainActivity.this, BackgroundService.class));
                            // The handler was created on the thread that built this activity, so
                            // the new start is posted one second after the stop instead of
                            // blocking that thread.
                            LogUtils.LOGE(TAG, "Restarting Service....");
                        } catch (Exception ignored) {
                        }

                        pendingBookingsHandler.postDelayed(() -> startService(new Intent(MainActivity.this, BackgroundService.class)), 1000);
                        getAppComponent().getChauffeurUtils().setShouldExitService(false);
                    }
                }
            } catch (Exception e) {
                // A failure in the service check is only logged. The event post and the reschedule
                // below still run, so an error never breaks the loop.
                e.printStackTrace();
            }

            // Runs on every tick whether or not a restart happened, so the order lists refresh
            // every 10 seconds.
            EventBus.getDefault().post(new MessageEvent(MessageType.RefreshLocalOrders));
            // 10 * 1000 = 10,000 ms between ticks. removeCallbacks in stopFetchingPendingBookings
            // is the only place shown that ends the chain.
            pendingBookingsHandler.postDelayed(pendingBookingsRunnable, 10 * 1000);
        }
    };

    // These views sit inside the fixed-trip dialog. startFixedTrip looks them up again each time
    // it builds the dialog, and the dialog's callbacks and onActivityResult read them.
    MaterialSpinner mPaymentSubTypeSpinner;
    TextInputLayout fixedFareInputLayout;
    TypeFacedEditText fixedFareEt = null;
    RadioGroup cashCreditRadioGroup = null;
    TypeFacedButton btnAttachment = null;
    RecyclerView photosRV = null;

    // True between onResume and onPause. onEvent drops AutoTaximeterAlert while it is false.
    boolean isForeGround = false;
    // CAMERA_REQUEST_CODE marks the runtime permission request. CAMERA_REQUEST marks the
    // image-capture activity result, so the two callbacks never confuse each other.
    private static int CAMERA_REQUEST_CODE = 100;
    private int CAMERA_REQUEST = 101;
    // Page index from the PageNumber extra. handleIntent sets it to 0 when extras exist without
    // that key.
    public int currentItem = 0;
    // Photos captured for the fixed-trip dialog. The same list is shared with ImageSnapperAdapter;
    // onActivityResult appends to it and the adapter's delete callback removes from it.
    private ArrayList<Bitmap> bitMappArray = new ArrayList<Bitmap>();
    private ImageSnapperAdapter appListCenterAdapter;
    // Created on the first USB print and then reused, so the permission receiver is registered
    // only once.
    private UsbPrintManager usbPrintManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the toolbar as the action bar after the base class's onCreate, using whatever
        // mToolBar holds at that point.
        setSupportActionBar(mToolBar);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds the drawer toggle on every start. initDrawer removes the previous toggle first,
        // so drawer listeners do not pile up.
        initDrawer();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mainPresenter;
    }

    @Override
    protected void initViewsAndListeners() {
        Menu navMenu = navigationView.getMenu();
        // Menu groups are only made visible here, never hidden. A cab product shows
        // chauffeurGroup, a bus product shows tripsGroup, both show both, and neither falls back
        // to chauffeurGroup. With no chauffeur, no group changes.
        if (getChauffeur() != null) {
            if (getChauffeur().hasBusManProductType || getChauffeur().hasCabManProductType) {
                if (getChauffeur().hasCabManProductType) {
                    navMenu.setGroupVisible(R.id.chauffeurGroup, true);
                }
                if (getChauffeur().hasBusManProductType) {
                    navMenu.setGroupVisible(R.id.tripsGroup, true);
                }
            } else {
                navMenu.setGroupVisible(R.id.chauffeurGroup, true);
            }

        }
        connectedCarStatusIv.setOnClickListener(v -> {
        });
        // Tag 1 matches the blinking animation set on the next line, so updateBluetoothState
        // starts from the disconnected state.
        connectedCarStatusIv.setTag(1);
        connectedCarStatusIv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein_out_repeat));
        // Must come after setTag, because updateBluetoothState casts the tag to int.
        updateBluetoothState();
        // Chooses the first fragment shown in the container from the launch intent's extras.
        handleIntent(getIntent());
        initDrawer();
        navigationView.setNavigationItemSelectedListener(this);

        Menu menu = navigationView.getMenu();
        MenuItem nav_info = menu.findItem(R.id.nav_info);
        // The info item reads as the app name, " v", then the device version number returned by
        // GenUtils.
        nav_info.setTitle(getString(R.string.app_name) + " v" + GenUtils.getDeviceVersionNumber(this));
        headerLayout = navigationView.getHeaderView(0);
        navDriverTv = (TypeFacedTextView) headerLayout.findViewById(R.id.navDriverInfoTv);
        imageDriverTv = (ImageView) headerLayout.findViewById(R.id.navDriverImageIv);
        // Paired with unregister in onDestroy. onEvent only receives MessageEvents after this
        // call.
        EventBus.getDefault().register(this);
        // Runs after the info title is set, so that title is restyled too.
        applyFontForAllMenuItems(menu);

        /**** To set print related menu visibility ****/
        menu.findItem(R.id.nav_manage_print).setVisible(mainPresenter.isPrintEnabledForChauufer());
        // Both print items share one presenter flag, so managing printers and reprinting a receipt
        // appear or disappear together.
        menu.findItem(R.id.nav_get_receipt).setVisible(mainPresenter.isPrintEnabledForChauufer());

        /* To set new booking and setting button based on the flag.*/
        menu.findItem(R.id.nav_new_booking).setVisible(mainPresenter.isNewBookingEnabled());
        menu.findItem(R.id.nav_settings).setVisible(mainPresenter.isNewBookingEnabled());
        // New booking, settings and monitor all follow the same isNewBookingEnabled flag.
        menu.findItem(R.id.nav_monitor).setVisible(mainPresenter.isNewBookingEnabled());


        availableBusySwitch.setOnCheckedChangeListener(this);
        availableBusySwitch.setText(availableBusySwitch.isChecked() ? "BUSY" : "AVAILABLE");
        availableBusySwitch.setTypeface(TypefaceCache.get(getAssets(), getString(R.string.app_font)));

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // A busy device-message Uno of 0 means the mapping needed to report busy state is missing.
        // The switch is flipped back through changeBusySwitchStatus, which detaches this listener
        // so the revert does not re-enter here. Example: the user checks the switch, isChecked is
        // true, and it is reset to unchecked (AVAILABLE).
        if (getAppComponent().getChauffeurUtils().getChauffeur().getBusyDeviceMessageUno() == 0) {
            changeBusySwitchStatus(!isChecked);
            showErrorMessage("No required mapping data");
            return;
        } else {

            availableBusySwitch.setText(isChecked ? "BUSY" : "AVAILABLE");
            // The label is updated first, then the presenter is given the new state and the switch
            // itself.
            mainPresenter.toggleBusyNRM(availableBusySwitch, isChecked);
        }
    }


    @Override
    public void changeBusySwitchStatus(boolean flag) {

        // The listener is detached around setChecked so that a programmatic change does not call
        // onCheckedChanged and send another busy toggle to the presenter.
        availableBusySwitch.setOnCheckedChangeListener(null);
        availableBusySwitch.setChecked(flag);
        availableBusySwitch.setText(flag ? "BUSY" : "AVAILABLE");
        availableBusySwitch.setOnCheckedChangeListener(this);
    }


    @Override
    public void setSavedSettings(Settings settings) {
        // Null settings do nothing. Otherwise both branches call getMstCustomerForCorporateUser,
        // whatever DriverProfileSettingsUno holds.
        if (settings == null) {
            return;
        }

        if (settings.DriverProfileSettingsUno != 0) {

            mainPresenter.getMstCustomerForCorporateUser();

        } else {

            mainPresenter.getMstCustomerForCorporateUser();
        }
    }

    @Override
    public void navigateToNewBooking() {
        // Added to the back stack, so Back pops to the previous fragment only when onBackPressed's
        // own handling does not take over first.
        replaceFragment(new NewBookingFragment(), true);
    }


    protected void handleIntent(Intent intent) {
        boolean openNewOrders = false;
        boolean openNRM = false;
        // Reads the activity's own intent rather than the parameter. containsKey guards leave each
        // flag false when its key is missing.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("NewOrder"))
                openNewOrders = getIntent().getExtras().getBoolean("NewOrder");
            if (getIntent().getExtras().containsKey("NRMOrder"))
                openNRM = getIntent().getExtras().getBoolean("NRMOrder");
            // getInt gives 0 when PageNumber is absent, so currentItem resets to 0 whenever any
            // extras are present.
            currentItem = getIntent().getExtras().getInt("PageNumber");
        }
        // "NewOrder" wins over "NRMOrder" when both extras are true. Without either, "PageNumber"
        // opens the tabs on that page; else bus-only chauffeurs start on the trip list and the
        // rest on the dashboard.
        if (openNewOrders)
            replaceFragment(getSupportFragmentManager(), new OrderFragment(), false);
        else if (openNRM)
            replaceFragment(getSupportFragmentManager(), new NRMFragment(), false);
        else if (getIntent().hasExtra("PageNumber"))
            replaceFragment(getSupportFragmentManager(), new TabsFragment(), false);
        else
            replaceFragment(getSupportFragmentManager(), getChauffeur() != null && getChauffeur().hasOnlyBusManProductType() ? new TripsListFragment() : new DashBoardFragment(), false);
    }

    @Override
    protected void onResume() {
        // Each resume re-runs the GPS, Bluetooth, automatic date/time and Play Services checks.
        // The Bluetooth prompt runs only when the should_enable_bluetooth resource is true.
        super.onResume();
        isForeGround = true;
        promptToEnableGPSIfRequired(true);
        if (getResources().getBoolean(R.bool.should_enable_bluetooth))
            promptToEnableBTIfRequired(getResources().getBoolean(R.bool.should_enable_bluetooth));
        promptToEnableAutoDateTimeIfRequired(true);
        promptToUpdatePlayServicesIfRequired(true);

        // Any passenger-detected prompt left from before is closed when the screen returns. A
        // fresh one can only arrive through onEvent while isForeGround is true.
        if (taxiMeterAlert != null)
            taxiMeterAlert.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeGround = false;
    }

    // Restyles only the top-level items of the given menu, rebuilding each title as a spannable
    // with the app font and primary colour. An exception on any item, such as a null title, ends
    // the loop and is only logged, leaving the later items unstyled.
    private void applyFontForAllMenuItems(final Menu menu) {
        try {
            for (int i = 0; i < menu.size(); i++) {
                final MenuItem item = menu.getItem(i);
                item.setTitle(UIUtils.getSpannableString(this,
                        item.getTitle().toString(),
                        R.color.colorPrimary,
                        getString(R.string.app_font)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Each call removes the previous toggle, makes a new one and adds it as a drawer listener.
    // syncState aligns the toolbar icon with the current drawer state.
    private void initDrawer() {
        if (mToggle != null)
            drawer.removeDrawerListener(mToggle);
        // The toggle links the toolbar's home button to the drawer, using the two strings as
        // accessibility descriptions for the open and closed states.
        mToggle = new ActionBarDrawerToggle(this, drawer, mToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(mToggle);
        mToggle.syncState();
    }

    // Replaces whatever is in R.id.container. With addToBackstack, the back-stack entry is named
    // after newFragment.getTag(), which is null for a fragment not yet added. commit() runs
    // asynchronously and throws if called after the activity's state has been saved.
    @Override
    public void replaceFragment(Fragment newFragment, boolean addToBackstack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackstack)
            transaction.addToBackStack(newFragment.getTag());
        transaction.replace(R.id.container, newFragment).commit();
    }

    // Dispatches on MessageEvent.type on the main thread. The taximeter, commence and
    // vehicle-message alerts each keep one live dialog by dismissing the previous one first.
    // RefreshPendingCommand, C4MaxData, BluetoothData and DeviceLicenseUpdated cause no action
    // here.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MessageEvent messageEvent) {
        if (messageEvent.type == MessageType.AutoTaximeterAlert) {
            // Dropped while in the background or when the should_show_taximeter resource is false,
            // so no dialog is built over another app.
            if (!isForeGround || !getResources().getBoolean(R.bool.should_show_taximeter))
                return;

            // Only the newest passenger-detected prompt stays on screen. Start opens the taximeter
            // directly, without the Bluetooth check that startTaximeter applies.
            if (taxiMeterAlert != null)
                taxiMeterAlert.dismiss();
            taxiMeterAlert = getMaterialDialogBuilder().title("Passenger Detected").content(messageEvent.message)
                    .cancelable(true).negativeText("Back").positiveText("Start").onPositive((dialog, which)
                            -> startTaximeterActivity()).build();
            taxiMeterAlert.show();
        } else if (messageEvent.type == MessageType.OrderCommenceAlert) {
            if (commenceOrderAlert != null)
                commenceOrderAlert.dismiss();
            // Not cancelable, so the driver must press OK to close it.
            commenceOrderAlert = getMaterialDialogBuilder().title("Alert").content(messageEvent.message)
                    .cancelable(false).positiveText("OK").build();
            commenceOrderAlert.show();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1021);
        } else if (messageEvent.type == MessageType.PlayServiceEnableLocationAlert) {
            if (getAppComponent().getLocationPoller() != null)
                getAppComponent().getLocationPoller().promptToEnableGPS(this);
        } else if (messageEvent.type != MessageType.RefreshPendingCommand) {
            if (messageEvent.type == MessageType.InstallUpdate)
                installUpdateDialogue(messageEvent);
            else if (messageEvent.type == MessageType.ShowSnack) {
                // Falls back to the app name when the event carries no title.
                String title = messageEvent.title != null ? messageEvent.title : getString(R.string.app_name);
                showAlerter(title, messageEvent.message);
            } else if (messageEvent.type == MessageType.Toast)
                showErrorMessage(messageEvent.message);
            else if (messageEvent.type == MessageType.ForceLogoff)
                mainPresenter.signOff();
            else if (messageEvent.type == MessageType.C4MaxData) {

            } else if (messageEvent.type == MessageType.Bluetooth) {
                updateBluetoothState();
            } else if (messageEvent.type == MessageType.BluetoothData || messageEvent.type == MessageType.DeviceLicenseUpdated) {

            } else if (messageEvent.type == MessageType.MoveToFragment) {
                try {
                    // MoveToFragment acts only while the dashboard is in the container; events
                    // that arrive on any other screen are dropped. The new fragment is not put on
                    // the back stack.
                    if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashBoardFragment) {
                        replaceFragment(messageEvent.fragment, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (messageEvent.type == MessageType.ReceivedLocation) {
                getMaterialDialogBuilder().content("Do you want to navigate to the location?").title("New Location Received!").positiveText("Navigate").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        try {
                            // The message is read as "lat,lon"; for example "25.2,55.3" gives lat
                            // 25.2 and lon 55.3 for NavigationUtils.navigate. Any exception while
                            // parsing or navigating lands in the catch and shows a generic error.
                            float lat = GConvert.ToFloat(Parsing.split(messageEvent.message, ',')[0]);
                            float lon = GConvert.ToFloat(Parsing.split(messageEvent.message, ',')[1]);
                            NavigationUtils.navigate(MainActivity.this, lat, lon);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorMessage("An Error Occurred!");
                        }
                    }
                }).negativeText("Back").show();
            } else if (messageEvent.type == MessageType.ShowAlert) {
                // A ShowAlert event without a DveMessage is ignored.
                if (messageEvent.dveMessage == null)
                    return;
                if (messageEvent.dveMessage.DeviceCommandUno == DeviceCommand.MessageToVehicle.getValue()) {
                    if (dveMessage != null) {
                        // A repeat of the message already shown, with the same
                        // MessageToVehicleUno, is ignored. A different message first answers the
                        // old one with TIMEOUT and closes its dialog.
                        if (dveMessage.MessageToVehicleUno == messageEvent.dveMessage.MessageToVehicleUno)
                            return;
                        getAppComponent().getOrderUtils().localUpdReplyMessageFromVehicle(dveMessage, "TIMEOUT");
                        if (dveMaterialDialog != null)
                            dveMaterialDialog.dismiss();
                    }
                    dveMessage = messageEvent.dveMessage;
                    // The positive, neutral and negative buttons send Reply1, Reply2 and Reply3.
                    // Each callback replies for the message still in dveMessage and then clears
                    // it, so the pending timeout finds a different value (null) and does nothing.
                    dveMaterialDialog = getMaterialDialogBuilder().content(dveMessage.MessageDescription).title(dveMessage.MessageSubject)
                            .positiveText(dveMessage.Reply1)
                            .onPositive((dialog, which) -> {
                                if (dveMessage != null) {
                                    getAppComponent().getOrderUtils().localUpdReplyMessageFromVehicle(dveMessage, dveMessage.Reply1);
                                }
                                dveMessage = null;
                            })
                            .neutralText(dveMessage.Reply2)
                            .onNeutral((dialog, which) -> {
                                if (dveMessage != null) {
                                    getAppComponent().getOrderUtils().localUpdReplyMessageFromVehicle(dveMessage, dveMessage.Reply2);
                                }
                                dveMessage = null;
                            })
                            .negativeText(dveMessage.Reply3)
                            .onNegative((dialog, which) -> {
                                if (dveMessage != null)
                                    getAppComponent().getOrderUtils().localUpdReplyMessageFromVehicle(dveMessage, dveMessage.Reply3);
                                dveMessage = null;
                            })
                            .show();
                    if (dveMessage != null && dveMaterialDialog != null) {
                        // A duration of 0 falls back to 30 seconds, giving a delay of 30 * 1000 =
                        // 30,000 ms; a duration of 45 would give 45,000 ms.
                        if (dveMessage.DeviceMessageDisplayDurationInSeconds == 0)
                            dveMessage.DeviceMessageDisplayDurationInSeconds = 30;

                        // The task only acts when dveMessage is still the message it was posted
                        // for, so a newer message keeps its own dialog and timeout.
                        final DveMessage postedMessage = dveMessage;
                        // new Handler() binds to the current (main) thread, so the timeout task
                        // runs on the UI thread and may dismiss the dialog.
                        new Handler().postDelayed(() -> {
                            if (dveMessage != postedMessage)
                                return;
                            if (dveMessage != null)
                                getAppComponent().getOrderUtils().localUpdReplyMessageFromVehicle(dveMessage, "TIMEOUT");
                            if (dveMaterialDialog != null) {
                                dveMaterialDialog.dismiss();
                                dveMaterialDialog = null;
                            }
                            dveMessage = null;
                        }, dveMessage.DeviceMessageDisplayDurationInSeconds * 1000);

                    }
                } else {
                    // Other device commands only show an informational dialog, with the subject as
                    // content and the description as title, and send no reply.
                    getMaterialDialogBuilder().content(messageEvent.dveMessage.MessageSubject).title(messageEvent.dveMessage.MessageDescription).positiveText("Ok")
                            .negativeText("Back").show();

                }
            }
        }
    }


    private void updateBluetoothState() {
        // A null Rx Bluetooth service counts as disconnected. Only STATE_CONNECTED counts as
        // connected.
        boolean isCarConnected = getRxBluetoothService() != null && getRxBluetoothService().getBluetoothState() == BluetoothAdapter.STATE_CONNECTED;

        if (isCarConnected) {
            // The tag checks limit animation changes to real transitions. Connected with tag 1
            // stops the blinking and stores 0; disconnected with tag 0 restarts it and stores 1.
            // Repeated events in the same state leave the animation alone.
            if ((int) connectedCarStatusIv.getTag() == 1) {
                connectedCarStatusIv.setAnimation(null);
                connectedCarStatusIv.setTag(0);
            }
        } else {
            if ((int) connectedCarStatusIv.getTag() == 0) {
                connectedCarStatusIv.setTag(1);
                connectedCarStatusIv.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein_out_repeat));
            }
        }

        // The icon is set on every call, whatever the tag shows.
        connectedCarStatusIv.setImageResource(isCarConnected ? R.drawable.carbt_connected : R.drawable.carbt_disconnected);
    }

    // Shows a prompt the driver cannot dismiss or cancel. boolValue false means message holds a
    // local APK path to install; boolValue true opens the store listing instead.
    void installUpdateDialogue(final MessageEvent messageEvent) {
        getMaterialDialogBuilder().title(getString(R.string.app_name) + " Update!")
                .content("Kindly install the application update in order to proceed").autoDismiss(false).cancelable(false)
                .positiveText("UPDATE").onPositive((dialog, which) -> {
            try {
                if (!messageEvent.boolValue) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Uri contentUri = FileProvider.getUriForFile(MainActivity.this, getApplicationContext().getPackageName() + ".provider", new File(messageEvent.message));
                        install.setDataAndType(contentUri, getString(R.string.apk_mimetype));
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        install.setDataAndType(Uri.fromFile(new File(messageEvent.message)), getString(R.string.apk_mimetype));
                    }
                    startActivity(install);
                } else {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=dt.chauffeurman.aspcabman"));
                    startActivity(goToMarket);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorMessage("An Error Occurred!");
            }
            // Dismissed after either path, even when starting the installer or store failed and an
            // error was shown.
            dialog.dismiss();
        }).show();
    }

    @Override
    protected void injectActivity(AppComponent appComponent) {
        // Builds an activity component from the app component and an ActivityModule for this
        // activity, then fills the @Inject fields, including mainPresenter.
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build()
                .inject(this);

    }

    @Override
    public void onBackPressed() {
        // Back never reaches super. An open drawer closes first; then the current container
        // fragment decides what happens.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        Fragment fragment = (getSupportFragmentManager().findFragmentById(R.id.container));
        // Stop points return to the trip list. The trip list asks to exit and reports no orders.
        // Any fragment not named here returns to the dashboard.
        if (fragment instanceof StopPointListFragment)
            replaceFragment(new TripsListFragment(), false);
        else if (fragment instanceof TripsListFragment)
            closeDialogue(false);
        else if (fragment instanceof DashBoardFragment) {
            // On the dashboard, Back does nothing while a trip is running. Otherwise it asks to
            // exit, passing whether any orders exist.
            if (getAppComponent().getDBUtils().isHavingAnyRunningTrips()) {
                // exit is blocked while a trip is running
            } else
                closeDialogue(getAppComponent().getDBUtils().hasAnyOrders());
        } else
            replaceFragment(new DashBoardFragment(), false);
    }

    // On OK it sets the exit-service flag, which makes pendingBookingsRunnable stop restarting the
    // service, clears the update-downloaded-for-session flag, and finishes. hasAnyOrders only
    // gates the first setShouldExitService call; the call after it sets the flag in every case.
    void closeDialogue(boolean hasAnyOrders) {
        getMaterialDialogBuilder().
                title(getString(R.string.app_name)).
                content("Do you want to exit application?").
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (!hasAnyOrders)
                            getAppComponent().getChauffeurUtils().setShouldExitService(true);
                        getAppComponent().getChauffeurUtils().setUpdateDownloadedForTheSession(false);
                        getAppComponent().getChauffeurUtils().setShouldExitService(true);
                        finish();
                    }
                }).positiveText("OK").
                negativeText("Cancel").build().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed with no action. The home button toggles the drawer and then
        // still passes the item to super.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            if (drawer.isDrawerOpen(Gravity.LEFT))
                drawer.closeDrawer(Gravity.LEFT);
            else
                drawer.openDrawer(Gravity.LEFT);
        }
        return super.onOptionsItemSelected(item);
    }

    // Most items replace the container fragment without the back stack; new booking and settings
    // are added to it. Every path ends by closing the drawer and returning true, so the tapped
    // item shows as selected.
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_jobs) {
            replaceFragment(new OrderFragment(), false);
        } else if (id == R.id.nav_get_booking) {
            // Starts the barcode scanner with the rear camera (id 0), any barcode format and a
            // beep. The scanned value returns through onActivityResult and
            // IntentIntegrator.parseActivityResult.
            IntentIntegrator integrator = new IntentIntegrator(this);

            //for scanning both QR and 1 D Codes
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            integrator.setPrompt("Scan Order Barcode");
            integrator.setCameraId(0);
            integrator.setBeepEnabled(true);
            integrator.setBarcodeImageEnabled(false);
            integrator.initiateScan();
        } else if (id == R.id.nav_nrm) {
            replaceFragment(new NRMFragment(), false);
        } else if (id == R.id.nav_unapproved) {
            replaceFragment(new UnApprovedOrderFragment(), false);
        } else if (id == R.id.taximeter) {
            if (getResources().getBoolean(R.bool.should_show_taximeter))
                promptForTaxiParameter(DeviceOrderType.Taximeter.getValue());
        } else if (id == R.id.chauffeur) {
            promptForTaxiParameter(dt.chauffeurman.model.DeviceOrderType.Chauffeur.getValue());
        } else if (id == R.id.nav_fixed_trip) {
            startFixedTrip();
        } else if (id == R.id.nav_expense) {
            replaceFragment(new AddExpenseFragment(), false);
        } else if (id == R.id.nav_fuel) {
            replaceFragment(new AddFuelFragment(), false);
        } else if (id == R.id.nav_logout) {
            mainPresenter.signOff();
        } else if (id == R.id.nav_messages) {
            showStandardMessages();
        } else if (id == R.id.nav_trips) {
            replaceFragment(new TripsListFragment(), false);
        } else if (id == R.id.nav_job_history) {
            replaceFragment(new JobHistoryListFragment(), false);
        } else if (id == R.id.nav_manage_print) {
            replaceFragment(new ManagePrinterFragment(), false);
        } else if (id == R.id.nav_get_receipt) {
            // The fetched order is kept in mLastOrder so that, if printing first has to connect
            // over Bluetooth, mHandler later reprints the same order.
            OrderDetails orderDetails = mainPresenter.getRecentReceipt();
            if (orderDetails != null) {
                mLastOrder = orderDetails;
                printReceipt(orderDetails);
            } else {
                ToastUtils.showShortMessage("Unable to get the recent receipt.", this);
            }

        } else if (id == R.id.nav_new_booking) {
            // Locally saved settings open new booking directly. If not, settings already saved on
            // the server are copied into preferences; failing both, a logged-in user is sent to
            // SettingsFragment first.
            boolean isSettingsSaved = getAppComponent().getUserSession().getIsSettingsSaved();
            if (isSettingsSaved) {
                replaceFragment(new NewBookingFragment(), true);
            } else {
                boolean isUnoPresent = mainPresenter.isSettingsSavedInServerForChauffeur();
                if (isUnoPresent) {
                    mainPresenter.saveSettingsInPref();
                } else {
                    if (mainPresenter.getLoggedInUser() != null)
                        replaceFragment(new SettingsFragment(), true);
                }
            }
        } else if (id == R.id.nav_settings) {
            if (mainPresenter.getLoggedInUser() != null)
                replaceFragment(new SettingsFragment(), true);
        } else if (id == R.id.nav_monitor) {
            replaceFragment(new TabsFragment(), false);
        }


        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    // Bluetooth was just enabled, so the flow goes on to the device picker, whose
                    // result comes back under REQUEST_CONNECT_DEVICE.
                    startActivityForResult(new Intent(this, DeviceListActivity.class), REQUEST_CONNECT_DEVICE);
                } else {
                    Toast.makeText(this, "Message", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == RESULT_OK) {
                    // DeviceListActivity returns the chosen device address under the
                    // "DeviceAddress" extra.
                    String address = data.getExtras().getString("DeviceAddress");
                    Log.v(TAG, "Coming incoming address " + address);
                    connectToBlueToothDevice(address);
                }

                break;
        }

        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // ACTION_IMAGE_CAPTURE started without an output URI returns a small Bitmap in the
            // "data" extra. It is added to the shared list and the photo strip is refreshed.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            bitMappArray.add(photo);
            setUpRecyclerView();


        }

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null && !result.getContents().isEmpty()) {
                // Non-empty scanned text is converted to a long id and sent to the vehicle through
                // the presenter. Null or empty scans are skipped.
                mainPresenter.DispatchResToVehicle(GConvert.ToInt64(result.getContents()));
            }
        }
    }

    // Needs mBluetoothAdapter from checkBlueToothConnectivity. It shows an indeterminate,
    // non-cancelable progress dialog and then runs this activity's run() on a new thread, because
    // connect() blocks.
    private void connectToBlueToothDevice(String address) {

        mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        mBluetoothConnectProgressDialog = ProgressDialog.show(this,
                "Connecting...", mBluetoothDevice.getName() + " : " + mBluetoothDevice
                        .getAddress(), true, false);
        Thread mBluetoothConnectThread = new Thread(this);
        mBluetoothConnectThread.start();
    }

    private void startFixedTrip() {
        // An active order blocks a new trip unless the flavour literal check or
        // enable_multiple_jobs allows more than one job.
        if (!"aspcabman".contains(ProductFlavor.DOT.getValue()) &&
                !getAppComponent().getContext().getResources().getBoolean(R.bool.enable_multiple_jobs))
            if (getAppComponent().getDBUtils().hasAnyActiveOrders()) {
                showErrorMessage("You have an active trip!");
                return;
            }

        // With no payment subtypes, it returns without showing any dialog.
        if (Validate.isEmpty(getChauffeur().PaymentSubTypes))
            return;
        MaterialDialog materialDialog;
        List<String> allItems = new ArrayList<>();
        // Index 0 is a placeholder, so spinner index i maps to PaymentSubTypes.get(i - 1).
        // Example: choosing the third entry (index 2) selects PaymentSubTypes.get(1).
        allItems.add("Choose Payment Type");
        for (PaymentSubType paymentSubType : getChauffeur().PaymentSubTypes)
            allItems.add(paymentSubType.PaymentSubTypeName);

        materialDialog = getMaterialDialogBuilder().title("Start Fixed Trip").
                cancelable(false).customView(R.layout.dialog_fixedfare, false).
                onPositive((dialog, which) -> {
                    try {
                        // The placeholder is rejected. Cash needs a typed fare above 0, otherwise
                        // an error is shown; every other subtype creates the trip with a fare of
                        // 0.
                        if (mPaymentSubTypeSpinner.getSelectedIndex() == 0) {
                            showErrorMessage("Choose a Payment Type");
                            return;
                        }
                        int paymentSubTypeUno = getChauffeur().PaymentSubTypes.get(mPaymentSubTypeSpinner.getSelectedIndex() - 1).PaymentSubTypeUno;

                        if (paymentSubTypeUno == dt.commons.enums.PaymentSubType.Cash.getValue()) {
                            if (GConvert.ToDouble(fixedFareEt.getText().toString()) > 0)
                                mainPresenter.createFixedTrip(GConvert.ToDouble(fixedFareEt.getText().toString()), paymentSubTypeUno);
                            else
                                showErrorMessage("Enter Valid Fare!!");
                        } else
                            mainPresenter.createFixedTrip(0, paymentSubTypeUno);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorMessage("An Error Occurred!!");
                    }
                }).positiveText("START").negativeText("Back").build();

        // Views are looked up after build() and before show(), from the inflated custom layout, so
        // the callbacks defined above see them set when they run.
        View inflatedView = materialDialog.getCustomView();
        fixedFareEt = (TypeFacedEditText) inflatedView.findViewById(R.id.fixedFareEt);
        mPaymentSubTypeSpinner = (MaterialSpinner) inflatedView.findViewById(R.id.paymentSubTypeSpinner);
        fixedFareInputLayout = (TextInputLayout) inflatedView.findViewById(R.id.fixedFareInputLayout);
        cashCreditRadioGroup = (RadioGroup) inflatedView.findViewById(R.id.cashCreditRadioGroup);
        btnAttachment = (TypeFacedButton) inflatedView.findViewById(R.id.btnAttachment);

        photosRV = (RecyclerView) inflatedView.findViewById(R.id.photosRV);


        btnAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndOpenCamera();
            }
        });
        mPaymentSubTypeSpinner.setItems(allItems);
        // The fare field shows only for Cash. INVISIBLE rather than GONE keeps its space, so the
        // dialog layout does not jump. Position 0 (the placeholder) leaves it unchanged.
        mPaymentSubTypeSpinner.setOnItemSelectedListener(((view, position, id, item) -> {
            if (position == 0)
                return;
            if (getChauffeur().PaymentSubTypes.get(mPaymentSubTypeSpinner.getSelectedIndex() - 1).PaymentSubTypeUno == dt.commons.enums.PaymentSubType.Cash.getValue())
                fixedFareInputLayout.setVisibility(View.VISIBLE);
            else
                fixedFareInputLayout.setVisibility(View.INVISIBLE);
        }));
        materialDialog.show();
        // The drawer is closed after the dialog is shown. onNavigationItemSelected closes it
        // again, which does no harm.
        drawer.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showShortMessage(message, this);
    }

    @Override
    public void showProgressDialog() {
        showWaitDialog();
    }

    @Override
    public void hideProgressDialog() {
        hideWaitDialog();
    }

    // Loads the driver photo from the base_url attachment endpoint keyed by DriverUno, using the
    // sample logo as placeholder and on error. Load errors are only logged.
    @Override
    public void updateChauffeurInfo(Chauffeur chauffeur) {
        //Chauffeur Info
        try {
            Glide.with(this)
                    .load(getString(R.string.base_url) + "Common/Attachment?AttachmentID=S2&DataUno=" + chauffeur.DriverUno)
                    .apply(new RequestOptions().placeholder(R.drawable.log_sample).error(R.drawable.log_sample)).into(imageDriverTv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The header has three lines: the driver's short name, the login time formatted with
        // Constants.dateFmt, and the assigned vehicle id.
        navDriverTv.setText("Driver: " + chauffeur.DriverShortName + "\nLogged @ " + Constants.dateFmt.print(chauffeur.getLoginDateTime()) + "\nVehicle : " + chauffeur.AssignedVehicleID);
    }

    public void setTitle(String title) {
        setupToolBar(mToolBar, title);
    }

    @Override
    public void moveToPreLogin() {
        // The background service is stopped before the pre-login screen opens in a new task, and
        // this activity finishes.
        stopService(new Intent(this, BackgroundService.class));
        Intent intent = new Intent(this, PreLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    // The licensing screen opens only when a license is required and the device is not licensed.
    // Otherwise it goes to the pre-login.
    @Override
    public void moveToLicensing() {
        if (getAppComponent().getChauffeurUtils().isLicenseRequired() && !getAppComponent().getChauffeurUtils().isDeviceLicensed()) {
            Intent intent = new Intent(this, LicenseAndDeviceRegistrationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else
            moveToPreLogin();
    }

    @Override
    public void showUpdateDialog() {
        showUpdateProgressDialog();
    }

    @Override
    public void hideUpdateDialog() {
        hideUpdateProgressDialog();
    }

    // Needs a non-null message list and GPS turned on. Nothing is preselected (-1), so SEND with
    // no choice sends nothing. A choice sends its index and closes the dialog.
    public void showStandardMessages() {
        if (mainPresenter.getStandardMessages() == null)
            return;
        if (!GenUtils.isGPSEnabled(this)) {
            showErrorMessage("Kindly Enable GPS");
        } else {
            getMaterialDialogBuilder().title("Choose a Message").items(mainPresenter.getStandardMessages())
                    .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                        if (which < 0)
                            return true;

                        mainPresenter.sendStandardMessage(which);
                        dialog.dismiss();
                        return true;
                    }).positiveText("SEND").negativeText("BACK").show();
        }
    }

    public void promptForTaxiParameter(int orderDeviceType) {
        // Taximeter-type ResOrders are removed first, whatever orderDeviceType is asked for.
        getAppComponent().getDBUtils().removeResOrdersByDeviceType(new int[]{DeviceOrderType.Taximeter.getValue()});
        if (!"aspcabman".contains(ProductFlavor.DOT.getValue()) &&
                !getAppComponent().getContext().getResources().getBoolean(R.bool.enable_multiple_jobs))
            if (getAppComponent().getDBUtils().hasAnyActiveOrders()) {
                showErrorMessage("You have an active trip!");
                return;
            }

        // Settings are filtered to the requested order type. None gives an error, exactly one is
        // selected and started at once, and more than one opens a chooser with the first
        // preselected.
        if (getChauffeur().getTaxiParameterSettings() == null) {
            showErrorMessage(("No TaxiParameter Settings"));
            return;
        }

        List<TaxiParameterSetting> filteredTariffSettings = new ArrayList<>();
        for (TaxiParameterSetting taxiParameterSetting : getChauffeur().getTaxiParameterSettings()) {
            if (taxiParameterSetting.DeviceOrderTypeUno == orderDeviceType)
                filteredTariffSettings.add(taxiParameterSetting);
        }

        if (filteredTariffSettings.isEmpty()) {
            showErrorMessage(("No TaxiParameter Settings"));
            return;
        }

        if (filteredTariffSettings.size() == 1) {
            getAppComponent().getChauffeurUtils().setSelTaxiParameterSetting(filteredTariffSettings.get(0));
            startTaximeter();
            return;
        }


        List<String> types = new ArrayList<>();
        for (TaxiParameterSetting taxiParameterSetting : filteredTariffSettings)
            types.add(taxiParameterSetting.Description);

        // which indexes filteredTariffSettings directly. Example: three settings with two matching
        // give a two-item list, and choosing the second selects filteredTariffSettings.get(1).
        getMaterialDialogBuilder().title("Choose a Tariff").items(types)
                .itemsCallbackSingleChoice(0, (dialog, view, which, text) -> {
                    getAppComponent().getChauffeurUtils().setSelTaxiParameterSetting(filteredTariffSettings.get(which));
                    startTaximeter();
                    return true;
                }).positiveText("Start").negativeText("Back").show();
    }

    @Override
    public void startTaximeter() {
        // Needs a selected tariff, set by promptForTaxiParameter. Taximeter and
        // TaximeterFromApplication types also need the Rx Bluetooth link to be STATE_CONNECTED;
        // other types open the activity directly.
        if (!getResources().getBoolean(R.bool.should_show_taximeter))
            return;
        if (getAppComponent().getChauffeurUtils().getSelTaxiParameterSetting().DeviceOrderTypeUno == DeviceOrderType.Taximeter.getValue() ||
                getAppComponent().getChauffeurUtils().getSelTaxiParameterSetting().DeviceOrderTypeUno == DeviceOrderType.TaximeterFromApplication.getValue()) {
            if (getAppComponent().getRxBluetoothService().getBluetoothState() == BluetoothAdapter.STATE_CONNECTED)
                startTaximeterActivity();
            else
                showErrorMessage("No Connectivity To Black Box!");
        } else
            startTaximeterActivity();
    }

    @Override
    public void startTaximeterActivity() {
        getAppComponent().getTaximeter().flush();
        startActivity(new Intent(this, TaximeterActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register call in initViewsAndListeners, so no events
        // reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showProgressDialog(String title) {
        showWaitDialog(title);
    }

    @Override
    public void startFetchingPendingBookings() {
        // Any queued tick is removed before one runs inline, so repeated calls keep a single
        // 10-second chain instead of stacking several.
        stopFetchingPendingBookings();
        pendingBookingsRunnable.run();
    }

    @Override
    public void stopFetchingPendingBookings() {
        pendingBookingsHandler.removeCallbacks(pendingBookingsRunnable);
    }

    // Matches running services by class name. From Android O, getRunningServices returns only the
    // caller's own services, which is enough to find BackgroundService.
    public boolean isServiceRunning(Context ctx, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(serviceClass.getName())) {
                return true;
            }
        }
        return false;
    }


    // No adapter only shows a toast. A disabled adapter asks the system to enable it and continues
    // in onActivityResult. An enabled adapter connects straight to the saved value for printer
    // type 0, used as the address, or opens the device picker when none is saved.
    private void checkBlueToothConnectivity() {

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Message1", Toast.LENGTH_SHORT).show();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            } else {

                if (mainPresenter.getSavedPrinterType() == 0 && !TextUtils.isEmpty(mainPresenter.getSavedPrinterName(0)))
                    connectToBlueToothDevice(mainPresenter.getSavedPrinterName(0));
                else
                    startActivityForResult(new Intent(this, DeviceListActivity.class), REQUEST_CONNECT_DEVICE);
            }
        }
    }



    // Body of the worker thread from connectToBlueToothDevice. Discovery is cancelled before
    // connect() because an ongoing discovery slows down a connection. On IOException the socket is
    // closed and nulled and a toast is posted to the UI thread. On success, mHandler continues on
    // the main thread.
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    @Override
    public void run() {
        boolean success = false;
        try {
            mBluetoothSocket = mBluetoothDevice
                    .createRfcommSocketToServiceRecord(applicationUUID);
            mBluetoothAdapter.cancelDiscovery();
            mBluetoothSocket.connect();
            success = true;
        } catch (IOException eConnectException) {
            mBluetoothConnectProgressDialog.dismiss();
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException);
            closeSocket(mBluetoothSocket);
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortMessage("Could not connect to device", MainActivity.this);
                }
            });

            mBluetoothSocket = null;
            return;
        }
        if (success) {
            mHandler.sendEmptyMessage(0);

        }
    }

    // Null-safe. A failure to close is only logged, so cleanup never throws back into run().
    private void closeSocket(BluetoothSocket nOpenSocket) {
        if (nOpenSocket == null)
            return;
        try {
            nOpenSocket.close();
            Log.d(TAG, "SocketClosed");
        } catch (IOException ex) {
            Log.d(TAG, "CouldNotCloseSocket");
        }
    }

    // Created on the activity's thread, so its handler runs there. Any message means the socket
    // connected: it closes the progress dialog and reprints mLastOrder, which now finds a
    // connected socket.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mBluetoothConnectProgressDialog.dismiss();
            Toast.makeText(MainActivity.this, "DeviceConnected", Toast.LENGTH_SHORT).show();
            printReceipt(mLastOrder);

        }
    };


    // Printer type -1 or 0 uses Bluetooth: without a socket it starts the connect flow, which
    // calls back here through mHandler; with a connected socket it prints 100 ms later; with an
    // unconnected socket it does nothing. Bluetooth text comes from
    // getReceiptString(orderDetails), while USB and Ethernet print mLastOrder through
    // printReceiptLines.
    public void printReceipt(OrderDetails orderDetails) {
        if (mainPresenter.getSavedPrinterType() == -1 || mainPresenter.getSavedPrinterType() == 0) {

            if (mBluetoothSocket == null) {
                checkBlueToothConnectivity();
            } else {
                if (mBluetoothSocket.isConnected()) {
                    new Handler().postDelayed(() -> {
                        //print command
                        Printer printer = new Printer(new BluetoothConnection(mBluetoothDevice), 203, 48f, 42);
                        printer
                                .printFormattedText("[C]<img>"
                                        + PrinterTextParserImg.bitmapToHexadecimalString(printer, this.getApplicationContext().getResources().getDrawableForDensity(R.drawable.logo_shtxi, DisplayMetrics.DENSITY_MEDIUM)) + "</img>\n"
                                        + "[C] Tel +000 0 000 000 \n"
                                        + "[C] info@fleet.example \n"
                                        + mainPresenter.getReceiptString(orderDetails));
                    }, 100);
                }
            }
        } else if (mainPresenter.getSavedPrinterType() == PrinterType.USB.getValue()) {
            if (usbPrintManager == null) {
                // The ASCII character set and permission receiver are set up once, when the
                // manager is first created.
                usbPrintManager = new UsbPrintManager(this);
                usbPrintManager.setUpCharacterSet(PrintCharSet.ASCII.getCharSet());
                usbPrintManager.registerPermissionReceiver();
            }
            String deviceId = mainPresenter.getSavedPrinterID(PrinterType.USB.getValue());
            String printerName = mainPresenter.getSavedPrinterName(PrinterType.USB.getValue());
            // Connects to the saved USB device and records it before printing. String.valueOf
            // turns a null id or name into the text "null".
            usbPrintManager.connectAndSaveDevice(String.valueOf(deviceId), String.valueOf(printerName));
            printReceiptLines(usbPrintManager);

        } else if (mainPresenter.getSavedPrinterType() == 2) {
            // Ethernet printing goes to the saved address for type 2, with printReceiptLines as
            // the print callback and an empty failure callback.
            PrinterUtils.printOnEthernet(this, mainPresenter.getSavedPrinterID(2), this::printReceiptLines, () -> {
            });
        }
    }

    // ESC/POS-style sequence: each formatting call changes state for the following lines, so the
    // order of these calls is the layout. Each line ends with the three line feeds of the USB
    // printer's printLine. Runs off the main thread for Ethernet.
    private void printReceiptLines(DTPrinterManager printer) {
        printer.escInit();

        printer.setFont(0);
        printer.setUnderline(1);
        // ESC/POS justification 1 centres the heading; 0 left-aligns the details and 2
        // right-aligns the total.
        printer.setJustification(1);
        printer.printText("CUSTOMER RECEIPT\n\n\n");
        printer.setUnderline(0);
        printer.setJustification(0);
        // Sets the horizontal tab stop that the "\t" between each label and value jumps to, so the
        // values line up in one column.
        printer.setHTPosition((byte) 35);

        // Without mLastOrder, only the heading is printed.
        if (mLastOrder != null) {
            for (Receipt receipt : mLastOrder.getPickUpDetails()) {
                printer.printText(receipt.getLabel() + ":\t" + receipt.getValue() + "\n\n\n");
            }
            for (Receipt receipt : mLastOrder.getDriverDetails()) {
                printer.printText(receipt.getLabel() + ":\t" + receipt.getValue() + "\n\n\n");
            }
            for (Receipt receipt : mLastOrder.getPassengerDetails()) {
                printer.printText((receipt.getLabel() + ":\t" + receipt.getValue()) + "\n\n\n");
            }

            // Each expense prints two lines, its amount and then its tax, both with two decimals;
            // for example 12.5 prints as 12.50.
            for (AdditionalExpense additionalExpense : mLastOrder.getTripAdditionalExpense()) {
                printer.printText(additionalExpense.getExpenseTag() + ":\t" + "AED" + "    " + String.format("%.2f", additionalExpense.getAmount()) + "\n\n\n");
                printer.printText(("TAX:\t" + "AED" + "    " + String.format("%.2f", additionalExpense.getTaxAmount())) + "\n\n\n");
            }
            printer.setJustification(2);
            printer.printText("Total Amount:" + "AED" + "    " + String.format("%.2f", mLastOrder.getTotalAmount()) + "\n\n\n");
        }
    }


    private void checkPermissionAndOpenCamera() {
        // A denied permission is requested, and the answer arrives in onRequestPermissionsResult
        // under CAMERA_REQUEST_CODE. A granted one opens the camera at once.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_REQUEST_CODE);
        } else {
            openCameraForCapture();
        }
    }

    private void openCameraForCapture() {
        // The result comes back in onActivityResult under CAMERA_REQUEST, where the thumbnail is
        // added to bitMappArray.
        Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//Intent to open the camera for image capture
        startActivityForResult(cameraintent, CAMERA_REQUEST);//Starting the activity and wait for it to finish.
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Only the first grant result is checked, matching the single CAMERA permission
            // requested.
            if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                openCameraForCapture();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    // The first photo in a list view builds the horizontal list with snapping. Later photos only
    // refresh the existing adapter.
    private void setUpRecyclerView() {
        // A fresh fixed-trip dialog has a new photosRV with no adapter, even when
        // appListCenterAdapter remains from an earlier dialog. That case also rebuilds, and shows
        // the same shared bitMappArray again.
        if (appListCenterAdapter == null || photosRV.getAdapter() == null) {
            LinearLayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
            photosRV.setLayoutManager(horizontalLayoutManagaer);
            appListCenterAdapter = new ImageSnapperAdapter(bitMappArray);
            appListCenterAdapter.setAttachmentClickListener(new ImageSnapperAdapter.OnAttachmentClickListener() {
                @Override
                public void onDelete(int pos) {
                    // Removes by adapter position from the shared list, then hands the list back
                    // to the adapter and redraws.
                    bitMappArray.remove(pos);
                    appListCenterAdapter.onListUpdated(bitMappArray);
                    appListCenterAdapter.notifyDataSetChanged();
                }
            });
            photosRV.setAdapter(appListCenterAdapter);
            SnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(photosRV);

        } else {
            appListCenterAdapter.onListUpdated(bitMappArray);
        }
        // Runs on both paths, so a new photo appears whether or not the adapter was just created.
        appListCenterAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        // Layout resource this activity reports to BaseActivity through getLayout.
        return R.layout.activity_main;
    }

}
