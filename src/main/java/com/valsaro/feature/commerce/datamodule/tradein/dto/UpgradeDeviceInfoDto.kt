/*
 * Holds three nullable Long amounts for kotlinx.serialization; an absent key decodes as 0, an
 * explicit JSON null as null.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpgradeDeviceInfoDto(
    @SerialName("jumpTradeInValue")
    val jumpTradeInValue: Long? = 0,
    @SerialName("insuranceDeductible")
    val insuranceDeductible: Long? = 0,
    @SerialName("balance")
    val balance: Long? = 0,
)
