/*
 * Holds fixed string values for analytics: an asset type, customer kinds, authentication states,
 * account category and site name.
 */
package com.valsaro.analytics

object FusionConstants {
    const val ASSET_TYPE_LINK = "Link"
    const val PROSPECT = "Prospect"
    /**
     * These three authentication states have values equal to their constant names.
     */
    const val NETWORK_AUTHENTICATED = "NETWORK_AUTHENTICATED"
    const val UNAUTHENTICATED = "UNAUTHENTICATED"
    const val  AUTHENTICATED= "AUTHENTICATED"
    const val ACCOUNT_CATEGORY = "Postpaid"
    const val SITE_NAME = "Example App"
    const val CUSTOMER = "Customer"
}
