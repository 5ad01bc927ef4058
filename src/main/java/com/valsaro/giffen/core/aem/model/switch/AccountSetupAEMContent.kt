/*
 * Holds nine required strings, including titles, attempt limits kept as text, and error and button
 * text, as one immutable serializable record.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the serialized type identifier fixed even if the class is renamed
 * or moved; no field has a default.
 */
@Serializable
@SerialName("com.valsaro.giffen.core.aem.model.switch.AccountSetupAEMContent")
data class AccountSetupAEMContent(
    val title: String,
    val subTitle: String,
    val postPaymentMaxAttempt: String,
    val orderSubmitMaxAttempt: String,
    val maxAttemptFailureErrorTitle: String,
    val maxAttemptFailureErrorDesc: String,
    val successTitle: String,
    val successSubtitle: String,
    val primaryButton: String,
)
