/*
 * Serves product options for a product id entirely from in-memory data, with no network or storage
 * access. getProductOptions picks one of two builders. One is a hand-written catalog of twenty
 * variants, used for one exact id. The other generates variants by crossing the companion's color
 * and storage lists and dropping some pairs. Both builders assemble the same nested response
 * (items holding variants, each variant holding attributes and a product with images and prices),
 * take the first item, map its variants through toSimpleProduct and wrap them in ProductOptions.
 * Prices depend only on a storage string, hand-written ship dates are offsets from one day
 * captured in the companion, and a null from either builder becomes an error result.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AvailabilityStatus
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductFamily
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ConfigurableProduct
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ProductOptions
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Stub implementation of [ProductOptionsRepository] backed by fake product data.
 */
class ProductOptionsRepositoryStub(
    val imageCount: Int? = null
) : ProductOptionsRepository {

    /**
     * Returns the options for productId without calling any other suspend function, so it never
     * actually suspends even though it is declared suspend. The whole response is rebuilt from
     * scratch on every call and nothing is cached, so each call returns newly built objects. The
     * success value is exactly what the chosen builder produced. The error branch is taken only
     * when that builder returns null; it never comes from the id itself, because every id reaches
     * one of the two builders.
     */
    suspend fun getProductOptions(productId: String): DataResult<com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ProductOptions, ApiError> {

        // The comparison is exact and case-sensitive, so only this one literal id reaches the
        // hand-written catalog. Any other value, including an empty string or the same id in
        // different casing, falls through to the generated catalog. An unknown id therefore never
        // produces an error here; it just gets generated data.
        val response = if (productId == "apple-iphone-14-pro") {
            // This path ignores the constructor's imageCount. Its galleries are fixed: four
            // entries from createMediaGallery, or an empty list for some variants. Building the
            // repository with an imageCount has no effect on this id.
            createProductOptionsFromCatalog(productId)
        } else {
            // The generated path reads the class-level imageCount, so the image rule is set once
            // at construction and applies to every variant of every call on this instance. The
            // caller's productId is passed on unchanged and becomes the productId of the resulting
            // configurable product, so the returned data echoes whatever id was asked for.
            createFakeProductOptionsForGalaxyS22(imageCount, productId)
        }

        // Turns the nullable builder result into the result type: non-null becomes Success, and
        // null becomes GeneralError wrapping a new Exception with a fixed message. A null can only
        // come from a null first item, a null link in the response chain, or a null item name.
        // Both builders fill all of these, so with the data as written the result is Success.
        return response?.let { DataResult.Success(it) } ?: DataResult.Error.GeneralError(
            Exception("Failed to load product options")
        )
    }

    override suspend fun getProductFamily(
        productId: String,
        familyCategory: String
    ): DataResult<ProductFamily, ApiError> {
        TODO("Not yet implemented")
    }

    override suspend fun clear() {
        TODO("Not yet implemented")
    }

    /**
     * Holds the two option lists, the SKU helper and the captured day, all reachable without an
     * instance. createVariants depends on the order of both option lists, and the hand-written
     * catalog depends on today, so changes here ripple into availability, prices and ship dates.
     */
    companion object {
        /**
         * Read once, when the companion is first initialized, and reused for every formatted ship
         * date afterwards. LocalDate.now() uses the system default time zone. A process that stays
         * alive past midnight keeps computing dates from the earlier day. Tests that compare
         * labels against a fresh LocalDate.now() can disagree if they run across a day boundary.
         */
        private val today = LocalDate.now()

        // Helper function to create fake color options
        fun createFakeColorOptions(): List<String> {
            // The position of each color matters. createVariants uses the index to choose
            // availability and to decide which colors get every storage size: indices 0 and 1 get
            // all six storage options, and indices 2 to 7 get only the first two. Inserting or
            // reordering entries shifts both. Index 1 is also the color that createProductImages
            // leaves without images when no count is set. Every entry here has a branch in
            // getColorSwatchUrl, so no generated swatch label is null.
            return listOf(
                "Starlight",
                "Blue",
                "White",
                "Purple",
                "Midnight",
                "Pink",
                "Orange",
                "Ocean"
            )
        }

        // Helper function to create fake storage options
        fun createFakeStorageOptions(): List<String> {
            // Each entry must be a number followed by GB or TB. getMonthlyPrice strips that suffix
            // and parses the rest as a Double, so an entry like "64G" would throw
            // NumberFormatException when prices are built. getDownPayment matches these exact
            // strings, and anything else costs 0.0 down. Index order also feeds the availability
            // rules, and only indices 0 and 1 reach every color.
            return listOf(
                "32GB",
                "64GB",
                "128GB",
                "256GB",
                "512GB",
                "1TB"
            )
        }

        // Helper function to construct a SKU
        fun makeSku(baseName: String, color: String, memory: String): String {
            // Joins the parts with hyphens in the order base, memory, color, which is not the
            // parameter order: makeSku("X", "Pink", "64GB") yields "X-64GB-Pink". Passing
            // arguments in the order the result reads would swap color and memory. A color
            // containing a space keeps that space in the SKU. No uniqueness check is made; equal
            // arguments always give an equal SKU.
            return "${baseName}-${memory}-${color}"
        }
    }

    // Helper function to create a list of variants
    private fun createVariants(imageCount: Int?): List<MockProductsQueryResponse.Variant> {
        // Collects variants in color-major order: every kept storage size of the first color, then
        // those of the second, and so on. Eight colors times six storage sizes gives 48 pairs. The
        // skip rule below removes the 24 pairs with both indices at 2 or more, so the list always
        // ends with 24 variants: 12 for colors 0 and 1, and two each for colors 2 to 7.
        val variants = mutableListOf<MockProductsQueryResponse.Variant>()

        // The labelled return further down targets the nearest enclosing forEachIndexed, which is
        // this inner storage loop. It only moves on to the next storage size and never ends the
        // color loop early.
        createFakeColorOptions().forEachIndexed { colorIndex, color ->
            createFakeStorageOptions().forEachIndexed { storageIndex, storage ->
                // Availability depends on the position of the storage option and of the color
                val status = when (storageIndex) {
                    // Storage index 0 is the only slot that yields PRE_ORDER or BACK_ORDER. Colors
                    // 0 and 1 are IN_STOCK here, and from color index 2 upward the parity of the
                    // index picks between the two waiting statuses.
                    0 -> if (colorIndex >= 2) {
                        // Even indices 2, 4 and 6 give PRE_ORDER, and odd indices 3, 5 and 7 give
                        // BACK_ORDER. For example, color index 3 with storage index 0 comes out as
                        // BACK_ORDER, and color index 4 with storage index 0 as PRE_ORDER.
                        if (colorIndex % 2 == 0) AvailabilityStatus.PRE_ORDER else AvailabilityStatus.BACK_ORDER
                    } else {
                        // Reached only for color indices 0 and 1 at storage index 0, which makes
                        // the first two colors' smallest size in stock.
                        AvailabilityStatus.IN_STOCK
                    }
                    // At storage index 1, colors 2 to 7 are out of stock and colors 0 and 1 are in
                    // stock. These variants are all kept, since the skip below needs a storage
                    // index of 2 or more.
                    1 -> if (colorIndex >= 2) AvailabilityStatus.OUT_OF_STOCK else AvailabilityStatus.IN_STOCK
                    // Storage index 2 is out of stock for every color, but only colors 0 and 1
                    // survive the skip, so exactly two variants get this status from this branch.
                    // For indices 3 to 5, color 0 is out of stock and color 1 is in stock; larger
                    // color indices would come out in stock there but are always skipped. For
                    // example, color index 1 at storage index 4 is IN_STOCK, and color index 0 at
                    // the same storage is OUT_OF_STOCK.
                    2 -> AvailabilityStatus.OUT_OF_STOCK
                    else -> if (colorIndex <= 0) AvailabilityStatus.OUT_OF_STOCK else AvailabilityStatus.IN_STOCK
                }

                // Drops pairs whose color index and storage index are both 2 or more; color index
                // 4, for example, keeps only storage indices 0 and 1. The status above is computed
                // before this check, so skipped pairs still evaluate the when expression. Moving
                // the check above it would not change the output, only skip that work.
                if (colorIndex >= 2 && storageIndex >= 2) {
                    // Behaves as continue for the storage loop, leaving the color loop running.
                    return@forEachIndexed
                }

                // Forwards imageCount unchanged, so every generated variant follows the same image
                // rule in createProductImages, differing only by color when no count is set.
                val variant = createVariant(storage, color, imageCount, status)
                // Appends in iteration order. Nothing later sorts or removes entries, so callers
                // see the variants in exactly the order the nested loops produced them.
                variants.add(variant)
            }
        }

        // Returns the mutable list through a read-only List type. No other reference to it is kept
        // after this call.
        return variants
    }

    // Helper function to create a single variant
    private fun createVariant(
        memory: String,
        color: String,
        imageCount: Int?,
        availabilityStatus: AvailabilityStatus
    ): MockProductsQueryResponse.Variant {
        // Builds one variant whose attributes always have six entries in a fixed order: color,
        // memory, availability, swatch URL and the two ship-date bounds. A lookup by code finds
        // each code exactly once. The availability label is the enum constant's name, so renaming
        // an AvailabilityStatus constant changes these labels. In-stock variants get an earlier,
        // shorter ship window than every other status. The product name and SKU both put memory
        // before color; memory "256GB" with color "Pink" ends both in "-256GB-Pink". The color
        // uid, the memory uid and the product uid are each the same for every generated variant.
        return MockProductsQueryResponse.Variant(
            attributes = listOf(
                MockProductsQueryResponse.Attribute(
                    code = "color",
                    label = color,
                    uid = "Y29uZmlndXJhYmxlLzI3OS80OQ=="
                ),
                MockProductsQueryResponse.Attribute(
                    code = "phone_memory",
                    label = memory,
                    uid = "Y29uZmlndXJhYmxlLzYwMS80Mw=="
                ),
                MockProductsQueryResponse.Attribute(
                    code = "availability",
                    label = availabilityStatus.name,
                    uid = ""
                ),
                MockProductsQueryResponse.Attribute(
                    code = "color_swatch_url",
                    label = getColorSwatchUrl(color),
                    uid = ""
                ),
                MockProductsQueryResponse.Attribute(
                    code = "estimated_ship_date_from",
                    label = if (availabilityStatus == AvailabilityStatus.IN_STOCK)
                        "2023-10-01" // Shorter time for in stock
                    else
                        "2023-10-06", // Later date for every other status
                    uid = ""
                ),
                MockProductsQueryResponse.Attribute(
                    code = "estimated_ship_date_to",
                    label = if (availabilityStatus == AvailabilityStatus.IN_STOCK)
                        "2023-10-10" // Shorter time for in stock
                    else
                        "2023-10-16", // Later date for every other status
                    uid = ""
                )
            ),
            product = MockProductsQueryResponse.Product(
                uid = "Mzc=",
                name = "Galaxy S22-$memory-$color",
                sku = makeSku("GalaxyS22", color, memory),
                small_image = MockProductsQueryResponse.Small_image(
                    url = ""
                ),
                media_gallery = MockProductsQueryResponse.MediaGallery(
                    items = createProductImages(color, imageCount)
                ),
                price_range = createPriceList(memory)
            )
        )
    }

    // Helper function to create product images based on color and count
    private fun createProductImages(color: String, imageCount: Int?): List<MockProductsQueryResponse.ProductImage> {
        // Chooses the image list by precedence. A non-null imageCount wins over any color; without
        // a count, the color check comes next, and every other color gets the default three
        // images. The when checks its branches top to bottom, so this order matters.
        return when {
            // Produces exactly imageCount images numbered from 0; with 3, the indices 0, 1 and 2
            // are appended to both the URL and the label. Zero or a negative count gives an empty
            // range and therefore an empty list, never an exception. The color argument is not
            // used in this branch, so every color shares identical URLs and labels. trimIndent
            // drops the raw string's blank first and last lines and its indentation, leaving the
            // URL on a single line.
            imageCount != null -> (0 until imageCount).map { i ->
                MockProductsQueryResponse.ProductImage(
                    url = """
                                https://images.shop.example/is/image/catalog/Apple-iPhone-14-Starlight-frontimage.$i
                        """.trimIndent(),
                    label = "Starlight combined view #$i"
                )
            }

            // Without an imageCount, the color at index 1 of the generated list gets an empty
            // gallery, so at least one generated variant has no images at all. The match is exact,
            // so no other color is affected. Every other color gets three images, for the front,
            // right and left views, with the color inserted verbatim into each URL and label.
            color == "Blue" -> emptyList()
            else -> listOf(
                MockProductsQueryResponse.ProductImage(
                    url = """
                                https://images.shop.example/is/image/catalog/Apple-iPhone-14-$color-frontimage
                        """.trimIndent(),
                    label = "$color combined view"
                ),
                MockProductsQueryResponse.ProductImage(
                    url = """
                                https://images.shop.example/is/image/catalog/Apple-iPhone-14-$color-rightimage
                        """.trimIndent(),
                    label = "$color back view"
                ),
                MockProductsQueryResponse.ProductImage(
                    url = """
                                https://images.shop.example/is/image/catalog/Apple-iPhone-14-$color-leftimage
                        """.trimIndent(),
                    label = "$color screen view"
                )
            )
        }
    }

    // Helper function to create price range based on storage
    private fun createPriceList(storage: String): List<MockProductsQueryResponse.PriceDto> {
        // Returns three prices in this fixed order, all in USD: full price, monthly price and down
        // payment. The full price is twenty times the monthly amount, and only the monthly entry
        // carries rawDuration 24. For "256GB" this gives monthly 128.0, full 2560.0 and down
        // payment 299.99. For "1TB" it gives monthly 500.0, full 10000.0 and down payment 499.99.
        // Code that reads this list by position instead of by type depends on this order.
        return listOf(
            MockProductsQueryResponse.PriceDto(
                amount = (getMonthlyPrice(storage) * 20),
                currency = "USD",
                type = "full_price"
            ),
            MockProductsQueryResponse.PriceDto(
                amount = getMonthlyPrice(storage),
                currency = "USD",
                type = "monthly_price",
                rawDuration = 24,
            ),
            MockProductsQueryResponse.PriceDto(
                amount = getDownPayment(storage),
                currency = "USD",
                type = "down_payment"
            )
        )
    }

    // Helper function to calculate monthly price based on storage (example calculation)
    private fun getMonthlyPrice(storage: String): Double {
        // Picks the unit by suffix alone. Anything not ending in TB is treated as gigabytes, even
        // a string that lacks the GB suffix.
        return if (storage.endsWith("TB")) {
            // Terabytes are priced at 500 per unit: "1TB" gives 1.0 × 500 = 500.0, which is above
            // every gigabyte size in the storage list.
            storage.removeSuffix("TB").toDouble() * 500
        } else {
            storage.removeSuffix("GB").toDouble() / 2 // Example logic for smaller storage sizes
        }
    }

    // Helper function to determine down payment based on storage
    private fun getDownPayment(storage: String): Double {
        // Looks up the six generated storage strings by exact, case-sensitive match. Any other
        // string, including "1 TB" or lowercase units, falls to 0.0, the same value as "32GB".
        // Unlike getMonthlyPrice, this lookup never throws.
        return when (storage) {
            "32GB" -> 0.0
            "64GB" -> 99.99
            "128GB" -> 199.99
            "256GB" -> 299.99
            "512GB" -> 399.99
            "1TB" -> 499.99
            else -> 0.0
        }
    }

    // Helper function to create a media gallery
    private fun createMediaGallery(color: String): MockProductsQueryResponse.MediaGallery {
        // Only spaces are replaced, with hyphens, and only in the URL, so a two-word color becomes
        // hyphenated there. The labels below keep the original spelling with its space.
        val imageUrl =
            "https://images.shop.example/is/image/catalog/Apple-iPhone-14-Pro-${color.replace(" ", "-")}-frontimage"
        // Always four entries that share the same URL and label and differ only in the third
        // constructor argument, 1 to 4. Each has disabled set to false, so a caller filtering on
        // that flag keeps all four.
        val productImage = listOf(
            MockProductsQueryResponse.ProductImage(
                imageUrl, "Apple iPhone 14 - $color", 1, disabled = false
            ),
            MockProductsQueryResponse.ProductImage(
                imageUrl, "Apple iPhone 14 - $color", 2, disabled = false
            ),
            MockProductsQueryResponse.ProductImage(
                imageUrl, "Apple iPhone 14 - $color", 3, disabled = false
            ),
            MockProductsQueryResponse.ProductImage(
                imageUrl, "Apple iPhone 14 - $color", 4, disabled = false
            )
        )
        // Wraps the four entries positionally as the gallery's items.
        return MockProductsQueryResponse.MediaGallery(productImage)
    }

    // Helper function to create a fake response
    private fun createFakeResponse(imageCount: Int?) = MockProductsQueryResponse(
        MockProductsQueryResponse.Data(
            MockProductsQueryResponse.Products(
                items = listOf(
                    MockProductsQueryResponse.Item(
                        id = "",
                        uid = "MzQ=",
                        name = "Galaxy S22",
                        sku = "GalaxyS22",
                        onConfigurableProduct = MockProductsQueryResponse.OnConfigurableProduct(
                            variants = createVariants(imageCount)
                        )
                    )
                )
            )
        )
    )

    // Method to create a ProductOptions object from the fake response
    fun createFakeProductOptionsForGalaxyS22(
        imageCount: Int?,
        productId: String = "test1"
    ): com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ProductOptions? {
        // Builds a fresh response on each call, so createVariants runs again and new objects are
        // returned every time. This imageCount is the argument, not the class field, so a direct
        // caller can request a different count on the same instance. The productId default applies
        // only to direct calls; getProductOptions always passes its own id.
        val fakeResponse = createFakeResponse(imageCount)

        // Only the first item is used, and any further items would be ignored. A null at any link
        // of the chain makes the whole function return null. Because let is inline, the return
        // null for a missing name exits this function, not just the lambda.
        return fakeResponse.data?.products?.items?.firstOrNull()?.let { item ->
            val name = item.name ?: return null
            // Maps each variant with the parent item's name. Null entries and null results of
            // toSimpleProduct are dropped by mapNotNull, so skus can be shorter than the variant
            // list. A null variant list becomes an empty skus list instead of a failure.
            val simpleProducts = item.onConfigurableProduct?.variants?.mapNotNull { variant ->
                variant?.toSimpleProduct(name)
            } ?: emptyList()
            // The brand is a fixed literal for this builder, independent of productId. The result
            // holds one configurable product named after the item, not after the requested id.
            ProductOptions(
                product = ConfigurableProduct(
                    name = name,
                    skus = simpleProducts,
                    productId = productId,
                    brand = "Samsung",
                )
            )
        }
    }

    // Builds a fake iPhone 14 Pro catalog response
    private fun createFakeCatalog(): MockProductsQueryResponse {
        // Returns one item holding twenty hand-written variants: five colors at each of four
        // memory labels, grouped by memory. Ship dates come from formatDate over plusDays or
        // plusMonths offsets from the companion's captured day; in-stock entries run from five to
        // ten days out. Variants colored Midnight get an empty gallery, and the others use
        // createMediaGallery. The price input is a separate storage literal per variant, not
        // derived from the memory label. Every call rebuilds the whole tree.
        return MockProductsQueryResponse(
            MockProductsQueryResponse.Data(
                MockProductsQueryResponse.Products(
                    items = listOf(
                        MockProductsQueryResponse.Item(
                            id = "",
                            uid = "MTc4",
                            name = "iPhone 14 Pro",
                            sku = "iphone-14-pro",
                            onConfigurableProduct = MockProductsQueryResponse.OnConfigurableProduct(
                                variants = listOf(
                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(
                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Midnight",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNDg="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "128GB", uid = "Y29uZmlndXJhYmxlLzYwMS80Mw=="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Midnight"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )
                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzM3",
                                            name = "iPhone 14 Pro-128GB-Midnight",
                                            sku = "iPhone-14-Pro-128GB-Midnight",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),
                                            media_gallery = MockProductsQueryResponse.MediaGallery(
                                                items = emptyList()
                                            ),
                                            price_range = createPriceList("128GB")
                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(
                                            MockProductsQueryResponse.Attribute(
                                                code = "color", label = "Gold", uid = "Y29uZmlndXJhYmxlLzI3OS8xNTE="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "128GB", uid = "Y29uZmlndXJhYmxlLzYwMS80Mw=="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Gold"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzQw",
                                            name = "iPhone 14 Pro-128GB-Gold",
                                            sku = "iPhone-14-Pro-128GB-Gold",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),
                                            media_gallery = createMediaGallery("Gold"),
                                            price_range = createPriceList("128GB")
                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(
                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Silver",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNTQ="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "128GB", uid = "Y29uZmlndXJhYmxlLzYwMS80Mw=="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Silver"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzQz",
                                            name = "iPhone 14 Pro-128GB-Silver",
                                            sku = "iPhone-14-Pro-128GB-Silver",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Silver"),
                                            price_range = createPriceList("128GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(
                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Space Black",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNTc="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "128GB", uid = "Y29uZmlndXJhYmxlLzYwMS80Mw=="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Space Black"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzQ2",
                                            name = "iPhone 14 Pro-128GB-Space Black",
                                            sku = "iPhone-14-Pro-128GB-Space Black",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Space Black"),
                                            price_range = createPriceList("128GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(
                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Deep Purple",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNjA="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "128GB", uid = "Y29uZmlndXJhYmxlLzYwMS80Mw=="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "OUT_OF_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Space Black"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusMonths(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusMonths(6)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzQ5",
                                            name = "iPhone 14 Pro-128GB-Deep Purple",
                                            sku = "iPhone-14-Pro-128GB-Deep Purple",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Deep Purple"),
                                            price_range = createPriceList("128GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(
                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Midnight",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNDg="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "256GB", uid = "Y29uZmlndXJhYmxlLzYwMS80Ng=="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Midnight"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzUy",
                                            name = "iPhone 14 Pro-256GB-Midnight",
                                            sku = "iPhone-14-Pro--256GB-Midnight",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = MockProductsQueryResponse.MediaGallery(
                                                items = emptyList()
                                            ),
                                            price_range = createPriceList("256GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(
                                            MockProductsQueryResponse.Attribute(
                                                code = "color", label = "Gold", uid = "Y29uZmlndXJhYmxlLzI3OS8xNTE="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "256GB", uid = "Y29uZmlndXJhYmxlLzYwMS80Ng=="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Gold"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzU1",
                                            name = "iPhone 14 Pro-256GB-Gold",
                                            sku = "iPhone-14-Pro-256GB-Gold",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Gold"),
                                            price_range = createPriceList("256GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Silver",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNTQ="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "256GB", uid = "Y29uZmlndXJhYmxlLzYwMS80Ng=="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Silver"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzU4",
                                            name = "iPhone-14-Pro-256GB-Silver",
                                            sku = "iPhone-14-Pro-256GB-Silver",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Silver"),
                                            price_range = createPriceList("256GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Space Black",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNTc="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "256GB", uid = "Y29uZmlndXJhYmxlLzYwMS80Ng=="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Space Black"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzYx",
                                            name = "iPhone 14 Pro-256GB-Space Black",
                                            sku = "iPhone-14-Pro-256GB-Space-Black",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Space Black"),
                                            price_range = createPriceList("256GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Deep Purple",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNjA="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "256GB", uid = "Y29uZmlndXJhYmxlLzYwMS80Ng=="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "PRE_ORDER", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Deep Purple"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(30)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(40)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzY0",
                                            name = "iPhone 14 Pro-256GB-Deep Purple",
                                            sku = "iPhone-14-Pro-256GB-Deep Purple",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Deep Purple"),
                                            price_range = createPriceList("256GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Midnight",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNDg="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "515G", uid = "Y29uZmlndXJhYmxlLzYwMS8xMzk="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "OUT_OF_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Midnight"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusMonths(1)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusMonths(2)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "MzY3",
                                            name = "iPhone 14 Pro-515G-Midnight",
                                            sku = "iPhone-14-Pro-515G-Midnight",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = MockProductsQueryResponse.MediaGallery(
                                                items = emptyList()
                                            ),
                                            price_range = createPriceList("512GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color", label = "Gold", uid = "Y29uZmlndXJhYmxlLzI3OS8xNTE="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "515G", uid = "Y29uZmlndXJhYmxlLzYwMS8xMzk="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "OUT_OF_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Gold"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusMonths(1)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusMonths(2)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "Mzcw",
                                            name = "iPhone 14 Pro-515G-Gold",
                                            sku = "iPhone-14-Pro-515G-Gold",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Gold"),
                                            price_range = createPriceList("512GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(
                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Silver",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNTQ="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "515G", uid = "Y29uZmlndXJhYmxlLzYwMS8xMzk="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Silver"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "Mzcz",
                                            name = "iPhone 14 Pro-515G-Silver",
                                            sku = "iPhone-14-Pro-515G-Silver",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Silver"),
                                            price_range = createPriceList("512GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Space Black",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNTc="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "515G", uid = "Y29uZmlndXJhYmxlLzYwMS8xMzk="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "OUT_OF_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Space Black"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "Mzc2",
                                            name = "iPhone 14 Pro-515G-Space Black",
                                            sku = "iPhone-14-Pro-Space-Black",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Space Black"),
                                            price_range = createPriceList("512GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Deep Purple",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNjA="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "515G", uid = "Y29uZmlndXJhYmxlLzYwMS8xMzk="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "OUT_OF_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Deep Purple"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(30)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(40)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "Mzc5",
                                            name = "iPhone 14 Pro-515G-Deep Purple",
                                            sku = "iPhone-14-Pro-515G-Deep-Purple",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Deep Purple"),
                                            price_range = createPriceList("512GB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Midnight",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNDg="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "1TB", uid = "Y29uZmlndXJhYmxlLzYwMS8xNDI="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Midnight"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "Mzgy",
                                            name = "iPhone 14 Pro-1TB-Midnight",
                                            sku = "iPhone-14-Pro-1TB-Midnight",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = MockProductsQueryResponse.MediaGallery(
                                                items = emptyList()
                                            ),
                                            price_range = createPriceList("1TB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color", label = "Gold", uid = "Y29uZmlndXJhYmxlLzI3OS8xNTE="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "1TB", uid = "Y29uZmlndXJhYmxlLzYwMS8xNDI="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "BACK_ORDER", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Gold"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusMonths(1)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusMonths(2)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "Mzg1",
                                            name = "iPhone 14 Pro-1TB-Gold",
                                            sku = "iPhone-14-Pro-1TB-Gold",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Gold"),
                                            price_range = createPriceList("1TB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(
                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Silver",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNTQ="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "1TB", uid = "Y29uZmlndXJhYmxlLzYwMS8xNDI="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Silver"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "Mzg4",
                                            name = "iPhone 14 Pro-1TB-Silver",
                                            sku = "iPhone-14-Pro-Silver",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Silver"),
                                            price_range = createPriceList("1TB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Space Black",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNTc="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "1TB", uid = "Y29uZmlndXJhYmxlLzYwMS8xNDI="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "IN_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Space Black"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusDays(5)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusDays(10)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "Mzkx",
                                            name = "iPhone 14 Pro-1TB-Space Black",
                                            sku = "iPhone-14-Pro-1TB-Space-Black",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Space Black"),
                                            price_range = createPriceList("1TB")

                                        )
                                    ),

                                    MockProductsQueryResponse.Variant(
                                        attributes = listOf(

                                            MockProductsQueryResponse.Attribute(
                                                code = "color",
                                                label = "Deep Purple",
                                                uid = "Y29uZmlndXJhYmxlLzI3OS8xNjA="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "phone_memory", label = "1TB", uid = "Y29uZmlndXJhYmxlLzYwMS8xNDI="
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "availability", label = "OUT_OF_STOCK", uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "color_swatch_url",
                                                label = getColorSwatchUrl("Deep Purple"),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_from",
                                                label = formatDate(today.plusMonths(3)),
                                                uid = ""
                                            ),

                                            MockProductsQueryResponse.Attribute(
                                                code = "estimated_ship_date_to",
                                                label = formatDate(today.plusMonths(3).plusDays(14)),
                                                uid = ""
                                            )

                                        ),

                                        product = MockProductsQueryResponse.Product(
                                            uid = "Mzk0",
                                            name = "iPhone-14-Pro-1TB-Deep Purple",
                                            sku = "iPhone-14-Pro-1TB-Deep Purple",
                                            small_image = MockProductsQueryResponse.Small_image(
                                                url = ""
                                            ),

                                            media_gallery = createMediaGallery("Deep Purple"),
                                            price_range = createPriceList("1TB")

                                        )
                                    )
                                )
                            )
                        )
                    )
                )
            )
        )
    }

    // Method to create a ProductOptions object from the fake catalog
    private fun createProductOptionsFromCatalog(productId: String): com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ProductOptions? {

        // Same extraction as the generated builder, but over the hand-written catalog and with no
        // image count involved.
        val fakeResponse = createFakeCatalog()

        // Only the first item is used, and a null at any link returns null. The return null inside
        // the inline let exits this whole function when the item name is null.
        return fakeResponse.data?.products?.items?.firstOrNull()?.let { item ->
            val name = item.name ?: return null
            // Each variant goes through toSimpleProduct with the item name. Nulls are dropped, and
            // a missing variant list gives empty skus.
            val simpleProducts = item.onConfigurableProduct?.variants?.mapNotNull { variant ->
                variant?.toSimpleProduct(name)
            } ?: emptyList()
            // Same shape as the generated builder's result, differing only in the brand literal
            // and the source data. productId is whatever the caller passed; from
            // getProductOptions, it is always the one id that selects this path.
            ProductOptions(
                product = ConfigurableProduct(
                    name = name,
                    skus = simpleProducts,
                    productId = productId,
                    brand = "Apple"
                )
            )
        }
    }

    /**
     * Maps a color name to a swatch image URL by exact, case-sensitive match. Unknown names, other
     * spellings and the empty string give null, and the builders store that null directly as the
     * attribute label. All eight generated colors and the five hand-written colors have entries
     * here.
     */
    private fun getColorSwatchUrl(colorName: String): String? {
        // Two names share one branch, so those two colors get an identical swatch URL. Order among
        // the branches does not matter, since the names are distinct.
        return when (colorName) {
            "Starlight" -> "https://cdn.shop.example/images/products/Apple-iPhone-14-Starlight/Apple-iPhone-14-Starlight.gif"
            "Midnight" -> "https://cdn.shop.example/images/products/Apple-iPhone-14-Midnight/Apple-iPhone-14-Midnight.gif"
            "Purple" -> "https://cdn.shop.example/images/products/Apple-iPhone-14-Purple/Apple-iPhone-14-Purple.gif"
            "Blue", "Ocean" -> "https://cdn.shop.example/images/products/Apple-iPhone-15-Blue/Apple-iPhone-15-Blue.gif"
            "Pink" -> "https://cdn.shop.example/images/products/Apple-iPhone-15-Pink/Apple-iPhone-15-Pink.gif"
            "Orange" -> "https://cdn.shop.example/images/products/Apple-iPhone-14-PRODUCT-RED/Apple-iPhone-14-PRODUCT-RED.gif"
            "White" -> "https://cdn.shop.example/images/products/Apple-iPhone-15-Pro-White-Titanium/Apple-iPhone-15-Pro-White-Titanium.gif"
            "Space Black" -> "https://cdn.shop.example/images/products/Apple-iPhone-14-Pro-Space-Black/Apple-iPhone-14-Pro-Space-Black.gif"
            "Silver" -> "https://cdn.shop.example/images/products/Apple-iPhone-14-Pro-Silver/Apple-iPhone-14-Pro-Silver.gif"
            "Gold" -> "https://cdn.shop.example/images/products/Apple-iPhone-14-Pro-Gold/Apple-iPhone-14-Pro-Gold.gif"
            "Deep Purple" -> "https://cdn.shop.example/images/products/Apple-iPhone-14-Pro-Deep-Purple/Apple-iPhone-14-Pro-Deep-Purple.gif"
            else -> null
        }
    }

    /**
     * Formats a date as a four-digit year, a two-digit month and a two-digit day separated by
     * hyphens. This is the same shape as the fixed ship-date strings in createVariant, so both
     * catalogs produce labels a consumer can parse the same way.
     */
    private fun formatDate(date: LocalDate): String {
        // Builds a new formatter on every call. yyyy is the year-of-era, and months and days are
        // zero-padded, so single-digit values get a leading zero.
        return date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) ?: "2023-10-01"
    }


}
