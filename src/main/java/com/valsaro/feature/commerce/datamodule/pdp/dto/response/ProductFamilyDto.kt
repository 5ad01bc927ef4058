/*
 * Models one product family from a product-detail response as a kotlinx.serialization data class
 * that a Json decoder fills from the payload. It holds no logic. Nested DTOs for colors, memory,
 * SKUs, category, features, specifications and the DCC amount decode through their own
 * serializers.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import com.valsaro.feature.commerce.datamodule.plp.dto.response.DccAmountDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * instead of raising a missing-field error. Callers must handle null for each field, lists
 * included. Each SerialName pins the JSON key, so renaming a Kotlin property leaves the wire
 * format unchanged. defaultSKU is a plain string, and nothing in this class links it to the skus
 * list.
 */
@Serializable
data class ProductFamilyDto(
    @SerialName("familyCode")
    val familyCode: String? = null,
    @SerialName("familyName")
    val familyName: String? = null,
    @SerialName("productFamilyCategory")
    val productFamilyCategory: String? = null,
    @SerialName("urlEncodedFamilyName")
    val urlEncodedFamilyName: String? = null,
    @SerialName("manufacturer")
    val manufacturer: String? = null,
    @SerialName("ratingsCount")
    val ratingsCount: Long? = null,
    @SerialName("deviceRank")
    val deviceRank: Long? = null,
    @SerialName("colorOptions")
    val colorOptions: List<ColorOptionDto>? = null,
    @SerialName("memoryOptions")
    val memoryOptions: List<MemoryOptionDto>? = null,
    @SerialName("operatingSystem")
    val operatingSystem: String? = null,
    @SerialName("averageStarRating")
    val averageStarRating: Double? = null,
    @SerialName("defaultSKU")
    val defaultSKU: String? = null,
    @SerialName("skus")
    val skus: List<SkuDto>? = null,
    @SerialName("subType")
    val subType: String? = null,
    @SerialName("productSubCategory")
    val productSubCategory: String? = null,
    @SerialName("productCategory")
    val productCategory: ProductCategoryDto? = null,
    @SerialName("sskRequired")
    val sskRequired: Boolean? = null,
    @SerialName("longDescription")
    val longDescription: String? = null,
    @SerialName("attributes")
    val attributes: List<String>? = null,
    @SerialName("keyFeatures")
    val keyFeatures: List<KeyFeatureDto>? = null,
    @SerialName("additionalSpecifications")
    val additionalSpecifications: List<AdditionalSpecificationDto>? = null,
    @SerialName("otherFeatures")
    val otherFeatures: List<String>? = null,
    @SerialName("boxContents")
    val boxContents: List<String>? = null,
    @SerialName("network")
    val network: List<String>? = null,
    @SerialName("dccAmount")
    val dccAmount: DccAmountDto? = null,
)
