package dt.chauffeurman.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import dt.chauffeurman.TestSupport;
import dt.chauffeurman.di.component.AppComponent;
import dt.commons.enums.DeviceCommand;
import stubs.backend.BackendServer;

/**
 * What the main-screen tests share, as a rule: D101 signed in on V203 on a device that plays
 * sounds. The backend stand-in keeps its state for the whole test run, so these tests use V203, a
 * vehicle no other test names, and the server dispatches one booking to it once and sends that
 * booking again to each later test. Robolectric keeps EventBus.getDefault() from test to test, so
 * each test starts and ends with a new one, as a new process would: screens and services an
 * earlier test left behind no longer hear the app's events.
 */
final class OwnVehicle extends ExternalResource {

    static final int UNO = 203;
    private static JsonObject booking;
    AppComponent app;

    @Override
    protected void before() throws Exception {
        newEventBus();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TestSupport.prepareLicensedDevice();
        TestSupport.signIn("D101", "1234", "V203");
        app = TestSupport.component();
        assertNotNull("signed in", app.getChauffeurUtils().getChauffeur());
    }

    @Override
    protected void after() {
        try {
            newEventBus();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void newEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A booking not yet dispatched (the server's data has three). */
    static long undispatchedBooking() {
        for (JsonElement e : TestSupport.backend().getTable("Orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("DeviceOrderStatusUno").getAsInt() == 0)
                return o.get("OrderUno").getAsLong();
        }
        throw new AssertionError("no booking left to dispatch");
    }

    /** Queues the server's dispatch command of the booking for V203; answers the order it carries. */
    static JsonObject queueBooking() {
        BackendServer backend = TestSupport.backend();
        if (booking != null) {
            backend.queueCommand(UNO, DeviceCommand.CabManOrder.getValue(), booking);
            return booking;
        }
        assertNull(backend.dispatch(undispatchedBooking(), UNO));
        JsonArray queued = backend.getPendingCommands(UNO);
        booking = queued.get(queued.size() - 1).getAsJsonObject().getAsJsonObject("MessageData_AsJson");
        return booking;
    }
}
