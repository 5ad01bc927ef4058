package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.DeviceConnectionChargeBottomSheet

// ConnectionCharge draws the device connection charge, its "what is this" link,
// and the due-today line for the cart.
@Composable
fun ConnectionCharge(
    onCartPageModalLoadEvent: (String) -> Unit,
    uiState: CartUiState,
    modifier: Modifier = Modifier
) {
    // The sheet's open flag is kept across recompositions but resets to closed if this composable
    // leaves the composition.
    val isDCCBottomSheetOpen = remember { mutableStateOf(false) }
    // Add-a-line carts read their copy from the add-a-line flow and every other transaction code
    // reads it from the upgrade flow. The same choice is repeated for each label below.
    val whatIsThisLabel =
        if (uiState.transactionCode == TransactionCode.ADDALINE)
            // Missing content gives an empty label here, so the link's description still builds.
            uiState.cartScreenContent?.addALineFlow?.connectionChargeSection?.whatIsThisLabel.orEmpty()
        else
            uiState.cartScreenContent?.upgradeFlow?.connectionChargeSection?.whatIsThisLabel.orEmpty()
    // The sheet and the modal-load event depend only on the flag, so they can appear even when the
    // charge block below is hidden.
    if (readFlagState(isDCCBottomSheetOpen))
    {
        // This callback runs during composition, on every recomposition while the sheet is open.
        onCartPageModalLoadEvent.invoke("Device Connection Charge")
        DeviceConnectionChargeBottomSheet(
            {},
            if (uiState.transactionCode == TransactionCode.ADDALINE)
                uiState.cartScreenContent?.addALineFlow?.connectionChargeSection?.deviceConnectionChargeLabel
            else uiState.cartScreenContent?.upgradeFlow?.connectionChargeSection?.deviceConnectionChargeLabel,
            readFlagState(isDCCBottomSheetOpen)
        ) {
            // Dismissing the sheet clears the flag, which removes the sheet on the next
            // recomposition.
            writeFlagState(
                isDCCBottomSheetOpen,
                false
            )
        }
    }
    // With no current charges, nothing below is drawn, including the divider and the spacing.
    if (uiState.currentCharges != null) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
        ) {
            CartDivider()
            // Merged semantics make a screen reader treat the label, link and due-today price as
            // one node.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Without screen content, the label and due-today text are skipped, but the
                    // divider and row remain.
                    uiState.cartScreenContent?.let { content ->
                        val deviceConnectionChargeLabel =
                            if (uiState.transactionCode == TransactionCode.ADDALINE)
                                content.addALineFlow.connectionChargeSection.deviceConnectionChargeLabel
                            else
                                content.upgradeFlow.connectionChargeSection.deviceConnectionChargeLabel
                        Text(
                            text = deviceConnectionChargeLabel,
                            modifier = Modifier
                                .testTag("deviceConnectionCharge")
                                .semantics {
                                    contentDescription =
                                        if (uiState.transactionCode == TransactionCode.ADDALINE)
                                            content.addALineFlow.connectionChargeSection.deviceConnectionChargeLabel
                                        else
                                            content.upgradeFlow.connectionChargeSection.deviceConnectionChargeLabel
                                },
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdStrong,
                        )
                    }
                    // The link shows only for a positive connection charge sale price. A missing
                    // charge counts as 0.0, so it hides the link.
                    uiState.cartScreenContent?.let { content ->
                        if ((uiState.dccCharges?.salePrice?.amount
                                ?: 0.0) > 0.0
                        ) ClickableLink(
                            Modifier.semantics {
                                    // "link" is joined directly onto the label, so an empty label
                                    // reads as just "link".
                                    contentDescription = whatIsThisLabel + "link"
                            },
                            if (uiState.transactionCode == TransactionCode.ADDALINE)
                                content.addALineFlow.connectionChargeSection.whatIsThisLabel
                            else content.upgradeFlow.connectionChargeSection.whatIsThisLabel,
                            { writeFlagState(isDCCBottomSheetOpen, true) }
                        )
                    }
                }
                // The amount comes from current charges, not from the connection charge used to
                // decide whether the link shows.
                uiState.cartScreenContent?.let { content ->
                    DueToday(
                        formatAsCurrency(uiState.currentCharges.salePrice.amount),
                        if (uiState.transactionCode == TransactionCode.ADDALINE)
                            content.addALineFlow.connectionChargeSection.taxLabel
                        else content.upgradeFlow.connectionChargeSection.taxLabel,
                        Modifier.testTag("dueTodayPrice")
                    )
                }
            }
            // Add-a-line always gets bottom spacing. Other transactions get it only when the
            // device SIM type equals "ESIM" in any letter case. A null SIM type gets none.
            if (uiState.transactionCode != TransactionCode.ADDALINE &&
                uiState.device?.simType?.uppercase() == "ESIM")
                Spacer(Modifier.height(TMOTheme.spacing.size20))
            else if (uiState.transactionCode == TransactionCode.ADDALINE)
                Spacer(Modifier.height(TMOTheme.spacing.size20))
        }
    }
}
