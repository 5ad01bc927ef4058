/*
 * Groups three label strings: a primary button, a help prompt and a contact-us link.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class ErrorScreenContent(
    val primaryButton: String,
    val wantHelpLabel: String,
    val contactUsLabel: String
)
