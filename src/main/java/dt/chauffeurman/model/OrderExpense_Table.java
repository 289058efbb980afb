/*
 * Maps OrderExpense objects to and from the `OrderExpense` SQLite table for DBFlow, supplying
 * column properties, SQL text and the binders that fill each statement's placeholders. Each query
 * string near the end has a binder whose positional order must match its column list exactly.
 * Saving goes through an auto-increment saver, and OrderExpenseUno is the key that exists, update,
 * delete and getPrimaryConditionClause all select on. The resOrder and expense references are
 * stored only as foreign-key ids. They come back from a cursor as stubs holding just that id.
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

public final class OrderExpense_Table extends ModelAdapter<OrderExpense> {

  public static final Property<Integer> OrderExpenseUno = new Property<Integer>(OrderExpense.class, "OrderExpenseUno");

  public static final Property<Integer> resOrder_Id = new Property<Integer>(OrderExpense.class, "resOrder_Id");

  public static final Property<Integer> expense_ExpenseUno = new Property<Integer>(OrderExpense.class, "expense_ExpenseUno");

  public static final Property<Double> Amount = new Property<Double>(OrderExpense.class, "Amount");

  public static final Property<Double> TaxAmount = new Property<Double>(OrderExpense.class, "TaxAmount");

  public static final Property<Integer> Quantity = new Property<Integer>(OrderExpense.class, "Quantity");

  public static final Property<Long> OrderAdditionalFareUno = new Property<Long>(OrderExpense.class, "OrderAdditionalFareUno");

  /**
   * Lists the seven columns in the same order as the CREATE TABLE and compiled insert statements;
   * getAllColumnProperties hands out this shared array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{OrderExpenseUno,resOrder_Id,expense_ExpenseUno,Amount,TaxAmount,Quantity,OrderAdditionalFareUno};

  public OrderExpense_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderExpense> getModelClass() {
    return OrderExpense.class;
  }

  @Override
  public final OrderExpense newInstance() {
    return new OrderExpense();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both Amount and `Amount` reach the same
    // case; any other name, including a column of another table, throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`OrderExpenseUno`": {
        return OrderExpenseUno;
      }
      case "`resOrder_Id`": {
        return resOrder_Id;
      }
      case "`expense_ExpenseUno`": {
        return expense_ExpenseUno;
      }
      case "`Amount`": {
        return Amount;
      }
      case "`TaxAmount`": {
        return TaxAmount;
      }
      case "`Quantity`": {
        return Quantity;
      }
      case "`OrderAdditionalFareUno`": {
        return OrderAdditionalFareUno;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(OrderExpense model, Number id) {
    // Receives the row id SQLite assigned on insert; intValue keeps only the low 32 bits, so an id
    // beyond Integer.MAX_VALUE would wrap.
    model.OrderExpenseUno = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(OrderExpense model) {
    return model.OrderExpenseUno;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "OrderExpenseUno";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ModelSaver<OrderExpense> createSingleModelSaver() {
    // The saver inserts with getInsertStatementQuery, which leaves OrderExpenseUno out so SQLite
    // picks it, then writes that id back through updateAutoIncrement.
    return new AutoIncrementModelSaver<OrderExpense>();
  }

  @Override
  public final String getTableName() {
    return "`OrderExpense`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OrderExpense model) {
    // A null reference stores NULL rather than 0, leaving the row unlinked; otherwise only the
    // related object's id is written, none of its other fields.
    if (model.resOrder != null) {
      values.put("`resOrder_Id`", model.resOrder.Id);
    } else {
      values.putNull("`resOrder_Id`");
    }

    if (model.expense != null) {
      values.put("`expense_ExpenseUno`", model.expense.ExpenseUno);
    } else {
      values.putNull("`expense_ExpenseUno`");
    }

    values.put("`Amount`", model.Amount);
    values.put("`TaxAmount`", model.TaxAmount);
    values.put("`Quantity`", model.Quantity);
    values.put("`OrderAdditionalFareUno`", model.OrderAdditionalFareUno);
  }

  @Override
  public final void bindToContentValues(ContentValues values, OrderExpense model) {
    // The key is added only in this full-row form; the insert form below leaves it out so SQLite
    // can assign it.
    values.put("`OrderExpenseUno`", model.OrderExpenseUno);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderExpense model, int start) {
    // Placeholders are offset by start: with start 0 this fills ?1 to ?6 of
    // getInsertStatementQuery, and with start 1 it fills ?2 to ?7 after the key.
    if (model.resOrder != null) {
      statement.bindLong(1 + start, model.resOrder.Id);
    } else {
      statement.bindNull(1 + start);
    }

    if (model.expense != null) {
      statement.bindLong(2 + start, model.expense.ExpenseUno);
    } else {
      statement.bindNull(2 + start);
    }

    statement.bindDouble(3 + start, model.Amount);
    statement.bindDouble(4 + start, model.TaxAmount);
    statement.bindLong(5 + start, model.Quantity);
    statement.bindLong(6 + start, model.OrderAdditionalFareUno);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OrderExpense model) {
    // Binds the key at ?1 and shifts the rest by one, matching the seven-column order of
    // getCompiledStatementQuery.
    statement.bindLong(1 , model.OrderExpenseUno);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OrderExpense model) {
    // Positions follow getUpdateStatementQuery: ?1 to ?7 are the SET values in column order,
    // including the key itself, and ?8 is the WHERE key, so OrderExpenseUno is bound twice.
    statement.bindLong(1 , model.OrderExpenseUno);
    if (model.resOrder != null) {
      statement.bindLong(2 , model.resOrder.Id);
    } else {
      statement.bindNull(2 );
    }

    if (model.expense != null) {
      statement.bindLong(3 , model.expense.ExpenseUno);
    } else {
      statement.bindNull(3 );
    }

    statement.bindDouble(4 , model.Amount);
    statement.bindDouble(5 , model.TaxAmount);
    statement.bindLong(6 , model.Quantity);
    statement.bindLong(7 , model.OrderAdditionalFareUno);
    statement.bindLong(8 , model.OrderExpenseUno);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OrderExpense model) {
    statement.bindLong(1, model.OrderExpenseUno);
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names are looked up through FlowManager each time this runs rather than
    // written in; NO ACTION means no cascade, so updating or deleting a ResOrder or Expense row
    // does not rewrite these columns.
    return "CREATE TABLE IF NOT EXISTS `OrderExpense`(`OrderExpenseUno` INTEGER PRIMARY KEY AUTOINCREMENT, `resOrder_Id` INTEGER, `expense_ExpenseUno` INTEGER, `Amount` REAL, `TaxAmount` REAL, `Quantity` INTEGER, `OrderAdditionalFareUno` INTEGER, FOREIGN KEY(`resOrder_Id`) REFERENCES " + FlowManager.getTableName(ResOrder.class) + "(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`expense_ExpenseUno`) REFERENCES " + FlowManager.getTableName(Expense.class) + "(`ExpenseUno`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OrderExpense model) {
    // The OrDefault getters yield 0 when a column is absent from the cursor or NULL, so a partial
    // projection leaves such fields at zero instead of failing.
    model.OrderExpenseUno = cursor.getIntOrDefault("OrderExpenseUno");
    int index_resOrder_Id = cursor.getColumnIndex("resOrder_Id");
    // A missing column (index -1) or SQL NULL gives a null reference; otherwise a fresh ResOrder
    // is built holding only Id, with every other field at its default.
    if(index_resOrder_Id != -1 && !cursor.isNull(index_resOrder_Id)) {
      model.resOrder = new ResOrder();
      model.resOrder.Id = cursor.getInt(index_resOrder_Id);
    } else {
      model.resOrder = null;
    }

    int index_expense_ExpenseUno = cursor.getColumnIndex("expense_ExpenseUno");
    if(index_expense_ExpenseUno != -1 && !cursor.isNull(index_expense_ExpenseUno)) {
      model.expense = new Expense();
      model.expense.ExpenseUno = cursor.getInt(index_expense_ExpenseUno);
    } else {
      model.expense = null;
    }

    model.Amount = cursor.getDoubleOrDefault("Amount");
    model.TaxAmount = cursor.getDoubleOrDefault("TaxAmount");
    model.Quantity = cursor.getIntOrDefault("Quantity");
    model.OrderAdditionalFareUno = cursor.getLongOrDefault("OrderAdditionalFareUno");
  }

  @Override
  public final boolean exists(OrderExpense model, DatabaseWrapper wrapper) {
    // A key of 0 or less, as on a model never inserted, returns false without querying; otherwise
    // it counts rows matching the key.
    return model.OrderExpenseUno > 0 && SQLite.selectCountOf()
    .from(OrderExpense.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderExpense model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(OrderExpenseUno.eq(model.OrderExpenseUno));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Six placeholders and no key column, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `OrderExpense`(`resOrder_Id`,`expense_ExpenseUno`,`Amount`,`TaxAmount`,`Quantity`,`OrderAdditionalFareUno`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OrderExpense`(`OrderExpenseUno`,`resOrder_Id`,`expense_ExpenseUno`,`Amount`,`TaxAmount`,`Quantity`,`OrderAdditionalFareUno`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `OrderExpense` SET `OrderExpenseUno`=?,`resOrder_Id`=?,`expense_ExpenseUno`=?,`Amount`=?,`TaxAmount`=?,`Quantity`=?,`OrderAdditionalFareUno`=? WHERE `OrderExpenseUno`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OrderExpense` WHERE `OrderExpenseUno`=?";
  }
}
