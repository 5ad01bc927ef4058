/*
 * Holds one product image that can be decoded with kotlinx serialization and passed between
 * Android components as a Parcelable.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import android.os.Parcelable
import com.valsaro.core.common.serialization.UrlSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input missing any key still decodes.
 */
@Parcelize
@Serializable
data class ProductImage(
    @Serializable(with = UrlSerializer::class)
    val url: String? = null,
    val contentLabel: String? = null,
    val position: Int? = null,
) : Parcelable
