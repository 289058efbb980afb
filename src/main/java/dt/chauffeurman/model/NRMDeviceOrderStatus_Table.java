/*
 * Maps NRMDeviceOrderStatus objects to the NRMDeviceOrderStatus table of four columns:
 * DeviceOrderStatusUno, DeviceOrderStatusName, DisplayColorCode and NextDeviceOrderStatusUno.
 * DeviceOrderStatusUno is a plain primary key with no autoincrement, so the model must carry its
 * own key, and inserts, updates, deletes and existence checks are all addressed by that value.
 * Column order is shared by ALL_COLUMN_PROPERTIES, the ContentValues and statement binders and the
 * SQL strings, so the binders' positions must stay aligned with those strings.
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

public final class NRMDeviceOrderStatus_Table extends ModelAdapter<NRMDeviceOrderStatus> {
  /**
   * Each Property ties a column name to NRMDeviceOrderStatus for typed query conditions, as
   * getPrimaryConditionClause uses DeviceOrderStatusUno.eq.
   */
  public static final Property<Integer> DeviceOrderStatusUno = new Property<Integer>(NRMDeviceOrderStatus.class, "DeviceOrderStatusUno");

  public static final Property<String> DeviceOrderStatusName = new Property<String>(NRMDeviceOrderStatus.class, "DeviceOrderStatusName");

  public static final Property<String> DisplayColorCode = new Property<String>(NRMDeviceOrderStatus.class, "DisplayColorCode");

  public static final Property<Integer> NextDeviceOrderStatusUno = new Property<Integer>(NRMDeviceOrderStatus.class, "NextDeviceOrderStatusUno");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{DeviceOrderStatusUno, DeviceOrderStatusName, DisplayColorCode, NextDeviceOrderStatusUno};

  public NRMDeviceOrderStatus_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NRMDeviceOrderStatus> getModelClass() {
    return NRMDeviceOrderStatus.class;
  }

  @Override
  public final NRMDeviceOrderStatus newInstance() {
    return new NRMDeviceOrderStatus();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps the name in backticks, so DisplayColorCode and `DisplayColorCode` both
    // match; any other name throws IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NRMDeviceOrderStatus model) {
    // The key is included here, unlike an autoincrement table, because nothing in this adapter
    // assigns DeviceOrderStatusUno on insert.
    values.put("`DeviceOrderStatusUno`", model.DeviceOrderStatusUno);
    values.put("`DeviceOrderStatusName`", model.DeviceOrderStatusName);
    values.put("`DisplayColorCode`", model.DisplayColorCode);
    values.put("`NextDeviceOrderStatusUno`", model.NextDeviceOrderStatusUno);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NRMDeviceOrderStatus model,
      int start) {
    // With start 0 the four values fill placeholders 1 to 4 of getCompiledStatementQuery, in its
    // column order.
    statement.bindLong(1 + start, model.DeviceOrderStatusUno);
    statement.bindStringOrNull(2 + start, model.DeviceOrderStatusName);
    statement.bindStringOrNull(3 + start, model.DisplayColorCode);
    statement.bindLong(4 + start, model.NextDeviceOrderStatusUno);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NRMDeviceOrderStatus model) {
    // Positions 1 to 4 fill the SET list of getUpdateStatementQuery and 5 is its WHERE key; both
    // keys come from the same field, so the row keeps its DeviceOrderStatusUno.
    statement.bindLong(1, model.DeviceOrderStatusUno);
    statement.bindStringOrNull(2, model.DeviceOrderStatusName);
    statement.bindStringOrNull(3, model.DisplayColorCode);
    statement.bindLong(4, model.NextDeviceOrderStatusUno);
    statement.bindLong(5, model.DeviceOrderStatusUno);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NRMDeviceOrderStatus model) {
    // Fills the single WHERE placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.DeviceOrderStatusUno);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NRMDeviceOrderStatus model) {
    // Columns are read by name, so the cursor's column order does not matter.
    model.DeviceOrderStatusUno = cursor.getIntOrDefault("DeviceOrderStatusUno");
    model.DeviceOrderStatusName = cursor.getStringOrDefault("DeviceOrderStatusName");
    model.DisplayColorCode = cursor.getStringOrDefault("DisplayColorCode");
    model.NextDeviceOrderStatusUno = cursor.getIntOrDefault("NextDeviceOrderStatusUno");
  }

  @Override
  public final boolean exists(NRMDeviceOrderStatus model, DatabaseWrapper wrapper) {
    // There is no guard on the key value, so a DeviceOrderStatusUno of 0 is looked up like any
    // other key.
    return SQLite.selectCountOf()
    .from(NRMDeviceOrderStatus.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NRMDeviceOrderStatus model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the key column takes part, so two statuses with the same DeviceOrderStatusUno count as
    // the same row.
    clause.and(DeviceOrderStatusUno.eq(model.DeviceOrderStatusUno));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `NRMDeviceOrderStatus`(`DeviceOrderStatusUno`,`DeviceOrderStatusName`,`DisplayColorCode`,`NextDeviceOrderStatusUno`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NRMDeviceOrderStatus` SET `DeviceOrderStatusUno`=?,`DeviceOrderStatusName`=?,`DisplayColorCode`=?,`NextDeviceOrderStatusUno`=? WHERE `DeviceOrderStatusUno`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NRMDeviceOrderStatus` WHERE `DeviceOrderStatusUno`=?";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY without AUTOINCREMENT means inserting a DeviceOrderStatusUno that is already
    // stored fails on the key constraint instead of adding a second row.
    return "CREATE TABLE IF NOT EXISTS `NRMDeviceOrderStatus`(`DeviceOrderStatusUno` INTEGER, `DeviceOrderStatusName` TEXT, `DisplayColorCode` TEXT, `NextDeviceOrderStatusUno` INTEGER, PRIMARY KEY(`DeviceOrderStatusUno`))";
  }

  @Override
  public final String getTableName() {
    return "`NRMDeviceOrderStatus`";
  }
}
