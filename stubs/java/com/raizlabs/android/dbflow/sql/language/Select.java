// Stand-in for DBFlow 4.x (not served here): Select, the column list of a SELECT.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final IProperty[] properties;

    Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(getQuery(), true, isCountOnly(), table);
    }

    String getQuery() {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (properties.length == 0) {
            sql.append('*');
        }
        for (int i = 0; i < properties.length; i++) {
            sql.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        return sql.toString();
    }

    /**
     * True when the only column is an aggregate such as COUNT(*), so the query itself gives the
     * count.
     */
    private boolean isCountOnly() {
        return properties.length == 1 && properties[0] instanceof Method;
    }
}
