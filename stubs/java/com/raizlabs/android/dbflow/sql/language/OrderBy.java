// Stand-in for DBFlow 4.x (not served here): OrderBy, one ORDER BY term.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Unlike DBFlow's OrderBy, there is no COLLATE option here, so a term is just the column plus ASC
 * or DESC.
 */
public class OrderBy {

    private final IProperty property;
    private boolean ascending = true;

    private OrderBy(IProperty property) {
        this.property = property;
    }

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property);
    }

    public OrderBy descending() {
        ascending = false;
        return this;
    }

    OrderBy ascending(boolean ascending) {
        this.ascending = ascending;
        return this;
    }

    public String getQuery() {
        return property.getQuery() + (ascending ? " ASC" : " DESC");
    }
}
