/*
 * Serializable cart count that is null when the field is absent.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import kotlinx.serialization.Serializable

@Serializable
data class CartCounter(
    val cartCounter: Int? = null
)
