/*
 * Checks the Get Booking drawer item. It starts a barcode scanner for a result, and a booking
 * number returned as SCAN_RESULT dispatches that booking to vehicle 203 on the stub back end.
 * Scanning the same number again must be refused with a toast that names the order and the
 * vehicle.
 */
package dt.chauffeurman.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dt.chauffeurman.R;
import dt.chauffeurman.TestSupport;
import dt.chauffeurman.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GetBookingTest {

    @Rule
    public final OwnVehicle vehicle = new OwnVehicle();

    @Test
    public void aScannedBookingIsDispatchedToThisVehicle() {
        // The first order in the stub's Orders table whose DeviceOrderStatusUno is 0.
        long booking = OwnVehicle.undispatchedBooking();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        scan(main, booking);
        assertEquals("Success!!", ShadowToast.getTextOfLatestToast());
        // The back end's order row must now carry vehicle 203.
        assertEquals(OwnVehicle.UNO, TestSupport.backend().getOrder(booking).get("VehicleUno").getAsInt());

        // the mistake: the same barcode scanned again
        scan(main, booking);
        // The refusal names the order by OrderId, not by the OrderUno that was scanned.
        assertEquals("Order " + TestSupport.backend().getOrder(booking).get("OrderId").getAsLong()
                + " is already dispatched to V203", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the scanner and requires a resolvable activity for its intent, then hands back the
     * booking number as the result. The toast count is taken before the result is delivered, so
     * the wait ends only on a toast raised by this scan.
     */
    private static void scan(MainActivity main, long booking) {
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_get_booking));
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertNotNull("the scanner is registered", main.getPackageManager().resolveActivity(scanner, 0));
        int toasts = ShadowToast.shownToastCount();
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", String.valueOf(booking)));
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }
}
