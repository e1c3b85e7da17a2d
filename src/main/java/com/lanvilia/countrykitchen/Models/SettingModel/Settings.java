/*
 * Holds the last sync dates for customers and for products, persisted through BaseModel using the
 * adapter in Settings_Table with Id as the row key. Only Id carries @Expose, so a Gson serializer
 * limited to exposed fields writes Id alone and leaves out both dates.
 */
package com.lanvilia.countrykitchen.Models.SettingModel;

import com.google.gson.annotations.Expose;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Date;

// This Class is use for Storing the Customer and Product sync dates

public class Settings  extends BaseModel implements Serializable {

  @Expose
  int Id;

  /**
   * Dates are stored as INTEGER columns through a date converter in Settings_Table.
   */
  Date customerSyncDate;
  Date productSyncDate;

  public Date getCustomerSyncDate() {
    return customerSyncDate;
  }

  public void setCustomerSyncDate(Date customerSyncDate) {
    this.customerSyncDate = customerSyncDate;
  }

  public Date getProductSyncDate() {
    return productSyncDate;
  }

  public void setProductSyncDate(Date productSyncDate) {
    this.productSyncDate = productSyncDate;
  }
}
