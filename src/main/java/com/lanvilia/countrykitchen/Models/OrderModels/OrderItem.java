/*
 * Gson and DBFlow model of an order line, with PascalCase JSON keys. Nothing here assigns
 * defaults, so unset numbers read as zero and unset strings as null. Several fields work one way
 * only: OrderItemId can only be read, orderNo and Code can only be written, and IsPacked has no
 * accessor at all.
 */
package com.lanvilia.countrykitchen.Models.OrderModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One product line of an Order, stored in the `OrderItem` table by OrderItem_Table. OrderItemId
 * is the auto-increment key, set by save() on insert; orderNo ties the line to its order.
 */
public class OrderItem extends BaseModel {

    /**
     * With no setter, code here never changes it, and a value parsed from JSON is kept as
     * received.
     */
    @SerializedName("OrderItemId")
    @Expose
    int OrderItemId;

    @SerializedName("Name")
    @Expose
    String name;

    /**
     * An int, so a line with no order id assigned is sent as 0 rather than left out of the JSON.
     */
    @SerializedName("OrderId")
    @Expose
    int OrderId;

    /**
     * price, unitPrice, discount and netPrice are independent floats. Nothing here derives one
     * from another, so whoever sets them must keep them consistent.
     */
    @SerializedName("Price")
    @Expose
    float price;

    @SerializedName("ProductId")
    @Expose
    int productId;

    @SerializedName("Quantity")
    @Expose
    int quantity;

    @SerializedName("UnitPrice")
    @Expose
    float unitPrice;

    @SerializedName("Discount")
    @Expose
    float discount;

    @SerializedName("NetPrice")
    @Expose
    float netPrice;

    @SerializedName("ProductCategory")
    @Expose
    String productCategory;

    @SerializedName("OrderNo")
    @Expose
    String orderNo;

    /**
     * It has no accessors, so it moves only through direct field access, which Gson uses when
     * reading or writing the JSON.
     */
    @SerializedName("IsPacked")
    @Expose
    boolean IsPacked;

    /**
     * Only writable here. It leaves the object only through serialization of the field itself, and
     * as an int an unset code is written as 0.
     */
    @SerializedName("Code")
    @Expose
    int Code;

    /**
     * Marks the line in the order list on screen. It is neither stored nor sent.
     */
    transient boolean highlighted;

    public int getOrderItemId() {
        return OrderItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(float netPrice) {
        this.netPrice = netPrice;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCode(int code) {
        Code = code;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
