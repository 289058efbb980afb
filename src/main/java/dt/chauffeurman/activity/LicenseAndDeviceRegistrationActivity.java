/*
 * Registers this device with a license key before the user can move on to pre-login. On every
 * resume, unless a server fetch is still pending, it checks the runtime permissions. Once they are
 * granted it finds a device id in one of three places, in order: the session, the presenter's
 * IMEI, or a unique id fetched by the presenter from the server. It stores that id in the session
 * and shows it. The isFetchingUniqueID flag is shared by onResume, checkAndUpdateDeviceInfo,
 * updateDeviceIDFromServer and retryFetchingDeviceID, so only one server request runs at a time.
 * The presenter answers through the view callbacks for progress, errors, the fetched id, a failed
 * fetch and moveToPreLogin.
 */
package dt.chauffeurman.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.presenter.LicenseAndDeviceRegistrationPresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.ILicenseAndDeviceRegistrationView;
import dt.commons.utils.GConvert;
import dt.commons.utils.GenUtils;
import dt.commons.utils.RuntimePermissionUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import javax.inject.Inject;

public class LicenseAndDeviceRegistrationActivity extends BaseActivity implements ILicenseAndDeviceRegistrationView {

    /**
     * Filled by the Dagger members injector when injectActivity runs; getPresenter hands back this
     * same instance.
     */
    @Inject
    LicenseAndDeviceRegistrationPresenter mPresenter;
    @BindView(R.id.licenseKeyInputLayout)
    TextInputLayout mLicenseKeyInputLayout;
    @BindView(R.id.edtTextInputLayoutDeviceId)
    TextInputLayout edtTextInputLayoutDeviceId;
    @BindView(R.id.licenseKeyEt)
    TypeFacedEditText mLicenseKeyEt;
    @BindView(R.id.registerDeviceBtn)
    TypeFacedButton mRegisterDeviceBtn;
    @BindView(R.id.deviceIdTv)
    TypeFacedTextView mDeviceIdTV;
    @BindView(R.id.edtDeviceId)
    TypeFacedEditText edtDeviceId;
    /**
     * True while a unique-id request to the server is outstanding. It is set just before
     * getUniqueDeviceID is called and cleared by updateDeviceIDFromServer or
     * retryFetchingDeviceID.
     */
    private boolean isFetchingUniqueID;

    @OnClick(R.id.registerDeviceBtn)
    public void registerDevice() {
        // Registration needs a device id already in the session, which checkAndUpdateDeviceInfo or
        // updateDeviceIDFromServer puts there; without one only a toast is shown.
        if (Validate.isEmpty(getPresenter().getAppSession().getDeviceId())) {
            showErrorMessage(getString(R.string.message_empty_device_id));
            return;
        }
        // The trimmed key text goes through GConvert.ToInt, and any further checking of the number
        // is left to validateAndRegisterDevice.
        mPresenter.validateAndRegisterDevice(GConvert.ToInt(mLicenseKeyEt.getText().toString().trim()));
    }

    @Override
    protected LicenseAndDeviceRegistrationPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViewsAndListeners() {

        /*
         * The license key field is hidden when a license key is built into the app
         */
        int visibility = getString(R.string.app_license_key).isEmpty() ?
                View.VISIBLE : View.GONE;
        mLicenseKeyInputLayout.setVisibility(visibility);

        // The keyboard's Done action registers and then hides the soft keyboard; returning true
        // consumes it, and any other action returns false so default handling runs.
        mLicenseKeyEt.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                registerDevice();
                GenUtils.hideSoftKeyboard(this, mLicenseKeyEt.getWindowToken());
                return true;
            }
            return false;
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_licensedevicereg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * Requests the runtime permissions if they are not granted yet,
     * otherwise gets or updates the device id
     */
    public void requestRuntimePermissionIfRequired(Context context) {
        // Request code 124 is the one onRequestPermissionsResult matches. The grant arrives later
        // through that callback, so the device id is resolved there rather than here.
        if (!RuntimePermissionUtils.checkPermissionsGranted(context, Constants.APP_PERMISSIONS)) {
            RuntimePermissionUtils.requestPermissions(context, Constants.APP_PERMISSIONS, 124);
        } else {
            checkAndUpdateDeviceInfo();
        }
    }

    private void checkAndUpdateDeviceInfo() {
        // If no device id is stored, use the IMEI or else fetch a unique id from the server
        if (Validate.isEmpty(getPresenter().getAppSession().getDeviceId())) {
            if (Validate.isEmpty(getPresenter().getDeviceIMEI())) {
                // Without this guard, a resume or permission result arriving while a fetch is
                // pending would start a second request; the flag is set before the call so reentry
                // is blocked.
                if (!isFetchingUniqueID) {
                    isFetchingUniqueID = true;
                    getPresenter().getUniqueDeviceID();
                }
            } else {
                // Storing the IMEI in the session means later calls take the stored-id branch, and
                // registerDevice's empty check passes.
                getPresenter().getAppSession().setDeviceId(getPresenter().getDeviceIMEI());
                updateDeviceId();
            }
        } else {
            updateDeviceId();
        }
    }

    /*
     * injects activity for dependency injection
     */
    @Override
    protected void injectActivity(AppComponent component) {
        // Builds an activity component on top of the app component and injects this activity,
        // which sets mPresenter.
        DaggerActivityComponent.builder().appComponent(component)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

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
    public void showProgressDialog(String message) {
        showWaitDialog(message);
    }

    @Override
    public void hideProgressDialog() {
        hideWaitDialog();
    }

    @Override
    public void moveToPreLogin() {
        // finish removes this screen, so Back from pre-login does not return here.
        Intent intent = new Intent(this, PreLoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void updateDeviceIDFromServer(String deviceId) {
        // Clearing the flag lets a later onResume run the permission and device-id check again.
        isFetchingUniqueID = false;
        getPresenter().getAppSession().setDeviceId(deviceId);
        // Shows the label and the id on two lines; an id of "A1B2" displays as "Device ID"
        // followed by "A1B2" below it.
        mDeviceIdTV.setText(String.format("Device ID\n%s", deviceId));
    }

    @Override
    public void retryFetchingDeviceID() {

        // The flag is cleared while the dialog is up and set again by the OK handler before the
        // new request. The dialog cannot be cancelled, so OK, which retries, is the only way out.
        isFetchingUniqueID = false;

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Request Failed");
        dialog.setMessage("Please try again. Get the Device ID to continue. ");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.btn_ok), (dialog1, whichButton) -> {
            isFetchingUniqueID = true;
            getPresenter().getUniqueDeviceID();
            dialog1.dismiss();
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    public void updateDeviceId() {
        // Reads the id from the session, so callers must store it there first.
        mDeviceIdTV.setText(String.format("Device ID\n%s", getPresenter().getAppSession().getDeviceId()));
    }

    @Override
    protected void onResume() {
        // The check runs on each resume, including the first one after onCreate, unless a server
        // fetch is still pending.
        if (!isFetchingUniqueID) {
            requestRuntimePermissionIfRequired(this);
        }
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 124 is handled. When verifyPermissions rejects the results, no device
        // id is resolved here and the check repeats on the next onResume.
        if (requestCode == 124) {
            if (RuntimePermissionUtils.verifyPermissions(grantResults)) {
                checkAndUpdateDeviceInfo();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
