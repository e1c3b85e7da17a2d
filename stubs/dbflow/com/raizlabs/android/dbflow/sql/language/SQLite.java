// Small stand-in for the DBFlow library's SQLite (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Starts the query chains: select(..).from(..).where(..)..., update(..).set(..).where(..).
 */
public class SQLite {

    /**
     * SELECT of the given columns, or of every column (*) when none are given.
     */
    public static Select select(IProperty... properties) {
        return new Select(properties.length == 0 ? "*" : Select.join(properties), false);
    }

    /**
     * SELECT COUNT(*), or COUNT of the given columns.
     */
    public static Select selectCountOf(IProperty... properties) {
        return new Select("COUNT(" + (properties.length == 0 ? "*" : Select.join(properties)) + ")", true);
    }

    public static <TModel> Update<TModel> update(Class<TModel> table) {
        return new Update<>(table);
    }
}
