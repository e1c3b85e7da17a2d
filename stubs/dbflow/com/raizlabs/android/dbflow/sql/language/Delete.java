// Small stand-in for the DBFlow library's Delete (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

/**
 * DELETE FROM a table: new Delete().from(X.class)[.where(..)].execute().
 */
public class Delete {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(table, "DELETE FROM ", false);
    }
}
