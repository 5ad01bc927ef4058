/*
 * Holds the header, description and two button labels for choosing which phone to activate.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class WhichPhoneToActivateContent(
    val header: String,
    val description: String,
    val primaryButton: String,
    val secondaryButton: String
)
