/*
 * Holds a product family with its purchasable variants, and every field has a default so it can be
 * built with any field absent. The lookups resolve the current variant by SKU, then pick another
 * variant that changes color or storage while keeping the other attribute.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import android.os.Parcelable
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AdditionalSpecification
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.DccAmount
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Skus
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ConfigurableProduct(
    val productFamilyCode: String = "",
    val name: String = "",
    val manufacturerName: String = "",
    val productFamilyCategory: String = "",
    val simpleProducts: List<SimpleProduct> = emptyList(),
    val productId: String = "",
    val averageStarRating: Double? = null,
    val ratingsCount: Long? = null,
    val longDescription: String = "",
    val keyFeatures: List<AdditionalSpecification> = listOf(),
    val otherFeatures: List<String> = listOf(),
    val boxContent: List<String> = listOf(),
    val networks: List<String> = listOf(),
    val additionalSpecification: List<AdditionalSpecification> = listOf(),
    val skus: List<Skus> = emptyList(),
    val defaultSKU: String = "",
    val dccAmount: DccAmount? = null
) : Parcelable {
    fun findSimpleProductBySku(sku: String): SimpleProduct? {
        // Returns the first variant in list order whose SKU matches, or null if none does.
        return simpleProducts.find { it.sku == sku }
    }

    fun simpleProductWithColor(sku: String, colorName: String): SimpleProduct? {
        // If the SKU is not found, the storage compared below is null, so only a variant whose
        // storage is itself null can match.
        val product = findSimpleProductBySku(sku)
        return simpleProducts.find { it.storage == product?.storage && it.colorName == colorName }
    }

    fun simpleProductWithStorage(sku: String, storageName: String): SimpleProduct? {
        val product = findSimpleProductBySku(sku)
        return simpleProducts.find { it.colorName == product?.colorName && it.storage == storageName }
            ?: simpleProducts.find {
                it.storage == storageName
            }
    }

}
