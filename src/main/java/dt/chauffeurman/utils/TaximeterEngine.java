/*
 * Runs a taxi fare meter as a singleton background thread that, about once a second, reads
 * odometer and speed from the chauffeur utilities, adds distance and waiting charges to a running
 * total, and posts a display snapshot on EventBus. initializeTaximeter must succeed before
 * startTaxi, because each tick reads taxiMeterFare and appComponent. endTaximeter does one last
 * pass, applies the minimum fare, stamps end values on the fare and freezes later ticks. close
 * stops the loop and clears the singleton, so the next getInstance builds a new thread; a Java
 * thread cannot be started twice.
 */
package dt.chauffeurman.utils;

import android.os.SystemClock;

import dt.chauffeurman.activity.TaximeterData;
import dt.chauffeurman.di.component.AppComponent;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.DeviceOrderType;
import dt.chauffeurman.model.MessageEvent;
import dt.chauffeurman.model.MessageType;
import dt.chauffeurman.model.TaxiMeterFare;
import dt.chauffeurman.model.TaxiParameterSetting;
import dt.commons.utils.LogUtils;
import dt.commons.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.Seconds;

public class TaximeterEngine extends Thread {

    private static final String TAG = TaximeterEngine.class.getSimpleName();
    /**
     * Lazily created singleton; invalidate sets it back to null.
     */
    static TaximeterEngine _instance;
    public AppComponent appComponent;
    /**
     * Odometer values in this class are metres, because the chauffeur utilities' reading is
     * multiplied by 1000 wherever it is read.
     */
    public double currentOdometer = 0;
    public double previousOdometer = 0;
    public double speed = 0;
    public TaxiMeterFare taxiMeterFare;
    public boolean isTaximeterInitialized = false;
    public long currentTick = 0;
    public long prevTick = 0;
    public DateTime startTime = null;
    public double startOdometer = 0;
    public double endOdometer = 0;
    public DateTime endTime = null;
    public double totalAmount = 0;
    public double incrementedDistanceAccounted = 0;
    /**
     * Waiting seconds counted since the last waiting charge. It is reset to 0 each time a charge
     * is added, so the display shows progress towards the next charge.
     */
    public long incrementWaitingSecondsAccounted = 0;
    public DateTime incrementWaitingTimeAccounted;

    public TaximeterData taximeterData = null;
    /**
     * False until the initial waiting charge is added; after that, waiting is charged in
     * IncrementWaitingTime steps.
     */
    boolean isInitialWaitingTimeSet = false;
    private boolean shouldExitThread = false;

    private boolean isInitialized = false;

    public static TaximeterEngine getInstance() {
        if (_instance == null)
            _instance = new TaximeterEngine();
        return _instance;
    }

    /**
     * Returns false, leaving isInitialized unchanged, when there is no setting or it yields no
     * fare. On success it resets all per-trip totals and counters, records start time and start
     * odometer, and seeds totalAmount with the flag-down fare.
     */
    public boolean initializeTaximeter(AppComponent appComponent, TaxiParameterSetting taxiParameterSetting) {
        this.appComponent = appComponent;
        // Refreshes currentOdometer before startOdometer is read. If no chauffeur is available,
        // the previous readings stay.
        fetchTrackerData();

        if (taxiParameterSetting == null)
            return false;
        taxiMeterFare = taxiParameterSetting.loadFare();

        if (taxiMeterFare == null)
            return false;
        Log("Taximeter Engine Initialized!");

        isInitialWaitingTimeSet = false;
        isTaximeterInitialized = true;

        taxiMeterFare.startOdometer = startOdometer = 0.0;
        taxiMeterFare.endOdometer = endOdometer = 0.0;
        endTime = null;
        taxiMeterFare.endTime = 0;
        taxiMeterFare.totalAmount = totalAmount = 0.0;

        incrementedDistanceAccounted = 0.0;
        incrementWaitingSecondsAccounted = 0;

        startTime = TimeUtils.ToDateTimeFromEpoch(TimeUtils.getEpochTimeInUTC());
        taxiMeterFare.startTime = TimeUtils.ToEpochTime(startTime);
        startOdometer = appComponent.getChauffeurUtils().getOdometer() * 1000.0;
        taxiMeterFare.startOdometer = appComponent.getChauffeurUtils().getOdometer() * 1000.0;

        //add initial fare
        totalAmount = totalAmount + taxiMeterFare.FlagDownFare;
        Log("Start Odo:" + startOdometer);
        Log("Start Time:" + Constants.dateFmt.print(startTime));
        // Clears the exit flag so a loop started after this initialisation keeps running.
        shouldExitThread = false;

        isInitialized = true;
        return true;
    }

    void Log(String msg) {
        LogUtils.LOGE(TAG, msg);
    }

    @Override
    public void run() {
        super.run();
        // Loops until close sets the flag. An exception in one tick is printed and the loop
        // carries on with the next tick one second later.
        while (!shouldExitThread) {
            try {
                processTaximeter();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            SystemClock.sleep(1000);
        }
    }

    /**
     * Synchronized with endTaximeter so a final pass cannot interleave with a tick. The tick
     * interval feeds the waiting charge and the odometer change feeds the distance charge.
     */
    public synchronized void processTaximeter() {
        // After endTaximeter the fare is final; ticks stay idle until the next initialisation.
        if (endTime != null)
            return;
        fetchTrackerData();
        DateTime dtNow = new DateTime();
        prevTick = currentTick;
        currentTick = System.currentTimeMillis();
        // On the first tick after initialisation or after endTaximeter, the interval is forced to
        // zero so no waiting time is charged for the gap before the meter started.
        if (prevTick == 0)
            prevTick = currentTick;
        calculateFareForDistance();
        calculateFareForWaitingTime();
        Log("COdo:" + currentOdometer / 1000D + "|SOdo:" + startOdometer / 1000D + "" + "\n|Amt:" + totalAmount +
                "\n|diff:" + String.format("%.3f", (currentOdometer / 1000) - (startOdometer / 1000)) + "|TimeDiff:" + Seconds.secondsBetween(new DateTime(startTime), dtNow).getSeconds() +
                "\n|Waiting Seconds:" + incrementWaitingSecondsAccounted + "" +
                "|Speed" + getVehicleSpeed());

        String searchString = "Amount:" + String.format("%.3f", totalAmount) + "\n"
                + "KiloMeter:" + String.format("%.3f", (currentOdometer / 1000) - (startOdometer / 1000)) + "\n"
                + "Waiting Time:" + incrementWaitingSecondsAccounted + "\n"
                + "Speed:" + String.format("%.3f", getVehicleSpeed()) + "\n" + getElapsedTime(dtNow);

        taximeterData = new TaximeterData();
        taximeterData.km = String.format("%.2f", (currentOdometer / 1000) - (startOdometer / 1000)) + " km";
        taximeterData.elapsedTime = "" + getElapsedTime(dtNow);
        taximeterData.totalAmount = String.format("%.2f", totalAmount);
        taximeterData.tariffId = "TARIFF-" + taxiMeterFare.TariffId;

        EventBus.getDefault().post(new MessageEvent(MessageType.TaximeterData, taximeterData));
    }

    /**
     * Formats the time since startTime as HH:MM:SS when at least an hour has passed, else MM:SS.
     * For example, 1h 2m 5s gives "01:02:05" and 4m 9s gives "04:09".
     */
    private String getElapsedTime(DateTime dtNow) {
        Period elapsedTime = new Period(startTime, dtNow);
        String timeBuilder = "";
        if (elapsedTime.getHours() > 0) {
            timeBuilder = String.format("%02d:%02d:%02d", elapsedTime.getHours(), elapsedTime.getMinutes(), elapsedTime.getSeconds());
        } else {
            timeBuilder = String.format("%02d:%02d", elapsedTime.getMinutes(), elapsedTime.getSeconds());
        }

        return timeBuilder;
    }

    /**
     * Charges by distance only once the initial distance from the start is covered. The first
     * crossing adds one slab fare and anchors the counter at the absolute odometer; later passes
     * charge whole slabs past that anchor. Example: start 10000, InitialDistance 2000, slab 500.
     * At 12100 one fare is added and the anchor becomes 12100. At 13150 the difference of 1050
     * gives 2 slabs, 2 fares are added and the anchor moves to 13100.
     */
    private void calculateFareForDistance() {
        if (taxiMeterFare.SlabIncrementDistance == 0)
            return;
        // Chauffeur order types are never charged by distance, and a zero slab distance would
        // divide by zero below.
        if (taxiMeterFare.DeviceOrderTypeUno == DeviceOrderType.Chauffeur.getValue() || taxiMeterFare.DeviceOrderTypeUno == DeviceOrderType.ChauffeurFromApplication.getValue())
            return;

        if (isInitialDistanceCrossed()) {
            //first distance crossed
            if (incrementedDistanceAccounted == 0) {
                Log("****Distance Increment On Crossing Initial Distance*****");
                totalAmount = totalAmount + (1D * taxiMeterFare.SlabIncrementFare);
                incrementedDistanceAccounted = currentOdometer;
            }
            double distDiff = currentOdometer - incrementedDistanceAccounted;
            if (distDiff > 0) {
                if (distDiff >= taxiMeterFare.SlabIncrementDistance) {
                    Log("****Distance Increment*****");
                    // Integer division truncates to whole slabs. The leftover metres stay
                    // uncharged because the anchor advances only by whole slabs.
                    int noOfTimes = (int) distDiff / taxiMeterFare.SlabIncrementDistance;
                    totalAmount = totalAmount + (noOfTimes * taxiMeterFare.SlabIncrementFare);
                    incrementedDistanceAccounted = incrementedDistanceAccounted + (noOfTimes * taxiMeterFare.SlabIncrementDistance);
                }
            }
        }
    }

    private void calculateFareForWaitingTime() {
        // Speed at or below PulseForWaitingFare counts as standing still.
        boolean isIdle = getVehicleSpeed() <= taxiMeterFare.PulseForWaitingFare;
        // taximeter orders only count waiting time while idle; other orders always count it
        if (isIdle || !(taxiMeterFare.DeviceOrderTypeUno == DeviceOrderType.TaxiMeterFromApplication.getValue()
                || taxiMeterFare.DeviceOrderTypeUno == DeviceOrderType.TaxiMeter.getValue())) {
            // Integer division drops any part second of each tick interval; a roughly 1000 ms tick
            // adds 1 second.
            long timeDiff = (currentTick - prevTick) / 1000;
            incrementWaitingSecondsAccounted = incrementWaitingSecondsAccounted + timeDiff;
            if (!isInitialWaitingTimeSet) {
                // Waiting times are set in minutes. For example, an InitialWaitingTime of 3
                // charges the initial waiting fare after 180 counted seconds and resets the
                // counter.
                if (incrementWaitingSecondsAccounted >= (taxiMeterFare.InitialWaitingTime * 60)) {
                    totalAmount = totalAmount + taxiMeterFare.InitialWaitingFare;
                    isInitialWaitingTimeSet = true;
                    incrementWaitingSecondsAccounted = 0;
                    Log("****Waiting Increment*****");
                }
            } else {
                // After the initial charge, each further IncrementWaitingTime * 60 seconds adds
                // one IncrementWaitingFare and restarts the count.
                if (incrementWaitingSecondsAccounted >= (taxiMeterFare.IncrementWaitingTime * 60)) {
                    totalAmount = totalAmount + taxiMeterFare.IncrementWaitingFare;
                    incrementWaitingSecondsAccounted = 0;
                    Log("****Waiting Increment*****");
                }
            }
        }
    }

    private double getVehicleSpeed() {
        return appComponent.getChauffeurUtils().getSpeed();
    }

    private Chauffeur getChauffeur() {
        return appComponent.getChauffeurUtils().getChauffeur();
    }

    /**
     * Distance travelled since initialisation, in metres, compared with the fare's initial
     * distance.
     */
    private boolean isInitialDistanceCrossed() {
        return (currentOdometer - startOdometer) >= taxiMeterFare.InitialDistance;
    }

    /**
     * Closes the trip using the odometer from the last tick, without a fresh read. It raises the
     * total to MinimumAmount if lower, copies end time, end odometer and total into the fare, and
     * returns that fare. The non-null endTime then makes processTaximeter return at once until the
     * next initialisation.
     */
    public synchronized TaxiMeterFare endTaximeter() throws Exception {
        Log("Taximeter Engine Done!");

        // The last tick's interval was already counted.
        prevTick = currentTick;
        calculateFareForDistance();
        calculateFareForWaitingTime();

        //Check aginst Minimum
        if (totalAmount < taxiMeterFare.MinimumAmount)
            totalAmount = taxiMeterFare.MinimumAmount;

        // Setting endTime is what stops later ticks, so it must stay after the final charges
        // above.
        endTime = TimeUtils.ToDateTimeFromEpoch(TimeUtils.getEpochTimeInUTC());
        taxiMeterFare.endTime = TimeUtils.ToEpochTime(endTime);
        incrementWaitingSecondsAccounted = 0;
        incrementedDistanceAccounted = 0.0;
        // Zeroed ticks make the first tick after the next initialisation start with a zero
        // interval.
        currentTick = 0;
        prevTick = 0;
        endOdometer = currentOdometer;
        taxiMeterFare.endOdometer = endOdometer;
        taxiMeterFare.totalAmount = totalAmount;


        //final update
        taximeterData = new TaximeterData();
        taximeterData.km = String.format("%.2f", (currentOdometer / 1000) - (startOdometer / 1000)) + " km";
        taximeterData.elapsedTime = "" + getElapsedTime(new DateTime(endTime));
        taximeterData.totalAmount = String.format("%.2f", totalAmount);
        taximeterData.tariffId = "TARIFF-" + taxiMeterFare.TariffId;

        EventBus.getDefault().post(new MessageEvent(MessageType.TaximeterData, taximeterData));

        return taxiMeterFare;
    }

    /**
     * Shifts the current reading into previousOdometer and reads odometer (converted to metres)
     * and speed again, but only when a chauffeur is present.
     */
    private void fetchTrackerData() {
        Chauffeur chauffeur = getChauffeur();
        if (chauffeur != null) {
            previousOdometer = currentOdometer;
            currentOdometer = appComponent.getChauffeurUtils().getOdometer() * 1000.0;
            speed = appComponent.getChauffeurUtils().getSpeed();
        }
    }

    /**
     * Drops the singleton and fare. A tick still running on this thread after this would fail on
     * the null fare, which the run loop catches and prints.
     */
    public void invalidate() {
        isInitialized = false;
        _instance = null;
        taxiMeterFare = null;
        taximeterData = null;
    }

    /**
     * Starts the singleton thread; the instance must already exist and be initialised.
     */
    public void startTaxi() {
        _instance.start();
    }

    /**
     * Sets the exit flag so the loop ends after its current sleep, then clears the singleton
     * state.
     */
    public void close() {
        shouldExitThread = true;
        invalidate();
    }
}
