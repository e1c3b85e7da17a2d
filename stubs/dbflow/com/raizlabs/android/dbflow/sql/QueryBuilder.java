// Small stand-in for the DBFlow library's QueryBuilder (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.sql;

/**
 * SQL text helpers.
 */
public class QueryBuilder {

    /**
     * Wraps a column or table name in backticks unless it already is, so "name" and "`name`" both
     * give "`name`".
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name + "`";
    }
}
