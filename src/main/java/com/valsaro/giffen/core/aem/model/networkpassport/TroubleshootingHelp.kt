/*
 * Holds a troubleshooting block's text fields plus a list of CarrierContactLink values and one
 * more, for kotlinx.serialization.
 */
package com.valsaro.giffen.core.aem.model.networkpassport

import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding input that lacks any of these keys throws.
 */
@Serializable
data class TroubleshootingHelp(
    var title: String,
    var desc: String,
    var subTitle1: String,
    var desc1: String,
    var subTitle2: String,
    var desc2: String,
    var p1Title: String,
    var carrierContactLinks: List<CarrierContactLink>,
    var p2Title: String,
    var p2Content: CarrierContactLink
)
