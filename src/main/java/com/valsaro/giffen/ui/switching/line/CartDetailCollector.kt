/*
 * Copies one cart line's details and the delete-line page content into DeleteLineScreenViewModel.
 * Each emitted pair goes from emit to updateViewState, which picks the cart line whose id equals
 * viewModel.lineId. It first writes single fields on the view model, then replaces the
 * delete-screen view state with a copy that adds page content and pricing. When the line or a
 * nested value is absent, fields fall back to an empty string or null rather than failing.
 */
package com.valsaro.giffen.ui.switching.line

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.analytics.fusion.PortInType
import com.valsaro.giffen.core.cart.cartdetail.CartDetailResponse
import com.valsaro.giffen.util.extension.toDecimalStr
import kotlinx.coroutines.flow.FlowCollector

class CartDetailCollector(private val viewModel: DeleteLineScreenViewModel) :
    FlowCollector<Pair<CartDetailResponse, SwitchAEMContent>> {
    override suspend fun emit(value: Pair<CartDetailResponse, SwitchAEMContent>) {
        updateViewState(value)
    }

    private fun updateViewState(pair: Pair<CartDetailResponse, SwitchAEMContent>) {
        val response = pair.first
        val deleteLinePage = pair.second.deleteLinePage
        val planSelectionPage = pair.second.planSelectionPage

        val cartDetails = response.quoteShoppingCart.cart
        // If any step of the pricing chain is null, dueToday is an empty string.
        viewModel.dueToday =
            cartDetails.pricing.total?.monthlyPrice?.salePrice?.amount?.toDecimalStr() ?: ""

        // If no line matches lineId, currentLine is null and every value read from the line below
        // falls back.
        val currentLine = cartDetails.lines.firstOrNull {
            it.id == viewModel.lineId
        }
        // A null or empty charges, socs or promotions list falls back to empty.
        viewModel.sku = currentLine?.charges?.firstOrNull()?.sku ?: ""
        viewModel.soc = currentLine?.plan?.socs?.firstOrNull() ?: ""
        viewModel.lineNumber = currentLine?.lineNumber?.toString() ?: ""
        viewModel.productName = currentLine?.plan?.offerName ?: ""
        viewModel.promoName = currentLine?.plan?.price?.promotions?.firstOrNull()?.promoName ?: ""
        viewModel.simIntent = currentLine?.simIntent ?: ""
        // A missing line or port-in intent also gives true, since null never equals the NO_PORT_IN
        // string.
        viewModel.isNumberTransfer = currentLine?.portInIntent != PortInType.NO_PORT_IN.toString()

        val totalAmount = cartDetails.pricing.total?.monthlyPrice?.salePrice?.amount
        val state = viewModel.deleteScreenViewState
        // copy keeps every field not named here. linePrice is the total split evenly across all
        // cart lines, so a total of 120 over 3 lines gives 40.
        viewModel.setDeleteScreenViewState(state.copy(
            aemContent = deleteLinePage,
            planAEMContent = planSelectionPage,
            displayName = currentLine?.plan?.familyName ?: "",
            totalPrice = totalAmount?.toDecimalStr(),
            linePrice = totalAmount?.div(response.quoteShoppingCart.cart.lines.size)?.toDecimalStr(),
            numberOfLines = cartDetails.lines.size,
            descriptionTextList = currentLine?.plan?.descriptionTextList,
            autoPayEnabled = response.autoPaySelected
        ))
    }
}
