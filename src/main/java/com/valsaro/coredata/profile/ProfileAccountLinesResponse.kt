/*
 * Wraps a list of AccountLine; when the lines field is absent it decodes to null rather than an
 * empty list.
 */
package com.valsaro.coredata.profile

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProfileAccountLinesResponse(
    val lines: List<AccountLine>? = null
)
