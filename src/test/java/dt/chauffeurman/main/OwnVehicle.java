package dt.chauffeurman.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowMediaPlayer;

import dt.chauffeurman.TestSupport;
import dt.chauffeurman.di.component.AppComponent;
import dt.commons.enums.DeviceCommand;
import stubs.backend.BackendServer;

/**
 * What the main-screen tests share. The backend stand-in keeps its state for the whole test run,
 * so these tests sign D101 in on V203, a vehicle no other test names, and the server dispatches
 * one booking to it once and sends that booking again to each later test.
 */
final class OwnVehicle {

    static final int UNO = 203;
    private static JsonObject booking;

    private OwnVehicle() {
    }

    /** D101 signed in on V203, on a device that plays sounds. */
    static AppComponent signIn() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TestSupport.prepareLicensedDevice();
        TestSupport.signIn("D101", "1234", "V203");
        assertNotNull("signed in", TestSupport.component().getChauffeurUtils().getChauffeur());
        return TestSupport.component();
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
