// Small stand-in for the DBFlow library's OperatorGroup (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined by AND, in parentheses.
 */
public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            conditions.get(i).appendTo(sql, args);
        }
        sql.append(')');
    }
}
