/*
 * Day and night taximeter parameters for one vehicle group, as received through Gson, from which
 * loadFare picks the set that applies right now. It compares the current time with today's
 * DayStartTime and DayEndTime and copies the matching day or night values into a new
 * TaxiMeterFare. The two formatter methods supply the date patterns that comparison relies on.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import dt.commons.utils.LogUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TaxiParameterSetting {

    private static final String TAG = TaxiParameterSetting.class.getSimpleName();

    public @Expose float NightMinimumAmount;
    public @Expose  float DayMinimumAmount;

    public @Expose int VehicleGroupUno;
    public @Expose String Description;
    public @Expose int CompanyUno;
    public @Expose String DayStartTime;
    public @Expose String DayEndTime;

    public @Expose boolean IsDefault;
    public @Expose float DayFlagDownFare;

    public @Expose float NightFlagDownFare;

    public @Expose int DayInitialWaitingTimeInMinutes;
    public @Expose int NightInitialWaitingTimeInMinutes;

    public @Expose float DayInitialWaitingFare;

    public @Expose float NightInitialWaitingFare;

    public @Expose int DayIncrementWaitingTimeInMinutes;

    public @Expose int NightIncrementWaitingTimeInMinutes;

    public @Expose float DayIncrementWaitingFare;

    public @Expose float NightIncrementWaitingFare;

    public @Expose int DayInitialDistance;

    public @Expose int NightInitialDistance;

    public @Expose int DaySlabIncrementDistance;

    public @Expose int NightSlabIncrementDistance;

    public @Expose float DaySlabIncrementFare;

    public @Expose float NightSlabIncrementFare;

    public @Expose int PulseForWaitingFare;

    public @Expose int  DaySlabDistance;

    public @Expose int  NightSlabDistance;

    public @Expose int  TariffID;

    public @Expose int TaxiMeterParameterUno;

    public @Expose int DeviceOrderTypeUno;


    /**
     * Returns null when either day time is empty. Both must be non-null and in HH:mm form, since
     * parseDateTime throws IllegalArgumentException on text that does not match the pattern.
     */
    public TaxiMeterFare loadFare(){

        if(DayStartTime.isEmpty() || DayEndTime.isEmpty()){
            return null;
        }else {
            //tariff depends of the time of the day
            DateTime now = new DateTime();
            // Today's date is prefixed to each HH:mm time so both bounds fall on the current day
            // and match the dd-MM-yyyy HH:mm pattern.
            String todayDateStr = getDateFmt().print(now);
            DateTime dayStart = getDateTimeFmt24Hours().parseDateTime(todayDateStr + " "+ DayStartTime);
            DateTime dayEnd = getDateTimeFmt24Hours().parseDateTime(todayDateStr +" "+ DayEndTime);

            TaxiMeterFare currentFare = null;

            // Both bounds are exclusive: with 06:00 to 22:00, 21:59 is day but 22:00 and 06:00 are
            // night. If the end is not after the start, every time falls to night.
            if(now.isAfter(dayStart) && now.isBefore(dayEnd)){
                //it is now day tariff
                currentFare = new TaxiMeterFare(DayStartTime,DayEndTime,DayInitialWaitingTimeInMinutes,DayInitialWaitingFare,DayIncrementWaitingFare,
                        DayIncrementWaitingTimeInMinutes,DayMinimumAmount,DayInitialDistance,DayFlagDownFare,DaySlabIncrementFare,DaySlabIncrementDistance,
                        CompanyUno,TariffID,Description,VehicleGroupUno,PulseForWaitingFare,DeviceOrderTypeUno);
                LogUtils.LOGD(TAG, "Day Fare Loaded!");

            }else {
                //it is now night tariff
                currentFare = new TaxiMeterFare(DayStartTime,DayEndTime,NightInitialWaitingTimeInMinutes,NightInitialWaitingFare,NightIncrementWaitingFare,
                        NightIncrementWaitingTimeInMinutes,NightMinimumAmount,NightInitialDistance,NightFlagDownFare,NightSlabIncrementFare,NightSlabIncrementDistance,
                        CompanyUno,TariffID,Description,VehicleGroupUno,PulseForWaitingFare,DeviceOrderTypeUno);
                LogUtils.LOGD(TAG, "Night Fare Loaded!");
            }
            return currentFare;
        }
    }



    /**
     * A new formatter is built on every call.
     */
    public DateTimeFormatter getDateTimeFmt24Hours() {
        return DateTimeFormat.forPattern("dd-MM-yyyy HH:mm");
    }
    public DateTimeFormatter getDateFmt() {
        return DateTimeFormat.forPattern("dd-MM-yyyy");
    }
}
