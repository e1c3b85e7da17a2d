// Small stand-in for the DBFlow library's DatabaseWrapper (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowLog;

/**
 * An open database. Queries take their values as bound parameters: one per '?' in the SQL, in
 * order.
 */
public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public DatabaseStatement compileStatement(String sql) {
        FlowLog.log(FlowLog.Level.V, sql);
        return new DatabaseStatement(database.compileStatement(sql));
    }

    /**
     * Runs a SELECT. Each value is bound with its own type (see bindArg), so numbers compare as
     * numbers.
     */
    public FlowCursor rawQuery(String sql, final Object[] args) {
        FlowLog.log(FlowLog.Level.V, sql);
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, query) -> {
            bindArgs(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null));
    }

    /**
     * Runs an UPDATE or DELETE.
     *
     * @return the number of rows changed
     */
    public int executeUpdateDelete(String sql, Object[] args) {
        FlowLog.log(FlowLog.Level.V, sql);
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bindArgs(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void bindArgs(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            bindArg(program, i + 1, args[i]);
        }
    }

    /**
     * Booleans go in as 1/0 like the adapters store them, whole numbers as INTEGER, Float and
     * Double as REAL, anything else as its text.
     */
    private static void bindArg(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Boolean) {
            program.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else {
            program.bindString(index, value.toString());
        }
    }
}
