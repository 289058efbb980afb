/*
 * Maps NRMOrder objects to and from rows of the SQLite table `NRMOrder` through DBFlow's
 * ModelAdapter contract. It supplies the table schema and the insert, update and delete SQL, and
 * it binds model fields to statement placeholders, ContentValues or cursor columns in one fixed
 * column order. The static Property constants name every column for query building, and
 * getProperty turns a column name back into one of them. Id is an AUTOINCREMENT primary key, so
 * the plain insert leaves it out and the adapter writes the generated key back into the model,
 * while update, delete, exists and the primary clause all key on it. The two NRMDeviceOrderStatus
 * references are stored only as their DeviceOrderStatusUno and are rebuilt as key-only objects
 * when a row is loaded.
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
 * Declares no instance fields of its own, and every column mapping is a static constant or a
 * string literal. The column order in getCreationQuery, ALL_COLUMN_PROPERTIES, the query strings
 * and the bind methods therefore has to be changed together in every one of them.
 */
public final class NRMOrder_Table extends ModelAdapter<NRMOrder> {

    /**
     * Primary Key
     */
    public static final Property<Integer> Id = new Property<>(NRMOrder.class, "Id");

    /**
     * Each constant names one column of `NRMOrder`. Its generic type is the Java type the query
     * builder compares against, which need not match the SQLite storage class; the Float
     * latitudes, for example, live in REAL columns and are bound as doubles.
     */
    public static final Property<Long> NRMUno = new Property<>(NRMOrder.class, "NRMUno");

    public static final Property<String> NRMID = new Property<>(NRMOrder.class, "NRMID");

    public static final Property<String> DeviceNRMId = new Property<>(NRMOrder.class, "DeviceNRMId");

    public static final Property<Integer> DeviceOrderStatusUno = new Property<>(NRMOrder.class, "DeviceOrderStatusUno");

    public static final Property<Integer> DeviceOrderTypeUno = new Property<>(NRMOrder.class, "DeviceOrderTypeUno");

    public static final Property<String> PickupPlace = new Property<>(NRMOrder.class, "PickupPlace");

    public static final Property<String> DropoffPlace = new Property<>(NRMOrder.class, "DropoffPlace");

    public static final Property<String> PickUpLandMark = new Property<>(NRMOrder.class, "PickUpLandMark");

    public static final Property<String> DropOffLandMark = new Property<>(NRMOrder.class, "DropOffLandMark");

    public static final Property<Integer> OrderExecuteTime = new Property<>(NRMOrder.class, "OrderExecuteTime");

    public static final Property<String> Remarks = new Property<>(NRMOrder.class, "Remarks");

    /**
     * The four pickup and drop-off coordinates are Float properties, unlike the Double commenced
     * and stop coordinates. They are widened to double when bound and read back through
     * getFloatOrDefault, so they keep only float precision.
     */
    public static final Property<Float> PickupLatitude = new Property<>(NRMOrder.class, "PickupLatitude");

    public static final Property<Float> PickupLongitude = new Property<>(NRMOrder.class, "PickupLongitude");

    public static final Property<Float> DropOffLatitude = new Property<>(NRMOrder.class, "DropOffLatitude");

    public static final Property<Float> DropOffLongitude = new Property<>(NRMOrder.class, "DropOffLongitude");

    public static final Property<Integer> DeviceMessageDisplayDurationInSeconds = new Property<>(NRMOrder.class, "DeviceMessageDisplayDurationInSeconds");

    public static final Property<String> DeviceMessage = new Property<>(NRMOrder.class, "DeviceMessage");

    public static final Property<String> DispOrderText = new Property<>(NRMOrder.class, "DispOrderText");

    public static final Property<String> DispOrderDetails = new Property<>(NRMOrder.class, "DispOrderDetails");

    public static final Property<Long> OrderReceivedTime = new Property<>(NRMOrder.class, "OrderReceivedTime");

    public static final Property<Integer> DeviceMessageUno = new Property<>(NRMOrder.class, "DeviceMessageUno");

    public static final Property<String> DeviceUniqueOrderID = new Property<>(NRMOrder.class, "DeviceUniqueOrderID");

    public static final Property<Double> CommencedOdometer = new Property<>(NRMOrder.class, "CommencedOdometer");

    public static final Property<Long> StatusCommencedOn = new Property<>(NRMOrder.class, "StatusCommencedOn");

    public static final Property<Double> CompletedOdometer = new Property<>(NRMOrder.class, "CompletedOdometer");

    public static final Property<Long> StatusCompletedOn = new Property<>(NRMOrder.class, "StatusCompletedOn");

    public static final Property<Double> CommencedLatitude = new Property<>(NRMOrder.class, "CommencedLatitude");

    public static final Property<Double> CommencedLongitude = new Property<>(NRMOrder.class, "CommencedLongitude");

    public static final Property<Double> StopLatitude = new Property<>(NRMOrder.class, "StopLatitude");

    public static final Property<Double> StopLongitude = new Property<>(NRMOrder.class, "StopLongitude");

    /**
     * Stored as INTEGER 1 or 0, because the creation query gives this column no boolean type.
     */
    public static final Property<Boolean> IsBreakNRM = new Property<>(NRMOrder.class, "IsBreakNRM");

    /**
     * Holds the DeviceOrderStatusUno of the model's nrmDeviceOrderStatus object rather than a
     * plain field of NRMOrder. The creation query makes it a foreign key into the
     * NRMDeviceOrderStatus table.
     */
    public static final Property<Integer> nrmDeviceOrderStatus_DeviceOrderStatusUno = new Property<>(NRMOrder.class, "nrmDeviceOrderStatus_DeviceOrderStatusUno");

    /**
     * Same scheme for nextNRMDeviceOrderStatus; both keys reference the same DeviceOrderStatusUno
     * column of NRMDeviceOrderStatus.
     */
    public static final Property<Integer> nextNRMDeviceOrderStatus_DeviceOrderStatusUno = new Property<>(NRMOrder.class, "nextNRMDeviceOrderStatus_DeviceOrderStatusUno");

    /**
     * Unlike the other columns, this one is read through getNextDeviceOrderStatusUno and written
     * through setNextDeviceOrderStatusUno instead of by direct field access.
     */
    public static final Property<Integer> NextDeviceOrderStatusUno = new Property<>(NRMOrder.class, "NextDeviceOrderStatusUno");

    /**
     * Lists all 35 columns in the same order as the creation query and the compiled insert, with
     * Id first.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {Id, NRMUno, NRMID, DeviceNRMId, DeviceOrderStatusUno, DeviceOrderTypeUno, PickupPlace, DropoffPlace, PickUpLandMark, DropOffLandMark, OrderExecuteTime, Remarks, PickupLatitude, PickupLongitude, DropOffLatitude, DropOffLongitude, DeviceMessageDisplayDurationInSeconds, DeviceMessage, DispOrderText, DispOrderDetails, OrderReceivedTime, DeviceMessageUno, DeviceUniqueOrderID, CommencedOdometer, StatusCommencedOn, CompletedOdometer, StatusCompletedOn, CommencedLatitude, CommencedLongitude, StopLatitude, StopLongitude, IsBreakNRM, nrmDeviceOrderStatus_DeviceOrderStatusUno, nextNRMDeviceOrderStatus_DeviceOrderStatusUno, NextDeviceOrderStatusUno};

    /**
     * The database definition is passed straight to ModelAdapter; nothing else is set up here.
     */
    public NRMOrder_Table(DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final Class<NRMOrder> getModelClass() {
        return NRMOrder.class;
    }

    @Override
    public final NRMOrder newInstance() {
        // Returns a new, unfilled NRMOrder; loadFromCursor is what copies a row into one.
        return new NRMOrder();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded brings the name into the backtick-quoted form used by the case labels, so
        // Id and `Id` both reach the first case. Beyond that the match is exact and
        // case-sensitive, so "nrmuno" falls through to the default branch.
        final String column = QueryBuilder.quoteIfNeeded(columnName);
        switch (column) {
            case "`Id`":
                return Id;
            case "`NRMUno`":
                return NRMUno;
            case "`NRMID`":
                return NRMID;
            case "`DeviceNRMId`":
                return DeviceNRMId;
            case "`DeviceOrderStatusUno`":
                return DeviceOrderStatusUno;
            case "`DeviceOrderTypeUno`":
                return DeviceOrderTypeUno;
            case "`PickupPlace`":
                return PickupPlace;
            case "`DropoffPlace`":
                return DropoffPlace;
            case "`PickUpLandMark`":
                return PickUpLandMark;
            case "`DropOffLandMark`":
                return DropOffLandMark;
            case "`OrderExecuteTime`":
                return OrderExecuteTime;
            case "`Remarks`":
                return Remarks;
            case "`PickupLatitude`":
                return PickupLatitude;
            case "`PickupLongitude`":
                return PickupLongitude;
            case "`DropOffLatitude`":
                return DropOffLatitude;
            case "`DropOffLongitude`":
                return DropOffLongitude;
            case "`DeviceMessageDisplayDurationInSeconds`":
                return DeviceMessageDisplayDurationInSeconds;
            case "`DeviceMessage`":
                return DeviceMessage;
            case "`DispOrderText`":
                return DispOrderText;
            case "`DispOrderDetails`":
                return DispOrderDetails;
            case "`OrderReceivedTime`":
                return OrderReceivedTime;
            case "`DeviceMessageUno`":
                return DeviceMessageUno;
            case "`DeviceUniqueOrderID`":
                return DeviceUniqueOrderID;
            case "`CommencedOdometer`":
                return CommencedOdometer;
            case "`StatusCommencedOn`":
                return StatusCommencedOn;
            case "`CompletedOdometer`":
                return CompletedOdometer;
            case "`StatusCompletedOn`":
                return StatusCompletedOn;
            case "`CommencedLatitude`":
                return CommencedLatitude;
            case "`CommencedLongitude`":
                return CommencedLongitude;
            case "`StopLatitude`":
                return StopLatitude;
            case "`StopLongitude`":
                return StopLongitude;
            case "`IsBreakNRM`":
                return IsBreakNRM;
            case "`nrmDeviceOrderStatus_DeviceOrderStatusUno`":
                return nrmDeviceOrderStatus_DeviceOrderStatusUno;
            case "`nextNRMDeviceOrderStatus_DeviceOrderStatusUno`":
                return nextNRMDeviceOrderStatus_DeviceOrderStatusUno;
            case "`NextDeviceOrderStatusUno`":
                return NextDeviceOrderStatusUno;
            default:
                // Any name that is not one of this table's 35 columns ends here, including a
                // column that belongs to a different table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(NRMOrder model, Number id) {
        // intValue narrows the given Number to int, so only the low 32 bits of a value beyond int
        // range would reach the model.
        model.Id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(NRMOrder model) {
        // The int Id is boxed into the returned Number. A model that has not been saved reports
        // whatever Id it holds, and exists treats an Id of 0 or below as absent.
        return model.Id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // This name is unquoted, unlike getTableName, which returns the table name with backticks.
        return "Id";
    }

    @Override
    public final ModelSaver<NRMOrder> createSingleModelSaver() {
        // AutoIncrementModelSaver is DBFlow's saver for tables with an autoincrement key. It pairs
        // with the three methods above that read and write Id.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Returns the shared static array itself, not a copy.
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS turns the statement into a no-op when the table already exists, and it
        // never alters an existing table whose columns differ. The referenced table name is looked
        // up through FlowManager when this runs. NO ACTION on update and delete means changes to
        // status rows do not cascade into orders.
        return "CREATE TABLE IF NOT EXISTS `NRMOrder`(`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `NRMUno` INTEGER, `NRMID` TEXT, `DeviceNRMId` TEXT, `DeviceOrderStatusUno` INTEGER, `DeviceOrderTypeUno` INTEGER, `PickupPlace` TEXT, `DropoffPlace` TEXT, `PickUpLandMark` TEXT, `DropOffLandMark` TEXT, `OrderExecuteTime` INTEGER, `Remarks` TEXT, `PickupLatitude` REAL, `PickupLongitude` REAL, `DropOffLatitude` REAL, `DropOffLongitude` REAL, `DeviceMessageDisplayDurationInSeconds` INTEGER, `DeviceMessage` TEXT, `DispOrderText` TEXT, `DispOrderDetails` TEXT, `OrderReceivedTime` INTEGER, `DeviceMessageUno` INTEGER, `DeviceUniqueOrderID` TEXT, `CommencedOdometer` REAL, `StatusCommencedOn` INTEGER, `CompletedOdometer` REAL, `StatusCompletedOn` INTEGER, `CommencedLatitude` REAL, `CommencedLongitude` REAL, `StopLatitude` REAL, `StopLongitude` REAL, `IsBreakNRM` INTEGER, `nrmDeviceOrderStatus_DeviceOrderStatusUno` INTEGER, `nextNRMDeviceOrderStatus_DeviceOrderStatusUno` INTEGER, `NextDeviceOrderStatusUno` INTEGER, FOREIGN KEY(`nrmDeviceOrderStatus_DeviceOrderStatusUno`) REFERENCES " + FlowManager.getTableName(NRMDeviceOrderStatus.class) + "(`DeviceOrderStatusUno`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`nextNRMDeviceOrderStatus_DeviceOrderStatusUno`) REFERENCES " + FlowManager.getTableName(NRMDeviceOrderStatus.class) + "(`DeviceOrderStatusUno`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * Binds every column except Id at positions start+1 through start+34, in the order of
     * getInsertStatementQuery. With start 0, NRMUno sits at 1 and NextDeviceOrderStatusUno at 34,
     * matching that query's 34 placeholders; bindToStatement passes 1, which shifts them all to 2
     * through 35.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, NRMOrder model, int start) {
        statement.bindLong(1 + start, model.NRMUno);
        statement.bindStringOrNull(2 + start, model.NRMID);
        statement.bindStringOrNull(3 + start, model.DeviceNRMId);
        statement.bindLong(4 + start, model.DeviceOrderStatusUno);
        statement.bindLong(5 + start, model.DeviceOrderTypeUno);
        statement.bindStringOrNull(6 + start, model.PickupPlace);
        statement.bindStringOrNull(7 + start, model.DropoffPlace);
        statement.bindStringOrNull(8 + start, model.PickUpLandMark);
        statement.bindStringOrNull(9 + start, model.DropOffLandMark);
        statement.bindLong(10 + start, model.OrderExecuteTime);
        statement.bindStringOrNull(11 + start, model.Remarks);
        // The float coordinate fields are widened to double for bindDouble; the same holds for the
        // next three lines.
        statement.bindDouble(12 + start, model.PickupLatitude);
        statement.bindDouble(13 + start, model.PickupLongitude);
        statement.bindDouble(14 + start, model.DropOffLatitude);
        statement.bindDouble(15 + start, model.DropOffLongitude);
        statement.bindLong(16 + start, model.DeviceMessageDisplayDurationInSeconds);
        statement.bindStringOrNull(17 + start, model.DeviceMessage);
        statement.bindStringOrNull(18 + start, model.DispOrderText);
        statement.bindStringOrNull(19 + start, model.DispOrderDetails);
        statement.bindLong(20 + start, model.OrderReceivedTime);
        statement.bindLong(21 + start, model.DeviceMessageUno);
        statement.bindStringOrNull(22 + start, model.DeviceUniqueOrderID);
        statement.bindDouble(23 + start, model.CommencedOdometer);
        statement.bindLong(24 + start, model.StatusCommencedOn);
        statement.bindDouble(25 + start, model.CompletedOdometer);
        statement.bindLong(26 + start, model.StatusCompletedOn);
        statement.bindDouble(27 + start, model.CommencedLatitude);
        statement.bindDouble(28 + start, model.CommencedLongitude);
        statement.bindDouble(29 + start, model.StopLatitude);
        statement.bindDouble(30 + start, model.StopLongitude);
        // Boolean written as 1 or 0 to match the INTEGER column.
        statement.bindLong(31 + start, model.IsBreakNRM ? 1L : 0L);
        // A missing status object becomes SQL NULL, which the foreign key column allows. A present
        // one contributes only its DeviceOrderStatusUno, so none of its other fields are saved
        // through this adapter.
        if (model.nrmDeviceOrderStatus != null) {
            statement.bindLong(32 + start, model.nrmDeviceOrderStatus.DeviceOrderStatusUno);
        } else {
            statement.bindNull(32 + start);
        }
        if (model.nextNRMDeviceOrderStatus != null) {
            statement.bindLong(33 + start, model.nextNRMDeviceOrderStatus.DeviceOrderStatusUno);
        } else {
            statement.bindNull(33 + start);
        }
        // The value comes through the getter, so whatever getNextDeviceOrderStatusUno returns is
        // what gets stored.
        statement.bindLong(34 + start, model.getNextDeviceOrderStatusUno());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, NRMOrder model) {
        // The ContentValues form that includes the primary key: Id is put first, then the same 34
        // columns as bindToInsertValues.
        contentValues.put("`Id`", model.Id);
        bindToInsertValues(contentValues, model);
    }

    /**
     * Keys are the backtick-quoted column names, the same form getProperty matches. Id is left out
     * so that an insert built from these values lets SQLite assign the key.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, NRMOrder model) {
        contentValues.put("`NRMUno`", model.NRMUno);
        contentValues.put("`NRMID`", model.NRMID);
        contentValues.put("`DeviceNRMId`", model.DeviceNRMId);
        contentValues.put("`DeviceOrderStatusUno`", model.DeviceOrderStatusUno);
        contentValues.put("`DeviceOrderTypeUno`", model.DeviceOrderTypeUno);
        contentValues.put("`PickupPlace`", model.PickupPlace);
        contentValues.put("`DropoffPlace`", model.DropoffPlace);
        contentValues.put("`PickUpLandMark`", model.PickUpLandMark);
        contentValues.put("`DropOffLandMark`", model.DropOffLandMark);
        contentValues.put("`OrderExecuteTime`", model.OrderExecuteTime);
        contentValues.put("`Remarks`", model.Remarks);
        contentValues.put("`PickupLatitude`", model.PickupLatitude);
        contentValues.put("`PickupLongitude`", model.PickupLongitude);
        contentValues.put("`DropOffLatitude`", model.DropOffLatitude);
        contentValues.put("`DropOffLongitude`", model.DropOffLongitude);
        contentValues.put("`DeviceMessageDisplayDurationInSeconds`", model.DeviceMessageDisplayDurationInSeconds);
        contentValues.put("`DeviceMessage`", model.DeviceMessage);
        contentValues.put("`DispOrderText`", model.DispOrderText);
        contentValues.put("`DispOrderDetails`", model.DispOrderDetails);
        contentValues.put("`OrderReceivedTime`", model.OrderReceivedTime);
        contentValues.put("`DeviceMessageUno`", model.DeviceMessageUno);
        contentValues.put("`DeviceUniqueOrderID`", model.DeviceUniqueOrderID);
        contentValues.put("`CommencedOdometer`", model.CommencedOdometer);
        contentValues.put("`StatusCommencedOn`", model.StatusCommencedOn);
        contentValues.put("`CompletedOdometer`", model.CompletedOdometer);
        contentValues.put("`StatusCompletedOn`", model.StatusCompletedOn);
        contentValues.put("`CommencedLatitude`", model.CommencedLatitude);
        contentValues.put("`CommencedLongitude`", model.CommencedLongitude);
        contentValues.put("`StopLatitude`", model.StopLatitude);
        contentValues.put("`StopLongitude`", model.StopLongitude);
        // Stored as the Integer 1 or 0, mirroring the statement binding.
        contentValues.put("`IsBreakNRM`", model.IsBreakNRM ? 1 : 0);
        // Same null rule as the statement binding: no status object gives an explicit NULL, and a
        // present one gives only its key.
        if (model.nrmDeviceOrderStatus != null) {
            contentValues.put("`nrmDeviceOrderStatus_DeviceOrderStatusUno`", model.nrmDeviceOrderStatus.DeviceOrderStatusUno);
        } else {
            contentValues.putNull("`nrmDeviceOrderStatus_DeviceOrderStatusUno`");
        }
        if (model.nextNRMDeviceOrderStatus != null) {
            contentValues.put("`nextNRMDeviceOrderStatus_DeviceOrderStatusUno`", model.nextNRMDeviceOrderStatus.DeviceOrderStatusUno);
        } else {
            contentValues.putNull("`nextNRMDeviceOrderStatus_DeviceOrderStatusUno`");
        }
        contentValues.put("`NextDeviceOrderStatusUno`", model.getNextDeviceOrderStatusUno());
    }

    /**
     * Pairs with getCompiledStatementQuery, which, unlike the plain insert, lists Id as well. Id
     * goes to position 1 and the other 34 columns follow at 2 through 35 via the shifted insert
     * binding.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, NRMOrder model) {
        statement.bindLong(1, model.Id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Fills the 36 placeholders of getUpdateStatementQuery. Positions 1 to 35 set every column, Id
     * included, and position 36 fills WHERE `Id`=?. Both get model.Id, so the row is found by the
     * model's Id and its key is rewritten to the same value. Positions here are hard-coded rather
     * than offset, so a new column must also be added here by hand.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, NRMOrder model) {
        statement.bindLong(1, model.Id);
        statement.bindLong(2, model.NRMUno);
        statement.bindStringOrNull(3, model.NRMID);
        statement.bindStringOrNull(4, model.DeviceNRMId);
        statement.bindLong(5, model.DeviceOrderStatusUno);
        statement.bindLong(6, model.DeviceOrderTypeUno);
        statement.bindStringOrNull(7, model.PickupPlace);
        statement.bindStringOrNull(8, model.DropoffPlace);
        statement.bindStringOrNull(9, model.PickUpLandMark);
        statement.bindStringOrNull(10, model.DropOffLandMark);
        statement.bindLong(11, model.OrderExecuteTime);
        statement.bindStringOrNull(12, model.Remarks);
        statement.bindDouble(13, model.PickupLatitude);
        statement.bindDouble(14, model.PickupLongitude);
        statement.bindDouble(15, model.DropOffLatitude);
        statement.bindDouble(16, model.DropOffLongitude);
        statement.bindLong(17, model.DeviceMessageDisplayDurationInSeconds);
        statement.bindStringOrNull(18, model.DeviceMessage);
        statement.bindStringOrNull(19, model.DispOrderText);
        statement.bindStringOrNull(20, model.DispOrderDetails);
        statement.bindLong(21, model.OrderReceivedTime);
        statement.bindLong(22, model.DeviceMessageUno);
        statement.bindStringOrNull(23, model.DeviceUniqueOrderID);
        statement.bindDouble(24, model.CommencedOdometer);
        statement.bindLong(25, model.StatusCommencedOn);
        statement.bindDouble(26, model.CompletedOdometer);
        statement.bindLong(27, model.StatusCompletedOn);
        statement.bindDouble(28, model.CommencedLatitude);
        statement.bindDouble(29, model.CommencedLongitude);
        statement.bindDouble(30, model.StopLatitude);
        statement.bindDouble(31, model.StopLongitude);
        statement.bindLong(32, model.IsBreakNRM ? 1L : 0L);
        if (model.nrmDeviceOrderStatus != null) {
            statement.bindLong(33, model.nrmDeviceOrderStatus.DeviceOrderStatusUno);
        } else {
            statement.bindNull(33);
        }
        if (model.nextNRMDeviceOrderStatus != null) {
            statement.bindLong(34, model.nextNRMDeviceOrderStatus.DeviceOrderStatusUno);
        } else {
            statement.bindNull(34);
        }
        statement.bindLong(35, model.getNextDeviceOrderStatusUno());
        // The WHERE key gets the same value as position 1.
        statement.bindLong(36, model.Id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, NRMOrder model) {
        // Fills the single placeholder of the delete query, `Id`=?.
        statement.bindLong(1, model.Id);
    }

    @Override
    public final boolean exists(NRMOrder model, DatabaseWrapper wrapper) {
        // A model whose Id is 0 or negative counts as absent without touching the database.
        // Otherwise a COUNT query on the primary clause decides, and hasData gives true when at
        // least one row matches.
        return model.Id > 0 && SQLite.selectCountOf()
                .from(NRMOrder.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(NRMOrder model) {
        // The primary key is Id alone, so the clause is a single equality; a model with Id 7
        // yields `Id`=7.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(Id.eq(model.Id));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, NRMOrder model) {
        // The OrDefault getters fall back to a default value when the column is absent from the
        // cursor or NULL, so a partial projection leaves those fields at defaults instead of
        // failing.
        model.Id = cursor.getIntOrDefault("Id");
        model.NRMUno = cursor.getLongOrDefault("NRMUno");
        model.NRMID = cursor.getStringOrDefault("NRMID");
        model.DeviceNRMId = cursor.getStringOrDefault("DeviceNRMId");
        model.DeviceOrderStatusUno = cursor.getIntOrDefault("DeviceOrderStatusUno");
        model.DeviceOrderTypeUno = cursor.getIntOrDefault("DeviceOrderTypeUno");
        model.PickupPlace = cursor.getStringOrDefault("PickupPlace");
        model.DropoffPlace = cursor.getStringOrDefault("DropoffPlace");
        model.PickUpLandMark = cursor.getStringOrDefault("PickUpLandMark");
        model.DropOffLandMark = cursor.getStringOrDefault("DropOffLandMark");
        model.OrderExecuteTime = cursor.getIntOrDefault("OrderExecuteTime");
        model.Remarks = cursor.getStringOrDefault("Remarks");
        // Read back as float to match the Float properties, even though the columns are REAL.
        model.PickupLatitude = cursor.getFloatOrDefault("PickupLatitude");
        model.PickupLongitude = cursor.getFloatOrDefault("PickupLongitude");
        model.DropOffLatitude = cursor.getFloatOrDefault("DropOffLatitude");
        model.DropOffLongitude = cursor.getFloatOrDefault("DropOffLongitude");
        model.DeviceMessageDisplayDurationInSeconds = cursor.getIntOrDefault("DeviceMessageDisplayDurationInSeconds");
        model.DeviceMessage = cursor.getStringOrDefault("DeviceMessage");
        model.DispOrderText = cursor.getStringOrDefault("DispOrderText");
        model.DispOrderDetails = cursor.getStringOrDefault("DispOrderDetails");
        model.OrderReceivedTime = cursor.getLongOrDefault("OrderReceivedTime");
        model.DeviceMessageUno = cursor.getIntOrDefault("DeviceMessageUno");
        model.DeviceUniqueOrderID = cursor.getStringOrDefault("DeviceUniqueOrderID");
        model.CommencedOdometer = cursor.getDoubleOrDefault("CommencedOdometer");
        model.StatusCommencedOn = cursor.getLongOrDefault("StatusCommencedOn");
        model.CompletedOdometer = cursor.getDoubleOrDefault("CompletedOdometer");
        model.StatusCompletedOn = cursor.getLongOrDefault("StatusCompletedOn");
        model.CommencedLatitude = cursor.getDoubleOrDefault("CommencedLatitude");
        model.CommencedLongitude = cursor.getDoubleOrDefault("CommencedLongitude");
        model.StopLatitude = cursor.getDoubleOrDefault("StopLatitude");
        model.StopLongitude = cursor.getDoubleOrDefault("StopLongitude");
        // getColumnIndex returns -1 when the cursor lacks the column; a missing column and a NULL
        // value both give false.
        int index_IsBreakNRM = cursor.getColumnIndex("IsBreakNRM");
        if(index_IsBreakNRM != -1 && !cursor.isNull(index_IsBreakNRM)) {
            model.IsBreakNRM = cursor.getBoolean(index_IsBreakNRM);
        } else {
            model.IsBreakNRM = false;
        }
        int index_nrmDeviceOrderStatus_DeviceOrderStatusUno = cursor.getColumnIndex("nrmDeviceOrderStatus_DeviceOrderStatusUno");
        // A non-null key produces a fresh NRMDeviceOrderStatus holding only DeviceOrderStatusUno
        // from this row. Its other fields are whatever a new NRMDeviceOrderStatus holds, because
        // the referenced row is not queried here.
        if(index_nrmDeviceOrderStatus_DeviceOrderStatusUno != -1 && !cursor.isNull(index_nrmDeviceOrderStatus_DeviceOrderStatusUno)) {
            model.nrmDeviceOrderStatus = new NRMDeviceOrderStatus();
            model.nrmDeviceOrderStatus.DeviceOrderStatusUno = cursor.getInt(index_nrmDeviceOrderStatus_DeviceOrderStatusUno);
        } else {
            // A missing or NULL key clears any reference the model already held, so a model reused
            // for another row does not keep the old status.
            model.nrmDeviceOrderStatus = null;
        }
        int index_nextNRMDeviceOrderStatus_DeviceOrderStatusUno = cursor.getColumnIndex("nextNRMDeviceOrderStatus_DeviceOrderStatusUno");
        // Same key-only rebuild for the next status, taken from its own column.
        if(index_nextNRMDeviceOrderStatus_DeviceOrderStatusUno != -1 && !cursor.isNull(index_nextNRMDeviceOrderStatus_DeviceOrderStatusUno)) {
            model.nextNRMDeviceOrderStatus = new NRMDeviceOrderStatus();
            model.nextNRMDeviceOrderStatus.DeviceOrderStatusUno = cursor.getInt(index_nextNRMDeviceOrderStatus_DeviceOrderStatusUno);
        } else {
            model.nextNRMDeviceOrderStatus = null;
        }
        // Goes through the setter, matching the getter used by every binding method.
        model.setNextDeviceOrderStatusUno(cursor.getIntOrDefault("NextDeviceOrderStatusUno"));
    }

    /**
     * An insert of all 35 columns, Id included, filled by bindToStatement. Passing an Id here
     * stores that exact key instead of letting SQLite choose one.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `NRMOrder`(`Id`,`NRMUno`,`NRMID`,`DeviceNRMId`,`DeviceOrderStatusUno`,`DeviceOrderTypeUno`,`PickupPlace`,`DropoffPlace`,`PickUpLandMark`,`DropOffLandMark`,`OrderExecuteTime`,`Remarks`,`PickupLatitude`,`PickupLongitude`,`DropOffLatitude`,`DropOffLongitude`,`DeviceMessageDisplayDurationInSeconds`,`DeviceMessage`,`DispOrderText`,`DispOrderDetails`,`OrderReceivedTime`,`DeviceMessageUno`,`DeviceUniqueOrderID`,`CommencedOdometer`,`StatusCommencedOn`,`CompletedOdometer`,`StatusCompletedOn`,`CommencedLatitude`,`CommencedLongitude`,`StopLatitude`,`StopLongitude`,`IsBreakNRM`,`nrmDeviceOrderStatus_DeviceOrderStatusUno`,`nextNRMDeviceOrderStatus_DeviceOrderStatusUno`,`NextDeviceOrderStatusUno`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Deletes by key only; bindToDeleteStatement fills the one placeholder.
        return "DELETE FROM `NRMOrder` WHERE `Id`=?";
    }

    /**
     * Has 34 placeholders with Id left out, so the AUTOINCREMENT key is generated. The column
     * order lines up with bindToInsertStatement at start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `NRMOrder`(`NRMUno`,`NRMID`,`DeviceNRMId`,`DeviceOrderStatusUno`,`DeviceOrderTypeUno`,`PickupPlace`,`DropoffPlace`,`PickUpLandMark`,`DropOffLandMark`,`OrderExecuteTime`,`Remarks`,`PickupLatitude`,`PickupLongitude`,`DropOffLatitude`,`DropOffLongitude`,`DeviceMessageDisplayDurationInSeconds`,`DeviceMessage`,`DispOrderText`,`DispOrderDetails`,`OrderReceivedTime`,`DeviceMessageUno`,`DeviceUniqueOrderID`,`CommencedOdometer`,`StatusCommencedOn`,`CompletedOdometer`,`StatusCompletedOn`,`CommencedLatitude`,`CommencedLongitude`,`StopLatitude`,`StopLongitude`,`IsBreakNRM`,`nrmDeviceOrderStatus_DeviceOrderStatusUno`,`nextNRMDeviceOrderStatus_DeviceOrderStatusUno`,`NextDeviceOrderStatusUno`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted so it can be placed into SQL as is; the same name is also written out in
        // every query string in this class.
        return "`NRMOrder`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The SET list order has to match the hard-coded positions in bindToUpdateStatement. The
        // trailing WHERE key is the 36th placeholder.
        return "UPDATE `NRMOrder` SET `Id`=?,`NRMUno`=?,`NRMID`=?,`DeviceNRMId`=?,`DeviceOrderStatusUno`=?,`DeviceOrderTypeUno`=?,`PickupPlace`=?,`DropoffPlace`=?,`PickUpLandMark`=?,`DropOffLandMark`=?,`OrderExecuteTime`=?,`Remarks`=?,`PickupLatitude`=?,`PickupLongitude`=?,`DropOffLatitude`=?,`DropOffLongitude`=?,`DeviceMessageDisplayDurationInSeconds`=?,`DeviceMessage`=?,`DispOrderText`=?,`DispOrderDetails`=?,`OrderReceivedTime`=?,`DeviceMessageUno`=?,`DeviceUniqueOrderID`=?,`CommencedOdometer`=?,`StatusCommencedOn`=?,`CompletedOdometer`=?,`StatusCompletedOn`=?,`CommencedLatitude`=?,`CommencedLongitude`=?,`StopLatitude`=?,`StopLongitude`=?,`IsBreakNRM`=?,`nrmDeviceOrderStatus_DeviceOrderStatusUno`=?,`nextNRMDeviceOrderStatus_DeviceOrderStatusUno`=?,`NextDeviceOrderStatusUno`=? WHERE `Id`=?";
    }
}
