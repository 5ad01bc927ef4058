/*
 * Pairs a consent's paragraph text with whether the user has acknowledged it.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import com.valsaro.feature.commerce.presentationmodule.components.Paragraph

data class ConsentUiState(
    val annotatedText: Paragraph,
    val acknowledged: Boolean
)
