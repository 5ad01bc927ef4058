/*
 * Turns a fetched ProductFamily into the ProductInformation model for the product detail page.
 * invoke maps the results of GetProductDetailsUseCase through toConfigurableProduct. That mapper
 * builds sorted simple products, each with ordered images, an availability status, ship dates and
 * pricing, using the extension functions below. invoke also decides which device SKU is selected,
 * reading and sometimes writing CommerceGlobalRepository, so a fallback choice is stored for later
 * calls. The mappers replace null strings and lists with empty ones.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.extensions.roundTo
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ProductInformation
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ProductSelection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AdditionalSpecification
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AvailabilityStatus
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.DccAmount
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.PaymentPlan
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.PriceType
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductFamily
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductPricing
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Sku
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.Skus
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlinx.collections.immutable.persistentListOf

class GetProductInformationUseCase(
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,

) {
    /**
     * invoke takes familyName before familyCategory, but passes them to GetProductDetailsUseCase
     * in category-then-name order.
     */
    operator fun invoke(
        familyName: String,
        familyCategory: String,
    ): Flow<DataResult<ProductInformation, ApiError>> {
        // The mapping lambda runs for each emitted result. flowOn(Dispatchers.IO) keeps the
        // repository read and write made inside the lambda off the collector's dispatcher.
        return getProductDetailsUseCase(familyCategory, familyName).dataResultMap { productFamily ->
            val product = productFamily.toConfigurableProduct()
            // Fall back to the first purchasable device, else the first device, and remember the choice
            val selectedSku = commerceGlobalRepository.getSelectedDeviceSku() ?: (product.simpleProducts
                .firstOrNull { with(SimpleProduct) { it.canBePurchased() } } ?: product.simpleProducts.firstOrNull())
                ?.sku?.also {
                    // Because the safe-call chain binds to the parenthesized fallback, saving
                    // happens only when no SKU was stored and a fallback exists. A stored SKU is
                    // never overwritten here. A family with no simple products saves nothing and
                    // leaves selectedSku null.
                    commerceGlobalRepository.saveSelectedDeviceSku(it)
                }
            // If the stored SKU belongs to none of this family's products, the selection keeps
            // that SKU but its product is null.
            val selectedSimpleProduct = product.simpleProducts.firstOrNull { it.sku == selectedSku }
            // Most fields are copied straight from the ConfigurableProduct. averageStarRating is
            // the only value changed here: it passes through roundTo(2) and stays null when
            // absent.
            ProductInformation(
                modelName = product.name,
                manufacturerName = product.manufacturerName,
                productFamilyCategory = product.productFamilyCategory,
                selectedInfo = ProductSelection(
                    sku = selectedSku,
                    product = selectedSimpleProduct,
                ),
                averageStarRating = product.averageStarRating?.roundTo(2),
                ratingsCount = product.ratingsCount,
                longDescription = product.longDescription,
                keyFeature = product.keyFeatures,
                additionalSpecifications = product.additionalSpecification,
                otherFeatures = product.otherFeatures,
                boxContents = product.boxContent,
                network = product.networks,
                skus = product.skus,
                defaultSKU = product.defaultSKU,
                dccAmount = product.dccAmount,
                allProductOptions = product,
            )
        }.flowOn(Dispatchers.IO)
    }
}

/**
 * Sort order for product image types
 */
private val imageTypeOrder = persistentListOf(
    "FrontImage",
    "BackImage",
    "LeftImage",
    "RightImage",
)

/**
 * A DccAmount is always returned; both prices are null when the family has no dccAmount.
 */
fun ProductFamily.toDccAmount(): DccAmount =
    DccAmount(
        listPrice = this.dccAmount?.listPrice,
        salePrice = this.dccAmount?.salePrice,
    )

/**
 * Null additionalSpecifications map to an empty list.
 */
fun ProductFamily.toAdditionalSpecification(): List<AdditionalSpecification> =
    this.additionalSpecifications?.map {
        AdditionalSpecification(
            it.label,
            it.value,
        )
    } ?: emptyList()

/**
 * Null box contents and other features become empty lists.
 */
fun ProductFamily.toBoxContentList(): List<String> = this.boxContents.orEmpty().toList()

fun ProductFamily.toOtherFeatureList(): List<String> = this.otherFeatures.orEmpty().toList()

/**
 * Key features reuse the AdditionalSpecification label and value shape.
 */
fun ProductFamily.toKeyFeatureList(): List<AdditionalSpecification> =
    this.keyFeatures?.map { AdditionalSpecification(it.label, it.value) } ?: emptyList()

/**
 * Converts ProductFamily to ConfigurableProduct domain model
 */
fun ProductFamily.toConfigurableProduct(): ConfigurableProduct =
    ConfigurableProduct(
        productFamilyCode = this.familyCode.orEmpty(),
        name = this.familyName.orEmpty(),
        manufacturerName = this.manufacturer.orEmpty(),
        productFamilyCategory = this.productFamilyCategory.orEmpty(),
        simpleProducts = this.toSimpleProductList(),
        productId = this.familyName.orEmpty(),
        averageStarRating = this.averageStarRating,
        ratingsCount = this.ratingsCount,
        longDescription = this.longDescription.orEmpty(),
        keyFeatures = this.toKeyFeatureList(),
        otherFeatures = this.toOtherFeatureList(),
        boxContent = this.toBoxContentList(),
        networks = this.network.orEmpty(),
        additionalSpecification = this.toAdditionalSpecification(),
        skus = this.toSkus(),
        defaultSKU = this.defaultSKU.orEmpty(),
        dccAmount = this.toDccAmount(),
    )

/**
 * Converts Skus from ProductFamily to Skus domain model
 */
fun ProductFamily.toSkus(): List<Skus> =
    this.skus?.map { sku ->
        Skus(
            upcCode = sku.upcCode,
        )
    } ?: emptyList()

/**
 * Converts ProductFamily to list of SimpleProduct domain models.
 * Sorts SKUs by memory options (order of appearance) and then by color options (order of appearance).
 */
fun ProductFamily.toSimpleProductList(): List<SimpleProduct> {
    // The position of each name in its option list is its sort rank. A name that is missing from
    // the list gets rank -1 from indexOf and sorts first. For example, with memory options [128GB,
    // 256GB], a 512GB SKU sorts ahead of both.
    val memoryOrder = memoryOptions?.map { it.name } ?: emptyList()
    val colorOrder = colorOptions?.map { it.name } ?: emptyList()
    // associate keeps the last imagePath when two colour options share a name.
    val colorImageMap = colorOptions?.associate { it.name to it.imagePath } ?: emptyMap()

    // Sort SKUs by memory options order, then by color options order
    val memoryComparator = compareBy<Sku> { sku ->
        memoryOrder.indexOf(sku.memory)
    }
    val colorComparator = compareBy<Sku> { sku ->
        colorOrder.indexOf(sku.color)
    }
    // Colour rank only breaks ties between SKUs with equal memory rank, and sortedWith is stable,
    // so fully tied SKUs keep their source order.
    val combinedComparator = memoryComparator.then(colorComparator)
    // A null skus list returns an empty result before any mapping.
    val sortedSkus = skus?.sortedWith(combinedComparator) ?: return emptyList()

    // Images outside the four known types are dropped, and the rest are ordered front, back, left,
    // right. position is the index after that ordering: images Back, Front and another type give
    // Front at 0, Back at 1, and the third is dropped. Null images stay null.
    return sortedSkus.map { sku ->
        SimpleProduct(
            sku = sku.skuCode.orEmpty(),
            uid = "",
            productImages = sku.images?.filter { it.imgtype in imageTypeOrder }
                ?.sortedBy { imageTypeOrder.indexOf(it.imgtype) }?.mapIndexed { idx, image ->
                    ProductImage(
                        url = image.url,
                        contentLabel = image.imgcode,
                        position = idx,
                    )
                },
            colorName = sku.color.orEmpty(),
            storage = sku.memory.orEmpty(),
            name = null,
            quantity = null,
            colorSwatchUrl = colorImageMap[sku.color].orEmpty(),
            availabilityStatus = sku.availability?.availabilityStatus?.toAvailabilityStatus(),
            estimatedShipDateFrom = sku.availability?.estimatedShippingFromDateTime?.parseDate(),
            estimatedShipDateTo = sku.availability?.estimatedShippingToDateTime?.parseDate(),
            prices = sku.toProductPricing(),
        )
    }
}

/**
 * Converts Sku (prices) to ProductPricing domain model
 */
fun Sku.toProductPricing(): ProductPricing {
    // A missing FRP price gives a null full price; a missing list price becomes 0.0.
    val full = this.frpPrice?.let { PriceType.Full(amount = it.listPrice ?: 0.0) }
    // Only the first CRP entry is used; a null or empty list gives no payment plan.
    val installmentList = this.crpPrices.orEmpty()
    val installment =
        if (installmentList.isNotEmpty()) {
            val installmentPrice = installmentList[0]
            // Missing monthly list price or down payment become 0.0, while the sale amount and
            // duration stay nullable.
            PaymentPlan(
                monthlyPrice =
                    PriceType.Monthly(
                        amount = installmentPrice.monthlyPayment?.listPrice ?: 0.0,
                        saleAmount = installmentPrice.monthlyPayment?.salePrice,
                        duration = installmentPrice.contractTerm?.toInt(),
                    ),
                downPayment =
                    PriceType.DownPayment(
                        amount = installmentPrice.downPayment ?: 0.0,
                    ),
            )
        } else {
            null
        }
    return ProductPricing(
        fullPrice = full,
        paymentPlan = installment,
    )
}

/**
 * Converts ProductFamily availability to AvailabilityStatus domain enum.
 *
 * Known values:
 *   AVAILABLE, AVAILABLE_FOR_PRE_ORDER, AVAILABLE_FOR_BACK_ORDER,
 *   NOT_AVAILABLE, NOT_AVAILABLE_COMING_SOON
 */
private fun String.toAvailabilityStatus(): AvailabilityStatus? =
    when (this) {
        "AVAILABLE" -> AvailabilityStatus.IN_STOCK
        "AVAILABLE_FOR_PRE_ORDER" -> AvailabilityStatus.PRE_ORDER
        "AVAILABLE_FOR_BACK_ORDER" -> AvailabilityStatus.BACK_ORDER
        "NOT_AVAILABLE", "NOT_AVAILABLE_COMING_SOON" -> AvailabilityStatus.OUT_OF_STOCK
        else -> null
    }

/**
 * Parses date string in MM/dd/yyyy format to LocalDate.
 */
private fun String.parseDate(): LocalDate? =
    try {
        // The whole string must match the two-digit month, two-digit day and year pattern.
        LocalDate.parse(this, DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US))
    } catch (e: DateTimeParseException) {
        // An unparseable date becomes a null ship date instead of failing the whole product
        // mapping.
        null
    }
