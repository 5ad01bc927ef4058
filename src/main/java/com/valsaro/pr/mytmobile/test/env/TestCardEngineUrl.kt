/*
 * Serializable pair of an optional card-engine url and path, both null by default.
 */
package com.valsaro.pr.mytmobile.test.env

import kotlinx.serialization.Serializable

@Serializable
data class TestCardEngineUrl (var url: String? = null, var path: String? = null)
