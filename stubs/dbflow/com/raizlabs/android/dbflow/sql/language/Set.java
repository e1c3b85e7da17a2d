// Small stand-in for the DBFlow library's Set (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * "UPDATE table SET a = ?, b = ?"; where(..) limits the rows, execute() runs it.
 */
public class Set<TModel> extends BaseTransformable<TModel> {

    private final SQLOperator[] assignments;

    Set(Class<TModel> table, SQLOperator[] assignments) {
        super(table);
        this.assignments = assignments;
    }

    @Override
    void appendQuery(StringBuilder sql, List<Object> args) {
        sql.append("UPDATE ").append(getTableName()).append(" SET ");
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            assignments[i].appendTo(sql, args);
        }
    }
}
