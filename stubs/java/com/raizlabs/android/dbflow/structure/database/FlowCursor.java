// Stand-in for DBFlow 4.x (not served here): FlowCursor, a Cursor with by-name getters that give a
// default for a missing or NULL column.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * By-name getters give null or zero when the column is absent (index -1) or NULL; getBoolean reads
 * any nonzero int as true.
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean hasValue(int index) {
        return index != -1 && !isNull(index);
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getString(index) : null;
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getInt(index) : 0;
    }

    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getLong(index) : 0;
    }

    public double getDoubleOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getDouble(index) : 0;
    }

    public float getFloatOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return hasValue(index) ? getFloat(index) : 0;
    }

    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }
}
