// Small stand-in for the DBFlow library's ModelSaver (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Saves single models with the adapter's own statements: getInsertStatementQuery() bound by
 * bindToInsertStatement(.., 0), and getUpdateStatementQuery() by bindToUpdateStatement.
 */
public class ModelSaver<TModel> {

    private ModelAdapter<TModel> modelAdapter;

    public void setModelAdapter(ModelAdapter<TModel> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<TModel> getModelAdapter() {
        return modelAdapter;
    }

    /**
     * Updates the row when the adapter says it exists, otherwise inserts it. Synchronized so two
     * threads saving the same new model cannot both take the insert path.
     */
    public synchronized boolean save(TModel model) {
        DatabaseWrapper wrapper = getWritableDatabase();
        if (modelAdapter.exists(model, wrapper)) {
            return update(model, wrapper);
        }
        return insert(model, wrapper) > -1;
    }

    /**
     * @return the new row id, or -1 when nothing was inserted
     */
    public long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /**
     * @return whether a row was changed
     */
    public boolean update(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    protected DatabaseWrapper getWritableDatabase() {
        return modelAdapter.getDatabaseDefinition().getWritableDatabase();
    }
}
