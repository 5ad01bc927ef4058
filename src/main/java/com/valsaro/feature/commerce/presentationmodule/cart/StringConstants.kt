package com.valsaro.feature.commerce.presentationmodule.cart

/**
 * Content descriptions that EditAddressScreen gives its error banner, server error bar and the
 * suggested-address dropdown; ADDRESS_CONTENT is followed by the suggestion's index.
 */
internal object StringConstants {
    const val ERROR_BANNER_DESCRIPTION = "Address error banner"
    const val ERROR_BAR = "Server error"
    const val DROPDOWN_CONTENT = "Suggested addresses"
    const val ADDRESS_CONTENT = "Suggested address"
}
