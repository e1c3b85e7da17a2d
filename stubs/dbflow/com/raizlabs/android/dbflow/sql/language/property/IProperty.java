// Small stand-in for the DBFlow library's IProperty (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Something that can be named in a SELECT list or ORDER BY: a column or a function of columns.
 */
public interface IProperty {

    /**
     * The SQL text of the column or expression, e.g. "`orderNo`" or "MAX(`createdDateDate`)".
     */
    String getQuery();
}
