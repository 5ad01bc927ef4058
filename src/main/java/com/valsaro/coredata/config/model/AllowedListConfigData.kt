/*
 * Serializable allow-list configuration whose only content is the web list settings.
 */
package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

@Serializable
data class AllowedListConfigData(
    val web: WebListConfigData,
)
