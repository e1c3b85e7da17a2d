/*
 * Gson response wrapper: the JSON key "SendOrderPredictionsResult" holds the list of Prediction
 * objects, read and replaced through the getter and setter.
 */
package com.lanvilia.countrykitchen.Models.PredictionModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendOrderPredictionResult {

    @SerializedName("SendOrderPredictionsResult")
    @Expose
    List<Prediction> predictions;

    public List<Prediction> getOrderPredictionModel() {
        return predictions;
    }

    public void setOrderPredictionModel(List<Prediction> predictions) {
        this.predictions = predictions;
    }

}
