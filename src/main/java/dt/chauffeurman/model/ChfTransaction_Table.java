/*
 * Maps ChfTransaction objects to and from the SQLite table `ChfTransaction` through DBFlow's
 * ModelAdapter. The static Property objects name each column for query building. The bind methods
 * copy model fields either into ContentValues or into the positional `?` placeholders of the SQL
 * strings returned further down, and loadFromCursor copies a row back into a model. TransactionUno
 * is an autoincrement primary key, so the insert query leaves it out and updateAutoIncrement
 * stores the id SQLite generates. The placeholder order in each bind method must match the column
 * order of the SQL string it is paired with.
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

public final class ChfTransaction_Table extends ModelAdapter<ChfTransaction> {
  /**
   * Holds a reference to a {@link IProperty} for every column.
   */
  public static final Property<Long> TransactionUno = new Property<>(ChfTransaction.class, "TransactionUno");

  public static final Property<Long> TransactionID = new Property<Long>(ChfTransaction.class, "TransactionID");

  public static final Property<Integer> TrnType = new Property<Integer>(ChfTransaction.class, "TrnType");

  public static final Property<String> TrnBody = new Property<String>(ChfTransaction.class, "TrnBody");

  public static final Property<Long> DataUno = new Property<Long>(ChfTransaction.class, "DataUno");

  public static final Property<Long> DataStatusUno = new Property<Long>(ChfTransaction.class, "DataStatusUno");

  /**
   * Same column order as the creation query; getAllColumnProperties hands out this one static
   * array, so a change to its contents is seen by every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {TransactionUno,TransactionID,TrnType,TrnBody,DataUno,DataStatusUno};

  public ChfTransaction_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChfTransaction> getModelClass() {
    return ChfTransaction.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks so "TrnType" and "`TrnType`" reach the same case; any other
    // name, including a column of another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`TransactionUno`": {
        return TransactionUno;
      }
      case "`TransactionID`": {
        return TransactionID;
      }
      case "`TrnType`": {
        return TrnType;
      }
      case "`TrnBody`": {
        return TrnBody;
      }
      case "`DataUno`": {
        return DataUno;
      }
      case "`DataStatusUno`": {
        return DataStatusUno;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ChfTransaction model, Number id) {
    // Receives the id SQLite assigned on insert; longValue turns whatever Number type arrives into
    // the long field.
    model.TransactionUno = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ChfTransaction model) {
    // exists treats a value of 0 or below as a model that has not been saved yet.
    return model.TransactionUno;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "TransactionUno";
  }

  @Override
  public final String getTableName() {
    return "`ChfTransaction`";
  }

  @Override
  public final ModelSaver<ChfTransaction> createSingleModelSaver() {
    // An auto-increment saver, so new rows take their key from SQLite and it is written back
    // through updateAutoIncrement.
    return new AutoIncrementModelSaver<ChfTransaction>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ChfTransaction model) {
    // Keys are backtick-quoted column names; TransactionUno is left out so SQLite assigns it on
    // insert.
    values.put("`TransactionID`", model.TransactionID);
    values.put("`TrnType`", model.TrnType);
    values.put("`TrnBody`", model.TrnBody);
    values.put("`DataUno`", model.DataUno);
    values.put("`DataStatusUno`", model.DataStatusUno);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ChfTransaction model) {
    // The full-row variant puts the key first, then the same five columns as bindToInsertValues.
    values.put("`TransactionUno`", model.TransactionUno);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChfTransaction model, int start) {
    // start shifts every index: with start 0 this fills placeholders 1 to 5 of
    // getInsertStatementQuery, and with start 1 it fills 2 to 6 of getCompiledStatementQuery after
    // the key. bindStringOrNull writes SQL NULL when TrnBody is null.
    statement.bindLong(1 + start, model.TransactionID);
    statement.bindLong(2 + start, model.TrnType);
    statement.bindStringOrNull(3 + start, model.TrnBody);
    statement.bindLong(4 + start, model.DataUno);
    statement.bindLong(5 + start, model.DataStatusUno);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ChfTransaction model) {
    // The key takes placeholder 1, and start 1 moves the other five to 2 to 6, matching the column
    // list of getCompiledStatementQuery.
    statement.bindLong(1 , model.TransactionUno);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ChfTransaction model) {
    // Placeholders 1 to 6 fill the SET list of getUpdateStatementQuery and 7 fills its WHERE
    // clause; both carry the same key value, so an update rewrites the key with itself and never
    // moves a row.
    statement.bindLong(1 , model.TransactionUno);
    statement.bindLong(2 , model.TransactionID);
    statement.bindLong(3 , model.TrnType);
    statement.bindStringOrNull(4 , model.TrnBody);
    statement.bindLong(5 , model.DataUno);
    statement.bindLong(6 , model.DataStatusUno);
    statement.bindLong(7 , model.TransactionUno);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ChfTransaction model) {
    // The only placeholder of getDeleteStatementQuery.
    statement.bindLong(1 , model.TransactionUno);
  }

  @Override
  public final boolean exists(ChfTransaction model, DatabaseWrapper wrapper) {
    // A key of 0 or less returns false without a query, as for a model not yet saved; otherwise
    // the count of rows with that key decides.
    return model.TransactionUno > 0 && SQLite.selectCountOf()
    .from(ChfTransaction.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ChfTransaction model) {
    // Only the primary key goes into the clause, so exists matches on TransactionUno alone.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(TransactionUno.eq(model.TransactionUno));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated run harmless on an existing table.
    return "CREATE TABLE IF NOT EXISTS `ChfTransaction`(`TransactionUno` INTEGER PRIMARY KEY AUTOINCREMENT, `TransactionID` INTEGER, `TrnType` INTEGER, `TrnBody` TEXT, `DataUno` INTEGER, `DataStatusUno` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ChfTransaction model) {
    // The OrDefault getters give 0 or null when a column is missing from the cursor or holds NULL,
    // so a partial projection leaves those fields at defaults instead of failing.
    model.TransactionUno = cursor.getLongOrDefault("TransactionUno");
    model.TransactionID = cursor.getLongOrDefault("TransactionID");
    model.TrnType = cursor.getIntOrDefault("TrnType");
    model.TrnBody = cursor.getStringOrDefault("TrnBody");
    model.DataUno = cursor.getLongOrDefault("DataUno");
    model.DataStatusUno = cursor.getLongOrDefault("DataStatusUno");
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ChfTransaction` SET `TransactionUno`=?,`TransactionID`=?,`TrnType`=?,`TrnBody`=?,`DataUno`=?,`DataStatusUno`=? WHERE `TransactionUno`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out TransactionUno so SQLite generates it; bindToInsertStatement with start 0 fills
    // it.
    return "INSERT INTO `ChfTransaction`(`TransactionID`,`TrnType`,`TrnBody`,`DataUno`,`DataStatusUno`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes the key column; bindToStatement fills it.
    return "INSERT INTO `ChfTransaction`(`TransactionUno`,`TransactionID`,`TrnType`,`TrnBody`,`DataUno`,`DataStatusUno`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ChfTransaction` WHERE `TransactionUno`=?";
  }

  @Override
  public final ChfTransaction newInstance() {
    // Gives an empty model that loadFromCursor then fills.
    return new ChfTransaction();
  }
}
