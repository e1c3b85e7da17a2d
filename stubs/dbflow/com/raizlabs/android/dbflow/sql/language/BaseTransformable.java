// Small stand-in for the DBFlow library's BaseTransformable (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

/**
 * A statement that a WHERE can be added to.
 */
public abstract class BaseTransformable<TModel> extends BaseQueriable<TModel> {

    BaseTransformable(Class<TModel> table) {
        super(table);
    }

    /**
     * Adds a WHERE with the conditions joined by AND.
     */
    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    /**
     * The first row as a model, or null when there is none.
     */
    public TModel querySingle() {
        return loadSingle();
    }
}
