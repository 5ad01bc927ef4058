/*
 * Adds a product to the cart for the current phone number and returns the updated cart or an API
 * error as a flow. The phone number is resolved once when invoke is called. The repository call,
 * which also gets any trade-in device, the line user name and the payment option, runs when the
 * flow is collected.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.DispatcherProvider
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddToCartUseCase(
    private val cartRepository: CartRepository,
    private val getMsisdnUseCase: GetMsisdnUseCase,
    private val dispatcherProvider: DispatcherProvider,
) {
    operator fun invoke(productSku: String, tradeInDevice: TradeInDevice?, lineUserName: String,
                        paymentOption: PaymentOption,): Flow<DataResult<Cart, ApiError>> {
        // Runs outside the flow builder, so it runs on the calling thread, not on the IO
        // dispatcher.
        val phoneNumber = getMsisdnUseCase()
        return flow {
            // A null tradeInDevice is passed through unchanged. Collecting the flow twice sends
            // two add-to-cart requests.
            emit(cartRepository.addToCart(productSku, phoneNumber, tradeInDevice, lineUserName,paymentOption))
        }.flowOn(dispatcherProvider.io())
    }
}
