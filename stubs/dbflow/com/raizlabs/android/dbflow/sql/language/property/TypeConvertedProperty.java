// Small stand-in for the DBFlow library's TypeConvertedProperty (DBFlow is not served by any
// registry here), written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * A column whose model type V is stored as T through a TypeConverter, e.g. a Date stored as a
 * Long. Condition values are converted before they are bound, so they compare with the stored
 * form.
 *
 * @param <T> the type stored in the column
 * @param <V> the model field type
 */
public class TypeConvertedProperty<T, V> extends Property<V> {

    /**
     * Supplies the converter when a condition is built; the tables fetch it from their adapter.
     */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final Class<?> table;

    private final boolean convertToDB;

    private final TypeConverterGetter getter;

    /**
     * @param convertToDB whether condition values go through the converter (false: bound as
     *                    given)
     */
    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.table = table;
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Object toDatabaseValue(V value) {
        if (!convertToDB || value == null) {
            return value;
        }
        TypeConverter converter = getter.getTypeConverter(table);
        return converter.getDBValue(value);
    }
}
