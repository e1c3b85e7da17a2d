// Small stand-in for the DBFlow library's ConflictAction (DBFlow is not served by any registry
// here), written from how this project calls it.
package com.raizlabs.android.dbflow.annotation;

/**
 * SQLite's conflict algorithm for an INSERT or UPDATE. The adapters spell it out in their own SQL
 * ("INSERT OR REPLACE ..."), so this value only describes what that SQL does.
 */
public enum ConflictAction {
    /**
     * Plain INSERT / UPDATE: a constraint violation aborts the statement.
     */
    ABORT,
    /**
     * OR REPLACE: the conflicting row is deleted and the new one written.
     */
    REPLACE
}
