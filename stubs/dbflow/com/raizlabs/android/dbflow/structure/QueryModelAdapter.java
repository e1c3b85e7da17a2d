// Small stand-in for the DBFlow library's QueryModelAdapter (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * Adapter of a model that only holds query results and has no table of its own.
 */
public abstract class QueryModelAdapter<TModel> extends InstanceAdapter<TModel> {

    public QueryModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
