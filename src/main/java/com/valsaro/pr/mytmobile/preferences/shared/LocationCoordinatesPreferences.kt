/*
 * Stores a latitude and longitude as two strings and returns them as a pair only when both are
 * present.
 */
package com.valsaro.pr.mytmobile.preferences.shared

import com.valsaro.datarepository.sharedpreferences.BaseSharedPreferences

class LocationCoordinatesPreferences : BaseSharedPreferences(), PreferenceKey.AppConfig {
    override val fileName: String = "location_coordinates"

    fun saveLatLong(
        lat: String = "",
        long: String = "",
    ) {
        putString("latitude", lat)
        putString("longitude", long)
    }

    /**
     * If either value is null the result is null; empty strings, the defaults of saveLatLong, are
     * non-null and come back as a pair.
     */
    fun getLatLong(): Pair<String, String>? {
        val latitude = getString("latitude", null)
        val longitude = getString("longitude", null)

        return if (latitude != null && longitude != null) {
            latitude to longitude
        } else {
            null
        }
    }

    /**
     * Writes null to both keys, the values getLatLong treats as absent.
     */
    fun defaultLatLong() {
        putString("latitude", null)
        putString("longitude", null)
    }
}
