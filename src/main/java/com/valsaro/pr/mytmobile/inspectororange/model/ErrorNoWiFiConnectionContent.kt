/*
 * Groups three strings: a header, a description and a primary button label.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class ErrorNoWiFiConnectionContent(
    val header: String,
    val description: String,
    val primaryButton: String
)
