package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet.ModelPromoBottomSheet

@Composable
fun PurchaseSummaryView(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
    navigateUp: () -> Unit,
    navigateToDDC: () -> Unit,
    onPurChaseSummaryPageModalLoadEvent: (pageName: String) -> Unit
) {
    // rememberSaveable keeps the promo terms sheet's open flag across configuration changes and
    // process recreation, so an open sheet reopens after rotation.
    val promoTermsBottomSheetOpen = rememberSaveable(init = PurchaseSummaryScreenPurchaseSummaryViewPromoTermsBottomSheetOpenClosure2)

    // While loading, only the spinner is drawn, and its semantics are cleared and replaced so
    // accessibility sees one node in place of its children.
    if (!uiState.isLoading)  {
        val theme = TMOTheme
        Column {
            // Top header bar
            u(psUiState, navigateUp)
            // fillMaxSize comes after verticalScroll, so the column can grow past the screen
            // height and scroll.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(bottom = theme.spacing.size16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                t(psUiState,uiState)
                A(psUiState)
                // The add-a-line flow shows the SIM device cell and F; every other transaction
                // code goes through y.
                if (uiState.transactionCode == TransactionCode.ADDALINE) {
                    G(theme.spacing.size16)
                    SimDeviceDetailsCell(psUiState, uiState)
                    val monthlyPrice =
                        uiState.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatAsCurrency()
                    val payNowPrice = uiState.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()
                    F(uiState,psUiState)
                } else {
                   y(uiState,psUiState)
                }
                C(
                    psUiState,
                    uiState,
                    navigateToDDC,
                    onPurChaseSummaryPageModalLoadEvent
                )
                a(uiState,psUiState)
                E(
                    thickness = 6.dp,
                    modifier = Modifier
                        .padding(bottom = theme.spacing.size16),
                    color = Color(0xFFE6E6E6)
                )
                // A null promotions list gives null, which is not false, so the null case and the
                // empty case both skip the promotions block.
                if (uiState.promotions?.isNullOrEmpty() == false) {
                    p(uiState,psUiState, {
                        x(promoTermsBottomSheetOpen, it)
                    })
                    E(
                        thickness = 1.dp, modifier = Modifier.padding(
                            start = theme.spacing.size16,
                            end = theme.spacing.size16,
                            bottom = theme.spacing.size24
                        ),
                    )
                }
                // The sheet is shown only when the saved flag is set and there is a first
                // promotion detail; with no promotion details the flag can stay set while nothing
                // is drawn.
                if (w(promoTermsBottomSheetOpen)) {
                        val promotionDetails = uiState.productDetailViewContent?.promotionDetails?.firstOrNull()
                    if(promotionDetails != null) {
                        // The page name takes the first applicable device's promo title; with no
                        // devices the text ends in "null", since the template prints the null
                        // title.
                        onPurChaseSummaryPageModalLoadEvent("Promo Terms - ${promotionDetails.applicableDevices.firstOrNull()?.promoTitle}")
                        val isSheetOpen = w(promoTermsBottomSheetOpen)
                        val promoBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                        ModelPromoBottomSheet(
                            isSheetOpen,
                            {
                                x(promoTermsBottomSheetOpen, false)
                            },
                            uiState.promotionUiState,
                            promotionDetails,
                            promoBottomSheetState
                        )
                        G(theme.spacing.size16)
                    }
                }

                // D is shown for every upgrade, but for add-a-line only when the device's SIM
                // type, compared case-insensitively, is "PSIM".
                if (uiState.transactionCode == TransactionCode.UPGRADE) {
                    D(uiState, psUiState)
                }
                else if(uiState.transactionCode == TransactionCode.ADDALINE && uiState.device?.simType?.uppercase() == "PSIM"){
                    D(uiState, psUiState)
                }
                h(uiState, psUiState,onPurChaseSummaryPageModalLoadEvent)
                // With no pricing total, both totals fall back to "$0.00" so the total row always
                // shows amounts.
                val monthlyPriceTotal =
                    uiState.pricingTotal?.monthlyPrice?.salePrice?.amount?.formatAsCurrency() ?: "$0.00"
               val payNowPriceTotal = uiState.pricingTotal?.payNowPrice?.salePrice?.amount?.formatAsCurrency() ?: "$0.00"
                // The total row depends on cartScreenContent being present, although its labels
                // come from psUiState.
                uiState.cartScreenContent?.let {
                    B(
                        content = psUiState,
                        totalLabel = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.totalLabel,
                        monthlyPrice = monthlyPriceTotal,
                        payNowPrice = payNowPriceTotal,
                        style = TMOTheme.types.bodyLgSemibold)
                }
                // Savings are shown only with at least one promotion and a nonzero total. The "%@"
                // marker in the label is replaced by the formatted total; a null label gives an
                // empty line.
                if (uiState.promotions?.isNullOrEmpty() == false && uiState.totalPromotionValue != 0.0) {
                    val totalPromoSavings = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.savingsLabel
                    PromotionTotalSavingsView(totalPromoSavings?.replace("%@",
                        uiState.totalPromotionValue.formatAsCurrency() ?: ""
                    ) ?: "")

                }
                // Bottom spacing
                G(theme.spacing.size32)
            }
        }
    }else{
        LoadingSpinner(
            Modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics(PurchaseSummaryScreenPurchaseSummaryViewClosure2)
        )
    }
}
