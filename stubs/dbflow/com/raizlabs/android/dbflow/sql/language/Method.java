// Small stand-in for the DBFlow library's Method (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * An SQL function of columns, for a SELECT list. Its result column is named after the function
 * text, e.g. "MAX(`createdDateDate`)".
 */
public class Method implements IProperty {

    private final String query;

    private Method(String function, IProperty... properties) {
        this.query = function + "(" + Select.join(properties) + ")";
    }

    public static Method max(IProperty... properties) {
        return new Method("MAX", properties);
    }

    @Override
    public String getQuery() {
        return query;
    }
}
