/*
 * DBFlow adapter that maps Product objects to rows of the `Product` SQLite table and back. The
 * static Property fields name the columns for queries, and getProperty resolves a column name to
 * one of them. The bind methods fill the ? slots of the SQL strings returned further down in the
 * same column order, and loadFromCursor reads a row back into a model. productId is the primary
 * key throughout: it drives the WHERE clause for update, delete and the exists check.
 */
package com.lanvilia.countrykitchen.Models.ProductModels;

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

public final class Product_Table extends ModelAdapter<Product> {

  /**
   * Primary Key Properties
   */
    public static final Property<Integer> productId = new Property<Integer>(Product.class, "productId");

  public static final Property<String> CreatedDate = new Property<String>(Product.class, "CreatedDate");

  public static final Property<Boolean> IsDeleted = new Property<Boolean>(Product.class, "IsDeleted");

  public static final Property<String> ModifiedDate = new Property<String>(Product.class, "ModifiedDate");

  public static final Property<String> name = new Property<String>(Product.class, "name");

  public static final Property<String> packSize = new Property<String>(Product.class, "packSize");

  public static final Property<Float> price = new Property<Float>(Product.class, "price");

  public static final Property<String> productCode = new Property<String>(Product.class, "productCode");

  public static final Property<Integer> Code = new Property<Integer>(Product.class, "Code");

  /**
   * The column order here matches the order used by the INSERT and UPDATE strings and by the bind
   * methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{productId,CreatedDate,IsDeleted,ModifiedDate,name,packSize,price,productCode,Code};

  public Product_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Product> getModelClass() {
    return Product.class;
  }

  @Override
  public final Product newInstance(){
    return new Product();
  }

  /**
   * Looks up a column by name, with or without backticks.
   */
  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when they are absent, so "name" and "`name`" both reach the same case below;
    // an unknown name falls to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
			case "`productId`":{
				return productId;}
      case "`CreatedDate`":{
				return CreatedDate;}
      case "`IsDeleted`":{
				return IsDeleted;}
      case "`ModifiedDate`":{
				return ModifiedDate;}
      case "`name`":{
				return name;}
      case "`packSize`":{
				return packSize;}
      case "`price`":{
				return price;}
      case "`productCode`":{
				return productCode;}
      case "`Code`":{
				return Code;}
      default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Product model)  {

				values.put("`productId`",model.productId);

      values.put("`CreatedDate`",model.CreatedDate);

      // SQLite has no boolean type, so the flag is stored as INTEGER 1 or 0.
      values.put("`IsDeleted`",model.IsDeleted?1:0);

      values.put("`ModifiedDate`",model.ModifiedDate);

      values.put("`name`",model.name);

      values.put("`packSize`",model.packSize);

      values.put("`price`",model.price);

      values.put("`productCode`",model.productCode);

      values.put("`Code`",model.Code);
    }

  /**
   * Binds the nine INSERT placeholders in column order, shifted by start: with start 0, productId
   * goes to index 1 and Code to index 9.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Product model, int start)  {
				sqLiteStatement.bindLong(  start + 1,model.productId);
      sqLiteStatement.bindStringOrNull( start + 2,model.CreatedDate);
      sqLiteStatement.bindLong(  start + 3,model.IsDeleted?1:0);
      sqLiteStatement.bindStringOrNull( start + 4,model.ModifiedDate);
      sqLiteStatement.bindStringOrNull( start + 5,model.name);
      sqLiteStatement.bindStringOrNull( start + 6,model.packSize);
      // The float price is widened to double to bind into the REAL column.
      sqLiteStatement.bindDouble(  start + 7,model.price);
      sqLiteStatement.bindStringOrNull( start + 8,model.productCode);
      sqLiteStatement.bindLong(  start + 9,model.Code);
    }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Product model) {
				sqLiteStatement.bindLong( 1,model.productId);
      sqLiteStatement.bindStringOrNull( 2,model.CreatedDate);
      sqLiteStatement.bindLong( 3,model.IsDeleted?1:0);
      sqLiteStatement.bindStringOrNull( 4,model.ModifiedDate);
      sqLiteStatement.bindStringOrNull( 5,model.name);
      sqLiteStatement.bindStringOrNull( 6,model.packSize);
      sqLiteStatement.bindDouble( 7,model.price);
      sqLiteStatement.bindStringOrNull( 8,model.productCode);
      sqLiteStatement.bindLong( 9,model.Code);
      // productId is bound a second time so the row is located by the model's current key.
      sqLiteStatement.bindLong( 10,model.productId);
    }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Product model) {
    sqLiteStatement.bindLong(1, model.productId);
    }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Product model)  {
				model.productId = cursor.getIntOrDefault("productId");
      model.CreatedDate = cursor.getStringOrDefault("CreatedDate");
				// A missing IsDeleted column (index -1) or a SQL NULL both leave the flag false;
				// otherwise the stored 1 or 0 is read back as a boolean.
				int index_IsDeleted = cursor.getColumnIndex("IsDeleted");
				if(index_IsDeleted != -1 && !cursor.isNull(index_IsDeleted)) {
				model.IsDeleted = cursor.getBoolean(index_IsDeleted);
					} else {
				model.IsDeleted = false;
					}

      model.ModifiedDate = cursor.getStringOrDefault("ModifiedDate");
      model.name = cursor.getStringOrDefault("name");
      model.packSize = cursor.getStringOrDefault("packSize");
      model.price = cursor.getFloatOrDefault("price");
      model.productCode = cursor.getStringOrDefault("productCode");
      model.Code = cursor.getIntOrDefault("Code");
    }

  @Override
  public final boolean exists(Product model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Product.class).where(getPrimaryConditionClause(model)).hasData(wrapper); }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Product model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(productId.eq(model.productId));
    return clause;
    }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order must stay in step with bindToInsertStatement.
    return "INSERT INTO `Product`(`productId`,`CreatedDate`,`IsDeleted`,`ModifiedDate`,`name`,`packSize`,`price`,`productCode`,`Code`) VALUES (?,?,?,?,?,?,?,?,?)"; }

  @Override
  public final String getCreationQuery() {
    // Product code is TEXT while Code is INTEGER; price is REAL and IsDeleted INTEGER, matching
    // the bind types above.
    return "CREATE TABLE IF NOT EXISTS `Product`(`productId` INTEGER, `CreatedDate` TEXT, `IsDeleted` INTEGER, `ModifiedDate` TEXT, `name` TEXT, `packSize` TEXT, `price` REAL, `productCode` TEXT, `Code` INTEGER, PRIMARY KEY(`productId`))"; }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Product` WHERE `productId`=?"; }

  @Override
  public final String getTableName() {
    return "`Product`"; }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Product` SET `productId`=?,`CreatedDate`=?,`IsDeleted`=?,`ModifiedDate`=?,`name`=?,`packSize`=?,`price`=?,`productCode`=?,`Code`=? WHERE `productId`=?"; }
}
