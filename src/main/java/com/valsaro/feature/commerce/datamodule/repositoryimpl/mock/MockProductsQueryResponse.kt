/*
 * Nested read-only holders model a products query result as a tree: data, then products, then
 * items, whose optional configurable part lists variants that pair attributes with a product
 * carrying images and prices. No type here has logic, and nearly every level is nullable, so
 * readers must null-check as they walk down.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

/**
 * Unlike its nested types, this is not a data class, so it gets no generated equals, hashCode,
 * toString or copy.
 */
class MockProductsQueryResponse(
    val data: Data?
) {
    data class Data(
        val products: Products?
    )

    data class Products(
        val items: List<Item>?
    )

    data class Item(
        val __typename: String,
        val uid: String,
        val name: String?,
        val sku: String?,
        val onConfigurableProduct: OnConfigurableProduct?
    )

    data class OnConfigurableProduct(
        val variants: List<Variant>?
    )

    data class Variant(
        val attributes: List<Attribute>?,
        val product: Product?
    )

    data class Attribute(
        val code: String?,
        val label: String?,
        val uid: String
    )

    data class Product(
        val uid: String,
        val name: String?,
        val sku: String?,
        val small_image: Small_image?,
        val media_gallery: MediaGallery?,
        val prices: List<PriceDto>?
    )

    data class MediaGallery(
        val gallery: List<ProductImage>
    )

    data class Small_image(
        val url: String?
    )

    data class ProductImage(
        val url: String?,
        val label: String?,
        val position: Int?,
        val disabled: Boolean?
    )

    data class PriceDto(
        val value: Double?,
        val currency: String?,
        val type: String?,
        val duration: Int?
    )
}
