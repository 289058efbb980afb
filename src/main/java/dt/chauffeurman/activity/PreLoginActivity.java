package dt.chauffeurman.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import dt.chauffeurman.R;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.di.component.DaggerActivityComponent;
import dt.chauffeurman.di.module.ActivityModule;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.presenter.PreLoginPresenter;
import dt.chauffeurman.utils.Constants;
import dt.chauffeurman.view.IPreLoginView;
import dt.commons.utils.RuntimePermissionUtils;
import dt.commons.utils.ToastUtils;
import dt.commons.utils.Validate;
import dt.commons.views.TypeFacedButton;
import dt.commons.views.TypeFacedEditText;
import dt.commons.views.TypeFacedTextView;

import javax.inject.Inject;

/**
 * Pre-Login screen showing the stored credentials and the Device ID.
 */

public class PreLoginActivity extends BaseActivity implements IPreLoginView {

    private static final String TAG = "PreLoginActivity";

    @Inject
    PreLoginPresenter preLoginPresenter;

    @BindView(R.id.userNameET)
    TypeFacedEditText mUserNameET;
    @BindView(R.id.passwordET)
    TypeFacedEditText mPasswordET;
    @BindView(R.id.signinBtn)
    TypeFacedButton mSignInButton;
    @BindView(R.id.deviceIdTv)
    TypeFacedTextView mDeviceIdTV;

    /**
     * Pre SignIn Method
     */
    @OnClick(R.id.signinBtn)
    public void preSignIn() {
        // Field text is read at click time and passed as typed. No trimming or empty check is done
        // here.
        preLoginPresenter.preSignIn(PreLoginActivity.this, mUserNameET.getText().toString(), mPasswordET.getText().toString());
    }

    @Override
    protected PreLoginPresenter getPresenter() {
        return preLoginPresenter;
    }

    /**
     * Initialize User data and Update Pre-Login username and password TextView here.
     */
    @Override
    protected void initViewsAndListeners() {
        // With no stored chauffeur both fields are set to empty text. Otherwise the stored
        // DriverId and DriverPass prefill the form.
        mUserNameET.setText(getChauffeur()!=null?getChauffeur().DriverId:"");
        mPasswordET.setText(getChauffeur()!=null?getChauffeur().DriverPass:"");
        // The answer (request 124) shows the stored device id or fetches one.
        RuntimePermissionUtils.requestPermissions(this, Constants.APP_PERMISSIONS, Constants.RUNTIME_PERMISSION_REQKEY);

        // The keyboard Done action on the password field signs in just like the button. Other
        // actions return false and get default handling.
        mPasswordET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                preSignIn();
                return true;
            }
            return false;
        });
    }

    /**
     * Sending Root Module to Dagger
     *
     * @param appComponent
     */
    @Override
    protected void injectActivity(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(PreLoginActivity.this))
                .build()
                .inject(this);
    }

    /**
     * Show Alert Message Based on Input
     *
     * @param message
     */
    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showShortMessage(message, this);
    }

    /**
     * Method will commence ProgressDialog
     */
    @Override
    public void showProgressDialog() {
        showWaitDialog();
    }

    /**
     * Hide loading alert view here.
     *
     */
    @Override
    public void hideProgressDialog() {
        hideWaitDialog();
    }

    /**
     * To Open Login Screen
     */
    @Override
    public void moveToLogin(Chauffeur chauffeur) {
        startActivity(new Intent(PreLoginActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * Stores the Device ID received from the server and shows it.
     *
     * @param deviceID
     */
    @Override
    public void updateDeviceIDFromServer(String deviceID) {
        // The ID is saved to the session before display, so later updateDeviceId and
        // checkAndUpdateDeviceInfo calls read it from there.
        getPresenter().getAppSession().setDeviceId(deviceID);
        mDeviceIdTV.setText(String.format("Device ID\n%s", deviceID));
    }

    /**
     * Handling Device ID Error
     */
    @Override
    public void retryFetchingDeviceID() {
        // The dialog is not cancelable, so OK is the only way out, and OK retries fetching the
        // Device ID.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Request Failed");
        alertDialog.setMessage("Please try again. Get the Device ID to continue. ");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.btn_ok), (dialog, which) -> {
            getPresenter().getUniqueDeviceID();
            dialog.dismiss();
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Hides the Device ID view when empty, otherwise shows the stored Device ID
     * or fetches it when none is stored.
     *
     * @param deviceID
     */
    public void updateDeviceId(String deviceID) {
        // The argument is only tested for emptiness, and the text shown comes from the session. An
        // empty session starts a fetch instead.
        if (Validate.isEmpty(deviceID)) {
            mDeviceIdTV.setVisibility(View.GONE);
        } else if (!Validate.isEmpty(getPresenter().getAppSession().getDeviceId())) {
            mDeviceIdTV.setText(String.format("Device ID\n%s", getPresenter().getAppSession().getDeviceId()));
        } else {
            getPresenter().getUniqueDeviceID();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // Only request 124 is handled, and only when RuntimePermissionUtils.verifyPermissions
            // accepts the grant results. Otherwise nothing happens.
            case Constants.RUNTIME_PERMISSION_REQKEY: {
                if (RuntimePermissionUtils.verifyPermissions(grantResults))
                    checkAndUpdateDeviceInfo();
            }

        }
    }

    /**
     * Uses the stored Device ID if present, otherwise the device IMEI, otherwise fetches a unique Device ID.
     */
    private void checkAndUpdateDeviceInfo() {
        // Order of preference: the stored session ID, then the IMEI (saved to the session before
        // display), then a fetch from the server.
        if (Validate.isEmpty(getPresenter().getAppSession().getDeviceId())) {
            if (Validate.isEmpty(getPresenter().getDeviceIMEI())) {
                getPresenter().getUniqueDeviceID();
            } else {
                getPresenter().getAppSession().setDeviceId(getPresenter().getDeviceIMEI());
                updateDeviceId(getPresenter().getDeviceIMEI());
            }
        } else {
            updateDeviceId(getPresenter().getAppSession().getDeviceId());
        }
    }

    @Override
    public void showProgressDialog(String message) {
        showWaitDialog(message);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_prelogin;
    }
}
