// Stand-in for DBFlow 4.x (not served here): Delete, the start of a DELETE statement.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    Delete() {
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE", false, false, table);
    }
}
