package com.valsaro.feature.commerce.presentationmodule.utils

/**
 * Supplies feature flag values for the commerce feature.
 */
interface CommerceFeatureFlagsDelegate {
    /**
     * Tells whether the junk fee behaviour is switched on for commerce.
     */
    fun isCommerceFeatureJunkFee(): Boolean
}
