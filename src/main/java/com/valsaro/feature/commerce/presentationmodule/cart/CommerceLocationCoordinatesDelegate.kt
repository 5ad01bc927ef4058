/*
 * Declares a hook that hands a zip code String to getZipCode.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

interface CommerceLocationCoordinatesDelegate {

    fun getCurrentLocationZipCode(getZipCode: (String) -> Unit)
}
