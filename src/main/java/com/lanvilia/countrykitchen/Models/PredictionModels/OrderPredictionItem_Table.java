/*
 * Maps OrderPredictionItem objects to and from the SQLite table `OrderPredictionItem` through
 * DBFlow's ModelAdapter. The static Property fields name each column for building queries. The
 * bind methods copy model fields into ContentValues or into the positional parameters of the SQL
 * strings at the bottom, so the parameter order in each bind method must match the column order of
 * its query. loadFromCursor does the reverse for reads. orderPredictionId is the autoincrement
 * key: insert values leave it out so SQLite can assign it, and updateAutoIncrement writes the
 * assigned value back into the model.
 */
package com.lanvilia.countrykitchen.Models.PredictionModels;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class OrderPredictionItem_Table extends ModelAdapter<OrderPredictionItem> {
  /**
   * Autoincrement primary key; the update, delete and exists paths all filter on this column
   * alone.
   */
  public static final Property<Integer> orderPredictionId = new Property<Integer>(OrderPredictionItem.class, "orderPredictionId");

  public static final Property<Integer> OrderId = new Property<Integer>(OrderPredictionItem.class, "OrderId");

  public static final Property<Integer> productId = new Property<Integer>(OrderPredictionItem.class, "productId");

  public static final Property<String> name = new Property<String>(OrderPredictionItem.class, "name");

  public static final Property<Float> price = new Property<Float>(OrderPredictionItem.class, "price");

  public static final Property<Float> unitPrice = new Property<Float>(OrderPredictionItem.class, "unitPrice");

  public static final Property<Integer> quantity = new Property<Integer>(OrderPredictionItem.class, "quantity");

  public static final Property<String> productCode = new Property<String>(OrderPredictionItem.class, "productCode");

  public static final Property<String> packSize = new Property<String>(OrderPredictionItem.class, "packSize");

  public static final Property<Float> discount = new Property<Float>(OrderPredictionItem.class, "discount");

  public static final Property<Float> netPrice = new Property<Float>(OrderPredictionItem.class, "netPrice");

  public static final Property<String> orderPredictionNo = new Property<String>(OrderPredictionItem.class, "orderPredictionNo");

  public static final Property<Integer> Code = new Property<Integer>(OrderPredictionItem.class, "Code");

  /**
   * Kept in the same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{orderPredictionId,OrderId,productId,name,price,unitPrice,quantity,productCode,packSize,discount,netPrice,orderPredictionNo,Code};

  public OrderPredictionItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderPredictionItem> getModelClass() {
    return OrderPredictionItem.class;
  }

  @Override
  public final OrderPredictionItem newInstance() {
    return new OrderPredictionItem();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String column) {
    // Adds backticks when they are missing, so both "name" and "`name`" reach the same case. The
    // string switch is case-sensitive, so "orderid" falls through to the default and throws.
    String columnName = QueryBuilder.quoteIfNeeded(column);
    switch (columnName) {
      case "`orderPredictionId`":{
        return orderPredictionId;
      }
      case "`OrderId`":{
        return OrderId;
      }
      case "`productId`":{
        return productId;
      }
      case "`name`":{
        return name;
      }
      case "`price`":{
        return price;
      }
      case "`unitPrice`":{
        return unitPrice;
      }
      case "`quantity`":{
        return quantity;
      }
      case "`productCode`":{
        return productCode;
      }
      case "`packSize`":{
        return packSize;
      }
      case "`discount`":{
        return discount;
      }
      case "`netPrice`":{
        return netPrice;
      }
      case "`orderPredictionNo`":{
        return orderPredictionNo;
      }
      case "`Code`":{
        return Code;
      }
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(OrderPredictionItem model, Number id) {
    // Receives the row id assigned on insert; intValue() truncates any id beyond the int range.
    model.orderPredictionId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(OrderPredictionItem model) {
    // Read by the saver to decide whether the model already has a key.
    return model.orderPredictionId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "orderPredictionId";
  }

  @Override
  public final ModelSaver<OrderPredictionItem> createSingleModelSaver() {
    // The autoincrement saver works with getAutoIncrementingId and updateAutoIncrement to read the
    // key and to store a newly assigned one.
    return new AutoIncrementModelSaver<OrderPredictionItem>();
  }

  @Override
  public final String getTableName() {
    return "`OrderPredictionItem`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OrderPredictionItem model) {
    // Leaves out orderPredictionId so that SQLite assigns it on insert; bindToContentValues adds
    // it back for writes that carry the key.
    values.put("`OrderId`", model.OrderId);
    values.put("`productId`", model.productId);
    values.put("`name`", model.name);
    values.put("`price`", model.price);
    values.put("`unitPrice`", model.unitPrice);
    values.put("`quantity`", model.quantity);
    values.put("`productCode`", model.productCode);
    values.put("`packSize`", model.packSize);
    values.put("`discount`", model.discount);
    values.put("`netPrice`", model.netPrice);
    values.put("`orderPredictionNo`", model.orderPredictionNo);
    values.put("`Code`", model.Code);
  }

  @Override
  public final void bindToContentValues(ContentValues values, OrderPredictionItem model) {
    // Puts the key first, then reuses the insert values for the other twelve columns.
    values.put("`orderPredictionId`", model.orderPredictionId);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderPredictionItem model,
      int start) {
    // Binds parameters start+1 to start+12 in the column order of getInsertStatementQuery. With
    // start 0 they fill that query's twelve placeholders; with start 1 they fill slots 2 to 13 of
    // getCompiledStatementQuery. Only the String columns go through bindStringOrNull and so can be
    // bound as NULL.
    statement.bindLong(1 + start, model.OrderId);
    statement.bindLong(2 + start, model.productId);
    statement.bindStringOrNull(3 + start, model.name);
    statement.bindDouble(4 + start, model.price);
    statement.bindDouble(5 + start, model.unitPrice);
    statement.bindLong(6 + start, model.quantity);
    statement.bindStringOrNull(7 + start, model.productCode);
    statement.bindStringOrNull(8 + start, model.packSize);
    statement.bindDouble(9 + start, model.discount);
    statement.bindDouble(10 + start, model.netPrice);
    statement.bindStringOrNull(11 + start, model.orderPredictionNo);
    statement.bindLong(12 + start, model.Code);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OrderPredictionItem model) {
    // Slot 1 takes the key, so the shared insert binder is shifted by 1. For example, Code lands
    // at 12 + 1 = 13, the last placeholder of getCompiledStatementQuery.
    statement.bindLong(1, model.orderPredictionId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OrderPredictionItem model) {
    // Slots 1 to 13 feed the SET list and slot 14 feeds the WHERE clause. Both the first and the
    // last slot take orderPredictionId, so an update rewrites the key with its own value and never
    // moves a row to another key.
    statement.bindLong(1, model.orderPredictionId);
    statement.bindLong(2, model.OrderId);
    statement.bindLong(3, model.productId);
    statement.bindStringOrNull(4, model.name);
    statement.bindDouble(5, model.price);
    statement.bindDouble(6, model.unitPrice);
    statement.bindLong(7, model.quantity);
    statement.bindStringOrNull(8, model.productCode);
    statement.bindStringOrNull(9, model.packSize);
    statement.bindDouble(10, model.discount);
    statement.bindDouble(11, model.netPrice);
    statement.bindStringOrNull(12, model.orderPredictionNo);
    statement.bindLong(13, model.Code);
    statement.bindLong(14, model.orderPredictionId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OrderPredictionItem model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.orderPredictionId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OrderPredictionItem model) {
    // Reads by column name rather than position. FlowCursor's OrDefault getters return 0 for
    // numbers or null for strings when a column is absent from the cursor or holds NULL, so a
    // partial projection still loads without throwing.
    model.orderPredictionId = cursor.getIntOrDefault("orderPredictionId");
    model.OrderId = cursor.getIntOrDefault("OrderId");
    model.productId = cursor.getIntOrDefault("productId");
    model.name = cursor.getStringOrDefault("name");
    model.price = cursor.getFloatOrDefault("price");
    model.unitPrice = cursor.getFloatOrDefault("unitPrice");
    model.quantity = cursor.getIntOrDefault("quantity");
    model.productCode = cursor.getStringOrDefault("productCode");
    model.packSize = cursor.getStringOrDefault("packSize");
    model.discount = cursor.getFloatOrDefault("discount");
    model.netPrice = cursor.getFloatOrDefault("netPrice");
    model.orderPredictionNo = cursor.getStringOrDefault("orderPredictionNo");
    model.Code = cursor.getIntOrDefault("Code");
  }

  @Override
  public final boolean exists(OrderPredictionItem model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as unsaved and returns false without querying the database; for
    // any other id, a COUNT over the key condition decides the result.
    return model.orderPredictionId > 0 && SQLite.selectCountOf()
    .from(OrderPredictionItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderPredictionItem model) {
    // Matches a row by the key alone, the same condition that exists uses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(orderPredictionId.eq(model.orderPredictionId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run again without error, and AUTOINCREMENT stops SQLite from
    // reusing the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `OrderPredictionItem`(`orderPredictionId` INTEGER PRIMARY KEY AUTOINCREMENT, `OrderId` INTEGER, `productId` INTEGER, `name` TEXT, `price` REAL, `unitPrice` REAL, `quantity` INTEGER, `productCode` TEXT, `packSize` TEXT, `discount` REAL, `netPrice` REAL, `orderPredictionNo` TEXT, `Code` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits the key column and pairs with bindToInsertStatement at start 0.
    return "INSERT INTO `OrderPredictionItem`(`OrderId`,`productId`,`name`,`price`,`unitPrice`,`quantity`,`productCode`,`packSize`,`discount`,`netPrice`,`orderPredictionNo`,`Code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes the key column and pairs with bindToStatement.
    return "INSERT INTO `OrderPredictionItem`(`orderPredictionId`,`OrderId`,`productId`,`name`,`price`,`unitPrice`,`quantity`,`productCode`,`packSize`,`discount`,`netPrice`,`orderPredictionNo`,`Code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has fourteen placeholders, thirteen SET values then the WHERE key, all filled by
    // bindToUpdateStatement.
    return "UPDATE `OrderPredictionItem` SET `orderPredictionId`=?,`OrderId`=?,`productId`=?,`name`=?,`price`=?,`unitPrice`=?,`quantity`=?,`productCode`=?,`packSize`=?,`discount`=?,`netPrice`=?,`orderPredictionNo`=?,`Code`=? WHERE `orderPredictionId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its one placeholder is filled by bindToDeleteStatement.
    return "DELETE FROM `OrderPredictionItem` WHERE `orderPredictionId`=?";
  }
}
