package com.evdedex.infra

/**
 * The push platform a device token belongs to; platform is the name reported for it.
 */
enum class PushType(val platform: String) {
    FCM("fcm")
}
