// Small stand-in for the DBFlow library's Where (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A statement with "WHERE c1 AND c2 ..." and an optional ORDER BY.
 */
public class Where<TModel> extends BaseQueriable<TModel> {

    private final BaseQueriable<TModel> statement;

    private final List<SQLOperator> conditions = new ArrayList<>();

    private final List<String> orderBy = new ArrayList<>();

    Where(BaseQueriable<TModel> statement, SQLOperator... conditions) {
        super(statement.getTable());
        this.statement = statement;
        this.conditions.addAll(Arrays.asList(conditions));
    }

    public Where<TModel> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    /**
     * Adds a sort key; keys added later sort within the earlier ones.
     */
    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    /**
     * The first row as a model, or null when there is none.
     */
    public TModel querySingle() {
        return loadSingle();
    }

    /**
     * Every row as a model; an empty list when there are none.
     */
    public List<TModel> queryList() {
        return loadList();
    }

    @Override
    void appendQuery(StringBuilder sql, List<Object> args) {
        statement.appendQuery(sql, args);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            for (int i = 0; i < conditions.size(); i++) {
                if (i > 0) {
                    sql.append(" AND ");
                }
                conditions.get(i).appendTo(sql, args);
            }
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
    }

    @Override
    boolean isCountQuery() {
        return statement.isCountQuery();
    }
}
