/*
 * Maps the ResOrder model to and from a SQLite table of the same name through the DBFlow
 * ModelAdapter contract. Each column has a static Property descriptor used to build typed queries,
 * and ALL_COLUMN_PROPERTIES and getProperty expose these descriptors to the library. Writes go
 * through ContentValues or through positional binding on prepared statements whose SQL text is
 * returned by the query getters. Reads run the other way, copying each cursor column back into a
 * model field. The integer Id is the auto-increment primary key: inserts leave it out so SQLite
 * assigns it, and update, delete and existence checks locate the row by it.
 */
package dt.chauffeurman.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * The adapter holds no per-instance state beyond what the superclass keeps, so every method works
 * only from its arguments and the static column descriptors. The positional bind methods and the
 * SQL strings below depend on one shared column order, so adding, removing or moving a column
 * means editing all of them together.
 */
public final class ResOrder_Table extends ModelAdapter<ResOrder> {

    /**
     * Auto-increment primary key column. It is the only column used in the primary condition
     * clause, the delete statement and the update WHERE clause, and it is never written by
     * bindToInsertValues or bindToInsertStatement.
     */
    public static final Property<Integer> Id = new Property<Integer>(ResOrder.class, "Id");

    /**
     * Declared as Long, so the column is created as INTEGER, bound with bindLong and read back
     * with getLongOrDefault.
     */
    public static final Property<Long> OrderUno = new Property<Long>(ResOrder.class, "OrderUno");

    public static final Property<String> OrderID = new Property<String>(ResOrder.class, "OrderID");

    public static final Property<Integer> DeviceOrderTypeUno = new Property<Integer>(ResOrder.class, "DeviceOrderTypeUno");

    public static final Property<Integer> DeviceMessageUno = new Property<Integer>(ResOrder.class, "DeviceMessageUno");

    public static final Property<String> DeviceMessage = new Property<String>(ResOrder.class, "DeviceMessage");

    public static final Property<String> PassengerMobileNumber = new Property<String>(ResOrder.class, "PassengerMobileNumber");

    public static final Property<String> PhoneNumber = new Property<String>(ResOrder.class, "PhoneNumber");

    public static final Property<Integer> OrderTypeUno = new Property<Integer>(ResOrder.class, "OrderTypeUno");

    public static final Property<Integer> OrderTypeCategoryUno = new Property<Integer>(ResOrder.class, "OrderTypeCategoryUno");

    public static final Property<String> CustomerName = new Property<String>(ResOrder.class, "CustomerName");

    public static final Property<String> PickupPlace = new Property<String>(ResOrder.class, "PickupPlace");

    public static final Property<String> DropoffPlace = new Property<String>(ResOrder.class, "DropoffPlace");

    /**
     * Time columns typed Long, such as this one, are stored as SQLite INTEGER values and bound
     * with bindLong; the adapter applies no unit or time-zone conversion to them.
     */
    public static final Property<Long> PickUpTime = new Property<Long>(ResOrder.class, "PickUpTime");

    public static final Property<Long> DropoffTime = new Property<Long>(ResOrder.class, "DropoffTime");

    public static final Property<String> PassengerName = new Property<String>(ResOrder.class, "PassengerName");

    public static final Property<String> PickUpLandMark = new Property<String>(ResOrder.class, "PickUpLandMark");

    public static final Property<String> DropOffLandMark = new Property<String>(ResOrder.class, "DropOffLandMark");

    public static final Property<Long> OrderExecuteTime = new Property<Long>(ResOrder.class, "OrderExecuteTime");

    public static final Property<String> SMSMobileNumber = new Property<String>(ResOrder.class, "SMSMobileNumber");

    public static final Property<String> EmailID = new Property<String>(ResOrder.class, "EmailID");

    public static final Property<String> GenderName = new Property<String>(ResOrder.class, "GenderName");

    public static final Property<String> FlightTypeName = new Property<String>(ResOrder.class, "FlightTypeName");

    public static final Property<String> BookingGroupName = new Property<String>(ResOrder.class, "BookingGroupName");

    public static final Property<String> PassengerPreferences = new Property<String>(ResOrder.class, "PassengerPreferences");

    public static final Property<String> Remarks = new Property<String>(ResOrder.class, "Remarks");

    public static final Property<String> InstructionToDriver = new Property<String>(ResOrder.class, "InstructionToDriver");

    /**
     * The six pickup, drop-off and garage coordinates are Float properties over REAL columns. They
     * are widened to double when bound and narrowed back to float on reading, so any precision
     * beyond float is lost on each round trip.
     */
    public static final Property<Float> PickupLatitude = new Property<Float>(ResOrder.class, "PickupLatitude");

    public static final Property<Float> PickupLongitude = new Property<Float>(ResOrder.class, "PickupLongitude");

    public static final Property<Float> DropOffLatitude = new Property<Float>(ResOrder.class, "DropOffLatitude");

    public static final Property<Float> DropOffLongitude = new Property<Float>(ResOrder.class, "DropOffLongitude");

    public static final Property<Float> GarageLatitude = new Property<Float>(ResOrder.class, "GarageLatitude");

    public static final Property<Float> GarageLongitude = new Property<Float>(ResOrder.class, "GarageLongitude");

    public static final Property<String> DispOrderText = new Property<String>(ResOrder.class, "DispOrderText");

    public static final Property<String> DispOrderDetails = new Property<String>(ResOrder.class, "DispOrderDetails");

    public static final Property<Long> GarageOutTime = new Property<Long>(ResOrder.class, "GarageOutTime");

    /**
     * Odometer readings are Double properties and keep full double precision through binding and
     * cursor reads, unlike the Float coordinate columns above.
     */
    public static final Property<Double> GarageOutOdometer = new Property<Double>(ResOrder.class, "GarageOutOdometer");

    public static final Property<Double> CommencedOdometer = new Property<Double>(ResOrder.class, "CommencedOdometer");

    public static final Property<Long> StatusCommencedOn = new Property<Long>(ResOrder.class, "StatusCommencedOn");

    public static final Property<Double> CompletedOdometer = new Property<Double>(ResOrder.class, "CompletedOdometer");

    public static final Property<Long> StatusCompletedOn = new Property<Long>(ResOrder.class, "StatusCompletedOn");

    public static final Property<Long> GarageInTime = new Property<Long>(ResOrder.class, "GarageInTime");

    public static final Property<Double> GarageInOdometer = new Property<Double>(ResOrder.class, "GarageInOdometer");

    /**
     * Commenced and stop coordinates are Double, not Float like the pickup and drop-off ones, so
     * they are read with getDoubleOrDefault and keep double precision.
     */
    public static final Property<Double> CommencedLatitude = new Property<Double>(ResOrder.class, "CommencedLatitude");

    public static final Property<Double> CommencedLongitude = new Property<Double>(ResOrder.class, "CommencedLongitude");

    public static final Property<Double> StopLatitude = new Property<Double>(ResOrder.class, "StopLatitude");

    public static final Property<Double> StopLongitude = new Property<Double>(ResOrder.class, "StopLongitude");

    public static final Property<Double> CalculatedFare = new Property<Double>(ResOrder.class, "CalculatedFare");

    public static final Property<Double> TotalAmount = new Property<Double>(ResOrder.class, "TotalAmount");

    /**
     * Boolean properties such as this one are stored in INTEGER columns as 1 for true and 0 for
     * false. On reading, a missing or NULL column yields false.
     */
    public static final Property<Boolean> IsCalculatedGarageValues = new Property<Boolean>(ResOrder.class, "IsCalculatedGarageValues");

    public static final Property<Long> OrderReceivedTime = new Property<Long>(ResOrder.class, "OrderReceivedTime");

    public static final Property<Integer> DeviceMessageDisplayDurationInSeconds = new Property<Integer>(ResOrder.class, "DeviceMessageDisplayDurationInSeconds");

    public static final Property<Integer> PassengerOTP = new Property<Integer>(ResOrder.class, "PassengerOTP");

    public static final Property<String> FeedbackText = new Property<String>(ResOrder.class, "FeedbackText");

    public static final Property<Float> FeedbackRating = new Property<Float>(ResOrder.class, "FeedbackRating");

    public static final Property<Boolean> isOrderStarted = new Property<Boolean>(ResOrder.class, "isOrderStarted");

    public static final Property<String> PaxSignature = new Property<String>(ResOrder.class, "PaxSignature");

    public static final Property<String> DeviceUniqueOrderID = new Property<String>(ResOrder.class, "DeviceUniqueOrderID");

    public static final Property<Double> TaxAmount = new Property<Double>(ResOrder.class, "TaxAmount");

    public static final Property<Double> BaseAmount = new Property<Double>(ResOrder.class, "BaseAmount");

    public static final Property<Integer> PaymentSubTypeUno = new Property<Integer>(ResOrder.class, "PaymentSubTypeUno");

    public static final Property<Integer> CustomerUno = new Property<Integer>(ResOrder.class, "CustomerUno");

    public static final Property<Boolean> IsTaxApplicable = new Property<Boolean>(ResOrder.class, "IsTaxApplicable");

    public static final Property<Integer> PreviousOrderStatusUno = new Property<Integer>(ResOrder.class, "PreviousOrderStatusUno");

    public static final Property<Integer> OrderType = new Property<Integer>(ResOrder.class, "OrderType");

    /**
     * CommencedTime and StoppedTime are TEXT columns holding whatever string the model carries.
     * They are separate from the INTEGER columns StatusCommencedOn and StatusCompletedOn, and the
     * adapter does not keep the two forms in step.
     */
    public static final Property<String> CommencedTime = new Property<String>(ResOrder.class, "CommencedTime");

    public static final Property<String> StoppedTime = new Property<String>(ResOrder.class, "StoppedTime");

    public static final Property<Double> ZoneDeviatedFare = new Property<Double>(ResOrder.class, "ZoneDeviatedFare");

    public static final Property<Boolean> isZoneDeviated = new Property<Boolean>(ResOrder.class, "isZoneDeviated");

    public static final Property<Double> TotalFare = new Property<Double>(ResOrder.class, "TotalFare");

    /**
     * Foreign-key column filled from the deviceOrderStatus object reference. It holds that
     * object's DeviceOrderStatusUno, or NULL when the reference is null, and the creation query
     * declares it as referencing the DeviceOrderStatus table.
     */
    public static final Property<Integer> deviceOrderStatus_DeviceOrderStatusUno = new Property<Integer>(ResOrder.class, "deviceOrderStatus_DeviceOrderStatusUno");

    /**
     * Same foreign-key scheme as the previous column, applied to the nextDeviceOrderStatus
     * reference and pointing at the same DeviceOrderStatus table.
     */
    public static final Property<Integer> nextDeviceOrderStatus_DeviceOrderStatusUno = new Property<Integer>(ResOrder.class, "nextDeviceOrderStatus_DeviceOrderStatusUno");

    /**
     * Plain integer column written from getDeviceOrderStatusUno() and read through
     * setDeviceOrderStatusUno(). It has no foreign-key constraint and is stored independently of
     * deviceOrderStatus_DeviceOrderStatusUno, so the two columns can hold different values.
     */
    public static final Property<Integer> DeviceOrderStatusUno = new Property<Integer>(ResOrder.class, "DeviceOrderStatusUno");

    /**
     * Plain integer counterpart of nextDeviceOrderStatus_DeviceOrderStatusUno, moved through the
     * model's getter and setter, with no constraint tying the two together.
     */
    public static final Property<Integer> NextDeviceOrderStatusUno = new Property<Integer>(ResOrder.class, "NextDeviceOrderStatusUno");

    public static final Property<Boolean> isOrderPaused = new Property<Boolean>(ResOrder.class, "isOrderPaused");

    /**
     * Holds 75 descriptors: Id first, then the 74 data columns in the same order used by the
     * compiled insert statement, bindToStatement and the creation query. The same array instance
     * is handed out by getAllColumnProperties, so changing an element would affect every caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {Id, OrderUno, OrderID, DeviceOrderTypeUno, DeviceMessageUno, DeviceMessage, PassengerMobileNumber, PhoneNumber, OrderTypeUno, OrderTypeCategoryUno, CustomerName, PickupPlace, DropoffPlace, PickUpTime, DropoffTime, PassengerName, PickUpLandMark, DropOffLandMark, OrderExecuteTime, SMSMobileNumber, EmailID, GenderName, FlightTypeName, BookingGroupName, PassengerPreferences, Remarks, InstructionToDriver, PickupLatitude, PickupLongitude, DropOffLatitude, DropOffLongitude, GarageLatitude, GarageLongitude, DispOrderText, DispOrderDetails, GarageOutTime, GarageOutOdometer, CommencedOdometer, StatusCommencedOn, CompletedOdometer, StatusCompletedOn, GarageInTime, GarageInOdometer, CommencedLatitude, CommencedLongitude, StopLatitude, StopLongitude, CalculatedFare, TotalAmount, IsCalculatedGarageValues, OrderReceivedTime, DeviceMessageDisplayDurationInSeconds, PassengerOTP, FeedbackText, FeedbackRating, isOrderStarted, PaxSignature, DeviceUniqueOrderID, TaxAmount, BaseAmount, PaymentSubTypeUno, CustomerUno, IsTaxApplicable, PreviousOrderStatusUno, OrderType, CommencedTime, StoppedTime, ZoneDeviatedFare, isZoneDeviated, TotalFare, deviceOrderStatus_DeviceOrderStatusUno, nextDeviceOrderStatus_DeviceOrderStatusUno, DeviceOrderStatusUno, NextDeviceOrderStatusUno, isOrderPaused};

    /**
     * The database definition is passed straight to the superclass, which keeps it. This adapter
     * stores nothing of its own.
     */
    public ResOrder_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ResOrder> getModelClass() {
        return ResOrder.class;
    }

    @Override
    public final ResOrder newInstance() {
        return new ResOrder();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Brings the name into backtick-quoted form so that both a bare name such as OrderID and
        // an already quoted `OrderID` reach the same case label `OrderID`.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        // A Java switch on strings compares exactly, so matching is case-sensitive: "orderid" does
        // not match `OrderID` and ends in the default branch.
        switch (columnName) {
            case "`Id`": {
                return Id;
            }
            case "`OrderUno`": {
                return OrderUno;
            }
            case "`OrderID`": {
                return OrderID;
            }
            case "`DeviceOrderTypeUno`": {
                return DeviceOrderTypeUno;
            }
            case "`DeviceMessageUno`": {
                return DeviceMessageUno;
            }
            case "`DeviceMessage`": {
                return DeviceMessage;
            }
            case "`PassengerMobileNumber`": {
                return PassengerMobileNumber;
            }
            case "`PhoneNumber`": {
                return PhoneNumber;
            }
            case "`OrderTypeUno`": {
                return OrderTypeUno;
            }
            case "`OrderTypeCategoryUno`": {
                return OrderTypeCategoryUno;
            }
            case "`CustomerName`": {
                return CustomerName;
            }
            case "`PickupPlace`": {
                return PickupPlace;
            }
            case "`DropoffPlace`": {
                return DropoffPlace;
            }
            case "`PickUpTime`": {
                return PickUpTime;
            }
            case "`DropoffTime`": {
                return DropoffTime;
            }
            case "`PassengerName`": {
                return PassengerName;
            }
            case "`PickUpLandMark`": {
                return PickUpLandMark;
            }
            case "`DropOffLandMark`": {
                return DropOffLandMark;
            }
            case "`OrderExecuteTime`": {
                return OrderExecuteTime;
            }
            case "`SMSMobileNumber`": {
                return SMSMobileNumber;
            }
            case "`EmailID`": {
                return EmailID;
            }
            case "`GenderName`": {
                return GenderName;
            }
            case "`FlightTypeName`": {
                return FlightTypeName;
            }
            case "`BookingGroupName`": {
                return BookingGroupName;
            }
            case "`PassengerPreferences`": {
                return PassengerPreferences;
            }
            case "`Remarks`": {
                return Remarks;
            }
            case "`InstructionToDriver`": {
                return InstructionToDriver;
            }
            case "`PickupLatitude`": {
                return PickupLatitude;
            }
            case "`PickupLongitude`": {
                return PickupLongitude;
            }
            case "`DropOffLatitude`": {
                return DropOffLatitude;
            }
            case "`DropOffLongitude`": {
                return DropOffLongitude;
            }
            case "`GarageLatitude`": {
                return GarageLatitude;
            }
            case "`GarageLongitude`": {
                return GarageLongitude;
            }
            case "`DispOrderText`": {
                return DispOrderText;
            }
            case "`DispOrderDetails`": {
                return DispOrderDetails;
            }
            case "`GarageOutTime`": {
                return GarageOutTime;
            }
            case "`GarageOutOdometer`": {
                return GarageOutOdometer;
            }
            case "`CommencedOdometer`": {
                return CommencedOdometer;
            }
            case "`StatusCommencedOn`": {
                return StatusCommencedOn;
            }
            case "`CompletedOdometer`": {
                return CompletedOdometer;
            }
            case "`StatusCompletedOn`": {
                return StatusCompletedOn;
            }
            case "`GarageInTime`": {
                return GarageInTime;
            }
            case "`GarageInOdometer`": {
                return GarageInOdometer;
            }
            case "`CommencedLatitude`": {
                return CommencedLatitude;
            }
            case "`CommencedLongitude`": {
                return CommencedLongitude;
            }
            case "`StopLatitude`": {
                return StopLatitude;
            }
            case "`StopLongitude`": {
                return StopLongitude;
            }
            case "`CalculatedFare`": {
                return CalculatedFare;
            }
            case "`TotalAmount`": {
                return TotalAmount;
            }
            case "`IsCalculatedGarageValues`": {
                return IsCalculatedGarageValues;
            }
            case "`OrderReceivedTime`": {
                return OrderReceivedTime;
            }
            case "`DeviceMessageDisplayDurationInSeconds`": {
                return DeviceMessageDisplayDurationInSeconds;
            }
            case "`PassengerOTP`": {
                return PassengerOTP;
            }
            case "`FeedbackText`": {
                return FeedbackText;
            }
            case "`FeedbackRating`": {
                return FeedbackRating;
            }
            // Column names keep their mixed casing, so isOrderStarted is looked up with a
            // lower-case first letter while IsTaxApplicable uses an upper-case one; a caller must
            // pass the exact spelling.
            case "`isOrderStarted`": {
                return isOrderStarted;
            }
            case "`PaxSignature`": {
                return PaxSignature;
            }
            case "`DeviceUniqueOrderID`": {
                return DeviceUniqueOrderID;
            }
            case "`TaxAmount`": {
                return TaxAmount;
            }
            case "`BaseAmount`": {
                return BaseAmount;
            }
            case "`PaymentSubTypeUno`": {
                return PaymentSubTypeUno;
            }
            case "`CustomerUno`": {
                return CustomerUno;
            }
            case "`IsTaxApplicable`": {
                return IsTaxApplicable;
            }
            case "`PreviousOrderStatusUno`": {
                return PreviousOrderStatusUno;
            }
            case "`OrderType`": {
                return OrderType;
            }
            case "`CommencedTime`": {
                return CommencedTime;
            }
            case "`StoppedTime`": {
                return StoppedTime;
            }
            case "`ZoneDeviatedFare`": {
                return ZoneDeviatedFare;
            }
            case "`isZoneDeviated`": {
                return isZoneDeviated;
            }
            case "`TotalFare`": {
                return TotalFare;
            }
            // The foreign-key columns carry an object-name prefix and an underscore. They are
            // distinct from the plain DeviceOrderStatusUno and NextDeviceOrderStatusUno cases
            // further down, and each name returns its own Property.
            case "`deviceOrderStatus_DeviceOrderStatusUno`": {
                return deviceOrderStatus_DeviceOrderStatusUno;
            }
            case "`nextDeviceOrderStatus_DeviceOrderStatusUno`": {
                return nextDeviceOrderStatus_DeviceOrderStatusUno;
            }
            case "`DeviceOrderStatusUno`": {
                return DeviceOrderStatusUno;
            }
            case "`NextDeviceOrderStatusUno`": {
                return NextDeviceOrderStatusUno;
            }
            case "`isOrderPaused`": {
                return isOrderPaused;
            }
            // Reached for any name that is not one of the table's columns, including one from
            // another table or one with different casing. The library receives an
            // IllegalArgumentException instead of a null Property.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(ResOrder model, Number id) {
        model.Id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(ResOrder model) {
        return model.Id;
    }

    @Override
    public final ModelSaver<ResOrder> createSingleModelSaver() {
        return new AutoIncrementModelSaver<ResOrder>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ResOrder model) {

        // Id is left out on purpose: including a 0 here would try to insert a row with key 0
        // instead of letting SQLite generate one.
        values.put("`OrderUno`", model.OrderUno);

        values.put("`OrderID`", model.OrderID);

        values.put("`DeviceOrderTypeUno`", model.DeviceOrderTypeUno);

        values.put("`DeviceMessageUno`", model.DeviceMessageUno);

        values.put("`DeviceMessage`", model.DeviceMessage);

        values.put("`PassengerMobileNumber`", model.PassengerMobileNumber);

        values.put("`PhoneNumber`", model.PhoneNumber);

        values.put("`OrderTypeUno`", model.OrderTypeUno);

        values.put("`OrderTypeCategoryUno`", model.OrderTypeCategoryUno);

        values.put("`CustomerName`", model.CustomerName);

        values.put("`PickupPlace`", model.PickupPlace);

        values.put("`DropoffPlace`", model.DropoffPlace);

        values.put("`PickUpTime`", model.PickUpTime);

        values.put("`DropoffTime`", model.DropoffTime);

        values.put("`PassengerName`", model.PassengerName);

        values.put("`PickUpLandMark`", model.PickUpLandMark);

        values.put("`DropOffLandMark`", model.DropOffLandMark);

        values.put("`OrderExecuteTime`", model.OrderExecuteTime);

        values.put("`SMSMobileNumber`", model.SMSMobileNumber);

        values.put("`EmailID`", model.EmailID);

        values.put("`GenderName`", model.GenderName);

        values.put("`FlightTypeName`", model.FlightTypeName);

        values.put("`BookingGroupName`", model.BookingGroupName);

        values.put("`PassengerPreferences`", model.PassengerPreferences);

        values.put("`Remarks`", model.Remarks);

        values.put("`InstructionToDriver`", model.InstructionToDriver);

        // The float coordinates go in as Float values, so SQLite stores them as REAL.
        values.put("`PickupLatitude`", model.PickupLatitude);

        values.put("`PickupLongitude`", model.PickupLongitude);

        values.put("`DropOffLatitude`", model.DropOffLatitude);

        values.put("`DropOffLongitude`", model.DropOffLongitude);

        values.put("`GarageLatitude`", model.GarageLatitude);

        values.put("`GarageLongitude`", model.GarageLongitude);

        values.put("`DispOrderText`", model.DispOrderText);

        values.put("`DispOrderDetails`", model.DispOrderDetails);

        values.put("`GarageOutTime`", model.GarageOutTime);

        values.put("`GarageOutOdometer`", model.GarageOutOdometer);

        values.put("`CommencedOdometer`", model.CommencedOdometer);

        values.put("`StatusCommencedOn`", model.StatusCommencedOn);

        values.put("`CompletedOdometer`", model.CompletedOdometer);

        values.put("`StatusCompletedOn`", model.StatusCompletedOn);

        values.put("`GarageInTime`", model.GarageInTime);

        values.put("`GarageInOdometer`", model.GarageInOdometer);

        values.put("`CommencedLatitude`", model.CommencedLatitude);

        values.put("`CommencedLongitude`", model.CommencedLongitude);

        values.put("`StopLatitude`", model.StopLatitude);

        values.put("`StopLongitude`", model.StopLongitude);

        values.put("`CalculatedFare`", model.CalculatedFare);

        values.put("`TotalAmount`", model.TotalAmount);

        // The boolean is mapped by hand to 1 or 0 so the INTEGER column holds a number; a true
        // flag becomes 1 and a false one becomes 0.
        values.put("`IsCalculatedGarageValues`", model.IsCalculatedGarageValues ? 1 : 0);

        values.put("`OrderReceivedTime`", model.OrderReceivedTime);

        values.put("`DeviceMessageDisplayDurationInSeconds`", model.DeviceMessageDisplayDurationInSeconds);

        values.put("`PassengerOTP`", model.PassengerOTP);

        values.put("`FeedbackText`", model.FeedbackText);

        values.put("`FeedbackRating`", model.FeedbackRating);

        values.put("`isOrderStarted`", model.isOrderStarted ? 1 : 0);

        values.put("`PaxSignature`", model.PaxSignature);

        values.put("`DeviceUniqueOrderID`", model.DeviceUniqueOrderID);

        values.put("`TaxAmount`", model.TaxAmount);

        values.put("`BaseAmount`", model.BaseAmount);

        values.put("`PaymentSubTypeUno`", model.PaymentSubTypeUno);

        values.put("`CustomerUno`", model.CustomerUno);

        values.put("`IsTaxApplicable`", model.IsTaxApplicable ? 1 : 0);

        values.put("`PreviousOrderStatusUno`", model.PreviousOrderStatusUno);

        values.put("`OrderType`", model.OrderType);

        values.put("`CommencedTime`", model.CommencedTime);

        values.put("`StoppedTime`", model.StoppedTime);

        values.put("`ZoneDeviatedFare`", model.ZoneDeviatedFare);

        values.put("`isZoneDeviated`", model.isZoneDeviated ? 1 : 0);

        values.put("`TotalFare`", model.TotalFare);

        // A null reference writes SQL NULL, not 0, so the row does not point at a
        // DeviceOrderStatus key that may not exist. Only the referenced object's
        // DeviceOrderStatusUno is stored; none of its other fields reach this table.
        if (model.deviceOrderStatus != null) {
            values.put("`deviceOrderStatus_DeviceOrderStatusUno`", model.deviceOrderStatus.DeviceOrderStatusUno);
        } else {
            values.putNull("`deviceOrderStatus_DeviceOrderStatusUno`");
        }

        // Same null handling as the previous reference: a missing nextDeviceOrderStatus becomes
        // NULL in its foreign-key column.
        if (model.nextDeviceOrderStatus != null) {
            values.put("`nextDeviceOrderStatus_DeviceOrderStatusUno`", model.nextDeviceOrderStatus.DeviceOrderStatusUno);
        } else {
            values.putNull("`nextDeviceOrderStatus_DeviceOrderStatusUno`");
        }

        // These two values come from the model's getters instead of direct field reads, so any
        // logic in those getters decides what is stored. They are written whether or not the
        // object references above are null.
        values.put("`DeviceOrderStatusUno`", model.getDeviceOrderStatusUno());

        values.put("`NextDeviceOrderStatusUno`", model.getNextDeviceOrderStatusUno());

        // Last column in the shared order. It uses the same 1 or 0 encoding as the other flags.
        values.put("`isOrderPaused`", model.isOrderPaused ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues values, ResOrder model) {
        // Id is placed first and the remaining 74 columns are added by delegation, so the two
        // ContentValues paths never disagree about the data columns.
        values.put("`Id`", model.Id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ResOrder model, int start) {
        // Positions are 1-based as in SQLite, so the first data column sits at 1 + start; moving
        // any line would shift every later column into the wrong placeholder.
        statement.bindLong(1 + start, model.OrderUno);
        // String columns use bindStringOrNull so that a null field binds SQL NULL rather than
        // failing the bind.
        statement.bindStringOrNull(2 + start, model.OrderID);
        statement.bindLong(3 + start, model.DeviceOrderTypeUno);
        statement.bindLong(4 + start, model.DeviceMessageUno);
        statement.bindStringOrNull(5 + start, model.DeviceMessage);
        statement.bindStringOrNull(6 + start, model.PassengerMobileNumber);
        statement.bindStringOrNull(7 + start, model.PhoneNumber);
        statement.bindLong(8 + start, model.OrderTypeUno);
        statement.bindLong(9 + start, model.OrderTypeCategoryUno);
        statement.bindStringOrNull(10 + start, model.CustomerName);
        statement.bindStringOrNull(11 + start, model.PickupPlace);
        statement.bindStringOrNull(12 + start, model.DropoffPlace);
        // Long time fields are bound with bindLong directly.
        statement.bindLong(13 + start, model.PickUpTime);
        statement.bindLong(14 + start, model.DropoffTime);
        statement.bindStringOrNull(15 + start, model.PassengerName);
        statement.bindStringOrNull(16 + start, model.PickUpLandMark);
        statement.bindStringOrNull(17 + start, model.DropOffLandMark);
        statement.bindLong(18 + start, model.OrderExecuteTime);
        statement.bindStringOrNull(19 + start, model.SMSMobileNumber);
        statement.bindStringOrNull(20 + start, model.EmailID);
        statement.bindStringOrNull(21 + start, model.GenderName);
        statement.bindStringOrNull(22 + start, model.FlightTypeName);
        statement.bindStringOrNull(23 + start, model.BookingGroupName);
        statement.bindStringOrNull(24 + start, model.PassengerPreferences);
        statement.bindStringOrNull(25 + start, model.Remarks);
        statement.bindStringOrNull(26 + start, model.InstructionToDriver);
        // Float coordinates are widened to double for bindDouble, which has no float variant, so
        // the stored REAL carries the float's exact value.
        statement.bindDouble(27 + start, model.PickupLatitude);
        statement.bindDouble(28 + start, model.PickupLongitude);
        statement.bindDouble(29 + start, model.DropOffLatitude);
        statement.bindDouble(30 + start, model.DropOffLongitude);
        statement.bindDouble(31 + start, model.GarageLatitude);
        statement.bindDouble(32 + start, model.GarageLongitude);
        statement.bindStringOrNull(33 + start, model.DispOrderText);
        statement.bindStringOrNull(34 + start, model.DispOrderDetails);
        statement.bindLong(35 + start, model.GarageOutTime);
        // Double odometer values bind with no conversion.
        statement.bindDouble(36 + start, model.GarageOutOdometer);
        statement.bindDouble(37 + start, model.CommencedOdometer);
        statement.bindLong(38 + start, model.StatusCommencedOn);
        statement.bindDouble(39 + start, model.CompletedOdometer);
        statement.bindLong(40 + start, model.StatusCompletedOn);
        statement.bindLong(41 + start, model.GarageInTime);
        statement.bindDouble(42 + start, model.GarageInOdometer);
        statement.bindDouble(43 + start, model.CommencedLatitude);
        statement.bindDouble(44 + start, model.CommencedLongitude);
        statement.bindDouble(45 + start, model.StopLatitude);
        statement.bindDouble(46 + start, model.StopLongitude);
        statement.bindDouble(47 + start, model.CalculatedFare);
        statement.bindDouble(48 + start, model.TotalAmount);
        // Flags are bound as 1L or 0L because the statement has no boolean binder; this matches
        // the 1 or 0 written by the ContentValues path.
        statement.bindLong(49 + start, model.IsCalculatedGarageValues ? 1L : 0L);
        statement.bindLong(50 + start, model.OrderReceivedTime);
        statement.bindLong(51 + start, model.DeviceMessageDisplayDurationInSeconds);
        statement.bindLong(52 + start, model.PassengerOTP);
        statement.bindStringOrNull(53 + start, model.FeedbackText);
        statement.bindDouble(54 + start, model.FeedbackRating);
        statement.bindLong(55 + start, model.isOrderStarted ? 1L : 0L);
        statement.bindStringOrNull(56 + start, model.PaxSignature);
        statement.bindStringOrNull(57 + start, model.DeviceUniqueOrderID);
        statement.bindDouble(58 + start, model.TaxAmount);
        statement.bindDouble(59 + start, model.BaseAmount);
        statement.bindLong(60 + start, model.PaymentSubTypeUno);
        statement.bindLong(61 + start, model.CustomerUno);
        statement.bindLong(62 + start, model.IsTaxApplicable ? 1L : 0L);
        statement.bindLong(63 + start, model.PreviousOrderStatusUno);
        statement.bindLong(64 + start, model.OrderType);
        statement.bindStringOrNull(65 + start, model.CommencedTime);
        statement.bindStringOrNull(66 + start, model.StoppedTime);
        statement.bindDouble(67 + start, model.ZoneDeviatedFare);
        statement.bindLong(68 + start, model.isZoneDeviated ? 1L : 0L);
        statement.bindDouble(69 + start, model.TotalFare);
        // Mirrors the ContentValues path: a null reference binds NULL, otherwise only the
        // referenced object's DeviceOrderStatusUno is bound. Placeholder 70 + start must stay the
        // deviceOrderStatus foreign-key column.
        if (model.deviceOrderStatus != null) {
            statement.bindLong(70 + start, model.deviceOrderStatus.DeviceOrderStatusUno);
        } else {
            statement.bindNull(70 + start);
        }
        // Placeholder 71 + start is the nextDeviceOrderStatus foreign key, with the same null
        // handling as the previous reference.
        if (model.nextDeviceOrderStatus != null) {
            statement.bindLong(71 + start, model.nextDeviceOrderStatus.DeviceOrderStatusUno);
        } else {
            statement.bindNull(71 + start);
        }
        // Placeholders 72 and 73 plus start take the plain status numbers from the model's
        // getters, independent of the two foreign-key bindings just above.
        statement.bindLong(72 + start, model.getDeviceOrderStatusUno());
        statement.bindLong(73 + start, model.getNextDeviceOrderStatusUno());
        // Final data placeholder, 74 + start. With start 1 this is placeholder 75, the last one in
        // the compiled query.
        statement.bindLong(74 + start, model.isOrderPaused ? 1L : 0L);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ResOrder model) {
        // Id takes placeholder 1, and passing start 1 shifts every data column up by one. For
        // example, OrderUno lands at 2 and isOrderPaused at 75, giving 75 bindings for the 75
        // placeholders.
        statement.bindLong(1, model.Id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ResOrder model) {
        // Placeholder 1 sets Id in the SET list. Binding the model's current Id here and again in
        // the WHERE clause leaves the key unchanged.
        statement.bindLong(1, model.Id);
        // From here each data column sits one position later than in bindToInsertStatement with
        // start 0; for example, OrderUno is 2 here and 1 there.
        statement.bindLong(2, model.OrderUno);
        statement.bindStringOrNull(3, model.OrderID);
        statement.bindLong(4, model.DeviceOrderTypeUno);
        statement.bindLong(5, model.DeviceMessageUno);
        statement.bindStringOrNull(6, model.DeviceMessage);
        statement.bindStringOrNull(7, model.PassengerMobileNumber);
        statement.bindStringOrNull(8, model.PhoneNumber);
        statement.bindLong(9, model.OrderTypeUno);
        statement.bindLong(10, model.OrderTypeCategoryUno);
        statement.bindStringOrNull(11, model.CustomerName);
        statement.bindStringOrNull(12, model.PickupPlace);
        statement.bindStringOrNull(13, model.DropoffPlace);
        statement.bindLong(14, model.PickUpTime);
        statement.bindLong(15, model.DropoffTime);
        statement.bindStringOrNull(16, model.PassengerName);
        statement.bindStringOrNull(17, model.PickUpLandMark);
        statement.bindStringOrNull(18, model.DropOffLandMark);
        statement.bindLong(19, model.OrderExecuteTime);
        statement.bindStringOrNull(20, model.SMSMobileNumber);
        statement.bindStringOrNull(21, model.EmailID);
        statement.bindStringOrNull(22, model.GenderName);
        statement.bindStringOrNull(23, model.FlightTypeName);
        statement.bindStringOrNull(24, model.BookingGroupName);
        statement.bindStringOrNull(25, model.PassengerPreferences);
        statement.bindStringOrNull(26, model.Remarks);
        statement.bindStringOrNull(27, model.InstructionToDriver);
        // Float coordinates are widened to double here too, as in the insert bindings.
        statement.bindDouble(28, model.PickupLatitude);
        statement.bindDouble(29, model.PickupLongitude);
        statement.bindDouble(30, model.DropOffLatitude);
        statement.bindDouble(31, model.DropOffLongitude);
        statement.bindDouble(32, model.GarageLatitude);
        statement.bindDouble(33, model.GarageLongitude);
        statement.bindStringOrNull(34, model.DispOrderText);
        statement.bindStringOrNull(35, model.DispOrderDetails);
        statement.bindLong(36, model.GarageOutTime);
        statement.bindDouble(37, model.GarageOutOdometer);
        statement.bindDouble(38, model.CommencedOdometer);
        statement.bindLong(39, model.StatusCommencedOn);
        statement.bindDouble(40, model.CompletedOdometer);
        statement.bindLong(41, model.StatusCompletedOn);
        statement.bindLong(42, model.GarageInTime);
        statement.bindDouble(43, model.GarageInOdometer);
        statement.bindDouble(44, model.CommencedLatitude);
        statement.bindDouble(45, model.CommencedLongitude);
        statement.bindDouble(46, model.StopLatitude);
        statement.bindDouble(47, model.StopLongitude);
        statement.bindDouble(48, model.CalculatedFare);
        statement.bindDouble(49, model.TotalAmount);
        // Same 1 or 0 flag encoding as the insert path, so updated rows compare the same way as
        // inserted ones.
        statement.bindLong(50, model.IsCalculatedGarageValues ? 1L : 0L);
        statement.bindLong(51, model.OrderReceivedTime);
        statement.bindLong(52, model.DeviceMessageDisplayDurationInSeconds);
        statement.bindLong(53, model.PassengerOTP);
        statement.bindStringOrNull(54, model.FeedbackText);
        statement.bindDouble(55, model.FeedbackRating);
        statement.bindLong(56, model.isOrderStarted ? 1L : 0L);
        statement.bindStringOrNull(57, model.PaxSignature);
        statement.bindStringOrNull(58, model.DeviceUniqueOrderID);
        statement.bindDouble(59, model.TaxAmount);
        statement.bindDouble(60, model.BaseAmount);
        statement.bindLong(61, model.PaymentSubTypeUno);
        statement.bindLong(62, model.CustomerUno);
        statement.bindLong(63, model.IsTaxApplicable ? 1L : 0L);
        statement.bindLong(64, model.PreviousOrderStatusUno);
        statement.bindLong(65, model.OrderType);
        statement.bindStringOrNull(66, model.CommencedTime);
        statement.bindStringOrNull(67, model.StoppedTime);
        statement.bindDouble(68, model.ZoneDeviatedFare);
        statement.bindLong(69, model.isZoneDeviated ? 1L : 0L);
        statement.bindDouble(70, model.TotalFare);
        // Foreign-key references are at 71 and 72 in this statement and bind NULL when the model's
        // reference is null.
        if (model.deviceOrderStatus != null) {
            statement.bindLong(71, model.deviceOrderStatus.DeviceOrderStatusUno);
        } else {
            statement.bindNull(71);
        }
        if (model.nextDeviceOrderStatus != null) {
            statement.bindLong(72, model.nextDeviceOrderStatus.DeviceOrderStatusUno);
        } else {
            statement.bindNull(72);
        }
        // Plain status numbers from the model's getters, at 73 and 74, followed by the pause flag
        // at 75.
        statement.bindLong(73, model.getDeviceOrderStatusUno());
        statement.bindLong(74, model.getNextDeviceOrderStatusUno());
        statement.bindLong(75, model.isOrderPaused ? 1L : 0L);
        // Placeholder 76 is the WHERE `Id`=? condition. It selects the row by the model's Id, so
        // if that Id is 0 or matches no row the update changes nothing.
        statement.bindLong(76, model.Id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ResOrder model) {
        statement.bindLong(1, model.Id);
    }

    @Override
    public final String getCreationQuery() {
        // The two foreign-key targets are found at runtime from FlowManager by the
        // DeviceOrderStatus model class, not hard-coded. Both use NO ACTION on update and delete,
        // so changing or removing a referenced status row does not change these columns. Type
        // names follow the Java types: INTEGER for int, long and boolean, REAL for float and
        // double, TEXT for String.
        return "CREATE TABLE IF NOT EXISTS `ResOrder`(`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `OrderUno` INTEGER, `OrderID` TEXT, `DeviceOrderTypeUno` INTEGER, `DeviceMessageUno` INTEGER, `DeviceMessage` TEXT, `PassengerMobileNumber` TEXT, `PhoneNumber` TEXT, `OrderTypeUno` INTEGER, `OrderTypeCategoryUno` INTEGER, `CustomerName` TEXT, `PickupPlace` TEXT, `DropoffPlace` TEXT, `PickUpTime` INTEGER, `DropoffTime` INTEGER, `PassengerName` TEXT, `PickUpLandMark` TEXT, `DropOffLandMark` TEXT, `OrderExecuteTime` INTEGER, `SMSMobileNumber` TEXT, `EmailID` TEXT, `GenderName` TEXT, `FlightTypeName` TEXT, `BookingGroupName` TEXT, `PassengerPreferences` TEXT, `Remarks` TEXT, `InstructionToDriver` TEXT, `PickupLatitude` REAL, `PickupLongitude` REAL, `DropOffLatitude` REAL, `DropOffLongitude` REAL, `GarageLatitude` REAL, `GarageLongitude` REAL, `DispOrderText` TEXT, `DispOrderDetails` TEXT, `GarageOutTime` INTEGER, `GarageOutOdometer` REAL, `CommencedOdometer` REAL, `StatusCommencedOn` INTEGER, `CompletedOdometer` REAL, `StatusCompletedOn` INTEGER, `GarageInTime` INTEGER, `GarageInOdometer` REAL, `CommencedLatitude` REAL, `CommencedLongitude` REAL, `StopLatitude` REAL, `StopLongitude` REAL, `CalculatedFare` REAL, `TotalAmount` REAL, `IsCalculatedGarageValues` INTEGER, `OrderReceivedTime` INTEGER, `DeviceMessageDisplayDurationInSeconds` INTEGER, `PassengerOTP` INTEGER, `FeedbackText` TEXT, `FeedbackRating` REAL, `isOrderStarted` INTEGER, `PaxSignature` TEXT, `DeviceUniqueOrderID` TEXT, `TaxAmount` REAL, `BaseAmount` REAL, `PaymentSubTypeUno` INTEGER, `CustomerUno` INTEGER, `IsTaxApplicable` INTEGER, `PreviousOrderStatusUno` INTEGER, `OrderType` INTEGER, `CommencedTime` TEXT, `StoppedTime` TEXT, `ZoneDeviatedFare` REAL, `isZoneDeviated` INTEGER, `TotalFare` REAL, `deviceOrderStatus_DeviceOrderStatusUno` INTEGER, `nextDeviceOrderStatus_DeviceOrderStatusUno` INTEGER, `DeviceOrderStatusUno` INTEGER, `NextDeviceOrderStatusUno` INTEGER, `isOrderPaused` INTEGER, FOREIGN KEY(`deviceOrderStatus_DeviceOrderStatusUno`) REFERENCES " + FlowManager.getTableName(DeviceOrderStatus.class) + "(`DeviceOrderStatusUno`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`nextDeviceOrderStatus_DeviceOrderStatusUno`) REFERENCES " + FlowManager.getTableName(DeviceOrderStatus.class) + "(`DeviceOrderStatusUno`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ResOrder model) {
        // The OrDefault getters yield the cursor's default when the column is missing or NULL, so
        // for example an Id absent from the projection becomes 0, which exists treats as not
        // stored.
        model.Id = cursor.getIntOrDefault("Id");
        model.OrderUno = cursor.getLongOrDefault("OrderUno");
        // For String fields the fallback is null, so a NULL TEXT column becomes a null field.
        model.OrderID = cursor.getStringOrDefault("OrderID");
        model.DeviceOrderTypeUno = cursor.getIntOrDefault("DeviceOrderTypeUno");
        model.DeviceMessageUno = cursor.getIntOrDefault("DeviceMessageUno");
        model.DeviceMessage = cursor.getStringOrDefault("DeviceMessage");
        model.PassengerMobileNumber = cursor.getStringOrDefault("PassengerMobileNumber");
        model.PhoneNumber = cursor.getStringOrDefault("PhoneNumber");
        model.OrderTypeUno = cursor.getIntOrDefault("OrderTypeUno");
        model.OrderTypeCategoryUno = cursor.getIntOrDefault("OrderTypeCategoryUno");
        model.CustomerName = cursor.getStringOrDefault("CustomerName");
        model.PickupPlace = cursor.getStringOrDefault("PickupPlace");
        model.DropoffPlace = cursor.getStringOrDefault("DropoffPlace");
        model.PickUpTime = cursor.getLongOrDefault("PickUpTime");
        model.DropoffTime = cursor.getLongOrDefault("DropoffTime");
        model.PassengerName = cursor.getStringOrDefault("PassengerName");
        model.PickUpLandMark = cursor.getStringOrDefault("PickUpLandMark");
        model.DropOffLandMark = cursor.getStringOrDefault("DropOffLandMark");
        model.OrderExecuteTime = cursor.getLongOrDefault("OrderExecuteTime");
        model.SMSMobileNumber = cursor.getStringOrDefault("SMSMobileNumber");
        model.EmailID = cursor.getStringOrDefault("EmailID");
        model.GenderName = cursor.getStringOrDefault("GenderName");
        model.FlightTypeName = cursor.getStringOrDefault("FlightTypeName");
        model.BookingGroupName = cursor.getStringOrDefault("BookingGroupName");
        model.PassengerPreferences = cursor.getStringOrDefault("PassengerPreferences");
        model.Remarks = cursor.getStringOrDefault("Remarks");
        model.InstructionToDriver = cursor.getStringOrDefault("InstructionToDriver");
        // Reads the REAL column as float, matching the Float declaration, so the double stored by
        // bindDouble is narrowed back.
        model.PickupLatitude = cursor.getFloatOrDefault("PickupLatitude");
        model.PickupLongitude = cursor.getFloatOrDefault("PickupLongitude");
        model.DropOffLatitude = cursor.getFloatOrDefault("DropOffLatitude");
        model.DropOffLongitude = cursor.getFloatOrDefault("DropOffLongitude");
        model.GarageLatitude = cursor.getFloatOrDefault("GarageLatitude");
        model.GarageLongitude = cursor.getFloatOrDefault("GarageLongitude");
        model.DispOrderText = cursor.getStringOrDefault("DispOrderText");
        model.DispOrderDetails = cursor.getStringOrDefault("DispOrderDetails");
        model.GarageOutTime = cursor.getLongOrDefault("GarageOutTime");
        // Double columns read with getDoubleOrDefault, keeping full precision.
        model.GarageOutOdometer = cursor.getDoubleOrDefault("GarageOutOdometer");
        model.CommencedOdometer = cursor.getDoubleOrDefault("CommencedOdometer");
        model.StatusCommencedOn = cursor.getLongOrDefault("StatusCommencedOn");
        model.CompletedOdometer = cursor.getDoubleOrDefault("CompletedOdometer");
        model.StatusCompletedOn = cursor.getLongOrDefault("StatusCompletedOn");
        model.GarageInTime = cursor.getLongOrDefault("GarageInTime");
        model.GarageInOdometer = cursor.getDoubleOrDefault("GarageInOdometer");
        model.CommencedLatitude = cursor.getDoubleOrDefault("CommencedLatitude");
        model.CommencedLongitude = cursor.getDoubleOrDefault("CommencedLongitude");
        model.StopLatitude = cursor.getDoubleOrDefault("StopLatitude");
        model.StopLongitude = cursor.getDoubleOrDefault("StopLongitude");
        model.CalculatedFare = cursor.getDoubleOrDefault("CalculatedFare");
        model.TotalAmount = cursor.getDoubleOrDefault("TotalAmount");
        // Flags are read by hand: getColumnIndex returns -1 when the column is not in the cursor,
        // and both that case and a NULL value give false. Otherwise getBoolean turns the stored
        // integer back into a flag, with the 1 written on save read back as true.
        int index_IsCalculatedGarageValues = cursor.getColumnIndex("IsCalculatedGarageValues");
        if (index_IsCalculatedGarageValues != -1 && !cursor.isNull(index_IsCalculatedGarageValues)) {
            model.IsCalculatedGarageValues = cursor.getBoolean(index_IsCalculatedGarageValues);
        } else {
            model.IsCalculatedGarageValues = false;
        }
        model.OrderReceivedTime = cursor.getLongOrDefault("OrderReceivedTime");
        model.DeviceMessageDisplayDurationInSeconds = cursor.getIntOrDefault("DeviceMessageDisplayDurationInSeconds");
        model.PassengerOTP = cursor.getIntOrDefault("PassengerOTP");
        model.FeedbackText = cursor.getStringOrDefault("FeedbackText");
        model.FeedbackRating = cursor.getFloatOrDefault("FeedbackRating");
        // Same missing-or-NULL-means-false rule for the started flag.
        int index_isOrderStarted = cursor.getColumnIndex("isOrderStarted");
        if (index_isOrderStarted != -1 && !cursor.isNull(index_isOrderStarted)) {
            model.isOrderStarted = cursor.getBoolean(index_isOrderStarted);
        } else {
            model.isOrderStarted = false;
        }
        model.PaxSignature = cursor.getStringOrDefault("PaxSignature");
        model.DeviceUniqueOrderID = cursor.getStringOrDefault("DeviceUniqueOrderID");
        model.TaxAmount = cursor.getDoubleOrDefault("TaxAmount");
        model.BaseAmount = cursor.getDoubleOrDefault("BaseAmount");
        model.PaymentSubTypeUno = cursor.getIntOrDefault("PaymentSubTypeUno");
        model.CustomerUno = cursor.getIntOrDefault("CustomerUno");
        // Same rule for the tax flag. A row written before the column existed, or with NULL there,
        // loads as false rather than failing.
        int index_IsTaxApplicable = cursor.getColumnIndex("IsTaxApplicable");
        if (index_IsTaxApplicable != -1 && !cursor.isNull(index_IsTaxApplicable)) {
            model.IsTaxApplicable = cursor.getBoolean(index_IsTaxApplicable);
        } else {
            model.IsTaxApplicable = false;
        }
        model.PreviousOrderStatusUno = cursor.getIntOrDefault("PreviousOrderStatusUno");
        model.OrderType = cursor.getIntOrDefault("OrderType");
        model.CommencedTime = cursor.getStringOrDefault("CommencedTime");
        model.StoppedTime = cursor.getStringOrDefault("StoppedTime");
        model.ZoneDeviatedFare = cursor.getDoubleOrDefault("ZoneDeviatedFare");
        // Same rule for the zone-deviation flag.
        int index_isZoneDeviated = cursor.getColumnIndex("isZoneDeviated");
        if (index_isZoneDeviated != -1 && !cursor.isNull(index_isZoneDeviated)) {
            model.isZoneDeviated = cursor.getBoolean(index_isZoneDeviated);
        } else {
            model.isZoneDeviated = false;
        }
        model.TotalFare = cursor.getDoubleOrDefault("TotalFare");
        // A non-NULL foreign key yields a fresh DeviceOrderStatus carrying only its
        // DeviceOrderStatusUno. No other field of the status is loaded, so the reference stays a
        // stub until it is read separately.
        int index_deviceOrderStatus_DeviceOrderStatusUno = cursor.getColumnIndex("deviceOrderStatus_DeviceOrderStatusUno");
        if (index_deviceOrderStatus_DeviceOrderStatusUno != -1 && !cursor.isNull(index_deviceOrderStatus_DeviceOrderStatusUno)) {
            model.deviceOrderStatus = new DeviceOrderStatus();
            model.deviceOrderStatus.DeviceOrderStatusUno = cursor.getInt(index_deviceOrderStatus_DeviceOrderStatusUno);
        } else {
            // A missing column or NULL key gives a null reference, the inverse of the NULL written
            // on save when the reference was null.
            model.deviceOrderStatus = null;
        }
        // Same stub-or-null handling for the next status reference.
        int index_nextDeviceOrderStatus_DeviceOrderStatusUno = cursor.getColumnIndex("nextDeviceOrderStatus_DeviceOrderStatusUno");
        if (index_nextDeviceOrderStatus_DeviceOrderStatusUno != -1 && !cursor.isNull(index_nextDeviceOrderStatus_DeviceOrderStatusUno)) {
            model.nextDeviceOrderStatus = new DeviceOrderStatus();
            model.nextDeviceOrderStatus.DeviceOrderStatusUno = cursor.getInt(index_nextDeviceOrderStatus_DeviceOrderStatusUno);
        } else {
            model.nextDeviceOrderStatus = null;
        }
        // The plain status numbers go through the model's setters, so any logic there runs during
        // loading. A missing or NULL column passes the cursor's int default rather than skipping
        // the call.
        model.setDeviceOrderStatusUno(cursor.getIntOrDefault("DeviceOrderStatusUno"));
        model.setNextDeviceOrderStatusUno(cursor.getIntOrDefault("NextDeviceOrderStatusUno"));
        // The pause flag is read last, under the same missing-or-NULL-means-false rule as the
        // other flags.
        int index_isOrderPaused = cursor.getColumnIndex("isOrderPaused");
        if (index_isOrderPaused != -1 && !cursor.isNull(index_isOrderPaused)) {
            model.isOrderPaused = cursor.getBoolean(index_isOrderPaused);
        } else {
            model.isOrderPaused = false;
        }
    }

    @Override
    public final boolean exists(ResOrder model, DatabaseWrapper wrapper) {
        // The Id > 0 test short-circuits, so a model whose Id is still 0 reports false without
        // querying; SQLite's AUTOINCREMENT keys start at 1. Otherwise a SELECT COUNT over rows
        // matching the Id clause reports whether any row is there.
        return model.Id > 0 && SQLite.selectCountOf()
                .from(ResOrder.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ResOrder model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(Id.eq(model.Id));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "Id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ResOrder`(`Id`,`OrderUno`,`OrderID`,`DeviceOrderTypeUno`,`DeviceMessageUno`,`DeviceMessage`,`PassengerMobileNumber`,`PhoneNumber`,`OrderTypeUno`,`OrderTypeCategoryUno`,`CustomerName`,`PickupPlace`,`DropoffPlace`,`PickUpTime`,`DropoffTime`,`PassengerName`,`PickUpLandMark`,`DropOffLandMark`,`OrderExecuteTime`,`SMSMobileNumber`,`EmailID`,`GenderName`,`FlightTypeName`,`BookingGroupName`,`PassengerPreferences`,`Remarks`,`InstructionToDriver`,`PickupLatitude`,`PickupLongitude`,`DropOffLatitude`,`DropOffLongitude`,`GarageLatitude`,`GarageLongitude`,`DispOrderText`,`DispOrderDetails`,`GarageOutTime`,`GarageOutOdometer`,`CommencedOdometer`,`StatusCommencedOn`,`CompletedOdometer`,`StatusCompletedOn`,`GarageInTime`,`GarageInOdometer`,`CommencedLatitude`,`CommencedLongitude`,`StopLatitude`,`StopLongitude`,`CalculatedFare`,`TotalAmount`,`IsCalculatedGarageValues`,`OrderReceivedTime`,`DeviceMessageDisplayDurationInSeconds`,`PassengerOTP`,`FeedbackText`,`FeedbackRating`,`isOrderStarted`,`PaxSignature`,`DeviceUniqueOrderID`,`TaxAmount`,`BaseAmount`,`PaymentSubTypeUno`,`CustomerUno`,`IsTaxApplicable`,`PreviousOrderStatusUno`,`OrderType`,`CommencedTime`,`StoppedTime`,`ZoneDeviatedFare`,`isZoneDeviated`,`TotalFare`,`deviceOrderStatus_DeviceOrderStatusUno`,`nextDeviceOrderStatus_DeviceOrderStatusUno`,`DeviceOrderStatusUno`,`NextDeviceOrderStatusUno`,`isOrderPaused`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ResOrder` WHERE `Id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ResOrder`(`OrderUno`,`OrderID`,`DeviceOrderTypeUno`,`DeviceMessageUno`,`DeviceMessage`,`PassengerMobileNumber`,`PhoneNumber`,`OrderTypeUno`,`OrderTypeCategoryUno`,`CustomerName`,`PickupPlace`,`DropoffPlace`,`PickUpTime`,`DropoffTime`,`PassengerName`,`PickUpLandMark`,`DropOffLandMark`,`OrderExecuteTime`,`SMSMobileNumber`,`EmailID`,`GenderName`,`FlightTypeName`,`BookingGroupName`,`PassengerPreferences`,`Remarks`,`InstructionToDriver`,`PickupLatitude`,`PickupLongitude`,`DropOffLatitude`,`DropOffLongitude`,`GarageLatitude`,`GarageLongitude`,`DispOrderText`,`DispOrderDetails`,`GarageOutTime`,`GarageOutOdometer`,`CommencedOdometer`,`StatusCommencedOn`,`CompletedOdometer`,`StatusCompletedOn`,`GarageInTime`,`GarageInOdometer`,`CommencedLatitude`,`CommencedLongitude`,`StopLatitude`,`StopLongitude`,`CalculatedFare`,`TotalAmount`,`IsCalculatedGarageValues`,`OrderReceivedTime`,`DeviceMessageDisplayDurationInSeconds`,`PassengerOTP`,`FeedbackText`,`FeedbackRating`,`isOrderStarted`,`PaxSignature`,`DeviceUniqueOrderID`,`TaxAmount`,`BaseAmount`,`PaymentSubTypeUno`,`CustomerUno`,`IsTaxApplicable`,`PreviousOrderStatusUno`,`OrderType`,`CommencedTime`,`StoppedTime`,`ZoneDeviatedFare`,`isZoneDeviated`,`TotalFare`,`deviceOrderStatus_DeviceOrderStatusUno`,`nextDeviceOrderStatus_DeviceOrderStatusUno`,`DeviceOrderStatusUno`,`NextDeviceOrderStatusUno`,`isOrderPaused`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`ResOrder`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ResOrder` SET `Id`=?,`OrderUno`=?,`OrderID`=?,`DeviceOrderTypeUno`=?,`DeviceMessageUno`=?,`DeviceMessage`=?,`PassengerMobileNumber`=?,`PhoneNumber`=?,`OrderTypeUno`=?,`OrderTypeCategoryUno`=?,`CustomerName`=?,`PickupPlace`=?,`DropoffPlace`=?,`PickUpTime`=?,`DropoffTime`=?,`PassengerName`=?,`PickUpLandMark`=?,`DropOffLandMark`=?,`OrderExecuteTime`=?,`SMSMobileNumber`=?,`EmailID`=?,`GenderName`=?,`FlightTypeName`=?,`BookingGroupName`=?,`PassengerPreferences`=?,`Remarks`=?,`InstructionToDriver`=?,`PickupLatitude`=?,`PickupLongitude`=?,`DropOffLatitude`=?,`DropOffLongitude`=?,`GarageLatitude`=?,`GarageLongitude`=?,`DispOrderText`=?,`DispOrderDetails`=?,`GarageOutTime`=?,`GarageOutOdometer`=?,`CommencedOdometer`=?,`StatusCommencedOn`=?,`CompletedOdometer`=?,`StatusCompletedOn`=?,`GarageInTime`=?,`GarageInOdometer`=?,`CommencedLatitude`=?,`CommencedLongitude`=?,`StopLatitude`=?,`StopLongitude`=?,`CalculatedFare`=?,`TotalAmount`=?,`IsCalculatedGarageValues`=?,`OrderReceivedTime`=?,`DeviceMessageDisplayDurationInSeconds`=?,`PassengerOTP`=?,`FeedbackText`=?,`FeedbackRating`=?,`isOrderStarted`=?,`PaxSignature`=?,`DeviceUniqueOrderID`=?,`TaxAmount`=?,`BaseAmount`=?,`PaymentSubTypeUno`=?,`CustomerUno`=?,`IsTaxApplicable`=?,`PreviousOrderStatusUno`=?,`OrderType`=?,`CommencedTime`=?,`StoppedTime`=?,`ZoneDeviatedFare`=?,`isZoneDeviated`=?,`TotalFare`=?,`deviceOrderStatus_DeviceOrderStatusUno`=?,`nextDeviceOrderStatus_DeviceOrderStatusUno`=?,`DeviceOrderStatusUno`=?,`NextDeviceOrderStatusUno`=?,`isOrderPaused`=? WHERE `Id`=?";
    }
}
