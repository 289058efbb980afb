/*
 * Declares Retrofit GET calls for place details, place autocomplete, reverse geocoding and
 * distance matrix; each URL is the relative path plus the annotated query parameters.
 */
package dt.chauffeurman.io;

import dt.chauffeurman.model.AutoCompletePlaceAPIResponse;
import dt.chauffeurman.model.DistanceMatrix;
import dt.chauffeurman.model.GooglePlace;
import dt.chauffeurman.model.ReverseGeoCodeAPIResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleApiService {



    @GET("place/details/json?")
    Call<GooglePlace> GooglePlaceById(@Query("key") String apiKey, @Query("placeid") String placeId);

    /**
     * Same endpoint as the call above with its parameters in the other order; the query names, not
     * their positions, build the URL.
     */
    @GET("place/details/json?")
    Call<GooglePlace> GooglePlaceDeatilsById( @Query("placeid") String placeId,@Query("key") String apiKey);

    @GET("place/autocomplete/json?components=country:AE&")
    Call<AutoCompletePlaceAPIResponse> GooglePlaceAutoComplete(@Query("key") String apiKey, @Query("input") String input);


    @GET("geocode/json?")
    Call<ReverseGeoCodeAPIResponse> GetReverseGoeCoding(@Query("key") String apiKey, @Query("latlng") String value);

    /**
     * The relative path alone picks no service, so the endpoint depends on the base URL of the
     * Retrofit instance that creates this interface.
     */
    @GET("json")
    Call<DistanceMatrix> calculateDistanceMatrix(
            @Query("origins") String origins, @Query("destinations") String destinations,
            @Query("key") String apiKey);
}
