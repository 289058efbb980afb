/*
 * One fare schedule for the taximeter, built by TaxiParameterSetting from its day or night values,
 * plus the running trip's start and end readings. The constructor fills only the tariff fields.
 * startOdometer, endOdometer, startTime, endTime and totalAmount keep their defaults until other
 * code sets them. The two getters derive trip minutes and kilometres from those readings.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class TaxiMeterFare {


    /**
     * The capitalised StartTime and EndTime are the tariff window strings, while the lower-case
     * startTime and endTime are epoch longs for the trip itself.
     */
    public @Expose String StartTime;
    public @Expose  String EndTime;

    public @Expose  double startOdometer = 0.00;
    public @Expose  double endOdometer = 0.00;
    public @Expose long endTime = 0;
    public @Expose double totalAmount = 0.00;

    public @Expose long startTime = 0;
    public @Expose int InitialWaitingTime ; //Grace Time (mins)
    public @Expose double InitialWaitingFare; //Grace Time Fare (coins) (Amount in coins)
    public @Expose double IncrementWaitingFare; //Inc Waiting Fare (coins) (Amount in coins)
    public @Expose int IncrementWaitingTime;
    public @Expose double MinimumAmount ; //(Amount in coins)
    public @Expose int InitialDistance;
    public @Expose double FlagDownFare; //Minimum Fare(coins) (Amount in coins)
    public @Expose  double SlabIncrementFare; //Inc Distance Fare(coins) (Amount in coins)
    public @Expose int SlabIncrementDistance; //(Slab Distance) or ( // Distance after First Slab(meter))
    public @Expose int CompanyUno;
    public @Expose int TariffId;
    public @Expose String Description;
    public @Expose int VehicleGroupUno;
    public @Expose int PulseForWaitingFare;

    public @Expose int DeviceOrderTypeUno;

    /**
     * Float arguments coming from TaxiParameterSetting widen to double here, and the two time
     * strings are stored unchanged.
     */
    public TaxiMeterFare(
            String startTime,
            String endTime,

            int initialWaitingTime,
            double initialWaitingFare,
            double incrementWaitingFare,
            int incrementWaitingTime,

            double minimumAmount,
            int InitialDistance,
            double flagDownFare,
            double slabIncrementFare,
            int slabIncrementDistance,
            int companyUno,
            int tariffId,
            String description,
            int VehicleGroupUno,
            int PulseForWaitingFare,
            int DeviceOrderTypeUno
    ) {

        this.StartTime = startTime;
        this.EndTime = endTime;

        InitialWaitingTime = initialWaitingTime;
        InitialWaitingFare = initialWaitingFare;
        IncrementWaitingFare = incrementWaitingFare;
        IncrementWaitingTime = incrementWaitingTime;


        MinimumAmount = minimumAmount;
        this.InitialDistance = InitialDistance;
        FlagDownFare = flagDownFare;
        SlabIncrementFare = slabIncrementFare;
        SlabIncrementDistance = slabIncrementDistance;
        CompanyUno = companyUno;
        TariffId = tariffId;
        Description = description;
        this.VehicleGroupUno = VehicleGroupUno;
        this.PulseForWaitingFare = PulseForWaitingFare;
        this.DeviceOrderTypeUno = DeviceOrderTypeUno;

    }


    /**
     * Treats both longs as epoch milliseconds and counts whole minutes, truncated: start 0 and end
     * 150000 give 2, and an end before the start gives a negative count.
     */
    public int getDuration(){
        DateTime startTime = new DateTime(this.startTime);
        DateTime endTime = new DateTime(this.endTime);
        int minutes  = Minutes.minutesBetween(startTime,endTime).getMinutes();
        return  minutes;
    };
    /**
     * Divides the odometer difference by 1000, so the readings are taken in metres: going from
     * 10000 to 12500 gives 2.5 km.
     */
    public double getDistanceTravelledInKm(){
        double distInKm = (endOdometer - startOdometer)/1000;
        return distInKm;
    };
}
