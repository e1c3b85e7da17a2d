// Small stand-in for the DBFlow library's DatabaseStatement (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement whose '?' placeholders the adapters bind by position, from 1.
 */
public class DatabaseStatement {

    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindStringOrNull(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Binds the number as an integer (the callers pass Integer and Long), or NULL.
     */
    public void bindNumberOrNull(int index, Number value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value.longValue());
        }
    }

    /**
     * @return the row id of the inserted row, or -1 if none was inserted
     */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /**
     * @return the number of rows changed
     */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
