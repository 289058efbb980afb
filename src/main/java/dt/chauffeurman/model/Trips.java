/*
 * Scheduled trip shown in a trip list, passed between Android components as a Parcelable and read
 * from JSON through Gson. Its getters turn the started and ended flags and the scheduled start
 * time into delay text, button label, visibility and background. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package dt.chauffeurman.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.annotations.Expose;

import dt.chauffeurman.R;
import dt.commons.utils.TimeUtils;
import dt.commons.utils.Validate;

import org.joda.time.DateTime;
import org.ocpsoft.prettytime.PrettyTime;

public class Trips implements Parcelable {


    /**
     * A new Trips starts with RouteUno 367 unless Gson or a parcel overwrites it.
     */
    public @Expose int RouteUno = 367;
    public @Expose String RouteName;
    public @Expose String RouteCode ;
    public @Expose long ScheduleStartTime ;
    public @Expose long ContractTripUno;
    public @Expose int TripTypeUno ;
    public @Expose long ScheduleTripUno ;
    public @Expose String DriverShortName ;
    public @Expose String VehicleID ;
    public @Expose int DriverUno ;
    public @Expose int VehicleUno ;
    public @Expose boolean IsTripStarted ;
    public @Expose String StartingPointName ;
    public @Expose String EndingPointName ;
    public @Expose boolean IsTripEnded ;

    public Trips() {}

    protected Trips(Parcel parcel) {

        RouteUno = parcel.readInt();
        RouteName = parcel.readString();
        RouteCode = parcel.readString();
        ScheduleStartTime = parcel.readLong();
        ContractTripUno = parcel.readLong();
        TripTypeUno = parcel.readInt();
        ScheduleTripUno = parcel.readLong();
        DriverShortName = parcel.readString();
        VehicleID = parcel.readString();
        DriverUno = parcel.readInt();
        VehicleUno = parcel.readInt();
        // Booleans travel as single bytes. The two flags come before the point names here and in
        // writeToParcel, not in declaration order, and changing one sequence without the other
        // misreads every later field.
        IsTripStarted = parcel.readByte()!=0;
        IsTripEnded = parcel.readByte()!=0;
        StartingPointName = parcel.readString();
        EndingPointName = parcel.readString();

    }

    /**
     * Empty while the scheduled start lies in the future. Once it is now or past, PrettyTime
     * phrases the elapsed time relative to now.
     */
    public String getDelayText(){
        String delayText = "";
        DateTime tripStartTime = TimeUtils.ToDateTimeFromEpoch(ScheduleStartTime);
        PrettyTime pt = new PrettyTime();
        if (!tripStartTime.isAfterNow())
        {
            pt.calculatePreciseDuration(tripStartTime.toDate());
            delayText = String.format("%s",pt.format(pt.calculatePreciseDuration(tripStartTime.toDate())));
        }
        return delayText;
    }

    /**
     * Shown only for a trip not yet started whose start time has passed, because the delay text is
     * empty otherwise.
     */
    public int getDelayVisibility(){
        if(IsTripStarted)
            return View.GONE;
        else if(!Validate.isEmpty(getDelayText()))
            return View.VISIBLE;
        else
            return View.GONE;
    }

    /**
     * Start before the trip starts, Stop while it runs, and empty once ended, including the
     * ended-but-not-started case.
     */
    public String getbtnText(){
        if(!IsTripStarted && !IsTripEnded)
            return "Start";
        else if(IsTripStarted && !IsTripEnded)
            return "Stop";
        else
            return "";
    };

    /**
     * Hidden only when both started and ended, so an ended trip that never started keeps a
     * visible, empty-labelled button.
     */
    public int getbtnVisibility(){
        if(IsTripStarted && IsTripEnded)
            return View.GONE;
        else
            return  View.VISIBLE;
    };

    /**
     * Red while the trip runs, green otherwise.
     */
    public int getBtnBackGround(){
        if(!IsTripStarted && !IsTripEnded)
            return R.drawable.button_green_grey;
        else if(IsTripStarted && !IsTripEnded)
            return R.drawable.button_red_grey;
        else
            return R.drawable.button_green_grey;
    };


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(RouteUno);
        parcel.writeString(RouteName);
        parcel.writeString(RouteCode);
        parcel.writeLong(ScheduleStartTime);
        parcel.writeLong(ContractTripUno);
        parcel.writeInt(TripTypeUno);
        parcel.writeLong(ScheduleTripUno);
        parcel.writeString(DriverShortName);
        parcel.writeString(VehicleID);
        parcel.writeInt(DriverUno);
        parcel.writeInt(VehicleUno);
        parcel.writeByte((byte) (IsTripStarted?1:0));
        parcel.writeByte((byte) (IsTripEnded?1:0));
        parcel.writeString(StartingPointName);
        parcel.writeString(EndingPointName);
    }

    /**
     * Zero since no file descriptors are written.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild Trips instances from a parcel.
     */
    public static final Parcelable.Creator<Trips> CREATOR = new Parcelable.Creator<Trips>() {
        @Override
        public Trips createFromParcel(Parcel in) {
            return new Trips(in);
        }

        @Override
        public Trips[] newArray(int size) {
            return new Trips[size];
        }
    };
}
