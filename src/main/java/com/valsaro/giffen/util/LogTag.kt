/*
 * Prefix strings for log messages. All of them except GIFFEN end with a space, so message text can
 * be appended directly.
 */
package com.valsaro.giffen.util

/**
 * Consolidated logging tags.
 */
object LogTag {
    const val ANALYTICS_SDK = "<Giffen DataCollectorSDK> "
    const val ANALYTICS = "<Giffen Fusion> "
    const val ANALYTICS_EDGE = "<Giffen Fusion Edge> "
    const val NOTIFICATIONS = "<Giffen PushNotifications> "
    const val DEBUG = "<Giffen Debug> "
    const val ENVIRONMENT = "<Giffen Environment> "
    const val DAT = "<Giffen DAT> "
    const val PAYMENT = "<Giffen Payment> "
    const val CONFIG = "<Giffen Config> "
    const val GIFFEN = "Giffen"
}
