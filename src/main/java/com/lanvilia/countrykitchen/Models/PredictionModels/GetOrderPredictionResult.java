/*
 * Holds the Gson-decoded list of Prediction objects read from the JSON key
 * GetOrderPredictionsResult; the two accessors only read or replace that list reference.
 */
package com.lanvilia.countrykitchen.Models.PredictionModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderPredictionResult {
    @SerializedName("GetOrderPredictionsResult")
    @Expose
    List<Prediction> predictions;

    public List<Prediction> getOrderPredictionModel() {
        return predictions;
    }

    public void setOrderPredictionModel(List<Prediction> predictions) {
        this.predictions = predictions;
    }
}
