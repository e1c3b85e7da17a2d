// Small stand-in for the DBFlow library's BaseModel (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Base of the table models: writes the model through its table's ModelAdapter. It has no fields,
 * so Gson and Java serialization of the models see only their own fields.
 */
public class BaseModel {

    /**
     * Updates the model's row if it exists, otherwise inserts it. An auto-increment key is set on
     * the model after an insert.
     *
     * @return whether a row was written
     */
    public boolean save() {
        return getModelAdapter().save(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
