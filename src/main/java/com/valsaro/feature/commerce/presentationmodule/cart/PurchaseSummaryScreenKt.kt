/*
 * Renders a cart's purchase summary in Jetpack Compose from two states read side by side:
 * CartUiState supplies the device, prices, promotions, lines and trade-in, and
 * PurchaseSummaryUiState supplies the label text through purchaseSummaryScreenAemContent plus any
 * error. PurchaseSummaryScreen collects the view model's state, passes the caller's flags into the
 * view model, and shows either an error screen or PurchaseSummaryView. PurchaseSummaryView lays
 * out a fixed header above a scrolling body. The body holds a device section chosen by transaction
 * code, services and add-ons, accessories, promotions with a saveable promo-terms bottom sheet,
 * shipping, tax and totals. The remaining composables each build one row or section from the same
 * pair of states.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen

import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberModalBottomSheetState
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.components.CommerceNavButton
import com.valsaro.feature.commerce.extensions.dollarConvert

@Composable
fun PurchaseSummaryScreen(
    uiState: CartUiState,
    navigateUp: () -> Unit,
    navigateToDDC: () -> Unit,
    isOpenFrom: String,
    isFlowAAL: Boolean,
    viewModel: PurchaseSummaryViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // delegated property re-reads the latest value on each access.
    val purchaseSummaryUiState by viewModel.uiState.collectAsStateWithLifecycle()
    // These assignments sit in the composable body, so they run on every recomposition and happen
    // before any callback built below can be invoked.
    viewModel.isOpenFrom = isOpenFrom
    viewModel.isFlowAAL = isFlowAAL
    CommerceSurface {
        // A non-null error replaces the whole summary, whatever the cart state holds.
        if (purchaseSummaryUiState.error != null) {
            // Reading the delegated state once gives one value for both the closure and the cast;
            // the cast throws ClassCastException if the error is not an ApplicationGlobalError.
            val error = purchaseSummaryUiState.error
            // Both ErrorScreen callbacks are built around the view model, and the button one also
            // captures this error.
            ErrorScreen(
                buttonAction = PurchaseSummaryScreenPurchaseSummaryScreenClosure1x1(viewModel, error),
                onNavigateUp = PurchaseSummaryScreenPurchaseSummaryScreenClosure1x2(viewModel),
                applicationGlobalError = error as ApplicationGlobalError
            )
        } else {
            // navigateUp and navigateToDDC go straight through from the caller, while modal-load
            // events are routed to the view model.
            PurchaseSummaryView(
                uiState = uiState,
                psUiState = purchaseSummaryUiState,
                navigateUp = navigateUp,
                navigateToDDC = navigateToDDC,
                onPurChaseSummaryPageModalLoadEvent = PurchaseSummaryScreenPurchaseSummaryScreenClosure1x3(viewModel)
            )
        }
    }
}

/**
 * onPurChaseSummaryPageModalLoadEvent receives a page name string, built here as "Promo Terms -
 * <title>" and also handed to the services and tax sections.
 */
@Composable
fun PurchaseSummaryView(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
    navigateUp: () -> Unit,
    navigateToDDC: () -> Unit,
    onPurChaseSummaryPageModalLoadEvent: (pageName: String) -> Unit
) {
    // rememberSaveable keeps the promo-terms sheet flag across configuration changes; in this
    // function it is read and written only through isEstimatedBottomSheetOpen and
    // setEstimatedBottomSheetOpen.
    val promoTermsBottomSheetOpen = rememberSaveable(init = PurchaseSummaryScreenPurchaseSummaryViewPromoTermsBottomSheetOpenClosure2)

    // While the cart is loading, nothing of the summary renders, not even the header; only the
    // spinner in the else branch is shown.
    if (!uiState.isLoading)  {
        val theme = TMOTheme
        Column {
            // Top header bar
            PurchaseSummaryHeader(psUiState, navigateUp)
            // Only this inner column scrolls, so the header above it stays in place.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(bottom = theme.spacing.size16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PurchaseSummaryLineHeader(psUiState, uiState)
                PurchaseSummaryColumnHeader(psUiState)
                // The add-a-line flow shows the SIM device cell and its total; every other transaction
                // code goes through PurchasedDeviceDetailsSection.
                if (uiState.transactionCode == TransactionCode.ADDALINE) {
                    SpacerView(theme.spacing.size16)
                    SimDeviceDetailsCell(psUiState, uiState)
                    // In the add-a-line path these totals come from the device's own price
                    // summary, and a null anywhere in the chain leaves an empty string rather than
                    // the "$0.00" used for the grand total.
                    val monthlyPrice =
                        uiState.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatAsCurrency()
                    val payNowPrice = uiState.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()
                    PurchaseSummaryTotalRow(
                        content = psUiState,
                        totalLabel = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.deviceSection?.deviceTotal,
                        monthlyPrice = monthlyPrice.orEmpty(),
                        payNowPrice = payNowPrice.orEmpty(),
                        style = TMOTheme.types.bodyMdSemibold)
                } else {
                   PurchasedDeviceDetailsSection(uiState,psUiState)
                }
                // Services and add-ons render for every transaction code.
                ServiceAndAddonTotalSection(
                    psUiState,
                    uiState,
                    navigateToDDC,
                    onPurChaseSummaryPageModalLoadEvent
                )
                AccessoriesListSection(psUiState, uiState.accessories)
                // A thick 6dp divider in a fixed light gray separates the item sections from
                // promotions and totals.
                ShowDivider(
                    thickness = 6.dp,
                    modifier = Modifier
                        .padding(bottom = theme.spacing.size16),
                    color = Color(0xFFE6E6E6)
                )
                // The safe call followed by `== false` is true only when promotions is non-null
                // and non-empty; a null list yields null, which is not equal to false.
                if (uiState.promotions?.isNullOrEmpty() == false) {
                    PromoCodeDisplay(uiState,psUiState, {
                        // PromoCodeDisplay always passes true here, so a tap can only open the
                        // sheet; closing happens in the sheet's dismiss callback.
                        setEstimatedBottomSheetOpen(promoTermsBottomSheetOpen, it)
                    })
                    ShowDivider(
                        thickness = 1.dp, modifier = Modifier.padding(
                            start = theme.spacing.size16,
                            end = theme.spacing.size16,
                            bottom = theme.spacing.size24
                        ),
                    )
                }
                // The sheet appears only when the flag is set and the first promotion details
                // exist; without details nothing is drawn, and the flag stays as it was.
                if (isEstimatedBottomSheetOpen(promoTermsBottomSheetOpen)) {
                        val promotionDetails = uiState.productDetailViewContent?.promotionDetails?.firstOrNull()
                    if(promotionDetails != null) {
                        // Because this call is in the composable body, it fires on each
                        // recomposition of this branch while the flag is set; with no applicable
                        // device the template renders the title as "null".
                        onPurChaseSummaryPageModalLoadEvent("Promo Terms - ${promotionDetails.applicableDevices.firstOrNull()?.promoTitle}")
                        val isSheetOpen = isEstimatedBottomSheetOpen(promoTermsBottomSheetOpen)
                        // skipPartiallyExpanded = true makes the sheet open straight to its full
                        // height.
                        val promoBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                        ModelPromoBottomSheet(
                            isSheetOpen,
                            {
                                // Clearing the flag removes the sheet from composition on the next
                                // recomposition.
                                setEstimatedBottomSheetOpen(promoTermsBottomSheetOpen, false)
                            },
                            uiState.promotionUiState,
                            promotionDetails,
                            promoBottomSheetState
                        )
                        SpacerView(theme.spacing.size16)
                    }
                }

                // ShippingDetails is shown for every upgrade, but for add-a-line only when the device's SIM
                // type, compared case-insensitively, is "PSIM".
                if (uiState.transactionCode == TransactionCode.UPGRADE) {
                    ShippingDetails(uiState, psUiState)
                }
                else if(uiState.transactionCode == TransactionCode.ADDALINE && uiState.device?.simType?.uppercase() == "PSIM"){
                    ShippingDetails(uiState, psUiState)
                }
                // The estimated-tax text renders for every transaction code and also receives the
                // modal-load callback.
                EstimatedTaxTextWithLink(uiState, psUiState,onPurChaseSummaryPageModalLoadEvent)
                // The grand totals read pricingTotal rather than the device price, and fall back
                // to "$0.00" when any link in the chain is null.
                val monthlyPriceTotal =
                    uiState.pricingTotal?.monthlyPrice?.salePrice?.amount?.formatAsCurrency() ?: "$0.00"
               val payNowPriceTotal = uiState.pricingTotal?.payNowPrice?.salePrice?.amount?.formatAsCurrency() ?: "$0.00"
                // The grand-total row is gated on cartScreenContent being loaded, although its
                // label comes from psUiState.
                uiState.cartScreenContent?.let {
                    PurchaseSummaryTotalRow(
                        content = psUiState,
                        totalLabel = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.totalLabel,
                        monthlyPrice = monthlyPriceTotal,
                        payNowPrice = payNowPriceTotal,
                        style = TMOTheme.types.bodyLgSemibold)
                }
                // The savings line needs a non-empty promotions list and a total that is not
                // exactly 0.0.
                if (uiState.promotions?.isNullOrEmpty() == false && uiState.totalPromotionValue != 0.0) {
                    val totalPromoSavings = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.savingsLabel
                    // The "%@" placeholder takes the formatted total; a missing label yields an
                    // empty string, and a null format result inserts nothing.
                    PromotionTotalSavingsView(totalPromoSavings?.replace("%@",
                        uiState.totalPromotionValue.formatAsCurrency() ?: ""
                    ) ?: "")

                }
                // Bottom spacing
                SpacerView(theme.spacing.size32)
            }
        }
    }else{
        // The spinner keeps a test tag, but its semantics are cleared and replaced by the
        // properties set in PurchaseSummaryScreenPurchaseSummaryViewClosure2.
        LoadingSpinner(
            Modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics(PurchaseSummaryScreenPurchaseSummaryViewClosure2)
        )
    }
}

/**
 * Draws the add-a-line SIM row as three weighted cells, 0.5, 0.25 and 0.25 of the width:
 * description, monthly price and amount due today.
 */
@Composable
@Suppress("LongMethod")
fun SimDeviceDetailsCell(psUiState: PurchaseSummaryUiState, uiState: CartUiState) {
    val deviceName = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.deviceSection?.deviceLabel
    // Upper-casing makes "esim" or "eSim" match; any other SIM type, including null, shows the
    // physical-card shipping label instead.
    val deviceStorage = if (uiState.device?.simType?.uppercase() == "ESIM") {
        psUiState
            .purchaseSummaryScreenAemContent
            ?.addALineFlow
            ?.deviceSection
            ?.eSimLabel
    } else {
        psUiState
            .purchaseSummaryScreenAemContent
            ?.addALineFlow
            ?.shippingPhysicalCardLabel
    }
    // The placeholder is filled with the label text itself
    val imeiLabel = psUiState
        .purchaseSummaryScreenAemContent
        ?.addALineFlow
        ?.deviceSection
        ?.imeiLabel
        ?.let { label ->
            label.replace(
                oldValue = "%@",
                newValue = label
            )
        }
    // String concatenation with nullable values writes a missing label as the text "null". The
    // IMEI part here is the self-substituted label, while the visible IMEI line below inserts the
    // actual number.
    val devicesContentDescription =
        psUiState.purchaseSummaryScreenAemContent?.descriptionLabel + " " +
                deviceName + " " +
                deviceStorage + " " +
                imeiLabel + " " +
                uiState.imeiNumber
    // The weights 0.5/0.25/0.25 keep this row's columns aligned with the other summary rows that
    // use the same split.
    Row(
        Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .weight(weight = .50f)
                .padding(
                    start = TMOTheme.spacing.size8
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // The combined description goes on the inner row, so a screen reader announces the
            // device cell as one phrase.
            Row(
                modifier = Modifier.semantics {
                    contentDescription = devicesContentDescription
                }.padding(
                    horizontal = TMOTheme.spacing.size8,
                    vertical = TMOTheme.spacing.size8
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .width(TMOTheme.spacing.size80),
                    contentAlignment = Alignment.Center
                ) {
                    // The thumbnail is fixed at 60dp inside an 80dp-wide box, so image size does
                    // not shift the text column.
                    CommerceAsyncImage(
                        imageUrl = psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.imageUrl,
                        contentDescription = "device thumbnail",
                        modifier = Modifier
                            .height(60.dp)
                            .width(60.dp)
                            .widthIn(max = 60.dp)
                            .padding(end = TMOTheme.spacing.size4)
                    )
                }
                Column(
                    modifier = Modifier.padding(vertical = TMOTheme.spacing.size4),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // Each label line is drawn only when its text is present.
                    deviceName?.let {
                        Text(
                            text = it,
                            modifier = Modifier.testTag(tag = "cartItemModel"),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdSemibold
                        )
                    }
                    deviceStorage?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(vertical = TMOTheme.spacing.size4)
                                .testTag(tag = "cartItemColorAndMemory"),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmRegular
                        )
                    }
                    // The IMEI line needs both a non-empty IMEI number and a label; here the
                    // placeholder takes the number, and the line shares the
                    // "cartItemColorAndMemory" test tag with the storage line.
                    if (uiState.imeiNumber.isNotEmpty()) {
                        psUiState
                            .purchaseSummaryScreenAemContent
                            ?.addALineFlow
                            ?.deviceSection
                            ?.imeiLabel
                            ?.let {
                                Text(
                                    text = it.replace(
                                        oldValue = "%@",
                                        newValue = uiState.imeiNumber
                                    ),
                                    modifier = Modifier.testTag(tag = "cartItemColorAndMemory"),
                                    color = TMOTheme.colors.text_primary,
                                    style = TMOTheme.types.bodySmNormal
                                )
                            }
                    }
                }
            }
        }
        // A missing device monthly price leaves this cell blank instead of showing a zero amount.
        val dueMonthlyPrice =
            uiState
                .device
                ?.price
                ?.priceSummary
                ?.monthlyPrice
                ?.salePrice
                ?.amount
                ?.formatAsCurrency()
                .orEmpty()

        val contractTerm = uiState
            .cartPlan
            ?.price
            ?.priceSummary
            ?.monthlyPrice
            ?.contractTerm

        val dueToday = uiState
            .device
            ?.price
            ?.priceSummary
            ?.payNowPrice
            ?.salePrice
            ?.amount
            ?.formatAsCurrency()
            .orEmpty()

        val dueTodayLabel = psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel
        val taxLabel = psUiState.purchaseSummaryScreenAemContent?.plusTax

        Box(
            modifier = Modifier
                .weight(weight = .25f),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The content description joins label and price with no separator, so "Due monthly"
            // and "$10.00" read as "Due monthly$10.00".
            Text(
                text = dueMonthlyPrice,
                modifier = Modifier
                    .padding(
                        vertical = TMOTheme.spacing.size8,
                        horizontal = TMOTheme.spacing.size8
                    )
                    .testTag(tag = "sectionTitle")
                    .semantics {
                        contentDescription =
                            psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel + dueMonthlyPrice
                    },
                color = TMOTheme.colors.brand.grayscale900,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Visible,
                style = TMOTheme.types.bodyMdRegular
            )
        }
        // DueToday takes the same 0.25 weight and shows the device's pay-now sale price, or
        // nothing when it is absent.
        DueToday(
            state = psUiState,
            modifier = Modifier
                .weight(weight = .25f),
            alignment = Alignment.CenterEnd,
            amountText = dueToday
        )
    }
}



/**
 * Shows the outstanding balance row: the outstanding balance, the monthly due amount and the amount due today
 * @param psUiState [PurchaseSummaryUiState]
 * @param outstandingBalance string to display on screen
 */
@Composable
fun OutstandingBalanceView(psUiState: PurchaseSummaryUiState, outstandingBalance: String) {
    val dueMonthlyLabel = psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel
    // The monthly column in this row always shows the constant "$0.00"; only the outstanding
    // balance varies.
    val dueMonthly = "$0.00"
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
        .fillMaxWidth()) {
        // The outstanding-balance label takes half the row, matching the device cell's weight
        // above.
        OutstandingBalance(
            psUiState, outstandingBalance,
            modifier = Modifier
                .weight(0.5f),
            padding = PaddingValues(2.dp)
        )

        Box(
            contentAlignment = Alignment.CenterEnd,
            modifier = Modifier
                .weight(0.25f)
        ) {
            Text(
                text = dueMonthly,
                textAlign = TextAlign.Center,
                modifier =
                Modifier
                    .semantics {
                        // The string template renders a missing label as "null $0.00".
                        contentDescription =
                            "${psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel} $dueMonthly"
                    }
                    .testTag("sectionTitle")
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    ),
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.brand.grayscale900,
                overflow = TextOverflow.Ellipsis
            )
        }

        // The same balance string shown on the left is also passed as the due-today amount.
        DueToday(
            psUiState, modifier = Modifier
                .weight(0.25f),
            alignment = Alignment.CenterEnd,
            outstandingBalance
        )
    }
}

/**
 * The whole promotions block is a single nav button; every tap calls onClick(true).
 */
@Composable
fun PromoCodeDisplay(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
    onClick: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TMOTheme.spacing.size12),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommerceNavButton(
            onClick = {
                onClick(true)
            },
            contentPadding = PaddingValues(
                TMOTheme.spacing.size8
            )
        ) {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val promoCodeText =
                    psUiState.purchaseSummaryScreenAemContent?.addALineFlow?.promotionLabel
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    promoCodeText?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(end = TMOTheme.spacing.size4),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdSemibold
                        )
                    }
                    // The "Applied" badge is a fixed drawable shown next to the promotion label.
                    Image(
                        painterResource(id = R.drawable.applied),
                        contentDescription = "Applied",
                        modifier = Modifier
                            .padding(start = TMOTheme.spacing.size4)
                            .align(alignment = Alignment.CenterVertically)
                    )
                }
                // One bullet row is drawn per promotion, in list order.
                uiState.promotions?.forEach {
                    // Autopay discount text when the first line has it, otherwise the promotion's own details
                    val remainingPromoText: String = uiState.cartScreenContent?.let { cartContent ->
                        val monthlyTotal = uiState.cartQuote?.lines?.first()?.monthly
                        // With the autopay discount, every promotion row shows the same text: the
                        // first subtotal promotion's display value joined to the autopay text.
                        // Otherwise each row uses its own values, so "$5 off", family "Phone" and
                        // group "G1" give "$5 off Phone  Promo ID: G1". With no cartScreenContent,
                        // the row text is empty but the bullet still shows.
                        if (monthlyTotal != null && monthlyTotal.hasAutoPayDiscount) {
                            "${uiState.cartQuote?.pricing?.subTotal?.promotions?.firstOrNull()?.discountValue?.display}${cartContent.upgradeFlow.promotionSection.autoPayDiscount}"
                        } else {
                            val device = uiState.device?.familyName.toString()
                            "${it.discountValue.display} $device " + " " + "Promo ID: ${it.promoGroupId}"
                        }
                    } ?: ""
                    // mergeDescendants makes the bullet and text one accessibility node, and the
                    // properties come from PurchaseSummaryScreenPromoCodeDisplayClosure1x2x1x2x2.
                    Row(
                        modifier = Modifier
                            .padding(TMOTheme.spacing.size8)
                            .semantics(
                                mergeDescendants = true,
                                properties = PurchaseSummaryScreenPromoCodeDisplayClosure1x2x1x2x2
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The bullet's own semantics are cleared and replaced, so it is not read
                        // out as a separate character.
                        Text(
                            text = "\u2022",
                            modifier = Modifier.clearAndSetSemantics(
                                PurchaseSummaryScreenPromoCodeDisplayClosure1x2x1x2x3x1
                            ),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal

                        )
                        Text(
                            text = remainingPromoText,
                            modifier = Modifier.padding(
                                start = TMOTheme.spacing.size4,
                                bottom = TMOTheme.spacing.size4
                            ),
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodySmNormal
                        )
                    }

                }
            }
        }
    }
}

/**
 * Device section for every transaction code except add-a-line: device details, an optional
 * recurring promotional credit, the first line's trade-in, its outstanding balance, then the
 * device total.
 */
@Composable
internal fun PurchasedDeviceDetailsSection(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState
) {
    /****** Device Details***********/
    DeviceDetails(
        psUiState = psUiState,
        device = uiState.device
    )
    // Only the first promotion is checked, and only its first credit whose creditType is exactly
    // "RECURRING".
    val nonSubsidyApplied =
        uiState.promotions?.firstOrNull()?.promotionalCredits?.firstOrNull { it.creditType == "RECURRING" }

    if (nonSubsidyApplied != null) {
        // The savings amount is shown with a leading minus sign, and the monthly savings column is
        // fixed at "$0.00".
        PromotionalSavingDetails(
            state = psUiState,
            promotionName = nonSubsidyApplied.display,
            promotionSavings = "-" + nonSubsidyApplied.recurringAmountDisplay,
            term = nonSubsidyApplied.contractTerm,
            monthlySavings = "$0.00"
        )
    }
    // Only the first line's trade-in is used; first() throws on an empty list, while a null list
    // skips the trade-in section.
    val tradeIn = uiState.linesList?.first()?.tradeIn
    ///** trade in credit */
    if (tradeIn != null) {
        TradeInCreditDetails(
            psUiState = psUiState,
            tradeIn = tradeIn
        )

        SpacerView(height = TMOTheme.spacing.size20)
    }

    val tradeInOnProductId = uiState.linesList?.first()?.tradeIn

    ///** outstanding balance for trade in */
    if (tradeInOnProductId?.tradeInEipBalance != null && tradeInOnProductId.tradeInEipBalance > 0) {
        Column(
            modifier = Modifier.padding(
                horizontal = TMOTheme.spacing.size8,
                vertical = TMOTheme.spacing.size8
            ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            OutstandingBalanceView(
                psUiState = psUiState,
                outstandingBalance = dollarConvert(tradeInOnProductId.tradeInEipBalance)
            )
            SpacerView(height = TMOTheme.spacing.size20)
        }
    }

    val primaryLine = uiState.device
    // The monthly payment subtracts the recurring credit from the device's monthly sale price. For
    // example, 40.0 minus 10.0 gives 30.0 before formatting. With no price and no credit it is
    // 0.0, so this cell is still formatted while pay-now can be empty.
    val monthly = nonSubsidyApplied?.recurringAmount ?: 0.0
    val monthlyPriceSummary = primaryLine?.price?.priceSummary?.monthlyPrice?.salePrice?.amount ?: 0.0
    val monthlyPayment = (monthlyPriceSummary - monthly).formatAsCurrency()
    val downPaymentPrice = primaryLine?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatAsCurrency()
    // The label comes from the upgradeFlow device section, unlike the add-a-line path, which reads
    // addALineFlow.
    PurchaseSummaryTotalRow(
        content = psUiState,
        totalLabel = psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.deviceTotal,
        monthlyPrice = monthlyPayment.orEmpty(),
        payNowPrice = downPaymentPrice.orEmpty(),
        style = TMOTheme.types.bodyMdSemibold
    )
}
