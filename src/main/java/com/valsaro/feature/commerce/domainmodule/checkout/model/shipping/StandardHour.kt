/*
 * Serializable record of one day's opening and closing times, in raw and formatted form, with
 * every field nullable and mutable.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.shipping

import kotlinx.serialization.Serializable

@Serializable
data class StandardHour(
        var day : String?,
        var opens : String?,
        var closes : String?,
        var formattedOpens : String?,
        var formattedCloses : String?
)
