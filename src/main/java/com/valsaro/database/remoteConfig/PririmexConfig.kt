/*
 * Top-level Pririmex settings: an enable flag, brand and project ids, intercept ids and services.
 * Every field has a default, and isEnabled starts false.
 */
package com.valsaro.database.remoteConfig

data class PririmexConfig(
    val isEnabled: Boolean = false,
    val brandId: String = "",
    val interceptIds: InterceptIds = InterceptIds(),
    val projectId: String = "",
    val services: PririmexService = PririmexService()
)
