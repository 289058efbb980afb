// Stand-in for DBFlow 4.x (not served here): Model, a row object that can store itself.
package com.raizlabs.android.dbflow.structure;

public interface Model {

    /**
     * Updates the row when it exists, else inserts it. Returns true when a row was written.
     */
    boolean save();

    /**
     * Deletes the row. Returns true when a row was removed.
     */
    boolean delete();

    /**
     * Fills this object from its stored row, found by primary key. Leaves it unchanged when there
     * is no such row.
     */
    void load();
}
