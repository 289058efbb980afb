// Stand-in for DBFlow 4.x (not served here): Operator, a condition on one column built by
// Property (eq, notEq, in). Its values are kept apart from the SQL text, as ? parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Operator<T> implements SQLOperator {

    private final StringBuilder query;
    private final List<Object> args = new ArrayList<>();

    private Operator(String queryStart) {
        this.query = new StringBuilder(queryStart);
    }

    public static <T> Operator<T> compare(String columnName, String operation, Object value) {
        return new Operator<T>(columnName + operation).value(value);
    }

    public static <T> Operator<T> in(String columnName, Collection<?> values) {
        Operator<T> operator = new Operator<>(columnName + " IN (");
        boolean first = true;
        for (Object value : values) {
            if (!first) {
                operator.query.append(',');
            }
            operator.value(value);
            first = false;
        }
        operator.query.append(')');
        return operator;
    }

    /**
     * Appends a value: null as NULL (for IS NULL), anything else as a ? parameter whose value is
     * kept, booleans as 1 or 0 (the way the tables store them).
     */
    private Operator<T> value(Object value) {
        if (value == null) {
            query.append("NULL");
            return this;
        }
        query.append('?');
        args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
        return this;
    }

    @Override
    public String getQuery() {
        return query.toString();
    }

    @Override
    public List<Object> getArgs() {
        return args;
    }
}
