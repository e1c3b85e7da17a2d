/*
 * Empty reply type, so Gson drops every field of an AddVehicle response.
 */
package com.lanvilia.countrykitchen.Models.VehicleModels;

public class VehicleResponse {
}
