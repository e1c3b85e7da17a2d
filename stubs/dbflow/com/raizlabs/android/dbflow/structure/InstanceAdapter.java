// Small stand-in for the DBFlow library's InstanceAdapter (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * What a query needs to turn result rows into models: a new instance per row, filled from the
 * cursor. Base of the table adapters and of the query model adapters.
 */
public abstract class InstanceAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public InstanceAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract TModel newInstance();

    /**
     * Fills the model from the cursor's current row.
     */
    public abstract void loadFromCursor(FlowCursor cursor, TModel model);
}
