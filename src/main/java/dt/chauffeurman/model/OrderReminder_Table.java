/*
 * Maps OrderReminder objects to the two-column `OrderReminder` table for DBFlow: id, an
 * auto-incremented key, and OrderUno. Each query string has a matching binder whose placeholder
 * order must agree with it. The id column is the key behind exists, update, delete and
 * getPrimaryConditionClause. Inserts leave id out so SQLite assigns it, and the saver then writes
 * it back through updateAutoIncrement.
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

public final class OrderReminder_Table extends ModelAdapter<OrderReminder> {

  public static final Property<Integer> id = new Property<Integer>(OrderReminder.class, "id");

  public static final Property<Long> OrderUno = new Property<Long>(OrderReminder.class, "OrderUno");

  /**
   * Both columns in table order; getAllColumnProperties returns this array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,OrderUno};

  public OrderReminder_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderReminder> getModelClass() {
    return OrderReminder.class;
  }

  @Override
  public final OrderReminder newInstance() {
    return new OrderReminder();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts the name with or without backticks; anything other than id or OrderUno throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`OrderUno`": {
        return OrderUno;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(OrderReminder model, Number id) {
    // intValue keeps the low 32 bits of the assigned row id, so an id beyond Integer.MAX_VALUE
    // would wrap.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(OrderReminder model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<OrderReminder> createSingleModelSaver() {
    return new AutoIncrementModelSaver<OrderReminder>();
  }

  @Override
  public final String getTableName() {
    return "`OrderReminder`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OrderReminder model) {
    // Only OrderUno is put here; the key is left to SQLite, and bindToContentValues adds it when a
    // full row is needed.
    values.put("`OrderUno`", model.OrderUno);
  }

  @Override
  public final void bindToContentValues(ContentValues values, OrderReminder model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderReminder model, int start) {
    statement.bindLong(1 + start, model.OrderUno);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OrderReminder model) {
    statement.bindLong(1 , model.id);
    // Key at ?1, then start 1 puts OrderUno at ?2, matching getCompiledStatementQuery; the plain
    // insert uses start 0, so OrderUno goes to ?1.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OrderReminder model) {
    // ?1 and ?2 set both columns and ?3 is the WHERE key, so id is bound twice to match
    // getUpdateStatementQuery.
    statement.bindLong(1 , model.id);
    statement.bindLong(2 , model.OrderUno);
    statement.bindLong(3 , model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OrderReminder model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getCreationQuery() {
    // OrderUno has no foreign-key or uniqueness constraint, so the same order number can be stored
    // in several rows.
    return "CREATE TABLE IF NOT EXISTS `OrderReminder`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `OrderUno` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OrderReminder model) {
    // A missing or NULL column leaves 0 in the field instead of throwing.
    model.id = cursor.getIntOrDefault("id");
    model.OrderUno = cursor.getLongOrDefault("OrderUno");
  }

  @Override
  public final boolean exists(OrderReminder model, DatabaseWrapper wrapper) {
    // An id of 0 or less marks a row never inserted and returns false with no query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(OrderReminder.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderReminder model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `OrderReminder`(`OrderUno`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OrderReminder`(`id`,`OrderUno`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OrderReminder` SET `id`=?,`OrderUno`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OrderReminder` WHERE `id`=?";
  }
}
