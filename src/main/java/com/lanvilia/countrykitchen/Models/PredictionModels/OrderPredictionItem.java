/*
 * Gson and DBFlow model of a predicted order line. It carries the same price, quantity and
 * discount fields as OrderItem, plus ProductCode and PackSize. Accessors are partial:
 * orderPredictionId and packSize have none, while OrderId, productCode, orderPredictionNo and Code
 * can only be written.
 */
package com.lanvilia.countrykitchen.Models.PredictionModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * One product line of a Prediction, stored in the `OrderPredictionItem` table by
 * OrderPredictionItem_Table. orderPredictionId is the auto-increment key, set by save() on insert;
 * orderPredictionNo ties the line to its prediction. Serializable so that a Prediction holding
 * these items is too.
 */
public class OrderPredictionItem extends BaseModel implements Serializable {

    /**
     * Sent under "OrderPredictionItemId", although the field has a different name. With no
     * accessor, it is set and read only through direct field access.
     */
    @SerializedName("OrderPredictionItemId")
    @Expose
    int orderPredictionId;

    @SerializedName("OrderId")
    @Expose
    int OrderId;

    @SerializedName("ProductId")
    @Expose
    int productId;

    @SerializedName("Name")
    @Expose
    String name;

    /**
     * The float amounts keep no link between price, unitPrice, discount and netPrice, so whoever
     * fills them decides how they relate.
     */
    @SerializedName("Price")
    @Expose
    float price;

    @SerializedName("UnitPrice")
    @Expose
    float unitPrice;

    @SerializedName("Quantity")
    @Expose
    int quantity;

    /**
     * A String, unlike the int Code below. The two are separate fields, and neither is computed
     * from the other here.
     */
    @SerializedName("ProductCode")
    @Expose
    String productCode;

    /**
     * With no accessor, it moves through JSON and Java serialization only as a field.
     */
    @SerializedName("PackSize")
    @Expose
    String packSize;

    @SerializedName("Discount")
    @Expose
    float discount;

    @SerializedName("NetPrice")
    @Expose
    float netPrice;

    @SerializedName("OrderPredictionNo")
    @Expose
    String orderPredictionNo;

    /**
     * An int, so an unset code is written as 0.
     */
    @SerializedName("Code")
    @Expose
    int Code;

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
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

    public void setOrderPredictionNo(String orderPredictionNo) {
        this.orderPredictionNo = orderPredictionNo;
    }

    public void setCode(int code) {
        Code = code;
    }
}
