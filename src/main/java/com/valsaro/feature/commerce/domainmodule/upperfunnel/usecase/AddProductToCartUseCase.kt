/*
 * Declares add-to-cart as an operator, so callers invoke the use case like a function and collect
 * a Flow of the updated Cart or an ApiError. The trade-in device and upgrade line number may be
 * null.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import kotlinx.coroutines.flow.Flow

interface AddProductToCartUseCase {
    operator fun invoke(
        productSku: String,
        tradeInDevice: TradeInDevice?,
        lineUserName: String,
        paymentOption: PaymentOption,
        selectedLineUpgradePhoneNumber: String?
    ): Flow<DataResult<Cart, ApiError>>
}
