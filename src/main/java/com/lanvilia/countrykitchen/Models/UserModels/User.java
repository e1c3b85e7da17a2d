/*
 * Holds one user account both as a JSON payload and as a local database row. The Gson annotations
 * map each field to a server key, and extending BaseModel lets DBFlow persist the object through
 * the generated adapter User_Table. That adapter reads and writes the package-private fields
 * directly, so the getters and setters serve other callers. The two sync dates carry no
 * @SerializedName. In the table they are stored as numbers through a date converter.
 */
package com.lanvilia.countrykitchen.Models.UserModels;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Date;

/**
 * Must keep a no-argument constructor (the implicit one here), because the adapter's newInstance
 * calls new User() before loading the fields from a cursor.
 */
public class User extends BaseModel implements Serializable {
    @SerializedName("Id")
    int Id;

    @SerializedName("Password")
    String Password;

    @SerializedName("UserName")
    String UserName;

    @SerializedName("FirstName")
    String FirstName;

    @SerializedName("LastName")
    String LastName;

    @SerializedName("AppType")
    String AppType;

    @SerializedName("Role")
    String Role;

    @SerializedName("Active")
    boolean Active;

    @SerializedName("OrderCode")
    String OrderCode;

    /**
     * The JSON key is RoleId while the field, and the database column named after it, is RoleID.
     * Renaming one side changes only that side's mapping.
     */
    @SerializedName("RoleId")
    int RoleID;

    @SerializedName("OrderCount")
    int OrderCount;

    @SerializedName("OrderPredictionCount")
    int OrderPredictionCount;

    @SerializedName("DeviceId")
    String DeviceId;

    /**
     * Only a getter is declared, so this value is filled by Gson or by the adapter when a row is
     * loaded, never through this class's own API.
     */
    @SerializedName("IsResetSync")
    boolean IsResetSync;

    Date orderSyncDate;

    Date orderPredictionSyncDate;



    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public int getOrderPredictionCount() {
        return OrderPredictionCount;
    }

    public void setOrderPredictionCount(int orderPredictionCount) {
        OrderPredictionCount = orderPredictionCount;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String orderCode) {
        OrderCode = orderCode;
    }

    public String getAppType() {
        return AppType;
    }

    public void setAppType(String appType) {
        AppType = appType;
    }

    public int getRoleID() {
        return RoleID;
    }

    public void setRoleID(int roleID) {
        RoleID = roleID;
    }

    public boolean isResetSync() {
        return IsResetSync;
    }

    public Date getOrderSyncDate() {
        return orderSyncDate;
    }

    public void setOrderSyncDate(Date orderSyncDate) {
        this.orderSyncDate = orderSyncDate;
    }

    public Date getOrderPredictionSyncDate() {
        return orderPredictionSyncDate;
    }

    public void setOrderPredictionSyncDate(Date orderPredictionSyncDate) {
        this.orderPredictionSyncDate = orderPredictionSyncDate;
    }
}
