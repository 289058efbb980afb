/*
 * Drives MainActivity's availability switch and navigation drawer, then checks which transactions
 * each action queued locally and in what order. Turning busy on and then off, sending a standard
 * message and starting a fixed trip must leave four rows: two NRM status updates, one message from
 * the device and one order status update. The fixed trip must also leave an active order.
 */
package dt.chauffeurman.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.widget.SwitchCompat;

import dt.chauffeurman.R;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.ChfTransaction;
import dt.chauffeurman.model.TransactionType;
import dt.commons.enums.PaymentSubType;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Rule
    public final OwnVehicle vehicle = new OwnVehicle();

    @Test
    public void busyAndAvailableAStandardMessageAndAFixedTripEachQueueTheirTransaction() {
        AppComponent app = vehicle.app;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Each toggle of the switch queues one NRMOrderStatusUpdate, which accounts for the first
        // two expected rows.
        SwitchCompat busy = main.findViewById(R.id.availableBusySwitch);
        busy.setChecked(true);
        busy.setChecked(false);

        main.onNavigationItemSelected(item(main, R.id.nav_messages));
        MaterialDialog messages = (MaterialDialog) ShadowDialog.getLatestDialog();
        // the mistake: SEND with no message chosen
        messages.getActionButton(DialogAction.POSITIVE).performClick();
        // Only one DveMessageFromDevice row is expected, so the first SEND, made with nothing
        // selected, must queue nothing; choosing item 1 makes the second SEND go through.
        messages.setSelectedIndex(1);
        messages.getActionButton(DialogAction.POSITIVE).performClick();

        main.onNavigationItemSelected(item(main, R.id.nav_fixed_trip));
        MaterialDialog fixedTrip = (MaterialDialog) ShadowDialog.getLatestDialog();
        int cash = 0;
        // Finds the cash entry among the chauffeur's payment sub types; the spinner is then set
        // one further on, so cash at list index 0 selects spinner item 1. If no entry matched,
        // get() would run past the list and throw.
        while (app.getChauffeurUtils().getChauffeur().PaymentSubTypes.get(cash).PaymentSubTypeUno != PaymentSubType.Cash.getValue())
            cash++;
        ((MaterialSpinner) fixedTrip.findViewById(R.id.paymentSubTypeSpinner)).setSelectedIndex(cash + 1);
        ((EditText) fixedTrip.findViewById(R.id.fixedFareEt)).setText("40");
        // POSITIVE starts the trip, and idling the looper lets its transaction be written before
        // the table is read.
        fixedTrip.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The rows' transaction types are compared in the order pullChfTransactions returns them,
        // so this checks the order of the actions as well as their number.
        List<Integer> queued = new ArrayList<>();
        for (ChfTransaction t : app.getDBUtils().pullChfTransactions(50))
            queued.add(t.TrnType);
        assertEquals(List.of(TransactionType.NRMOrderStatusUpdate.getValue(), TransactionType.NRMOrderStatusUpdate.getValue(),
                TransactionType.DveMessageFromDevice.getValue(), TransactionType.UpdateOrderStatus.getValue()), queued);
        assertTrue(app.getDBUtils().hasAnyActiveOrders());
    }

    /**
     * Looks up a drawer menu item by id so the tests can call onNavigationItemSelected directly.
     */
    private static MenuItem item(MainActivity main, int id) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }
}
