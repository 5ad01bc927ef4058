/*
 * Review page state whose text fields default to empty, loading to false and content to null.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import com.valsaro.feature.commerce.domainmodule.aem.model.pdp.PdpReviewContent

data class ReviewWebUiState(
    val familyName: String = "",
    val upcCode: String = "",
    val isLoading: Boolean = false,
    val pdpReviewContent: PdpReviewContent? = null
)
