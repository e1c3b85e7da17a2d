package com.lanvilia.countrykitchen.Models.ProductModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
* This Model Is Use for the Products Result, read from the JSON key
*
* GetProductsResult
*
* */
public class ProductResult {
    /**
     * Gson leaves this list null, not empty, when the response has no GetProductsResult key, so
     * check it before iterating.
     */
    @SerializedName("GetProductsResult")
    @Expose
    List<Product> getProductsResult;

    public List<Product> getGetProductsResult() {
        return getProductsResult;
    }

    public void setGetProductsResult(List<Product> getProductsResult) {
        this.getProductsResult = getProductsResult;
    }
}
