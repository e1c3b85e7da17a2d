/*
 * Holds one order prediction as exchanged in JSON: header data such as customer, user, totals,
 * status and date strings, plus its list of OrderPredictionItem lines. It extends DBFlow's
 * BaseModel and implements Serializable, so the same object can go to DBFlow and through Java
 * serialization. A few fields carry no JSON annotations and are set only through their setters:
 * orderPredictionId, orderPredictionDateDate and the sync flag.
 */
package com.lanvilia.countrykitchen.Models.PredictionModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvilia.countrykitchen.Models.UserModels.User;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Prediction extends BaseModel implements Serializable {

    @SerializedName("Id")
    @Expose
    int Id;

    int orderPredictionId;

    @SerializedName("OrderPredictionCount")
    @Expose
    Integer orderPredictionCount;

    @SerializedName("OrderType")
    @Expose
    int orderType;

    @SerializedName("UserName")
    @Expose
    String UserName;

    @SerializedName("CustomerName")
    @Expose
    String customerName;

    @SerializedName("UserId")
    @Expose
    int userId;

    @SerializedName("User")
    User user = null;

    @SerializedName("OrderPredictionItems")
    @Expose
    List<OrderPredictionItem> orderPredictionItemList = new ArrayList<>();

    @SerializedName("OrderTotal")
    @Expose
    float orderTotal;

    @SerializedName("OrderDiscount")
    @Expose
    float OrderDiscount;

    @Expose
    @SerializedName("Quantity")
    int quantity;

    @SerializedName("OrderPredictionNo")
    @Expose
    String orderPredictionNo;

    @SerializedName("StatusId")
    @Expose
    int orderStatus;

    @SerializedName("CustomerAccountRef")
    @Expose
    String customerAccountRef;

    @SerializedName("CreatedDate")
    @Expose
    String createdDate;

    @Expose
    @SerializedName("ModifiedDate")
    String modifiedDate;

    /**
     * Kept as the raw JSON string; no code shown here parses it into orderPredictionDateDate.
     */
    @SerializedName("OrderPredictionDate")
    @Expose
    String orderPredictionDate;

    /**
     * This flag is local only and not part of the JSON mapping.
     */
    boolean isSyncRequired = false;

    /**
     * Stored separately from the string date, so callers must set both and keep them consistent.
     */
    Date orderPredictionDateDate;

    @SerializedName("IsDeleted")
    boolean IsDeleted;

    public int getOrderPredictionId() {
        return orderPredictionId;
    }

    public void setOrderPredictionId(int orderPredictionId) {
        this.orderPredictionId = orderPredictionId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public List<OrderPredictionItem> getOrderPredictionItemList() {
        return orderPredictionItemList;
    }

    public void setOrderPredictionItemList(List<OrderPredictionItem> orderPredictionItemList) {
        // Stores the given reference, so a null here replaces the empty default list.
        this.orderPredictionItemList = orderPredictionItemList;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getOrderPredictionNo() {
        return orderPredictionNo;
    }

    public void setOrderPredictionNo(String orderPredictionNo) {
        this.orderPredictionNo = orderPredictionNo;
    }

    public String getCustomerAccountRef() {
        return customerAccountRef;
    }

    public void setCustomerAccountRef(String customerAccountRef) {
        this.customerAccountRef = customerAccountRef;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getOrderPredictionDate() {
        return orderPredictionDate;
    }

    public void setOrderPredictionDate(String orderPredictionDate) {
        this.orderPredictionDate = orderPredictionDate;
    }

    public boolean isSyncRequired() {
        return isSyncRequired;
    }

    public void setSyncRequired(boolean syncRequired) {
        isSyncRequired = syncRequired;
    }

    public Date getOrderPredictionDateDate() {
        return orderPredictionDateDate;
    }

    public void setOrderPredictionDateDate(Date orderPredictionDateDate) {
        this.orderPredictionDateDate = orderPredictionDateDate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public float getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(float orderTotal) {
        this.orderTotal = orderTotal;
    }

    public float getOrderDiscount() {
        return OrderDiscount;
    }

    public void setOrderDiscount(float orderDiscount) {
        OrderDiscount = orderDiscount;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public int getOrderPredictionCount() {
        // Unboxes orderPredictionCount, so it throws NullPointerException when the JSON lacked the
        // count and setOrderPredictionCount was never called.
        return orderPredictionCount;
    }

    public void setOrderPredictionCount(int orderPredictionCount) {
        // The int argument is boxed, so after this call the getter can no longer meet a null.
        this.orderPredictionCount = orderPredictionCount;
    }
}
