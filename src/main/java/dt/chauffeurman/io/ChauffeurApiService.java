package dt.chauffeurman.io;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dt.chauffeurman.model.AutoCompletePlaceAPIResponse;
import dt.chauffeurman.model.Chauffeur;
import dt.chauffeurman.model.Customer;
import dt.chauffeurman.model.DirectionAPIResponse;
import dt.chauffeurman.model.DispatchResult;
import dt.chauffeurman.model.DispatchVehicle;
import dt.chauffeurman.model.ETAResponse;
import dt.chauffeurman.model.Fare;
import dt.chauffeurman.model.FuelFillingPlaceDetails;
import dt.chauffeurman.model.GooglePlace;
import dt.chauffeurman.model.InsOrder;
import dt.chauffeurman.model.JobStatus;
import dt.chauffeurman.model.Order;
import dt.chauffeurman.model.OrderHistory;
import dt.chauffeurman.model.OrderType;
import dt.chauffeurman.model.OutsourceVehicle;
import dt.chauffeurman.model.PaymentType;
import dt.chauffeurman.model.PendingCommand;
import dt.chauffeurman.model.Requester;
import dt.chauffeurman.model.ReverseGeoCodeAPIResponse;
import dt.chauffeurman.model.Settings;
import dt.chauffeurman.model.StopPoints;
import dt.chauffeurman.model.Trips;
import dt.chauffeurman.model.User;
import dt.chauffeurman.model.Vehicle;
import dt.chauffeurman.model.VehicleHistory;
import dt.chauffeurman.model.VehicleMonitor;
import dt.chauffeurman.model.VehicleType;
import dt.chauffeurman.model.Vehicles;
import dt.chauffeurman.model.Zone;
import dt.chauffeurman.model.DeviceLicense;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Defines all the RESTful end points of Chauffeur Man (Dispatch) Application Web Services
 *
 */
public interface ChauffeurApiService
{
    /**
     * To get the Validate and Get the user Details based on the provided user ID and Password
     *
     * @Body - The Request body in format of {"UserID" : "", "Password" : "", "DeviceRegistrationID" : "",
     *
     */
    @POST("Chauffeur/ValidateUser")
    Call<User> GetValidateUser(@Body RequestBody body);

    /**
     * To get the Validate and Get the Drive Info based on the provided Mobile Number and Passcode
     *
     * @Field – The Request body in format of {"MobileNumber" : "", "PassCode" : ""}
     */
    @POST("Chauffeur/DriverPreLogin")
    Call<Chauffeur> DriverPreLogin(@Body RequestBody body);

    /**
     * To get the Validate and Get the Drive Info based on the provided Mobile Number and Passcode
     *
     * @Field – The Request body in format of {"MobileNumber" : "", "PassCode" : ""}
     */
    @POST("Chauffeur/DriverPreLogin")
    Observable<Chauffeur> DriverRxPreLogin(@Body RequestBody body);

    /**
     * To get list of Vehicle pending to complete by the logged in Driver at the application end
     */
    @POST("Chauffeur/GetPendingBookings")
    Call<JsonObject> GetPendingBookingsSync(@Body RequestBody body);

    /**
     * To get list of Vehicle pending to complete by the logged in Driver at the application end
     */
    @POST("Chauffeur/GetPendingBookings")
    Observable<List<PendingCommand>> GetPendingBookings(@Body RequestBody body);

    /**
     * To Acknowledge the Pending Orders Command to server that are retrieved earlier.
     */
    @POST("Chauffeur/AcknowledgePendingCommands")
    Call<JsonArray> AcknowledgePendingCommands(@Body RequestBody body);

    /**
     * To get list of all Requester present at back end
     *
     * @Body - Request Body in format of {"DriverID"}
     *
     */
    @POST("Chauffeur/GetMstRequester")
    Call<List<Requester>> GetMstRequester(@Body RequestBody body);

    /**
     * To get list of all Customer present at back end
     *
     * @Body - Request Body in format of KVPCollection {"Vehicle Type" : "1"}
     *
     *
     */
    @POST("Chauffeur/GetMstCustomerForCorporateUser")
    Call<List<Customer>> GetMstCustomerForCorporateUser(@Body RequestBody body);

    /**
     * To get list of all Vehicle Type present at back end from Tariff
     */
    @POST("Chauffeur/GetMstVehicleTypeFromTariff")
    Call<List<VehicleType>> GetMstVehicleTypeFromTariff(@Body RequestBody body);

    /**
     * To get list of all Package Type present at back end from Tariff
     */
    @POST("Chauffeur/GetMstPackageTypeFromTariff")
    Call<List<OrderType>> GetMstPackageTypeFromTariff(@Body RequestBody body);

    /**
     * To get list of all Zones present at back end
     */
    @POST("Chauffeur/GetMstZoneFromTariff")
    Call<List<Zone>> GetMstZoneFromTariff(@Body RequestBody body);

    /**
     * To get list of Vehicles present at back end
     */
    @POST("Chauffeur/GetMstVehicle")
    Call<List<Vehicles>> GetMstVehicle(@Body RequestBody body);

    /**
     * To get list of Payment Type combining both in-built and customer payment type
     *
     * @Body - Request Body in format of KVPCollection {"CustID" : "1"}, where Cust ID will be of
     * customer selected in SetupProfile if customerVisible is SET in settings
     *
     * NOTE: If customer is 0 than a separate call has to be made with above custID as value
     *
     */
    @POST("Chauffeur/GetMstCustomerPaymentTypeForCabman")
    Call<List<PaymentType>> GetMstCustomerPaymentTypeForCabman(@Body RequestBody body);

    /**
     * To get Settings
     */
    @POST("Chauffeur/GetMstDriverProfileSettings")
    Call<Settings> GetMstDriverProfileSettings(@Body RequestBody body);

    /**
     * Insert Update Settings
     */
    @POST("Chauffeur/InsUpdDriverProfileSettings")
    Call<Settings> InsUpdDriverProfileSettings(@Body RequestBody body);

    /**
     * To Register the Device when the Driver is logged in successfully.
     */
    @POST("Chauffeur/DeviceRegistration")
    Call<JsonObject> DeviceRegistration(@Body RequestBody body);

    /**
     * To get Driver logged out from Device which is already registered with specific Driver.
     */
    @POST("Chauffeur/DriverLogout")
    Call<JsonObject> DriverLogout(@Body RequestBody body);

    /**
     * To get List of Bookings Pending to be Dispatch
     */
    @POST("Chauffeur/GetResBookingsToDispatch")
    Call<List<Order>> GetBookings(@Body RequestBody body);

    /**
     * Unlike GetBookings, this returns the raw JsonArray, and callers read the fields themselves.
     */
    @POST("Chauffeur/GetFutureResOrder")
    Call<JsonArray> GetFutureResOrders(@Body RequestBody body);

    /**
     * To get List of All Registered(Free and Busy) Active Vehicles
     */
    @POST("Chauffeur/GetResBookingAllVehicles")
    Call<List<DispatchVehicle>> GetAllVehicles(@Body RequestBody body);

    /**
     * To get All Free Vehicles
     */
    @POST("Chauffeur/GetResBookingFreeVehicles")
    Call<List<DispatchVehicle>> GetFreeVehicles(@Body RequestBody body);

    /**
     * To get list of assigned Vehicles for BidOut
     */
    @POST("Chauffeur/GetINDResBookingAlreadyAssigned")
    Call<List<DispatchVehicle>> GetAssignedVehicles(@Body RequestBody body);

    /**
     * To get list of Jobs Data from DB for monitoring
     */
    @POST("Chauffeur/GetResBookingsToMonitor")
    Call<List<JobStatus>> GetJobStatus(@Body RequestBody body);

    /**
     * To Get History of the Booking based on Custom Date Range
     */
    @POST("Chauffeur/GetChfResOrder")
    Call<List<OrderHistory>> GetChfResOrder(@Body RequestBody body);

    /**
     * To Send Orders to Vehicle directly, without selecting Vehicle
     */
    @POST("Chauffeur/DispatchResToVehicle")
    Call<JsonObject> DispatchResToVehicle(@Body RequestBody body);

    /**
     * To Send orders to Vehicle
     */
    @POST("Chauffeur/DispatchResToVehicle")
    Call<DispatchResult> CDispatchResToVehicle(@Body RequestBody body);

    /**
     * The path string is sent exactly as written. The result is read into the same DispatchResult
     * model as CDispatchResToVehicle.
     */
    @POST("Chauffeur/DispatchResToOutssourcedVehicle")
    Call<DispatchResult> DispatchResToOutsourcedVehicle(@Body RequestBody body);

    /**
     * Returns OutsourceVehicle entries, not the DispatchVehicle model used by the other
     * GetResBooking vehicle lists.
     */
    @POST("Chauffeur/GetResBookingOutsourcedVehicles")
    Call<List<OutsourceVehicle>> GetResBookingOutsourcedVehicles(@Body RequestBody body);

    /**
     * To Insert Booking from Dispatch
     */
    @POST("Chauffeur/InsPassengerFutureBooking")
    Call<JsonObject> InsPassengerFutureBooking(@Body RequestBody body);

    /**
     * To Insert Booking from Dispatch
     */
    @POST("Chauffeur/CabManInsResOrder")
    Call<InsOrder> CabManInsResOrder(@Body RequestBody body);

    /**
     * Modify an Existing Booking
     */
    @POST("Chauffeur/UpdResOrder")
    Call<JsonObject> UpdResOrder(@Body RequestBody body);

    /**
     * To update the status of the order
     *
     * @Body - Request Body in format of {"BookingID" : 646, "DriverID" : 1}
     */
    @POST("Chauffeur/OrderStatusUpdate")
    Call<JsonArray> OrderStatusUpdate(@Body RequestBody body);

    /**
     * The fixed mode and alternatives parameters stay in the path, and Retrofit appends key,
     * origin and destination after them. With alternatives=true the response may hold more than
     * one route.
     */
    @GET("directions/json?mode=driving&alternatives=true")
    Call<DirectionAPIResponse> GeDirection(@Query("key") String apiKey, @Query("origin") String origin, @Query("destination") String destination);

    /**
     * Driving mode is fixed here. Origins and destinations may each list several places separated
     * by '|', giving one matrix element per pair.
     */
    @GET("distancematrix/json?mode=driving")
    Call<ETAResponse> GeETA(@Query("key") String apiKey, @Query("origins") String origin, @Query("destinations") String destination);


    @POST("Chauffeur/SendOTPtoPassenger")
    Call<JsonObject> SendOTPtoPassenger(@Body RequestBody body);
    @POST("Chauffeur/CheckVehicleExist")
    Call<JsonObject> CheckVehicleExist(@Body RequestBody body);
    @POST("Chauffeur/GetAssignedVehicleForDriver")
    Call<JsonObject> GetAssignedVehicleForDriver(@Body RequestBody body);


    /**
     * This call and OrderStatusComplete both answer with a bare JsonArray that callers parse
     * themselves.
     */
    @POST("Chauffeur/OrderCompletionDetailsUpdate")
    Call<JsonArray> OrderCompletionDetailsUpdate(@Body RequestBody body);

    @POST("Chauffeur/OrderStatusComplete")
    Call<JsonArray> OrderStatusComplete(@Body RequestBody body);

    @POST("Chauffeur/NRMStatusUpdate")
    Call<JsonArray> NRMStatusUpdate(@Body RequestBody body);

    @POST("Chauffeur/GetScheduleTripForDriver")
    Call<List<Trips>> GetScheduleTripForDriver(@Body RequestBody body);

    @POST("Chauffeur/InsBulkMobLocation")
    Call<JsonObject> InsBulkMobLocation(@Body RequestBody body);


    @POST("Chauffeur/UpdReplyMessageFromVehicle")
    Call<JsonArray> UpdReplyMessageFromVehicle(@Body RequestBody body);

    /***
     * Driver Login
     */
    @POST("Chauffeur/DriverLogin")

    Call<Chauffeur> DriverLogin(@Body RequestBody body);

    @POST("Chauffeur/UploadAttachments")
    Call<JsonArray> UploadAttachments(@Body RequestBody body);


    @POST("Chauffeur/GetFareCalculationForCabMan")
    Call<Fare> GetFareCalculationForCabMan(@Body RequestBody body);

    /**
     * Returns a raw JsonObject, unlike GetFareCalculationForCabMan, which is read into Fare.
     */
    @POST("Chauffeur/GetFareCalculationForRouteDeviation")
    Call<JsonObject> GetFareCalculationForRouteDeviation(@Body RequestBody body);

    @POST("Chauffeur/InsDveMessageFromDevice")
    Call<JsonArray> InsDveMessageFromDevice(@Body RequestBody body);

    @POST("Chauffeur/InsExpFuel")
    Call<JsonObject> InsExpFuel(@Body RequestBody body);

    @POST("Chauffeur/FuelExpenseUpdate")
    Call<JsonArray> FuelExpenseUpdate(@Body RequestBody body);


    @POST("Chauffeur/ExpenseUpdate")
    Call<JsonArray> ExpenseUpdate(@Body RequestBody body);

    @POST("Chauffeur/GetFareForOrder")
    Call<JsonObject> GetFareForOrder(@Body RequestBody body);

    @POST("Chauffeur/GetResBookingsForSupervisor")
    Call<JsonArray> GetResBookingsForSupervisor(@Body RequestBody body);

    @POST("Chauffeur/GetFuelFillingDetails")
    Call<FuelFillingPlaceDetails> GetFuelFillingDetails(@Body RequestBody body);

    @POST("Chauffeur/GetScheduleTripStopTransactions")
    Call<List<StopPoints>> GetScheduleTripStopTransactions(@Body RequestBody body);

    @POST("Chauffeur/InsUpdScheduleTripStopTransactions")
    Call<JsonObject> InsUpdScheduleTripStopTransactions(@Body RequestBody body);


    @POST("Chauffeur/CheckVehicleDriverAvailability")
    Call<JsonObject> CheckVehicleDriverAvailability(@Body RequestBody body);

    @POST("Chauffeur/StartEndContractTripFromDriver")
    Call<JsonObject> StartEndContractTripFromDriver(@Body RequestBody body);

    /**
     * FleetMan paths resolve against the same base URL as the Chauffeur ones, so both must live
     * under one host.
     */
    @POST("FleetMan/GetVehicleLocationHistory")
    Call<List<VehicleHistory>> GetVehicleLocationHistory(@Body RequestBody body);

    @POST("FleetMan/GetVehicleMonitor")
    Call<List<VehicleMonitor>> GetVehicleMonitor(@Body RequestBody body);

    /**
     * Same endpoint as GetVehicleMonitor. Only the model the response is read into differs.
     */
    @POST("FleetMan/GetVehicleMonitor")
    Call<List<Vehicle>> GetVehicleMonitorForMap(@Body RequestBody body);

    @Streaming
    @GET
    Call<ResponseBody> downloadUpdate(@Url String url);

    /**
     * The full URL passed in replaces the base URL. HeaderInterceptor sends the fixed key on any
     * URL containing the license_url string.
     */
    @POST
    Call<DeviceLicense> RegisterAndValidateApplicationLicense(@Url String apiUrl, @Body RequestBody body);



    /**
     * DeviceID goes as a named form part. The file part must carry its own name, since Retrofit
     * rejects a name on a MultipartBody.Part parameter.
     */
    @Multipart
    @POST("Chauffeur/UploadDeviceLogs")
    Call<JsonObject> UploadDeviceLogs(@Part("DeviceID") RequestBody description, @Part MultipartBody.Part file);

    /**
     * components=country:AE restricts suggestions to that one country. The trailing '&' is
     * tolerated, and Retrofit appends key and input after it.
     */
    @GET("place/autocomplete/json?components=country:AE&")
    Call<AutoCompletePlaceAPIResponse> GooglePlaceAutoComplete(@Query("key") String apiKey, @Query("input") String input);
    /**
     * Takes key first and placeid second.
     */
    @GET("place/details/json?")
    Call<GooglePlace> GooglePlaceById(@Query("key") String apiKey, @Query("placeid") String placeId);

    /**
     * Same request as GooglePlaceById but with the parameters reversed: placeid first, then key.
     * Passing them in the other order swaps the two values.
     */
    @GET("place/details/json?")
    Call<GooglePlace> GooglePlaceDeatilsById(@Query("placeid") String placeId, @Query("key") String apiKey);

    /**
     * The latlng value is one "latitude,longitude" string, not two parameters.
     */
    @GET("geocode/json?")
    Call<ReverseGeoCodeAPIResponse> GetReverseGoeCoding(@Query("key") String apiKey, @Query("latlng") String value);

    /**
     * The {YOUR_API_KEY} segment is replaced by id and percent-encoded, since encoded is not set.
     * With no leading slash, the path is appended to the base URL.
     */
    @GET("key={YOUR_API_KEY}")
    Call<JsonObject> GetReverseGeoCode(@Path("YOUR_API_KEY")String id);

}
