package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * IBA device entry from Core Config.
 */
@Serializable
data class IBADevice(
    val manufacturer: String,
    val model: String
) {
    /**
     * Kept empty so extensions can hang off IBADevice itself, like static members.
     */
    companion object
}
