/*
 * Maps Prediction objects to the SQLite table `Prediction` through DBFlow's ModelAdapter contract.
 * The static Property fields name each column for typed queries, while the bind methods copy model
 * fields into ContentValues or numbered statement placeholders in exactly the column order of the
 * matching SQL strings, and loadFromCursor copies a row back. The only state is the DateConverter
 * taken from the DatabaseHolder at construction, which turns the Date field into a Long column and
 * back. The key orderPredictionId is AUTOINCREMENT, so plain inserts leave it out and
 * updateAutoIncrement writes the generated value back into the model.
 */
package com.lanvilia.countrykitchen.Models.PredictionModels;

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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class Prediction_Table extends ModelAdapter<Prediction> {

  /**
   * Primary Key
   */
  public static final Property<Integer> orderPredictionId = new Property<>(Prediction.class, "orderPredictionId");

  public static final Property<Boolean> isSyncRequired = new Property<>(Prediction.class, "isSyncRequired");

  public static final Property<Boolean> IsDeleted = new Property<>(Prediction.class, "IsDeleted");

  public static final Property<Integer> Id = new Property<>(Prediction.class, "Id");

  public static final Property<Integer> quantity = new Property<>(Prediction.class, "quantity");

  public static final Property<Integer> userId = new Property<>(Prediction.class, "userId");

  public static final Property<String> orderPredictionNo = new Property<>(Prediction.class, "orderPredictionNo");

  public static final Property<String> customerAccountRef = new Property<>(Prediction.class, "customerAccountRef");

  public static final Property<String> customerName = new Property<>(Prediction.class, "customerName");

  public static final Property<String> UserName = new Property<>(Prediction.class, "UserName");

  public static final Property<Float> OrderDiscount = new Property<>(Prediction.class, "OrderDiscount");

  public static final Property<Float> orderTotal = new Property<>(Prediction.class, "orderTotal");

  public static final Property<Integer> orderType = new Property<>(Prediction.class, "orderType");

  public static final Property<Integer> orderStatus = new Property<>(Prediction.class, "orderStatus");

  public static final Property<String> createdDate = new Property<>(Prediction.class, "createdDate");

  public static final Property<String> modifiedDate = new Property<>(Prediction.class, "modifiedDate");

  /**
   * The converter is not captured here; each time it is needed, the getter looks up the adapter
   * instance registered for the model class and returns that instance's dateConverter, so it
   * always matches the holder the adapter was built with. The column holds a Long and the model
   * field a Date.
   */
  public static final TypeConvertedProperty<Long, Date> orderPredictionDateDate = new TypeConvertedProperty<>(Prediction.class, "orderPredictionDateDate", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Prediction_Table) FlowManager.getInstanceAdapter(modelClass)).dateConverter;
      }
    });

  public static final Property<Integer> orderPredictionCount = new Property<>(Prediction.class, "orderPredictionCount");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery, with the key
   * first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderPredictionId, isSyncRequired, IsDeleted, Id, quantity, userId, orderPredictionNo, customerAccountRef, customerName, UserName, OrderDiscount, orderTotal, orderType, orderStatus, createdDate, modifiedDate, orderPredictionDateDate, orderPredictionCount};

  private final DateConverter dateConverter;

  /**
   * The holder must have a DateConverter registered for Date; any other converter type makes the
   * cast throw ClassCastException, and the date column can't be read or written without it.
   */
  public Prediction_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverter;

    typeConverter = holder.getTypeConverterForClass(Date.class);
    dateConverter = (DateConverter) typeConverter;
  }

  @Override
  public final Class<Prediction> getModelClass() {
    return Prediction.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "Id" and "`Id`" reach the same case.
    // Matching is case-sensitive, so "id" falls to the default and throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`orderPredictionId`": {
        return orderPredictionId;
      }
      case "`isSyncRequired`": {
        return isSyncRequired;
      }
      case "`IsDeleted`": {
        return IsDeleted;
      }
      case "`Id`": {
        return Id;
      }
      case "`quantity`": {
        return quantity;
      }
      case "`userId`": {
        return userId;
      }
      case "`orderPredictionNo`": {
        return orderPredictionNo;
      }
      case "`customerAccountRef`": {
        return customerAccountRef;
      }
      case "`customerName`": {
        return customerName;
      }
      case "`UserName`": {
        return UserName;
      }
      case "`OrderDiscount`": {
        return OrderDiscount;
      }
      case "`orderTotal`": {
        return orderTotal;
      }
      case "`orderType`": {
        return orderType;
      }
      case "`orderStatus`": {
        return orderStatus;
      }
      case "`createdDate`": {
        return createdDate;
      }
      case "`modifiedDate`": {
        return modifiedDate;
      }
      case "`orderPredictionDateDate`": {
        return orderPredictionDateDate;
      }
      case "`orderPredictionCount`": {
        return orderPredictionCount;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Prediction model, Number id) {
    // Narrows the database-generated id with intValue, so a value beyond the int range would wrap.
    model.orderPredictionId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Prediction model) {
    // A value of 0 or less means the row has never been saved; exists relies on this.
    return model.orderPredictionId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "orderPredictionId";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Prediction model) {
    // Booleans are stored as 1 or 0 in INTEGER columns. The key column is left out so SQLite
    // assigns it.
    values.put("`isSyncRequired`", model.isSyncRequired ? 1 : 0);
    values.put("`IsDeleted`", model.IsDeleted ? 1 : 0);
    values.put("`Id`", model.Id);
    values.put("`quantity`", model.quantity);
    values.put("`userId`", model.userId);
    values.put("`orderPredictionNo`", model.orderPredictionNo);
    values.put("`customerAccountRef`", model.customerAccountRef);
    values.put("`customerName`", model.customerName);
    values.put("`UserName`", model.UserName);
    values.put("`OrderDiscount`", model.OrderDiscount);
    values.put("`orderTotal`", model.orderTotal);
    values.put("`orderType`", model.orderType);
    values.put("`orderStatus`", model.orderStatus);
    values.put("`createdDate`", model.createdDate);
    values.put("`modifiedDate`", model.modifiedDate);
    // A null date stays a null column; otherwise the converter supplies the Long that is stored.
    values.put("`orderPredictionDateDate`", model.orderPredictionDateDate != null ? dateConverter.getDBValue(model.orderPredictionDateDate) : null);
    values.put("`orderPredictionCount`", model.orderPredictionCount);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Prediction model) {
    // Used when the key must be written too: it adds orderPredictionId, then reuses the insert
    // values for every other column.
    values.put("`orderPredictionId`", model.orderPredictionId);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Prediction model, int start) {
    // Placeholder numbers are offsets from start. With start 0 these fill the 17 placeholders of
    // getInsertStatementQuery; bindToStatement passes 1, so the same fields land at 2 to 18 behind
    // the key. Any column added or reordered must change this list, the query strings and
    // bindToUpdateStatement together.
    statement.bindLong(1 + start, model.isSyncRequired ? 1L : 0L);
    statement.bindLong(2 + start, model.IsDeleted ? 1L : 0L);
    statement.bindLong(3 + start, model.Id);
    statement.bindLong(4 + start, model.quantity);
    statement.bindLong(5 + start, model.userId);
    statement.bindStringOrNull(6 + start, model.orderPredictionNo);
    statement.bindStringOrNull(7 + start, model.customerAccountRef);
    statement.bindStringOrNull(8 + start, model.customerName);
    statement.bindStringOrNull(9 + start, model.UserName);
    statement.bindDouble(10 + start, model.OrderDiscount);
    statement.bindDouble(11 + start, model.orderTotal);
    statement.bindLong(12 + start, model.orderType);
    statement.bindLong(13 + start, model.orderStatus);
    statement.bindStringOrNull(14 + start, model.createdDate);
    statement.bindStringOrNull(15 + start, model.modifiedDate);
    // A null date or null count binds SQL NULL rather than a number.
    statement.bindNumberOrNull(16 + start, model.orderPredictionDateDate != null ? dateConverter.getDBValue(model.orderPredictionDateDate) : null);
    statement.bindNumberOrNull(17 + start, model.orderPredictionCount);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Prediction model) {
    // Position 1 is the key in getCompiledStatementQuery; start 1 shifts isSyncRequired to 2 and
    // orderPredictionCount to 18.
    statement.bindLong(1 , model.orderPredictionId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Prediction model) {
    // The UPDATE has 19 placeholders: 18 for SET, in table order, starting with the key itself,
    // and the 19th for WHERE. Because the key is set to the same value it filters on, the row
    // keeps its key.
    statement.bindLong(1 , model.orderPredictionId);
    statement.bindLong(2 , model.isSyncRequired ? 1L : 0L);
    statement.bindLong(3 , model.IsDeleted ? 1L : 0L);
    statement.bindLong(4 , model.Id);
    statement.bindLong(5 , model.quantity);
    statement.bindLong(6 , model.userId);
    statement.bindStringOrNull(7 , model.orderPredictionNo);
    statement.bindStringOrNull(8 , model.customerAccountRef);
    statement.bindStringOrNull(9 , model.customerName);
    statement.bindStringOrNull(10 , model.UserName);
    statement.bindDouble(11 , model.OrderDiscount);
    statement.bindDouble(12 , model.orderTotal);
    statement.bindLong(13 , model.orderType);
    statement.bindLong(14 , model.orderStatus);
    statement.bindStringOrNull(15 , model.createdDate);
    statement.bindStringOrNull(16 , model.modifiedDate);
    statement.bindNumberOrNull(17 , model.orderPredictionDateDate != null ? dateConverter.getDBValue(model.orderPredictionDateDate) : null);
    statement.bindNumberOrNull(18 , model.orderPredictionCount);
    // The WHERE placeholder; both uses of orderPredictionId must match or the update misses the
    // row.
    statement.bindLong(19 , model.orderPredictionId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Prediction model) {
    // Single placeholder for the key in getDeleteStatementQuery.
    statement.bindLong(1 , model.orderPredictionId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Prediction model) {
    // Each column is looked up by name, so a cursor holding only some columns still loads. The
    // OrDefault getters fall back to a default when a column is absent or NULL.
    model.orderPredictionId = cursor.getIntOrDefault("orderPredictionId");
    int index_isSyncRequired = cursor.getColumnIndex("isSyncRequired");
    // A missing column (index -1) or a NULL value both leave the flag false, rather than failing
    // on getBoolean.
    if (index_isSyncRequired != -1 && !cursor.isNull(index_isSyncRequired)) {
      model.isSyncRequired = cursor.getBoolean(index_isSyncRequired);
    } else {
      model.isSyncRequired = false;
    }
    int index_IsDeleted = cursor.getColumnIndex("IsDeleted");
    if (index_IsDeleted != -1 && !cursor.isNull(index_IsDeleted)) {
      model.IsDeleted = cursor.getBoolean(index_IsDeleted);
    } else {
      model.IsDeleted = false;
    }
    model.Id = cursor.getIntOrDefault("Id");
    model.quantity = cursor.getIntOrDefault("quantity");
    model.userId = cursor.getIntOrDefault("userId");
    model.orderPredictionNo = cursor.getStringOrDefault("orderPredictionNo");
    model.customerAccountRef = cursor.getStringOrDefault("customerAccountRef");
    model.customerName = cursor.getStringOrDefault("customerName");
    model.UserName = cursor.getStringOrDefault("UserName");
    model.OrderDiscount = cursor.getFloatOrDefault("OrderDiscount");
    model.orderTotal = cursor.getFloatOrDefault("orderTotal");
    model.orderType = cursor.getIntOrDefault("orderType");
    model.orderStatus = cursor.getIntOrDefault("orderStatus");
    model.createdDate = cursor.getStringOrDefault("createdDate");
    model.modifiedDate = cursor.getStringOrDefault("modifiedDate");
    int index_orderPredictionDateDate = cursor.getColumnIndex("orderPredictionDateDate");
    if (index_orderPredictionDateDate != -1 && !cursor.isNull(index_orderPredictionDateDate)) {
      // Stored Long goes back through the converter to rebuild the Date.
      model.orderPredictionDateDate = dateConverter.getModelValue(cursor.getLong(index_orderPredictionDateDate));
    } else {
      // Absent or NULL still goes through the converter, passing a null Long instead of reading
      // the cursor.
      model.orderPredictionDateDate = dateConverter.getModelValue((Long) null);
    }
    // The explicit null default keeps a missing count as null, unlike the int fields above.
    model.orderPredictionCount = cursor.getIntOrDefault("orderPredictionCount", (Integer) null);
  }

  @Override
  public final boolean exists(Prediction model, DatabaseWrapper wrapper) {
    // A key of 0 or less short-circuits to false without a query; otherwise it counts rows whose
    // key matches and reports whether any exist.
    return model.orderPredictionId > 0 && SQLite.selectCountOf()
    .from(Prediction.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Prediction model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Rows are identified by orderPredictionId alone; the field Id takes no part in identity.
    clause.and(orderPredictionId.eq(model.orderPredictionId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless, but an existing table keeps its old columns.
    // AUTOINCREMENT lets SQLite generate the key when inserts omit it.
    return "CREATE TABLE IF NOT EXISTS `Prediction`(`orderPredictionId` INTEGER PRIMARY KEY AUTOINCREMENT, `isSyncRequired` INTEGER, `IsDeleted` INTEGER, `Id` INTEGER, `quantity` INTEGER, `userId` INTEGER, `orderPredictionNo` TEXT, `customerAccountRef` TEXT, `customerName` TEXT, `UserName` TEXT, `OrderDiscount` REAL, `orderTotal` REAL, `orderType` INTEGER, `orderStatus` INTEGER, `createdDate` TEXT, `modifiedDate` TEXT, `orderPredictionDateDate` INTEGER, `orderPredictionCount` INTEGER)";
  }

  @Override
  public final String getTableName() {
    return "`Prediction`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Placeholder order here is the binding order in bindToUpdateStatement.
    return "UPDATE `Prediction` SET `orderPredictionId`=?,`isSyncRequired`=?,`IsDeleted`=?,`Id`=?,`quantity`=?,`userId`=?,`orderPredictionNo`=?,`customerAccountRef`=?,`customerName`=?,`UserName`=?,`OrderDiscount`=?,`orderTotal`=?,`orderType`=?,`orderStatus`=?,`createdDate`=?,`modifiedDate`=?,`orderPredictionDateDate`=?,`orderPredictionCount`=? WHERE `orderPredictionId`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits the key column, so the 17 placeholders match bindToInsertStatement with start 0.
    return "INSERT INTO `Prediction`(`isSyncRequired`,`IsDeleted`,`Id`,`quantity`,`userId`,`orderPredictionNo`,`customerAccountRef`,`customerName`,`UserName`,`OrderDiscount`,`orderTotal`,`orderType`,`orderStatus`,`createdDate`,`modifiedDate`,`orderPredictionDateDate`,`orderPredictionCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final ModelSaver<Prediction> createSingleModelSaver() {
    // An auto-increment saver, so a save with no key inserts and takes the generated id back
    // through updateAutoIncrement.
    return new AutoIncrementModelSaver<Prediction>();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes the key, so 18 placeholders are filled by bindToStatement.
    return "INSERT INTO `Prediction`(`orderPredictionId`,`isSyncRequired`,`IsDeleted`,`Id`,`quantity`,`userId`,`orderPredictionNo`,`customerAccountRef`,`customerName`,`UserName`,`OrderDiscount`,`orderTotal`,`orderType`,`orderStatus`,`createdDate`,`modifiedDate`,`orderPredictionDateDate`,`orderPredictionCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Only the key is bound, by bindToDeleteStatement.
    return "DELETE FROM `Prediction` WHERE `orderPredictionId`=?";
  }

  @Override
  public final Prediction newInstance() {
    // Blank instance whose fields keep their defaults until loadFromCursor fills them.
    return new Prediction();
  }
}
