/*
 * Holds the string keys for notification user info, delivery id and broadlog id as compile-time
 * constants.
 */
package com.valsaro.fusioncontract.constants

class TmoContractConstants {

    companion object {
        const val CAMPAIGN_NOTIFICATION_USER_INFO_KEY = "NOTIFICATION_USER_INFO"
        const val CAMPAIGN_DELIVERY_ID_KEY = "deliveryId"
        const val CAMPAIGN_BROAD_LOG_ID_KEY = "broadlogId"
    }
}
