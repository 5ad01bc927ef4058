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

class GetProductInformationUseCase(
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,

) {
    operator fun invoke(
        familyName: String,
        familyCategory: String,
    ): Flow<DataResult<ProductInformation, ApiError>> {
        return getProductDetailsUseCase(familyCategory, familyName).dataResultMap { productFamily ->
            val product = productFamily.toConfigurableProduct()
            // Fall back to the first purchasable device, else the first device, and remember the choice
            val selectedSku = commerceGlobalRepository.selectedDeviceSku ?: (product.simpleProducts
                .firstOrNull { SimpleProduct.canBePurchased(it) } ?: product.simpleProducts.firstOrNull())
                ?.sku?.also {
                    // Saving here means later calls reuse this SKU even if what can be purchased
                    // changes.
                    commerceGlobalRepository.saveSelectedDeviceSku(it)
                }
            // Null when the stored SKU is not in this family's products or the family has no
            // products.
            val selectedSimpleProduct = product.simpleProducts.firstOrNull { it.sku == selectedSku }
            ProductInformation(
                productTitle = product.name,
                manufacturerLabel = product.manufacturerName,
                productFamilyCategory = product.productFamilyCategory,
                selection = ProductSelection(
                    sku = selectedSku,
                    selectedDevice = selectedSimpleProduct,
                ),
                rating = product.averageStarRating?.roundTo(2),
                ratingsCount = product.ratingsCount,
                longDescription = product.longDescription,
                keyFeatures = product.keyFeatures,
                additionalSpecification = product.additionalSpecification,
                additionalFeatures = product.otherFeatures,
                boxContent = product.boxContent,
                brands = product.networks,
                skuList = product.skus,
                defaultSkuId = product.defaultSKU,
                dccAmount = product.dccAmount,
                configurableProduct = product,
            )
        }.flowOn(Dispatchers.IO)
    }
}
