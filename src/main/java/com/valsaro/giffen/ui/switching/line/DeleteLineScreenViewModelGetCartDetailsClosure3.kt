/*
 * Joins a cart-detail response and its AEM content into one Pair, the value type
 * CartDetailCollector.emit takes.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse

internal class DeleteLineScreenViewModelGetCartDetailsClosure3 :
    suspend (CartDetailResponse, SwitchAEMContent) -> Pair<CartDetailResponse, SwitchAEMContent> {
    override suspend fun invoke(
        response: CartDetailResponse,
        aem: SwitchAEMContent
    ): Pair<CartDetailResponse, SwitchAEMContent> = response to aem
}
