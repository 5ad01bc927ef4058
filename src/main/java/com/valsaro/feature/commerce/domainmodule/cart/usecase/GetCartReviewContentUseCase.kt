/*
 * Builds the cart review screen content by chaining six use cases into one flow: AEM cart content,
 * the cached EIP flag, an optional financial estimate, the profile address for the given type,
 * shipping options for that address's zip code, and cart quotes. Each step's lambda receives the
 * values gathered so far, carried forward in Pairs or a Triple. The last step assembles them into
 * CartReviewContent.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetCartScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.cart.model.CartReviewContent
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetCartReviewContentUseCase(
    private val getCartScreenAemContentUseCase: GetCartScreenAemContentUseCase,
    private val getProfileAddressByTypeUseCase: GetProfileAddressByTypeUseCase,
    private val getCartQuotesUseCase: GetCartQuotesUseCase,
    private val getCachedIsEipOrderUseCase: GetCachedIsEipOrderUseCase,
    private val getFinancialEstimateUseCase: GetFinancialEstimateUseCase,
    private val getShippingOptionsUseCase: GetShippingOptionsUseCase
) {
    /**
     * The addressType picks which profile address is fetched, and its zipCode drives the
     * shipping-options lookup.
     */
    operator fun invoke(addressType: AddressType): Flow<DataResult<CartReviewContent, ApiError>> {
        // Because flowOn sits after the whole chain, every chained use case is collected on
        // Dispatchers.IO.
        return getCartScreenAemContentUseCase.invoke()
            .dataResultFlatMapConcat { cart ->
                getCachedIsEipOrderUseCase.invoke()
                    .dataResultMap { Pair(cart, it) }
            }
            .dataResultFlatMapConcat { (cart, isEip) ->
                if (isEip) {
                    // The estimate's own value is dropped and only the AEM cart content moves on.
                    getFinancialEstimateUseCase.invoke().dataResultMap { cart }
                } else {
                    // Non-EIP orders skip the estimate call but keep the same result type for the
                    // next step.
                    flowOf(DataResult.Success(cart))
                }
            }
            .dataResultFlatMapConcat { reviewCart ->
                getProfileAddressByTypeUseCase.invoke(addressType)
                    .dataResultMap { Pair(reviewCart, it) }
            }
            .dataResultFlatMapConcat { (reviewCart, profileAddress) ->
                //Get Shipping options
                getShippingOptionsUseCase.invoke(profileAddress.zipCode).dataResultMap {
                    // The address is kept alongside the shipping options because the final step
                    // needs it too.
                    Triple(reviewCart, it, profileAddress)
                }
            }
            .dataResultFlatMapConcat { (reviewCart, shippingOptions, profileAddress) ->
                getCartQuotesUseCase.invoke()
                    .dataResultMap {
                        CartReviewContent(
                            reviewCart,
                            it,
                            shippingOptions,
                            profileAddress
                        )
                    }
            }
            .flowOn(Dispatchers.IO)
    }
}
