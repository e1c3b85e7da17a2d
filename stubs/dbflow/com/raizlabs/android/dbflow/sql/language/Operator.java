// Small stand-in for the DBFlow library's Operator (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * "column operation ?" with its value bound, e.g. "`orderNo` = ?".
 *
 * @param <T> the column's model type
 */
public class Operator<T> implements SQLOperator {

    private final String columnName;

    private final String operation;

    private final Object value;

    /**
     * @param value the value as stored in the column (already type converted)
     */
    public Operator(String columnName, String operation, Object value) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(columnName).append(' ').append(operation).append(" ?");
        args.add(value);
    }
}
