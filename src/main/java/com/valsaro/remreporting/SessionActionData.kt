/*
 * Base for reported session actions; the transient fields hold routing and outcome details that
 * JVM serialization skips.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep

@Keep
abstract class SessionActionData (
    val actionName: String? = null,
    val actionStartTime: String? = null,
    @Transient open var apiRoute: String? = null ,
    @Transient var systemMessage: String? = null,
    @Transient var userMessage: String? = null,
    @Transient open var status: String = "success",
    @Transient var failureReason: String? = null
){
    /**
     * The default does nothing, so subclasses override it to fill fields before reporting.
     */
    open fun prepareReport(){}
}
