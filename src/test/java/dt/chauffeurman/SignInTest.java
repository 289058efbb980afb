/*
 * Runs the licence, device-ID, pre-login, sign-in, update, barcode, sign-off and hidden-unlock
 * flows through real activities under Robolectric. TestSupport supplies the backend, the app's
 * component and its session objects. Most tests first call TestSupport.prepareLicensedDevice or
 * signInDriver, so stored state exists before an activity is built. startNext takes a launching
 * screen and the expected activity class and returns an activity of that class. Results that
 * arrive after a click are awaited with TestSupport.waitFor on a visible condition, such as a
 * toast, a stored chauffeur or a started activity.
 */
package dt.chauffeurman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import dt.chauffeurman.activity.LicenseAndDeviceRegistrationActivity;
import dt.chauffeurman.activity.LoginActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.PreLoginActivity;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.utils.Constants;
import dt.commons.utils.LogUtils;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void theLicenceServerRefusesTheKeyAndTheScreenStays() {
        TestSupport.backend();
        shadowOf(TestSupport.app()).grantPermissions(Constants.APP_PERMISSIONS);
        // The device ID is set by hand so that registration sends key 4711 for a known device, not
        // for one fetched from the server.
        TestSupport.component().getAppSession().setDeviceId(TestSupport.DEVICE_ID);
        LicenseAndDeviceRegistrationActivity screen = TestSupport.startNext(
                Robolectric.buildActivity(MainActivity.class).setup().get(), LicenseAndDeviceRegistrationActivity.class);
        ((EditText) screen.findViewById(R.id.licenseKeyEt)).setText("4711");
        screen.findViewById(R.id.registerDeviceBtn).performClick();
        // The refusal comes back after the click returns, so the test waits for a toast before
        // reading its text.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Licence key 4711 is not authorized", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A refused key must neither close the screen nor mark the device as licensed.
        assertFalse(screen.isFinishing() || TestSupport.component().getChauffeurUtils().isDeviceLicensed());
    }

    @Test
    public void aDeviceIdIsFetchedFromTheDeviceServerStoredAndShown() {
        TestSupport.backend();
        shadowOf(TestSupport.app()).grantPermissions(Constants.APP_PERMISSIONS);
        LicenseAndDeviceRegistrationActivity screen = Robolectric.buildActivity(LicenseAndDeviceRegistrationActivity.class).setup().get();
        // No device ID is set beforehand here, so setup itself must obtain one from the server and
        // store it in the app session.
        TestSupport.waitFor(() -> TestSupport.component().getAppSession().getDeviceId() != null);
        String id = TestSupport.component().getAppSession().getDeviceId();
        assertTrue(id, id.startsWith("DEV"));
        // The same stored ID appears on both screens, formatted differently: after a line break on
        // the registration screen and after " : " on the login screen.
        assertEquals("Device ID\n" + id, text(screen, R.id.deviceIdTv));
        assertEquals("Device ID : " + id, text(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.deviceIdTv));
    }

    @Test
    public void theAppOpensThePreLoginWhichChecksTheDriverAndLeadsToTheSignIn() {
        TestSupport.prepareLicensedDevice();
        PreLoginActivity pre = TestSupport.startNext(Robolectric.buildActivity(MainActivity.class).setup().get(), PreLoginActivity.class);
        PermissionsRequest asked = shadowOf(pre).getLastRequestedPermission();
        // The int array is created zero-filled, and PackageManager.PERMISSION_GRANTED is 0, so
        // every requested permission is reported as granted.
        pre.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals("Device ID\n" + TestSupport.DEVICE_ID, text(pre, R.id.deviceIdTv));
        ((EditText) pre.findViewById(R.id.userNameET)).setText("D101");
        ((EditText) pre.findViewById(R.id.passwordET)).setText("1234");
        pre.findViewById(R.id.signinBtn).performClick();
        // Sign-in on the pre-login screen finishes later, once the stored chauffeur is no longer
        // null.
        TestSupport.waitFor(() -> TestSupport.component().getChauffeurUtils().getChauffeur() != null);
        assertEquals("D101", TestSupport.component().getChauffeurUtils().getChauffeur().DriverId);
        TestSupport.startNext(pre, LoginActivity.class);
    }

    @Test
    public void aDriverSignsInTheMastersAreStoredAndTheDashboardOpens() {
        TestSupport.prepareLicensedDevice();
        LoginActivity login = TestSupport.signIn("D102", "5678", "V202");
        Chauffeur chauffeur = TestSupport.component().getChauffeurUtils().getChauffeur();
        assertNotNull(chauffeur);
        assertTrue(chauffeur.isLoggedIn && TestSupport.component().getUserSession().isLoggedIn());
        assertEquals("V202", chauffeur.AssignedVehicleID);
        // A sign-in is expected to store the masters it receives: four expense types and a device
        // order status for the key pair (0, 6).
        assertEquals(4, TestSupport.component().getDBUtils().getExpenseMaster().size());
        assertNotNull(TestSupport.component().getDBUtils().getDeviceOrderStatusForUno(0, 6));
        TestSupport.startNext(login, MainActivity.class);
    }

    @Test
    public void anEmptyPasswordIsAskedFor() {
        TestSupport.prepareLicensedDevice();
        // Username and vehicle are filled, but the password is empty, so sign-in must stop at the
        // toast and store no chauffeur.
        TestSupport.signIn("D101", "", "V201");
        assertEquals("Enter Username/Password!", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.component().getChauffeurUtils().getChauffeur());
    }

    @Test
    public void aNewerVersionReportedAtSignInIsDownloadedAndHandedToTheInstaller() {
        TestSupport.prepareLicensedDevice();
        // The backend offers a version code one above the installed build, which makes it count as
        // newer.
        TestSupport.backend().offerUpdate(BuildConfig.VERSION_CODE + 1);
        LoginActivity login = TestSupport.signIn("D101", "1234", "V201");
        // The download runs before the installer is started, so the test waits until an activity
        // has been started.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is handed over as a content URI under the app's provider authority, not as a
        // file path.
        assertEquals("content://dt.chauffeurman.provider/update/aspcabman.apk", install.getDataString());
        // kept in the app's own folder, where no other app can replace it
        assertTrue(new File(login.getExternalFilesDir(null), "Chauffeur/aspcabman.apk").exists());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // While the update is handled, no chauffeur is stored, so the driver is not yet signed in.
        assertNull("sign-in held for the update", TestSupport.component().getChauffeurUtils().getChauffeur());
    }

    @Test
    public void aScannedVehicleBarcodeFillsTheVehicleId() {
        TestSupport.prepareLicensedDevice();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText vehicle = login.findViewById(R.id.vehicleIdET);
        // An ACTION_UP one pixel inside the right edge, at y = 1, lands on the field's trailing
        // area, which starts the scanner instead of focusing the text.
        vehicle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, vehicle.getRight() - 1, 1, 0));
        Intent scan = shadowOf(login).getNextStartedActivity();
        // The scanned text "102~V202" fills the field with only the part after "~", which is
        // "V202".
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "102~V202"));
        assertEquals("V202", vehicle.getText().toString());
    }

    @Test
    public void signOffIsRefusedWhileAnOrderIsOnTheDeviceElseTheDriverLeavesForThePreLogin() {
        TestSupport.signInDriver();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ResOrder order = new ResOrder();
        order.OrderUno = 1;
        TestSupport.component().getDBUtils().insertUpdateOrder(order);
        // Choosing logout while order 1 is stored on the device must be refused with a toast.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_logout));
        assertEquals("There are jobs to be completed!", ShadowToast.getTextOfLatestToast());
        TestSupport.component().getDBUtils().removeResOrderFromDevice(order);
        // Once the order is removed, a ForceLogoff posted on the default EventBus signs the driver
        // out without going through the menu.
        EventBus.getDefault().post(new MessageEvent(MessageType.ForceLogoff));
        TestSupport.waitFor(() -> TestSupport.component().getChauffeurUtils().getChauffeur() == null);
        // Signing off must also end the session that the backend held under 101.
        assertNull(TestSupport.backend().getSession(101));
        TestSupport.startNext(main, PreLoginActivity.class);
    }

    @Test
    public void longPressingTheLogoCountsDownThenShowsTheUrlAndLogs() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View logo = login.findViewById(R.id.chf_logo);
        // Six long presses leave five to go, as the toast says; five more, eleven in all, show the
        // base URL and turn on logging.
        for (int i = 0; i < 6; i++)
            logo.performLongClick();
        assertEquals("You are about to unlock.still 5 hit expected", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++)
            logo.performLongClick();
        assertEquals("URL : " + login.getString(R.string.base_url), ShadowToast.getTextOfLatestToast());
        assertTrue(LogUtils.LOGGING_ENABLED);
        // LOGGING_ENABLED is a static flag, so it is reset here to keep later tests in the same
        // JVM from running with logging on.
        LogUtils.LOGGING_ENABLED = false;
    }

    /**
     * Reads the text shown by the TextView with the given id on the given activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
