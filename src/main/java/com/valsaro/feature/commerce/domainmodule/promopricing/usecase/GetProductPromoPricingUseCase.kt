/*
 * Builds the promo price for the currently selected device SKU as a flow of DataResult. It reads
 * the selected SKU and product family name from the global commerce repository. It then chains
 * product details, the chosen trade-in device and the customer's shop eligibility through
 * dataResultFlatMapConcat. Their outputs form a PromoPricingRequest for the upgrade transaction,
 * and the repository's response is narrowed to the entry whose skuCode equals the selected SKU.
 * Exceptions thrown inside the chain are emitted as a GeneralError by the catch, and upstream work
 * runs on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.promopricing.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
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
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProductDetailsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetSelectedTradeInDeviceUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetProductPromoPricingUseCase(
    private val promoPricingRepository: ProductPromoPricingRepository,
    private val shopEligibilityUseCase: GetCustomerShopEligibilityUseCase,
    private val selectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    private val productDetailsUseCase: GetProductDetailsUseCase,
    private val commerceGlobalRepository: CommerceGlobalRepository,
) {
    operator fun invoke(familyCategory: String = "CELLPHONES"): Flow<DataResult<PromoPricingSku, ApiError>> {
        // Both selections must be made before calling; a missing one yields a one-item error flow
        // without calling any use case.
        val selectedDeviceSku = commerceGlobalRepository.getSelectedDeviceSku() ?: return flowOf(
            DataResult.Error.GeneralError(
                Exception("Product SKU should be selected first"),
            ),
        )

        val familyName = commerceGlobalRepository.getSelectedProductFamilyName() ?: return flowOf(
            DataResult.Error.GeneralError(
                Exception("Product FamilyName should be selected first"),
            ),
        )

        return productDetailsUseCase(familyCategory, familyName).dataResultMap { product ->
            product.familyCode ?: throw Exception("Product FamilyCode not found")
        }.dataResultFlatMapConcat { productFamilyCode ->
            if (productFamilyCode == null)
                throw Exception("Product FamilyCode not found")
            selectedTradeInDeviceUseCase().dataResultFlatMapConcat { device ->
                shopEligibilityUseCase(selectedDeviceSku).dataResultFlatMapConcat { eligibility ->
                    val reportOptOut = device?.isTradeInSkipped ?: false
                    TmoLog.d("pdp", "Get promoPricing tradeIn skipped: $reportOptOut")
                    val tradeIn = !reportOptOut
                    TmoLog.d("pdp", "Get promoPricing tradeIn intent: $tradeIn")
                    // Without a quote the device is assumed to be in good condition
                    val inGoodCondition = if (reportOptOut)
                        false
                    else if (device == null)
                        true
                    else
                        device.tradeInQuote?.let { it.deviceCondition == "GOOD" } ?: true
                    TmoLog.d("pdp", "Get promoPricing tradeIn inGoodCondition: $inGoodCondition")
                    // first() throws NoSuchElementException when compatiblePlanSoc is empty, which
                    // the catch below turns into a GeneralError; the trade-in model is sent only
                    // when tradeIn is true.
                    val promoRequest =
                        PromoPricingRequest(
                            familyCategory,
                            tradeIn,
                            TransactionCode.UPGRADE.mode,
                            if(tradeIn) device?.productData?.model else null,
                            productFamilyCode,
                            eligibility.compatiblePlanSoc.first(),
                            reportOptOut,
                            inGoodCondition
                        )
                    // If no returned SKU matches the selected one, the thrown exception also
                    // reaches the catch and becomes a GeneralError.
                    flowOf(
                        promoPricingRepository.getProductPromoPricing(promoRequest).transform { promoPricing ->
                            promoPricing.skus.find { it.skuCode == selectedDeviceSku }
                                ?: throw Exception("Product SKU not found in promo pricing")
                        }
                    )
                }
            }
        }.catch { throwable ->
            emit(DataResult.Error.GeneralError(throwable))
        }.flowOn(Dispatchers.IO)
    }

}
