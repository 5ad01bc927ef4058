/*
 * Carries four required text values; with no defaults, kotlinx.serialization decoding fails if any
 * of them is absent.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.LockedPhone")
data class LockedPhone(
    val title: String,
    val subTitle: String,
    val descriptionLabelText: String,
    val buttonText: String
)
