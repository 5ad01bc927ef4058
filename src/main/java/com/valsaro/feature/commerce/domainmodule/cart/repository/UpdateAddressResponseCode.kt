/*
 * The two possible outcome codes carried by an UpdateAddressResponse.
 */
package com.valsaro.feature.commerce.domainmodule.cart.repository

enum class UpdateAddressResponseCode {
    Successful,
    ChangeSuggested
}
