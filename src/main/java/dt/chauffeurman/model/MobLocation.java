/*
 * Builds and persists GPS fixes through DBFlow. The full constructor copies the driver, vehicle
 * and company keys from a Chauffeur and stamps the current UTC epoch time. It then packs the main
 * fix values into a JSON string kept in TransactionText. BaseModel supplies the save and load
 * calls, and DBFlow uses the no-argument constructor when reading rows back.
 */
package dt.chauffeurman.model;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import dt.commons.utils.TimeUtils;

/**
 * One GPS fix stored as a row in ChauffeurDB. id is assigned when the row is inserted.
 */
@Table(database = ChauffeurDB.class) public class MobLocation extends BaseModel {

    /**
     * Autoincrement key; it is 0 until the row is inserted.
     */
    @PrimaryKey(autoincrement = true) public long id;
    @Column public int TrnType;
    @Column public String TrnID;
    @Column public int DriverUno;
    @Column public int VehicleUno;
    @Column public int CompanyUno;
    @Column public String DeviceID;
    @Column public double Latitude;
    @Column public double Longitude;
    @Column public float Speed;
    @Column public float GPSAccuracyInMeters;
    @Column public double PDAGPSOdometer;
    @Column public long LocationDateTime;
    @Column public long OrderUno;
    /**
     * Defaults to false for rows built with the no-argument constructor.
     */
    @Column public boolean IsVoid = false;
    @Column public float Bearing;
    @Column public String TransactionText;

    public MobLocation() {
    }

    public MobLocation(String deviceId, Chauffeur chauffeur, double latitude, double longitude, float speed,
                       float gpsAccuracyInMeters, double pdaGPSOdometer, long orderUno, boolean isVoid, float bearing) {

        // chauffeur must not be null, because its fields are read directly.
        this.DriverUno = chauffeur.DriverUno;
        this.VehicleUno = chauffeur.VehicleUno;
        this.CompanyUno = chauffeur.CompanyUno;
        this.DeviceID = deviceId;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.Speed = speed;
        this.GPSAccuracyInMeters = gpsAccuracyInMeters;
        this.PDAGPSOdometer = pdaGPSOdometer;
        // The time comes from the clock at construction, not from the fix itself, so an object
        // built late carries its creation time.
        this.LocationDateTime = TimeUtils.getEpochTimeInUTC();
        this.OrderUno = orderUno;
        this.IsVoid = isVoid;
        this.Bearing = bearing;

        // The JSON leaves out DriverUno, VehicleUno, CompanyUno, DeviceID and TrnType; only the
        // fix values and the order key go into the text.
        JsonObject orderObj = new JsonObject();
        orderObj.addProperty("Latitude", Latitude);
        orderObj.addProperty("Longitude", Longitude);
        orderObj.addProperty("Speed", Speed);
        orderObj.addProperty("IsVoid", IsVoid);
        orderObj.addProperty("Bearing", Bearing);
        orderObj.addProperty("GPSAccuracyInMeters", GPSAccuracyInMeters);
        orderObj.addProperty("PDAGPSOdometer", PDAGPSOdometer);
        orderObj.addProperty("LocationDateTime", LocationDateTime);
        orderObj.addProperty("OrderUno", OrderUno);
        // id is still 0 at this point because the row has not been inserted yet. TrnID is
        // therefore the timestamp digits followed by 0; for example, a LocationDateTime of 12345
        // gives "123450".
        orderObj.addProperty("TrnID", String.valueOf(LocationDateTime) + id);
        // TransactionText is a snapshot, so changing fields afterwards does not update it.
        this.TransactionText = orderObj.toString();
    }
}
