// Stand-in for DBFlow 4.x (not served here): SQLOperator, one condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

public interface SQLOperator {

    /**
     * The SQL text of this condition, e.g. "`TrnType`=3".
     */
    String getQuery();
}
