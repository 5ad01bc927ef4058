/*
 * Models the analytics object nested in the dynamic attributes.
 */
package com.valsaro.cardengine.coredata.dynamicattributes

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The key pageContext decodes into pageName, and either value may be null.
 */
@Keep
@Serializable
data class PegaAnalytics(
    @SerialName("offerId") val pegaOfferId: String?,
    @SerialName("pageContext") val pageName: String?,
)
