// Stand-in for DBFlow 4.x (not served here): From, a SELECT or DELETE on one table without a
// WHERE clause yet.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * Unlike DBFlow's From, this stub has no alias or JOIN support; its query is only the start plus
 * FROM and the table name.
 */
public class From<T> {

    final String queryStart;
    final boolean isSelect;
    final boolean isCountOnly;
    final Class<T> table;

    From(String queryStart, boolean isSelect, boolean isCountOnly, Class<T> table) {
        this.queryStart = queryStart;
        this.isSelect = isSelect;
        this.isCountOnly = isCountOnly;
        this.table = table;
    }

    String getQuery() {
        return queryStart + " FROM " + FlowManager.getTableName(table);
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Where<T> limit(int count) {
        return where().limit(count);
    }

    public long count() {
        return where().count();
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public void execute() {
        where().execute();
    }
}
