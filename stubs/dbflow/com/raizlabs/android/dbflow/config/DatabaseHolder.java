// Small stand-in for the DBFlow library's DatabaseHolder (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the app's databases and type converters. The app's GeneratedDatabaseHolder puts its
 * converters in typeConverters, then constructs its DatabaseDefinitions with itself as holder;
 * each definition registers itself here through addModelAdapter.
 */
public class DatabaseHolder {

    /**
     * Model field type -> converter, filled by the subclass before any adapter is built, since
     * the adapters fetch their converters in their constructors.
     */
    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    private final Map<Class<?>, DatabaseDefinition> databaseByDatabaseClass = new HashMap<>();

    private final Map<Class<?>, DatabaseDefinition> databaseByTable = new HashMap<>();

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    /**
     * The database whose definition names databaseClass as its associated class, or null.
     */
    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databaseByDatabaseClass.get(databaseClass);
    }

    /**
     * The database holding the table (or query model) class, or null.
     */
    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseByTable.get(table);
    }

    void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseByTable.put(table, databaseDefinition);
        databaseByDatabaseClass.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }
}
