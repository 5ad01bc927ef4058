/*
 * Serializable holder for an app-preload flag and a tab-preload count, both null by default.
 */
package com.valsaro.pr.mytmobile.test.env

import kotlinx.serialization.Serializable

@Serializable
data class TestTabPreload(
    var enableAppPreload: Boolean? = null,
    var tabPreloadCount: Int? = null
) {
}
