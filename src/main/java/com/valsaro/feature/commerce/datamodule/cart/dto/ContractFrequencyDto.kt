/*
 * Contract frequency for serialization; the wire value "MONTHLY" decodes to Months.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ContractFrequencyDto {
    @SerialName("MONTHLY")
    Months,
}
