/*
 * Groups six serializable content sections into one page model, and decoding fails unless every
 * section is present.
 */
package com.valsaro.giffen.core.aem.model.switch

import com.valsaro.giffen.core.aem.model.SwitchNeedHelpInfo

import kotlinx.serialization.Serializable

@Serializable
data class InfoPageAEMContent(
    val transferFAQ: TransferFAQAEMContent,
    val checkLockStatus: CheckLockStatusAEM,
    val findAccountInfo: FindAccountInfoAEM,
    val transferLaterInfo: TransferLaterInfoAEM,
    val determineCompatibility: DetermineCompatibility,
    val needHelpInfo: SwitchNeedHelpInfo,
)
