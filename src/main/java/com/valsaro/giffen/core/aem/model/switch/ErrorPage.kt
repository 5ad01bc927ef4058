/*
 * Serializable record of one error screen: its errorCase key, title, message, desc text and a list
 * of ErrorCTA entries.
 */
package com.valsaro.giffen.core.aem.model.switch

import com.valsaro.giffen.data.util.errors.ErrorCTA
import kotlinx.serialization.Serializable

@Serializable
data class ErrorPage(
    var errorCase: String,
    var title: String,
    var message: String,
    var desc: String,
    var cta: List<ErrorCTA>
)
