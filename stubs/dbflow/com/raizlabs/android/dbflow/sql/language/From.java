// Small stand-in for the DBFlow library's From (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * "SELECT ... FROM table" or "DELETE FROM table", before any WHERE.
 */
public class From<TModel> extends BaseTransformable<TModel> {

    private final String head;

    private final boolean countQuery;

    From(Class<TModel> table, String head, boolean countQuery) {
        super(table);
        this.head = head;
        this.countQuery = countQuery;
    }

    @Override
    void appendQuery(StringBuilder sql, List<Object> args) {
        sql.append(head).append(getTableName());
    }

    @Override
    boolean isCountQuery() {
        return countQuery;
    }
}
