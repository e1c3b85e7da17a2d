/*
 * An order with its header values, signature, sync state and item lines. Gson maps it to and from
 * JSON by the @SerializedName keys, and it extends DBFlow's BaseModel for local storage. Dates
 * arrive from JSON as strings in createdDate and modifiedDate, while separate Date fields hold
 * parsed forms that only their setters change. The OrderItems key nests the line items as
 * OrderItem objects.
 */
package com.lanvilia.countrykitchen.Models.OrderModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvilia.countrykitchen.Models.UserModels.User;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Order extends BaseModel {

    /**
     * Id and OrderId are separate JSON keys with separate accessors, and nothing here keeps them
     * equal.
     */
    @SerializedName("Id")
    @Expose
    int Id;

    @SerializedName("OrderId")
    int OrderId;

    @SerializedName("OrderNo")
    @Expose
    String orderNo;

    @SerializedName("UserId")
    @Expose
    int userId;

    @SerializedName("SignBy")
    @Expose
    String SignBy;

    @SerializedName("SignatureFileName")
    @Expose
    String SignatureFileName;
    /**
     * Holds the signature image as Base64 text under SignatureBase64, apart from
     * SignatureFileName; either one can be set without the other.
     */
    @SerializedName("SignatureBase64")
    String signBase64;

    @SerializedName("InvoiceOnSage")
    @Expose
    boolean InvoiceOnSage;

    /**
     * Has no getter or setter in this class and has package access, so apart from Gson it can only
     * be set from code in this package.
     */
    @SerializedName("User")

   User user = null;

    @SerializedName("CustomerAccountRef")
    @Expose
    String customerAccountRef;

    /**
     * Total and discount are floats, so Gson parses these numbers to single precision.
     */
    @SerializedName("OrderTotal")
    @Expose
    float orderTotal;

    boolean IsDeleted;

    @SerializedName("OrderDiscount")
    public float OrderDiscount;

    @SerializedName("StatusId")
    @Expose
    int statusId;

    @SerializedName("OrderToCustomer")
    @Expose
    int orderToCustomer;

    @SerializedName("SendMail")
    @Expose
    boolean sendMail;

    @SerializedName("OrderType")
    @Expose
    int orderType;

    @SerializedName("CreatedDate")
    @Expose
    String createdDate;

    @SerializedName("ModifiedDate")
    @Expose
    String modifiedDate;

    @SerializedName("CustomerName")
    @Expose
    String customerName;

    @SerializedName("PaymentReceived")
    @Expose
    boolean PaymentReceived;

    /**
     * Filled only through setCreatedDateDate and setModifiedDateDate. Nothing in this class parses
     * createdDate or modifiedDate into them, so callers must keep each pair in step.
     */
    Date createdDateDate;
    Date modifiedDateDate;

    /**
     * Starts as an empty list, so a JSON reply without OrderItems leaves it empty. An explicit
     * null in the JSON, or a null passed to setOrderItemList, makes getOrderItemList return null.
     */
    @SerializedName("OrderItems")
    @Expose
    List<OrderItem> orderItemList = new ArrayList<>();

    boolean IsSyncRequired;

    @SerializedName("IsSyncError")
    public boolean IsSyncError;

    @SerializedName("VersionNo")
    public String VersionNo;

    @SerializedName("SyncErrorMessage")
    public String SyncErrorMessage;
    @SerializedName("OrderCount")
    public int OrderCount;
    public int getOrderCount() {
        return OrderCount;
    }
    public float getOrderDiscount() {
        return OrderDiscount;
    }

    public void setOrderDiscount(float orderDiscount) {
        OrderDiscount = orderDiscount;
    }

    public boolean isSyncError() {
        return IsSyncError;
    }

    public void setSyncError(boolean syncError) {
        IsSyncError = syncError;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCustomerAccountRef(String customerAccountRef) {
        this.customerAccountRef = customerAccountRef;
    }

    public float getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(float orderTotal) {
        this.orderTotal = orderTotal;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getUserId() {
        return userId;
    }

    public String getCustomerAccountRef() {
        return customerAccountRef;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getOrderToCustomer() {
        return orderToCustomer;
    }

    public void setOrderToCustomer(int orderToCustomer) {
        this.orderToCustomer = orderToCustomer;
    }

    public boolean isSendMail() {
        return sendMail;
    }

    public void setSendMail(boolean sendMail) {
        this.sendMail = sendMail;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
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

    public Date getCreatedDateDate() {
        return createdDateDate;
    }

    public void setCreatedDateDate(Date createdDateDate) {
        this.createdDateDate = createdDateDate;
    }

    public Date getModifiedDateDate() {
        return modifiedDateDate;
    }

    public void setModifiedDateDate(Date modifiedDateDate) {
        this.modifiedDateDate = modifiedDateDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Returns the stored list itself, so any changes the caller makes to it show in this order.
     */
    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderItem> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public boolean isSyncRequired() {
        return IsSyncRequired;
    }

    public void setSyncRequired(boolean syncRequired) {
        IsSyncRequired = syncRequired;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public String getSignBase64() {
        return signBase64;
    }

    public void setSignBase64(String signBase64) {
        this.signBase64 = signBase64;
    }

    public String getSignatureFileName() {
        return SignatureFileName;
    }

    public void setSignatureFileName(String signatureFileName) {
        SignatureFileName = signatureFileName;
    }

    public String getSignBy() {
        return SignBy;
    }

    public void setSignBy(String signBy) {
        SignBy = signBy;
    }

    public boolean isInvoiceOnSage() {
        return InvoiceOnSage;
    }

    public void setInvoiceOnSage(boolean invoiceOnSage) {
        InvoiceOnSage = invoiceOnSage;
    }

    public boolean isPaymentReceived() {
        return PaymentReceived;
    }

    public void setPaymentReceived(boolean paymentReceived) {
        PaymentReceived = paymentReceived;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(String versionNo) {
        VersionNo = versionNo;
    }

    public String getSyncErrorMessage() {
        return SyncErrorMessage;
    }

    public void setSyncErrorMessage(String syncErrorMessage) {
        SyncErrorMessage = syncErrorMessage;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }
}
