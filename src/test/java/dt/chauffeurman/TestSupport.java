package dt.chauffeurman;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import dt.chauffeurman.activity.App;
import dt.chauffeurman.activity.LoginActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.DeviceLicense;
import dt.chauffeurman.utils.Constants;
import stubs.backend.BackendServer;

/** What the job tests share: the backend stand-in, the device set up by the test, sign-in, waiting. */
public final class TestSupport {

    public static final String DEVICE_ID = "TEST-DEVICE-1";
    private static BackendServer backend;
    private static Application backendApp;

    private TestSupport() {
    }

    /**
     * The backend stand-in at the port the app's URL settings name: a new one, on its data file,
     * for each test (each test has an application of its own), so that no test sees another's changes.
     * A test class in another sandbox (another graphics mode) has a TestSupport of its own, so the
     * running server's stop is kept where all sandboxes see it: in the system properties.
     */
    public static synchronized BackendServer backend() {
        if (backend == null || backendApp != app()) {
            Object running = System.getProperties().remove("stubs.backend.stop");
            if (running != null)
                ((Runnable) running).run();
            try {
                backend = BackendServer.start(8089);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.getProperties().put("stubs.backend.stop", (Runnable) backend::stop);
            backendApp = app();
        }
        return backend;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static AppComponent component() {
        return App.from(app()).getComponent();
    }

    /**
     * The device as a driver's phone has it: permissions granted, GPS on, Play services present,
     * a device id, and a licence that the test itself stores (the licence server grants none).
     */
    public static void prepareLicensedDevice() {
        newEventBus();
        backend();
        Application app = app();
        shadowOf(app).grantPermissions(Constants.APP_PERMISSIONS);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        DeviceLicense licence = new DeviceLicense();
        licence.Status = true;
        licence.LicenseKey = 1;
        licence.ApplicationServerCompanyUno = 1;
        licence.DeviceUniqueNumber = DEVICE_ID;
        component().getChauffeurUtils().setDeviceLicenseInfo(licence);
        component().getAppSession().setDeviceId(DEVICE_ID);
    }

    /**
     * Robolectric keeps EventBus.getDefault() from test to test: screens and services an earlier
     * test left behind would act on this test's events with their own, reset state. Each test starts
     * on a new bus, as a new process would.
     */
    public static void newEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in through the login screen, as a driver does; answers the screen it ended on. */
    public static LoginActivity signIn(String driverId, String password, String vehicleId) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userNameET)).setText(driverId);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        ((EditText) login.findViewById(R.id.vehicleIdET)).setText(vehicleId);
        ((EditText) login.findViewById(R.id.odometerET)).setText("50000");
        login.findViewById(R.id.signInBt).performClick();
        waitFor(() -> component().getChauffeurUtils().getChauffeur() != null || ShadowToast.getLatestToast() != null);
        return login;
    }

    /** Signs in the first driver of the backend's data (D101 on V201). */
    public static void signInDriver() {
        prepareLicensedDevice();
        signIn("D101", "1234", "V201");
        assertTrue("signed in", component().getChauffeurUtils().getChauffeur() != null);
    }

    /** The activity the given one started last, as the host would start it. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + expected.getSimpleName(), next != null && next.getComponent() != null
                && expected.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
