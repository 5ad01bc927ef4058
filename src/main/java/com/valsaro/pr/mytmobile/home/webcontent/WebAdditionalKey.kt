/*
 * Holds the key and od values that updateAuthorization serializes as the signed JSON body; both
 * default to null.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.serialization.Serializable

@Serializable
@StabilityInferred(parameters = 1)
data class WebAdditionalKey(val key: String? = null, val od: String? = null)
