/*
 * Turns a cart id into the flow of its cart detail, read through the view model's dabRepository
 * with the flag false and unwrapped by fetchDabResData.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow

internal class DeleteLineScreenViewModelGetCartDetailsClosure2(
    private val viewModel: DeleteLineScreenViewModel
) : suspend (String?) -> Flow<CartDetailResponse> {
    override suspend fun invoke(cartId: String?): Flow<CartDetailResponse> =
        cartId?.let {
            viewModel.dabRepository.getCartDetail(it, false).fetchDabResData()
        } ?: throw APIException(0, "No cart Id")
}
