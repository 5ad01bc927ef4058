/*
 * Groups three strings: a header, a description and a primary button label.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common.entities

data class ActivationConfirmation(
    val header: String,
    val description: String,
    val primaryButton: String
)
