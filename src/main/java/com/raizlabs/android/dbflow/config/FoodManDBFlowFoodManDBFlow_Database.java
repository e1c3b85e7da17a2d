/*
 * Registers the app's SQLite database with DBFlow. The constructor builds ten table adapters and
 * one query-result adapter, adding each to the shared holder passed in. The overrides then tell
 * DBFlow which class owns this database, its name and schema version, and which optional features
 * stay off.
 */
package com.raizlabs.android.dbflow.config;

import com.lanvilia.countrykitchen.FoodManDBFlow;
import com.lanvilia.countrykitchen.Models.CustomerModels.Customer_Table;
import com.lanvilia.countrykitchen.Models.GlobalMessageModel.GlobalMessageModel_Table;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderItem_Table;
import com.lanvilia.countrykitchen.Models.OrderModels.Order_Table;
import com.lanvilia.countrykitchen.Models.PredictionModels.OrderPredictionItem_Table;
import com.lanvilia.countrykitchen.Models.PredictionModels.Prediction_Table;
import com.lanvilia.countrykitchen.Models.ProductModels.Product_Table;
import com.lanvilia.countrykitchen.Models.SettingModel.Settings_Table;
import com.lanvilia.countrykitchen.Models.UserModels.User_Table;
import com.lanvilia.countrykitchen.Models.UserToCustomerAddressModel.UserToCustomerAddress_Table;
import com.lanvilia.countrykitchen.SumOfTotal_QueryTable;

public final class FoodManDBFlowFoodManDBFlow_Database extends DatabaseDefinition {
  public FoodManDBFlowFoodManDBFlow_Database(DatabaseHolder holder) {
    addModelAdapter(new Customer_Table(this), holder);
    addModelAdapter(new GlobalMessageModel_Table(this), holder);
    addModelAdapter(new OrderItem_Table(this), holder);
    addModelAdapter(new OrderPredictionItem_Table(this), holder);
    addModelAdapter(new Order_Table(holder, this), holder);
    addModelAdapter(new Prediction_Table(holder, this), holder);
    addModelAdapter(new Product_Table(this), holder);
    addModelAdapter(new Settings_Table(holder, this), holder);
    addModelAdapter(new UserToCustomerAddress_Table(this), holder);
    addModelAdapter(new User_Table(holder, this), holder);
    // The query adapter maps rows of a query result, not of a stored table.
    addQueryModelAdapter(new SumOfTotal_QueryTable(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return FoodManDBFlow.class;
  }

  @Override
  public final boolean backupEnabled() {
    // With false, DBFlow keeps no backup copy of the database file.
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // False means DBFlow does not switch on SQLite's foreign key enforcement, so declared foreign
    // keys are not checked on write.
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // DBFlow compares this with the version stored on the device, and a higher value triggers the
    // upgrade path when the database is next opened.
    return 11;
  }

  @Override
  public final String getDatabaseName() {
    // Serves as the database's name on the device, so changing it opens a different, empty
    // database.
    return "Country Kitchen";
  }
}
