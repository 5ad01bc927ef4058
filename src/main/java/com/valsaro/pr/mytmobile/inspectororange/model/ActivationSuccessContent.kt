/*
 * Holds activation-success texts: eSIM and physical SIM headers and descriptions, plus a button
 * label.
 */
package com.valsaro.pr.mytmobile.inspectororange.model

data class ActivationSuccessContent(
    val eSIMHeader: String,
    val physicalSIMHeader: String,
    val eSIMDescription: String,
    val physicalSIMDescription: String,
    val primaryButton: String
)
