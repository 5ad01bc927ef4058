/*
 * Holds one product family's catalog data, such as names, ratings, rank, color and memory options,
 * SKUs, specifications and a charge amount, as an immutable value that kotlinx.serialization can
 * encode and decode.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import kotlinx.serialization.Serializable

/**
 * Every property has a null default, so decoding accepts input with any key missing and leaves
 * that property null.
 */
@Serializable
data class ProductFamily (
    val familyCode: String? =null,
    val familyName: String? = null,
    val productFamilyCategory: String? = null,
    val urlEncodedFamilyName: String? = null,
    val manufacturer: String? = null,
    val ratingsCount: Long? = null,
    val deviceRank: Long? = null,
    val colorOptions: List<ColorOptions>? = null,
    val memoryOptions: List<MemoryOptions>? = null,
    val operatingSystem: String? = null,
    val averageStarRating: Double? = null,
    val defaultSKU: String? = null,
    val skus: List<Sku>? = null,
    val subType: String? = null,
    val productSubCategory: String? = null,
    val productCategory: ProductCategory? = null,
    val sskRequired: Boolean? = null,
    val longDescription : String? = null,
    val attributes: List<String>? = null,
    val keyFeatures: List<KeyFeatures>? = null,
    val additionalSpecifications: List<AdditionalSpecifications>? = null,
    val otherFeatures: List<String>? = null,
    val boxContents: List<String>? = null,
    val network: List<String>? = null,
    val dccAmount: DccAmount? = null)
{
    /**
     * The empty companion object gives extension functions a ProductFamily-level target and
     * exposes the generated serializer().
     */
    companion object
}
