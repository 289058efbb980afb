package dt.chauffeurman.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import dt.chauffeurman.BuildConfig;
import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.utils.RxBluetoothService;

import java.util.Locale;

/**
 * Base for the activities backed by a presenter. onCreate sets the layout, injects with Dagger,
 * binds the views through the checked-in ButterKnife binding and forwards the lifecycle to the
 * presenter. It also holds the wait dialogs and the prompts for GPS, Bluetooth, automatic time and
 * Google Play services that the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    private MaterialDialog waitDialog;
    private MaterialDialog updateProgressDialog;
    private MaterialDialog gpsDialog;
    private MaterialDialog bluetoothDialog;
    private MaterialDialog autoDateTimeDialog;
    private MaterialDialog playServicesDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Injection comes before binding and initViewsAndListeners so both can use the presenter.
        injectActivity(getAppComponent());
        ButterKnife.bind(this);
        initViewsAndListeners();
        if (getPresenter() != null) getPresenter().onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getPresenter() != null) getPresenter().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getPresenter() != null) getPresenter().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPresenter() != null) getPresenter().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getPresenter() != null) getPresenter().onStop();
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing would leak the window once the activity is gone.
        dismissDialog(waitDialog);
        dismissDialog(updateProgressDialog);
        dismissDialog(gpsDialog);
        dismissDialog(bluetoothDialog);
        dismissDialog(autoDateTimeDialog);
        dismissDialog(playServicesDialog);
        if (getPresenter() != null) getPresenter().onDestroy();
        super.onDestroy();
    }

    protected abstract int getLayout();

    protected abstract void injectActivity(AppComponent appComponent);

    protected abstract BasePresenter getPresenter();

    protected abstract void initViewsAndListeners();

    public AppComponent getAppComponent() {
        return App.from(this).getComponent();
    }

    /**
     * The signed-in chauffeur as stored by ChauffeurUtils, or null when nobody is signed in.
     */
    public Chauffeur getChauffeur() {
        return getAppComponent().getChauffeurUtils().getChauffeur();
    }

    public RxBluetoothService getRxBluetoothService() {
        return getAppComponent().getRxBluetoothService();
    }

    public MaterialDialog.Builder getMaterialDialogBuilder() {
        return new MaterialDialog.Builder(this);
    }

    public void showWaitDialog() {
        showWaitDialog("Please wait...");
    }

    /**
     * Shows a non-cancelable progress dialog, or changes the text of the one already showing.
     * Safe to call from any thread.
     */
    public void showWaitDialog(final String message) {
        runOnUiThread(() -> {
            if (isFinishing()) return;
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.setContent(message);
                return;
            }
            waitDialog = getMaterialDialogBuilder()
                    .content(message)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        });
    }

    public void hideWaitDialog() {
        runOnUiThread(() -> {
            dismissDialog(waitDialog);
            waitDialog = null;
        });
    }

    public void showUpdateProgressDialog() {
        runOnUiThread(() -> {
            if (isFinishing() || (updateProgressDialog != null && updateProgressDialog.isShowing()))
                return;
            updateProgressDialog = getMaterialDialogBuilder()
                    .title(getString(R.string.app_name) + " Update")
                    .content("Downloading the update...")
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        });
    }

    /**
     * MainPresenter calls this from its download thread too, so it goes through the UI thread.
     */
    public void hideUpdateProgressDialog() {
        runOnUiThread(() -> {
            dismissDialog(updateProgressDialog);
            updateProgressDialog = null;
        });
    }

    /**
     * Makes the toolbar the action bar, unless the activity already has one, and sets the title.
     */
    public void setupToolBar(Toolbar toolbar, String title) {
        if (getSupportActionBar() == null && toolbar != null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Replaces the fragment in R.id.container. With addToBackStack, back returns to the previous
     * fragment; the entry is named after the fragment's class.
     */
    public void replaceFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack) {
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.replace(R.id.container, fragment, tag).commit();
    }

    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        showWaitDialog();
    }

    public void showProgressDialog(String message) {
        showWaitDialog(message);
    }

    public void hideProgressDialog() {
        hideWaitDialog();
    }

    public void showAlerter(String title, String message) {
        if (isFinishing()) return;
        getMaterialDialogBuilder()
                .title(title)
                .content(message)
                .positiveText(android.R.string.ok)
                .show();
    }

    public void closeActivity() {
        finish();
    }

    public boolean isOrixBuild() {
        return BuildConfig.FLAVOR.toLowerCase(Locale.ROOT).contains("orix");
    }

    public boolean isGPSEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * When GPS is required and off, asks the user to turn it on in the location settings.
     */
    public void promptToEnableGPSIfRequired(boolean isRequired) {
        if (!isRequired || isGPSEnabled() || isShowing(gpsDialog) || isFinishing())
            return;
        gpsDialog = getMaterialDialogBuilder()
                .title("GPS is off")
                .content("This app needs GPS. Kindly enable it in the location settings.")
                .positiveText("Settings")
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                .show();
    }

    /**
     * When Bluetooth is required and the device has it switched off, asks the user to turn it on.
     * A device without Bluetooth is not prompted.
     */
    public void promptToEnableBTIfRequired(boolean isRequired) {
        if (!isRequired || isShowing(bluetoothDialog) || isFinishing())
            return;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
            return;
        try {
            if (bluetoothAdapter.isEnabled())
                return;
        } catch (SecurityException e) {
            Log.e(TAG, "Cannot read the Bluetooth state", e);
            return;
        }
        bluetoothDialog = getMaterialDialogBuilder()
                .title("Bluetooth is off")
                .content("This app needs Bluetooth. Kindly enable it in the Bluetooth settings.")
                .positiveText("Settings")
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> openSettings(Settings.ACTION_BLUETOOTH_SETTINGS))
                .show();
    }

    /**
     * When automatic date and time is required and off, asks the user to turn it on. An unset
     * setting counts as on, the platform default.
     */
    public void promptToEnableAutoDateTimeIfRequired(boolean isRequired) {
        if (!isRequired || isShowing(autoDateTimeDialog) || isFinishing())
            return;
        if (Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, 1) == 1)
            return;
        autoDateTimeDialog = getMaterialDialogBuilder()
                .title("Automatic date & time is off")
                .content("Kindly enable automatic date & time in the date settings.")
                .positiveText("Settings")
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> openSettings(Settings.ACTION_DATE_SETTINGS))
                .show();
    }

    /**
     * When Google Play services are required and missing or out of date, asks the user to install
     * or update them from the store.
     */
    public void promptToUpdatePlayServicesIfRequired(boolean isRequired) {
        if (!isRequired || isShowing(playServicesDialog) || isFinishing())
            return;
        int status;
        try {
            status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        } catch (RuntimeException e) {
            // The check itself failed (for example, the manifest lacks the Play services version),
            // so there is nothing the user could update.
            Log.e(TAG, "Cannot check Google Play services", e);
            return;
        }
        if (status == ConnectionResult.SUCCESS)
            return;
        playServicesDialog = getMaterialDialogBuilder()
                .title("Google Play services")
                .content("This app needs an up to date version of Google Play services. Kindly install or update it.")
                .positiveText("Update")
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> openPlayServicesListing())
                .show();
    }

    private void openSettings(String action) {
        try {
            startActivity(new Intent(action));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private void openPlayServicesListing() {
        String packageName = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private static boolean isShowing(MaterialDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    private static void dismissDialog(MaterialDialog dialog) {
        if (dialog == null || !dialog.isShowing())
            return;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already detached from the window manager.
            Log.e(TAG, "Dialog already detached", e);
        }
    }
}
