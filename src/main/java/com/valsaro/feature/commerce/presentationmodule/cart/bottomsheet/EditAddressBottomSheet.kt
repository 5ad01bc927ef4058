/*
 * Shows a modal bottom sheet for address editing, but only while the caller reports it open and a
 * non-blank title is given. EditAddressBottomSheet owns the sheet and its state. It passes the
 * address, shipping details, title, modifier and both callbacks to BottomSheetContent, which draws
 * a full-size, top-aligned, horizontally centred column. Closing is reported through
 * onDismissRequest; the sheet stays visible until the caller sets isSheetOpen to false.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditAddressBottomSheet(
    address: ProfileAddress?,
    onNavigateBack: () -> Unit,
    editShippingAddress: UpdateShippingRequiredDetails,
    title: String?,
    isSheetOpen: Boolean,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {
    // A null, empty or whitespace-only title, such as "  ", exits before any sheet state is
    // remembered, so nothing shows even when isSheetOpen is true.
    if(title.isNullOrBlank()) return
    // When this turns false the sheet leaves composition and its remembered state is dropped, so a
    // reopened sheet starts fresh.
    if (isSheetOpen) {
        // Skipping the partial state makes the sheet open straight to full height, with no
        // half-height stop.
        val bottomSheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        )
        // The caller's modifier is not applied here; the sheet always gets fixed top padding, and
        // the modifier goes to the content instead.
        ModalBottomSheet(
            modifier = Modifier.padding(top = TMOTheme.spacing.size20),
            sheetState = bottomSheetState,
            onDismissRequest = { onDismissRequest() }
        ) {
            BottomSheetContent(
                address = address,
                onNavigateBack = onNavigateBack,
                title = title,
                editShippingAddress = editShippingAddress,
                modifier = modifier,
                onDismissRequest = onDismissRequest
            )
        }
    }
}

@Composable
fun BottomSheetContent(
    address: ProfileAddress?,
    onNavigateBack: () -> Unit,
    title: String?,
    editShippingAddress: UpdateShippingRequiredDetails,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
    }
}
