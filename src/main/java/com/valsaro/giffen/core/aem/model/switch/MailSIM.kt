/*
 * Carries seven required text values, including a link and its label, each needed for decoding.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the type's serialized identifier fixed even if the class is
 * renamed.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.MailSIM")
data class MailSIM(
    val title: String,
    val subTitle: String,
    val descriptionLabelText: String,
    val bottomText: String,
    val linkText: String,
    val link: String,
    val buttonText: String
)
