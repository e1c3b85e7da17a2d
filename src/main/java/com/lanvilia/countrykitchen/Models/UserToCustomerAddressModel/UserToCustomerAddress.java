/*
 * Holds one link between a customer address reference, a customer account reference and a driver
 * id. DBFlow persists it through BaseModel, and Serializable lets it be passed whole.
 */
package com.lanvilia.countrykitchen.Models.UserToCustomerAddressModel;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class UserToCustomerAddress extends BaseModel implements Serializable {
    /**
     * Package-private so the table adapter in this package can read and write these fields
     * directly; other code uses the accessors.
     */
    String CustomerAddressRef;
    String CustomerAccountRef;
    /**
     * Primitive, so an unset driver id is 0, never null.
     */
    int DriverId;

    public String getAddressRef() {
        return CustomerAddressRef;
    }

    public void setAddressRef(String addressRef) {
        this.CustomerAddressRef = addressRef;
    }

    public String getAccountRef() {
        return CustomerAccountRef;
    }

    public void setAccountRef(String accountRef) {
        this.CustomerAccountRef = accountRef;
    }

    public int getDriverId() {
        return DriverId;
    }

    public void setDriverId(int driverId) {
        DriverId = driverId;
    }
}
