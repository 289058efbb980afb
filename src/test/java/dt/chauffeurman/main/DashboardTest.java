/*
 * Checks the dashboard that MainActivity shows once the order list is left. Its counters are
 * compared with what the local database holds after the service has polled a booking and an NRM
 * command. Its tiles are then clicked to open the order and NRM lists. Back from the order list
 * returns to the dashboard, and a further back raises an exit question whose Cancel must keep the
 * activity running.
 */
package dt.chauffeurman.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.time.LocalDate;
import java.time.LocalDateTime;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import dt.chauffeurman.R;
import dt.chauffeurman.TestSupport;
import dt.chauffeurman.activity.BackgroundService;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.fragments.NRMFragment;
import dt.chauffeurman.fragments.OrderFragment;
import dt.chauffeurman.model.DeviceOrderType;
import dt.commons.enums.DeviceCommand;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Rule
    public final OwnVehicle vehicle = new OwnVehicle();

    @Test
    public void theDashboardCountsWhatArrivedAndItsTilesOpenTheLists() {
        AppComponent app = vehicle.app;
        long orderUno = OwnVehicle.queueBooking().get("OrderUno").getAsLong();
        // A booking and an NRM command are both queued for vehicle 203 before the activity starts,
        // so the wait below covers both arriving.
        TestSupport.backend().queueCommand(OwnVehicle.UNO, DeviceCommand.NRM.getValue(), null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class,
                shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        TestSupport.waitFor(() -> app.getDBUtils().checkOrderExist(orderUno) && app.getDBUtils().hasAnyNRM());

        // The new order has put the order list on screen, so back returns to the dashboard; idling
        // the looper lets the fragment change and the counter update finish.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Counters are compared with counts read from the database rather than with fixed numbers,
        // so they follow whatever the stub's seed data holds.
        assertEquals(app.getDBUtils().pullAllOrders().size() + "", text(main, R.id.totalOrdersTv));
        // Only NRM orders of type NRMFromApplication count toward the NRM tile.
        assertEquals(app.getDBUtils().pullNRMOrders(new int[]{DeviceOrderType.NRMFromApplication.getValue()}).size() + "", text(main, R.id.totalNRMTv));
        assertEquals("0", text(main, R.id.totalPendingJobsTv));
        // D101's order 100006 was completed 1355 minutes ago: today's revenue only late in the day
        boolean completedToday = LocalDateTime.now().minusMinutes(1355).toLocalDate().equals(LocalDate.now());
        assertEquals(completedToday ? "13.34" : "0.0", text(main, R.id.totalRevenueTv));
        assertTrue(text(main, R.id.driverInfoTv).contains("Vehicle: V203"));
        // the mistake: back on the dashboard, then Cancel on the exit question
        main.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Cancel must dismiss the question without finishing the activity.
        assertFalse(main.isFinishing());

        // Each tile click replaces the container's fragment, and idling lets that transaction run
        // before the fragment is checked.
        main.findViewById(R.id.dashboardOrderView).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderFragment);
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.nrmView).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NRMFragment);
        service.destroy();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
