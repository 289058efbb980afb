/*
 * Checks the uploader that sends locally queued rows to the stub back end. An acknowledgement of a
 * sent command, an acknowledgement of an unknown id and one location fix are queued, then the
 * uploader runs 30 times on a worker thread. Afterwards the known acknowledgement must be gone
 * from the server's queue and from the local table. The unknown one must stay queued, and the fix
 * must reach the Vehicles table and leave the local store.
 */
package dt.chauffeurman.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dt.chauffeurman.TestSupport;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.utils.TransactionUploader;
import dt.commons.enums.DeviceCommand;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TransactionUploaderTest {

    @Rule
    public final OwnVehicle vehicle = new OwnVehicle();

    @Test
    public void queuedRowsAreUploadedAndOnlyConfirmedOnesDeleted() throws Exception {
        AppComponent app = vehicle.app;
        BackendServer backend = TestSupport.backend();
        long sent = backend.queueCommand(OwnVehicle.UNO, DeviceCommand.FlashMessage.getValue(), null);
        // Acknowledging writes a row to the local transaction table; nothing reaches the server
        // until the uploader runs.
        app.getOrderUtils().AcknowledgePendingCommands(sent);
        // the mistake: an acknowledgement of a command the server never sent
        app.getOrderUtils().AcknowledgePendingCommands(sent + 1000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.3001);
        fix.setLongitude(55.4002);
        assertTrue(app.getChauffeurUtils().insertLocation(true, fix));

        // the background service runs the uploader once a second off the main thread
        TransactionUploader uploader = new TransactionUploader(app);
        // join() returns only after all 30 runs, so the assertions below see their final state.
        Thread worker = new Thread(() -> {
            for (int run = 0; run < 30; run++)
                uploader.run();
        });
        worker.start();
        worker.join();

        // The id is searched in the serialized queue together with its trailing comma, so with
        // sent = 100 an id of 1001 does not match.
        assertFalse("acknowledged", backend.getPendingCommands(OwnVehicle.UNO).toString().contains("\"PendingCommandsUno\":" + sent + ","));
        assertFalse(app.getDBUtils().isPendingCommandExistInTransaction(sent));
        assertTrue("refused row stays queued", app.getDBUtils().isPendingCommandExistInTransaction(sent + 1000));
        assertTrue(app.getDBUtils().pullMobLocations(50, OwnVehicle.UNO).isEmpty());
        // get(2) takes the third row of the Vehicles table, which the assertion treats as vehicle
        // 203's row.
        JsonObject vehicle = backend.getTable("Vehicles").get(2).getAsJsonObject();
        assertEquals(25.3001, vehicle.get("Latitude").getAsDouble(), 1e-6);
    }
}
