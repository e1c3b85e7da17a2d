// Small stand-in for the DBFlow library's TypeConverter (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.converter;

/**
 * Converts a model field type to the value stored in its column and back.
 *
 * @param <DataClass>  the type stored in the database
 * @param <ModelClass> the type of the model field
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
