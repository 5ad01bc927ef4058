/*
 * One phone line listed in an action, with link timestamp, number, granted permissions as an
 * integer and subscriber types.
 */
package com.valsaro.ras.sdk.models.accesstoken

import androidx.annotation.Keep

@Keep
data class Msisdn(
    val line_linked_timestamp: String,
    val msisdn: String,
    val permissions_granted: Int,
    val subscriber_type: String,
    val tmml_cust_type: String
)
