// Stand-in for DBFlow 4.x (not served here): IProperty, anything that can stand in a column list.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The SQL text of this column or expression, e.g. "`TrnType`".
     */
    String getQuery();
}
