package dt.chauffeurman.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;
import java.util.List;

import dt.chauffeurman.R;
import dt.chauffeurman.TestSupport;
import dt.chauffeurman.activity.BackgroundService;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.fragments.OrderFragment;
import dt.chauffeurman.model.MobLocation;
import dt.commons.enums.DeviceCommand;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    @Test
    public void theSessionStoresFixesAndProcessesTheCommandsPolledForItsVehicle() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TestSupport.signInDriver();
        AppComponent app = TestSupport.component();
        BackendServer backend = TestSupport.backend();
        assertNull(backend.dispatch(5001, 201));
        // the mistake: a command queued for another vehicle
        backend.queueCommand(202, DeviceCommand.ForceLogout.getValue(), null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackgroundService service = Robolectric.buildService(BackgroundService.class,
                shadowOf(main).getNextStartedService()).create().startCommand(0, 1).get();
        assertEquals(BackgroundService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());

        TestSupport.waitFor(() -> app.getDBUtils().checkOrderExist(5001));
        assertTrue("order stored", app.getDBUtils().checkOrderExist(5001));
        assertEquals(1, app.getChauffeurUtils().getChauffeur().totalOrderCount);
        assertTrue("the list of orders replaces the dashboard",
                main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderFragment);
        Intent relaunch = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertTrue(relaunch.getBooleanExtra("NewOrder", false));
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        assertTrue(reopened.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderFragment);
        assertEquals(1, backend.getPendingCommands(202).size());
        assertNotNull("still signed in", app.getChauffeurUtils().getChauffeur());

        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix(500f));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        shadowOf(locations).simulateLocation(fix(5f));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        List<MobLocation> stored = app.getDBUtils().pullMobLocations(50, 201);
        assertEquals("one fix a minute", 1, stored.size());
        assertTrue("inaccurate fix flagged void", stored.get(0).IsVoid);
    }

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
