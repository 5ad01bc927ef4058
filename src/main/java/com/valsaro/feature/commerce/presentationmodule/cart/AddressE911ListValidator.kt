/*
 * Wraps validateAddressName as a (type, value) function object and returns its String-or-null
 * result unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.presentationmodule.components.validateAddressName

internal object AddressE911ListValidator : (String, String) -> String? {
    override fun invoke(type: String, value: String): String? = validateAddressName(type, value)
}
