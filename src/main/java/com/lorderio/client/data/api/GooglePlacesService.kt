/*
 * Wraps a Retrofit client for the Google Places web service to find pharmacies and to build photo
 * links. One shared OkHttp client, with 30-second timeouts and body logging, backs the Retrofit
 * instance that creates the GooglePlacesApi proxy used by both search functions. Each search runs
 * on the IO dispatcher and maps raw places to GooglePharmacy. A status other than OK or
 * ZERO_RESULTS, or any thrown exception, becomes Result.failure. The key set through configure is
 * read on every call, so it should be set before searching or building photo URLs.
 */
package com.lorderio.client.data.api

import android.util.Log
import com.lorderio.client.BuildConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object GooglePlacesService {
    private const val TAG = "GooglePlacesService"
    private const val BASE_URL = BuildConfig.PLACES_BASE_URL
    
    /**
     * Both searches and getPhotoUrl read this when they run, so a later configure affects only
     * calls made after it.
     */
    private var apiKey: String = "YOUR_GOOGLE_PLACES_API_KEY"
    
    fun configure(key: String) {
        apiKey = key
    }
    
    /**
     * BODY level logs full request and response bodies along with the URL and its query
     * parameters.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
    
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
    
    private val retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    
    /**
     * Created once, on first access to the object, against the base URL from the build
     * configuration.
     */
    private val api = retrofit.create(GooglePlacesApi::class.java)
    
    /**
     * Search for pharmacies near a location using Google Places API
     */
    suspend fun searchNearbyPharmacies(
        lat: Double,
        lng: Double,
        radiusMeters: Int = 5000, // 5km default
        language: String = "fr"
    ): Result<List<GooglePharmacy>> = withContext(Dispatchers.IO) {
        try {
            // Sent as "lat,lng", e.g. 48.85 and 2.35 become "48.85,2.35".
            val location = "$lat,$lng"
            val response = api.searchNearbyPharmacies(
                location = location,
                radius = radiusMeters,
                language = language,
                apiKey = apiKey
            )
            
            // ZERO_RESULTS is not treated as an error; it falls through to mapping and returns
            // success.
            if (response.status != "OK" && response.status != "ZERO_RESULTS") {
                Log.e(TAG, "Google Places API error: ${response.status} - ${response.errorMessage}")
                return@withContext Result.failure(Exception("Google Places error: ${response.status} - ${response.errorMessage}"))
            }
            
            // Missing optional fields get defaults: address tries vicinity, then formattedAddress,
            // then empty; isOpen is false without opening hours; rating is 0.0 and count is 0.
            // Both id and placeId carry the place ID, and only the first photo reference is kept.
            val pharmacies = response.results.map { place ->
                GooglePharmacy(
                    placeId = place.placeId,
                    name = place.name,
                    address = place.vicinity ?: place.formattedAddress ?: "",
                    lat = place.geometry.location.lat,
                    lng = place.geometry.location.lng,
                    isOpen = place.openingHours?.openNow ?: false,
                    rating = place.rating ?: 0.0,
                    ratingCount = place.userRatingsTotal ?: 0,
                    id = place.placeId,
                    photoReference = place.photos?.firstOrNull()?.photoReference
                )
            }
            
            Log.d(TAG, "Found ${pharmacies.size} pharmacies from Google Places")
            Result.success(pharmacies)
            
        } catch (e: Exception) {
            // Network, HTTP and parsing exceptions all end here and are returned as a failure
            // instead of propagating to the caller.
            Log.e(TAG, "Error searching pharmacies: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * Search for pharmacies by text query using Google Places Text Search
     */
    suspend fun searchPharmaciesByText(
        query: String,
        lat: Double? = null,
        lng: Double? = null,
        radiusMeters: Int? = null,
        language: String = "fr"
    ): Result<List<GooglePharmacy>> = withContext(Dispatchers.IO) {
        try {
            // Location is sent only when both coordinates are present; if only one is given, it is
            // dropped and the search carries no position.
            val location = if (lat != null && lng != null) "$lat,$lng" else null
            
            // The query gets a prefix, so "Lyon" is sent as "pharmacie Lyon".
            val response = api.searchPharmaciesByText(
                query = "pharmacie $query",
                location = location,
                radius = radiusMeters,
                language = language,
                apiKey = apiKey
            )
            
            if (response.status != "OK" && response.status != "ZERO_RESULTS") {
                // Unlike the nearby search, this path does not log, and its message leaves out
                // errorMessage.
                return@withContext Result.failure(Exception("Google Places error: ${response.status}"))
            }
            
            // Uses the same field defaults as the nearby search mapping.
            val pharmacies = response.results.map { place ->
                GooglePharmacy(
                    placeId = place.placeId,
                    name = place.name,
                    address = place.vicinity ?: place.formattedAddress ?: "",
                    lat = place.geometry.location.lat,
                    lng = place.geometry.location.lng,
                    isOpen = place.openingHours?.openNow ?: false,
                    rating = place.rating ?: 0.0,
                    ratingCount = place.userRatingsTotal ?: 0,
                    id = place.placeId,
                    photoReference = place.photos?.firstOrNull()?.photoReference
                )
            }
            
            Result.success(pharmacies)
        } catch (e: Exception) {
            Log.e(TAG, "Error searching pharmacies by text: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * Get photo URL for a place photo reference
     */
    fun getPhotoUrl(photoReference: String, maxWidth: Int = 400): String {
        // The host is fixed here rather than taken from BASE_URL; with the default width this
        // yields maxwidth=400, then the reference, then the current key.
        return "https://maps.googleapis.com/maps/api/place/photo?maxwidth=$maxWidth&photo_reference=$photoReference&key=$apiKey"
    }
}
