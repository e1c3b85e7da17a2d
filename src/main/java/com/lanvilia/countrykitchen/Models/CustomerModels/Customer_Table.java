/*
 * Maps the Customer model onto a SQLite table named Customer through DBFlow's ModelAdapter. Static
 * Property constants name each column for typed queries, and the adapter methods supply the SQL
 * text for create, insert, update and delete along with the code that binds model fields to those
 * statements' positional placeholders. Because placeholders are positional, the column order in
 * each SQL string must match the index order in its matching bind method. accRef is the primary
 * key and decides which row update, delete and exists act on. Booleans are stored as INTEGER 0/1
 * and discountPercentage as REAL.
 */
package com.lanvilia.countrykitchen.Models.CustomerModels;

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

/**
 * Adapter between the Customer model and its table; the query strings and bind methods below rely
 * on one fixed order of the 26 columns.
 */
public final class Customer_Table extends ModelAdapter<Customer> {

  /**
   * Primary key column; getPrimaryConditionClause builds its equality test from this property, and
   * that test scopes exists, update and delete.
   */
  public static final Property<String> accRef = new Property<String>(Customer.class, "accRef");

  public static final Property<String> address1 = new Property<String>(Customer.class, "address1");

  public static final Property<String> address2 = new Property<String>(Customer.class, "address2");

  public static final Property<String> address3 = new Property<String>(Customer.class, "address3");

  public static final Property<String> address4 = new Property<String>(Customer.class, "address4");

  public static final Property<String> address5 = new Property<String>(Customer.class, "address5");

  public static final Property<String> CAddress1 = new Property<String>(Customer.class, "CAddress1");

  public static final Property<String> CAddress2 = new Property<String>(Customer.class, "CAddress2");

  public static final Property<String> CAddress3 = new Property<String>(Customer.class, "CAddress3");

  public static final Property<String> CAddress4 = new Property<String>(Customer.class, "CAddress4");

  public static final Property<String> CAddress5 = new Property<String>(Customer.class, "CAddress5");

  public static final Property<String> contactName = new Property<String>(Customer.class, "contactName");

  public static final Property<String> CountryCode = new Property<String>(Customer.class, "CountryCode");

  public static final Property<String> createdDate = new Property<String>(Customer.class, "createdDate");

  public static final Property<String> DateAccountOpened = new Property<String>(Customer.class, "DateAccountOpened");

  /**
   * Float-typed property whose column is declared REAL, which is why the statement binders use
   * bindDouble for it.
   */
  public static final Property<Float> discountPercentage = new Property<Float>(Customer.class, "discountPercentage");

  public static final Property<String> email = new Property<String>(Customer.class, "email");

  public static final Property<String> Fax = new Property<String>(Customer.class, "Fax");

  /**
   * Boolean-typed property backed by an INTEGER column; writes store 1 or 0, and reads treat a
   * missing or NULL value as false.
   */
  public static final Property<Boolean> IsDeleted = new Property<Boolean>(Customer.class, "IsDeleted");

  public static final Property<Boolean> isMessageEnabled = new Property<Boolean>(Customer.class, "isMessageEnabled");

  public static final Property<String> message = new Property<String>(Customer.class, "message");

  public static final Property<String> modifiedDate = new Property<String>(Customer.class, "modifiedDate");

  public static final Property<String> name = new Property<String>(Customer.class, "name");

  public static final Property<String> Telephone = new Property<String>(Customer.class, "Telephone");

  public static final Property<String> Telephone2 = new Property<String>(Customer.class, "Telephone2");

  public static final Property<String> webAddress = new Property<String>(Customer.class, "webAddress");

  /**
   * Holds all 26 columns in the same order as the creation and insert queries;
   * getAllColumnProperties returns this shared array rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {accRef, address1, address2, address3, address4, address5, CAddress1, CAddress2, CAddress3, CAddress4, CAddress5, contactName, CountryCode, createdDate, DateAccountOpened, discountPercentage, email, Fax, IsDeleted, isMessageEnabled, message, modifiedDate, name, Telephone, Telephone2, webAddress};

  /**
   * Creates the model adapter for the given database definition.
   *
   * @param databaseDefinition The database this table belongs to.
   */
  public Customer_Table(DatabaseDefinition databaseDefinition) {
    // Hands the owning database definition to the ModelAdapter base class.
    super(databaseDefinition);
  }

  @Override
  public final Class<Customer> getModelClass() {
    return Customer.class;
  }

  @Override
  public final Customer newInstance() {
    return new Customer();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalizes the name to backtick-quoted form, so both "email" and "`email`" reach the same
    // case; the switch is case-sensitive, so "Email" falls through to the default.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`accRef`": {
        return accRef;
      }
      case "`address1`": {
        return address1;
      }
      case "`address2`": {
        return address2;
      }
      case "`address3`": {
        return address3;
      }
      case "`address4`": {
        return address4;
      }
      case "`address5`": {
        return address5;
      }
      case "`CAddress1`": {
        return CAddress1;
      }
      case "`CAddress2`": {
        return CAddress2;
      }
      case "`CAddress3`": {
        return CAddress3;
      }
      case "`CAddress4`": {
        return CAddress4;
      }
      case "`CAddress5`": {
        return CAddress5;
      }
      case "`contactName`": {
        return contactName;
      }
      case "`CountryCode`": {
        return CountryCode;
      }
      case "`createdDate`": {
        return createdDate;
      }
      case "`DateAccountOpened`": {
        return DateAccountOpened;
      }
      case "`discountPercentage`": {
        return discountPercentage;
      }
      case "`email`": {
        return email;
      }
      case "`Fax`": {
        return Fax;
      }
      case "`IsDeleted`": {
        return IsDeleted;
      }
      case "`isMessageEnabled`": {
        return isMessageEnabled;
      }
      case "`message`": {
        return message;
      }
      case "`modifiedDate`": {
        return modifiedDate;
      }
      case "`name`": {
        return name;
      }
      case "`Telephone`": {
        return Telephone;
      }
      case "`Telephone2`": {
        return Telephone2;
      }
      case "`webAddress`": {
        return webAddress;
      }
      default:
        // An unknown column name throws instead of returning null, so callers never get a null
        // Property back.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Customer model) {
    // ContentValues keys use the same backtick-quoted column names as the creation query, and
    // String fields that are null are stored as SQL NULL.
    values.put("`accRef`", model.accRef);
    values.put("`address1`", model.address1);
    values.put("`address2`", model.address2);
    values.put("`address3`", model.address3);
    values.put("`address4`", model.address4);
    values.put("`address5`", model.address5);
    values.put("`CAddress1`", model.CAddress1);
    values.put("`CAddress2`", model.CAddress2);
    values.put("`CAddress3`", model.CAddress3);
    values.put("`CAddress4`", model.CAddress4);
    values.put("`CAddress5`", model.CAddress5);
    values.put("`contactName`", model.contactName);
    values.put("`CountryCode`", model.CountryCode);
    values.put("`createdDate`", model.createdDate);
    values.put("`DateAccountOpened`", model.DateAccountOpened);
    values.put("`discountPercentage`", model.discountPercentage);
    values.put("`email`", model.email);
    values.put("`Fax`", model.Fax);
    // Booleans are turned into 1 or 0 so they fit the INTEGER columns; loadFromCursor reads them
    // back with getBoolean.
    values.put("`IsDeleted`", model.IsDeleted ? 1 : 0);
    values.put("`isMessageEnabled`", model.isMessageEnabled ? 1 : 0);
    values.put("`message`", model.message);
    values.put("`modifiedDate`", model.modifiedDate);
    values.put("`name`", model.name);
    values.put("`Telephone`", model.Telephone);
    values.put("`Telephone2`", model.Telephone2);
    values.put("`webAddress`", model.webAddress);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Customer model, int start) {
    // Placeholder indexes are 1-based and offset by start, so a caller can bind these values after
    // earlier parameters. With start 0, accRef goes to index 1 and webAddress to 26, matching the
    // column order in getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.accRef);
    statement.bindStringOrNull(2 + start, model.address1);
    statement.bindStringOrNull(3 + start, model.address2);
    statement.bindStringOrNull(4 + start, model.address3);
    statement.bindStringOrNull(5 + start, model.address4);
    statement.bindStringOrNull(6 + start, model.address5);
    statement.bindStringOrNull(7 + start, model.CAddress1);
    statement.bindStringOrNull(8 + start, model.CAddress2);
    statement.bindStringOrNull(9 + start, model.CAddress3);
    statement.bindStringOrNull(10 + start, model.CAddress4);
    statement.bindStringOrNull(11 + start, model.CAddress5);
    statement.bindStringOrNull(12 + start, model.contactName);
    statement.bindStringOrNull(13 + start, model.CountryCode);
    statement.bindStringOrNull(14 + start, model.createdDate);
    statement.bindStringOrNull(15 + start, model.DateAccountOpened);
    // discountPercentage is the only value bound as a floating-point number, matching its REAL
    // column.
    statement.bindDouble(16 + start, model.discountPercentage);
    statement.bindStringOrNull(17 + start, model.email);
    statement.bindStringOrNull(18 + start, model.Fax);
    // 1L or 0L keeps the INTEGER column in the same encoding that bindToInsertValues uses.
    statement.bindLong(19 + start, model.IsDeleted ? 1L : 0L);
    statement.bindLong(20 + start, model.isMessageEnabled ? 1L : 0L);
    statement.bindStringOrNull(21 + start, model.message);
    statement.bindStringOrNull(22 + start, model.modifiedDate);
    statement.bindStringOrNull(23 + start, model.name);
    statement.bindStringOrNull(24 + start, model.Telephone);
    statement.bindStringOrNull(25 + start, model.Telephone2);
    statement.bindStringOrNull(26 + start, model.webAddress);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Customer model) {
    // Indexes 1 to 26 fill the SET list of getUpdateStatementQuery in column order, and there is
    // no start offset because the update statement has no other parameters.
    statement.bindStringOrNull(1, model.accRef);
    statement.bindStringOrNull(2, model.address1);
    statement.bindStringOrNull(3, model.address2);
    statement.bindStringOrNull(4, model.address3);
    statement.bindStringOrNull(5, model.address4);
    statement.bindStringOrNull(6, model.address5);
    statement.bindStringOrNull(7, model.CAddress1);
    statement.bindStringOrNull(8, model.CAddress2);
    statement.bindStringOrNull(9, model.CAddress3);
    statement.bindStringOrNull(10, model.CAddress4);
    statement.bindStringOrNull(11, model.CAddress5);
    statement.bindStringOrNull(12, model.contactName);
    statement.bindStringOrNull(13, model.CountryCode);
    statement.bindStringOrNull(14, model.createdDate);
    statement.bindStringOrNull(15, model.DateAccountOpened);
    statement.bindDouble(16, model.discountPercentage);
    statement.bindStringOrNull(17, model.email);
    statement.bindStringOrNull(18, model.Fax);
    statement.bindLong(19, model.IsDeleted ? 1L : 0L);
    statement.bindLong(20, model.isMessageEnabled ? 1L : 0L);
    statement.bindStringOrNull(21, model.message);
    statement.bindStringOrNull(22, model.modifiedDate);
    statement.bindStringOrNull(23, model.name);
    statement.bindStringOrNull(24, model.Telephone);
    statement.bindStringOrNull(25, model.Telephone2);
    statement.bindStringOrNull(26, model.webAddress);
    // The 27th placeholder is the WHERE accRef=? clause. It takes the model's current accRef, so
    // if the key was changed on the model, the update matches rows with the new key, not the row
    // that was loaded.
    statement.bindStringOrNull(27, model.accRef);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Customer model) {
    // Fills the single placeholder in getDeleteStatementQuery, so only the accRef value chooses
    // the row to delete.
    statement.bindStringOrNull(1, model.accRef);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Customer model) {
    // Each value is read by column name, so the cursor's column order does not matter; a column
    // that is absent or NULL gives the cursor's default value instead of throwing.
    model.accRef = cursor.getStringOrDefault("accRef");
    model.address1 = cursor.getStringOrDefault("address1");
    model.address2 = cursor.getStringOrDefault("address2");
    model.address3 = cursor.getStringOrDefault("address3");
    model.address4 = cursor.getStringOrDefault("address4");
    model.address5 = cursor.getStringOrDefault("address5");
    model.CAddress1 = cursor.getStringOrDefault("CAddress1");
    model.CAddress2 = cursor.getStringOrDefault("CAddress2");
    model.CAddress3 = cursor.getStringOrDefault("CAddress3");
    model.CAddress4 = cursor.getStringOrDefault("CAddress4");
    model.CAddress5 = cursor.getStringOrDefault("CAddress5");
    model.contactName = cursor.getStringOrDefault("contactName");
    model.CountryCode = cursor.getStringOrDefault("CountryCode");
    model.createdDate = cursor.getStringOrDefault("createdDate");
    model.DateAccountOpened = cursor.getStringOrDefault("DateAccountOpened");
    // The float read follows the same by-name lookup with a default, so a NULL or missing discount
    // gives a default number instead of an exception.
    model.discountPercentage = cursor.getFloatOrDefault("discountPercentage");
    model.email = cursor.getStringOrDefault("email");
    model.Fax = cursor.getStringOrDefault("Fax");
    // getColumnIndex returns -1 when the projection leaves out the column. Both that case and a
    // stored NULL set the flag to false, so a partial select such as selecting only accRef still
    // gives a defined boolean.
    int index_IsDeleted = cursor.getColumnIndex("IsDeleted");
    if (index_IsDeleted != -1 && !cursor.isNull(index_IsDeleted)) {
      model.IsDeleted = cursor.getBoolean(index_IsDeleted);
    } else {
      model.IsDeleted = false;
    }
    // Same missing-or-NULL-to-false rule as IsDeleted, applied to the message flag.
    int index_isMessageEnabled = cursor.getColumnIndex("isMessageEnabled");
    if (index_isMessageEnabled != -1 && !cursor.isNull(index_isMessageEnabled)) {
      model.isMessageEnabled = cursor.getBoolean(index_isMessageEnabled);
    } else {
      model.isMessageEnabled = false;
    }
    model.message = cursor.getStringOrDefault("message");
    model.modifiedDate = cursor.getStringOrDefault("modifiedDate");
    model.name = cursor.getStringOrDefault("name");
    model.Telephone = cursor.getStringOrDefault("Telephone");
    model.Telephone2 = cursor.getStringOrDefault("Telephone2");
    model.webAddress = cursor.getStringOrDefault("webAddress");
  }

  @Override
  public final boolean exists(Customer model, DatabaseWrapper wrapper) {
    // Counts rows that match only the primary-key clause, so the existence check depends on accRef
    // alone and not on the other fields.
    return SQLite.selectCountOf()
    .from(Customer.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Customer model) {
    // Builds a clause with one equality on accRef. exists uses it here, and it matches the WHERE
    // placeholders that the update and delete binders fill.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(accRef.eq(model.accRef));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists the 26 columns followed by 26 placeholders. The order must stay identical to
    // bindToInsertStatement, where index n + start fills the nth placeholder, or values would land
    // in the wrong columns.
    return "INSERT INTO `Customer`(`accRef`,`address1`,`address2`,`address3`,`address4`,`address5`,`CAddress1`,`CAddress2`,`CAddress3`,`CAddress4`,`CAddress5`,`contactName`,`CountryCode`,`createdDate`,`DateAccountOpened`,`discountPercentage`,`email`,`Fax`,`IsDeleted`,`isMessageEnabled`,`message`,`modifiedDate`,`name`,`Telephone`,`Telephone2`,`webAddress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this statement run again without error against an existing table. PRIMARY
    // KEY(accRef) makes accRef the unique row identity, so a second insert with the same accRef
    // conflicts with the first.
    return "CREATE TABLE IF NOT EXISTS `Customer`(`accRef` TEXT, `address1` TEXT, `address2` TEXT, `address3` TEXT, `address4` TEXT, `address5` TEXT, `CAddress1` TEXT, `CAddress2` TEXT, `CAddress3` TEXT, `CAddress4` TEXT, `CAddress5` TEXT, `contactName` TEXT, `CountryCode` TEXT, `createdDate` TEXT, `DateAccountOpened` TEXT, `discountPercentage` REAL, `email` TEXT, `Fax` TEXT, `IsDeleted` INTEGER, `isMessageEnabled` INTEGER, `message` TEXT, `modifiedDate` TEXT, `name` TEXT, `Telephone` TEXT, `Telephone2` TEXT, `webAddress` TEXT, PRIMARY KEY(`accRef`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Its one placeholder is filled by bindToDeleteStatement with the model's accRef.
    return "DELETE FROM `Customer` WHERE `accRef`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, in the same quoting style as the SQL strings in this class.
    return "`Customer`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list also rewrites accRef, so bindToUpdateStatement binds accRef twice, once at
    // index 1 and once at 27 for the WHERE clause; adding or moving a column means shifting both.
    return "UPDATE `Customer` SET `accRef`=?,`address1`=?,`address2`=?,`address3`=?,`address4`=?,`address5`=?,`CAddress1`=?,`CAddress2`=?,`CAddress3`=?,`CAddress4`=?,`CAddress5`=?,`contactName`=?,`CountryCode`=?,`createdDate`=?,`DateAccountOpened`=?,`discountPercentage`=?,`email`=?,`Fax`=?,`IsDeleted`=?,`isMessageEnabled`=?,`message`=?,`modifiedDate`=?,`name`=?,`Telephone`=?,`Telephone2`=?,`webAddress`=? WHERE `accRef`=?";
  }
}
