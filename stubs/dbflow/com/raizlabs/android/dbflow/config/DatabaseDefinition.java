// Small stand-in for the DBFlow library's DatabaseDefinition (DBFlow is not served by any
// registry here), written from how this project calls it.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One SQLite database: its name, version and table adapters. The file is
 * getDatabaseName() + ".db" in the app's databases folder, opened through SQLiteOpenHelper on
 * first use. Creating it runs every table adapter's getCreationQuery().
 */
public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();

    private final Map<Class<?>, QueryModelAdapter> queryModelAdapters = new HashMap<>();

    private OpenHelper openHelper;

    /**
     * The class the database is looked up by through FlowManager.getDatabase(Class).
     */
    public abstract Class<?> getAssociatedDatabaseClassFile();

    /**
     * Not supported by this stand-in; the app returns false.
     */
    public abstract boolean backupEnabled();

    /**
     * Not supported by this stand-in; the app returns false.
     */
    public abstract boolean areConsistencyChecksEnabled();

    /**
     * Whether SQLite enforces foreign keys on this database's connection.
     */
    public abstract boolean isForeignKeysSupported();

    public abstract int getDatabaseVersion();

    /**
     * The file name without the ".db" extension.
     */
    public abstract String getDatabaseName();

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected <T> void addQueryModelAdapter(QueryModelAdapter<T> queryModelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(queryModelAdapter.getModelClass(), this);
        queryModelAdapters.put(queryModelAdapter.getModelClass(), queryModelAdapter);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    @SuppressWarnings("unchecked")
    public <T> QueryModelAdapter<T> getQueryModelAdapterForQueryClass(Class<T> queryModel) {
        return queryModelAdapters.get(queryModel);
    }

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    /**
     * Opens (and on the first run creates) the database.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new OpenHelper(FlowManager.getContext());
        }
        return new DatabaseWrapper(openHelper.getWritableDatabase());
    }

    /**
     * Deletes the database file, so every table loses all rows, and opens a new empty database
     * with all tables created again.
     */
    public void reset() {
        synchronized (this) {
            if (openHelper != null) {
                openHelper.close();
                openHelper = null;
            }
            FlowManager.getContext().deleteDatabase(getDatabaseFileName());
        }
        getWritableDatabase();
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, getDatabaseFileName(), null, getDatabaseVersion());
            // A rollback journal instead of WAL keeps every committed row in the .db file itself,
            // which Globals.exportDatabase copies on its own.
            setWriteAheadLoggingEnabled(false);
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        /**
         * There are no migrations; the creation queries are CREATE TABLE IF NOT EXISTS, so this
         * adds the tables that a database of an older version lacks and leaves the others alone.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            createTables(db);
        }

        private void createTables(SQLiteDatabase db) {
            for (ModelAdapter<?> adapter : modelAdapters.values()) {
                db.execSQL(adapter.getCreationQuery());
            }
        }
    }
}
