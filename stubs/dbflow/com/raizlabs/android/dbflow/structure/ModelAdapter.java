// Small stand-in for the DBFlow library's ModelAdapter (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * A table's adapter: its SQL and how a model binds to it. The *_Table classes implement the
 * abstract members; the concrete ones are the defaults of a table without an auto-increment key.
 * Saving goes through the ModelSaver from createSingleModelSaver(), which runs the statements
 * below with the values bound by the bindTo*Statement methods.
 */
public abstract class ModelAdapter<TModel> extends InstanceAdapter<TModel> {

    private ModelSaver<TModel> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * The table name, backquoted.
     */
    public abstract String getTableName();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract String getCreationQuery();

    /**
     * INSERT of every column, bound by bindToStatement (and, for a table without an
     * auto-increment key, by bindToInsertStatement with start 0).
     */
    public abstract String getCompiledStatementQuery();

    /**
     * UPDATE of every column by primary key, bound by bindToUpdateStatement.
     */
    public abstract String getUpdateStatementQuery();

    /**
     * DELETE by primary key, bound by bindToDeleteStatement.
     */
    public abstract String getDeleteStatementQuery();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    /**
     * Binds the columns of getInsertStatementQuery() at positions start + 1, start + 2, ...
     */
    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    /**
     * The INSERT that save() runs for a new row. Without an auto-increment key it is the full
     * getCompiledStatementQuery(); auto-increment tables leave their key out.
     */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public void bindToContentValues(ContentValues values, TModel model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds the columns of getCompiledStatementQuery().
     */
    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Receives the row id of a newly inserted row; only auto-increment tables keep it.
     */
    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public ModelSaver<TModel> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public ConflictAction getInsertOnConflictAction() {
        return ConflictAction.ABORT;
    }

    public ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.ABORT;
    }

    public synchronized ModelSaver<TModel> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    /**
     * Updates the row if exists(model, ...) finds it, otherwise inserts it.
     */
    public boolean save(TModel model) {
        return getModelSaver().save(model);
    }
}
