/*
 * Feeds server commands to the app through the Firebase messaging service instead of the poll.
 * Commands travel as a JSON array in the PendingCommands extra of a messaging-event intent.
 * deliver() hands that intent to the one service in the package that handles the action, then
 * idles the main looper. The first test pushes a booking and checks it is stored and notified. The
 * second pushes an order update, two messages, a navigation target and a revoke to an open
 * MainActivity, then a ForceLogout that must sign out and lead to PreLoginActivity.
 */
package dt.chauffeurman.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import dt.chauffeurman.TestSupport;
import dt.chauffeurman.activity.PreLoginActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.utils.Constants;
import dt.commons.enums.DeviceCommand;

@RunWith(RobolectricTestRunner.class)
public class PushCommandTest {

    @Rule
    public final OwnVehicle vehicle = new OwnVehicle();

    @Test
    public void aPushedBookingIsProcessedLikeAPolledOne() {
        AppComponent app = vehicle.app;
        // the mistake: a data message without the PendingCommands key
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("Message", ""));
        long orderUno = pushBooking();

        assertTrue(app.getDBUtils().checkOrderExist(orderUno));
        NotificationManager notifications = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull("new order notified", shadowOf(notifications).getNotification(Constants.NOTIFICATION_ID_ORDERS));
    }

    @Test
    public void revokeUpdateMessageNavigateAndForcedLogoutReachTheMainScreen() {
        AppComponent app = vehicle.app;
        // The activity is opened before any push so that the message and location dialogs have a
        // screen to show on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long orderUno = pushBooking();

        // Only TotalFare is checked afterwards; the odometer and time fields carry arbitrary small
        // values.
        push(DeviceCommand.CabManOrderUpdate, "{OrderUno:" + orderUno + ",GarageInOdometer:1,GarageOutOdometer:2,"
                + "CommencedOdometer:3,CompletedOdometer:4,GarageInTime:5,GarageOutTime:6,TotalFare:77.5}");
        assertEquals(77.5, app.getDBUtils().getOrderForUno(orderUno).CalculatedFare, 0);

        push(DeviceCommand.MessageToVehicle, "{MessageToVehicleUno:31,MessageSubject:'Call base',Reply1:'OK',Reply2:'Later',Reply3:'No'}");
        // POSITIVE answers message 31, and the reply must be queued under that message's id.
        click(DialogAction.POSITIVE);
        assertTrue("reply queued", app.getDBUtils().isReplyMessageExistInTransaction(31));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Message 32 arrives 10 s after 31 was answered; 20 s more makes 30 s since message 31,
        // and 32's dialog must still be showing at that moment.
        push(DeviceCommand.MessageToVehicle, "{MessageToVehicleUno:32,MessageSubject:'Wait',Reply1:'OK'}");
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS); // the answered message's 30 s end, not this one's
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(DialogAction.POSITIVE);

        push(DeviceCommand.LocationToDevice, "{Latitude:25.2,Longitude:55.3}");
        click(DialogAction.POSITIVE);
        // POSITIVE on the location dialog starts navigation with a google.navigation URI whose
        // query begins with the pushed latitude.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("google.navigation:q=25.2"));

        push(DeviceCommand.CabManOrderRevoke, "{OrderUno:" + orderUno + "}");
        // The revoke removes the order locally and brings the chauffeur's order count back to 0.
        assertFalse(app.getDBUtils().checkOrderExist(orderUno));
        assertEquals(0, app.getChauffeurUtils().getChauffeur().totalOrderCount);

        // ForceLogout is queued on the back end so that it has a real id; after the logoff the
        // queue must be one shorter than the count pushLastQueued returns.
        TestSupport.backend().queueCommand(OwnVehicle.UNO, DeviceCommand.ForceLogout.getValue(), null);
        int queued = pushLastQueued();
        TestSupport.waitFor(() -> app.getChauffeurUtils().getChauffeur() == null);
        assertEquals(PreLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("the logoff ends the queued ForceLogout", queued - 1, TestSupport.backend().getPendingCommands(OwnVehicle.UNO).size());
    }

    /** The server's dispatch command of a booking, pushed; answers the order. */
    private static long pushBooking() {
        // The booking is queued on the back end exactly as for a poll, and then only the pushed
        // copy reaches the app.
        long orderUno = OwnVehicle.queueBooking().get("OrderUno").getAsLong();
        pushLastQueued();
        return orderUno;
    }

    /** The last command the server queued for the vehicle, pushed; answers how many were queued. */
    private static int pushLastQueued() {
        // Only the last queued command is pushed, wrapped in a new array, so earlier commands are
        // not replayed; the count returned is taken before any acknowledgement.
        JsonArray queued = TestSupport.backend().getPendingCommands(OwnVehicle.UNO);
        JsonArray last = new JsonArray();
        last.add(queued.get(queued.size() - 1));
        deliver(message(last));
        return queued.size();
    }

    private static void push(DeviceCommand command, String data) {
        JsonObject pushed = new JsonObject();
        // Ids are 700 plus the command's value, so both MessageToVehicle pushes carry the same id.
        pushed.addProperty("PendingCommandsUno", 700 + command.getValue());
        pushed.addProperty("DeviceCommandUno", command.getValue());
        // Gson's parseString reads leniently, which lets the data strings use unquoted keys and
        // single-quoted values.
        pushed.add("MessageData_AsJson", JsonParser.parseString(data));
        JsonArray commands = new JsonArray();
        commands.add(pushed);
        deliver(message(commands));
    }

    private static Intent message(JsonArray commands) {
        return new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "server")
                .putExtra("PendingCommands", commands.toString());
    }

    /** As the host does: to the one service that takes the messaging events. */
    @SuppressWarnings("unchecked")
    private static void deliver(Intent intent) {
        // The package's services are queried for the messaging action and exactly one is required,
        // so the test reaches the handler without naming its class.
        Context app = TestSupport.app();
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName()), 0);
        assertEquals(1, services.size());
        try {
            // The class name comes from the package manager, so the cast to a Service subclass is
            // unchecked.
            Robolectric.buildService((Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name), intent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Idling runs whatever the service posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks a button on the newest dialog and lets the resulting main-thread work run.
     */
    private static void click(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        ShadowLooper.idleMainLooper();
    }
}
