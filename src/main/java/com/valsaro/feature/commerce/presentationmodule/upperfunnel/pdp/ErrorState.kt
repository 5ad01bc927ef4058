/*
 * Holds an error screen's text; all strings default to empty and code to null.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

data class ErrorState(
    val title: String = "",
    val body: String = "",
    val buttonText: String = "",
    val code: Int? = null
)
