/*
 * Serializable, mutable pair of an optional file path and URL.
 */
package com.valsaro.pr.mytmobile.test.env

import kotlinx.serialization.Serializable

@Serializable
data class TestAppConfig(
    var path: String? = null,
    var url: String? = null,
)
