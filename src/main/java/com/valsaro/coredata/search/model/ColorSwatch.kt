/*
 * Pairs a name with an image string, serializable via kotlinx.serialization.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

@Serializable
data class ColorSwatch(val name: String, val image: String)
