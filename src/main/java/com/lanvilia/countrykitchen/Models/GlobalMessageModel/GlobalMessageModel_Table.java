/*
 * DBFlow adapter that maps GlobalMessageModel to the GlobalMessageModel table. It supplies the SQL
 * for create, insert, update and delete, binds model fields to those statements' placeholders in
 * the column order ID, IsEnabled, SettingID, Name, Value, and fills models back from cursors. The
 * Property constants double as query columns, and ID alone identifies a row in every where clause
 * it builds. Any column added to the model has to be added in matching positions to the queries,
 * the bind methods, loadFromCursor and ALL_COLUMN_PROPERTIES.
 */
package com.lanvilia.countrykitchen.Models.GlobalMessageModel;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class GlobalMessageModel_Table extends ModelAdapter<GlobalMessageModel> {

    /**
     * Primary Key
     */
    public static final Property<Integer> ID = new Property<>(GlobalMessageModel.class, "ID");

    public static final Property<Boolean> IsEnabled = new Property<>(GlobalMessageModel.class, "IsEnabled");

    public static final Property<Integer> SettingID = new Property<>(GlobalMessageModel.class, "SettingID");

    public static final Property<String> Name = new Property<>(GlobalMessageModel.class, "Name");

    public static final Property<String> Value = new Property<>(GlobalMessageModel.class, "Value");

    /**
     * Same column order as the insert query, which the bind methods rely on.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID, IsEnabled, SettingID, Name, Value};

    public GlobalMessageModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<GlobalMessageModel> getModelClass() {
        return GlobalMessageModel.class;
    }

    @Override
    public final GlobalMessageModel newInstance() {
        return new GlobalMessageModel();
    }

    @Override
    public final Property getProperty(String columnName) {
        // The column name is quoted first, so a lookup of Name is compared against `Name`.
        // Matching is case-sensitive, so an unknown or differently cased name falls through to the
        // exception.
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`Name`":
                return Name;
            case "`ID`":
                return ID;
            case "`SettingID`":
                return SettingID;
            case "`Value`":
                return Value;
            case "`IsEnabled`":
                return IsEnabled;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, GlobalMessageModel model) {

        values.put(ID.getCursorKey(), model.getID());
        // Booleans are stored as 1 or 0 in the INTEGER column, which is what loadFromCursor reads
        // back.
        values.put(IsEnabled.getCursorKey(), model.isEnabled()== true ? 1 : 0);
        values.put(SettingID.getCursorKey(), model.getSettingID());
        values.put(Name.getCursorKey(), model.getName());
        values.put(Value.getCursorKey(), model.getValue());

    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, GlobalMessageModel model, int start) {

        // start shifts every placeholder, so with start 0 the five values fill positions 1 to 5 of
        // the insert query in the same column order.
        statement.bindLong(1 + start, model.ID);
        statement.bindLong(2 + start, model.IsEnabled == true ? 1 : 0);
        statement.bindLong(3 + start, model.SettingID);
        statement.bindStringOrNull(4 + start, model.Name);
        statement.bindStringOrNull(5 + start, model.Value);

    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, GlobalMessageModel model) {

        // Positions 1 to 5 fill the SET list and position 6 fills the WHERE; both take model.ID,
        // so the row updated is the one with the model's current ID.
        statement.bindLong(1, model.ID);
        statement.bindLong(2, model.IsEnabled == true ? 1 : 0);
        statement.bindLong(3, model.SettingID);
        statement.bindStringOrNull(4, model.Name);
        statement.bindStringOrNull(5, model.Value);
        statement.bindLong(6, model.ID);

    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, GlobalMessageModel model) {

        statement.bindLong(1, model.ID);

    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, GlobalMessageModel model) {

        {
            // getIntOrDefault yields 0 when the column is missing from the cursor (index -1) or
            // its value is NULL, so such rows load with ID 0.
            int index = cursor.getColumnIndex("ID");
            model.ID = cursor.getIntOrDefault(index, 0);
        }
        {
            int index = cursor.getColumnIndex("IsEnabled");
            // A missing column or a NULL value loads as false; any other stored value is read
            // through getBoolean.
            if(index != -1 && !cursor.isNull(index)) {
                model.IsEnabled = cursor.getBoolean(index);
            }
            else{
                model.IsEnabled = false;
            }
        }

        {
            int index = cursor.getColumnIndex("SettingID");
            model.SettingID = cursor.getIntOrDefault(index, 0);
        }

        {
            int index = cursor.getColumnIndex("Name");
            // Text columns default to null rather than an empty string when the column is absent
            // or its value is NULL.
            model.Name = cursor.getStringOrDefault(index, null);
        }

        {
            int index = cursor.getColumnIndex("Value");
            model.Value = cursor.getStringOrDefault(index, null);
        }

    }

    @Override
    public final boolean exists(GlobalMessageModel model, DatabaseWrapper wrapper) {
        // Asks the database for rows whose ID equals the model's ID, using the clause built by
        // getPrimaryConditionClause.
        return SQLite.selectCountOf().from(GlobalMessageModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(GlobalMessageModel model) {

        // Only ID goes into the clause, so exists identifies a row by ID alone, just as the update
        // and delete queries do.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(model.ID));
        return clause;

    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `GlobalMessageModel`(`ID`,`IsEnabled`,`SettingID`,`Name`,`Value`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run against an existing database without error, but it does not
        // alter a table that was created with other columns.
        return "CREATE TABLE IF NOT EXISTS `GlobalMessageModel`(`ID` INTEGER, `IsEnabled` INTEGER, `SettingID` INTEGER, `Name` TEXT, `Value` TEXT, PRIMARY KEY(`ID`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `GlobalMessageModel` WHERE `ID`=?";
    }

    @Override
    public final String getTableName() {
        return "`GlobalMessageModel`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `GlobalMessageModel` SET `ID`=?,`IsEnabled`=?,`SettingID`=?,`Name`=?,`Value`=? WHERE `ID`=?";
    }
}
