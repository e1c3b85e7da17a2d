// Small stand-in for the DBFlow library's AutoIncrementModelSaver (DBFlow is not served by any
// registry here), written from how this project calls it.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Saver of a table with an auto-increment key: getInsertStatementQuery() leaves the key out, so
 * SQLite assigns it, and the new row id is written back through updateAutoIncrement.
 */
public class AutoIncrementModelSaver<TModel> extends ModelSaver<TModel> {

    @Override
    public long insert(TModel model, DatabaseWrapper wrapper) {
        long id = super.insert(model, wrapper);
        if (id > -1) {
            getModelAdapter().updateAutoIncrement(model, id);
        }
        return id;
    }
}
