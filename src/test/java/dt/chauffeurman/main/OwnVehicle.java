package dt.chauffeurman.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowMediaPlayer;


import dt.chauffeurman.TestSupport;
import dt.chauffeurman.di.component.AppComponent;
import stubs.backend.BackendServer;

/**
 * What the main-screen tests share, as a rule: D101 signed in on V203 on a device that plays
 * sounds; a booking is dispatched to V203 when a test needs one.
 */
final class OwnVehicle extends ExternalResource {

    static final int UNO = 203;
    AppComponent app;

    @Override
    protected void before() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TestSupport.prepareLicensedDevice();
        TestSupport.signIn("D101", "1234", "V203");
        app = TestSupport.component();
        assertNotNull("signed in", app.getChauffeurUtils().getChauffeur());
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

    /** Queues the server's dispatch command of a booking for V203; answers the order it carries. */
    static JsonObject queueBooking() {
        BackendServer backend = TestSupport.backend();
        assertNull(backend.dispatch(undispatchedBooking(), UNO));
        JsonArray queued = backend.getPendingCommands(UNO);
        return queued.get(queued.size() - 1).getAsJsonObject().getAsJsonObject("MessageData_AsJson");
    }
}
