/*
 * Serializable wrapper that holds a list of ErrorPage records under the errorPage field.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

@Serializable
data class ErrorPages(
    var errorPage: List<ErrorPage>
)
