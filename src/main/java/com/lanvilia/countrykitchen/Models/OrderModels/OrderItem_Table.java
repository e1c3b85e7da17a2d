/*
 * Maps OrderItem objects to and from rows of the SQLite table `OrderItem` through DBFlow's
 * ModelAdapter contract. The static Property constants name each column for query building, and
 * getProperty resolves a raw column name back to one of them. The bind methods copy model fields
 * into ContentValues or into prepared statements, and their placeholder order must match the SQL
 * strings returned near the end of the class. loadFromCursor copies a cursor row back into a
 * model. OrderItemId is the autoincrement primary key: plain inserts leave it out,
 * updateAutoIncrement writes the assigned id back, and update, delete and exists all select the
 * row by it.
 */
package com.lanvilia.countrykitchen.Models.OrderModels;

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

public final class OrderItem_Table extends ModelAdapter<OrderItem> {
  public static final Property<Integer> OrderItemId = new Property<>(OrderItem.class, "OrderItemId");

  public static final Property<String> name = new Property<>(OrderItem.class, "name");

  public static final Property<Integer> OrderId = new Property<>(OrderItem.class, "OrderId");

  public static final Property<Float> price = new Property<>(OrderItem.class, "price");

  public static final Property<Integer> productId = new Property<>(OrderItem.class, "productId");

  public static final Property<Integer> quantity = new Property<>(OrderItem.class, "quantity");

  public static final Property<Float> unitPrice = new Property<>(OrderItem.class, "unitPrice");

  public static final Property<Float> discount = new Property<>(OrderItem.class, "discount");

  public static final Property<Float> netPrice = new Property<>(OrderItem.class, "netPrice");

  public static final Property<String> productCategory = new Property<>(OrderItem.class, "productCategory");

  public static final Property<String> orderNo = new Property<>(OrderItem.class, "orderNo");

  public static final Property<Boolean> IsPacked = new Property<>(OrderItem.class, "IsPacked");

  public static final Property<Integer> Code = new Property<>(OrderItem.class, "Code");

  /**
   * Same column order as the CREATE TABLE query; getAllColumnProperties hands out this one shared
   * array rather than a new one per call.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{OrderItemId,name,OrderId,price,productId,quantity,unitPrice,discount,netPrice,productCategory,orderNo,IsPacked,Code};

  public OrderItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderItem> getModelClass() {
    return OrderItem.class;
  }

  @Override
  public final OrderItem newInstance() {
    return new OrderItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // The case labels are backtick-quoted, so a plain name such as price must be quoted here to
    // match "`price`". Matching is exact and case-sensitive, so "Price" reaches the default branch
    // and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`discount`":{
        return discount;
      }
      case "`price`":{
        return price;
      }
      case "`Code`":{
        return Code;
      }
      case "`name`":{
        return name;
      }
      case "`productCategory`":{
        return productCategory;
      }
      case "`IsPacked`":{
        return IsPacked;
      }
      case "`netPrice`":{
        return netPrice;
      }
      case "`orderNo`":{
        return orderNo;
      }
      case "`OrderId`":{
        return OrderId;
      }
      case "`OrderItemId`":{
        return OrderItemId;
      }
      case "`productId`":{
        return productId;
      }
      case "`unitPrice`":{
        return unitPrice;
      }
      case "`quantity`":{
        return quantity;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(OrderItem model, Number id) {
    // Receives the row id SQLite assigned after an insert. intValue narrows the Number to fit the
    // int field.
    model.OrderItemId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(OrderItem model) {
    // exists treats a value of 0 or below as a model that has no row yet.
    return model.OrderItemId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "OrderItemId";
  }

  @Override
  public final ModelSaver<OrderItem> createSingleModelSaver() {
    // Pairs with getInsertStatementQuery, which omits OrderItemId so SQLite assigns it, and with
    // getCompiledStatementQuery, which binds an id already set on the model.
    return new AutoIncrementModelSaver<OrderItem>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OrderItem model) {
    // OrderItemId is left out so the autoincrement column picks the key. IsPacked is stored as 1
    // or 0 because the column is declared INTEGER and SQLite has no boolean type.
    values.put("`name`", model.name);
    values.put("`OrderId`", model.OrderId);
    values.put("`price`", model.price);
    values.put("`productId`", model.productId);
    values.put("`quantity`", model.quantity);
    values.put("`unitPrice`", model.unitPrice);
    values.put("`discount`", model.discount);
    values.put("`netPrice`", model.netPrice);
    values.put("`productCategory`", model.productCategory);
    values.put("`orderNo`", model.orderNo);
    values.put("`IsPacked`", model.IsPacked ? 1 :0);
    values.put("`Code`", model.Code);
  }

  @Override
  public final void bindToContentValues(ContentValues values, OrderItem model) {
    // Puts the key first and then reuses the insert bindings, giving all 13 columns.
    values.put("`OrderItemId`", model.OrderItemId);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderItem model, int start) {
    // Indexes are 1-based and shifted by start. With start 0, name binds at 1 and Code at 12,
    // filling the 12 placeholders of getInsertStatementQuery. bindToStatement passes 1, so name
    // lands at 2 after OrderItemId.
    statement.bindStringOrNull(1 + start, model.name);
    statement.bindLong(2 + start, model.OrderId);
    statement.bindDouble(3 + start, model.price);
    statement.bindLong(4 + start, model.productId);
    statement.bindLong(5 + start, model.quantity);
    statement.bindDouble(6 + start, model.unitPrice);
    statement.bindDouble(7 + start, model.discount);
    statement.bindDouble(8 + start, model.netPrice);
    statement.bindStringOrNull(9 + start, model.productCategory);
    statement.bindStringOrNull(10 + start, model.orderNo);
    statement.bindLong(11 + start, model.IsPacked ? 1 :0);
    statement.bindLong(12 + start, model.Code);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OrderItem model) {
    statement.bindLong(1, model.OrderItemId);
    // The key takes slot 1 and the other twelve take slots 2 to 13, matching the 13 placeholders
    // of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OrderItem model) {
    // The update query has 14 placeholders: 13 SET values, then the WHERE key at 14. OrderItemId
    // fills both slot 1 and slot 14, so the key is rewritten with its own value and the row's
    // identity is unchanged.
    statement.bindLong(1, model.OrderItemId);
    statement.bindStringOrNull(2, model.name);
    statement.bindLong(3, model.OrderId);
    statement.bindDouble(4, model.price);
    statement.bindLong(5, model.productId);
    statement.bindLong(6, model.quantity);
    statement.bindDouble(7, model.unitPrice);
    statement.bindDouble(8, model.discount);
    statement.bindDouble(9, model.netPrice);
    statement.bindStringOrNull(10, model.productCategory);
    statement.bindStringOrNull(11, model.orderNo);
    statement.bindLong(12, model.IsPacked ? 1 :0);
    statement.bindLong(13, model.Code);
    statement.bindLong(14, model.OrderItemId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OrderItem model) {
    // The delete query's only placeholder is the key.
    statement.bindLong(1, model.OrderItemId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OrderItem model) {
    // Every other column is read by name through the FlowCursor helpers, so the cursor may carry
    // the columns in any order.
    model.OrderItemId = cursor.getIntOrDefault("OrderItemId");
    model.name = cursor.getStringOrDefault("name");
    model.OrderId = cursor.getIntOrDefault("OrderId");
    model.price = cursor.getFloatOrDefault("price");
    model.productId = cursor.getIntOrDefault("productId");
    model.quantity = cursor.getIntOrDefault("quantity");
    model.unitPrice = cursor.getFloatOrDefault("unitPrice");
    model.discount = cursor.getFloatOrDefault("discount");
    model.netPrice = cursor.getFloatOrDefault("netPrice");
    model.productCategory = cursor.getStringOrDefault("productCategory");
    model.orderNo = cursor.getStringOrDefault("orderNo");
    // An index of -1 means the cursor's projection lacks IsPacked. Either that case or a stored
    // NULL leaves the flag false instead of reading a missing column.
    int index_IsPacked = cursor.getColumnIndex("IsPacked");
    if(index_IsPacked != -1 && !cursor.isNull(index_IsPacked)) {
      model.IsPacked = cursor.getBoolean(index_IsPacked);
    } else {
      model.IsPacked = false;
    }
    model.Code = cursor.getIntOrDefault("Code");
  }

  @Override
  public final boolean exists(OrderItem model, DatabaseWrapper wrapper) {
    // The && short-circuits. For example, a new model with OrderItemId 0 returns false without
    // touching the database. Otherwise the method counts rows whose key equals the model's.
    return model.OrderItemId > 0 && SQLite.selectCountOf()
    .from(OrderItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the primary key identifies a row; no other column takes part in the match.
    clause.and(OrderItemId.eq(model.OrderItemId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Column order matches ALL_COLUMN_PROPERTIES. IF NOT EXISTS makes the query safe to repeat,
    // but it leaves an existing table's columns as they are.
    return "CREATE TABLE IF NOT EXISTS `OrderItem`(`OrderItemId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `OrderId` INTEGER, `price` REAL, `productId` INTEGER, `quantity` INTEGER, `unitPrice` REAL, `discount` REAL, `netPrice` REAL, `productCategory` TEXT, `orderNo` TEXT, `IsPacked` INTEGER, `Code` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Twelve placeholders, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `OrderItem`(`name`,`OrderId`,`price`,`productId`,`quantity`,`unitPrice`,`discount`,`netPrice`,`productCategory`,`orderNo`,`IsPacked`,`Code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Thirteen placeholders, with the key first, filled by bindToStatement.
    return "INSERT INTO `OrderItem`(`OrderItemId`,`name`,`OrderId`,`price`,`productId`,`quantity`,`unitPrice`,`discount`,`netPrice`,`productCategory`,`orderNo`,`IsPacked`,`Code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The same model id feeds both the SET value and the WHERE match.
    return "UPDATE `OrderItem` SET `OrderItemId`=?,`name`=?,`OrderId`=?,`price`=?,`productId`=?,`quantity`=?,`unitPrice`=?,`discount`=?,`netPrice`=?,`productCategory`=?,`orderNo`=?,`IsPacked`=?,`Code`=? WHERE `OrderItemId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OrderItem` WHERE `OrderItemId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned already quoted, like the column names used in the bind methods.
    return "`OrderItem`";
  }
}
