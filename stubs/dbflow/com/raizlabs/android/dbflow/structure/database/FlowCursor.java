// Small stand-in for the DBFlow library's FlowCursor (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Cursor with readers that give a default instead of failing when the column is not in the
 * result (index -1) or holds NULL, as the adapters' loadFromCursor methods expect.
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(getColumnIndex(columnName), null);
    }

    public String getStringOrDefault(int index, String defValue) {
        return index != -1 && !isNull(index) ? getString(index) : defValue;
    }

    public int getIntOrDefault(String columnName) {
        return getIntOrDefault(getColumnIndex(columnName), 0);
    }

    public int getIntOrDefault(int index, int defValue) {
        return index != -1 && !isNull(index) ? getInt(index) : defValue;
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? Integer.valueOf(getInt(index)) : defValue;
    }

    public float getFloatOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getFloat(index) : 0f;
    }

    /**
     * Booleans are stored as INTEGER 1 or 0.
     */
    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }
}
