/*
 * Wraps validateAddressName as a (type, value) function object and returns its nullable result as
 * is.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.presentationmodule.components.validateAddressName

internal object AddressListValidator : (String, String) -> String? {
    override fun invoke(type: String, value: String): String? = validateAddressName(type, value)
}
