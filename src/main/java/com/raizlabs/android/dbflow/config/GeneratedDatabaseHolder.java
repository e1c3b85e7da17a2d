package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * Loaded by name from FlowManager.init. Registers the type converters, then the FoodManDBFlow
 * database, whose table adapters read their converters from this holder while being built.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // Must come before the database: Order_Table, Prediction_Table, Settings_Table and User_Table
    // cast this converter to DateConverter in their constructors.
    typeConverters.put(Date.class, new DateConverter());
    new FoodManDBFlowFoodManDBFlow_Database(this);
  }
}
