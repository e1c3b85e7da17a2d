/*
 * Maps a single-column query result, named "count", onto a SumOfTotal object for DBFlow.
 * getModelClass and newInstance let the framework create the target object, and loadFromCursor
 * then fills it from the current cursor row.
 */
package com.lanvilia.countrykitchen;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SumOfTotal_QueryTable extends QueryModelAdapter<FoodManDBFlow.SumOfTotal> {
    /**
     * Column reference for queries; the name must match the alias the summing query gives its
     * result.
     */
    public static final Property<Float> count = new Property<>(FoodManDBFlow.SumOfTotal.class, "count");

        public final Class<FoodManDBFlow.SumOfTotal> getModelClass() {
            return FoodManDBFlow.SumOfTotal.class;
        }

                public final FoodManDBFlow.SumOfTotal newInstance() {
                    return new FoodManDBFlow.SumOfTotal();
                }

                public SumOfTotal_QueryTable(DatabaseDefinition databaseDefinition) {
                    super(databaseDefinition);
                }

    public final void loadFromCursor(FlowCursor flowCursor, FoodManDBFlow.SumOfTotal sumOfTotal) {
        // Falls back to the default float when the column is null, such as a sum over no rows.
        sumOfTotal.count = flowCursor.getFloatOrDefault("count");
    }
}
