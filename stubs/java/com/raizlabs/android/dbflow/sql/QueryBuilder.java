// Stand-in for DBFlow 4.x (not served here): the SQL name quoting the table adapters use.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Wraps a name in backticks unless it is already quoted: "TrnType" and "`TrnType`" both give
     * "`TrnType`".
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name + "`";
    }
}
