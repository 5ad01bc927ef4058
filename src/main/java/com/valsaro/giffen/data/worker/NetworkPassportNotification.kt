/*
 * Fixed integer ids for the three network passport notifications, one per enum constant.
 */
package com.valsaro.giffen.data.worker

enum class NetworkPassportNotification(val id: Int){
    NETWORK_PASSPORT_NOTIFICATION_ID(1002),
    NETWORK_PASSPORT_NOTIFICATION_TRIAL_ABANDONED_ID(1003),
    NETWORK_PASSPORT_NOTIFICATION_TRIAL_END_ID(1004)
}
