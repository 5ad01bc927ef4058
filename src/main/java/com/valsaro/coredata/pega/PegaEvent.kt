/*
 * Pairs a PegaEventType with a metadata string, and @Keep protects it from shrinking.
 */
package com.valsaro.coredata.pega

import androidx.annotation.Keep

@Keep
data class PegaEvent(
    val customerEventType: PegaEventType,
    val pegaMetaData: String
)
