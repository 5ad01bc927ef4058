/*
 * Collects the cart result of syncing accessories with the server, and either outcome first clears
 * the submitting flag. An error is shown with a retry that reruns the sync with the same
 * navigateForward and paymentOption. On success the pending accessories and their totals are
 * reset, and the cart's first-line accessories and cartId are stored.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class AccessoriesViewModelSyncAccessoriesWithServerClosure1x1(
  val viewModel: AccessoriesViewModel,
  val navigateForward: () -> Unit,
  val paymentOption: String
) : FlowCollector<DataResult<Cart, ApiError>> {
  override suspend fun emit(data: DataResult<Cart, ApiError>) {
    handleResult(data)
  }

  suspend fun handleResult(data: DataResult<Cart, ApiError>) {
    when (data) {
      is DataResult.Error -> {
        viewModel.setSubmitting(false)
        viewModel.updateStateWithError(data){
          viewModel.syncAccessoriesWithServer(navigateForward,paymentOption)
        }
      }
      is DataResult.Success -> {
        viewModel.setSubmitting(false)
        viewModel.mutableUiState.update {
          it.copy(
            accessoriesInCart = arrayListOf(),
            selectedAccessoriesInCart = data.data.lines?.firstOrNull()?.accessories,
            accessoriesCartValue = 0.0,
            accessoriesMonthlyCartValue = 0.0,
            cartId = data.data.cartId
          )
        }
        // Navigation happens before tracking, and both use the first line's accessories, which are
        // null when the cart has no lines.
        navigateForward()
        viewModel.trackAddToCart(data.data.lines?.firstOrNull()?.accessories)
      }
    }
  }
}
