// Stand-in for DBFlow 4.x (not served here): Operator, a condition on one column built by
// Property (eq, notEq, in).
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collection;

public class Operator<T> implements SQLOperator {

    private final String query;

    private Operator(String query) {
        this.query = query;
    }

    public static <T> Operator<T> compare(String columnName, String operation, Object value) {
        return new Operator<>(columnName + operation + toSqlValue(value));
    }

    public static <T> Operator<T> in(String columnName, Collection<?> values) {
        StringBuilder sql = new StringBuilder(columnName).append(" IN (");
        boolean first = true;
        for (Object value : values) {
            if (!first) {
                sql.append(',');
            }
            sql.append(toSqlValue(value));
            first = false;
        }
        return new Operator<>(sql.append(')').toString());
    }

    /**
     * Writes a value as an SQL literal: numbers as they are, booleans as 1 or 0 (the way the
     * tables store them), null as NULL and anything else as a quoted string.
     */
    static String toSqlValue(Object value) {
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        return "'" + value.toString().replace("'", "''") + "'";
    }

    @Override
    public String getQuery() {
        return query;
    }
}
