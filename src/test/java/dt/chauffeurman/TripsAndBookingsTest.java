package dt.chauffeurman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import dt.chauffeurman.activity.FutureBookingActivity;
import dt.chauffeurman.activity.LoginActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.fragments.CompleteTripFragment;
import dt.chauffeurman.fragments.FutureOrderConfirmFragment;
import dt.chauffeurman.fragments.JobHistoryListFragment;
import dt.chauffeurman.fragments.NewBookingFragment;
import dt.chauffeurman.fragments.NewFutureBookingFragment;
import dt.chauffeurman.fragments.OrderFragment;
import dt.chauffeurman.fragments.StartTripDialogFragment;
import dt.chauffeurman.fragments.StopPointListFragment;
import dt.chauffeurman.fragments.TripsListFragment;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.ResOrder;
import dt.commons.enums.OrderStatus;

@RunWith(RobolectricTestRunner.class)
public class TripsAndBookingsTest {

    @Test
    public void aBusDriverStartsATripAndWorksItsStopPoints() {
        // The bus driver's sign-in. If the first attempt with 50000 km is refused, openFromDrawer
        // signs in again with a higher odometer reading.
        MainActivity main = openFromDrawer("D103", "2468", "BUS204", R.id.nav_trips);
        TripsListFragment trips = (TripsListFragment) shown(main);
        // The trips arrive from the backend asynchronously, so the test waits for both of this
        // driver's trips before touching the list.
        TestSupport.waitFor(() -> trips.tripsArrayList.size() == 2);
        RecyclerView list = trips.getView().findViewById(R.id.listView);
        // A RecyclerView creates no row views until it is measured and laid out. Without this
        // step, getChildAt(0) would be null.
        layout(list);
        list.getChildAt(0).findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        // The start-trip fragment is a dialog, so its fields live under the dialog window's decor
        // view, not under the activity's views.
        View dialogView = shownOf(main, StartTripDialogFragment.class).getDialog().getWindow().getDecorView();
        ((EditText) dialogView.findViewById(R.id.edtPaxCount)).setText("");
        // With the passenger count empty, the start is refused with a toast and no trip is
        // started.
        dialogView.findViewById(R.id.btnStart).performClick();
        assertEquals(main.getString(R.string.message_specify_passengers), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // One press of the add button fills the emptied count. The backend check further down
        // expects a PassengerCount of 1.
        dialogView.findViewById(R.id.btnAddPaxPeople).performClick();
        ShadowLooper.idleMainLooper();
        dialogView.findViewById(R.id.btnStart).performClick();
        // Starting the trip goes through the backend and then replaces the trip list in the
        // container with the stop list, hence the wait.
        TestSupport.waitFor(() -> shown(main) instanceof StopPointListFragment);
        StopPointListFragment stops = (StopPointListFragment) shown(main);
        TestSupport.waitFor(() -> !stops.stopPointArrayList.isEmpty());
        View v = stops.getView();
        v.findViewById(R.id.btnArrived).performClick();
        // The depart button only becomes visible once the arrival has been answered.
        TestSupport.waitFor(() -> v.findViewById(R.id.btnDepart).getVisibility() == View.VISIBLE);
        ((EditText) v.findViewById(R.id.edtPeopleInCount)).setText("12");
        ((EditText) v.findViewById(R.id.edtPeopleOutCount)).setText("2");
        v.findViewById(R.id.btnDepart).performClick();
        // Departing marks the first stop as processed once the server has answered, and the skip
        // button then acts on the next stop.
        TestSupport.waitFor(() -> stops.stopPointArrayList.get(0).IsGeofenceProcessed);
        ShadowLooper.idleMainLooper();
        v.findViewById(R.id.btnSkip).performClick();
        // Skipping moves on to the second stop, index 1, which gets marked skipped.
        TestSupport.waitFor(() -> stops.stopPointArrayList.get(1).IsGeofenceSkipped);
        assertEquals(1, TestSupport.backend().getTable("ScheduleTrips").get(0).getAsJsonObject().get("PassengerCount").getAsInt());
        JsonObject firstStop = TestSupport.backend().getTable("StopPoints").get(0).getAsJsonObject();
        // JsonElement.toString prints 12 and 2 without quotes only if the backend stored them as
        // numbers, so this also checks their type.
        assertEquals("12 in, 2 out", firstStop.get("PeopleInCount") + " in, " + firstStop.get("PeopleOutCount") + " out");
        // The trip list, covered by the stop list, starts no reload loop on a refresh event.
        EventBus.getDefault().post(new MessageEvent(MessageType.RefreshTrips));
        // The trip list is still attached under the stop list. The event must not queue its
        // periodic reload while it is not the shown screen.
        assertFalse(reloadsEveryMinute(trips));
    }

    @Test
    public void theJobHistoryListsTheOrdersBetweenTwoDates() {
        // D101 is the driver whose history in the backend data holds orders 100004 and 100006.
        MainActivity main = openFromDrawer("D101", "1234", "V201", R.id.nav_job_history);
        JobHistoryListFragment history = (JobHistoryListFragment) shown(main);
        // from this time yesterday: order 100006 (completed 22 h ago), not 100004 (24 h ago)
        TestSupport.waitFor(() -> orderIds(history).contains(100006));
        assertFalse(orderIds(history).contains(100004));
        // Moving the start date two days back widens the range, so the order completed 24 hours
        // ago now falls inside it.
        pickDateAndTime(main, history.getView().findViewById(R.id.fromDateButton), -2);
        TestSupport.waitFor(() -> orderIds(history).contains(100004));
        assertTrue(orderIds(history).contains(100006));
        // Paused, the history starts no reload loop on a refresh event.
        main.getSupportFragmentManager().beginTransaction().setMaxLifecycle(history, Lifecycle.State.STARTED).commitNow();
        EventBus.getDefault().post(new MessageEvent(MessageType.RefreshTrips));
        assertFalse(reloadsEveryMinute(history));
    }

    @Test
    public void bookingSettingsLoadFromTheServerAndAreSavedBack() {
        // D102 has saved booking settings on the backend, which this screen loads once the master
        // lists have arrived.
        MainActivity main = openFromDrawer("D102", "5678", "V202", R.id.nav_settings);
        View v = shown(main).getView();
        // the driver's saved settings fill the fields once the master lists have arrived
        TestSupport.waitFor(() -> "Point to Point".equals(text(v, R.id.actOrderType)));
        assertEquals("Walk-in Customer Deira & Airport Cash", text(v, R.id.actCustomer) + " "
                + text(v, R.id.actZone) + " " + text(v, R.id.actPaymentType));
        // pick triggers the field's item listener the same way a tap in the drop-down would.
        pick(v, R.id.actPaymentType, "Credit Card");
        v.findViewById(R.id.btnSave).performClick();
        // Saving writes the driver's settings row on the backend. The wait runs until the payment
        // type there is 2, the number this assertion holds for Credit Card.
        TestSupport.waitFor(() -> driver(102).getAsJsonObject("Settings").get("PaymentTypeUno").getAsInt() == 2);
        // The chosen payment type is also kept locally as Gson JSON in shared preferences under
        // selectedPaymentTypeObj.
        assertEquals("Credit Card", TestSupport.component().getGson().fromJson(TestSupport.component()
                .getSharedPreferences().getString("selectedPaymentTypeObj", ""), PaymentType.class).PaymentTypeName);
        assertTrue(TestSupport.component().getUserSession().getIsSettingsSaved());
        // After a successful save the main screen moves on to the order screen.
        assertTrue(shown(main) instanceof OrderFragment);
    }

    @Test
    public void aBookingIsMadeWithPlacesFromTheSearchAndItsFare() {
        // The same driver, with no settings stored on the device, so the booking screen opens only
        // after they are fetched.
        MainActivity main = openFromDrawer("D102", "5678", "V202", R.id.nav_new_booking);
        // no booking settings on the device: they come from the server, then the booking screen opens
        TestSupport.waitFor(() -> shown(main) instanceof NewBookingFragment);
        NewBookingFragment booking = (NewBookingFragment) shown(main);
        View v = booking.getView();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.1985);
        here.setLongitude(55.2796);
        // A GPS fix is simulated so the booking screen has a current location to work from.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        pick(v, R.id.actVehicleType, "SUV");
        // no order type yet: no fare is asked for
        assertEquals("0.0", text(v, R.id.tvTotalFare));
        pick(v, R.id.actOrderType, "Point to Point");
        // The fare comes back from the server asynchronously after the order type is picked.
        TestSupport.waitFor(() -> booking.selTotalFareAmount > 0);
        pick(v, R.id.actPickupLandmark, "The Dubai Mall");
        pick(v, R.id.actDropOffLandmark, "Dubai Marina Walk");
        // The drop-off place is resolved after the pick. Without this wait, booking would run
        // before the place is set in the booking session.
        TestSupport.waitFor(() -> TestSupport.component().getBookingSession().getSelectedDropOffPlace() != null);
        ((EditText) v.findViewById(R.id.edtPassenger)).setText("Omar Said");
        ((EditText) v.findViewById(R.id.edtPhoneNumber)).setText("501234567");
        // The country code opens an AlertDialog list. The loop clicks the row whose label starts
        // with the country, and the order's phone number then carries its +971 prefix.
        v.findViewById(R.id.txtCountryCode).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog countries = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView countryList = countries.getListView();
        for (int i = 0; i < countryList.getCount(); i++)
            if (countryList.getItemAtPosition(i).toString().startsWith("United Arab Emirates"))
                shadowOf(countryList).performItemClick(i);
        ShadowLooper.idleMainLooper();
        // the vehicle by its barcode "<VehicleUno>~<VehicleID>"
        TestSupport.waitFor(() -> find(((AutoCompleteTextView) v.findViewById(R.id.actVehicles)).getAdapter(), "V202") != null);
        v.findViewById(R.id.llBarcode).performClick();
        // The barcode button starts a scanner for a result. The test answers it with a SCAN_RESULT
        // of "202~V202".
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "202~V202"));
        assertEquals("V202", booking.selVehicle.VehicleID);
        v.findViewById(R.id.btnBook).performClick();
        // The first dialog asks for confirmation, and btnYes sends the booking.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // The dialog with btnOk appears only after the backend has accepted the order.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        // lastOrder takes the newest row, because the backend appends each new order at the end of
        // its Orders table.
        JsonObject order = lastOrder();
        assertEquals("The Dubai Mall, Financial Centre Rd, Downtown Dubai, Dubai, United Arab Emirates", order.get("PickUpPlace").getAsString());
        assertEquals(25.0805, order.get("DropOffLatitude").getAsDouble(), 1e-6);
        // The stored fare must equal the one the screen computed earlier.
        assertEquals(booking.selTotalFareAmount, order.get("TotalFare").getAsDouble(), 1e-6);
        assertEquals("Omar Said +971501234567 1", order.get("PassengerName").getAsString() + " "
                + order.get("PhoneNumber").getAsString() + " " + order.get("OrderTypeUno").getAsInt());
        // Dismissing the success dialog returns the main screen to the order screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof OrderFragment);
    }

    @Test
    public void futureBookingsAreMadeAndConfirmedFromTheCompletedTrip() {
        // signInDriver leaves the first driver signed in on a licensed device.
        TestSupport.signInDriver();
        // Li Wei's trip, just stopped, as the app holds it: the trip's screen is the complete-trip one
        JsonObject trip = TestSupport.backend().getOrder(5004);
        // Marking the backend's order as Stopped lets ResOrder build it as a finished trip.
        trip.addProperty("DeviceOrderStatusUno", OrderStatus.Stopped.getValue());
        ResOrder order = ResOrder.getInstance(TestSupport.component(), trip, TestSupport.component().getDBUtils());
        // Saving the order to the local database and selecting it makes OrderProcessActivity open
        // on the complete-trip screen.
        TestSupport.component().getDBUtils().insertUpdateModel(order);
        TestSupport.component().getChauffeurUtils().setSelectedResOrder(order);
        OrderProcessActivity process = Robolectric.buildActivity(OrderProcessActivity.class).setup().get();

        // no future bookings for the passenger yet: a new one, tomorrow
        FutureBookingActivity future = openFutureBookings(process);
        View v = ((NewFutureBookingFragment) shown(future)).getView();
        // Tomorrow at the current hour and minute, for the passenger's first future booking.
        pickDateAndTime(future, v.findViewById(R.id.pickTime), 1);
        v.findViewById(R.id.futureBookingSubmitBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the confirm, the activity finishes once the booking is stored, so its finishing
        // marks the end of the request.
        TestSupport.waitFor(future::isFinishing);
        JsonObject booked = lastOrder();
        // The phone number and landmark were taken from the trip over to the new booking.
        assertEquals("+971504445566 Main entrance", booked.get("PhoneNumber").getAsString() + " " + booked.get("PickUpLandMark").getAsString());

        // now the list has it: confirmed for the day after
        future = openFutureBookings(process);
        RecyclerView list = shown(future).getView().findViewById(R.id.futureorder_recyclerview);
        layout(list);
        // Tapping the first row opens the confirm screen for that booking.
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        v = ((FutureOrderConfirmFragment) shown(future)).getView();
        // The day after tomorrow is picked, and the returned value is the pickup time the backend
        // should then hold.
        long dayAfter = pickDateAndTime(future, v.findViewById(R.id.futureBookingPickupTime), 2);
        v.findViewById(R.id.futureBookingSubmitBtn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TestSupport.waitFor(future::isFinishing);
        // The backend's PickUpTime must equal the helper's value, which counts whole seconds
        // truncated to the minute.
        assertEquals(dayAfter, TestSupport.backend().getOrder(booked.get("OrderUno").getAsLong()).get("PickUpTime").getAsLong());
    }

    /** Presses the completed trip's future-booking button; answers the screen it opens. */
    private static FutureBookingActivity openFutureBookings(OrderProcessActivity process) {
        // The looper is idled first so any activity start still pending from earlier steps is
        // recorded before the list is cleared.
        ShadowLooper.idleMainLooper();
        // Clearing earlier starts keeps startNext from picking up an older intent, such as one
        // left from the previous booking round.
        shadowOf(process).clearNextStartedActivities();
        ((CompleteTripFragment) shown(process)).getView().findViewById(R.id.futureBookingBtn).performClick();
        // The button's handling may start the activity only after async work, so the test waits
        // until an intent is recorded.
        TestSupport.waitFor(() -> shadowOf(process).peekNextStartedActivity() != null);
        return TestSupport.startNext(process, FutureBookingActivity.class);
    }

    /** Opens the date picker from the view, picks the day so many days ahead, then this hour and minute. */
    private static long pickDateAndTime(FragmentActivity host, View opener, int daysAhead) {
        // The opener shows a DatePickerDialog fragment. Picking a day then opens a
        // TimePickerDialog, which notifyOnDateListener confirms at its preset time.
        opener.performClick();
        ShadowLooper.idleMainLooper();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        // Calendar.MONTH is zero-based, which is also what onDayOfMonthSelected takes.
        shownOf(host, DatePickerDialog.class).onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        ShadowLooper.idleMainLooper();
        shownOf(host, TimePickerDialog.class).notifyOnDateListener();
        ShadowLooper.idleMainLooper();
        day.set(Calendar.SECOND, 0);
        // The result is epoch seconds truncated to the minute. For example, 1700000123456 ms gives
        // 1700000123456 / 60000 = 28333335, times 60 = 1700000100.
        return day.getTimeInMillis() / 60000 * 60;
    }

    /**
     * Returns the first added fragment of the type, including dialog fragments. It fails the test
     * with an AssertionError if there is none.
     */
    private static <T> T shownOf(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The newest order, on the assumption that the backend appends each new row to the end of the
     * Orders array.
     */
    private static JsonObject lastOrder() {
        JsonArray orders = TestSupport.backend().getTable("Orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Types the name into a drop-down field and picks the entry that starts with it. */
    private static void pick(View root, int fieldId, String name) {
        AutoCompleteTextView field = root.findViewById(fieldId);
        field.setText(name);
        // A one-element array lets the waitFor lambda store the entry it found.
        Object[] entry = {null};
        // The adapter fills in only after the filter and the network answer, so the test polls
        // until an entry matches.
        TestSupport.waitFor(() -> (entry[0] = find(field.getAdapter(), name)) != null);
        // what picking from the drop-down does: the entry's text into the field, then its listener
        ListView list = new ListView(field.getContext());
        list.setAdapter(new ArrayAdapter<>(field.getContext(), android.R.layout.simple_list_item_1, entry));
        // Passing false to setText skips filtering, so no new filter pass reopens or replaces the
        // list.
        field.setText(((Filterable) field.getAdapter()).getFilter().convertResultToString(entry[0]), false);
        if (field.getOnItemClickListener() != null)
            field.getOnItemClickListener().onItemClick(list, null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first entry whose filter text starts with name. It returns null when the adapter
     * is null, empty or has no match, which keeps waitFor looping.
     */
    private static Object find(ListAdapter adapter, String name) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object entry = adapter.getItem(i);
            if (entry != null && ((Filterable) adapter).getFilter().convertResultToString(entry).toString().startsWith(name))
                return entry;
        }
        return null;
    }

    /**
     * The driver's row in the backend's Drivers table, or null when no row has that DriverUno.
     */
    private static JsonObject driver(int driverUno) {
        for (JsonElement d : TestSupport.backend().getTable("Drivers"))
            if (d.getAsJsonObject().get("DriverUno").getAsInt() == driverUno)
                return d.getAsJsonObject();
        return null;
    }

    private static List<Integer> orderIds(JobHistoryListFragment history) {
        return history.orderHistories.stream().map(o -> o.OrderId).collect(Collectors.toList());
    }

    /** Signs in and picks a drawer item of the main screen, as the driver does. */
    private static MainActivity openFromDrawer(String driver, String password, String vehicle, int itemId) {
        TestSupport.prepareLicensedDevice();
        LoginActivity login = TestSupport.signIn(driver, password, vehicle);
        // A null chauffeur after the first sign-in is taken to mean the odometer reading was
        // refused.
        if (TestSupport.component().getChauffeurUtils().getChauffeur() == null) {
            // the bus has run more than the 50000 km typed: the driver types its reading
            ((EditText) login.findViewById(R.id.odometerET)).setText("90000");
            ShadowLooper.idleMainLooper();
            login.findViewById(R.id.signInBt).performClick();
            TestSupport.waitFor(() -> TestSupport.component().getChauffeurUtils().getChauffeur() != null);
        }
        // The login screen starts MainActivity on success. startNext asserts that and builds the
        // activity from that intent.
        MainActivity main = TestSupport.startNext(login, MainActivity.class);
        MenuItem item = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId);
        // The drawer shows items per driver, so the item must be visible for this driver before it
        // is picked.
        assertTrue(item.isVisible());
        main.onNavigationItemSelected(item);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Whether the list's reload is queued to run again in a minute. */
    private static boolean reloadsEveryMinute(Fragment list) {
        // Reads the fragment's private handler and UpdateRunnable by reflection. The answer is
        // true only while that runnable is queued on the handler.
        Handler handler = ReflectionHelpers.getField(list, "handler");
        return handler.hasCallbacks(ReflectionHelpers.getField(list, "UpdateRunnable"));
    }

    private static Fragment shown(FragmentActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The exact 1080 by 1920 measure gives the list room for its rows so children get created.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
