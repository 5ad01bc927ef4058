/*
 * Holds optional title, subtitle and user name for a line, each defaulting to null.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

data class LineInformation(
    val title: String? = null,
    val subtitle: String? = null,
    val lineUserName: String? = null
)
