package com.valsaro.pr.mytmobile.ccpa.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Request body for reading the do not sell value; it carries the locally cached value and the
 * rules flag.
 */
@Keep
class GetDoNotSellRequest : BaseDoNotSellRequest() {
    /**
     * The do not sell value stored in local cache.
     */
    @Expose
    var localDoNotSellValue: String? = null

    /**
     * Flag indicating whether the account has do not sell rules or not.
     * @see [DoNotSellRulesFlags]
     */
    @Expose
    var doNotSellRulesFlag: String? = null

    @Keep
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.VALUE_PARAMETER)
    /**
     * Source retention only, so it is a lint hint: nothing checks at runtime that the flag is
     * "Yes" or "No".
     */
    annotation class DoNotSellRulesFlags {
        companion object {
            const val YES = "Yes"
            const val NO = "No"

        }
    }


}
