/*
 * Serializable thumbnail reference holding a URL plus width and height, each nullable and mutable.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.shipping

import kotlinx.serialization.Serializable

@Serializable
data class Thumbnail(

        var url : String?,
        var width : Int?,
        var height : Int?
)
