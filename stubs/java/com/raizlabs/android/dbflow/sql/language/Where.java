// Stand-in for DBFlow 4.x (not served here): Where, a SELECT or DELETE with its WHERE, ORDER BY
// and LIMIT, run against the table's database.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.clause();
    private boolean hasConditions;
    private final List<OrderBy> orderBys = new ArrayList<>();
    private int limit = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        hasConditions = true;
        return this;
    }

    public Where<T> orderBy(OrderBy orderBy) {
        orderBys.add(orderBy);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return orderBy(OrderBy.fromProperty(property).ascending(ascending));
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    public String getQuery() {
        StringBuilder sql = new StringBuilder(from.getQuery());
        if (hasConditions) {
            sql.append(" WHERE ").append(conditions.getQuery());
        }
        for (int i = 0; i < orderBys.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ",").append(orderBys.get(i).getQuery());
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    /**
     * The values of the conditions' ? parameters, as the database calls take them.
     */
    private String[] getArgs() {
        List<Object> values = conditions.getArgs();
        String[] args = new String[values.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(values.get(i));
        }
        return args;
    }

    private ModelAdapter<T> getModelAdapter() {
        return FlowManager.getModelAdapter(from.table);
    }

    private DatabaseWrapper getDatabase() {
        return getModelAdapter().getDatabaseDefinition().getWritableDatabase();
    }

    /**
     * The number of rows the query matches. A SELECT COUNT(*) is run as it is; any other SELECT is
     * counted as a subquery.
     */
    public long count() {
        return count(getDatabase());
    }

    private long count(DatabaseWrapper wrapper) {
        String sql = from.isCountOnly ? getQuery() : "SELECT COUNT(*) FROM (" + getQuery() + ")";
        FlowCursor cursor = wrapper.rawQuery(sql, getArgs());
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    /**
     * The first matching row, or null when there is none.
     */
    public T querySingle() {
        if (limit < 0) {
            limit = 1;
        }
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> queryList() {
        ModelAdapter<T> modelAdapter = getModelAdapter();
        List<T> list = new ArrayList<>();
        FlowCursor cursor = getDatabase().rawQuery(getQuery(), getArgs());
        try {
            while (cursor.moveToNext()) {
                T model = modelAdapter.newInstance();
                modelAdapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Runs a SELECT and returns its open cursor (the caller closes it); runs any other statement
     * and returns null.
     */
    public FlowCursor query() {
        if (from.isSelect) {
            return getDatabase().rawQuery(getQuery(), getArgs());
        }
        getDatabase().execSQL(getQuery(), getArgs());
        return null;
    }

    public void execute() {
        FlowCursor cursor = query();
        if (cursor != null) {
            cursor.close();
        }
    }
}
