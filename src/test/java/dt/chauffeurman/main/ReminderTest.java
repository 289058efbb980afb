/*
 * Checks the pick-up reminder of an accepted order. Commands are processed directly through
 * OrderUtils, without the service, and moving the order on schedules an alarm at its pick-up time.
 * Firing that alarm posts the reminder notification and schedules the next reminder about 30 s
 * later. With all alarms cancelled, a boot broadcast must schedule the pick-up alarm again and
 * start MainActivity.
 */
package dt.chauffeurman.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import dt.chauffeurman.TestSupport;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.PendingCommand;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.utils.ReminderBroadcast;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Rule
    public final OwnVehicle vehicle = new OwnVehicle();

    @Test
    public void anAcceptedOrderIsRemindedAtPickUpAgainAndAgainAndAfterABoot() throws Exception {
        AppComponent app = vehicle.app;
        Application context = TestSupport.app();
        long orderUno = OwnVehicle.queueBooking().get("OrderUno").getAsLong();
        JsonArray queued = TestSupport.backend().getPendingCommands(OwnVehicle.UNO);
        // The queued commands are parsed with the app's own Gson and processed as the poll would
        // process them, so the order exists locally before it is moved on.
        List<PendingCommand> commands = app.getGson().fromJson(queued, new TypeToken<ArrayList<PendingCommand>>() {}.getType());
        app.getOrderUtils().processPendingCommands(commands);
        ResOrder order = app.getDBUtils().getOrderForUno(orderUno);
        // moveToNextOrder is the step that schedules the reminder alarm checked next.
        order.moveToNextOrder(context, app);

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm atPickUp = shadowOf(alarms).peekNextScheduledAlarm();
        // PickUpTime is in seconds and the trigger in milliseconds, so a PickUpTime of 1000 s must
        // trigger at 1000000 ms.
        assertEquals(order.PickUpTime * 1000, atPickUp.getTriggerAtMs());

        // the mistake: a reminder of an order the device does not hold
        context.sendBroadcast(new Intent(context, ReminderBroadcast.class).putExtra("OrderUno", 999L));
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // No reminder notification may be posted for an order id the database does not hold.
        assertNull(shadowOf(notifications).getNotification(ReminderBroadcast.REMINDER_NOTIFICATION_ID));

        shadowOf(alarms).fireAlarm(atPickUp);
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(notifications).getNotification(ReminderBroadcast.REMINDER_NOTIFICATION_ID));
        // The time from now to the next trigger in milliseconds; divided by 1000 it must be 30
        // within 2, so 29500 ms (29.5 s) passes.
        long again = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        assertEquals(30, again / 1000.0, 2);
        assertEquals("new_order", context.getResources().getResourceEntryName(2131820564));

        // Clearing the schedule first means the next peek can only find an alarm that the boot
        // receiver set.
        alarms.cancelAll();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(order.PickUpTime * 1000, shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }
}
