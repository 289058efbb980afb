// Stand-in for DBFlow 4.x (not served here): OperatorGroup, conditions joined with AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator sqlOperator) {
        conditions.add(sqlOperator);
        return this;
    }

    /**
     * The conditions joined with AND, in parentheses when there is more than one.
     */
    @Override
    public String getQuery() {
        StringBuilder sql = new StringBuilder();
        for (SQLOperator condition : conditions) {
            if (sql.length() > 0) {
                sql.append(" AND ");
            }
            sql.append(condition.getQuery());
        }
        return conditions.size() > 1 ? "(" + sql + ")" : sql.toString();
    }

    @Override
    public List<Object> getArgs() {
        List<Object> args = new ArrayList<>();
        for (SQLOperator condition : conditions) {
            args.addAll(condition.getArgs());
        }
        return args;
    }
}
