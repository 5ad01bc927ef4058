/*
 * Groups the title, description and icon strings of one device compatibility entry.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

data class DeviceCompatible(
    val description: String,
    val icon: String,
    val title: String
)
