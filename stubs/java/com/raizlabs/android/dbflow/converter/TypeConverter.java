// Stand-in for DBFlow 4.x (not served here): the base class of a column type converter.
package com.raizlabs.android.dbflow.converter;

/**
 * Turns a model value into the value stored in the database and back.
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
