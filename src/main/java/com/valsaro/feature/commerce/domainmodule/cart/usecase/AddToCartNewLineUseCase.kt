/*
 * Adds a product to the cart as a new line and returns the updated cart or an API error as a flow.
 * The phone number is read once per invoke, and the repository call carries it together with the
 * SIM, device and port-in details.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.DispatcherProvider
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.PortInData
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddToCartNewLineUseCase(
    private val cartRepository: CartRepository,
    private val getMsisdnUseCase: GetMsisdnUseCase,
    private val dispatcherProvider: DispatcherProvider
) {
    fun invoke(
        productSku: String,
        simType: String,
        imei: String?,
        eSimOverride: Boolean?,
        portInData: PortInData?
    ): Flow<DataResult<Cart, ApiError>> {
        // Read eagerly on the caller's thread when invoke is called, not when the flow is
        // collected, so a later collection reuses this value.
        val phoneNumber = getMsisdnUseCase()
        return flow {
            // The flow is cold: the repository call runs again on each collection, on the IO
            // dispatcher set by flowOn.
            emit(cartRepository.addToCartNewLine(productSku, phoneNumber, simType, imei, eSimOverride, portInData))
        }.flowOn(dispatcherProvider.io())
    }
}
