/*
 * Request body for setting the do-not-sell value. It adds email, app version, source and setting
 * to the fields of BaseDoNotSellRequest, each marked with @Expose for Gson.
 */
package com.valsaro.pr.mytmobile.ccpa.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Request body class to be sent for setting DNS.
 */
@Keep
class SetDoNotSellRequest : BaseDoNotSellRequest() {

    @Expose
    var email: String? = null
    @Expose
    var appVersionNumber: String? = null

    /**
    * Indicates the source where the DNS is set.
     * @see [DoNotSellType]
    */
    @Expose
    var doNotSellSettingSource: String? = null
    @Expose
    var doNotSellSetting: String? = null

    @Keep
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.VALUE_PARAMETER)
    /**
     * Source-only marker annotation, so nothing checks that doNotSellSettingSource holds LOCAL or
     * GLOBAL; the constants only document the allowed strings.
     */
    annotation class DoNotSellType {
        companion object {
            const val LOCAL = "Local"
            const val GLOBAL = "Global"
        }
    }

    /**
     * A null property prints as the text null in quotes, for example email='null'; fields from
     * BaseDoNotSellRequest are not printed.
     */
    override fun toString(): String {
        return "SetDoNotSellRequest{" +
                "email='" + email + '\'' +
                ", appVersionNumber='" + appVersionNumber + '\'' +
                ", doNotSellSettingSource='" + doNotSellSettingSource + '\'' +
                ", doNotSellSetting='" + doNotSellSetting + '\'' +
                '}'
    }
}
