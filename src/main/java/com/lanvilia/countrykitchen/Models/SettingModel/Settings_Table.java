package com.lanvilia.countrykitchen.Models.SettingModel;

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
 * DBFlow adapter that maps Settings objects to rows of the `Settings` table. Both sync dates pass
 * through a DateConverter taken from the DatabaseHolder in the constructor: Date values become
 * numbers when bound and numbers become Date values when read. The static date properties fetch
 * that converter lazily through the registered adapter instance, because the converter is an
 * instance field and is not available when the static fields are created. Id is the primary key
 * used by update, delete and exists.
 */
public final class Settings_Table extends ModelAdapter<Settings> {

  /**
   * The true argument together with the getter tells DBFlow to convert Date to its stored Long
   * form when this property is used in a query.
   */
  public static final TypeConvertedProperty<Long, Date> customerSyncDate = new TypeConvertedProperty<Long, Date>(Settings.class, "customerSyncDate", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // Asks FlowManager for the adapter registered for the model class and returns its converter,
      // so a query value uses the same conversion as the bind methods.
      Settings_Table adapter = (Settings_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> productSyncDate = new TypeConvertedProperty<Long, Date>(Settings.class, "productSyncDate", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Settings_Table adapter = (Settings_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Primary Key Properties
   */
    public static final Property<Integer> Id = new Property<Integer>(Settings.class, "Id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{customerSyncDate,productSyncDate,Id};

  /**
   * Set once in the constructor and shared by every bind and load method below.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Settings_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder returns the converter registered for Date; the cast requires it to be a
    // DateConverter.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Settings> getModelClass() {
    return Settings.class;
  }

  @Override
  public final Settings newInstance(){
    return new Settings();
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`customerSyncDate`":{
				return customerSyncDate;}
      case "`productSyncDate`":{
				return productSyncDate;}
			case "`Id`":{
				return Id;}
      default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Settings model)  {

      // A null date is stored as SQL NULL instead of being passed to the converter.
      values.put("`customerSyncDate`", model.customerSyncDate != null ? global_typeConverterDateConverter.getDBValue(model.customerSyncDate) : null);

      values.put("`productSyncDate`", model.productSyncDate != null ? global_typeConverterDateConverter.getDBValue(model.productSyncDate) : null);

				values.put("`Id`",model.Id);
    }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Settings model, int start)  {
      sqLiteStatement.bindNumberOrNull( start + 1 ,model.customerSyncDate != null ? global_typeConverterDateConverter.getDBValue(model.customerSyncDate) : null);
      sqLiteStatement.bindNumberOrNull( start + 2 ,model.productSyncDate != null ? global_typeConverterDateConverter.getDBValue(model.productSyncDate) : null);
				sqLiteStatement.bindLong(  start + 3,model.Id);
    }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Settings model) {
      sqLiteStatement.bindNumberOrNull( 1, model.customerSyncDate != null ? global_typeConverterDateConverter.getDBValue(model.customerSyncDate) : null);
      sqLiteStatement.bindNumberOrNull( 2, model.productSyncDate != null ? global_typeConverterDateConverter.getDBValue(model.productSyncDate) : null);
				sqLiteStatement.bindLong( 3,model.Id);
				sqLiteStatement.bindLong( 4,model.Id);
    }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Settings model) {
    sqLiteStatement.bindLong(1, model.Id);
    }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Settings model)  {
				// For a missing column (index -1) or SQL NULL, null is passed to the converter
				// instead of reading a long, so the model field gets the converter's value for
				// null.
				int index_customerSyncDate = cursor.getColumnIndex("customerSyncDate");
						if(index_customerSyncDate != -1 && !cursor.isNull(index_customerSyncDate)) {
				model.customerSyncDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_customerSyncDate));
						} else {
				model.customerSyncDate = global_typeConverterDateConverter.getModelValue(null);
						}
			
				// Same handling as customerSyncDate, applied to the product sync column.
				int index_productSyncDate = cursor.getColumnIndex("productSyncDate");
						if(index_productSyncDate != -1 && !cursor.isNull(index_productSyncDate)) {
				model.productSyncDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(index_productSyncDate));
						} else {
				model.productSyncDate = global_typeConverterDateConverter.getModelValue(null);
						}
      // Id falls back to the cursor's default when the column is missing or NULL.
      model.Id = cursor.getIntOrDefault("Id");
    }

  @Override
  public final boolean exists(Settings model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Settings.class).where(getPrimaryConditionClause(model)).hasData(wrapper); }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Settings model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(Id.eq(model.Id));
    return clause;
    }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Settings`(`customerSyncDate`,`productSyncDate`,`Id`) VALUES (?,?,?)"; }

  @Override
  public final String getCreationQuery() {
    // Both dates are INTEGER columns holding the converter's numeric form.
    return "CREATE TABLE IF NOT EXISTS `Settings`(`customerSyncDate` INTEGER, `productSyncDate` INTEGER, `Id` INTEGER, PRIMARY KEY(`Id`))"; }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Settings` WHERE `Id`=?"; }

  @Override
  public final String getTableName() {
    return "`Settings`"; }

  @Override
  public final String getUpdateStatementQuery() {
    // Parameter order matches bindToUpdateStatement: three SET values, then Id for the WHERE
    // clause.
    return "UPDATE `Settings` SET `customerSyncDate`=?,`productSyncDate`=?,`Id`=? WHERE `Id`=?"; }
}
