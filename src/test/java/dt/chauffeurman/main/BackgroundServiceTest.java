/*
 * Runs the background service under Robolectric against the stub back end that the OwnVehicle rule
 * signs in to. The first test queues a booking for vehicle 203 and a command for vehicle 202, then
 * starts MainActivity, which starts the service. It waits until the polled order reaches the local
 * database, then checks the screen switch to the order list, the relaunch intent and how two
 * simulated GPS fixes are stored. The second test sets a device type and a Bluetooth tracker
 * source, then waits until the poll switches the source to Server and copies the odometer from the
 * back end's Vehicles table.
 */
package dt.chauffeurman.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import dt.chauffeurman.R;
import dt.chauffeurman.TestSupport;
import dt.chauffeurman.activity.BackgroundService;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.fragments.OrderFragment;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.MobLocation;
import dt.chauffeurman.model.TrackerData;
import dt.commons.enums.DeviceCommand;
import dt.commons.enums.TrackerDataSource;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    /**
     * The rule runs before each test and leaves D101 signed in on V203; vehicle.app is the
     * component through which every assertion reads the local database.
     */
    @Rule
    public final OwnVehicle vehicle = new OwnVehicle();

    @Test
    public void theSessionStoresFixesAndProcessesTheCommandsPolledForItsVehicle() {
        AppComponent app = vehicle.app;
        // queueBooking dispatches a free booking to vehicle 203 and returns the order JSON carried
        // by the last queued command, so OrderUno is the key the wait below looks for.
        long orderUno = OwnVehicle.queueBooking().get("OrderUno").getAsLong();
        // the mistake: a command queued for another vehicle
        long other = TestSupport.backend().queueCommand(202, DeviceCommand.DeviceLicenseUpdate.getValue(), null);

        // setup() takes the activity to resumed, but the shadow only records the service start, so
        // the service is built here from that recorded intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class,
                shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        // After its start command the service must be in the foreground under its own notification
        // id.
        assertEquals(BackgroundService.NOTIFICATION_ID, shadowOf(service.get()).getLastForegroundNotificationId());

        // The order only arrives through the service's poll, so its presence is waited for before
        // it is asserted.
        TestSupport.waitFor(() -> app.getDBUtils().checkOrderExist(orderUno));
        assertTrue("order stored", app.getDBUtils().checkOrderExist(orderUno));
        // The command queued for vehicle 202 must not appear in the local transaction table, where
        // a handled command of this vehicle would appear.
        assertFalse(app.getDBUtils().isPendingCommandExistInTransaction(other));
        assertTrue("the list of orders replaces the dashboard",
                main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderFragment);
        // A new order also relaunches MainActivity with the NewOrder extra, and an activity opened
        // from that intent must show the order list as well.
        Intent relaunch = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertTrue(relaunch.getBooleanExtra("NewOrder", false));
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        assertTrue(reopened.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderFragment);

        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // A fix with 500 m accuracy, then one with 5 m, each followed by ten seconds of
        // main-looper time; the assertions below expect exactly one stored row, flagged void, so
        // only the inaccurate first fix is kept within the minute.
        shadowOf(locations).simulateLocation(fix(500f));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        shadowOf(locations).simulateLocation(fix(5f));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        List<MobLocation> stored = app.getDBUtils().pullMobLocations(50, OwnVehicle.UNO);
        assertEquals("one fix a minute", 1, stored.size());
        assertTrue("inaccurate fix flagged void", stored.get(0).IsVoid);
        // destroy() runs the service's onDestroy before the test returns.
        service.destroy();
    }

    @Test
    public void aVehicleWhoseTrackerIsTheServerTakesItsOdometerFromThePoll() {
        AppComponent app = vehicle.app;
        Chauffeur chauffeur = app.getChauffeurUtils().getChauffeur();
        // The device type is saved before the activity starts, so the service reads it on its
        // first poll.
        chauffeur.VehicleDeviceTypeUno = 3;
        app.getChauffeurUtils().setChauffeur(chauffeur);
        // The source starts as Bluetooth, so the wait below can only end once the poll has changed
        // it to Server.
        app.getChauffeurUtils().setTrackerData(new TrackerData(1, TrackerDataSource.Bluetooth.getValue()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class,
                shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        TestSupport.waitFor(() -> app.getChauffeurUtils().getTrackerData().TrackerDataSource == TrackerDataSource.Server.getValue());
        double odometer = 0;
        // The expected odometer is looked up by VehicleUno in the stub's Vehicles table; if no row
        // matched it would stay 0.
        for (JsonElement v : TestSupport.backend().getTable("Vehicles"))
            if (v.getAsJsonObject().get("VehicleUno").getAsInt() == OwnVehicle.UNO)
                odometer = v.getAsJsonObject().get("Odometer").getAsDouble();
        assertEquals(odometer, app.getChauffeurUtils().getTrackerData().Odometer, 0.01);
        service.destroy();
    }

    /**
     * Builds a GPS fix at a fixed position, heading 90 degrees and stamped with the current time;
     * only the accuracy differs between the first test's two fixes.
     */
    private static Location fix(float accuracy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(25.2532);
        l.setLongitude(55.3657);
        l.setAccuracy(accuracy);
        l.setBearing(90);
        l.setTime(System.currentTimeMillis());
        return l;
    }
}
