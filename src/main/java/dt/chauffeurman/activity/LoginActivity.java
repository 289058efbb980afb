/*
 * Sign-in screen that collects user name, password, vehicle id and odometer and passes them to
 * LoginPresenter once GPS is enabled. At start it requests the runtime permissions. Once they are
 * granted it finds a device id from the session, the IMEI or a server fetch, and shows it. Tapping
 * the vehicle field's right-hand drawable opens a barcode scanner; onActivityResult reads a result
 * of the form chauffeurId~vehicleId and puts the vehicle id into the field. The presenter drives
 * navigation through the view callbacks: dashboard, licensing, or installing an update from a file
 * or the store listing.
 */
package dt.chauffeurman.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.presenter.BasePresenter;
import dt.chauffeurman.presenter.LoginPresenter;
import dt.chauffeurman.utils.AppSecret;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.ILoginView;
import dt.commons.utils.GConvert;
import dt.commons.utils.Parsing;
import dt.commons.utils.RuntimePermissionUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import java.io.File;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements ILoginView {
    private static final String TAG = LoginActivity.class.getName();
    @BindView(R.id.userNameET)
    TypeFacedEditText mUserNameET;
    @BindView(R.id.passwordET)
    TypeFacedEditText mPasswordET;
    @BindView(R.id.deviceIdTv)
    TypeFacedTextView mDeviceIdTV;
    @BindView(R.id.vehicleIdET)
    TypeFacedEditText mVehicleIdEt;
    @BindView(R.id.odometerET)
    TypeFacedEditText mOdometerEt;
    @BindView(R.id.odometerInputLayout)
    TextInputLayout mOdometerInputLayout;
    @Inject
    LoginPresenter loginPresenter;

    /**
     * Set true in the constructor and not changed elsewhere in this class; when false, onSignIn
     * shows the odometer error instead of signing in.
     */
    boolean should_allow_zero_odometer;

    @OnClick(R.id.signInBt)
    public void onSignIn() {
        // While GPS is off the user is only prompted; sign-in needs another tap once GPS is
        // enabled.
        if (!isGPSEnabled()) {
            promptToEnableGPSIfRequired(true);
        } else {
            if (should_allow_zero_odometer) {
                // The field texts go to the presenter untrimmed, and any checking of them happens
                // there.
                loginPresenter.onSignIn(this, mUserNameET.getText().toString(), mPasswordET.getText().toString(), mVehicleIdEt.getText().toString(), mOdometerEt.getText().toString());
            } else {
                showErrorMessage("Odometer should be greater than zero");
            }
        }
    }

    public LoginActivity() {
        super();
        should_allow_zero_odometer = true;
    }

    @Override
    public void requestRuntimePermissions() {
        // The request code is the one onRequestPermissionsResult matches before it resolves the
        // device id.
        if (!RuntimePermissionUtils.checkPermissionsGranted(this, Constants.APP_PERMISSIONS)) {
            RuntimePermissionUtils.requestPermissions(this, Constants.APP_PERMISSIONS, Constants.RUNTIME_PERMISSION_REQKEY);
        } else {
            checkAndUpdateDeviceInfo();
        }
    }

    @Override
    public void checkAndUpdateDeviceInfo() {
        // If no device id is stored, use the IMEI or else fetch a unique id from the server
        if (Validate.isEmpty(getPresenter().getAppSession().getDeviceId())) {
            // This screen keeps no pending flag, so each call with no stored id and no IMEI starts
            // a new server request.
            if (Validate.isEmpty(getPresenter().getDeviceIMEI())) {
                loginPresenter.getUniqueDeviceID();
            } else {
                getPresenter().getAppSession().setDeviceId(getPresenter().getDeviceIMEI());
                // updateDeviceId takes its text from the session, so the id is stored before the
                // call.
                updateDeviceId(getPresenter().getAppSession().getDeviceId());
            }
        } else {
            updateDeviceId(getPresenter().getAppSession().getDeviceId());
        }
    }

    public void updateDeviceId(String deviceId) {
        // An empty id hides the label, and a non-empty one shows the id stored in the session.
        if (Validate.isEmpty(deviceId)) {
            mDeviceIdTV.setVisibility(View.GONE);
        } else {
            if (!Validate.isEmpty(getPresenter().getAppSession().getDeviceId())) {
                mDeviceIdTV.setText("Device ID : " + getPresenter().getAppSession().getDeviceId());
            }
        }

    }

    @Override
    public void onUpdateReady(String updateFile, boolean fromMarket) {

        // A null file path means there is nothing to install, so the call does nothing.
        if (updateFile == null) {
            return;
        }

        if (!fromMarket) {

            Intent promptInstall = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                promptInstall.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(updateFile)),
                        getString(R.string.apk_mimetype));
                promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                promptInstall.setDataAndType(Uri.fromFile(new File(updateFile)),
                        getString(R.string.apk_mimetype));
            }
            startActivity(promptInstall);
        } else {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            // Opens the store listing for a fixed application id instead of installing a
            // downloaded file.
            marketIntent.setData(Uri.parse("market://details?id=dt.chauffeurman.aspcabman"));
            startActivity(marketIntent);
        }

    }

    @Override
    public void updateDeviceIDFromServer(String deviceId) {
        // Storing the fetched id in the session makes later checks take the stored-id branch.
        getPresenter().getAppSession().setDeviceId(deviceId);
        mDeviceIdTV.setText("Device ID : " + deviceId);
    }

    @Override
    public void retryFetchingDeviceID() {

        // The dialog cannot be cancelled; its only button starts another fetch.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Request Failed");
        dialog.setMessage("Please try again. Get the Device ID to continue. ");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.btn_ok), (dialog1, whichButton) -> {
            loginPresenter.getUniqueDeviceID();
            dialog1.dismiss();
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected BasePresenter getPresenter() {
        return loginPresenter;
    }

    @Override
    protected void initViewsAndListeners() {
        // Asks for permissions as soon as the views are ready; the device id is resolved right
        // away if permissions are already granted, otherwise in onRequestPermissionsResult.
        requestRuntimePermissions();
        mOdometerInputLayout.setVisibility(View.VISIBLE);

        AppSecret.setUpWith(findViewById(R.id.chf_logo), this);

        mVehicleIdEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the vehicle id, including a scanned one, resets the odometer text
                // to "0.0".
                mOdometerEt.setText("0.0");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mVehicleIdEt.setOnFocusChangeListener((view, hasFocus) -> {
        });

        // Done on the odometer keyboard submits the same way the sign-in button does.
        mOdometerEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                this.onSignIn();
                return true;
            }
            return false;
        });


        mVehicleIdEt.setOnTouchListener((view, motionEvent) -> {

            // Without permissions, touching the vehicle field only requests them and consumes the
            // touch, so the field cannot be used until they are granted.
            if (!RuntimePermissionUtils.checkPermissionsGranted(this, Constants.APP_PERMISSIONS)) {
                RuntimePermissionUtils.requestPermissions(this, Constants.APP_PERMISSIONS, Constants.RUNTIME_PERMISSION_REQKEY);
                return true;
            }

            // getCompoundDrawables returns left, top, right and bottom in that order, so index 2
            // is the right drawable.
            final int DRAWABLE_RIGHT = 2;

            // A tap on the right-hand drawable starts the barcode scanner
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // A release at or past the right edge minus the drawable's width counts as a scan
                // tap; with right 1000 and a 64-wide drawable, x of 936 or more opens the scanner.
                if (motionEvent.getRawX() >= (mVehicleIdEt.getRight() - mVehicleIdEt.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    IntentIntegrator qrCodeIntentIntegrator = new IntentIntegrator(this);
                    qrCodeIntentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                    qrCodeIntentIntegrator.setPrompt("Scan Vehicle Barcode");
                    qrCodeIntentIntegrator.setCameraId(0);
                    qrCodeIntentIntegrator.setBeepEnabled(true);
                    qrCodeIntentIntegrator.setBarcodeImageEnabled(false);
                    // The scan result comes back through onActivityResult.
                    qrCodeIntentIntegrator.initiateScan();
                    return true;
                }
            }
            return false;
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // parseActivityResult gives null for results that are not from the scanner, so other
        // activity results fall through without effect.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        String vehicleid;
        int chauffeurId;

        // The barcode is expected as "<chauffeurId>~<vehicleId>"
        if (intentResult != null && intentResult.getContents() != null && !intentResult.getContents().isEmpty()) {

            // A result such as "12~VAN7" puts VAN7 into the vehicle field. "VAN7" has no separator
            // and is rejected, as is anything that does not split into exactly two parts.
            if(!intentResult.getContents().contains("~")) {
                showErrorMessage("Invalid Barcode!");
            } else if (Parsing.split(intentResult.getContents(),'~').length == 2) {

                vehicleid = Parsing.split(intentResult.getContents(),'~')[1];
                chauffeurId = GConvert.ToInt(Parsing.split(intentResult.getContents(),'~')[0]);

                // The chauffeur id is only checked here, not stored; a first part that converts to
                // 0, such as "0~VAN7", is treated as invalid.
                if (!Validate.isEmpty(vehicleid) && chauffeurId != 0){
                    mVehicleIdEt.setText(vehicleid);
                } else {
                    showErrorMessage("Invalid Barcode!");
                }

            } else {
                showErrorMessage("Invalid Barcode!");
            }

        }

    }

    /**
     * Odometer values from the presenter are ignored on this screen.
     */
    @Override
    public void updateOdometer(double odometer) {
    }

    @Override
    protected void injectActivity(AppComponent component) {
        DaggerActivityComponent.builder().appComponent(component)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showErrorMessage(String message) {
        // A null message shows no toast.
        if(message!=null)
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

    @Override
    public void showProgressDialog(String message) {
        showWaitDialog(message);
    }

    @Override
    public void moveToLicensing() {
        // finish removes the login screen, so Back from licensing does not return here.
        Intent activationActivityIntent = new Intent(this, LicenseAndDeviceRegistrationActivity.class);
        activationActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(activationActivityIntent);
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void onBackPressed() {
        // Clears the current chauffeur before the default back handling leaves the screen.
        getAppComponent().getChauffeurUtils().setChauffeur(null);
        super.onBackPressed();
    }
    @Override
    public void gotoDashboard() {
        // finish removes the login screen from the back stack once the dashboard opens.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The device id is resolved only when the results for this request code pass
        // verifyPermissions; otherwise nothing happens here.
        if (requestCode == Constants.RUNTIME_PERMISSION_REQKEY) {
            if (RuntimePermissionUtils.verifyPermissions(grantResults)) {
                checkAndUpdateDeviceInfo();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
