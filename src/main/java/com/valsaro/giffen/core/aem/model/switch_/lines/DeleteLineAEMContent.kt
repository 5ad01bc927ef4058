/*
 * Groups the strings for a line-removal screen and its confirm alert into one serializable value.
 */
package com.valsaro.giffen.core.aem.model.switch_.lines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name uses switch rather than the package's switch_. Since every property lacks
 * a default, decoding fails when any field is missing.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.lines.DeleteLineAEMContent")
data class DeleteLineAEMContent(
    val header: String ,
    val defaultLineName: String,
    val subTitle : String,
    val alertTitle: String,
    val alertSubtitle: String ,
    val alertDeleteActionTitle : String,
    val alertGoBackActionTitle : String,
    val singleDeleteHeader : String,
    val singleDeleteSubtitle : String,
    val yesRemoveLineCTATitle: String,
    val cancelCTATitle: String
)
