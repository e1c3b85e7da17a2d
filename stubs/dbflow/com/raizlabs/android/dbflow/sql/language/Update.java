// Small stand-in for the DBFlow library's Update (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

/**
 * UPDATE of a table; set(..) gives the assignments.
 */
public class Update<TModel> {

    private final Class<TModel> table;

    Update(Class<TModel> table) {
        this.table = table;
    }

    /**
     * @param assignments column.eq(value) for each column to write
     */
    public Set<TModel> set(SQLOperator... assignments) {
        return new Set<>(table, assignments);
    }
}
