/*
 * Gson-exposed record of one stop on a scheduled route. It holds schedule and manual arrival and
 * departure times, passenger in and out counts, and a circular geofence given by centre and
 * radius. The three boolean getters read the geofence entered, skipped and exited flags. The
 * arrival getter turns the scheduled epoch into display text.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

import dt.commons.utils.TimeUtils;

public class StopPoints
{

    @Expose public boolean IsFirstStopPoint ;
    @Expose public boolean IsLastStopPoint ;
    @Expose public int ScheduleTripStopTransactionUno ;
    @Expose public long StopManualArrivalTime ;
    @Expose public long StopManualDepartureTime ;
    @Expose public long StopScheduleArrivalTime ;
    @Expose public long StopScheduleDepartureTime  ;
    @Expose public int StopIndex ;
    @Expose public int RouteUno ;
    @Expose public int PeopleInCount ;
    @Expose public int PeopleOutCount ;
    @Expose public boolean IsGeofenceSkipped;
    @Expose public boolean IsGeofenceExited ;
    @Expose public String Coordinates ;

    /**
     * Reads IsGeofenceEntered, which is declared further down and stays false until set.
     */
    public boolean getIsEntered() {
        return IsGeofenceEntered;
    }

    public boolean getIsSkipped() {
        return IsGeofenceSkipped;
    }

    public boolean getIsExited() {
        return IsGeofenceExited;
    }

    public String getScheduledArrivalTime() {   //Human readable time instead of Epoch
        // A zero or negative epoch gives an empty string rather than a formatted time.
        String stTime = "";
        if (StopScheduleArrivalTime>0)
            stTime = String.format("%s",TimeUtils.ToTimeString(StopScheduleArrivalTime));
        return stTime;

    }
    @Expose public double Latitude ;
    @Expose public double Longitude ;
    @Expose public double Radius ;
    @Expose public int GeofenceTrnUno ;

    @Expose public String GeofenceName ;
    @Expose public int GeofenceTypeUno ;
    @Expose public int GeofenceUno ;

    @Expose public boolean IsGeofenceProcessed ;
    @Expose public boolean IsGeofenceEntered = false;

    @Expose public int ContractTripUno ;

}
