// Stand-in for DBFlow 4.x (not served here): SQLOperator, one condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * The SQL text of this condition, e.g. "`TrnType`=?".
     */
    String getQuery();

    /**
     * The values of the condition's ? parameters, in order.
     */
    List<Object> getArgs();
}
