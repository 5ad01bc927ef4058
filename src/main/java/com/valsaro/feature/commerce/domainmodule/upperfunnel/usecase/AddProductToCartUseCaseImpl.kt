/*
 * Adds a product to the cart by calling CartRepository inside a cold flow that emits one
 * DataResult. Nothing runs until the flow is collected, and flowOn moves the repository call onto
 * the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddProductToCartUseCaseImpl(
    private val cartRepository: CartRepository,
    private val getMsisdnUseCase: GetMsisdnUseCase
): AddProductToCartUseCase {
    override operator fun invoke(
        productSku: String,
        tradeInDevice: TradeInDevice?,
        lineUserName: String,
        paymentOption: PaymentOption,
        selectedLineUpgradePhoneNumber: String?
    ): Flow<DataResult<Cart, ApiError>> = flow {
        // Uses the selected upgrade line's number when one is given. Only when it is null does ?:
        // call getMsisdnUseCase for a fallback number, so that lookup is skipped otherwise.
        emit(cartRepository.addToCart(msisdn = selectedLineUpgradePhoneNumber ?: getMsisdnUseCase(), productSku = productSku,
          tradeInDevice = tradeInDevice, lineUserName = lineUserName, paymentOption = paymentOption))
    }.flowOn(Dispatchers.IO)
}
