/*
 * Shows a modal bottom sheet for changing the cart's shipping method, built around a shipping
 * options list screen. The sheet composable forwards the cart id, current option, zip code, flow
 * flag and transaction code to the content composable, which wraps the list screen in a full-size,
 * top-aligned column. The refresh and dismiss callbacks pass straight through, so the caller owns
 * the open flag and decides when the sheet closes.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.presentationmodule.cart.EditShippingOptionsListScreen

/**
 * When the caller omits transactionCode, the sheet and its content both default to ADDALINE.
 */
@Composable
fun EditShippingMethodBottomSheet(
    extCartId: String,
    shippingOption: String,
    zipCode: String,
    onUpdateClickRefresh: () -> Unit,
    isSheetOpen: Boolean,
    isPSIMFlow: Boolean,
    transactionCode: TransactionCode =TransactionCode.ADDALINE,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    // The sheet and its remembered state exist only while isSheetOpen is true, so setting the flag
    // false removes them and reopening starts from a fresh state.
    if (isSheetOpen) {
        // skipPartiallyExpanded opens the sheet straight to full height, with no half-height stop
        // in between.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )

        ModalBottomSheet(
            onDismissRequest = { onDismissRequest() },
            sheetState = sheetState,
            modifier = Modifier.padding(top = TMOTheme.spacing.size20)
        ) {
            bottomSheetContent(
                extCartId,
                shippingOption,
                zipCode,
                isPSIMFlow = isPSIMFlow,
                transactionCode = transactionCode,
                onUpdateClickRefresh = onUpdateClickRefresh,
                modifier = modifier,
                onDismissRequest = onDismissRequest
            )
        }
    }

}


@Composable
fun bottomSheetContent(
    extCartId: String,
    shippingOption: String,
    zipCode: String,
    isPSIMFlow: Boolean,
    transactionCode: TransactionCode =TransactionCode.ADDALINE,
    onUpdateClickRefresh: () -> Unit, modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The arguments are passed by position, so their order must match the list screen's
        // parameter order.
        EditShippingOptionsListScreen(
            extCartId,
            shippingOption,
            zipCode,
            isPSIMFlow,
            transactionCode,
            onUpdateClickRefresh,
            onDismissRequest
        )
    }
}
