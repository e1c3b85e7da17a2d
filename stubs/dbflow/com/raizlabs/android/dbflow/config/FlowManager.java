// Small stand-in for the DBFlow library's FlowManager (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Entry point: init(Context) loads the app's GeneratedDatabaseHolder, and the lookups below find
 * a model's database and adapter in it. Databases are opened on first use.
 */
public class FlowManager {

    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;

    private static DatabaseHolder databaseHolder;

    /**
     * Loads GeneratedDatabaseHolder by name, which registers every database, adapter and type
     * converter. Calling it again (as each Robolectric test's Application does) starts over with a
     * fresh holder bound to the new context.
     */
    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            databaseHolder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + GENERATED_HOLDER, e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    /**
     * The database whose definition is associated with databaseClass (FoodManDBFlow.class here).
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = getHolder().getDatabase(databaseClass);
        if (database == null) {
            throw new IllegalArgumentException("No database is registered for " + databaseClass.getName());
        }
        return database;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = getHolder().getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalArgumentException("Model class " + table.getName() + " is not registered with a database");
        }
        return database;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <TModel> ModelAdapter<TModel> getModelAdapter(Class<TModel> table) {
        ModelAdapter<TModel> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) {
            throw new IllegalArgumentException(table.getName() + " has no table adapter");
        }
        return adapter;
    }

    /**
     * The table adapter of the class, or its query model adapter if it has no table.
     */
    public static <TModel> InstanceAdapter<TModel> getInstanceAdapter(Class<TModel> table) {
        DatabaseDefinition database = getDatabaseForTable(table);
        InstanceAdapter<TModel> adapter = database.getModelAdapterForTable(table);
        if (adapter == null) {
            adapter = database.getQueryModelAdapterForQueryClass(table);
        }
        return adapter;
    }

    private static DatabaseHolder getHolder() {
        if (databaseHolder == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return databaseHolder;
    }
}
