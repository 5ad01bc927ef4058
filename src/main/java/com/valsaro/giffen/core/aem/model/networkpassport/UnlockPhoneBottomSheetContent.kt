/*
 * Holds bottom-sheet content (a title, description, two subtitled sections, carrier contact links
 * and call-to-action entries) that kotlinx.serialization reads and writes.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import com.valsaro.giffen.core.aem.model.AEMErrorCTA
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails whenever any key is absent.
 */
@Serializable
data class UnlockPhoneBottomSheetContent(
    val title : String,
    val description : String,
    val subTitle1 : String,
    val carrierContactLinks: List<CarrierContactLink>,
    val subTitle1Description : String,
    val subTitle2 : String,
    val subTitle2Description : String,
    val cta : AEMErrorCTA,
    val otherCtas: OtherCta
)
