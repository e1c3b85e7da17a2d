// Small stand-in for the DBFlow library's DateConverter (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.converter;

import java.util.Date;

/**
 * Stores a Date as its milliseconds since the epoch in an INTEGER column. null stays null both
 * ways.
 */
public class DateConverter extends TypeConverter<Long, Date> {

    @Override
    public Long getDBValue(Date model) {
        return model == null ? null : model.getTime();
    }

    @Override
    public Date getModelValue(Long data) {
        return data == null ? null : new Date(data);
    }
}
