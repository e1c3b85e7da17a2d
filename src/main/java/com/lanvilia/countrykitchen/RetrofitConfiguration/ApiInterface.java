/*
 * Declares the server endpoints as a Retrofit interface. Each method POSTs its argument as a JSON
 * body to a path relative to the base URL set in RetrofitClient. Each returns an unstarted Call
 * that the caller must execute or enqueue, and the body is parsed into the named result type. Most
 * calls send a UserRequest, and the upload calls each carry their own body type.
 */
package com.lanvilia.countrykitchen.RetrofitConfiguration;

import com.lanvilia.countrykitchen.Models.BackUp.SendBackUpModel;
import com.lanvilia.countrykitchen.Models.BackUp.SendBackUpResponse;
import com.lanvilia.countrykitchen.Models.ConnectionParameterModel.ConnectionParameterResponse;
import com.lanvilia.countrykitchen.Models.CustomerModels.CustomerResult;
import com.lanvilia.countrykitchen.Models.DeviceLogModels.DeviceLogRequest;
import com.lanvilia.countrykitchen.Models.DeviceLogModels.DeviceLogResult;
import com.lanvilia.countrykitchen.Models.GlobalMessageModel.GetGlobalMessageResult;
import com.lanvilia.countrykitchen.Models.LoginModels.LoginResult;
import com.lanvilia.countrykitchen.Models.LoginModels.LogoffResult;
import com.lanvilia.countrykitchen.Models.OrderModels.GetOrderResult;
import com.lanvilia.countrykitchen.Models.OrderModels.OrderBody;
import com.lanvilia.countrykitchen.Models.OrderModels.SendOrderResult;
import com.lanvilia.countrykitchen.Models.PredictionModels.GetOrderPredictionResult;
import com.lanvilia.countrykitchen.Models.PredictionModels.PredicationBody;
import com.lanvilia.countrykitchen.Models.PredictionModels.SendOrderPredictionResult;
import com.lanvilia.countrykitchen.Models.ProductModels.ProductResult;
import com.lanvilia.countrykitchen.Models.UserModels.UserRequest;
import com.lanvilia.countrykitchen.Models.VehicleModels.VehicleCommonRequest;
import com.lanvilia.countrykitchen.Models.VehicleModels.VehicleResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * The path string is appended to the base URL, so changing it or the base URL's trailing slash
     * changes the endpoint hit.
     */
    @POST("Login")
    Call<LoginResult> loginPost(@Body UserRequest request);

    @POST("GetProducts")
    Call<ProductResult> getProducts(@Body UserRequest request);

    @POST("GetCustomers")
    Call<CustomerResult> getCustomers(@Body UserRequest request);

    @POST("SendOrders")
    Call<SendOrderResult> sendOrder(@Body OrderBody orderBody);

    @POST("GetGlobalMessage")
    Call<GetGlobalMessageResult> getGlobalMessage(@Body UserRequest request);

    @POST("GetOrders")
    Call<GetOrderResult> getOrder(@Body UserRequest request);

    /**
     * Shares SendBackUpResponse with sendFile, so both replies must fit that same shape.
     */
    @POST("MasterReset")
    Call<SendBackUpResponse> resetMasterResetField(@Body UserRequest request);

    /**
     * Uploads predictions in a PredicationBody; getOrderPredictions below fetches them back with a
     * plain UserRequest.
     */
    @POST("SendOrderPredictions")
    Call<SendOrderPredictionResult> sendOrderPrediction(@Body PredicationBody predicationBody);

    @POST("GetOrderPredictions")
    Call<GetOrderPredictionResult> getOrderPredictions(@Body UserRequest request);

    /**
     * VehicleResponse has no fields, so only the HTTP outcome of this call is usable.
     */
    @POST("AddVehicle")
    Call<VehicleResponse> vehiclePost(@Body VehicleCommonRequest request);

    @POST("SendFile")
    Call<SendBackUpResponse> sendFile(@Body SendBackUpModel backUpModel);

    /**
     * Sends a DeviceLogRequest and parses the reply into DeviceLogResult.
     */
    @POST("SendDeviceLog")
    Call<DeviceLogResult> sendDeviceLog(@Body DeviceLogRequest request);

    @POST("GetConnectionParameter")
    Call<ConnectionParameterResponse> getConnectionParameter(@Body UserRequest request);

    @POST("Logoff")
    Call<LogoffResult> logoff(@Body UserRequest request);

}
