/*
 * Generated DBFlow adapter that moves User objects between Java fields and rows of the SQLite User
 * table, keyed by Id. Static Property constants name each column for typed queries.
 * ALL_COLUMN_PROPERTIES and the compiled INSERT list the sixteen columns in one fixed order, and
 * the bind methods follow that order by index. Booleans become 1 or 0, and the two dates become
 * numbers through the DateConverter taken from the database holder at construction; loadFromCursor
 * reverses these steps. Update, delete, exists and the primary clause match a row by Id alone.
 */
package com.lanvilia.countrykitchen.Models.UserModels;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * DBFlow model adapter mapping {@link User} to the `User` table.
 */
public final class User_Table extends ModelAdapter<User> {
  /**
   * Column handles for building queries, such as User_Table.Id.eq(5). Each name here must match a
   * column in getCreationQuery, or queries built from it refer to a missing column.
   */
  public static final Property<Integer> Id = new Property<>(User.class, "Id");

  public static final Property<String> Password = new Property<>(User.class, "Password");

  public static final Property<String> UserName = new Property<>(User.class, "UserName");

  public static final Property<String> FirstName = new Property<>(User.class, "FirstName");

  public static final Property<String> LastName = new Property<>(User.class, "LastName");

  public static final Property<String> AppType = new Property<>(User.class, "AppType");

  public static final Property<String> Role = new Property<>(User.class, "Role");

  public static final Property<Boolean> Active = new Property<>(User.class, "Active");

  public static final Property<String> OrderCode = new Property<>(User.class, "OrderCode");

  public static final Property<Integer> RoleID = new Property<>(User.class, "RoleID");

  public static final Property<Integer> OrderCount = new Property<>(User.class, "OrderCount");

  public static final Property<Integer> OrderPredictionCount = new Property<>(User.class, "OrderPredictionCount");

  public static final Property<String> DeviceId = new Property<>(User.class, "DeviceId");

  public static final Property<Boolean> IsResetSync = new Property<>(User.class, "IsResetSync");

  /**
   * The converter lives on the adapter instance rather than in static state. This getter therefore
   * looks up the registered User_Table through FlowManager whenever the property needs a
   * converter, which requires the database to be set up first.
   */
  public static final TypeConvertedProperty<Long, Date> orderSyncDate = new TypeConvertedProperty<>(User.class, "orderSyncDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((User_Table) FlowManager.getInstanceAdapter(modelClass)).dateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> orderPredictionSyncDate = new TypeConvertedProperty<>(User.class, "orderPredictionSyncDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((User_Table) FlowManager.getInstanceAdapter(modelClass)).dateConverter;
    }
  });

  /**
   * The order matches the column list in getCompiledStatementQuery and the bind indices 1 to 16.
   * Adding or moving a column means changing this array, both queries, every bind method and
   * loadFromCursor together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{Id, Password, UserName, FirstName, LastName, AppType, Role, Active, OrderCode, RoleID, OrderCount, OrderPredictionCount, DeviceId, IsResetSync, orderSyncDate, orderPredictionSyncDate};

  /**
   * Converts Date to the Long stored in the table and back. It is shared by both date columns and
   * by their TypeConvertedProperty getters.
   */
  private final DateConverter dateConverter;

  public User_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registered a DateConverter for Date. Any other converter type
    // makes the constructor fail with ClassCastException.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final User newInstance() {
    // loadFromCursor fills this empty object afterwards, so every field keeps its Java default
    // until a column is read.
    return new User();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "Active" and "`Active`" both reach the same
    // case. The match is case-sensitive, so "active" falls through to the exception.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`Id`":
        return Id;
      case "`Password`":
        return Password;
      case "`UserName`":
        return UserName;
      case "`FirstName`":
        return FirstName;
      case "`LastName`":
        return LastName;
      case "`AppType`":
        return AppType;
      case "`Role`":
        return Role;
      case "`Active`":
        return Active;
      case "`OrderCode`":
        return OrderCode;
      case "`RoleID`":
        return RoleID;
      case "`OrderCount`":
        return OrderCount;
      case "`OrderPredictionCount`":
        return OrderPredictionCount;
      case "`DeviceId`":
        return DeviceId;
      case "`IsResetSync`":
        return IsResetSync;
      case "`orderSyncDate`":
        return orderSyncDate;
      case "`orderPredictionSyncDate`":
        return orderPredictionSyncDate;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, User model) {
    // Keys are backticked to match the column names. Active and IsResetSync are stored as 1 for
    // true and 0 for false. A null date stays SQL NULL and is never handed to the converter.
    values.put("`Id`", model.Id);
    values.put("`Password`", model.Password != null ? model.Password : null);
    values.put("`UserName`", model.UserName != null ? model.UserName : null);
    values.put("`FirstName`", model.FirstName != null ? model.FirstName : null);
    values.put("`LastName`", model.LastName != null ? model.LastName : null);
    values.put("`AppType`", model.AppType != null ? model.AppType : null);
    values.put("`Role`", model.Role != null ? model.Role : null);
    values.put("`Active`", model.Active ? 1 : 0);
    values.put("`OrderCode`", model.OrderCode != null ? model.OrderCode : null);
    values.put("`RoleID`", model.RoleID);
    values.put("`OrderCount`", model.OrderCount);
    values.put("`OrderPredictionCount`", model.OrderPredictionCount);
    values.put("`DeviceId`", model.DeviceId != null ? model.DeviceId : null);
    values.put("`IsResetSync`", model.IsResetSync ? 1 : 0);
    values.put("`orderSyncDate`", model.orderSyncDate != null ? dateConverter.getDBValue(model.orderSyncDate) : null);
    values.put("`orderPredictionSyncDate`", model.orderPredictionSyncDate != null ? dateConverter.getDBValue(model.orderPredictionSyncDate) : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
    // Indices follow the INSERT column order, and start shifts all of them. With start 0, Id binds
    // to placeholder 1 and orderPredictionSyncDate to 16; with start 3, they bind to 4 and 19.
    statement.bindLong(1 + start, model.Id);
    statement.bindStringOrNull(2 + start, model.Password != null ? model.Password : null);
    statement.bindStringOrNull(3 + start, model.UserName != null ? model.UserName : null);
    statement.bindStringOrNull(4 + start, model.FirstName != null ? model.FirstName : null);
    statement.bindStringOrNull(5 + start, model.LastName != null ? model.LastName : null);
    statement.bindStringOrNull(6 + start, model.AppType != null ? model.AppType : null);
    statement.bindStringOrNull(7 + start, model.Role != null ? model.Role : null);
    statement.bindLong(8 + start, model.Active ? 1L : 0L);
    statement.bindStringOrNull(9 + start, model.OrderCode != null ? model.OrderCode : null);
    statement.bindLong(10 + start, model.RoleID);
    statement.bindLong(11 + start, model.OrderCount);
    statement.bindLong(12 + start, model.OrderPredictionCount);
    statement.bindStringOrNull(13 + start, model.DeviceId != null ? model.DeviceId : null);
    statement.bindLong(14 + start, model.IsResetSync ? 1L : 0L);
    // bindNumberOrNull binds SQL NULL for a missing date; otherwise it binds the Long produced by
    // dateConverter.
    statement.bindNumberOrNull(15 + start, model.orderSyncDate != null ? dateConverter.getDBValue(model.orderSyncDate) : null);
    statement.bindNumberOrNull(16 + start, model.orderPredictionSyncDate != null ? dateConverter.getDBValue(model.orderPredictionSyncDate) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
    // Placeholders 1 to 16 are the SET list of getUpdateStatementQuery, including Id, so Id is
    // written back with the model's own value.
    statement.bindLong(1, model.Id);
    statement.bindStringOrNull(2, model.Password != null ? model.Password : null);
    statement.bindStringOrNull(3, model.UserName != null ? model.UserName : null);
    statement.bindStringOrNull(4, model.FirstName != null ? model.FirstName : null);
    statement.bindStringOrNull(5, model.LastName != null ? model.LastName : null);
    statement.bindStringOrNull(6, model.AppType != null ? model.AppType : null);
    statement.bindStringOrNull(7, model.Role != null ? model.Role : null);
    statement.bindLong(8, model.Active ? 1L : 0L);
    statement.bindStringOrNull(9, model.OrderCode != null ? model.OrderCode : null);
    statement.bindLong(10, model.RoleID);
    statement.bindLong(11, model.OrderCount);
    statement.bindLong(12, model.OrderPredictionCount);
    statement.bindStringOrNull(13, model.DeviceId != null ? model.DeviceId : null);
    statement.bindLong(14, model.IsResetSync ? 1L : 0L);
    statement.bindNumberOrNull(15, model.orderSyncDate != null ? dateConverter.getDBValue(model.orderSyncDate) : null);
    statement.bindNumberOrNull(16, model.orderPredictionSyncDate != null ? dateConverter.getDBValue(model.orderPredictionSyncDate) : null);
    // Placeholder 17 is the WHERE Id=?. The target row is chosen by the model's current Id, so
    // changing Id in memory before an update points the update at a different row.
    statement.bindLong(17, model.Id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
    // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.Id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, User model) {
    // The OrderDefault reads fall back to a default when the column is absent from the cursor or
    // is NULL, so a partial projection leaves those fields at defaults instead of throwing.
    model.Id = cursor.getIntOrDefault("Id");
    model.Password = cursor.getStringOrDefault("Password");
    model.UserName = cursor.getStringOrDefault("UserName");
    model.FirstName = cursor.getStringOrDefault("FirstName");
    model.LastName = cursor.getStringOrDefault("LastName");
    model.AppType = cursor.getStringOrDefault("AppType");
    model.Role = cursor.getStringOrDefault("Role");
    // getColumnIndex returns -1 when the cursor lacks the column. Both that case and SQL NULL set
    // Active to false, so a projection without Active loads as inactive.
    int index_Active = cursor.getColumnIndex("Active");
    if (index_Active != -1 && !cursor.isNull(index_Active)) {
      model.Active = cursor.getBoolean(index_Active);
    } else {
      model.Active = false;
    }
    model.OrderCode = cursor.getStringOrDefault("OrderCode");
    model.RoleID = cursor.getIntOrDefault("RoleID");
    model.OrderCount = cursor.getIntOrDefault("OrderCount");
    model.OrderPredictionCount = cursor.getIntOrDefault("OrderPredictionCount");
    model.DeviceId = cursor.getStringOrDefault("DeviceId");
    // Same rule as Active: an absent or NULL column reads as false.
    int index_IsResetSync = cursor.getColumnIndex("IsResetSync");
    if (index_IsResetSync != -1 && !cursor.isNull(index_IsResetSync)) {
      model.IsResetSync = cursor.getBoolean(index_IsResetSync);
    } else {
      model.IsResetSync = false;
    }
    // A stored Long is turned back into a Date. An absent or NULL column sends null to the
    // converter instead of reading a number.
    int index_orderSyncDate = cursor.getColumnIndex("orderSyncDate");
    if (index_orderSyncDate != -1 && !cursor.isNull(index_orderSyncDate)) {
      model.orderSyncDate = dateConverter.getModelValue(cursor.getLong(index_orderSyncDate));
    } else {
      model.orderSyncDate = dateConverter.getModelValue(null);
    }
    int index_orderPredictionSyncDate = cursor.getColumnIndex("orderPredictionSyncDate");
    if (index_orderPredictionSyncDate != -1 && !cursor.isNull(index_orderPredictionSyncDate)) {
      model.orderPredictionSyncDate = dateConverter.getModelValue(cursor.getLong(index_orderPredictionSyncDate));
    } else {
      model.orderPredictionSyncDate = dateConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper wrapper) {
    // Counts the rows of User whose Id equals model.Id and reports whether the query has data.
    // Only the key is compared, so the other fields may differ from the stored row.
    return SQLite.selectCountOf()
    .from(User.class).where(getPrimaryConditionClause(model)).hasData(wrapper);

  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(User model) {
    // The key is Id alone, so two User objects with the same Id map to the same row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(Id.eq(model.Id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Sixteen placeholders, bound in this order by bindToInsertStatement. There is no conflict
    // clause, so inserting an Id that already exists is rejected by the primary key.
    return "INSERT INTO `User`(`Id`,`Password`,`UserName`,`FirstName`,`LastName`,`AppType`,`Role`,`Active`,`OrderCode`,`RoleID`,`OrderCount`,`OrderPredictionCount`,`DeviceId`,`IsResetSync`,`orderSyncDate`,`orderPredictionSyncDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already there, so columns added here do
    // not reach tables created earlier. Booleans and dates are stored as INTEGER.
    return "CREATE TABLE IF NOT EXISTS `User`(`Id` INTEGER, `Password` TEXT, `UserName` TEXT, `FirstName` TEXT, `LastName` TEXT, `AppType` TEXT, `Role` TEXT, `Active` INTEGER, `OrderCode` TEXT, `RoleID` INTEGER, `OrderCount` INTEGER, `OrderPredictionCount` INTEGER, `DeviceId` TEXT, `IsResetSync` INTEGER, `orderSyncDate` INTEGER, `orderPredictionSyncDate` INTEGER, PRIMARY KEY(`Id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `User` WHERE `Id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned already backticked, matching how the statement strings above quote the table name.
    return "`User`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The column order matches bindToUpdateStatement, and the trailing WHERE `Id`=? is its 17th
    // binding.
    return "UPDATE `User` SET `Id`=?,`Password`=?,`UserName`=?,`FirstName`=?,`LastName`=?,`AppType`=?,`Role`=?,`Active`=?,`OrderCode`=?,`RoleID`=?,`OrderCount`=?,`OrderPredictionCount`=?,`DeviceId`=?,`IsResetSync`=?,`orderSyncDate`=?,`orderPredictionSyncDate`=? WHERE `Id`=?";
  }
}
