/*
 * Maps DeviceOrderStatus objects to and from the SQLite table `DeviceOrderStatus` through DBFlow's
 * ModelAdapter. Static Property objects name the four columns for queries. The bind methods copy
 * fields into ContentValues or into the `?` placeholders of the SQL strings further down, and
 * loadFromCursor copies a row back. The key DeviceOrderStatusUno is a plain INTEGER primary key
 * set by the caller, not generated, so every insert carries it and the adapter has no
 * auto-increment methods. The placeholder order in each bind method must match the column order of
 * the SQL string it is paired with.
 */
package dt.chauffeurman.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DeviceOrderStatus_Table extends ModelAdapter<DeviceOrderStatus> {
  /**
   * Holds a reference to a {@link IProperty} for every column.
   */
  public static final Property<Integer> DeviceOrderStatusUno = new Property<>(DeviceOrderStatus.class, "DeviceOrderStatusUno");

  public static final Property<String> DeviceOrderStatusName = new Property<>(DeviceOrderStatus.class, "DeviceOrderStatusName");

  public static final Property<String> DisplayColorCode = new Property<>(DeviceOrderStatus.class, "DisplayColorCode");

  public static final Property<Integer> NextDeviceOrderStatusUno = new Property<>(DeviceOrderStatus.class, "NextDeviceOrderStatusUno");

  /**
   * Same order as the columns in the creation query; getAllColumnProperties returns this one
   * static array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {DeviceOrderStatusUno,DeviceOrderStatusName,DisplayColorCode,NextDeviceOrderStatusUno};

  public DeviceOrderStatus_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DeviceOrderStatus> getModelClass() {
    return DeviceOrderStatus.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes a bare name so "DisplayColorCode" and "`DisplayColorCode`" reach the same case; any
    // other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`DeviceOrderStatusUno`": {
        return DeviceOrderStatusUno;
      }
      case "`DeviceOrderStatusName`": {
        return DeviceOrderStatusName;
      }
      case "`DisplayColorCode`": {
        return DisplayColorCode;
      }
      case "`NextDeviceOrderStatusUno`": {
        return NextDeviceOrderStatusUno;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`DeviceOrderStatus`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DeviceOrderStatus model) {
    // Includes the key because nothing generates it; inserting a second model with the same
    // DeviceOrderStatusUno hits the primary key constraint.
    values.put("`DeviceOrderStatusUno`", model.DeviceOrderStatusUno);
    values.put("`DeviceOrderStatusName`", model.DeviceOrderStatusName);
    values.put("`DisplayColorCode`", model.DisplayColorCode);
    values.put("`NextDeviceOrderStatusUno`", model.NextDeviceOrderStatusUno);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DeviceOrderStatus model,
      int start) {
    // start shifts every index; with start 0 the four indices match the column list of
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.DeviceOrderStatusUno);
    // bindStringOrNull writes SQL NULL when the name or colour code is null.
    statement.bindStringOrNull(2 + start, model.DeviceOrderStatusName);
    statement.bindStringOrNull(3 + start, model.DisplayColorCode);
    statement.bindLong(4 + start, model.NextDeviceOrderStatusUno);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DeviceOrderStatus model) {
    // Placeholders 1 to 4 fill the SET list and 5 the WHERE clause; both key slots get the same
    // value, so an update never changes a row's key.
    statement.bindLong(1 , model.DeviceOrderStatusUno);
    statement.bindStringOrNull(2 , model.DeviceOrderStatusName);
    statement.bindStringOrNull(3 , model.DisplayColorCode);
    statement.bindLong(4 , model.NextDeviceOrderStatusUno);
    statement.bindLong(5 , model.DeviceOrderStatusUno);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DeviceOrderStatus model) {
    // The only placeholder of getDeleteStatementQuery.
    statement.bindLong(1 , model.DeviceOrderStatusUno);
  }

  @Override
  public final boolean exists(DeviceOrderStatus model, DatabaseWrapper wrapper) {
    // Runs the count query for any key, including 0, since the key is set by the caller and the
    // schema reserves no value.
    return SQLite.selectCountOf()
    .from(DeviceOrderStatus.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DeviceOrderStatus model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause matches on the key column alone.
    clause.and(DeviceOrderStatusUno.eq(model.DeviceOrderStatusUno));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY without AUTOINCREMENT, so keys come from the model; IF NOT EXISTS makes a
    // repeated run harmless.
    return "CREATE TABLE IF NOT EXISTS `DeviceOrderStatus`(`DeviceOrderStatusUno` INTEGER, `DeviceOrderStatusName` TEXT, `DisplayColorCode` TEXT, `NextDeviceOrderStatusUno` INTEGER, PRIMARY KEY(`DeviceOrderStatusUno`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DeviceOrderStatus model) {
    // The OrDefault getters give 0 or null for a missing or NULL column instead of failing.
    model.DeviceOrderStatusUno = cursor.getIntOrDefault("DeviceOrderStatusUno");
    model.DeviceOrderStatusName = cursor.getStringOrDefault("DeviceOrderStatusName");
    model.DisplayColorCode = cursor.getStringOrDefault("DisplayColorCode");
    model.NextDeviceOrderStatusUno = cursor.getIntOrDefault("NextDeviceOrderStatusUno");
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DeviceOrderStatus` SET `DeviceOrderStatusUno`=?,`DeviceOrderStatusName`=?,`DisplayColorCode`=?,`NextDeviceOrderStatusUno`=? WHERE `DeviceOrderStatusUno`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The only insert query in this adapter, and it includes the key column.
    return "INSERT INTO `DeviceOrderStatus`(`DeviceOrderStatusUno`,`DeviceOrderStatusName`,`DisplayColorCode`,`NextDeviceOrderStatusUno`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DeviceOrderStatus` WHERE `DeviceOrderStatusUno`=?";
  }

  @Override
  public final DeviceOrderStatus newInstance() {
    // Gives an empty model that loadFromCursor then fills.
    return new DeviceOrderStatus();
  }
}
