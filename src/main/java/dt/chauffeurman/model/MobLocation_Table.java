/*
 * Maps MobLocation objects to and from the MobLocation SQLite table, where each row holds driver,
 * company and vehicle numbers, coordinates, speed, accuracy, bearing, a time value, odometer and
 * transaction fields. The static Property fields name each column for typed queries, and
 * getProperty resolves a column name back to one of them. Writes go through two paths that must
 * agree on column order: ContentValues (bindToInsertValues, bindToContentValues) and positional
 * statement binding against the SQL strings returned near the end. The id column is an
 * autoincrement key, so the plain insert leaves it out, and updateAutoIncrement stores the
 * assigned key back into the model.
 */
package dt.chauffeurman.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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

public final class MobLocation_Table extends ModelAdapter<MobLocation> {
  /**
   * Each Property ties a column name to MobLocation so queries can build typed conditions, as
   * getPrimaryConditionClause does with id.eq.
   */
  public static final Property<Long> id = new Property<Long>(MobLocation.class, "id");

  public static final Property<Integer> DriverUno = new Property<Integer>(MobLocation.class, "DriverUno");

  public static final Property<Integer> CompanyUno = new Property<Integer>(MobLocation.class, "CompanyUno");

  public static final Property<Integer> VehicleUno = new Property<Integer>(MobLocation.class, "VehicleUno");

  public static final Property<String> DeviceID = new Property<String>(MobLocation.class, "DeviceID");

  public static final Property<Double> Latitude = new Property<Double>(MobLocation.class, "Latitude");

  public static final Property<Double> Longitude = new Property<Double>(MobLocation.class, "Longitude");

  public static final Property<Float> Speed = new Property<Float>(MobLocation.class, "Speed");

  public static final Property<Float> GPSAccuracyInMeters = new Property<Float>(MobLocation.class, "GPSAccuracyInMeters");

  public static final Property<Long> LocationDateTime = new Property<Long>(MobLocation.class, "LocationDateTime");

  public static final Property<Double> PDAGPSOdometer = new Property<Double>(MobLocation.class, "PDAGPSOdometer");

  public static final Property<Long> OrderUno = new Property<Long>(MobLocation.class, "OrderUno");

  public static final Property<Boolean> IsVoid = new Property<Boolean>(MobLocation.class, "IsVoid");

  public static final Property<String> TrnID = new Property<String>(MobLocation.class, "TrnID");

  public static final Property<Float> Bearing = new Property<Float>(MobLocation.class, "Bearing");

  public static final Property<String> TransactionText = new Property<String>(MobLocation.class, "TransactionText");

  public static final Property<Integer> TrnType = new Property<Integer>(MobLocation.class, "TrnType");

  /**
   * Order matches the column order in getCreationQuery, with id first and TrnType last.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, DriverUno, CompanyUno, VehicleUno, DeviceID, Latitude, Longitude, Speed, GPSAccuracyInMeters, LocationDateTime, PDAGPSOdometer, OrderUno, IsVoid, TrnID, Bearing, TransactionText, TrnType};

  public MobLocation_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MobLocation> getModelClass() {
    return MobLocation.class;
  }

  @Override
  public final MobLocation newInstance() {
    return new MobLocation();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps the name in backticks, so both id and `id` reach the same case; any name
    // not listed, such as a column from another table, falls to the default and throws
    // IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`DriverUno`": {
        return DriverUno;
      }
      case "`CompanyUno`": {
        return CompanyUno;
      }
      case "`VehicleUno`": {
        return VehicleUno;
      }
      case "`DeviceID`": {
        return DeviceID;
      }
      case "`Latitude`": {
        return Latitude;
      }
      case "`Longitude`": {
        return Longitude;
      }
      case "`Speed`": {
        return Speed;
      }
      case "`GPSAccuracyInMeters`": {
        return GPSAccuracyInMeters;
      }
      case "`LocationDateTime`": {
        return LocationDateTime;
      }
      case "`PDAGPSOdometer`": {
        return PDAGPSOdometer;
      }
      case "`OrderUno`": {
        return OrderUno;
      }
      case "`IsVoid`": {
        return IsVoid;
      }
      case "`TrnID`": {
        return TrnID;
      }
      case "`Bearing`": {
        return Bearing;
      }
      case "`TransactionText`": {
        return TransactionText;
      }
      case "`TrnType`": {
        return TrnType;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(MobLocation model, Number id) {
    // Converts whatever Number subclass is passed to long with longValue, so an Integer or Long
    // key both fit the long id field.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(MobLocation model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<MobLocation> createSingleModelSaver() {
    // This saver works with getAutoIncrementingId, getAutoIncrementingColumnName and
    // updateAutoIncrement so that a saved model can have its id filled in from the database.
    return new AutoIncrementModelSaver<MobLocation>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MobLocation model) {
    // id is left out so SQLite assigns it; IsVoid goes in as 1 or 0 because the column is declared
    // INTEGER and SQLite has no boolean type.
    values.put("`DriverUno`", model.DriverUno);
    values.put("`CompanyUno`", model.CompanyUno);
    values.put("`VehicleUno`", model.VehicleUno);
    values.put("`DeviceID`", model.DeviceID);
    values.put("`Latitude`", model.Latitude);
    values.put("`Longitude`", model.Longitude);
    values.put("`Speed`", model.Speed);
    values.put("`GPSAccuracyInMeters`", model.GPSAccuracyInMeters);
    values.put("`LocationDateTime`", model.LocationDateTime);
    values.put("`PDAGPSOdometer`", model.PDAGPSOdometer);
    values.put("`OrderUno`", model.OrderUno);
    values.put("`IsVoid`", model.IsVoid ? 1 : 0);
    values.put("`TrnID`", model.TrnID);
    values.put("`Bearing`", model.Bearing);
    values.put("`TransactionText`", model.TransactionText);
    values.put("`TrnType`", model.TrnType);
  }

  @Override
  public final void bindToContentValues(ContentValues values, MobLocation model) {
    // Puts id first and then reuses the sixteen insert values, for writes that must carry an
    // existing key.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MobLocation model,
      int start) {
    // Positions are shifted by start: with start 0 the sixteen values fill placeholders 1 to 16 in
    // the column order of getInsertStatementQuery, which omits id.
    statement.bindLong(1 + start, model.DriverUno);
    statement.bindLong(2 + start, model.CompanyUno);
    statement.bindLong(3 + start, model.VehicleUno);
    statement.bindStringOrNull(4 + start, model.DeviceID);
    statement.bindDouble(5 + start, model.Latitude);
    statement.bindDouble(6 + start, model.Longitude);
    statement.bindDouble(7 + start, model.Speed);
    statement.bindDouble(8 + start, model.GPSAccuracyInMeters);
    statement.bindLong(9 + start, model.LocationDateTime);
    statement.bindDouble(10 + start, model.PDAGPSOdometer);
    statement.bindLong(11 + start, model.OrderUno);
    long booleanStatementValue12;
    // true binds as 1 and false as 0, the same encoding bindToInsertValues uses.
    booleanStatementValue12 = model.IsVoid ? 1 : 0;
    statement.bindLong(12 + start, (long) booleanStatementValue12);
    statement.bindStringOrNull(13 + start, model.TrnID);
    statement.bindDouble(14 + start, model.Bearing);
    statement.bindStringOrNull(15 + start, model.TransactionText);
    statement.bindLong(16 + start, model.TrnType);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MobLocation model) {
    // id takes placeholder 1 and passing start 1 shifts the other sixteen to 2 through 17,
    // matching the seventeen columns of getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MobLocation model) {
    // Positions 1 to 17 follow the SET list of getUpdateStatementQuery and 18 is its WHERE id;
    // both come from model.id, so the row is rewritten in place and keeps its key.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.DriverUno);
    statement.bindLong(3, model.CompanyUno);
    statement.bindLong(4, model.VehicleUno);
    statement.bindStringOrNull(5, model.DeviceID);
    statement.bindDouble(6, model.Latitude);
    statement.bindDouble(7, model.Longitude);
    statement.bindDouble(8, model.Speed);
    statement.bindDouble(9, model.GPSAccuracyInMeters);
    statement.bindLong(10, model.LocationDateTime);
    statement.bindDouble(11, model.PDAGPSOdometer);
    statement.bindLong(12, model.OrderUno);
    long booleanStatementValue12;
    booleanStatementValue12 = model.IsVoid ? 1 : 0;
    statement.bindLong(13, (long) booleanStatementValue12);
    statement.bindStringOrNull(14, model.TrnID);
    statement.bindDouble(15, model.Bearing);
    statement.bindStringOrNull(16, model.TransactionText);
    statement.bindLong(17, model.TrnType);
    statement.bindLong(18, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MobLocation model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MobLocation model) {
    // Every column is read by its name, not by position, so the cursor's column order does not
    // matter.
    model.id = cursor.getLongOrDefault("id");
    model.DriverUno = cursor.getIntOrDefault("DriverUno");
    model.CompanyUno = cursor.getIntOrDefault("CompanyUno");
    model.VehicleUno = cursor.getIntOrDefault("VehicleUno");
    model.DeviceID = cursor.getStringOrDefault("DeviceID");
    model.Latitude = cursor.getDoubleOrDefault("Latitude");
    model.Longitude = cursor.getDoubleOrDefault("Longitude");
    model.Speed = cursor.getFloatOrDefault("Speed");
    model.GPSAccuracyInMeters = cursor.getFloatOrDefault("GPSAccuracyInMeters");
    model.LocationDateTime = cursor.getLongOrDefault("LocationDateTime");
    model.PDAGPSOdometer = cursor.getDoubleOrDefault("PDAGPSOdometer");
    model.OrderUno = cursor.getLongOrDefault("OrderUno");
    // IsVoid is looked up by index first, so a cursor without the column (index -1) or with a NULL
    // value yields false instead of failing on getBoolean.
    int index_IsVoid = cursor.getColumnIndex("IsVoid");
    if(index_IsVoid != -1 && !cursor.isNull(index_IsVoid)) {
      model.IsVoid = cursor.getBoolean(index_IsVoid);
    } else {
      model.IsVoid = false;
    }
    model.TrnID = cursor.getStringOrDefault("TrnID");
    model.Bearing = cursor.getFloatOrDefault("Bearing");
    model.TransactionText = cursor.getStringOrDefault("TransactionText");
    model.TrnType = cursor.getIntOrDefault("TrnType");
  }

  @Override
  public final boolean exists(MobLocation model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false without touching the database; otherwise it counts rows
    // matching the key clause, so id 42 checks for a row WHERE id = 42.
    return model.id > 0 && SQLite.selectCountOf()
    .from(MobLocation.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MobLocation model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key clause holds only the id comparison; exists uses it as its WHERE.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Sixteen placeholders in the order bindToInsertStatement binds them with start 0.
    return "INSERT INTO `MobLocation`(`DriverUno`,`CompanyUno`,`VehicleUno`,`DeviceID`,`Latitude`,`Longitude`,`Speed`,`GPSAccuracyInMeters`,`LocationDateTime`,`PDAGPSOdometer`,`OrderUno`,`IsVoid`,`TrnID`,`Bearing`,`TransactionText`,`TrnType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seventeen columns with id first, matching the positions bound by bindToStatement.
    return "INSERT INTO `MobLocation`(`id`,`DriverUno`,`CompanyUno`,`VehicleUno`,`DeviceID`,`Latitude`,`Longitude`,`Speed`,`GPSAccuracyInMeters`,`LocationDateTime`,`PDAGPSOdometer`,`OrderUno`,`IsVoid`,`TrnID`,`Bearing`,`TransactionText`,`TrnType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MobLocation` SET `id`=?,`DriverUno`=?,`CompanyUno`=?,`VehicleUno`=?,`DeviceID`=?,`Latitude`=?,`Longitude`=?,`Speed`=?,`GPSAccuracyInMeters`=?,`LocationDateTime`=?,`PDAGPSOdometer`=?,`OrderUno`=?,`IsVoid`=?,`TrnID`=?,`Bearing`=?,`TransactionText`=?,`TrnType`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MobLocation` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again without failing when the table already exists;
    // AUTOINCREMENT on id is the key that updateAutoIncrement writes back.
    return "CREATE TABLE IF NOT EXISTS `MobLocation`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `DriverUno` INTEGER, `CompanyUno` INTEGER, `VehicleUno` INTEGER, `DeviceID` TEXT, `Latitude` REAL, `Longitude` REAL, `Speed` REAL, `GPSAccuracyInMeters` REAL, `LocationDateTime` INTEGER, `PDAGPSOdometer` REAL, `OrderUno` INTEGER, `IsVoid` INTEGER, `TrnID` TEXT, `Bearing` REAL, `TransactionText` TEXT, `TrnType` INTEGER)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, the same quoting the SQL strings above use.
    return "`MobLocation`";
  }
}
