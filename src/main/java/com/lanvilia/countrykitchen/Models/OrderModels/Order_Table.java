/*
 * Maps `Order` objects to and from rows of the SQLite table `Order` by implementing DBFlow's
 * ModelAdapter. The static Property constants name each column for query building, and getProperty
 * resolves a column name to one of them. Inserts use one of two statements, either leaving out
 * `OrderId` so SQLite assigns it or carrying it explicitly; updateAutoIncrement writes the
 * assigned key back into the model. Updates, deletes and existence checks all key on `OrderId`.
 * The two Date columns go through one DateConverter, taken from the DatabaseHolder in the
 * constructor and shared by every bind and load method and by the two typed properties.
 */
package com.lanvilia.countrykitchen.Models.OrderModels;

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

public final class Order_Table extends ModelAdapter<Order> {

  /**
   * Primary key column, declared INTEGER PRIMARY KEY AUTOINCREMENT in the creation query; the
   * update WHERE clause, delete, exists and getPrimaryConditionClause all match on it.
   */
  public static final Property<Integer> OrderId = new Property<>(Order.class, "OrderId");

  /**
   * A separate integer column, distinct from the `OrderId` key; nothing here uses it for lookups.
   */
  public static final Property<Integer> Id = new Property<>(Order.class, "Id");

  public static final Property<Integer> userId = new Property<>(Order.class, "userId");

  public static final Property<String> orderNo = new Property<>(Order.class, "orderNo");

  public static final Property<String> customerAccountRef = new Property<>(Order.class, "customerAccountRef");

  public static final Property<String> customerName = new Property<>(Order.class, "customerName");

  public static final Property<Float> OrderDiscount = new Property<>(Order.class, "OrderDiscount");

  public static final Property<Float> orderTotal = new Property<>(Order.class, "orderTotal");

  public static final Property<Boolean> PaymentReceived = new Property<>(Order.class, "PaymentReceived");

  public static final Property<Boolean> InvoiceOnSage = new Property<>(Order.class, "InvoiceOnSage");

  public static final Property<Integer> orderType = new Property<>(Order.class, "orderType");

  public static final Property<String> SignatureFileName = new Property<>(Order.class, "SignatureFileName");

  public static final Property<Integer> orderToCustomer = new Property<>(Order.class, "orderToCustomer");

  public static final Property<Integer> statusId = new Property<>(Order.class, "statusId");

  /**
   * Text column kept alongside the numeric `createdDateDate`; the two are bound and read
   * independently, so nothing here keeps them in step.
   */
  public static final Property<String> createdDate = new Property<>(Order.class, "createdDate");

  public static final Property<String> modifiedDate = new Property<>(Order.class, "modifiedDate");

  /**
   * Date column stored as an INTEGER. The getter looks up the adapter registered for the model
   * class and borrows its dateConverter, so values compared in queries are converted the same way
   * as values written on save.
   */
  public static final TypeConvertedProperty<Long, Date> createdDateDate = new TypeConvertedProperty<Long, Date>(Order.class, "createdDateDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Order_Table) FlowManager.getInstanceAdapter(modelClass)).dateConverter;
      }
    });

  /**
   * Same lookup as `createdDateDate`, so both date columns share one converter instance.
   */
  public static final TypeConvertedProperty<Long, Date> modifiedDateDate = new TypeConvertedProperty<Long, Date>(Order.class, "modifiedDateDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        return ((Order_Table) FlowManager.getInstanceAdapter(modelClass)).dateConverter;
      }
    });

  public static final Property<Boolean> sendMail = new Property<>(Order.class, "sendMail");

  public static final Property<String> signBase64 = new Property<>(Order.class, "signBase64");

  public static final Property<String> SignBy = new Property<>(Order.class, "SignBy");

  public static final Property<String> VersionNo = new Property<>(Order.class, "VersionNo");

  public static final Property<Boolean> IsDeleted = new Property<>(Order.class, "IsDeleted");

  public static final Property<Boolean> IsSyncRequired = new Property<>(Order.class, "IsSyncRequired");

  public static final Property<Boolean> IsSyncError = new Property<>(Order.class, "IsSyncError");

  public static final Property<String> SyncErrorMessage = new Property<>(Order.class, "SyncErrorMessage");

  public static final Property<Integer> OrderCount = new Property<>(Order.class, "OrderCount");

  /**
   * Holds all 27 columns in the same order as the column list of getCompiledStatementQuery,
   * `OrderId` first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{OrderId, Id, userId, orderNo,
      customerAccountRef, customerName, OrderDiscount, orderTotal, PaymentReceived, InvoiceOnSage, orderType,
      SignatureFileName, orderToCustomer, statusId, createdDate, modifiedDate, createdDateDate, modifiedDateDate,
      sendMail, signBase64, SignBy, VersionNo, IsDeleted, IsSyncRequired, IsSyncError, SyncErrorMessage, OrderCount};

  /**
   * Assigned once in the constructor and read by the bind and load methods and the two typed
   * properties; the cast fails at construction if the holder's converter for Date is not a
   * DateConverter.
   */
  private final DateConverter dateConverter;

  public Order_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Order> getModelClass() {
    return Order.class;
  }

  @Override
  public final String getTableName() {
    // Backquoted because ORDER is an SQL keyword; the bare name would break every statement here.
    return "`Order`";
  }

  @Override
  public final Order newInstance() {
    return new Order();
  }

  @Override
  public final Property getProperty(String name) {
    // Adds backticks when missing, so "OrderId" and "`OrderId`" both match the quoted labels
    // below; the match is case-sensitive, so "orderid" falls to the default branch.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`OrderId`": {
        return OrderId;
      }
      case "`Id`": {
        return Id;
      }
      case "`userId`": {
        return userId;
      }
      case "`orderNo`": {
        return orderNo;
      }
      case "`customerAccountRef`": {
        return customerAccountRef;
      }
      case "`customerName`": {
        return customerName;
      }
      case "`OrderDiscount`": {
        return OrderDiscount;
      }
      case "`orderTotal`": {
        return orderTotal;
      }
      case "`PaymentReceived`": {
        return PaymentReceived;
      }
      case "`InvoiceOnSage`": {
        return InvoiceOnSage;
      }
      case "`orderType`": {
        return orderType;
      }
      case "`SignatureFileName`": {
        return SignatureFileName;
      }
      case "`orderToCustomer`": {
        return orderToCustomer;
      }
      case "`statusId`": {
        return statusId;
      }
      case "`createdDate`": {
        return createdDate;
      }
      case "`modifiedDate`": {
        return modifiedDate;
      }
      case "`createdDateDate`": {
        return createdDateDate;
      }
      case "`modifiedDateDate`": {
        return modifiedDateDate;
      }
      case "`sendMail`": {
        return sendMail;
      }
      case "`signBase64`": {
        return signBase64;
      }
      case "`SignBy`": {
        return SignBy;
      }
      case "`VersionNo`": {
        return VersionNo;
      }
      case "`IsDeleted`": {
        return IsDeleted;
      }
      case "`IsSyncRequired`": {
        return IsSyncRequired;
      }
      case "`IsSyncError`": {
        return IsSyncError;
      }
      case "`SyncErrorMessage`": {
        return SyncErrorMessage;
      }
      case "`OrderCount`": {
        return OrderCount;
      }
      default: {
        // Unknown names throw rather than return null, so callers never receive a missing
        // property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Order model, Number id) {
    // Narrows the row id SQLite returns to fit the int field.
    model.OrderId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Order model) {
    // An unsaved model still holds its default 0 here, which exists() treats as "not stored".
    return model.OrderId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "OrderId";
  }

  @Override
  public final ModelSaver<Order> createSingleModelSaver() {
    // Paired with the AUTOINCREMENT key, so a saved model can get its key back through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out `OrderId` so SQLite picks the next key; its 26 placeholders match positions
    // start+1 to start+26 of bindToInsertStatement called with start 0.
    return "INSERT INTO `Order`(`Id`,`userId`,`orderNo`,`customerAccountRef`,`customerName`,`OrderDiscount`,`orderTotal`,`PaymentReceived`,`InvoiceOnSage`,`orderType`,`SignatureFileName`,`orderToCustomer`,`statusId`,`createdDate`,`modifiedDate`,`createdDateDate`,`modifiedDateDate`,`sendMail`,`signBase64`,`SignBy`,`VersionNo`,`IsDeleted`,`IsSyncRequired`,`IsSyncError`,`SyncErrorMessage`,`OrderCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Carries `OrderId` explicitly, giving 27 placeholders; bindToStatement fills position 1 with
    // the key and shifts the other columns to 2 through 27.
    return "INSERT INTO `Order`(`OrderId`,`Id`,`userId`,`orderNo`,`customerAccountRef`,`customerName`,`OrderDiscount`,`orderTotal`,`PaymentReceived`,`InvoiceOnSage`,`orderType`,`SignatureFileName`,`orderToCustomer`,`statusId`,`createdDate`,`modifiedDate`,`createdDateDate`,`modifiedDateDate`,`sendMail`,`signBase64`,`SignBy`,`VersionNo`,`IsDeleted`,`IsSyncRequired`,`IsSyncError`,`SyncErrorMessage`,`OrderCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 28 placeholders: 27 in SET plus the key in WHERE, matching bindToUpdateStatement, which
    // binds `OrderId` at both 1 and 28.
    return "UPDATE `Order` SET `OrderId`=?,`Id`=?,`userId`=?,`orderNo`=?,`customerAccountRef`=?,`customerName`=?,`OrderDiscount`=?,`orderTotal`=?,`PaymentReceived`=?,`InvoiceOnSage`=?,`orderType`=?,`SignatureFileName`=?,`orderToCustomer`=?,`statusId`=?,`createdDate`=?,`modifiedDate`=?,`createdDateDate`=?,`modifiedDateDate`=?,`sendMail`=?,`signBase64`=?,`SignBy`=?,`VersionNo`=?,`IsDeleted`=?,`IsSyncRequired`=?,`IsSyncError`=?,`SyncErrorMessage`=?,`OrderCount`=? WHERE `OrderId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Order` WHERE `OrderId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so a table created with an older column
    // list keeps it. Booleans are stored as INTEGER 0/1, floats as REAL and the two Date columns
    // as INTEGER.
    return "CREATE TABLE IF NOT EXISTS `Order`(`OrderId` INTEGER PRIMARY KEY AUTOINCREMENT, `Id` INTEGER, `userId` INTEGER, `orderNo` TEXT, `customerAccountRef` TEXT, `customerName` TEXT, `OrderDiscount` REAL, `orderTotal` REAL, `PaymentReceived` INTEGER, `InvoiceOnSage` INTEGER, `orderType` INTEGER, `SignatureFileName` TEXT, `orderToCustomer` INTEGER, `statusId` INTEGER, `createdDate` TEXT, `modifiedDate` TEXT, `createdDateDate` INTEGER, `modifiedDateDate` INTEGER, `sendMail` INTEGER, `signBase64` TEXT, `SignBy` TEXT, `VersionNo` TEXT, `IsDeleted` INTEGER, `IsSyncRequired` INTEGER, `IsSyncError` INTEGER, `SyncErrorMessage` TEXT, `OrderCount` INTEGER)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Order model, int start) {
    statement.bindLong(start + 1, model.Id);
    statement.bindLong(start + 2, model.userId);
    statement.bindStringOrNull(start + 3, model.orderNo);
    statement.bindStringOrNull(start + 4, model.customerAccountRef);
    statement.bindStringOrNull(start + 5, model.customerName);
    statement.bindDouble(start + 6, model.OrderDiscount);
    statement.bindDouble(start + 7, model.orderTotal);
    // Booleans are written as 1 or 0 to suit the INTEGER column, and loadFromCursor reads them
    // back with getBoolean.
    statement.bindLong(start + 8, model.PaymentReceived ? 1L : 0L);
    statement.bindLong(start + 9, model.InvoiceOnSage ? 1L : 0L);
    statement.bindLong(start + 10, model.orderType);
    statement.bindStringOrNull(start + 11, model.SignatureFileName);
    statement.bindLong(start + 12, model.orderToCustomer);
    statement.bindLong(start + 13, model.statusId);
    statement.bindStringOrNull(start + 14, model.createdDate);
    statement.bindStringOrNull(start + 15, model.modifiedDate);
    // A null Date becomes SQL NULL; otherwise the converter's number is stored, and loadFromCursor
    // reverses it through the same converter.
    statement.bindNumberOrNull(start + 16, model.createdDateDate != null ? dateConverter.getDBValue(model.createdDateDate) : null);
    statement.bindNumberOrNull(start + 17, model.modifiedDateDate != null ? dateConverter.getDBValue(model.modifiedDateDate) : null);
    statement.bindLong(start + 18, model.sendMail ? 1L : 0L);
    statement.bindStringOrNull(start + 19, model.signBase64);
    statement.bindStringOrNull(start + 20, model.SignBy);
    statement.bindStringOrNull(start + 21, model.VersionNo);
    statement.bindLong(start + 22, model.IsDeleted ? 1L : 0L);
    statement.bindLong(start + 23, model.IsSyncRequired ? 1L : 0L);
    statement.bindLong(start + 24, model.IsSyncError ? 1L : 0L);
    statement.bindStringOrNull(start + 25, model.SyncErrorMessage);
    statement.bindLong(start + 26, model.OrderCount);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Order model) {
    contentValues.put("`Id`", model.Id);
    contentValues.put("`userId`", model.userId);
    contentValues.put("`orderNo`", model.orderNo);
    contentValues.put("`customerAccountRef`", model.customerAccountRef);
    contentValues.put("`customerName`", model.customerName);
    contentValues.put("`OrderDiscount`", model.OrderDiscount);
    contentValues.put("`orderTotal`", model.orderTotal);
    // ContentValues gets the int 1 or 0, matching what the statement binders write.
    contentValues.put("`PaymentReceived`", model.PaymentReceived ? 1 : 0);
    contentValues.put("`InvoiceOnSage`", model.InvoiceOnSage ? 1 : 0);
    contentValues.put("`orderType`", model.orderType);
    contentValues.put("`SignatureFileName`", model.SignatureFileName);
    contentValues.put("`orderToCustomer`", model.orderToCustomer);
    contentValues.put("`statusId`", model.statusId);
    contentValues.put("`createdDate`", model.createdDate);
    contentValues.put("`modifiedDate`", model.modifiedDate);
    contentValues.put("`createdDateDate`", model.createdDateDate != null ? dateConverter.getDBValue(model.createdDateDate) : null);
    contentValues.put("`modifiedDateDate`", model.modifiedDateDate != null ? dateConverter.getDBValue(model.modifiedDateDate) : null);
    contentValues.put("`sendMail`", model.sendMail ? 1 : 0);
    contentValues.put("`signBase64`", model.signBase64);
    contentValues.put("`SignBy`", model.SignBy);
    contentValues.put("`VersionNo`", model.VersionNo);
    contentValues.put("`IsDeleted`", model.IsDeleted ? 1 : 0);
    contentValues.put("`IsSyncRequired`", model.IsSyncRequired ? 1 : 0);
    contentValues.put("`IsSyncError`", model.IsSyncError ? 1 : 0);
    contentValues.put("`SyncErrorMessage`", model.SyncErrorMessage);
    contentValues.put("`OrderCount`", model.OrderCount);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Order model) {
    // The key goes in first, then the shared column set is added, so the full-row values differ
    // from the insert values only by `OrderId`.
    contentValues.put("`OrderId`", model.OrderId);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Order model) {
    // Position 1 is the key; start 1 makes bindToInsertStatement begin at position 2.
    statement.bindLong(1, model.OrderId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Order model) {
    // The positions follow getUpdateStatementQuery exactly; adding a column means renumbering
    // every later bind and moving the WHERE binding.
    statement.bindLong(1, model.OrderId);
    statement.bindLong(2, model.Id);
    statement.bindLong(3, model.userId);
    statement.bindStringOrNull(4, model.orderNo);
    statement.bindStringOrNull(5, model.customerAccountRef);
    statement.bindStringOrNull(6, model.customerName);
    statement.bindDouble(7, model.OrderDiscount);
    statement.bindDouble(8, model.orderTotal);
    statement.bindLong(9, model.PaymentReceived ? 1L : 0L);
    statement.bindLong(10, model.InvoiceOnSage ? 1L : 0L);
    statement.bindLong(11, model.orderType);
    statement.bindStringOrNull(12, model.SignatureFileName);
    statement.bindLong(13, model.orderToCustomer);
    statement.bindLong(14, model.statusId);
    statement.bindStringOrNull(15, model.createdDate);
    statement.bindStringOrNull(16, model.modifiedDate);
    statement.bindNumberOrNull(17, model.createdDateDate != null ? dateConverter.getDBValue(model.createdDateDate) : null);
    statement.bindNumberOrNull(18, model.modifiedDateDate != null ? dateConverter.getDBValue(model.modifiedDateDate) : null);
    statement.bindLong(19, model.sendMail ? 1L : 0L);
    statement.bindStringOrNull(20, model.signBase64);
    statement.bindStringOrNull(21, model.SignBy);
    statement.bindStringOrNull(22, model.VersionNo);
    statement.bindLong(23, model.IsDeleted ? 1L : 0L);
    statement.bindLong(24, model.IsSyncRequired ? 1L : 0L);
    statement.bindLong(25, model.IsSyncError ? 1L : 0L);
    statement.bindStringOrNull(26, model.SyncErrorMessage);
    statement.bindLong(27, model.OrderCount);
    // The WHERE key is the model's current `OrderId`, the same value bound at position 1, so the
    // SET leaves the key unchanged and only that row is rewritten.
    statement.bindLong(28, model.OrderId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Order model) {
    // The single placeholder of getDeleteStatementQuery is the key, so only the row with this
    // `OrderId` is removed.
    statement.bindLong(1, model.OrderId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Order model) {
    model.OrderId = cursor.getIntOrDefault("OrderId");
    model.Id = cursor.getIntOrDefault("Id");
    model.userId = cursor.getIntOrDefault("userId");
    model.orderNo = cursor.getStringOrDefault("orderNo");
    model.customerAccountRef = cursor.getStringOrDefault("customerAccountRef");
    model.customerName = cursor.getStringOrDefault("customerName");
    model.OrderDiscount = cursor.getFloatOrDefault("OrderDiscount");
    model.orderTotal = cursor.getFloatOrDefault("orderTotal");
    // Index -1 means the cursor has no such column. For example, a query selecting only `OrderId`
    // and `orderNo` leaves PaymentReceived false rather than failing.
    int index_PaymentReceived = cursor.getColumnIndex("PaymentReceived");
    if (index_PaymentReceived != -1 && !cursor.isNull(index_PaymentReceived)) {
      model.PaymentReceived = cursor.getBoolean(index_PaymentReceived);
    } else {
      model.PaymentReceived = false;
    }
    int index_InvoiceOnSage = cursor.getColumnIndex("InvoiceOnSage");
    if (index_InvoiceOnSage != -1 && !cursor.isNull(index_InvoiceOnSage)) {
      model.InvoiceOnSage = cursor.getBoolean(index_InvoiceOnSage);
    } else {
      model.InvoiceOnSage = false;
    }
    model.orderType = cursor.getIntOrDefault("orderType");
    model.SignatureFileName = cursor.getStringOrDefault("SignatureFileName");
    model.orderToCustomer = cursor.getIntOrDefault("orderToCustomer");
    model.statusId = cursor.getIntOrDefault("statusId");
    model.createdDate = cursor.getStringOrDefault("createdDate");
    model.modifiedDate = cursor.getStringOrDefault("modifiedDate");
    int index_createdDateDate = cursor.getColumnIndex("createdDateDate");
    if (index_createdDateDate != -1 && !cursor.isNull(index_createdDateDate)) {
      model.createdDateDate = dateConverter.getModelValue(cursor.getLong(index_createdDateDate));
    } else {
      // A missing or NULL column passes null to the converter, so the model's date ends up null
      // instead of keeping an earlier value.
      model.createdDateDate = dateConverter.getModelValue(null);
    }
    int index_modifiedDateDate = cursor.getColumnIndex("modifiedDateDate");
    if (index_modifiedDateDate != -1 && !cursor.isNull(index_modifiedDateDate)) {
      model.modifiedDateDate = dateConverter.getModelValue(cursor.getLong(index_modifiedDateDate));
    } else {
      model.modifiedDateDate = dateConverter.getModelValue(null);
    }
    int index_sendMail = cursor.getColumnIndex("sendMail");
    if (index_sendMail != -1 && !cursor.isNull(index_sendMail)) {
      model.sendMail = cursor.getBoolean(index_sendMail);
    } else {
      model.sendMail = false;
    }
    model.signBase64 = cursor.getStringOrDefault("signBase64");
    model.SignBy = cursor.getStringOrDefault("SignBy");
    model.VersionNo = cursor.getStringOrDefault("VersionNo");
    int index_IsDeleted = cursor.getColumnIndex("IsDeleted");
    if (index_IsDeleted != -1 && !cursor.isNull(index_IsDeleted)) {
      model.IsDeleted = cursor.getBoolean(index_IsDeleted);
    } else {
      model.IsDeleted = false;
    }
    int index_IsSyncRequired = cursor.getColumnIndex("IsSyncRequired");
    if (index_IsSyncRequired != -1 && !cursor.isNull(index_IsSyncRequired)) {
      model.IsSyncRequired = cursor.getBoolean(index_IsSyncRequired);
    } else {
      model.IsSyncRequired = false;
    }
    int index_IsSyncError = cursor.getColumnIndex("IsSyncError");
    if (index_IsSyncError != -1 && !cursor.isNull(index_IsSyncError)) {
      model.IsSyncError = cursor.getBoolean(index_IsSyncError);
    } else {
      model.IsSyncError = false;
    }
    model.SyncErrorMessage = cursor.getStringOrDefault("SyncErrorMessage");
    // Every field is assigned on each call, so a reused model object keeps nothing from a
    // previously loaded row.
    model.OrderCount = cursor.getIntOrDefault("OrderCount");
  }

  @Override
  public final boolean exists(Order model, DatabaseWrapper databaseWrapper) {
    // Short-circuits for a key of 0 or less, so an unsaved model is reported as absent without
    // running a query. Otherwise it counts rows matching the key, e.g. `OrderId` 7 gives SELECT
    // COUNT(*) ... WHERE `OrderId`=7, which is true only if that row is present.
    return model.OrderId > 0 && SQLite.selectCountOf()
    .from(Order.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Order model) {
    // The clause holds only the key equality; exists() builds its WHERE from it, so any further
    // conditions added here would narrow that check too.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(OrderId.eq(model.OrderId));
    return clause;
  }
}
