/*
 * Prices the currently selected device for an upgrade that involves a trade-in device, as a flow
 * of one DataResult. It reads the selected SKU and product family name from
 * CommerceGlobalRepository, then chains three steps: it resolves the family code through
 * GetProductDetailsUseCase, fetches customer eligibility for the SKU, and requests promo pricing.
 * From that pricing it keeps the entry matching the selected SKU. Missing selections return an
 * error flow at once, and exceptions thrown inside the chain are emitted as GeneralError.
 */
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

class GetProductPromoPricingForTradeInDeviceUseCase(
    private val productPromoPricingRepository: ProductPromoPricingRepository,
    private val getCustomerShopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {

    /**
     * The familyCategory value is used both to look up product details and in the pricing request.
     * The SKU and family name must already be set in CommerceGlobalRepository before this is
     * called.
     */
    operator fun invoke(
        tradeInDevice: TradeInDevice,
        familyCategory: String = "CELLPHONES",
    ): Flow<DataResult<PromoPricingSku, ApiError>> {
        // The SKU is checked before the family name, so when both are missing only the SKU error
        // is emitted.
        val purchaseSkuCode = commerceGlobalRepository.getSelectedDeviceSku() ?: return flowOf(
            DataResult.Error.GeneralError(Exception("Product SKU should be selected first")),
        )
        val flowDataResult = commerceGlobalRepository.getSelectedProductFamilyName()
            ?.let {
                val productFamilyName = it
                // A null familyCode throws here, and the catch below converts that into a
                // GeneralError instead of letting the flow fail.
                getProductDetailsUseCase(familyCategory, productFamilyName)
                    .dataResultMap { it.familyCode ?: throw Exception("Product FamilyCode not found") }
                    .dataResultFlatMapConcat { familyCode ->
                        familyCode ?: throw Exception("Product FamilyCode not found")
                        getCustomerShopEligibilityUseCase(purchaseSkuCode).dataResultFlatMapConcat { customerEligibility ->
                            val isUpgradeWithTradeIn = tradeInDevice.isTradeInSkipped != true
                            // Without a quote the previous device counts as being in good condition
                            val isPreviousDeviceInGoodCondition = when (tradeInDevice.isTradeInSkipped) {
                                // A skipped trade-in always counts as not in good condition. If
                                // isTradeInSkipped is null and the quote condition is "FAIR", the
                                // request gets tradeInIntent true, skipTradeIn false and
                                // deviceInGoodCondition false.
                                true -> false
                                else -> tradeInDevice.tradeInQuote?.let { it.deviceCondition == "GOOD" } ?: true
                            }
                            // If compatiblePlanSoc is empty, first() throws, and that exception
                            // also reaches the catch as a GeneralError.
                            val promoPricingRequest = PromoPricingRequest(
                                familyCategory = familyCategory,
                                tradeInIntent = isUpgradeWithTradeIn,
                                transactionType = TransactionCode.UPGRADE.mode,
                                tradeInDeviceModel = if (isUpgradeWithTradeIn) {
                                    // The trade-in model is sent only when a trade-in is intended,
                                    // so a skipped trade-in sends null.
                                    tradeInDevice.productData.model
                                } else {
                                    null
                                },
                                familyCode = familyCode,
                                plan = customerEligibility.compatiblePlanSoc.first(),
                                skipTradeIn = tradeInDevice.isTradeInSkipped ?: false,
                                deviceInGoodCondition = isPreviousDeviceInGoodCondition,
                            )
                            // The repository returns a single DataResult, which is wrapped in
                            // flowOf so flatMapConcat can chain it. This inner step therefore
                            // emits exactly one value.
                            productPromoPricingRepository.getProductPromoPricing(promoPricingRequest)
                                .transform { promoPricing ->
                                    promoPricing.skus.firstOrNull {
                                        // A selected SKU absent from the returned pricing ends
                                        // in a GeneralError through the catch below.
                                        it.skuCode == purchaseSkuCode
                                    } ?: throw Exception("Product SKU not found in promo pricing")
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
        // The catch and the IO dispatcher apply only to the chained branch. The early error flows
        // for missing selections emit directly without them.
        return flowDataResult
    }
}
