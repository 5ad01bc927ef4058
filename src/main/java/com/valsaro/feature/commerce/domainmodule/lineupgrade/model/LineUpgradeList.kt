/*
 * Groups one line's contact, phone number, devices, line type, protection feature and eligibility,
 * and turns the eligibility's raw line type into an enum.
 */
package com.valsaro.feature.commerce.domainmodule.lineupgrade.model

import androidx.compose.runtime.Immutable

@Immutable
data class LineUpgradeList(
    val contact: Contact?,
    val phoneNumber: String?,
    val deviceDetails: List<DeviceDetail>?,
    val lineType: String?,
    val deviceProtectionFeature: String?,
    val eligibility: Eligibility?
){
    // Case-insensitive match of the eligibility line type; anything unknown maps to NONE
    val eligibilityLineType: EligibilityLineType
        get() = when (eligibility?.lineType?.lowercase()) {
            // Computed on each read; a null eligibility or null lineType also yields NONE, while
            // "Jump2" lowercases to "jump2" and matches JUMP2.
            EligibilityLineType.STANDARD.name.lowercase() -> EligibilityLineType.STANDARD
            EligibilityLineType.JUMP.name.lowercase() -> EligibilityLineType.JUMP
            EligibilityLineType.JUMP2.name.lowercase() -> EligibilityLineType.JUMP2
            EligibilityLineType.YU1.name.lowercase() -> EligibilityLineType.YU1
            else -> EligibilityLineType.NONE
        }

}
