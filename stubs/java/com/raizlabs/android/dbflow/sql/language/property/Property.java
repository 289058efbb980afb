// Stand-in for DBFlow 4.x (not served here): Property, a typed table column that builds
// conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Property<T> implements IProperty {

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    /**
     * `column`=value, or `column` IS NULL for a null value.
     */
    public Operator<T> eq(T value) {
        return Operator.compare(columnName, value == null ? " IS " : "=", value);
    }

    /**
     * `column`!=value, or `column` IS NOT NULL for a null value.
     */
    public Operator<T> notEq(T value) {
        return Operator.compare(columnName, value == null ? " IS NOT " : "!=", value);
    }

    @SafeVarargs
    public final Operator<T> in(T firstValue, T... values) {
        List<T> all = new ArrayList<>();
        all.add(firstValue);
        all.addAll(Arrays.asList(values));
        return in(all);
    }

    public Operator<T> in(Collection<T> values) {
        return Operator.in(columnName, values);
    }
}
