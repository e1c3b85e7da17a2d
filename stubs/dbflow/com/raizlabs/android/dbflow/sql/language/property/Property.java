// Small stand-in for the DBFlow library's Property (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * A column of a table, used to build conditions on it. Each condition carries its value as a
 * bound parameter.
 *
 * @param <T> the column's model type
 */
public class Property<T> implements IProperty {

    private final String columnName;

    /**
     * @param table      the model class of the table (queries name their table through from(..))
     * @param columnName the column name, with or without backquotes
     */
    public Property(Class<?> table, String columnName) {
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    /**
     * The backquoted column name, the key the adapters use in ContentValues.
     */
    public String getCursorKey() {
        return columnName;
    }

    /**
     * column = value (in a SET list: assigns the value).
     */
    public Operator<T> eq(T value) {
        return new Operator<>(columnName, "=", toDatabaseValue(value));
    }

    /**
     * column IS value, which unlike = also matches NULL with NULL.
     */
    public Operator<T> is(T value) {
        return new Operator<>(columnName, "IS", toDatabaseValue(value));
    }

    /**
     * column LIKE pattern; the caller supplies any % or _ wildcards.
     */
    public Operator<T> like(String pattern) {
        return new Operator<>(columnName, "LIKE", pattern);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return new Operator<>(columnName, ">=", toDatabaseValue(value));
    }

    public Operator<T> lessThan(T value) {
        return new Operator<>(columnName, "<", toDatabaseValue(value));
    }

    /**
     * The value as stored in the column; a plain column stores the model value itself.
     */
    protected Object toDatabaseValue(T value) {
        return value;
    }
}
