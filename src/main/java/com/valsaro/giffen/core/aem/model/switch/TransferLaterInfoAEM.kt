/*
 * Carries six required text fields, a title, a description and two titled info sections, so
 * decoding fails if any field is missing.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.TransferLaterInfoAEM")
data class TransferLaterInfoAEM(
    val title: String,
    val description: String,
    val infoTitle: String,
    val infoDescription: String,
    val waitInfoTitle: String,
    val waitInfoDescription: String
) {
    /**
     * The empty companion object lets other code add extension functions called on the class name.
     */
    companion object {}
}
