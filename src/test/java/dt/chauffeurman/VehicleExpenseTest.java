package dt.chauffeurman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import dt.chauffeurman.activity.BackgroundService;
import dt.chauffeurman.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runner draws: the photo is decoded for real
public class VehicleExpenseTest {

    @Test
    public void anExpenseWithAGalleryPhotoIsQueuedWithItsTaxAndPosted() {
        MainActivity main = signedInMain();
        View screen = open(main, R.id.nav_expense);
        ((MaterialSpinner) screen.findViewById(R.id.expenseSpinner)).setSelectedIndex(2); // Parking, 5 % tax
        // Confirming with no amount is refused with a toast, and nothing is queued.
        confirm(screen, R.id.expenseAddBtn); // the amount forgotten
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());

        // Robolectric's content resolver returns the registered JPEG bytes when the app opens this
        // URI for the picked gallery image.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg()));
        attachPhoto(main, 0, new Intent().setData(picked));
        ((EditText) screen.findViewById(R.id.expenseAmtEt)).setText("200");
        confirm(screen, R.id.expenseAddBtn);
        assertEquals("Added Expense Successfully!", ShadowToast.getTextOfLatestToast());

        JsonObject posted = posted("VehicleExpenses");
        assertEquals(2, posted.get("ExpenseUno").getAsInt());
        // The tax is 5 % of 200, which is 10.
        assertEquals(10.0, posted.get("TaxAmount").getAsDouble(), 0.001);
        // Both a content image and a camera bitmap end up as a JPEG attachment.
        assertEquals(new JsonPrimitive(".jpg"), attachment(posted).get("FileExtension"));
    }

    @Test
    public void aFuelFillWithACameraPhotoIsQueuedAndPosted() {
        MainActivity main = signedInMain();
        View screen = open(main, R.id.nav_fuel);
        ((EditText) screen.findViewById(R.id.fuelAmtEt)).setText("150");
        ((EditText) screen.findViewById(R.id.fuelQtyEt)).setText("40");
        ((EditText) screen.findViewById(R.id.fuelSlipET)).setText("S-77");
        ((MaterialSpinner) screen.findViewById(R.id.fuelPaymentTypeSpinner)).setSelectedIndex(1); // Cash
        // A camera answer carries its thumbnail as a Bitmap in the "data" extra.
        attachPhoto(main, 1, new Intent().putExtra("data", Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888)));
        confirm(screen, R.id.fuelAddBtn);
        assertEquals("Added Fuel Successfully!", ShadowToast.getTextOfLatestToast());

        JsonObject posted = posted("FuelEntries");
        assertEquals("S-77", posted.get("FuelSlipNumber").getAsString());
        assertEquals(40.0, posted.get("FuelQuantity").getAsDouble(), 0.001);
        assertEquals(1, posted.get("FuelPaymentTypeUno").getAsInt());
        assertEquals(new JsonPrimitive(".jpg"), attachment(posted).get("FileExtension"));
    }

    /** The app started with a licence and a signed-in driver: MainActivity opens on the dashboard. */
    private static MainActivity signedInMain() {
        TestSupport.signInDriver();
        // MainActivity is built fresh after the sign-in, so it starts with the session already
        // set.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks the drawer item; answers the view of the screen it opened. */
    private static View open(MainActivity main, int navItem) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(navItem));
        ShadowLooper.idleMainLooper();
        // The screen the drawer item put into R.id.container.
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /** Taps the button and OK in the confirmation (or chooser) it shows. */
    private static void confirm(View screen, int button) {
        screen.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        pressOk(-1);
    }

    /**
     * With a choice of -1 the dialog's selection is left as it is, and OK is pressed as shown.
     */
    private static void pressOk(int choice) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        if (choice >= 0)
            dialog.setSelectedIndex(choice);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The attachment action: source 0 the gallery, 1 the camera; the host's app answers with result. */
    private static void attachPhoto(MainActivity main, int source, Intent result) {
        // The attachment menu item opens a chooser dialog, and the given choice picks gallery or
        // camera.
        shadowOf(main).clickMenuItem(R.id.attachment);
        ShadowLooper.idleMainLooper();
        pressOk(source);
        // The chosen source starts an activity for a result, which is answered with RESULT_OK and
        // the given intent.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Native graphics are needed here to produce real JPEG bytes from the 64 by 48 bitmap.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The background service's queue posts the transaction; answers the row the backend stored. */
    private static JsonObject posted(String table) {
        // The row count beforehand lets the test find the row this post adds.
        int before = TestSupport.backend().getTable(table).size();
        // Creating the service starts its queue, which posts the stored transaction. Destroying it
        // afterwards stops further work before the next test.
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create();
        TestSupport.waitFor(() -> TestSupport.backend().getTable(table).size() > before);
        service.destroy();
        JsonArray rows = TestSupport.backend().getTable(table);
        // Exactly one row must be added, and the new row sits at index before.
        assertEquals(before + 1, rows.size());
        return rows.get(before).getAsJsonObject();
    }

    private static JsonObject attachment(JsonObject posted) {
        JsonArray attachments = posted.getAsJsonArray("Attachments");
        // Each entry must carry exactly one attachment.
        assertEquals(1, attachments.size());
        return attachments.get(0).getAsJsonObject();
    }
}
