// Small stand-in for the DBFlow library's BaseQueriable (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InstanceAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement on one table (or query model), built as SQL with '?' placeholders plus the values
 * to bind, and run on that table's database.
 */
public abstract class BaseQueriable<TModel> {

    private final Class<TModel> table;

    BaseQueriable(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    /**
     * Appends the statement's SQL and adds the values of its placeholders to args, in order.
     */
    abstract void appendQuery(StringBuilder sql, List<Object> args);

    /**
     * Whether this is a SELECT COUNT(..) query.
     */
    boolean isCountQuery() {
        return false;
    }

    /**
     * Runs an UPDATE or DELETE.
     */
    public void execute() {
        StringBuilder sql = new StringBuilder();
        List<Object> args = new ArrayList<>();
        appendQuery(sql, args);
        FlowManager.getWritableDatabaseForTable(table).executeUpdateDelete(sql.toString(), args.toArray());
    }

    /**
     * Whether the query finds anything: for a selectCountOf query, whether the count is above 0;
     * otherwise whether it returns a row.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder();
        List<Object> args = new ArrayList<>();
        appendQuery(sql, args);
        try (FlowCursor cursor = wrapper.rawQuery(sql.toString(), args.toArray())) {
            return cursor.moveToFirst() && (!isCountQuery() || cursor.getLong(0) > 0);
        }
    }

    String getTableName() {
        return FlowManager.getModelAdapter(table).getTableName();
    }

    TModel loadSingle() {
        List<TModel> models = load(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    List<TModel> loadList() {
        return load("");
    }

    /**
     * Runs the SELECT and makes a model of each row with the class's adapter.
     */
    private List<TModel> load(String suffix) {
        StringBuilder sql = new StringBuilder();
        List<Object> args = new ArrayList<>();
        appendQuery(sql, args);
        sql.append(suffix);
        InstanceAdapter<TModel> adapter = FlowManager.getInstanceAdapter(table);
        List<TModel> models = new ArrayList<>();
        try (FlowCursor cursor = FlowManager.getWritableDatabaseForTable(table).rawQuery(sql.toString(), args.toArray())) {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }
}
