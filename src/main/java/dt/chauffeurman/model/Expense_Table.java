/*
 * DBFlow adapter that maps Expense objects to the SQLite table Expense. It defines one Property
 * per column, the SQL for create, insert, update and delete, binders that place field values into
 * those statements' ? slots by position, and loadFromCursor for the reverse path. Every binder and
 * query lists the seven columns in the same order, ExpenseUno through SentToDevice, and ExpenseUno
 * alone identifies a row, so adding or reordering a column means editing all of them together.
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

public final class Expense_Table extends ModelAdapter<Expense> {
    /**
     * Primary Key
     */
    public static final Property<Integer> ExpenseUno = new Property<Integer>(Expense.class, "ExpenseUno");

    public static final Property<Boolean> ShowInBooking = new Property<Boolean>(Expense.class, "ShowInBooking");

    public static final Property<String> ExpenseName = new Property<String>(Expense.class, "ExpenseName");

    public static final Property<String> ExpenseCode = new Property<String>(Expense.class, "ExpenseCode");

    public static final Property<String> Description = new Property<String>(Expense.class, "Description");

    public static final Property<Float> TaxPercentage = new Property<Float>(Expense.class, "TaxPercentage");

    public static final Property<Boolean> SentToDevice = new Property<Boolean>(Expense.class, "SentToDevice");

    /**
     * Same column order as the insert query and the binders.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {ExpenseUno, ShowInBooking, ExpenseName, ExpenseCode, Description, TaxPercentage, SentToDevice};

    public Expense_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Expense> getModelClass() {
        return Expense.class;
    }

    @Override
    public final String getTableName() {
        return "`Expense`";
    }

    @Override
    public final Expense newInstance() {
        return new Expense();
    }

    @Override
    public final Property getProperty(String name) {
        // Names may arrive bare or backticked; quoteIfNeeded wraps a bare name, so "ExpenseUno"
        // and "`ExpenseUno`" both reach the first case. An unknown name throws
        // IllegalArgumentException.
        name = QueryBuilder.quoteIfNeeded(name);
        switch (name) {
            case "`ExpenseUno`": {
                return ExpenseUno;
            }
            case "`ShowInBooking`": {
                return ShowInBooking;
            }
            case "`ExpenseName`": {
                return ExpenseName;
            }
            case "`ExpenseCode`": {
                return ExpenseCode;
            }
            case "`Description`": {
                return Description;
            }
            case "`TaxPercentage`": {
                return TaxPercentage;
            }
            case "`SentToDevice`": {
                return SentToDevice;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Expense model) {
        values.put("`ExpenseUno`", model.ExpenseUno);
        // Booleans are stored as 1 or 0 in INTEGER columns; null strings go in as SQL NULL.
        values.put("`ShowInBooking`", model.ShowInBooking ? 1 : 0);
        values.put("`ExpenseName`", model.ExpenseName != null ? model.ExpenseName : null);
        values.put("`ExpenseCode`", model.ExpenseCode != null ? model.ExpenseCode : null);
        values.put("`Description`", model.Description != null ? model.Description : null);
        values.put("`TaxPercentage`", model.TaxPercentage);
        values.put("`SentToDevice`", model.SentToDevice ? 1 : 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Expense model, int start) {
        statement.bindLong(1 + start, model.ExpenseUno);
        statement.bindLong(2 + start, model.ShowInBooking ? 1L : 0L);
        if (model.ExpenseName != null) {
            statement.bindString(3 + start, model.ExpenseName);
        } else {
            statement.bindNull(3 + start);
        }
        if (model.ExpenseCode != null) {
            statement.bindString(4 + start, model.ExpenseCode);
        } else {
            statement.bindNull(4 + start);
        }
        if (model.Description != null) {
            statement.bindString(5 + start, model.Description);
        } else {
            statement.bindNull(5 + start);
        }
        // The float TaxPercentage widens to double for the REAL column.
        statement.bindDouble(6 + start, model.TaxPercentage);
        statement.bindLong(7 + start, model.SentToDevice ? 1L : 0L);
    }

    /**
     * Slots 1 to 7 follow the SET list, which also rewrites ExpenseUno with its current value;
     * slot 8 is the WHERE key, so the row changed is the one whose key equals the model's.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Expense model) {
        statement.bindLong(1, model.ExpenseUno);
        statement.bindLong(2, model.ShowInBooking ? 1L : 0L);
        if (model.ExpenseName != null) {
            statement.bindString(3, model.ExpenseName);
        } else {
            statement.bindNull(3);
        }
        if (model.ExpenseCode != null) {
            statement.bindString(4, model.ExpenseCode);
        } else {
            statement.bindNull(4);
        }
        if (model.Description != null) {
            statement.bindString(5, model.Description);
        } else {
            statement.bindNull(5);
        }
        statement.bindDouble(6, model.TaxPercentage);
        statement.bindLong(7, model.SentToDevice ? 1L : 0L);
        statement.bindLong(8, model.ExpenseUno);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Expense model) {
        statement.bindLong(1, model.ExpenseUno);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Expense model) {
        // Lookups go by column name, so the cursor may hold columns in any order or omit some;
        // int, string and float columns fall back to the cursor's defaults when absent or null.
        model.ExpenseUno = cursor.getIntOrDefault("ExpenseUno");
        int index_ShowInBooking = cursor.getColumnIndex("ShowInBooking");
        // Boolean columns read false when the column is missing or NULL; otherwise the stored
        // value is read as a boolean.
        if (index_ShowInBooking != -1 && !cursor.isNull(index_ShowInBooking)) {
            model.ShowInBooking = cursor.getBoolean(index_ShowInBooking);
        } else {
            model.ShowInBooking = false;
        }
        model.ExpenseName = cursor.getStringOrDefault("ExpenseName");
        model.ExpenseCode = cursor.getStringOrDefault("ExpenseCode");
        model.Description = cursor.getStringOrDefault("Description");
        model.TaxPercentage = cursor.getFloatOrDefault("TaxPercentage");
        int index_SentToDevice = cursor.getColumnIndex("SentToDevice");
        if (index_SentToDevice != -1 && !cursor.isNull(index_SentToDevice)) {
            model.SentToDevice = cursor.getBoolean(index_SentToDevice);
        } else {
            model.SentToDevice = false;
        }
    }

    @Override
    public final boolean exists(Expense model, DatabaseWrapper wrapper) {
        // True when a count query over rows with the model's ExpenseUno finds any row.
        return SQLite.selectCountOf()
                .from(Expense.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Expense model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only the primary key identifies a row; the other fields play no part in exists, update
        // or delete matching.
        clause.and(ExpenseUno.eq(model.ExpenseUno));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Expense`(`ExpenseUno`,`ShowInBooking`,`ExpenseName`,`ExpenseCode`,`Description`,`TaxPercentage`,`SentToDevice`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes creation repeatable; the primary key makes a second plain insert
        // with an existing ExpenseUno fail.
        return "CREATE TABLE IF NOT EXISTS `Expense`(`ExpenseUno` INTEGER, `ShowInBooking` INTEGER, `ExpenseName` TEXT, `ExpenseCode` TEXT, `Description` TEXT, `TaxPercentage` REAL, `SentToDevice` INTEGER, PRIMARY KEY(`ExpenseUno`))";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `Expense` SET `ExpenseUno`=?,`ShowInBooking`=?,`ExpenseName`=?,`ExpenseCode`=?,`Description`=?,`TaxPercentage`=?,`SentToDevice`=? WHERE `ExpenseUno`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Expense` WHERE `ExpenseUno`=?";
    }
}
