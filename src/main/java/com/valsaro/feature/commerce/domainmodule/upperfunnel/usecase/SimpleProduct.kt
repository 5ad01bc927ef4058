/*
 * Defines a product variant record that can be serialized and passed between Android components.
 * It holds identity, images, color and storage, quantity, availability, an estimated ship window
 * and pricing, plus a null-tolerant check that decides purchasability from availability alone.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import android.os.Parcelable
import com.valsaro.core.common.serialization.CustomLocalDateIso8601Serializer
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AvailabilityStatus
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductPricing
import java.time.LocalDate
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations require every property type, including the image, availability and pricing
 * models, to be serializable and parcelable in turn.
 */
@Serializable
@Parcelize
data class SimpleProduct(
    val sku: String?,
    val uid: String?,
    val productImages: List<ProductImage>?,
    val colorName: String,
    val storage: String,
    val name: String?,
    val quantity: Double?,
    val colorSwatchUrl: String,
    val availabilityStatus: AvailabilityStatus?,
    @Serializable(with = CustomLocalDateIso8601Serializer::class)
    val estimatedShipDateFrom: LocalDate?,
    @Serializable(with = CustomLocalDateIso8601Serializer::class)
    val estimatedShipDateTo: LocalDate?,
    val prices: ProductPricing
) : Parcelable {
    /**
     * Being a companion member, callers outside this class must import the extension through the
     * companion to use it.
     */
    companion object {
        // A missing product or an unknown availability status counts as not purchasable.
        fun SimpleProduct?.canBePurchased(): Boolean {
            // A null status makes the inner let yield null, so the elvis branch returns false as
            // well.
            this?.let { p ->
                p.availabilityStatus?.let {
                    when (it) {
                        // Pre-order and back-order count as purchasable even though stock is not
                        // on hand.
                        AvailabilityStatus.IN_STOCK, AvailabilityStatus.PRE_ORDER, AvailabilityStatus.BACK_ORDER -> {
                            return true
                        }
                        AvailabilityStatus.OUT_OF_STOCK -> return false
                    }
                }
            } ?: return false
        }
    }
}
