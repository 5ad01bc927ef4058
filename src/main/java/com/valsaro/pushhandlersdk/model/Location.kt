/*
 * Holds a location parsed from snake_case JSON fields such as zipcode and country_short, and can
 * turn it into a one-line display string.
 */
package com.valsaro.pushhandlersdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valsaro.commonssdk.utils.JSONConvertible

@Keep
data class Location(
    @SerializedName("zipcode") val zipCode: String,
    @SerializedName("country_short") val countryShort: String,
    @SerializedName("city") val city: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("region") val region: String,
    @SerializedName("country_long") val countryLong: String,
    @SerializedName("longitude") val longitude: Double
) : JSONConvertible {

    /**
     * Uses only city, region and the long country name, e.g. Austin, Texas, United States. Zip
     * code and coordinates are left out.
     */
    fun formattedAddress(): String {
        return String.format("%s, %s, %s", city, region, countryLong)
    }
}
