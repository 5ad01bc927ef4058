package com.valsaro.coredata.config.model

import kotlinx.serialization.Serializable

/**
 * Stores server API endpoints.
 */
@Serializable
data class ServicesConfigData (
    val auth: ApiUrls,
    val unauth: ApiUrls
)

/**
 * Test-only Adobe API base URL.
 */
const val TEST_ONLY_ADOBE_API_BASE_URL = "https://appwebhook.example/"
