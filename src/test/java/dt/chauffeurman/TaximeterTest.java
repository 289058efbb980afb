/*
 * Tests the taximeter end to end and in parts. One test meters a trip from tracker records written
 * into a simulated Bluetooth black-box socket and shows the resulting order. Others call
 * TaximeterEngine directly to check distance slabs, waiting charges and the minimum fare. A last
 * test checks when TaxiParameterSetting picks the day or the night tariff. Joda time is moved to
 * 10:00 before each test and reset after it. Engine ticks fake elapsed time by backdating
 * currentTick instead of waiting.
 */
package dt.chauffeurman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.Collections;

import dt.chauffeurman.activity.BackgroundService;
import dt.chauffeurman.activity.MainActivity;
import dt.chauffeurman.activity.OrderProcessActivity;
import dt.chauffeurman.activity.TaximeterActivity;
import dt.chauffeurman.fragments.CompleteTripFragment;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.ResOrder;
import dt.chauffeurman.model.TaxiMeterFare;
import dt.chauffeurman.model.TaxiParameterSetting;
import dt.chauffeurman.model.TaximeterOperationStatus;
import dt.chauffeurman.model.TrackerData;
import dt.chauffeurman.utils.ChauffeurUtils;
import dt.chauffeurman.utils.RxBluetooth;
import dt.chauffeurman.utils.TaximeterEngine;
import dt.commons.enums.TrackerDataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaximeterTest.SleepingClock.class)
public class TaximeterTest {

    /**
     * This MAC is registered as a bonded device on the shadow adapter, so the app can find and
     * connect to it.
     */
    private static final String BLACK_BOX = "00:11:22:AA:BB:CC";

    /** The host's SystemClock.sleep only moves its clock; the meter's thread must really wait a second. */
    @Implements(SystemClock.class)
    public static class SleepingClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                // A real Thread.sleep blocks the calling thread for the full time. The inherited
                // shadow only advances the simulated clock and returns at once.
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag lets the interrupted thread see the interruption
                // after the sleep returns early.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The day tariffs apply: the clock reads today 10:00 and runs on. */
    @Before
    public void dayTime() {
        // An offset, not a fixed time, keeps Joda time running on from 10:00 at the real pace
        // while the meter works.
        DateTimeUtils.setCurrentMillisOffset(new LocalTime(10, 0).toDateTimeToday().getMillis() - System.currentTimeMillis());
    }

    @After
    public void systemClock() {
        // Resets both the offset set before each test and the fixed time that fareAt sets, so
        // later tests see the real clock.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void aTaxiTripIsMeteredFromTheBlackBoxAndStoppingMakesTheOrder() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is given its own address, is enabled and lists the black box as bonded
        // before sign-in, so the service can connect to it.
        shadowOf(adapter).setAddress("02:00:00:00:00:01");
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice(BLACK_BOX)));
        TestSupport.signInDriver();
        ChauffeurUtils utils = TestSupport.component().getChauffeurUtils(); // V201's black box is BLACK_BOX
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.taximeter));
        // Before the service has connected the black box, the taximeter menu entry is refused.
        assertEquals("No Connectivity To Black Box!", ShadowToast.getTextOfLatestToast());
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.chauffeur)); // a chauffeur trip opens without it
        assertEquals(TaximeterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The service's tick connects the black box; the test writes its tracker records.
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        // The background service's tick opens the connection, so the test waits for the Bluetooth
        // state to become connected.
        TestSupport.waitFor(() -> TestSupport.component().getRxBluetoothService().getBluetoothState() == RxBluetooth.BT_STATE_CONNECTED);
        // The socket sits in private fields, so reflection reaches it to get the shadow socket's
        // input feeder. Bytes written to the feeder are what the app reads from the black box.
        Object rxBluetooth = ReflectionHelpers.getField(TestSupport.component().getRxBluetoothService(), "rxBluetooth");
        BluetoothSocket socket = ReflectionHelpers.getField(rxBluetooth, "bluetoothSocket");
        OutputStream blackBox = shadowOf(socket).getInputStreamFeeder();
        // The first record sets the odometer to 50000 km before the meter starts, so distances
        // count from there.
        send(blackBox, utils, 50000.0);

        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.taximeter));
        TaximeterActivity meter = TestSupport.startNext(main, TaximeterActivity.class);
        Button startStop = meter.findViewById(R.id.startStopButton);
        startStop.performClick();
        // A single click starts the meter, and the button then offers STOP.
        assertEquals("STOP", startStop.getText().toString());
        TextView km = meter.findViewById(R.id.km);
        send(blackBox, utils, 50001.0);
        // 50001.0 minus 50000 gives 1.00 km, then 50003.5 gives 3.50 km; the display updates
        // later, so each value is awaited.
        TestSupport.waitFor(() -> "1.00 km".equals(km.getText().toString()));
        send(blackBox, utils, 50003.5);
        TestSupport.waitFor(() -> "3.50 km".equals(km.getText().toString()));
        startStop.performClick();
        // The second click asks the meter to stop, and the stopped status is reached later, so it
        // is awaited.
        TestSupport.waitFor(() -> meter.getTaximeter().getTaximeterOperationStatus() == TaximeterOperationStatus.Stopped);

        // Flag-down 12.00, one slab of 1.96 on passing the first 1000 m, two for the next 2500 m; tax 5 %.
        ResOrder order = meter.getTaximeter().getResOrder();
        assertTrue(order.OrderID, order.OrderID.startsWith("TXM"));
        // 3.5 km gives 2500 m beyond the first 1000 m, so the base is 12 + 3 × 1.96 = 17.88. The
        // total with 5 % tax is 17.88 × 1.05 = 18.774.
        assertEquals(12 + 3 * 1.96, order.BaseAmount, 0.001);
        assertEquals(order.BaseAmount * 1.05, order.TotalAmount, 0.001);
        // The fare field shows the base amount, 17.88, not the taxed total.
        assertEquals("17.88", ((TextView) meter.findViewById(R.id.fare)).getText().toString());
        // A third click, made after the meter has stopped, moves on to completing the trip.
        startStop.performClick();
        OrderProcessActivity completion = TestSupport.startNext(meter, OrderProcessActivity.class);
        assertTrue(completion.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CompleteTripFragment);
        // Destroying the service ends its work before the next test runs.
        service.destroy();
    }

    @Test
    public void distanceIsChargedBySlabsPastTheInitialDistanceAndTheMinimumFareHolds() throws Exception {
        String slabs = "DayFlagDownFare:10,DayInitialDistance:1000,DaySlabIncrementDistance:500,DaySlabIncrementFare:2,"
                + "DayMinimumAmount:25,DayInitialWaitingTimeInMinutes:60,PulseForWaitingFare:5";
        // The meter starts at odometer 100 km with flag-down 10, 1000 m included, 500 m slabs at 2
        // each and a minimum of 25. The 60-minute initial waiting time keeps waiting charges out
        // of these ticks.
        TaximeterEngine taxi = meter(4, slabs);
        // 100.9 km is 900 m from the start, still inside the first 1000 m, so only the flag-down
        // of 10 is charged.
        tick(taxi, 1, 100.9, 40);
        assertEquals(10, taxi.totalAmount, 0.001);
        tick(taxi, 1, 101.0, 40); // the first 1000 m are past: one slab
        assertEquals(12, taxi.totalAmount, 0.001);
        tick(taxi, 1, 101.7, 40); // one whole slab, 200 m carried on
        assertEquals(14, taxi.totalAmount, 0.001);
        // The 200 m carried over plus 300 m more makes another whole 500 m slab, so 14 becomes 16.
        tick(taxi, 1, 102.0, 40);
        assertEquals(16, taxi.totalAmount, 0.001);
        // Ending the meter raises the fare of 16 to the minimum amount of 25.
        assertEquals(25, taxi.endTaximeter().totalAmount, 0.001);
        tick(taxi, 1, 102.0, 40); // a tick before the meter is closed leaves the fare as ended
        // taximeterData holds the amount as text with two decimals.
        assertEquals("25.00", taxi.taximeterData.totalAmount);

        TaximeterEngine chauffeurTrip = meter(5, slabs); // not charged by distance
        tick(chauffeurTrip, 1, 103.0, 40);
        // 3 km driven on a chauffeur trip still costs only the flag-down of 10.
        assertEquals(10, chauffeurTrip.totalAmount, 0.001);
    }

    @Test
    public void waitingIsChargedWhileStandingAfterTheInitialWaitingTimeThenByIncrements() throws Exception {
        String waiting = "DayFlagDownFare:10,DayInitialWaitingTimeInMinutes:2,DayInitialWaitingFare:3,"
                + "DayIncrementWaitingTimeInMinutes:1,DayIncrementWaitingFare:1,PulseForWaitingFare:5";
        // Flag-down 10; the first 2 minutes of waiting add 3, then each further minute adds 1.
        // Speeds up to 5, the pulse value, count as standing.
        TaximeterEngine taxi = meter(4, waiting);
        // 119 s of standing is still short of the 2-minute initial waiting time.
        tick(taxi, 119, 100, 0);
        assertEquals(10, taxi.totalAmount, 0.001);
        tick(taxi, 1, 100, 5); // at the pulse speed the taxi still stands: 2 minutes
        assertEquals(13, taxi.totalAmount, 0.001);
        tick(taxi, 60, 100, 0);
        // 60 s more standing completes one 1-minute increment, so the fare rises from 13 to 14.
        assertEquals(14, taxi.totalAmount, 0.001);
        tick(taxi, 60, 100.5, 30); // driving is no waiting
        assertEquals(14, taxi.totalAmount, 0.001);

        TaximeterEngine chauffeurTrip = meter(5, waiting); // its time counts while driving too
        tick(chauffeurTrip, 120, 101.5, 30);
        // 120 s at speed 30 reaches the 2-minute initial waiting time, so 10 + 3 = 13. The 1.5 km
        // driven is not charged on this order type.
        assertEquals(13, chauffeurTrip.totalAmount, 0.001);

        TaximeterEngine ended = meter(4, waiting); // ending while standing counts the last 90 s once
        tick(ended, 90, 100, 0);
        // The 90 s counted once stays under the 2 minutes. Counted twice, 180 s would have added
        // the initial waiting fare and given 13.
        assertEquals(10, ended.endTaximeter().totalAmount, 0.001);
    }

    @Test
    public void theDayTariffRunsBetweenDayStartAndDayEndTheNightTariffOtherwise() {
        // Gson accepts this lenient JSON, with unquoted names and single-quoted strings. The day
        // and night fields differ in every value, so each assertion can tell which tariff was
        // loaded.
        TaxiParameterSetting tariff = new Gson().fromJson("{DayStartTime:'06:00',DayEndTime:'22:00',"
                + "DayFlagDownFare:12,DayMinimumAmount:13,DayInitialDistance:1000,DaySlabIncrementDistance:200,DaySlabIncrementFare:1.5,"
                + "DayInitialWaitingTimeInMinutes:3,DayInitialWaitingFare:4,DayIncrementWaitingTimeInMinutes:2,DayIncrementWaitingFare:0.5,"
                + "NightFlagDownFare:14,NightMinimumAmount:15,NightInitialDistance:800,NightSlabIncrementDistance:150,NightSlabIncrementFare:1.75,"
                + "NightInitialWaitingTimeInMinutes:4,NightInitialWaitingFare:5,NightIncrementWaitingTimeInMinutes:3,NightIncrementWaitingFare:0.75}",
                TaxiParameterSetting.class);
        // The expected strings use fareAt's field order. Fields that print with ".0" are doubles;
        // the others print as whole numbers.
        String day = "12.0 13.0 1000 200 1.5 3 4.0 2 0.5";
        String night = "14.0 15.0 800 150 1.75 4 5.0 3 0.75";
        // 06:01 and 21:59 lie inside 06:00–22:00 and get the day tariff. 22:30 and 05:30 lie
        // outside it and get the night tariff.
        assertEquals(day, fareAt(tariff, 6, 1));
        assertEquals(day, fareAt(tariff, 21, 59));
        assertEquals(night, fareAt(tariff, 22, 30));
        assertEquals(night, fareAt(tariff, 5, 30));
        tariff.DayEndTime = "";
        // With an empty day end time, no tariff can be chosen and loadFare returns null.
        assertNull(tariff.loadFare());
    }

    /** The black box sends one tracker record; waits until the app has read it. */
    private static void send(OutputStream blackBox, ChauffeurUtils utils, double odometer) throws Exception {
        // Each record is one line of JSON ending in a newline, with the odometer written by
        // Double.toString, for example 50003.5.
        blackBox.write(("{\"Odometer\":" + odometer + ",\"Speed\":0}\n").getBytes());
        blackBox.flush();
        // Waiting until the app reports this exact odometer makes sure the record was read before
        // the test goes on.
        TestSupport.waitFor(() -> utils.getOdometer() == odometer);
    }

    /** A meter initialised with the tariff (order type 4 taximeter, 5 chauffeur) at odometer 100 km. */
    private static TaximeterEngine meter(int deviceOrderType, String dayFares) {
        // The order type and the fixed 06:00–22:00 day window are added to the given day fares.
        // The @Before clock at 10:00 then puts the meter on the day tariff.
        TaxiParameterSetting tariff = new Gson().fromJson("{DeviceOrderTypeUno:" + deviceOrderType
                + ",DayStartTime:'06:00',DayEndTime:'22:00'," + dayFares + "}", TaxiParameterSetting.class);
        TestSupport.component().getChauffeurUtils().setChauffeur(new Chauffeur());
        // The tracker record read at initialisation gives the starting odometer, 100 km, from
        // which each tick's distance is measured.
        TestSupport.component().getChauffeurUtils().setTrackerData(new TrackerData(100, TrackerDataSource.Bluetooth.getValue()));
        TaximeterEngine engine = new TaximeterEngine();
        // The engine must report success, or the ticks would run on a meter that was never set up.
        assertTrue(engine.initializeTaximeter(TestSupport.component(), tariff));
        return engine;
    }

    /** One meter tick, the given seconds after the one before, at the odometer (km) and speed read then. */
    private static void tick(TaximeterEngine engine, int seconds, double odometer, float speed) {
        TrackerData record = new TrackerData(odometer, TrackerDataSource.Bluetooth.getValue());
        record.Speed = speed;
        TestSupport.component().getChauffeurUtils().setTrackerData(record);
        // Setting the previous tick to now minus the given seconds makes the engine see that much
        // elapsed time without the test having to wait. The seconds are multiplied by 1000L so the
        // value is in milliseconds as a long.
        engine.currentTick = System.currentTimeMillis() - seconds * 1000L;
        engine.processTaximeter();
    }

    private static String fareAt(TaxiParameterSetting tariff, int hour, int minute) {
        // Fixing Joda time at the given hour and minute today decides which tariff loadFare picks.
        // The @After method clears this.
        DateTimeUtils.setCurrentMillisFixed(new LocalTime(hour, minute).toDateTimeToday().getMillis());
        TaxiMeterFare f = tariff.loadFare();
        assertNotNull(f);
        // The nine fare fields are joined with single spaces, in the order of the expected day and
        // night strings.
        return f.FlagDownFare + " " + f.MinimumAmount + " " + f.InitialDistance + " " + f.SlabIncrementDistance + " "
                + f.SlabIncrementFare + " " + f.InitialWaitingTime + " " + f.InitialWaitingFare + " "
                + f.IncrementWaitingTime + " " + f.IncrementWaitingFare;
    }
}
