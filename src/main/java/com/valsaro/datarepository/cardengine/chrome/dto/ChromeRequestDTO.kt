/*
 * Serializable chrome request envelope with default name and version; clientData starts null and
 * stays mutable for later assignment.
 */
package com.valsaro.datarepository.cardengine.chrome.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChromeRequestDTO(
    val name: String = "TmobileAppChromeRequest",
    val version: String = "3.0",
    @SerialName("client_data")
    var clientData: ChromeRequestClientData? = null
)
