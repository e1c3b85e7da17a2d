// Small stand-in for the DBFlow library's SQLOperator (DBFlow is not served by any registry here),
// written from how this project calls it.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A condition (or, in an UPDATE's SET list, an assignment).
 */
public interface SQLOperator {

    /**
     * Appends the SQL with a '?' for each value and adds the values to args in the same order.
     */
    void appendTo(StringBuilder sql, List<Object> args);
}
