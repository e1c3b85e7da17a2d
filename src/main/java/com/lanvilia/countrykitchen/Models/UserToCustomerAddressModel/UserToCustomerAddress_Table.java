/*
 * Maps UserToCustomerAddress to the SQLite table `UserToCustomerAddress` for DBFlow. It supplies
 * the SQL strings, binds model fields to statement parameters and reads rows back into models. All
 * three columns together form the primary key, so a row's identity is the full triple. Insert and
 * update both resolve conflicts by REPLACE. Every bind method must follow the column order written
 * in the matching SQL string.
 */
package com.lanvilia.countrykitchen.Models.UserToCustomerAddressModel;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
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

public final class UserToCustomerAddress_Table extends ModelAdapter<UserToCustomerAddress> {
  /**
   * Typed column handles used to build query conditions; ALL_COLUMN_PROPERTIES lists them in the
   * same order as the SQL column lists.
   */
  public static final Property<String> CustomerAddressRef = new Property<String>(UserToCustomerAddress.class, "CustomerAddressRef");

  public static final Property<String> CustomerAccountRef = new Property<String>(UserToCustomerAddress.class, "CustomerAccountRef");

  public static final Property<Integer> DriverId = new Property<Integer>(UserToCustomerAddress.class, "DriverId");

  private final Class<UserToCustomerAddress> clazz = UserToCustomerAddress.class;

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{CustomerAddressRef,CustomerAccountRef,DriverId};

  public UserToCustomerAddress_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserToCustomerAddress> getModelClass() {
    return clazz;
  }

  @Override
  public final UserToCustomerAddress newInstance() {
    return new UserToCustomerAddress();
  }

  /**
   * REPLACE on both insert and update means a write that hits an existing key triple overwrites
   * that row instead of failing on the primary key constraint.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final Property getProperty(String name) {
    // The name is backtick-quoted first when needed, so both "DriverId" and "`DriverId`" match;
    // any other name throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`CustomerAddressRef`": {
        return CustomerAddressRef;
      }
      case "`CustomerAccountRef`": {
        return CustomerAccountRef;
      }
      case "`DriverId`": {
        return DriverId;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserToCustomerAddress model) {
    // A null reference is put as null, which stores SQL NULL in that column.
    values.put("`CustomerAddressRef`", model.CustomerAddressRef != null ? model.CustomerAddressRef : null);
    values.put("`CustomerAccountRef`", model.CustomerAccountRef != null ? model.CustomerAccountRef : null);
    values.put("`DriverId`", model.DriverId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserToCustomerAddress model,
      int start) {
    // Positions are offset by start so the three values can follow earlier parameters in a shared
    // statement; their order matches the VALUES list of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.CustomerAddressRef != null ? model.CustomerAddressRef : null);
    statement.bindStringOrNull(2 + start, model.CustomerAccountRef != null ? model.CustomerAccountRef : null);
    statement.bindLong(3 + start, model.DriverId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserToCustomerAddress model) {
    // Positions 1 to 3 fill the SET list and 4 to 6 the WHERE clause of getUpdateStatementQuery,
    // both from the model's current values. The statement can therefore only touch a row already
    // holding this exact triple.
    statement.bindStringOrNull(1, model.CustomerAddressRef != null ? model.CustomerAddressRef : null);
    statement.bindStringOrNull(2, model.CustomerAccountRef != null ? model.CustomerAccountRef : null);
    statement.bindLong(3, model.DriverId);
    statement.bindStringOrNull(4, model.CustomerAddressRef != null ? model.CustomerAddressRef : null);
    statement.bindStringOrNull(5, model.CustomerAccountRef != null ? model.CustomerAccountRef : null);
    statement.bindLong(6, model.DriverId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserToCustomerAddress model) {
    // Binds the key values in the order of the WHERE clause in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.CustomerAddressRef != null ? model.CustomerAddressRef : null);
    statement.bindStringOrNull(2, model.CustomerAccountRef != null ? model.CustomerAccountRef : null);
    statement.bindLong(3, model.DriverId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserToCustomerAddress model) {
    // Columns are read by name, not position, and each getter falls back to a default when the
    // column is absent or NULL.
    model.CustomerAddressRef = cursor.getStringOrDefault("CustomerAddressRef");
    model.CustomerAccountRef = cursor.getStringOrDefault("CustomerAccountRef");
    model.DriverId = cursor.getIntOrDefault("DriverId");
  }

  @Override
  public final boolean exists(UserToCustomerAddress model, DatabaseWrapper wrapper) {
    // Counts rows matching all three key columns; the result is true when at least one exists.
    return SQLite.selectCountOf()
    .from(UserToCustomerAddress.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserToCustomerAddress model) {
    // Every column is compared because the key spans all three. For example, the model ("A1",
    // "C7", 3) matches only a row with exactly those three values.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(CustomerAddressRef.eq(model.CustomerAddressRef));
    clause.and(CustomerAccountRef.eq(model.CustomerAccountRef));
    clause.and(DriverId.eq(model.DriverId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // With OR REPLACE, inserting a triple that is already stored replaces that row rather than
    // raising a constraint error.
    return "INSERT OR REPLACE INTO `UserToCustomerAddress`(`CustomerAddressRef`,`CustomerAccountRef`,`DriverId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key makes each triple unique, so the same address and account can be
    // stored once per driver id.
    return "CREATE TABLE IF NOT EXISTS `UserToCustomerAddress`(`CustomerAddressRef` TEXT, `CustomerAccountRef` TEXT, `DriverId` INTEGER, PRIMARY KEY(`CustomerAddressRef`, `CustomerAccountRef`, `DriverId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserToCustomerAddress` WHERE `CustomerAddressRef`=? AND `CustomerAccountRef`=? AND `DriverId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned backtick-quoted, matching the quoting used in every SQL string here.
    return "`UserToCustomerAddress`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `UserToCustomerAddress` SET `CustomerAddressRef`=?,`CustomerAccountRef`=?,`DriverId`=? WHERE `CustomerAddressRef`=? AND `CustomerAccountRef`=? AND `DriverId`=?";
  }
}
