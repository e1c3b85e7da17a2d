// Small stand-in for the DBFlow library's Select (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * The SELECT list of a query; from(..) names the table.
 */
public class Select {

    private final String columns;

    private final boolean countQuery;

    Select(String columns, boolean countQuery) {
        this.columns = columns;
        this.countQuery = countQuery;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(table, "SELECT " + columns + " FROM ", countQuery);
    }

    static String join(IProperty[] properties) {
        StringBuilder sql = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(properties[i].getQuery());
        }
        return sql.toString();
    }
}
