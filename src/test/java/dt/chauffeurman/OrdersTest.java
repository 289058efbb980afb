/*
 * Robolectric tests that drive one dispatched order through the driver app. The flows covered are:
 * polling the order in, accepting it, stepping its status, adding expenses and attachments,
 * closing it with an OTP or a signature, repricing it after a zone change, showing the fare
 * breakdown of a new booking, and uploading a supervisor's approval. Every test starts from signIn
 * or signInWithOrder, and advanceTo moves the stored order forward without the UI. Assertions read
 * back the DBUtils store, the bodies of queued ChfTransactions, toasts, dialogs and the view tree.
 * The helpers keep no state of their own; everything lives in TestSupport's component, the backend
 * stub and Robolectric's shadows.
 */
package dt.chauffeurman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Predicate;

import dt.chauffeurman.activity.BackgroundService;
import dt.chauffeurman.activity.LoginActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.dialog.FareInfoDialogFragment;
import dt.chauffeurman.dialog.ZoneFareCalculationDialog;
import dt.chauffeurman.fragments.AddExpenseOrderFragment;
import dt.chauffeurman.fragments.NewBookingFragment;
import dt.chauffeurman.fragments.OrderDetailsBottomSheetFragment;
import dt.chauffeurman.fragments.TripSummaryFragment;
import dt.chauffeurman.model.ChfTransaction;
import dt.chauffeurman.model.Fare;
import dt.chauffeurman.model.OrderDetails;
import dt.chauffeurman.model.OrderExpense;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.TransactionType;
import dt.chauffeurman.utils.DBUtils;
import dt.chauffeurman.utils.ReceiptUtils;
import dt.chauffeurman.utils.TransactionUploader;
import dt.commons.enums.OrderStatus;

/**
 * The orders jobs of D104 on V203, where the backend keeps order 5007 (Acme, taxable, waiting for
 * a supervisor's approval) dispatched; every test's device polls it in afresh.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Key of the order the backend dispatches; every local lookup (getOrderForUno,
     * checkOrderExist) and backend lookup (getOrder) goes through it.
     */
    private static final long ORDER = 5007;

    @Test
    public void aDispatchedJobIsAcceptedWithAReminderAndOpens() {
        MainActivity main = signInWithOrder();
        View row = jobRow(main);
        // Accepting goes through the button on the job's row and then the confirmation dialog.
        row.findViewById(R.id.nextOrderChangeBtn).performClick();
        confirm();

        // Accepting sets the device status to Pending, records a Pending status transaction and
        // adds exactly one reminder.
        ResOrder order = db().getOrderForUno(ORDER);
        assertEquals(OrderStatus.Pending.getValue(), order.getDeviceOrderStatusUno());
        assertTrue(db().isOrderStatusExistInTransaction(ORDER, OrderStatus.Pending.getValue()));
        assertEquals(1, db().getOrderReminders().size());
        AlarmManager alarms = (AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE);
        // PickUpTime is held in seconds and the alarm trigger in milliseconds, hence the factor
        // 1000; a pickup at 3600 s must trigger at 3600000 ms.
        assertEquals(order.PickUpTime * 1000, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());

        // jobRow reopens My Jobs, so the row is looked up again after the list redraws; tapping
        // the accepted row opens the process screen.
        jobRow(main).performClick();
        TestSupport.startNext(main, OrderProcessActivity.class);
    }

    @Test
    public void orderDetailsCallTheGuestNavigateAndMoveToTheNextStatus() {
        signInWithOrder();
        // advanceTo also stores the order as the selected one, so the process screen built next
        // shows this order.
        advanceTo(OrderStatus.Pending);
        OrderProcessActivity process = Robolectric.buildActivity(OrderProcessActivity.class).setup().get();
        assertTrue(hasText(process.findViewById(R.id.parentContainer), t -> t.equals("Passenger: Omar Farouk")));

        sheetItem(process, "Call Passenger");
        // Call Passenger starts an ACTION_CALL intent whose tel: data holds the guest's number.
        Intent call = shadowOf(process).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+971507778899", call.getDataString());
        sheetItem(process, "Navigate");
        // Only the prefix is checked; the latitude is the same value as the fix that signIn sets.
        assertTrue(shadowOf(process).getNextStartedActivity().getDataString().startsWith("google.navigation:q=25.2532"));

        process.findViewById(R.id.nextOrderChangeBtn).performClick();
        confirm();
        // From Pending the next status is Moving, and the status change also finishes the screen.
        assertEquals(OrderStatus.Moving.getValue(), db().getOrderForUno(ORDER).getDeviceOrderStatusUno());
        assertTrue(db().isOrderStatusExistInTransaction(ORDER, OrderStatus.Moving.getValue()));
        assertTrue(process.isFinishing());

        // A fresh process screen is needed because the previous one has finished.
        process = Robolectric.buildActivity(OrderProcessActivity.class).setup().get();
        sheetItem(process, "Add Expense");
        assertTrue(fragment(process, AddExpenseOrderFragment.class) != null);
    }

    @Test
    public void expensesCarryTaxAnAttachmentIsQueuedAndTheSummaryShowsTheFare() throws IOException {
        signInWithOrder();
        advanceTo(OrderStatus.Pending);
        OrderProcessActivity process = Robolectric.buildActivity(OrderProcessActivity.class).setup().get();
        // The expense screen as the process opens it on builds where expenses, attachments and the
        // trip summary come before completing a trip (isOrixBuild).
        process.replaceFragment(new AddExpenseOrderFragment(), false);
        // Idling runs the pending fragment transaction so the expense views exist.
        ShadowLooper.idleMainLooper();
        addParkingExpense(process);
        OrderExpense expense = db().getOrderExpenseForOrder(db().getOrderForUno(ORDER)).get(0);
        // The order is taxable, so the 20 entered carries 1 of tax, that is 5%.
        assertEquals(20, expense.Amount, 0.001);
        assertEquals(1, expense.TaxAmount, 0.001);

        process.findViewById(R.id.attachmentAddBtn).performClick();
        ShadowLooper.idleMainLooper();
        MaterialSpinner types = process.findViewById(R.id.attachmentSpinner);
        // Item 1 of the attachment types is picked; the queued upload is later expected to carry
        // the spinner's selected index.
        types.getListView().performItemClick(null, 1, 1);
        process.findViewById(R.id.attachAddBtn).performClick();
        MaterialDialog sources = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Source index 0 leads to a content pick (ACTION_GET_CONTENT), asserted below.
        sources.setSelectedIndex(0);
        sources.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(process).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The picked file is handed back as the pick's result, which is what attaches it and
        // queues the upload.
        shadowOf(process).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        ShadowLooper.idleMainLooper();
        assertEquals("Attached Image Successfully!", ShadowToast.getTextOfLatestToast());
        JsonObject upload = queued(TransactionType.UploadAttachments);
        assertEquals(types.getSelectedIndex(), upload.get("AttachmentTypeUno").getAsInt());

        process.findViewById(R.id.nextBtn).performClick();
        // Garage values are calculated asynchronously, so the test waits for the flag before
        // reading CalculatedFare.
        TestSupport.waitFor(() -> db().getOrderForUno(ORDER).IsCalculatedGarageValues);
        // The summary shows amounts with two decimals, so 84.5 must appear as "84.50".
        String fare = String.format("%.2f", db().getOrderForUno(ORDER).CalculatedFare);
        View summary = process.findViewById(R.id.parentContainer);
        assertTrue(hasText(summary, fare::equals));
        // 21.00 is the parking expense of 20 plus its tax of 1.
        assertTrue(hasText(summary, "21.00"::equals));
        assertTrue(EventBus.getDefault().isRegistered(fragment(process, TripSummaryFragment.class)));
    }

    @Test
    public void aTripIsClosedWithTheSentOtpAndItsReceiptIsKept() {
        signInWithOrder();
        advanceTo(OrderStatus.Stopped);
        OrderProcessActivity process = Robolectric.buildActivity(OrderProcessActivity.class).setup().get();
        // On a stopped order the add-fare button opens the expense entry.
        process.findViewById(R.id.addFareBtn).performClick();
        ShadowLooper.idleMainLooper();
        addParkingExpense(process);
        process.findViewById(R.id.expenseSubmitBtn).performClick();
        assertTrue(process.isFinishing());

        // The stored TotalAmount does not include the expense, so the sheet is expected to show it
        // plus 21.
        double total = db().getOrderForUno(ORDER).TotalAmount + 21;
        process = Robolectric.buildActivity(OrderProcessActivity.class).setup().get();
        assertTrue(hasText(fragment(process, OrderDetailsBottomSheetFragment.class).getView(), String.format("%.2f", total)::equals));
        process.findViewById(R.id.sendpaxOTPBtn).performClick();
        // Sending the OTP is asynchronous; PassengerOTP stays 0 until it arrives.
        TestSupport.waitFor(() -> db().getOrderForUno(ORDER).PassengerOTP != 0);
        JsonArray sms = TestSupport.backend().getTable("SentSms");
        // The code sent is read from the backend's last SentSms entry, not from the device.
        String otp = sms.get(sms.size() - 1).getAsJsonObject().get("Otp").getAsString();
        ((EditText) process.findViewById(R.id.docketNoEt)).setText("123");
        ((EditText) process.findViewById(R.id.paxOTPet)).setText("1" + otp);
        process.findViewById(R.id.completeTripBtn).performClick();
        ShadowLooper.idleMainLooper();
        // Prefixing "1" makes the code wrong (4321 becomes 14321), so completion is refused with a
        // toast.
        assertEquals("Wrong OTP Entered!", ShadowToast.getTextOfLatestToast());

        ((EditText) process.findViewById(R.id.paxOTPet)).setText(otp);
        process.findViewById(R.id.completeTripBtn).performClick();
        confirm();
        // A correct OTP completes the trip and removes the order from the local store.
        assertFalse(db().checkOrderExist(ORDER));
        JsonObject completion = queued(TransactionType.CompleteOrder);
        assertTrue(completion.get("IsDutyClosedWithOTP").getAsBoolean());
        // The docket text "123" is sent as the number 123.
        assertEquals(123, completion.get("DocketNo").getAsInt());
        assertTrue(process.isFinishing());
        OrderDetails receipt = TestSupport.component().getGson().fromJson(TestSupport.component()
                .getSharedPreferences().getString("recent_receipt", null), OrderDetails.class);
        // The receipt is kept as OrderDetails JSON under recent_receipt, and its printable text
        // repeats the total shown on the sheet.
        assertTrue(ReceiptUtils.getReceiptString(receipt).contains("TOTAL AMOUNT[C]:[R]AED    " + String.format("%.2f", total)));
    }

    @Test
    public void aTripSignedOffAfterAnOtpTryIsNotClosedWithTheOtp() {
        signInWithOrder();
        advanceTo(OrderStatus.Stopped);
        OrderProcessActivity process = Robolectric.buildActivity(OrderProcessActivity.class).setup().get();
        process.findViewById(R.id.sendpaxOTPBtn).performClick();
        TestSupport.waitFor(() -> db().getOrderForUno(ORDER).PassengerOTP != 0);
        ((EditText) process.findViewById(R.id.paxOTPet)).setText("" + db().getOrderForUno(ORDER).PassengerOTP);
        process.findViewById(R.id.completeTripBtn).performClick();
        ShadowLooper.idleMainLooper();
        // Even with the right OTP, completion is refused while the docket number is empty.
        assertEquals("Enter Docket number!", ShadowToast.getTextOfLatestToast());

        ((EditText) process.findViewById(R.id.paxOTPet)).setText("");
        ((SignaturePad) process.findViewById(R.id.signature_pad))
                .setSignatureBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        ((EditText) process.findViewById(R.id.docketNoEt)).setText("123");
        process.findViewById(R.id.completeTripBtn).performClick();
        confirm();
        // After the OTP is cleared, the trip closes on the signature, and the completion records
        // no OTP closure even though an OTP was sent.
        assertFalse(queued(TransactionType.CompleteOrder).get("IsDutyClosedWithOTP").getAsBoolean());
    }

    @Test
    public void aZoneChangeRepricesTheJobAndKeepsTheDeviatedFare() {
        MainActivity main = signInWithOrder();
        advanceTo(OrderStatus.Pending);
        jobRow(main).findViewById(R.id.btnZoneChangeCharge).performClick();
        // The zone dialog is shown asynchronously, so the test waits for its fragment.
        TestSupport.waitFor(() -> fragment(main, ZoneFareCalculationDialog.class) != null);
        View dialog = fragment(main, ZoneFareCalculationDialog.class).getView();
        MaterialSpinner zones = dialog.findViewById(R.id.zoneSpinner);
        assertEquals(3, zones.getItems().size());
        TestSupport.component().getChauffeurUtils().setLastLocation(null);
        zones.getListView().performItemClick(null, 1, 1);
        // Choosing a zone with no last location gives only a toast, and no repricing starts.
        assertEquals("Unable to fetch current location", ShadowToast.getTextOfLatestToast());

        TestSupport.component().getChauffeurUtils().setLastLocation(fix(25.0805, 55.1403));
        zones.getListView().performItemClick(null, 1, 1);
        // btnLL becomes visible once the repriced fare has been fetched, and only then does the
        // test continue.
        TestSupport.waitFor(() -> dialog.findViewById(R.id.btnLL).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.btnContinue).performClick();
        TestSupport.waitFor(() -> db().getOrderForUno(ORDER).isZoneDeviated);
        // The deviated fare is expected to be the backend's BaseFare for the order.
        double fare = TestSupport.backend().getOrder(ORDER).get("BaseFare").getAsDouble();
        assertEquals(fare, db().getOrderForUno(ORDER).ZoneDeviatedFare, 0.001);
        // The row label has two spaces before AED and the fare with two decimals.
        assertEquals("Updated Fare : " + String.format("%.2f", fare) + "  AED",
                ((TextView) jobRow(main).findViewById(R.id.updatedZoneFareTV)).getText().toString());
    }

    @Test
    public void theFareInfoIconShowsTheBookingsFare() {
        MainActivity main = signIn();
        main.onNavigationItemSelected(menuItem(main, R.id.nav_new_booking));
        TestSupport.waitFor(() -> fragment(main, NewBookingFragment.class) != null);
        Fare fare = new Fare();
        fare.BaseFare = 100;
        fare.BaseRentalTaxPercentage = 5;
        // A base of 100 at 5% tax gives a total of 105.0 and a tax of 5.0, shown with one decimal.
        fragment(main, NewBookingFragment.class).setFareAmount(fare);
        main.findViewById(R.id.ivInfo).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = fragment(main, FareInfoDialogFragment.class).getView();
        assertEquals("105.0 AED", ((TextView) dialog.findViewById(R.id.tvTotalFareVal)).getText().toString());
        assertEquals("5.0 AED", ((TextView) dialog.findViewById(R.id.tvTaxVal)).getText().toString());
        // A lone decimal point is no amount: the fare stays.
        ((EditText) dialog.findViewById(R.id.etModBaseFare)).setText(".");
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Invalid Amount", ShadowToast.getTextOfLatestToast());
        assertEquals("105.0 AED", ((TextView) dialog.findViewById(R.id.tvTotalFareVal)).getText().toString());

        // a later fare without tax carries no tax on to the booking
        Fare untaxed = new Fare();
        untaxed.BaseFare = 80;
        fragment(main, NewBookingFragment.class).setFareAmount(untaxed);
        // The booking session takes over the later fare, so its tax total drops to 0.
        assertEquals(0, TestSupport.component().getBookingSession().getFare().TotalTaxAmount, 0.001);
    }

    @Test
    public void aSupervisorSignsAnUnapprovedJobAndTheApprovalIsUploaded() {
        MainActivity main = signIn();
        main.onNavigationItemSelected(menuItem(main, R.id.nav_unapproved));
        // The unapproved list loads asynchronously; the test waits until it has at least one row.
        TestSupport.waitFor(() -> main.findViewById(R.id.listView) != null
                && ((ViewGroup) main.findViewById(R.id.listView)).getChildCount() > 0);
        ViewGroup list = main.findViewById(R.id.listView);
        assertTrue(hasText(list.getChildAt(0), t -> t.contains("100007")));
        list.getChildAt(0).performClick();
        OrderProcessActivity process = TestSupport.startNext(main, OrderProcessActivity.class);
        ((EditText) process.findViewById(R.id.supervisorNameEt)).setText("Nadia Saleh");
        ((EditText) process.findViewById(R.id.supervisorRefEt)).setText("ACME-42");
        ((SignaturePad) process.findViewById(R.id.signature_pad))
                .setSignatureBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        process.findViewById(R.id.submitBtn).performClick();
        confirm();
        assertEquals("Supervisor Approved!", ShadowToast.getTextOfLatestToast());
        // The approval is queued as an UploadAttachments transaction that carries the supervisor's
        // name.
        assertEquals("Nadia Saleh", queued(TransactionType.UploadAttachments).get("SupervisorName").getAsString());

        // Running the uploader sends the queued transactions, after which the backend's order
        // shows the approval.
        new TransactionUploader(TestSupport.component()).processOrderTransactions();
        JsonObject order = TestSupport.backend().getOrder(ORDER);
        assertTrue(order.get("IsApproved").getAsBoolean());
        assertEquals("Nadia Saleh", order.get("ApprovedBy").getAsString());
    }

    private static DBUtils db() {
        return TestSupport.component().getDBUtils();
    }

    /** D104 (zone fares, printing, an attached user) signs in on V203 with a GPS fix at the airport. */
    private static MainActivity signIn() {
        TestSupport.prepareLicensedDevice();
        LoginActivity login = TestSupport.signIn("D104", "1357", "V203");
        // The last location is set after signing in; it is the fix the navigation check later
        // sees.
        TestSupport.component().getChauffeurUtils().setLastLocation(fix(25.2532, 55.3657));
        return TestSupport.startNext(login, MainActivity.class);
    }

    /** Signs in, then the background session polls the waiting order in, as it does on its ticks. */
    private static MainActivity signInWithOrder() {
        MainActivity main = signIn();
        // The service is only created, not started, and one poll is triggered directly; it is
        // destroyed once the order has been stored.
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create();
        service.get().pollForPendingCommands(true);
        TestSupport.waitFor(() -> db().checkOrderExist(ORDER));
        service.destroy();
        return main;
    }

    /** Moves the order through its statuses as the driver's confirmations do, and selects it. */
    private static void advanceTo(OrderStatus status) {
        // The order is re-read on every step because moveToNextOrder changes the stored record,
        // and the loop stops after at most 8 steps.
        for (int i = 0; i < 8 && db().getOrderForUno(ORDER).getDeviceOrderStatusUno() != status.getValue(); i++)
            db().getOrderForUno(ORDER).moveToNextOrder(TestSupport.app(), TestSupport.component());
        // A fresh copy is selected so that later screens see the advanced status.
        TestSupport.component().getChauffeurUtils().setSelectedResOrder(db().getOrderForUno(ORDER));
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Accuracy is in meters.
        fix.setAccuracy(5);
        return fix;
    }

    private static android.view.MenuItem menuItem(MainActivity main, int id) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }

    /** The job's row in My Jobs (opened from the drawer). */
    private static View jobRow(MainActivity main) {
        main.onNavigationItemSelected(menuItem(main, R.id.nav_jobs));
        // Idling lets the list lay out; the job is its first and only row.
        ShadowLooper.idleMainLooper();
        return ((ViewGroup) main.findViewById(R.id.order_recyclerview)).getChildAt(0);
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the order options sheet and taps the item. */
    private static void sheetItem(Activity activity, String title) {
        activity.findViewById(R.id.orderOptions).performClick();
        ViewGroup layout = activity.findViewById(R.id.bottomsheet);
        // The options sheet is the last child of the bottom-sheet layout, and every child of the
        // sheet is read as a TextView.
        ViewGroup sheet = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
        // Every item with the title is tapped; if none matches, nothing is tapped.
        for (int i = 0; i < sheet.getChildCount(); i++)
            if (((TextView) sheet.getChildAt(i)).getText().toString().equals(title))
                sheet.getChildAt(i).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void addParkingExpense(Activity process) {
        MaterialSpinner expenses = process.findViewById(R.id.expenseSpinner);
        // The Parking item is chosen by its text rather than by a fixed index.
        expenses.setSelectedIndex(expenses.getItems().indexOf("Parking"));
        ((EditText) process.findViewById(R.id.expenseAmtEt)).setText("20");
        process.findViewById(R.id.expenseAddBtn).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The body of the last queued transaction of the type. */
    private static JsonObject queued(TransactionType type) {
        JsonObject body = null;
        // Up to 50 transactions are pulled; a later match overwrites an earlier one, so the last
        // queued body wins.
        for (ChfTransaction t : db().pullChfTransactions(50))
            if (t.TrnType == type.getValue())
                body = JsonParser.parseString(t.TrnBody).getAsJsonObject();
        // The assertion message names the type that was missing.
        assertTrue(type + " queued", body != null);
        return body;
    }

    /**
     * Searches the top-level fragments and one level of their child fragments, and returns the
     * first instance of the type, or null.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f))
                return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments())
                if (type.isInstance(child))
                    return type.cast(child);
        }
        return null;
    }

    /**
     * Walks the view tree depth first and stops at the first TextView whose text passes the
     * predicate.
     */
    private static boolean hasText(View view, Predicate<String> test) {
        if (view instanceof TextView)
            return test.test(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), test))
                    return true;
        return false;
    }

    /** A photo in the gallery: a small PNG file. */
    private static File picture() throws IOException {
        // The same cache file is rewritten on every call.
        File file = new File(TestSupport.app().getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
