/*
 * A serializable request whose fields default to the value strings of the model enums.
 */
package com.valsaro.coredata.ccpa.model

import kotlinx.serialization.Serializable

/**
 * Fields are plain mutable strings, so text outside the enum values is accepted as is.
 */
@Serializable
data class GetDoNotSellRequest(
    var doNotSellRulesFlag: String? = DoNotSellRulesFlag.NO.value,
    var brand: String = Brands.MAGENTA.value,
    var doNotSellType: String? = null,
    var localDoNotSellValue: String = DoNotSellSetting.SELL.value
)
