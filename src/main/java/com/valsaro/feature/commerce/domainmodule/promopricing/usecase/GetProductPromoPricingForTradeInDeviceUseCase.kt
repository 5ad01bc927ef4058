package com.valsaro.feature.commerce.domainmodule.promopricing.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingRequest
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingSku
import com.valsaro.feature.commerce.domainmodule.promopricing.repository.ProductPromoPricingRepository
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.shopeligibility.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductDetailsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * Builds an upgrade promo pricing request from the selected device, its product family and the
 * customer's first compatible plan.
 */
class GetProductPromoPricingForTradeInDeviceUseCase(
    private val productPromoPricingRepository: ProductPromoPricingRepository,
    private val getCustomerShopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {

    operator fun invoke(
        tradeInDevice: TradeInDevice,
        familyCategory: String = "CELLPHONES",
    ): Flow<DataResult<PromoPricingSku, ApiError>> {
        // Without a selected SKU the request is never built and a single error is emitted.
        val purchaseSkuCode = commerceGlobalRepository.getSelectedDeviceSku() ?: return flowOf(
            DataResult.Error.GeneralError(Exception("Product SKU should be selected first")),
        )
        val flowDataResult = commerceGlobalRepository.getSelectedProductFamilyName()
            ?.let {
                val productFamilyName = it
                getProductDetailsUseCase(familyCategory, productFamilyName)
                    .dataResultMap { it.familyCode }
                    .dataResultFlatMapConcat { familyCode ->
                        familyCode ?: throw Exception("Product FamilyCode not found")
                        // Eligibility is looked up for the purchase SKU, not the trade-in device.
                        getCustomerShopEligibilityUseCase(purchaseSkuCode).dataResultFlatMapConcat { customerEligibility ->
                            val isUpgradeWithTradeIn = tradeInDevice.isTradeInSkipped != true
                            // Without a quote the previous device counts as being in good condition
                            val isPreviousDeviceInGoodCondition = when (tradeInDevice.isTradeInSkipped) {
                                // A skipped trade-in is never treated as a good-condition device,
                                // so the request carries no trade-in credit.
                                true -> false
                                else -> tradeInDevice.tradeInQuote?.let { it.deviceCondition == "GOOD" } ?: true
                            }
                            // Example: a quote with condition "FAIR" gives isUpgradeWithTradeIn
                            // true and tradeInInGoodCondition false.
                            val promoPricingRequest = PromoPricingRequest(
                                productCategory = familyCategory,
                                isUpgradeWithTradeIn = isUpgradeWithTradeIn,
                                transactionCode = TransactionCode.UPGRADE.mode,
                                tradeInModel = if (isUpgradeWithTradeIn) {
                                    tradeInDevice.productData.model
                                } else {
                                    null
                                },
                                productFamilyCode = familyCode,
                                rateplanSOC = customerEligibility.compatiblePlanSoc.first(),
                                tradeInSkipped = tradeInDevice.isTradeInSkipped ?: false,
                                tradeInInGoodCondition = isPreviousDeviceInGoodCondition,
                            )
                            productPromoPricingRepository.getProductPromoPricing(promoPricingRequest)
                                .transform { promoPricing ->
                                    promoPricing.skus.firstOrNull {
                                        // Emits success with null when the selected SKU is absent
                                        // from the returned pricing.
                                        it.skuCode == purchaseSkuCode
                                    }
                                }.let { flowOf(it) }
                        }
                    }
                    .catch { e ->
                        emit(DataResult.Error.GeneralError(e))
                    }.flowOn(Dispatchers.IO)
            } ?: flowOf(
            DataResult.Error.GeneralError(
                Exception("Product FamilyName should be selected first"),
            ),
        )
        // Every path returns a flow, so the error cases reach the caller the same way as a
        // success.
        return flowDataResult
    }
}
