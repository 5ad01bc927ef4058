/*
 * Holds the required texts for a deletable row and its confirmation alert, and decoding fails if
 * any of the seven strings is missing.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the serialized type name, so renaming or moving the class does
 * not change it.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.DeleteLine")
data class DeleteLine(
        val header: String,
        val subTitle: String,
        val deleteIconContentText: String,
        val alertTitle: String,
        val alertSubtitle: String,
        val alertDeleteActionTitle: String,
        val alertGoBackActionTitle: String
)
