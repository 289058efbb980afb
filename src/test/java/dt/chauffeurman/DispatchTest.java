/*
 * Drives the monitor and dispatch screens end to end under Robolectric, against the backend that
 * TestSupport provides and the map module from stubs.maps. Each test starts with openMonitor,
 * which signs in D102 with V202, stores the bookings window and selects the drawer's Monitor item;
 * the dispatch tests then go through openDispatch to booking 100003's VehicleTabsActivity. Rows
 * are found by their text through row, texts and rowAt, which scroll, measure and lay out each
 * RecyclerView at 1080 by 1920. Fixes are uploaded through the real API service, and results are
 * read from backend tables, map markers, dialogs, toasts and popups.
 */
package dt.chauffeurman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import dt.chauffeurman.activity.HistoryActivity;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.MapActivity;
import dt.chauffeurman.activity.MapMonitorActivity;
import dt.chauffeurman.activity.VehicleTabsActivity;
import dt.chauffeurman.dialog.BookingInfoDialogFragment;
import dt.chauffeurman.dialog.VehicleInfoDialogFragment;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.model.VehicleMonitor;
import dt.commons.enums.OrderStatus;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubs.maps.MapsModule;

/** The dispatch and monitor screens, reached from the drawer's Monitor item (TabsFragment). */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    /**
     * The Idle filter is checked first, then the reload timing: a new fix must leave the Moving
     * title unchanged after an immediate idle, and change it only once the clock has moved on by a
     * minute.
     */
    @Test
    public void theMonitorListsTheVehiclesFiltersThemByStatusAndReloadsEveryMinute() throws Exception {
        MainActivity main = openMonitor();
        RecyclerView list = page(main, 0).findViewById(R.id.listView);
        row(list, R.id.txtVehicleId, "V202");
        // After Idle is tapped, V202 must be listed and V203 must not be; the assertion message
        // prints the whole list on failure.
        main.findViewById(R.id.btnIdle).performClick();
        List<String> idle = texts(list, R.id.txtVehicleId);
        assertTrue(idle.toString(), idle.contains("V202") && !idle.contains("V203"));
        TextView move = main.findViewById(R.id.btnMoveTitle);
        String before = move.getText().toString();
        // V202's device reports 36 km/h; the list shows it at the next reload, a minute later.
        reportFix(new LatLng(25.2, 55.27), 10);
        // Running the tasks that are already queued must not refresh the list, which separates the
        // timed reload from any immediate update.
        ShadowLooper.idleMainLooper();
        assertEquals(before, move.getText().toString());
        // Moving the main looper's clock on by 60 seconds fires the timed reload, and waitFor then
        // polls until the title text differs.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> !before.equals(move.getText().toString()));
        // After the reload, the Moving filter includes V202 at the speed reported by the fix.
        main.findViewById(R.id.btnMove).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(list, R.id.txtVehicleId).contains("V202"));
    }

    /**
     * Opens V202's Info dialog and then its History screen. The history list is checked against
     * the map: one marker per fix, the last marker and the camera on the fix just reported, and
     * polylines joining consecutive markers.
     */
    @Test
    public void aVehicleOpensItsInfoAndItsLocationHistoryWithItsRouteOnTheMap() throws Exception {
        MainActivity main = openMonitor();
        View v202 = row(page(main, 0).findViewById(R.id.listView), R.id.txtVehicleId, "V202");
        pick(v202, "Info");
        assertEquals("V202", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle)).getText().toString());
        String info = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtFullDescription)).getText().toString();
        // The description must contain the department that the backend holds for the vehicle.
        assertTrue(info, info.contains("Department: Operations"));
        LatLng last = new LatLng(25.21, 55.29);
        // This fix is the newest in V202's history, so it is the point expected last on the map.
        reportFix(last, 10);
        pick(v202, "History");
        HistoryActivity history = TestSupport.startNext(main, HistoryActivity.class);
        TestSupport.waitFor(() -> history.findViewById(R.id.listView) != null);
        List<String> fixes = texts(history.findViewById(R.id.listView), R.id.txtVehicleID);
        // More than one fix is required so that at least one polyline exists, and every row must
        // name V202.
        assertTrue(fixes.toString(), fixes.size() > 1 && fixes.stream().allMatch("V202"::equals));
        // One marker a fix, a line from each to the next, the camera on the last.
        MapsModule.Map map = MapsModule.last();
        TestSupport.waitFor(() -> !map.markers().isEmpty());
        List<LatLng> marked = map.markers().stream().map(Marker::getPosition).collect(Collectors.toList());
        assertEquals(fixes.size(), marked.size());
        assertEquals(last, marked.get(marked.size() - 1));
        assertEquals(last, map.map().getCameraPosition().target);
        List<Polyline> route = map.polylines();
        // For n markers there are n - 1 segments, and segment i runs from marker i to marker i +
        // 1; for example, 3 markers give 2 polylines, and polyline 1 must equal subList(1, 3).
        assertEquals(marked.size() - 1, route.size());
        for (int i = 0; i < route.size(); i++)
            assertEquals(marked.subList(i, i + 2), route.get(i).getPoints());
    }

    /**
     * Two dialogs of each kind are built before the first is shown, so the first must keep its own
     * arguments rather than take those of the later getInstance call.
     */
    @Test
    public void infoDialogsMadeOneAfterAnotherEachShowTheirOwnVehicleAndBooking() {
        MainActivity main = openMonitor();
        VehicleMonitor v201 = new VehicleMonitor();
        v201.VehicleID = "V201";
        VehicleMonitor v202 = new VehicleMonitor();
        v202.VehicleID = "V202";
        VehicleInfoDialogFragment vehicleInfo = VehicleInfoDialogFragment.getInstance(v201, "");
        // This second instance is never shown, but the title check below must still read V201.
        VehicleInfoDialogFragment.getInstance(v202, "");
        vehicleInfo.show(main.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        assertEquals("V201", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle)).getText().toString());

        Order first = new Order();
        first.OrderNumber = "100003";
        Order second = new Order();
        second.OrderNumber = "100005";
        BookingInfoDialogFragment bookingInfo = BookingInfoDialogFragment.getInstance(first);
        // The title is 'BookingID: ' plus the first order's number, 100003, and must not be the
        // later 100005.
        BookingInfoDialogFragment.getInstance(second);
        bookingInfo.show(main.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        assertEquals("BookingID: 100003", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle)).getText().toString());
    }

    /**
     * Opens Map Monitor from the toolbar menu and checks the clustered plot and the plotted count.
     * Tapping the single cluster must raise a toast with the fleet size and zoom in until every
     * vehicle is visible.
     */
    @Test
    public void theMonitorMenuOpensTheMapMonitorWithTheFleetPlottedAndAClusterTapZoomsOntoIt() throws Exception {
        MainActivity main = openMonitor();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // The item is found by its title and fired through MenuBuilder.performItemAction, as a tap
        // on it would be.
        for (int i = 0; i < menu.size(); i++)
            if ("Map Monitor".contentEquals(menu.getItem(i).getTitle()))
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
        MapMonitorActivity monitor = TestSupport.startNext(main, MapMonitorActivity.class);
        assertEquals("Map Monitor", ((android.widget.Toolbar) monitor.findViewById(R.id.toolBar)).getTitle());
        JsonArray fleet = TestSupport.backend().getTable("Vehicles");
        // The 180 px padding of its camera move leaves no room on this small screen: the camera
        // stays at the world view, where the whole fleet is one cluster.
        MapsModule.Map map = MapsModule.last();
        TestSupport.waitFor(() -> map.markers().size() == 1);
        // The text is the backend Vehicles table's size followed by ' plotted, 0 excluded'; for
        // example, a table of 5 gives '5 plotted, 0 excluded'.
        assertEquals(fleet.size() + " plotted, 0 excluded", ((TextView) monitor.findViewById(R.id.txtPlottedVehicleCount)).getText().toString());
        map.click(map.markers().get(0));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(fleet.size() + " vehicles"));
        LatLngBounds shown = map.map().getProjection().getVisibleRegion().latLngBounds;
        // After the cluster tap, each vehicle's Latitude and Longitude from the table must lie
        // inside the visible bounds.
        for (JsonElement vehicle : fleet)
            assertTrue(shown.contains(new LatLng(vehicle.getAsJsonObject().get("Latitude").getAsDouble(),
                    vehicle.getAsJsonObject().get("Longitude").getAsDouble())));
        // A zoom above 8 shows that the camera moved in from the world view.
        assertTrue(map.map().getCameraPosition().zoom > 8);
    }

    /**
     * Opens a row's Map entry. The test checks that the marker at the backend's latest position
     * has its info window open and is titled V202, and that the camera is centred on it at zoom
     * 17.
     */
    @Test
    public void aVehicleRowsMapShowsTheVehicleWhereTheBackendReportsIt() throws Exception {
        MainActivity main = openMonitor();
        View v202 = row(page(main, 0).findViewById(R.id.listView), R.id.txtVehicleId, "V202");
        // The list holds V202's earlier position; the map asks the backend for the latest.
        LatLng reported = new LatLng(25.21, 55.29);
        // The speed is 0 here because only the position is asserted.
        reportFix(reported, 0);
        pick(v202, "Map");
        TestSupport.startNext(main, MapActivity.class);
        MapsModule.Map map = MapsModule.last();
        TestSupport.waitFor(() -> map.markers().stream().anyMatch(m -> reported.equals(m.getPosition())));
        // The V202 marker is the one whose info window is shown; Optional.get throws and fails the
        // test if no marker has one.
        Marker v202Marker = map.markers().stream().filter(Marker::isInfoWindowShown).findFirst().get();
        assertEquals(reported, v202Marker.getPosition());
        assertEquals("V202", v202Marker.getTitle());
        // CameraPosition equality compares the target, zoom 17, tilt 0 and bearing 0 together.
        assertEquals(new CameraPosition(reported, 17, 0, 0), map.map().getCameraPosition());
    }

    /**
     * Searches the bookings tab for text that no booking has, then refreshes it; the empty text
     * must replace the list until the refresh brings the list back.
     */
    @Test
    public void aBookingsSearchThatMatchesNothingShowsTheEmptyTextUntilARefreshBringsTheListBack() {
        MainActivity main = openMonitor();
        // The bookings tab is pager page 3, held by the child fragment manager of the fragment in
        // R.id.container.
        Fragment bookings = tab(main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager(), 3);
        View page = bookings.getView();
        RecyclerView list = page.findViewById(R.id.bookingListView);
        row(list, R.id.orderId, "100003");
        search(bookings, "no such booking");
        TestSupport.waitFor(() -> page.findViewById(R.id.empty_list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(page.findViewById(R.id.swipeRefresh), "mListener")).onRefresh();
        // The refresh above calls SwipeRefreshLayout's private mListener directly, as a swipe
        // would; the list must then show again and the empty text must hide.
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.empty_list).getVisibility());
        assertTrue(texts(list, R.id.orderId).contains("100003"));
    }

    /**
     * Dispatches booking 100003 to V202 from tab 2. After confirmation the screen finishes,
     * backend order 5003 holds VehicleUno 202 and the Dispatched status, and the main screen opens
     * on the bookings tab.
     */
    @Test
    public void aBookingIsDispatchedToAnAssignedVehicleAndTheBookingsTabComesBack() {
        VehicleTabsActivity dispatch = openDispatch(openMonitor());
        assertEquals("Assigned Vehicles", ((TabLayout) dispatch.findViewById(R.id.tabs)).getTabAt(2).getText());
        row(page(dispatch.getSupportFragmentManager(), 2).findViewById(R.id.listView), R.id.txtVehicleId, "V202").performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the row opens a confirmation dialog, and its OK button sends the dispatch.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmVehicleOk).performClick();
        TestSupport.waitFor(() -> dispatch.isFinishing());
        JsonObject order = TestSupport.backend().getOrder(5003);
        assertEquals(202, order.get("VehicleUno").getAsInt());
        assertEquals(OrderStatus.Dispatched.getValue(), order.get("DeviceOrderStatusUno").getAsInt());
        assertBookingsTabOpens(dispatch);
    }

    /**
     * A submit with no driver name is refused in place. A country is then chosen from the code
     * list, and the second submit stores company 1, the vehicle, the driver's name and the mobile
     * number on backend order 5003.
     */
    @Test
    public void aBookingIsOutsourcedOnceTheDriverIsNamed() {
        VehicleTabsActivity dispatch = openDispatch(openMonitor());
        Dialog form = outsourceForm(dispatch);
        form.findViewById(R.id.btnPositive).performClick();
        ShadowLooper.idleMainLooper();
        // No driver name yet: the form says so and stays open, and nothing is sent.
        assertEquals("Please enter the driver name.", String.valueOf(((EditText) form.findViewById(R.id.edtDriverName)).getError()));
        assertTrue(form.isShowing());
        // The country code field opens an AlertDialog list; the entry 'Oman (+968)' is clicked,
        // and the field then shows it as 'OM(+968)'.
        form.findViewById(R.id.txtCountryCode).performClick();
        ShadowLooper.idleMainLooper();
        ListView countries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < countries.getCount(); i++)
            if ("Oman (+968)".equals(countries.getItemAtPosition(i)))
                shadowOf(countries).performItemClick(i);
        assertEquals("OM(+968)", ((TextView) form.findViewById(R.id.txtCountryCode)).getText().toString());
        ((EditText) form.findViewById(R.id.edtDriverName)).setText("Salim Al Harthy");
        ((EditText) form.findViewById(R.id.edtDriverMobileNumber)).setText("+96891234567");
        // The mobile number goes to the backend exactly as typed, with its +968 prefix.
        form.findViewById(R.id.btnPositive).performClick();
        TestSupport.waitFor(() -> dispatch.isFinishing());
        JsonObject order = TestSupport.backend().getOrder(5003);
        // Company 1 is the company whose row outsourceForm taps.
        assertEquals(1, order.get("OutSourceCompanyUno").getAsInt());
        assertEquals("FLS 77", order.get("OutSourceVehicle").getAsString());
        assertEquals("Salim Al Harthy", order.get("OutSourceDriverName").getAsString());
        assertEquals("+96891234567", order.get("OutSourceDriverMobileNumber").getAsString());
        assertBookingsTabOpens(dispatch);
    }

    /**
     * Checks the outsourcing tab (tab 3): each company row shows or hides its email and mobile
     * sections according to that company's data, and a search for 'fls' leaves a single row.
     */
    @Test
    public void theOutsourceListShowsEachCompanysContactsAndItsSearchSkipsACompanyWithoutCode() {
        VehicleTabsActivity dispatch = openDispatch(openMonitor());
        RecyclerView list = page(dispatch.getSupportFragmentManager(), 3).findViewById(R.id.listView);
        View falcon = row(list, R.id.txtOutSourceCompanyName, "Falcon Limo Services");
        // The email and mobile sections are visible for a company that has both.
        assertEquals(View.VISIBLE, falcon.findViewById(R.id.layoutCompanyEmailID).getVisibility());
        assertEquals("ops@falconlimo.example", ((TextView) falcon.findViewById(R.id.txtOutSourceCompanyEmailID)).getText().toString());
        assertEquals(View.VISIBLE, falcon.findViewById(R.id.layoutCompanyMobileNumber).getVisibility());
        // Desert Rides has neither a code nor an email.
        View desert = row(list, R.id.txtOutSourceCompanyName, "Desert Rides");
        assertEquals(View.GONE, desert.findViewById(R.id.layoutCompanyEmailID).getVisibility());

        search(tab(dispatch.getSupportFragmentManager(), 3), "fls");
        // The filter may apply after setQuery returns, so waitFor polls the adapter count until it
        // drops to 1.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("Falcon Limo Services"), texts(list, R.id.txtOutSourceCompanyName));
    }

    /**
     * Recreates the dispatch activity while the outsourcing form is open and checks that the
     * dialog shown afterwards still holds booking 100003.
     */
    @Test
    public void anOutsourcingFormReopenedByTheSystemStillShowsItsBooking() {
        // A controller is built from the dispatch screen's own intent so that recreate() can be
        // called on it; setup() brings the activity to the resumed state.
        ActivityController<VehicleTabsActivity> dispatch = Robolectric.buildActivity(VehicleTabsActivity.class,
                openDispatch(openMonitor()).getIntent()).setup();
        outsourceForm(dispatch.get());
        dispatch.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals("100003", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtOrderId)).getText().toString());
    }

    /**
     * Submits a mobile number with no '+' and a leading 0; the form must close, and the backend
     * must keep the number exactly as typed.
     */
    @Test
    public void aBookingIsOutsourcedWithTheDriversLocalMobileNumber() {
        VehicleTabsActivity dispatch = openDispatch(openMonitor());
        Dialog form = outsourceForm(dispatch);
        ((EditText) form.findViewById(R.id.edtDriverName)).setText("Salim Al Harthy");
        // A UAE mobile as dialled at home, with the form's default country AE(+971).
        ((EditText) form.findViewById(R.id.edtDriverMobileNumber)).setText("0501234567");
        form.findViewById(R.id.btnPositive).performClick();
        ShadowLooper.idleMainLooper();
        // The form must already be closed right after the submit, before the screen finishes.
        assertFalse(form.isShowing());
        TestSupport.waitFor(() -> dispatch.isFinishing());
        assertEquals("0501234567", TestSupport.backend().getOrder(5003).get("OutSourceDriverMobileNumber").getAsString());
    }

    /** Opens Falcon Limo Services' outsourcing form from the dispatch screen, vehicle FLS 77 typed in. */
    private static Dialog outsourceForm(VehicleTabsActivity dispatch) {
        // Tapping the company row on tab 3 opens the form, which is taken as the latest dialog
        // once the looper has run.
        row(page(dispatch.getSupportFragmentManager(), 3).findViewById(R.id.listView), R.id.txtOutSourceCompanyName,
                "Falcon Limo Services").performClick();
        ShadowLooper.idleMainLooper();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edtVehicleId)).setText("FLS 77");
        return form;
    }

    /** V202's device reports a fix (speed in m/s), as its background session uploads it. */
    private static void reportFix(LatLng position, int speed) throws IOException {
        // The JSON body holds one location for vehicle 202 and driver 102, and LocationDateTime is
        // the current time in whole seconds (milliseconds divided by 1000), so this fix is the
        // newest.
        String fix = "{\"VehicleUno\":202,\"DriverUno\":102,\"MobLocations\":[{\"Latitude\":" + position.latitude
                + ",\"Longitude\":" + position.longitude + ",\"Speed\":" + speed + ",\"LocationDateTime\":"
                + System.currentTimeMillis() / 1000 + "}]}";
        // execute() sends the request synchronously, so the fix is stored before the caller goes
        // on.
        TestSupport.component().getChauffeurApiService()
                .InsBulkMobLocation(RequestBody.create(MediaType.parse("application/json"), fix)).execute();
    }

    /**
     * Both dispatch paths end by starting MainActivity on pager page 3, the bookings tab, with its
     * booking list present.
     */
    private static void assertBookingsTabOpens(Activity from) {
        MainActivity main = TestSupport.startNext(from, MainActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(page(main, 3).findViewById(R.id.bookingListView) != null);
    }

    /** The bookings tab's booking 100003 and its dispatch screen (the row's Dispatched Vehicles). */
    private static VehicleTabsActivity openDispatch(MainActivity main) {
        // The entry is picked from the row's popup, and VehicleTabsActivity is the next activity
        // started from main.
        pick(row(page(main, 3).findViewById(R.id.bookingListView), R.id.orderId, "100003"), "Dispatched Vehicles");
        return TestSupport.startNext(main, VehicleTabsActivity.class);
    }

    /** Signs in the driver with the dispatch desk attached (D102) and opens the drawer's Monitor. */
    private static MainActivity openMonitor() {
        // The host creates the manifest's content providers at start; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestSupport.prepareLicensedDevice();
        // startNext follows the activity started from the sign-in screen and expects a
        // MainActivity.
        MainActivity main = TestSupport.startNext(TestSupport.signIn("D102", "5678", "V202"), MainActivity.class);
        // The bookings tab's window as Booking Settings stores it: 24 to 72 hours ahead (booking 100003).
        main.getPreferences(Context.MODE_PRIVATE).edit().putInt("prefFromTime", 24).putInt("prefToTime", 72).apply();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The Monitor item must be visible to this driver; calling onNavigationItemSelected
        // selects it without opening the drawer.
        assertTrue(drawer.getMenu().findItem(R.id.nav_monitor).isVisible());
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_monitor));
        // Idling runs the pending fragment work, so the monitor pages exist when the helpers look
        // them up.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The view of the monitor's tab page at the position. */
    private static View page(MainActivity main, int position) {
        // The monitor pages live in the child fragment manager of the fragment in R.id.container,
        // not in the activity's own manager.
        return page(main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager(), position);
    }

    private static View page(FragmentManager pages, int position) {
        return tab(pages, position).getView();
    }

    /** The tab page's fragment at the position. */
    private static Fragment tab(FragmentManager pages, int position) {
        // FragmentPagerAdapter tags each page 'android:switcher:' + pager id + ':' + position, so
        // position 3 finds the fragment tagged with the viewpager id followed by ':3'.
        return pages.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** Types the query into the search field of the tab page's menu. */
    private static void search(Fragment tab, String query) {
        // A new MenuBuilder is filled by the tab's own onCreateOptionsMenu, so the search view and
        // its listener come from the fragment; setQuery with submit set to false fires only the
        // text-change callback.
        Menu menu = new MenuBuilder(tab.getActivity());
        tab.onCreateOptionsMenu(menu, tab.getActivity().getMenuInflater());
        ((SearchView) menu.findItem(R.id.menu_search).getActionView()).setQuery(query, false);
    }

    /** Opens a row's menu (the BoomMenu stand-in's popup list) and picks the entry with the title. */
    private static void pick(View row, String title) {
        // The row click shows a popup window whose content view's children are the entries; each
        // entry whose text equals the title is clicked.
        row.performClick();
        ViewGroup items = (ViewGroup) shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++)
            if (title.contentEquals(((TextView) items.getChildAt(i)).getText()))
                items.getChildAt(i).performClick();
        // Idling lets the chosen entry's action run before the caller checks its effect.
        ShadowLooper.idleMainLooper();
    }

    /** The row of a list whose given text is the text, once the list has it. */
    private static View row(RecyclerView list, int textId, String text) {
        // waitFor polls until the text appears, and a fresh pass over the rows then gives the
        // index of the first row with that text.
        TestSupport.waitFor(() -> texts(list, textId).contains(text));
        return rowAt(list, texts(list, textId).indexOf(text));
    }

    /** The given text of every row of a list, scrolling each into view. */
    private static List<String> texts(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yields an empty result, so row keeps waiting while the list is
        // unbound.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++)
            out.add(((TextView) rowAt(list, i).findViewById(textId)).getText().toString());
        return out;
    }

    private static View rowAt(RecyclerView list, int position) {
        // The list is scrolled, then measured and laid out at 1080 by 1920, so that it binds a
        // view holder for the position; without the layout pass, findViewHolderForAdapterPosition
        // can return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
