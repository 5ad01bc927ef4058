/*
 * Display text for the specifications screen; the title defaults to "Specifications".
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

data class SpecificationsStrings(
    val titleBar: String = "Specifications",
)
