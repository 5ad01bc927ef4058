@file:JvmName("ProductDetailsScreenKt")

package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AvailabilityStatus
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ShippingBlockCopy
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement
import com.valsaro.feature.commerce.presentationmodule.components.TextOption
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

// Preview of the screen filled with sample product, pricing, shipping, trade-in and promotion data.
@Composable
@Preview(showBackground = true, heightDp = 1600)
@Preview(heightDp = 1600, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun PreviewProductDetailsScreen() {
    // Every section of the state is filled so one tall preview (1600dp high) shows the pricing,
    // shipping, trade-in, promotion, error-message and next-step areas together, in light and
    // night mode.
    val uiState =
        ProductDetailsUiState(
            displayState = DisplayState.Finished,
            priceStrings =
                PriceStrings(
                    deviceAndPlanPrice = AnnotatedString("Full Price: $100"),
                    paymentPlan = PaymentPlanStrings(
                        monthlyPayment = AnnotatedString("Monthly: $100/Mo. For LIFE"),
                        dueToday = AnnotatedString("Due Today: $100")
                    ),
                    finePrint = "If you select to pay monthly blah blah blah"
                ),
            shippingBlock = ShippingBlockCopy(
                methodHeading = "Shipping method",
                estimatedShipDate = Paragraph(
                    TextElement.Bold("Estimated ship date: "),
                    TextElement.Plain("Oct 1 - Oct 3")
                ),
                pickupDisclaimer = Paragraph(
                    TextElement.Bold("Get it faster"),
                    TextElement.Plain(" by selecting Store Pickup on available items at checkout."),
                    TextElement.Link("https://www.carrier.example/responsibility/sustainability/our-impact/our-carbon-footprint", " Learn more")
                ),
                availabilityStatus = AvailabilityStatus.IN_STOCK
            ),
            selectedTradeInUiState = SelectedTradeInUiState(
                selectedTradeInData = ProductData("", "", "", "", "", "", "", "", "", "", 0.0, null, null, ""),
                label = "iPhone 12 | 128GB",
                tradeInNumber = "Alex (555) 010-0100",
                imeiDisplay = "IMEI: 35 646210 148697 7",
                estimatedCredit = "Estimated one-time trade-in credit: $800",
                isAutoPopulated = true,
                isValid = false
            ),
            enableCtaBtn = true,
            productInformation = ProductInformation(
                displayLabelDevice = "Pixel 2",
                displayLabelManufacturer = "Google",
                productImages = persistentListOf(
                    ProductImage(url = "", altText = "a gray box", null),
                    ProductImage(url = "", altText = "a second gray box", null),
                    ProductImage(url = "", altText = "a third gray box", null)
                ),
                storageOptions = listOf(
                    TextOption(label = "128GB"),
                    TextOption(label = "256GB"),
                    TextOption(label = "512GB")
                ),
                colorOptions = listOf(
                    ColorOptionViewData(
                        imageUrl = "",
                        colorName = "Black",
                        isAvailable = true,
                        isSelected = true
                    ),
                    ColorOptionViewData(
                        imageUrl = "",
                        colorName = "Magenta",
                        isAvailable = false,
                        isSelected = true
                    )
                ),
                productSelection = ProductSelection()
            ),
            promotionState = PromotionUiState(
                title = "Promotion",
                appliedLabel = "Applied",
                promoIdLabel = "XCVG-3456-12",
                displayName = "$1,000 iPhone 15 Pro Promo ID:230084",
                discountLabel = "Recurring promotional savings: $800",
                monthlyCreditLabel = "Credit of $33.33 over 24 months",
                remediesMessage = "If you cancel before 24 credits, credits stop and balance on required finance agreement may be due; contact us. For well-qualified customers, plus tax.",
                viewDetailsLabel = "View promotion details",
            ),
            cartErrorMessage = "Oops. Something went wrong. Please try adding to cart again.",
            nextStep = buildAnnotatedString {
                // SemiBold applies only to the label; the text appended inside the next withStyle
                // block is styled independently, so the two spans do not inherit from each other.
                withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold, )) {
                    append(text = "Next step:")
                }
                // The Normal weight is set explicitly so the trailing text does not pick up the
                // SemiBold weight used for the label before it.
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Normal,
                    )
                ) {
                    // The single space is appended inside the Normal-weight span, so the separator
                    // after "Next step:" renders at normal weight rather than as part of the
                    // SemiBold label.
                    append(" ")
                    append(text = "Add-ons and accessories")
                }
            },
        )

    // The screen is wrapped in the magenta theme so the preview resolves the design-system colors
    // and typography the screen reads; without a theme those lookups have nothing to read from.
    TMOThemeMagenta {
        // All callbacks are no-ops because the preview only renders; selectedPaymentOption is EIP
        // so the monthly payment-plan strings in priceStrings are the ones shown, and
        // tradeInCredit of 0.0 means no credit amount is applied.
        ProductDetailsScreen(
            uiState = uiState,
            onNavigateBack = {},
            onOptionSelected = {},
            onDismissPriceSheet = {},
            onSelectStorageOption = {},
            onSelectColorOption = {_ ->},
            onStickyShown = {},
            onClosePdp = {},
            reloadScreen = {},
            dismissError = {},
            productImages = uiState.productInformation.productImages.toImmutableList(),
            onTradeInItemClick = {},
            onStartOver = {},
            selectedPaymentOption = PaymentOption.EIP,
            onTradeInComplete = {},
            tradeInCredit = 0.0,
            onPromotionsClick = {},
        )
    }
}

// Preview of the full-screen error state.
@Composable
@Preview(showBackground = true, heightDp = 700)
fun PreviewProductDetailsScreenErrorState() {
    // Only displayState is given; every other field keeps its default, so this preview shows how
    // the screen renders the FullScreenError state without product data.
    val uiState = ProductDetailsUiState(
        displayState = DisplayState.FullScreenError(
            ErrorState(
                title = "Oops. Something went wrong.",
                message = "Please try again later.",
                button = "Reload"
            )
        )
    )
    // The same theme wrapper is used here so the error preview matches the styling of the main
    // preview.
    TMOThemeMagenta {
        // The empty images list matches the state, which carries no product information in the
        // error case.
        ProductDetailsScreen(
            uiState = uiState,
            onNavigateBack = {},
            onOptionSelected = {},
            onDismissPriceSheet = {},
            onSelectStorageOption = {},
            onSelectColorOption = {_ ->},
            onStickyShown = {},
            onClosePdp = {},
            reloadScreen = {},
            dismissError = {},
            productImages = persistentListOf(),
            onTradeInItemClick = {},
            onStartOver = {},
            selectedPaymentOption = PaymentOption.EIP,
            onTradeInComplete = {},
            tradeInCredit = 0.0,
            onPromotionsClick = {},
        )
    }
}
