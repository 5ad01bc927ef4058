/*
 * Holds the fields shared by every Do Not Sell request, which Gson serializes through their
 * @Expose markers. The nested annotation classes group the allowed string constants for brand,
 * setting, type, event name and id type. They are retained only in source, so nothing checks at
 * runtime that a field holds one of these constants.
 */
package com.valsaro.pr.mytmobile.ccpa.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

/**
 * The abstract super class for get and set a DNS (Do Not Sell) requests
 */
@Keep
abstract class BaseDoNotSellRequest {
    @Expose
    var accountNumber: String? = null
    @Expose
    var msisdn: String? = null
    @Expose
    var altId: String? = null
    @Expose
    var eventName: String? = null
    /**
     * One of the IdTypes constants. The DNS switch handler sends TMOID with the JWT subject as
     * userId.
     */
    @IdTypes
    @Expose
    var idType: String? = null
    @Expose
    var userId: String? = null
    /**
     * One of the Brands constants.
     */
    @Brands
    @Expose
    var brand: String? = null
    /**
     * LOCAL or GLOBAL. The switch handler always sends LOCAL.
     */
    @DoNotSellType
    @Expose
    var doNotSellType: String? = null

    @Keep
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.VALUE_PARAMETER
    )
    annotation class Brands {

        companion object {
            const val MAGENTA = "Magenta"
        }
    }

    @Keep
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.VALUE_PARAMETER
    )
    /**
     * Used by subclasses such as SetDoNotSellRequest for their doNotSellSetting field, mapping the
     * switch's checked state to DoNotSell and unchecked to Sell.
     */
    annotation class DoNotSellSetting {

        companion object {
            const val DO_NOT_SELL = "DoNotSell"
            const val SELL = "Sell"
        }
    }

    @Keep
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.VALUE_PARAMETER
    )
    annotation class DoNotSellType {

        companion object {
            const val LOCAL = "Local"
            const val GLOBAL = "Global"
        }
    }

    @Keep
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.VALUE_PARAMETER
    )
    /**
     * Names of the get and set service events, for the eventName field.
     */
    annotation class EventNames {

        companion object {
            const val GET_DO_NOT_SELL_SETTING_SERVICE = "getDoNotSellSettingService"
            const val SET_DO_NOT_SELL_SETTING_SERVICE = "setDoNotSellSettingService"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(allowedTargets = [AnnotationTarget.FIELD, AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.VALUE_PARAMETER
    ])
    annotation class IdTypes {

        companion object {
            const val MSISDN = "MSISDN"
            const val SUBSCRIBER_ID = "SubscriberID"
            const val ACCOUNT_ID = "AccountID"
            const val TMOID = "TMOID"
            const val UUID = "UUID"
        }
    }
}
