package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * IDP config data from Core Config.
 */
@Serializable
data class IDPConfigData(
    val en: IDPConfigUrls,
    val es: IDPConfigUrls
) {
    /**
     * Empty companion gives IDPConfigData a receiver for extension functions called on the type.
     */
    companion object
}
