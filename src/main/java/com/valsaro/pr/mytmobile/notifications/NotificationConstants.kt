/*
 * Gathers string keys, a deep-link URI and channel identifiers as compile-time constants, plus
 * helpers that read channel ids and names from string resources. The helpers need a Context and
 * resolve resources on each call, so their results follow the current resources. getChannelIds
 * returns the same two ids, in the same order, that getChannels uses to build its channels.
 */
package com.valsaro.pr.mytmobile.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.valsaro.pr.mytmobile.R

/**
 * Members live in the companion object, so callers reach them through the class name without an
 * instance.
 */
class NotificationConstants {

    companion object {

        //Campaign Notifications
        const val NOTIFICATION_ADOBE_HEARTBEAT = "heartbeat"
        const val NOTIFICATION_ADOBE_FIREBASE = "adobe_firebase_notification"
        const val LEGACY_CHANNEL_ID = "tmo-app"
        const val LEGACY_DEFAULT_CHANNEL = "tmoapp_default_notification_channel"
        const val LEGACY_AUTH_CHANNEL = "tmoapp_auth_notification_channel"

        //Android Constants
        const val NOTIFICATION_CTA = "cta_id"
        const val NOTIFICATION_INTENT_FROM_PUSH = "adobe_intent_from_push"
        const val NOTIFICATION_TITLE = "notification_title"
        const val NOTIFICATION_BODY = "notification_body"

        //Adobe Experience Cloud Campaign Notification Constants
        const val NOTIFICATION_ADOBE_CAMPAIGN_MID = "_mId"
        const val NOTIFICATION_ADOBE_CAMPAIGN_DID = "_dId"
        const val NOTIFICATION_ADOBE_CAMPAIGN_URI = "uri"
        const val NOTIFICATION_ADOBE_CAMPAIGN_USER_INFO = "NOTIFICATION_USER_INFO"
        const val NOTIFICATION_ADOBE_CAMPAIGN_BODY = "body"
        const val NOTIFICATION_ADOBE_CAMPAIGN_TITLE = "title"

        //Adobe Experience Cloud Campaign Tracking
        const val NOTIFICATION_ADOBE_CAMPAIGN_DELIVERY_ID = "deliveryId"
        const val NOTIFICATION_ADOBE_CAMPAIGN_BROAD_LOG_ID = "broadlogId"

        //Adobe ADB Notification Constants
        const val NOTIFICATION_ADOBE_ADB_TITLE = "adb_title"
        const val NOTIFICATION_ADOBE_ADB_BODY = "adb_body"
        const val NOTIFICATION_ADOBE_ADB_PRIORITY = "adb_n_priority"
        const val NOTIFICATION_ADOBE_ADB_TYPE = "adb_a_type"
        const val NOTIFICATION_ADOBE_XDM_TRACKING = "adobe_xdm"

        //Actions Notification Constants
        const val NOTIFICATION_MESSAGE_ID = "messageId"
        const val NOTIFICATION_CAMPAIGN_ID = "campaignId"

        /**
         * Deep-link URI with the app's own tmoapp scheme, unlike the plain keys around it.
         */
        const val NOTIFICATION_COMMISSIONS = "tmoapp://commission"
        const val GIFFEN_NOTIFICATION_CHANNEL_ID = "giffen_prospect_switching"

        //Adobe Tracking for XDM
        const val NOTIFICATION_ADOBE_XDM = "_xdm"


        /**
         * Returns a one-element list with the id read from the dsdk_notification_channel_id
         * resource, in the same list shape as getChannelIds.
         */
        fun getSdkChannelIds(context: Context): List<String> {
            val primaryChannel = context.getString(R.string.dsdk_notification_channel_id)
            return listOf(
                primaryChannel,
            )
        }

        /**
         * Returns the default channel id first and the auth channel id second, both read from
         * string resources on each call.
         */
        fun getChannelIds(context: Context): List<String> {
            val primaryChannel = context.getString(R.string.default_notification_channel_id)
            val secondaryChannel = context.getString(R.string.auth_notification_channel_id)

            return listOf(primaryChannel, secondaryChannel)
        }

        /**
         * Builds, but does not register, two channel objects: the default channel at
         * IMPORTANCE_DEFAULT and the auth channel at IMPORTANCE_HIGH, which lets its notifications
         * interrupt more visibly. The NotificationChannel constructor needs API level 26, so this
         * may only run on Oreo or later.
         */
        fun getChannels(context: Context): List<NotificationChannel> {
            return listOf(
                NotificationChannel(
                    context.getString(R.string.default_notification_channel_id),
                    context.getString(R.string.default_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
                ),
                NotificationChannel(
                    context.getString(R.string.auth_notification_channel_id),
                    context.getString(R.string.auth_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH,
                ),
            )
        }
    }
}
