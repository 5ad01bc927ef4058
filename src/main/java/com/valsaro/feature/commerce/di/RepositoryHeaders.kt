/*
 * Holds the header strings that name each repository option in the commerce debug menu.
 */
package com.valsaro.feature.commerce.di

internal object RepositoryHeaders {
    /**
     * Each value equals the literal that a DebugRepositoriesProvider getter passes to
     * getRepositoryOptionType. A header that differs by one character finds no entry and yields
     * null.
     */
    const val CART = "Cart - Restart Required"
    const val CONSENT = "Consent - Restart Required"
    const val CUSTOMER_ACCOUNT = "Account - Restart Required"
    const val DEVICE_CONDITION = "Device Condition - Restart Required"
    const val PRODUCT_OPTIONS = "Product Options - Restart Required"
    const val REVIEW = "Review - Restart Required"
    const val SHIPPING_ADDRESS = "Shipping Address - Restart Required"
    const val TRADE_IN_DEVICES = "Trade in Devices - Restart Required"
}
