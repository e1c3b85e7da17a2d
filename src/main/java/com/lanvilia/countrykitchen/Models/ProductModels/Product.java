package com.lanvilia.countrykitchen.Models.ProductModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One product of the catalogue, read from the product list of the service and stored in the
 * `Product` table by Product_Table. productId is the primary key.
 */
public class Product extends BaseModel {

    @SerializedName("ProductId")
    @Expose
    int productId;

    @SerializedName("CreatedDate")
    @Expose
    String CreatedDate;

    @SerializedName("IsDeleted")
    @Expose
    boolean IsDeleted;

    @SerializedName("ModifiedDate")
    @Expose
    String ModifiedDate;

    @SerializedName("Name")
    @Expose
    String name;

    @SerializedName("PackSize")
    @Expose
    String packSize;

    @SerializedName("Price")
    @Expose
    float price;

    @SerializedName("ProductCode")
    @Expose
    String productCode;

    /**
     * The number at the start of the name ("101 White Loaf" gives 101). MainActivity sets it
     * from the name before storing, replacing any value the server sent; lists sort by it.
     */
    @SerializedName("Code")
    @Expose
    int Code;

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
