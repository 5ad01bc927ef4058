/*
 * Renders a cart purchase summary in Jetpack Compose and wires its sections to navigation and
 * analytics callbacks. The first screen entry point passes a NavHostController and a PSViewModel
 * to PurchaseSummary. ShowviewUI then picks a brand-specific due view and lays out the plan,
 * device, monthly, due-today, line, protection and payment sections, each gated by flow options on
 * the UI state and by WidgetFeatureFlagManager switches. The second entry point collects
 * PurchaseSummaryViewModel state, sends fetch and window-size events, and shows tab content in a
 * lazy column with a bottom navigation bar drawn over it. Smaller helpers build footnotes,
 * dividers, price rows and a failure view. InsuranceCard combines UI state with
 * TelesalesDataHolder and PreloadUtil globals to pick which protection details and device name to
 * show.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.PurchaseSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.TradeIn
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.colorResource
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.cart.model.Accessory
import com.valsaro.feature.commerce.domainmodule.cart.model.CartPlan
import com.valsaro.feature.commerce.domainmodule.cart.model.CurrentCharges
import com.valsaro.feature.commerce.domainmodule.cart.model.DataOptions
import com.valsaro.feature.commerce.domainmodule.cart.model.Deposit
import com.valsaro.feature.commerce.domainmodule.cart.model.MonthlyPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.PlanPrice
import com.valsaro.feature.commerce.domainmodule.cart.model.Price
import com.valsaro.feature.commerce.domainmodule.cart.model.PriceSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.Promotion
import com.valsaro.feature.commerce.domainmodule.cart.model.Taxes
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddressType
import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.EstimatedTaxBottomSheet
import android.view.KeyEvent
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.minimumInteractiveComponentSize
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import org.koin.androidx.compose.koinViewModel
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.saveable.rememberSaveable
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.bottomsheet.ModelPromoBottomSheet
import android.app.Activity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.valsaro.feature.commerce.presentationmodule.components.CommerceNavButton
import com.valsaro.feature.commerce.extensions.dollarConvert

/**
 * Purchase Summary Screen
 */

@Composable
fun PurchaseSummaryScreen(
    navHostController: NavHostController,
    viewModel: PSViewModel = hiltViewModel(),
) {
    // The trailing lambda passes whatever value PurchaseSummary reports to
    // PurchaseSummaryPageModalLoadEvent. Every section in ShowviewUI wires the same handler, so
    // modal-load reporting goes through a single function.
    PurchaseSummary(
        navHostController = navHostController,
        viewModel = viewModel
    ) {
        PurchaseSummaryPageModalLoadEvent(it)
    }
}

/**
 * Builds one padded Column from the purchase summary state and the cart state. None of the
 * navigation lambdas run here: each one is attached to a clickable section or passed on to a child
 * view. Which sections appear depends on the brand, the flow options (MNP, new line, watch plan)
 * and several WidgetFeatureFlagManager flags checked in this function.
 */
@Composable
private fun ShowviewUI(
    purchaseSummaryState: PurchaseSummaryUiState,
    cartUiState: CartUiState,
    showDialog: @Composable (Dash) -> Unit,
    viewModel: PSViewModel,
    navigateToDDC: () -> Unit,
    navigateToPaymentSummary: () -> Unit,
    navigateToDueMonthly: () -> Unit,
    navigateToActiveService: () -> Unit,
    navigateToCurrentCharge: () -> Unit
) {
    // The padding is applied before the white background, so the 16 side insets and the 8 top
    // inset stay outside the painted area. testTagsAsResourceId exposes every testTag in this
    // subtree as a resource id, so UI Automator tests can find nodes such as the section test
    // tags.
    Column(
        modifier = Modifier
            .padding(
                start = TMOTheme.spacing.size16,
                end = TMOTheme.spacing.size16,
                top = TMOTheme.spacing.size8
            )
            .background(TMOTheme.colors.brand.white)
            .semantics {  testTagsAsResourceId = true },

        ) {
        // Chooses the header view from the brand on dueTodayResponse. If the response is null, or
        // the brand is anything other than the three listed, the else branch draws no header, but
        // every section below still renders.
        when (purchaseSummaryState.dueTodayResponse?.brand) {
            // HINGE uses DueMonthlyView, which takes navigateToDueMonthly as its second navigation
            // argument. The other brands use MonthlyDueView, which takes navigateToCurrentCharge
            // instead. The arguments are positional, so their order must match each callee's
            // parameter list.
            Brands.HINGE -> DueMonthlyView(
                state = purchaseSummaryState,
                viewModel, cartUiState,
                showDialog,
                navigateToPaymentSummary,
                navigateToDueMonthly,
                navigateToActiveService
            ) {
                PurchaseSummaryPageModalLoadEvent(it)
            }
            // TMO and ASSURANCE get identical MonthlyDueView calls. A change to one branch has to
            // be copied to the other to keep the two brands the same.
            Brands.TMO -> MonthlyDueView(
                state = purchaseSummaryState,
                viewModel, cartUiState,
                showDialog,
                navigateToPaymentSummary,
                navigateToActiveService,
                navigateToCurrentCharge
            ) {
                PurchaseSummaryPageModalLoadEvent(it)
            }
            Brands.ASSURANCE -> MonthlyDueView(
                state = purchaseSummaryState,
                viewModel, cartUiState,
                showDialog,
                navigateToPaymentSummary,
                navigateToActiveService,
                navigateToCurrentCharge
            ) {
                PurchaseSummaryPageModalLoadEvent(it)
            }
            else -> {}
        }

        // In the MNP flow this whole block is skipped and only the watch-protect accordion in the
        // else branch renders. Any other flow gets the plan header, the device charge, monthly
        // due, due today and the line and protection sections.
        if (purchaseSummaryState.options.isMNPFlow().not()) {
            // Load DeviceConnectionChargeView only for .UPGRADE, .ADD_LINE, .NEW_LINE flows
            purchaseSummaryState.planHeaderContent?.let { PlanDetailsCheckoutView(it) }

            // The device connection charge only makes sense when the cart domain model reports an
            // added device. Plans without a device skip straight to the monthly due block.
            if (cartUiState.cartDomainModel.isDeviceAdded) {
                DeviceConnectionChargeView(
                    purchaseSummaryState,
                    cartUiState,
                    navigateToDDC
                ) {
                    PurchaseSummaryPageModalLoadEvent(it)
                }
            }

            // Writes a price into un1ePlusPlan during composition. The un1ePlusState plan price is
            // used first; if it is missing, the first line's plan price; if that is missing too,
            // orZero gives zero. For example, with no un1ePlusState plan and a first line priced
            // 70, the amount becomes 70. If un1ePlusPlan itself is null, nothing is written. The
            // assignment runs on every recomposition, so the amount follows the latest cart state.
            purchaseSummaryState.un1ePlusPlan?.amount =
                cartUiState.un1ePlusState.plan?.price
                    ?: purchaseSummaryState.user?.lines?.firstOrNull()?.planDetails?.price?.amount.orZero()

            // Builds the line-count prefix for the monthly title. In the add-line-for-Plus case, a
            // count of 1 gives "1 line" and a count of 3 gives "3 lines".
            val linesCountWithPlanPrice = if (cartUiState.un1ePlusState.isAddLineForPlusPlan()) {
                if (cartUiState.un1ePlusState.linesCount > 1) "${cartUiState.un1ePlusState.linesCount} lines" else "${cartUiState.un1ePlusState.linesCount} line"
            } else {
                if (cartUiState.un1ePlusState.linesCount > 0) "${cartUiState.un1ePlusState.linesCount} lines" else "${cartUiState.un1ePlusState.linesCount} line"
            }
            // Joins the count text and the plan ring type with a comma and a space. For example,
            // "2 lines" and a ring type of Gold become "2 lines, Gold".
            val dueMonthlyTitle = "$linesCountWithPlanPrice, ${purchaseSummaryState.planHeaderContent?.planRingType}"

            // The whole DueMonthly block is clickable and opens the monthly due detail. Its amount
            // string is chosen by two nested flags: whether this is the Un1e Plus web-link flow,
            // and, if it is not, whether a line is being added to a Plus plan.
            DueMonthly(
                purchaseSummaryState,
                amount = if(cartUiState.un1ePlusState.isUn1ePlusForWebLink().not()) {
                    // For the add-line path, the amount is the primary plan price from
                    // cartPlanDetails rather than the Un1e Plus amount.
                    if (cartUiState.un1ePlusState.isAddLineForPlusPlan()) {
                        // Monthly due - getExistingPlanOTFIncludedInTotalPricing
                        purchaseSummaryState.cartPlanDetails?.primary?.plan?.planPrice?.toString()
                    } else {
                        // This relies on the assignment above having already run in the same pass,
                        // so it shows the Un1e Plus price, or the first-line price, or zero.
                        purchaseSummaryState.un1ePlusPlan?.amount?.toString()
                    }
                } else {
                    // In the web-link flow, the total from purchaseSummaryMonthlyDue is used. When
                    // any link in the chain is null, the amount passed is null.
                    purchaseSummaryState.purchaseSummaryMonthlyDue?.totalAmount?.toString()
                },
                updateUxTestValue = {
                    PurchaseSummaryPageModalLoadEvent(it)
                },
                title = dueMonthlyTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TMOTheme.spacing.size16)
                    .clickable { navigateToDueMonthly() }
            )

            // Due today is shown for every non-MNP flow, with no flag check, at full width.
            DueTodayAccordion(
                purchaseSummaryState, cartUiState,
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                PurchaseSummaryPageModalLoadEvent(it)
            }

            // New-line orders have no existing lines, so the lines section is left out for them.
            if (purchaseSummaryState.options.isNEWLINE().not()) {
                // The Un1e flow shows UN1ELinesSection only while isUn1eLinesFeatureEnabled is on.
                // If that flag is off, the true branch draws nothing. The non-Un1e flow always
                // shows ActiveServicesSection. Both sections open active services when tapped.
                when (cartUiState.un1ePlusState.isUn1eFlow()) {
                    true -> if (WidgetFeatureFlagManager.isUn1eLinesFeatureEnabled){
                        UN1ELinesSection(
                        purchaseSummaryState, cartUiState, modifier = Modifier
                            .padding(top = 24.dp)
                            .clickable{ navigateToActiveService() })
                    }
                    false -> ActiveServicesSection(
                        purchaseSummaryState, cartUiState, modifier = Modifier
                            .padding(top = 24.dp) .clickable{navigateToActiveService()})
                }
            }

            // A second switch on the same Un1e check decides which add-on sections follow the
            // lines block. In the Un1e flow, up to three sections appear, each with its own flags.
            // Outside it, the protection section appears only while
            // isAddRemoveOtherLinesFeatureEnabled is on.
            when (cartUiState.un1ePlusState.isUn1eFlow()) {
                true -> {
                    // Add/remove other lines needs both the Un1e lines flag and the add/remove
                    // flag. Either flag being off hides it.
                    if (WidgetFeatureFlagManager.isUn1eLinesFeatureEnabled &&
                        WidgetFeatureFlagManager.isAddRemoveOtherLinesFeatureEnabled
                    ) {
                        ChangeAddortRemoveOtherLinesSection(
                            purchaseSummaryState,
                            modifier = Modifier.padding(top = 24.dp).clickable{navigateToActiveService()}
                        )
                    }
                    // SuperEats needs isUn1eUpdateExpress and isSuperEatsEnabled together. Upgrade
                    // eligibility, below, needs only isUn1eUpdateExpress.
                    if (WidgetFeatureFlagManager.isUn1eUpdateExpress && WidgetFeatureFlagManager.isSuperEatsEnabled) {
                        SuperEatsSection(
                            purchaseSummaryState, cartUiState,
                            modifier = Modifier
                        )
                    }
                    if (WidgetFeatureFlagManager.isUn1eUpdateExpress) {
                        // The modifier order matters here. The top padding comes before the
                        // background, so a 24dp gap stays unpainted. The grayscale fill covers the
                        // rest, and the inner 16 by 10 padding insets the content inside the fill.
                        UpgradeEligibilitySection(
                            modifier = Modifier
                                .padding(top = 24.dp)
                                .fillMaxWidth()
                                .background(color = TMOTheme.colors.brand.grayscale150)
                                .padding(horizontal = 16.dp, vertical = 10.dp)
                        )
                    }
                }
                false -> { if(WidgetFeatureFlagManager.isAddRemoveOtherLinesFeatureEnabled){
                    // Phones (non-watch plans) get MobileProtectSection. Watch plans go to the
                    // false branch and get the watch accordion only when the watch-protect flag is
                    // on and the cart is on the financed path.
                    when (purchaseSummaryState.options.isWatchPlan().not()) {
                        true -> MobileProtectSection(
                            state = purchaseSummaryState, viewModel,
                            modifier = Modifier
                                .padding(top = 24.dp)
                        )
                        false -> {
                            if (WidgetFeatureFlagManager.isWatchProtectPageFeatureEnabled && cartUiState.isNonFinancedPath.not()) {
                                WatchProtectAccordianSection(
                                    purchaseSummaryState, cartUiState,
                                    modifier = Modifier
                                        .padding(top = 24.dp)
                                )
                            }
                        }
                    }
                } }
            }
        } else {
            // The MNP branch passes true as the third positional argument of
            // WatchProtectAccordianSection. The non-MNP calls leave that argument at its default.
            WatchProtectAccordianSection(
                purchaseSummaryState, cartUiState, true,
                modifier = Modifier
                    .padding(top = 24.dp)
            )
        }

        // The payment summary needs both a non-new-line flow and isDueMonthlyFeatureEnabled. It is
        // evaluated separately from the MNP branch above, so MNP flows can show it too.
        if (purchaseSummaryState.options.isNEWLINE()
                .not() && WidgetFeatureFlagManager.isDueMonthlyFeatureEnabled
        ) {
            PaymentSummarySection(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .clickable { navigateToPaymentSummary() },
                purchaseSummaryState,
            ) {
                PurchaseSummaryPageModalLoadEvent(it)
            }
        }
    }
}

// Other-version pieces moved here from PurchaseSummaryScreen.kt and PurchaseSummaryScreenKt.kt (they use another
// screen API and other models; the in-build purchase summary is PurchaseSummaryScreenKt.kt + PurchaseSummaryScreen.kt).

@Preview(device = Devices.PIXEL_3)
@Composable
fun PurchaseSummaryScreenPreview() {

    // The preview wraps the screen in TMOTheme with an empty CartUiState, no-op callbacks and a
    // remembered DeepLinkHandlerImpl. remember keeps the same handler instance across preview
    // recompositions.
    TMOTheme {
        PurchaseSummaryScreen(
            paddingValues = PaddingValues(),
            isBifurcationFlow = false,
            uiState = CartUiState(),
            setShowHideLoader = { },
            onEvent = { },
            onShowError = {},
            showBannerWidget = {},
            purchaseSummaryUIResponse = WidgetDataWithArgument(boolean = true, string = ""),
            deepLinkHandler = remember { DeepLinkHandlerImpl() }
        )
    }
}

/**
 * Shared intro line for summary items, using the medium body style in gray7 with the caller's
 * modifier.
 */
@Composable
fun PurchaseSummaryItemIntroText(modifier: Modifier, text: String) {
    TextView(
        modifier = modifier,
        text = text,
        style = TMOTheme.types.bodyMdNormal,
        color = TMOTheme.colors.gray7
    )
}

/**
 * Two footnote forms share one test tag, so tests find the footnote whichever form is drawn. The
 * bifurcation form is a three-part annotated string. The other form is the asterisk footnote,
 * capped at 20 lines.
 */
@Composable
fun GetOneFootNoteLabel(isBifurcationFlow: Boolean) {
    if (isBifurcationFlow) {
        // Only the middle span sets a bold weight. The empty SpanStyle on the leading "A " and on
        // the trailing sentence keeps them in the base bodySmBold style passed below.
        TextView(
            modifier = Modifier.testTag(PURCHASE_SUMMARY_FOOTNOTE_TEXT_TEST_TAG),
            annotatedStringText = buildAnnotatedString {
                append(
                    AnnotatedString(
                        text = "A "
                        , spanStyle = SpanStyle(
                        )
                    )
                )
                append(
                    AnnotatedString(
                        text = StringConstants
                            .GEN_MONTHLY_GO_90_LABEL,
                        spanStyle = SpanStyle(
                            fontWeight = FontWeight.Bold,
                        )
                    )
                )

                append(
                    AnnotatedString(
                        text = " policy covers you up to 90 days for device issues and 1 year for coverage purposes. It bills you 90 days in advance."
                        , spanStyle = SpanStyle(
                        )
                    )
                )
            },
            style = TMOTheme.types.bodySmBold,
            color = TMOTheme.colors.primaryA11y
        )
    } else {
        // The asterisk symbol, a space and the footnote text are joined into one string, so a
        // single TextView holds the whole note.
        TextView(
            modifier = Modifier.testTag(PURCHASE_SUMMARY_FOOTNOTE_TEXT_TEST_TAG),
            text = "${SymbolConstants.ASTERISK} " + StringConstants.PURCHASE_SUMMARY_FOOTNOTE_TEXT,
            style = TYPE_BODY_LATO_COMMON,
            color = TMOTheme.colors.primary,
            maxLines = 20
        )
    }
}

@Composable
fun GetAddOnFootNoteLabel(item: AddProductToCart) {
    // The add-on footnote appears only when the item has a non-null addOns value.
    // IS_EMBRACE_ENABLED picks between the embrace and add-on texts, and both are prefixed with
    // the double asterisk.
    item.addOns?.let {
        TextView(
            text = if (StringConstants.IS_EMBRACE_ENABLED) "${SymbolConstants.DOUBLE_ASTERISK} ${StringConstants.PURCHASE_SUMMARY_EMBRACE_FOOTNOTE_TEXT}"
            else "${SymbolConstants.DOUBLE_ASTERISK} ${StringConstants.PURCHASE_SUMMARY_ADDON_FOOTNOTE_TEXT}",
            style = TYPE_BODY_LATO_COMMON,
            color = TMOTheme.colors.primary,
            maxLines = 20
        )
    }
}

@Composable
fun PurchaseSummaryStickyNoteView() {
    // A one-row note on the base background, with the small shape and 8 of padding. The warning
    // icon is fixed at 16 by 16 and centred vertically next to the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TMOTheme.colors.baseBackground,
                shape = TMOTheme.shapes.small
            )
            .padding(TMOTheme.spacing.size8)
    ) {
        Image(
            painter = painterResource(id = CoreAssets.LanguageIcon.warningIcon),
            contentDescription = null,
            modifier = Modifier
                .width(TMOTheme.spacing.size16)
                .height(TMOTheme.spacing.size16)
                .align(alignment = Alignment.CenterVertically)
        )

        // maxLines = 1 keeps the note to a single line, and the horizontal padding separates it
        // from the icon by 8 on each side.
        TextView(
            text = PURCHASE_SUMMARY_COMPLETE_BEFORE_TAX_NOTE,
            style = TMOTheme.types.labelSmNormal,
            color = TMOTheme.colors.gray7,
            maxLines = 1,
            modifier = Modifier.padding(horizontal = TMOTheme.spacing.size8)
        )
    }
}

@Composable
fun PurchaseSummaryPerPlanText(isBifurcationFlow: Boolean, price: Amount) {
    // The bifurcation flow labels the price as a 90-day monthly charge. Other flows label it per
    // line.
    val perLineText = if (isBifurcationFlow) {
        StringConstants.PURCHASE_SUMMARY_PER_MONTH_90
    } else {
        StringConstants.PURCHASE_SUMMARY_PER_LINE
    }
    TextView(
        text = perLineText,
     color = if (price.value != null) {
            TMOTheme.colors.gray7
        } else {
            TMOTheme.colors.success
        },
        style = TMOTheme.types.labelSmNormal
    )
}

@Composable
fun ShowPurchaseSummaryDivider() {
    // A 1dp divider inset by 8 on all four sides, so it is shorter than its container by 16 in
    // width.
    Divider(
        color = TMOTheme.colors.dark_gray_1,
        thickness = 1.dp,
        modifier = Modifier.padding(
            top = TMOTheme.spacing.size8,
            bottom = TMOTheme.spacing.size8,
            start = TMOTheme.spacing.size8,
            end = TMOTheme.spacing.size8
        )
    )
}

@Composable
fun ShowGapDivider() {
    // A 16-tall full-width band in the base background colour, used as a visual gap rather than a
    // line.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(TMOTheme.spacing.size16)
            .background(
                color = TMOTheme.colors.baseBackground
            )
    )
}

/**
 * Shows up to three rows for a SIM plan: the plan family with its monthly sale price, an optional
 * deposit, and a total header. Each price goes through formatAsCurrency, and orEmpty turns any
 * missing value into an empty string instead of null.
 */
@Composable
fun SimPlanChargeDetails(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
) {
    val familyName = uiState.cartPlan?.familyName.orEmpty()
    val totalMonthlyPrice =
        uiState
            .cartPlan
            ?.price
            ?.priceSummary
            ?.monthlyPrice
            ?.salePrice
            ?.amount
            ?.formatAsCurrency()
            .orEmpty()
    // In the plan row, the formatted monthly price sits in the middle column and the AEM dash
    // string sits in the third column.
    RowView(
        first = familyName,
        second = totalMonthlyPrice,
        third = psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.dash,
        psUiState,
    )
    val depositLabel =
        psUiState
            .purchaseSummaryScreenAemContent
            ?.upgradeFlow
            ?.deviceSection
            ?.ifTheyHaveDepositLabel
    val totalDepositPriceStr =
        uiState
            .cartPlan
            ?.price
            ?.deposit
            ?.salePrice
            ?.amount
            ?.formatAsCurrency()
            .orEmpty()
    // The deposit row is only shown for a non-zero deposit
    if (totalDepositPriceStr.isNotEmpty() && totalDepositPriceStr != "\$0.00") {
        // The deposit row swaps the columns of the plan row: the dash goes in the middle and the
        // formatted deposit goes in the third column, so amounts line up under the recurring
        // total.
        RowView(
            first = depositLabel,
            second = psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.dash,
            third = totalDepositPriceStr,
            psUiState,
        )
    }
    val totalPlanChargeLabel =
        psUiState
            .purchaseSummaryScreenAemContent
            ?.upgradeFlow
            ?.deviceSection
            ?.planChargeTotalLabel
    // The recurring total comes from currentCharges rather than the plan, so it can differ from
    // the monthly sale price shown in the middle column.
    val totalRecurringPriceStr =
        uiState.currentCharges
            ?.salePrice
            ?.amount
            ?.formatAsCurrency()
            .orEmpty()
    // The header receives the AEM total label, the monthly price and the recurring price, which
    // fill the middle stack and the right column of SectionHeader.
    SectionHeader(
        state = psUiState,
        first = totalPlanChargeLabel,
        second = totalMonthlyPrice,
        third = totalRecurringPriceStr,
    )
}

/**
 * Lays out one row of up to three labels. The weighted spacer pushes the second and third labels
 * to the right end, 8 apart.
 */
@Composable
fun RowView(
    first: String?,
    second: String?,
    third: String?,
    state: PurchaseSummaryUiState,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.size8),
    ) {
        // The first label is drawn only when upgradeFlow content has loaded. Without it, the row
        // shows just the right-hand values.
        state.purchaseSummaryScreenAemContent?.upgradeFlow?.let { BoldGrayTextView(text = first) }
        Spacer(modifier = Modifier.weight(1f))
        BoldGrayTextView(text = second)
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.size8))
        BoldGrayTextView(text = third)
    }
}

/**
 * The bottom alignment lines up the label, the stacked pair and the right value along their lower
 * edges. The weighted left column takes the remaining width.
 */
@Composable
private fun SectionHeader(
    state: PurchaseSummaryUiState,
    first: String?,
    second: String,
    third: String,
    style: TextStyle = MaterialTheme.typography.subtitleM,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.spacing.size8),
        verticalAlignment = Alignment.Bottom,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // The AEM totalLabel is shown through buildStylizedHtmlText with the current context.
            // It is skipped entirely while upgradeFlow is null, and a missing label becomes an
            // empty string.
            state.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
                state.purchaseSummaryScreenAemContent?.upgradeFlow?.totalLabel.orEmpty()
                    .buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
            }
        }
        // The middle column stacks the first value, a thin GrayDark divider and the second value.
        // This is how the plan-charge label sits above the monthly price.
        Column {
            first.buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
            ShowDivider(modifier = Modifier.padding(vertical = 1.dp), color = Shades.GrayDark)
            second.buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
        }
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.size8))
        third.buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
    }
}

/**
 * The setWindowSizeClass call and the first two events run directly in the composable body, so
 * they fire again on every recomposition. FetchCartDetails sits inside LaunchedEffect(Unit), so it
 * runs once each time the screen enters composition.
 */
@Composable
fun PurchaseSummaryScreen(
  windowSizeClass: WindowSizeClass,
  onEvent: (PurchaseSummaryUiEvent) -> Unit,
  purchaseSummaryViewModel: PurchaseSummaryViewModel = hiltViewModel(),
) {
  purchaseSummaryViewModel.setWindowSizeClass(windowSizeClass)
  // collectAsState().value reads a snapshot of the state flow. Each new emission recomposes this
  // function, which also sends the two body events again.
  val state = purchaseSummaryViewModel.state.collectAsState().value
  onEvent(PurchaseSummaryUiEvent.UpdateWindowSize(windowSizeClass))
  onEvent(PurchaseSummaryUiEvent.FetchPurchaseSummaryScreenContent)
  LaunchedEffect(Unit) { onEvent(PurchaseSummaryUiEvent.FetchCartDetails) }
  // The Box lets the bottom navigation, drawn after the Column, overlay the lower edge of the
  // filled column.
  Box(modifier = Modifier) {
    // Show the content only once a purchase summary or a cart error is available
    if (state.cartDetails?.purchaseSummary != null || state.cartDetails?.error?.isNotEmpty() == true) {
      Column(
        modifier =
          Modifier.fillMaxSize()
            .padding(start = 0.dp)
            .background(color = TMOTheme.colors.backgroundLight)
      ) {
        // The dialog is drawn whenever modalDialogContent is non-null. Dismissing it sends
        // DismissDialog, and the event handler is expected to clear that content.
        if (state.modalDialogContent != null) {
          ModalDialog(
            modalDialogContentData = state.modalDialogContent,
            onDialogDismissRequest = {
              onEvent(PurchaseSummaryUiEvent.DismissDialog)
            },
          )
        }
        PurchaseSummaryTopAppBar(onEvent = onEvent)
        // containsMandateWarnings is nullable. A null or false value shows no banner. A true value
        // shows the banner with the AEM warning message, or an empty string when the message is
        // missing.
        val containsMandateWarning = state.cartDetails?.purchaseSummary?.containsMandateWarnings
        containsMandateWarning?.let {
          if (containsMandateWarning) {
            DismissibleWarningBanner(
              modifier = Modifier.padding(16.dp),
              warningText = state.aemPurchaseSummaryContent?.pricingSection?.warningMessage ?: "",
              callBackDismiss = {
                onEvent(PurchaseSummaryUiEvent.DismissWarning)
              },
            )
          }
        }
        // Tab content waits for the AEM screen content. Until it arrives, the column shows only
        // the dialog, the app bar and any banner.
        if (state.purchaseSummaryScreenAemContent != null) {
          Box(
            modifier = Modifier.weight(1f)
          ) { // Use weight to make the LazyColumn fill available space
            PurchaseSummaryLazyColumn(
              onEvent = onEvent,
              tabs = state.tabs,
              selectedTabIndex = state.selectedTabIndex,
            )
          }
        }
      }
      // The bottom navigation is shown only when there is no cart error and the AEM content has
      // loaded. It is aligned to BottomCenter over the column, not placed after it.
      if (state.cartDetails?.error.isNullOrEmpty() &&
          state.purchaseSummaryScreenAemContent != null
      ) {
        PurchaseSummaryBottomNav(
          purchaseSummaryUiState = state,
          modifier =
            Modifier.fillMaxWidth()
              .padding(bottom = 0.dp)
              .align(Alignment.BottomCenter)
              .background(color = TMOTheme.colors.backgroundSecondary),
          onEvent,
        )
      }
    }
  }
}

/**
 * The app bar has an empty title. Whatever value its click lambda receives is wrapped in
 * OnTopAppBarClicked and sent to onEvent.
 */
@Composable
internal fun PurchaseSummaryTopAppBar(onEvent: (PurchaseSummaryUiEvent) -> Unit) {
  TopAppBar(title = "", logoType = LogoType.TOP_APP_BAR, logoStyle = LogoStyle.Light) {
    onEvent(PurchaseSummaryUiEvent.OnTopAppBarClicked(it))
  }
}

/**
 * A single-item LazyColumn spaced by 12 and centred on both axes. Its default view model comes
 * from hiltViewModel, so it resolves to the same scoped instance as the screen when both sit under
 * the same navigation entry.
 */
@Composable
internal fun PurchaseSummaryLazyColumn(
  onEvent: (PurchaseSummaryUiEvent) -> Unit,
  tabs: List<PurchaseTabState>,
  selectedTabIndex: Int,
  modifier: Modifier = Modifier,
  purchaseSummaryViewModel: PurchaseSummaryViewModel = hiltViewModel(),
) {
  LazyColumn(
    modifier = modifier.fillMaxSize(),
    verticalArrangement =
      Arrangement.spacedBy(
        TMOTheme.spacing.size12,
        alignment = Alignment.CenterVertically,
      ),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    item {
      // This is the view model's own findFocus, not the private function of the same name below.
      // It runs each time the item composes, and any return value is ignored.
      purchaseSummaryViewModel.findFocus()
      // fullTradeInPurchaseSummary is read from state.value at composition time. It updates when
      // this item recomposes, not by its own collection.
      DeviceAndAddOnsSection(
        tabs = tabs,
        selectedTabIndex = selectedTabIndex,
        onEvent = onEvent,
        purchaseSummaryViewModel,
        purchaseSummaryViewModel.state.value.fullTradeInPurchaseSummary,
      )
    }
  }
}

/**
 * Returns the selected tab state, or PurchaseTabState.Empty when the list is empty or the index is
 * out of range. With three tabs, index 2 returns states[2], while indexes 3 and -1 both return
 * Empty.
 */
private fun findFocus(states: List<PurchaseTabState>, selectedTabIndex: Int): PurchaseTabState {
  if (states.isEmpty() || selectedTabIndex < 0 || selectedTabIndex > states.size - 1) {
    return PurchaseTabState.Empty
  }
  return states[selectedTabIndex]
}

/**
 * The remembered selectedIndex is overwritten with selectedTabIndex on every pass, so it always
 * equals the parameter. If the AEM screen content is null, the function returns before drawing
 * anything.
 */
@Composable
@OptIn(ExperimentalCompileApi::class)
internal fun DeviceAndAddOnsSection(
  tabs: List<PurchaseTabState>,
  selectedTabIndex: Int,
  onEvent: (PurchaseSummaryUiEvent) -> Unit,
  viewModel: PurchaseSummaryViewModel,
  fullTradeInPurchaseSummary: PurchaseSummary?,
  modifier: Modifier = Modifier,
) {
  var selectedIndex by remember { mutableStateOf(selectedTabIndex) }
  selectedIndex = selectedTabIndex
  val state = viewModel.state.collectAsState().value
  val purchaseSummaryScreenAemContent = state.purchaseSummaryScreenAemContent ?: return
  val tabTitle = purchaseSummaryScreenAemContent.upgradeFlow?.deviceSection?.title
  Column(
    modifier =
      modifier.then(
        Modifier.padding(TMOTheme.spacing.size8)
          .background(color = TMOTheme.colors.background_light_xx_d_3_v_0v)
      )
  ) {
    // With no tabs, the section shows the rate plan header, the add-ons and an empty page
    // indicator, then returns early so the heading and the tab content are skipped.
    if (tabs.isEmpty()) {
      RatePlanHeader(viewModel)
      DisplayPurchaseSummaryAddOns(viewModel, viewModel.state.value.fullTradeInPurchaseSummary)
      SectionPageIndicator(tabs, selectedIndex)
      return
    }

    tabTitle?.let { Heading(text = it, size = Heading.Size.SMALL) }
    // If the focused state is a PurchaseSummaryTab it gets the summary tab view. Any other state
    // is cast to DeviceTabState for the device view.
    val findFocus = findFocus(tabs, selectedIndex)
    if (findFocus is PurchaseSummaryTab) {
      // Both tab views report a relative offset through onEvent, and setSelectedIndex turns that
      // offset into an absolute tab before building the click event.
      PurchaseSummaryTab(
        tab = findFocus,
        onEvent = {
          setSelectedIndex(onEvent, selectedIndex, tabs, it)
        },
        viewModel,
        fullTradeInPurchaseSummary,
      )
    } else {
      DeviceTab(
        tab = findFocus as DeviceTabState,
        onEvent = {
          setSelectedIndex(onEvent, selectedIndex, tabs, it)
        },
        viewModel,
      )
    }

    SectionPageIndicator(tabs, selectedIndex)
  }
}

/**
 * Adds the offset to the current index and sends ClickTabAction for that tab. DeviceOfPhone tabs
 * map to TabType.DEVICE and every other tab maps to ADD_ON. For example, an index of 1 with an
 * offset of -1 selects tabs[0]. Callers must keep the sum within tabs.indices, since List indexing
 * throws otherwise.
 */
private fun setSelectedIndex(
  onEvent: (PurchaseSummaryUiEvent) -> Unit,
  selectedIndex: Int,
  tabs: List<PurchaseTabState>,
  offset: Int,
) {
  val index = selectedIndex + offset
  val selectedTab: PurchaseTabState = tabs[index]
  onEvent(
    PurchaseSummaryUiEvent.ClickTabAction(
      tabType = if (selectedTab is DeviceOfPhone) TabType.DEVICE else TabType.ADD_ON,
      id = selectedTab.id,
    )
  )
}

/**
 * Shows the plan name and a payment line, each with its own accessibility description. When
 * setEnableImportantFocusForModalDialog is true, the description is built by
 * getSemanticsDescription from fixed labels and view model strings. When it is false, both texts
 * use the modal-dialog description instead.
 */
@Composable
fun RatePlanHeader(viewModel: PurchaseSummaryViewModel) {
  Column(
    modifier = Modifier.padding(PU.medium0.dimens.dp),
    verticalArrangement =
      Arrangement.spacedBy(TMOTheme.spacing.size4, alignment = Alignment.Top),
  ) {
    Text(
      modifier =
        Modifier.testTag(TestTagsPurchaseSummary.PURCHASE_SUMMARY_RATE_PLAN_HEADER_DESCRIPTION)
          .semantics {
            contentDescription =
              if (viewModel.setEnableImportantFocusForModalDialog()) {
                viewModel.getSemanticsDescription(
                  listOf(
                    SEMANTICS_DESCRIPTION_RATE_PLAN,
                    SEMANTICS_DESCRIPTION_DETAILS,
                    viewModel.setPlanName(),
                    viewModel.setPricingDetailsPlanCopyPoint(),
                  )
                )
              } else {
                viewModel.getSemanticsDescriptionForModalDialog()
              }
          },
      text = viewModel.setPlanName(),
      style = TMOTheme.types.bodySmNormal,
      color = TMOTheme.colors.text_primary,
    )
    Row(
      modifier = Modifier.padding(bottom = TMOTheme.spacing.size8),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The visible text starts with the AutoPay label and a space only when the modal-dialog
      // focus flag is false and the label is non-empty. For example, a label "AutoPay", a plan
      // string "Plan" and a cost "$70" give "AutoPay Plan $70". The description list repeats
      // line1CostPerMonth around the AutoPay label.
      Text(
        modifier =
          Modifier.testTag(
              TestTagsPurchaseSummary.PURCHASE_SUMMARY_RATE_PLAN_HEADER_PAYMENT_OPTION
            )
            .semantics {
              // The discount is added to the description only when it is above 0.0, and it is
              // formatted with Double's toString after a dollar sign. For example, 5.0 becomes
              // "$5.0", and a zero discount adds an empty string.
              contentDescription =
                if (viewModel.setEnableImportantFocusForModalDialog()) {
                  viewModel.getSemanticsDescription(
                    listOf(
                      SEMANTICS_DESCRIPTION_RATE_PLAN_HEADER_PAYMENT_OPTION,
                      viewModel.setPricingDetailsPlanCopyPoint(),
                      viewModel.pricingSectionPlanString,
                      viewModel.line1CostPerMonth(),
                      viewModel.autoPayLabel(),
                      viewModel.line1CostPerMonth(),
                      if (viewModel.setAutoPayLabelDiscount() > 0.0) {
                        "\$${viewModel.setAutoPayLabelDiscount()}"
                      } else "",
                    )
                  )
                } else {
                  viewModel.getSemanticsDescriptionForModalDialog()
                }
            },
        text =
          "${if (!viewModel.setEnableImportantFocusForModalDialog() && viewModel.autoPayLabel().isNotEmpty()) "${viewModel.autoPayLabel()} "
                else ""}${viewModel.pricingSectionPlanString} ${viewModel.line1CostPerMonth()}",
        style = TMOTheme.types.labelSmNormal,
        color = TMOTheme.colors.text_primary,
      )

      // PriceMono appears only when there is an AutoPay label. Its text is the raw Double of the
      // discount, so 5.0 shows as "5.0".
      if (viewModel.autoPayLabel().isNotEmpty()) {
        PriceMono(
          modifier = Modifier,
          highlightText = viewModel.autoPayLabel(),
          priceMonoSize = PriceMonoSize.MID,
          text = viewModel.setAutoPayLabelDiscount().toString(),
          textColor = TMOTheme.colors.text_primary,
          context = LocalContext.current,
        )
      }
    }
  }
}

/**
 * The subscription items come from CAUItemsList on the view model's value, and a null result
 * becomes an empty list so the subscriptions card still renders. The one-time charge card follows,
 * 8 below, with the trade-in summary passed through.
 */
@Composable
fun DisplayPurchaseSummaryAddOns(
  viewModel: PurchaseSummaryViewModel,
  fullTradeInPurchaseSummary: PurchaseSummary?,
) {
  val itemsList = viewModel.value.CAUItemsList() ?: listOf()
  Column(
    modifier =
      Modifier.fillMaxWidth()
        .background(color = TMOTheme.colors.background_light_xx_d_3_v_0v)
        .testTag(TestTagsPurchaseSummary.PURCHASE_SUMMARY_ADD_ON_TAB_CARD_ROW),
    verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
  ) {
    SubscriptionsCardV2(
      subscriptionsTitle = viewModel.addOnsHeading(),
      subscriptionsList = itemsList,
      viewModel = viewModel,
    )
    OneTimeChargeCard(
      oneTimeCharge = viewModel.value.oneTimeChargeCAU(),
      modifier = Modifier,
      fullTradeInPurchaseSummary,
    )
  }
}

/**
 * The preview builds a CartUiState with one plan at zero prices, a sample shipping address, a
 * current charge and one accessory priced 49.99, then renders PurchaseSummaryView with no-op
 * callbacks.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPurchaseSummaryView(modifier: Modifier = Modifier) {
    PurchaseSummaryView(
        cartUiState = CartUiState(
            username = "username",
            phoneNumber = "123-456-7890",
            isPlanChanged = true,
            cartPlan = CartPlan(
                name = "Voice Text Data",
                dataOptions = DataOptions(false, "", "", "", ""),
                description = "The Magenta® 1.0 plan includes unlimited talk,text and smartphone data on our network with 5G access and taxes and fees included,free Scam Shield,3GB of high-speed mobile hotspot data,texting and up to 5GB of high-speed data in Austria,Croatia,Czech Republic,Germany,Hungary,Poland,Slovakia,Macedonia,Montenegro,Romania,and Greece. Unlimited texting and data up to 256kbps speeds in 215+ countries and destinations. 4 full-flight wi-fi sessions with streaming a year where available,plus in-flight texting and 1 hour of Wi-Fi on other flights. Also included,unlimited talk,text,and data in Mexico and Canada with up to 5GB of high-speed data (then 2G speeds). Use AutoPay to get \$5 off each line of service up to 8 lines. AutoPay discount requires debit card or bank account. Capable device for 5G. Coverage not available in some areas. During congestion,customers on this plan using >50GB/mo. may notice reduced speeds until next bill cycle due to data prioritization. Video typically streams on smartphone/tablet at SD quality.",
                displayName = "Magenta 1.0",
                productSeatId = "gi2tembwmrsteljzmztdcljumjrgkllcgrtdellfgjrdayjzhbsdgobrhe=",
                isEuicc = "N",
                manufacturerMake = "Northwind",
                manufacturerModel = "MAGENTA",
                manufacturerSKU = "",
                modelName = "Magenta 1.0",
                productType = "Voice",
                purchaseType = "Regular",
                planPrice = PlanPrice(
                    deposit = Deposit(true, PriceItem(0.0, "\$0.00"), PriceItem(0.0, "\$0.00")),
                    priceSummary = PriceSummary(
                        monthlyPrice = MonthlyPrice(
                            0,
                            "0",
                            discountedMonthlyRecurringPricePerLine = PriceItem(0.0, "\$0.00"),
                            monthlyRecurringPricePerLine = PriceItem(0.0, "\$0.00")
                        ),
                        recurringFees = Pricing(PriceItem(0.0, "\$0.00"), PriceItem(0.0, "\$0.00")),
                        Taxes(Pricing(PriceItem(0.0, "\$0.00"), PriceItem(0.0, "\$0.00")))
                    )
                ),
                quantity = 1,
                extendedEligibilityStatus = listOf(),
                hasSIMKit = true,
                offerId = "MAGENTA"
            ),
            shippingAddress = ProfileAddress(
                firstName = "Jane",
                lastName = "Doe",
                "1 Sample St",
                "USA",
                "PA",
                "Sampleville",
                "00000",
                totalAddresses = listOf(
                    ProfileAddressType(
                        "",
                        "",
                        addressType = AddressType.SHIPPING
                    )
                ),
                "",
                "Jane Doe"
            ),
            currentCharges = CurrentCharges(
                currentPrice = PriceItem(0.0, "35")
            ),
            selectedAccessories = listOf(
                Accessory(
                    "Available",
                    "",
                    "",
                    "",
                    color = "Chalk Pink",
                    "",
                    "",
                    "",
                    accessoryName = "Apple Silicone Case \nwith MagSafe",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    accessoryPrice = Price(
                        pricing = Pricing(
                            monthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99"),
                            discountedMonthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99")
                        ),
                        priceSummary = PriceSummary(
                            monthlyPrice = MonthlyPrice(
                                12,
                                "months",
                                discountedMonthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99"),
                                monthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99")
                            ),
                            recurringFees = Pricing(
                                monthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99"),
                                discountedMonthlyRecurringPricePerLine = PriceItem(49.99, "\$49.99")
                            ),
                            taxes = Taxes(Pricing(PriceItem(0.0, "\$0.00"), PriceItem(0.0, "\$0.00")))
                        ),
                        emptyList<Promotion>()
                    ),
                    1,
                    "",
                    "",
                    "",
                    ""
                )
            )
        ),
        purchaseSummaryUiState = PurchaseSummaryUiState(null),
        onPromoCodeChange = {},
        onApplyPromoCodeClick = {},
        onContactUsConsentClicked = {}
    )
}

/**
 * A full-size failure layout: an image loaded from state.imageUrl, a title, a description, an
 * appointment button and a Reload button. Every element carries a test tag so UI tests can check
 * each part.
 */
@Composable
fun ApiFailureView(
    state: PurchaseSummaryUiState,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .testTag("FailureView")
    ) {
        Image(
            painter = rememberAsyncImagePainter(state.imageUrl),
            contentDescription = null, // Decorative image
            modifier = Modifier
                .size(180.dp)
                .testTag("FailureViewImage")
        )

        Spacer(
            modifier = Modifier
                .size(20.dp)
                .testTag("FailureViewSpacerBeforeTitle")
        )

        // When generalErrorTitle is null, the fixed fallback title is shown instead.
        Text(
            text = state.generalErrorTitle ?: "Temporary technical issue",
            style = TMOTheme.types.titleMdBold,
            color = TMOTheme.colors.brand.grayscale900,
            textAlign = TextAlign.Center,
            modifier = Modifier.testTag("FailureViewTitle")
        )

        Spacer(modifier = Modifier.size(TMOTheme.spacing.size16))
        val errorDescription = state.errorDescription
        // The description joins generalError and customerSupport with a space in one string
        // template.
        Text(
            text = "${errorDescription?.generalError} ${state.customerSupport}",
            style = TMOTheme.types.bodyMdNormal,
            color = TMOTheme.colors.brand.grayscale900,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .testTag("FailureViewDescription")
        )

        Spacer(
            modifier = Modifier
                .size(20.dp)
                .testTag("FailureViewSpacerAfterDescription")
        )

        BookATechnicianButton(
            bookAnAppointmentCTA = state.purchaseSummaryScreenAemContent?.bookAnAppointmentCTA,
            purchaseSummaryViewModel = hiltViewModel(),
            onClickAction = {

            },
            isVerticalStyle = true,
            buttonProperty = ButtonProperty(
                fillWidth = true,
                btnText = "Book an appointment",
                ctaButtonType = ButtonStyle.PRIMARY_BUTTON,
            ),
            modifier = Modifier
                .testTag("FailureViewBookAppointmentButton")
                .padding(horizontal = TMOTheme.spacing.size48)
        )

        Spacer(modifier = Modifier.size(TMOTheme.spacing.size8))

        // Reload only calls onRetryClick. The caller decides what to fetch again.
        SecondaryButton(
            btnText = "Reload",
            onClick = { onRetryClick() },
            fillWidth = true,
            modifier = Modifier
                .testTag("FailureViewReloadButton")
                .padding(horizontal = TMOTheme.spacing.size48)
        )
    }
}
/**
 * Picks protection details and a device name from the cart state, the variant choices and global
 * holders such as TelesalesDataHolder and PreloadUtil. It draws a card only when
 * modifiedInsuranceDetails is non-null. isEdit switches between an editable white card with a
 * bypass link and a read-only transparent card with plan logos and terms. isPreSelected reports a
 * checked state once on entry.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun InsuranceCard(
    state: PurchaseSummaryUiState,
    onInsuranceChecked: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    showInfoSheet: Boolean = false,
    isEdit: Boolean = true,
    showOnlyDeviceError: Boolean = false,
    isPreSelected: Boolean = false
) {
    val variantChoice = state.switchToPlanCLCacheResponse?.selectedVariants
    val context = LocalContext.current
    // Takes the first value of the first variant choice whose key is exactly "FocusProductID". The
    // result is null when there is no such choice or its value list is empty.
    val productId = variantChoice?.variantChoice?.firstOrNull {
        it.key == "FocusProductID"
    }?.value?.firstOrNull()

    val selectedOfferData = TelesalesDataHolder.selectedOfferData
    val clUpgradeOptions = TelesalesDataHolder.clUpgradeOptions
    val selectedPlanIndex = TelesalesDataHolder.selectedPlanIndex
    // Keeps only the first device PDP response. An empty or missing list gives null, and every
    // later variant-code lookup then also yields null.
    val firstVariantResponses =
        clUpgradeOptions?.pdpResponse?.offerResponse?.devicePdpResponse?.let {
            if (it.isNotEmpty())
                it[0]
            else null
        }
    // The remembered value is keyed on updatedCartItems, so it is recomputed with
    // isInsuranceAvailable whenever the cart items change.
    var isReplacementAdded by remember(state.updatedCartItems) {
        mutableStateOf(isInsuranceAvailable(state, BulkCodes.REPLACEMENT_INSURANCE_SELLERCODE))
    }

    // The Unit key means onInsuranceChecked(true) fires once when the card enters composition with
    // isPreSelected set. Later changes to isPreSelected do not trigger it again.
    LaunchedEffect(Unit) {
        if (isPreSelected) {
            onInsuranceChecked(true)
        }
    }
    // Like the replacement flag above, this is keyed on updatedCartItems and asks
    // AccessoryCftSelector whether an accessory CFT item is in the cart.
    var isCFTAdded by remember(
        state.updatedCartItems
    ) { mutableStateOf(AccessoryCftSelector().isAccessoryCftPresent(state)) }

    // Finds the fProductVariant whose code matches, ignoring case, the variant code at
    // selectedPlanIndex, or at ZERO_VALUE when the index is null. It then checks with
    // containsCaseInsensitive whether that variant's first seller code is among updatedCartItems.
    val FExist = containsCaseInsensitive(
        state.updatedCartItems,
        selectedOfferData?.fProductVariants?.find {
            it?.code.equals(
                firstVariantResponses?.get(selectedPlanIndex ?: TMOConstants.ZERO_VALUE)?.variantCode,
                true
            )
        }?.fLabelMappings?.get(TMOConstants.ZERO_VALUE)?.sellerCode
    )


    val fProductVariants = selectedOfferData?.fProductVariants
    val fCurrentDevice = firstVariantResponses
        ?.get(selectedPlanIndex ?: TMOConstants.ZERO_VALUE)
        ?.variantCode

    val fSellerCode =
        selectedOfferData?.fLabelMappings?.get(TMOConstants.ZERO_VALUE)?.sellerCode

    // True when any variant code, trimmed and followed by TMOConstants.DASH, equals the trimmed
    // current device code ignoring case. A null variant list or a null device code gives false.
    val fIsDeviceTypePrimary =
        fProductVariants?.any { variant ->
            val fProductVariantCode = variant?.code
            fProductVariantCode?.trim()?.plus(TMOConstants.DASH)
                ?.equals(
                    fCurrentDevice?.trim(),
                    ignoreCase = true
                ) == true
        } == true


    val fBodyMappings = selectedOfferData?.fBodyMappings
    // True when any variant code equals, ignoring case, the trimmed code of the first
    // fBodyMapping. Null mappings make every comparison false.
    val fIsFbodyPrimary =
        fProductVariants?.any { variant ->
            val fProductVariantCode = variant?.code
            fProductVariantCode
                ?.equals(fBodyMappings?.get(0)?.code?.trim(), ignoreCase = true) == true
        } == true

    // Uses the first label mapping whose skuName is non-null, lowercased and trimmed, as the
    // device label.
    val fDeviceLabel =
        selectedOfferData?.fLabelMappings?.firstOrNull { it?.skuName != null }?.skuName?.lowercase()?.trim()

    val formatedFbody =
        fBodyMappings?.firstOrNull { it?.skuName != null }?.skuName?.lowercase()?.trim()

    // The state starts at false, and the effect copies the computed flag in after composition. So
    // the first frame sees false and the next frame sees the real value. The conditional
    // assignment has the same result as assigning fIsDeviceTypePrimary directly.
    var isDeviceTypePrimary by remember { mutableStateOf(false) }
    LaunchedEffect(fIsDeviceTypePrimary) {
        isDeviceTypePrimary = if (fIsDeviceTypePrimary != isDeviceTypePrimary)
            fIsDeviceTypePrimary
        else isDeviceTypePrimary
    }

    // Mirrors the device-type state with the same one-frame delay, keyed on the computed fbody
    // flag.
    var isFbodyPrimary by remember { mutableStateOf(false) }
    LaunchedEffect(fIsFbodyPrimary) {
        isFbodyPrimary = if (fIsFbodyPrimary != isFbodyPrimary)
            fIsFbodyPrimary
        else isFbodyPrimary
    }

    val fDeviceMapping =
        selectedOfferData?.fLabelMappings?.getOrNull(TMOConstants.ZERO_VALUE)?.skuName ?: ""

    // The placeholder name uses the fbody label first, then the device label, then the first
    // mapping's raw skuName or an empty string. It reads the delayed state copies, so on the first
    // frame it always falls to the raw mapping.
    val placeholderDeviceName = when {
        isFbodyPrimary ->formatedFbody

        isDeviceTypePrimary -> fDeviceLabel
        else -> fDeviceMapping
    }

    // Keeps the part of the variant code before the first TMOConstants.DASH, lowercased and
    // trimmed. This is compared below with the product and fbody identifiers.
    val FCurrentDevice = firstVariantResponses
        ?.get(selectedPlanIndex ?: TMOConstants.ZERO_VALUE)
        ?.variantCode
        ?.split(TMOConstants.DASH)
        ?.firstOrNull()
        ?.lowercase()
        ?.trim()

    val FproductIdentifier =
        selectedOfferData?.fLabelMappings?.firstOrNull()?.skuName?.lowercase()?.trim()

    val fBodyIdentifier = fBodyMappings?.firstOrNull()?.code?.lowercase()?.trim()

    // A true healthCareKnowledgeFeatureFlag takes precedence and uses the care knowledge
    // insurance. A primary device type uses the PreloadUtil device fields and FCurrentDevice.
    // Otherwise the state's current device is used, with the identifier taken from the product
    // label, then the seller code, then productId, then EMPTY_STRING.
    val modifiedInsuranceDetails = when {
        state.healthCareKnowledgeFeatureFlag == true -> {
            getCareKnowledgeInsurance(state)
        }

        isDeviceTypePrimary -> {
            getModifiedInsurance(
                PreloadUtil.featureFlag,
                PreloadUtil.primaryCurrentDevice,
                PreloadUtil.primaryDeviceName,
                PreloadUtil.primaryDeviceVendor,
                state.insuranceDetails,
                context,
                FCurrentDevice ?: ""
            )
        }

        else ->
            getModifiedInsurance(
                (PreloadUtil.featureFlag == true),
                state.currentDevice,
                state.currentDeviceName,
                state.currentDeviceVendor,
                state.insuranceDetails,
                context,
                FproductIdentifier
                    ?: fSellerCode ?: productId ?: TMOConstants.EMPTY_STRING
            )
    }

    // When no insurance details can be derived, the card draws nothing at all.
    modifiedInsuranceDetails?.let {
        Column(
            modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .testTag("InsuranceCardParent")
        ) {
            // Main Card
            val eligibleInsuranceList = state.insuranceDetails?.eligibleInsuranceList?.map {
                when {
                    it.insuranceProductSku.equals(BuildConfig.APP_PROTECT_BLUE) -> R.drawable.img_protection_plus_logo
                    it.insuranceProductSku.equals(BuildConfig.BUSINESS_PROTECT) || it.insuranceProductSku.equals(
                        BuildConfig.BUSINESS_USER_DEVICE_PROTECT
                    )
                        -> R.drawable.vert_line_with_device_spl_logo

                    else -> R.drawable.img_jtm_logo
                }
            }

            // Editing mode fills the rounded card in white. Read-only mode leaves it transparent
            // so the card blends into its parent.
            val targetState = if (isEdit) Color.White else Color.Transparent

            CustomSpecColumn(
                modifier = Modifier
                    .background(targetState, RoundedCornerShape(16.dp))
                    .padding(8.dp)
                    .fillMaxWidth()
                    .testTag("InsuranceCardChild")
            ) {
                CustomSpecTextRow(
                    title = modifiedInsuranceDetails?.deviceHeaderText
                        ?: AnnotatedString(""),
                    modifier = Modifier.testTag("DeviceHeaderText")
                )
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                        .testTag("HeightSpacer1")
                )
                CustomSpecTextRowLeftRight(
                    title = modifiedInsuranceDetails?.careKnowledgeTitleText
                        ?: AnnotatedString(""),
                    value = AnnotatedString(text = ""),
                    modifier = Modifier.testTag("CareKnowledgeAnnTitleText")
                )
                CustomSpecTextRowDynamic(
                    title = modifiedInsuranceDetails?.careKnowledgeBodyText
                        ?: AnnotatedString(""),
                    modifier = Modifier
                        .padding(top = 8.dp, end = 8.dp)
                        .testTag("CareKnowledgeBodyText")
                )


                // This test uses the computed primary flags directly, not the delayed states. A
                // primary fbody or device type that is already in the cart, is priced at
                // ZERO_COST, or matches the product or fbody identifier gets an empty replacement
                // row. Otherwise the price title, the price and the replacement text are shown.
                if ((fIsFbodyPrimary || fIsDeviceTypePrimary) &&
                    (FExist || modifiedInsuranceDetails?.originalPrice?.text == TMOConstants.ZERO_COST || FCurrentDevice == FproductIdentifier || FCurrentDevice == fBodyIdentifier)
                ) {
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer3")
                    )

                    CustomSpecTextRowLeftRight(
                        title = AnnotatedString(
                            "" ?: ""
                        ),
                        value = AnnotatedString(""),
                        modifier = Modifier.testTag("ReplacementPolicy")
                    )
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer22")
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer3")
                    )
                    CustomSpecTextRowLeftRight(
                        title = modifiedInsuranceDetails?.originalPriceTitle
                            ?: AnnotatedString(""),
                        value = modifiedInsuranceDetails?.originalPrice
                            ?: AnnotatedString(""),
                        Price = true,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .testTag("CareKnowledgeText")
                    )
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer4")
                    )

                    CustomSpecTextRowLeftRight(
                        title = modifiedInsuranceDetails?.deviceReplacement
                            ?: AnnotatedString(""),
                        value = AnnotatedString(""),
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .testTag("ReplacementPolicy")
                    )
                }

                // The missing-device error appears only while editing with showOnlyDeviceError
                // set. The first replacement of "DevicePlaceholder" uses placeholderDeviceName
                // when the telesales check returns true, and currentDeviceName otherwise. A
                // missing message falls back to the insurance_missing_note string resource.
                if (isEdit && showOnlyDeviceError) {

                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer5")
                    )
                    Text(
                        text = state.checkoutContent?.insuranceMissingErrorMessage?.replace(
                            "DevicePlaceholder",
                            if ((TelesalesUtil.getTeleSalesFlag(fromBuildConfig = PhoneCredentialKnowledge.TELESALES_CREDENTIALS,
                                    cartPlans = state.updatedCartItems,
                                    isFromCLFlow = state.isFromCLFlow)) == true
                            ) {
                                placeholderDeviceName
                                    ?: ""
                            } else (state.currentDeviceName
                                ?: TMOConstants.EMPTY_STRING)
                        ) ?: applicationContext().getString(
                            R.string.insurance_missing_note
                        ),
                        fontSize = 10.sp,
                        color = TMOTheme.colors.brand.red,
                        style = TMOTheme.types.bodyXSNormal,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(end = TMOTheme.spacing.size16)
                            .testTag("InsuranceMissingTitle")
                    )

                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer6")
                    )

                    // The host activity must be a MainCommerceActivity for this cast to succeed.
                    // When no activity is found, the button is skipped.
                    val activity: Activity? = context.findActivity()
                    activity?.let {
                        (activity as MainCommerceActivity).BookATechnicianButton(
                            purchaseSummaryViewModel = hiltViewModel(),
                            isVerticalStyle = true,
                            modifier = Modifier
                                .testTag("BookATechnicianButton")
                                .padding(start = 8.dp)
                        )
                    }

                    Text(
                        text = ("" ?: "").orEmpty(),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                            .testTag("ToRemoveInsuranceText"),
                        style = TMOTheme.types.titleSmNormal,
                        color = TMOTheme.colors.brand.white
                    )
                }

                // Read-only mode shows a row of 24dp plan logos, 8 apart, one for each eligible
                // insurance entry.
                if (!isEdit) {
                    Spacer(
                        modifier = Modifier
                            .height(TMOTheme.spacing.size18)
                            .testTag("HeightSpacer7")
                    )
                    Row(verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.testTag("PlansRow")) {
                        eligibleInsuranceList?.forEach { drawableRes ->
                            Image(
                                painter = painterResource(id = drawableRes),
                                contentDescription = "Icon",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(24.dp)
                                    .testTag("DrawableIcon")
                            )
                        }
                    }
                }


                // The bypass link is offered only while editing and when the matching seller code
                // is not already in the cart. The text depends first on the seller codes in the
                // cart, then on the cl_fy18_mvp_switch string resource.
                if (isEdit && !FExist) {

                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                            .testTag("HeightSpacer8")
                    )
                    // JTP or JTM insurance seller codes in the cart, or any seller code containing
                    // the BYOD code ignoring case, select the plain bypass text. Otherwise, with
                    // the switch at "1" and tradeInInProgressFlag "T", the trade-in text is used,
                    // and in every other case the new-insurance text.
                    val insuranceData =
                        if ((state.updatedCartItems?.find { plan ->
                                plan is ProductDetails && (BulkCodes.JTP_INSURANCE_SELLERCODE.contains(
                                    plan.sellerCode
                                )
                                        || plan.sellerCode.equals(BulkCodes.JTM_INSURANCE_SELLERCODE))
                            } != null) ||
                            (state.updatedCartItems?.find { plan ->
                                plan is ProductDetails && BulkCodes.JTM_INSURANCE_SELLERCODE.contains(
                                    plan.sellerCode
                                )
                            } != null)
                        ) {
                            modifiedInsuranceDetails?.bypassInsuranceEnrollmentAndRemoveText
                        } else if (state.updatedCartItems?.find { plan ->
                                plan is ProductDetails && (plan.sellerCode.contains(
                                    BulkCodes.BYOD_SELLER_CODE,
                                    ignoreCase = true
                                )
                                        )
                            } != null
                        ) {
                            modifiedInsuranceDetails?.bypassInsuranceEnrollmentAndRemoveText
                        } else {
                            if (TMOApplication.getInstance().getString(R.string.cl_fy18_mvp_switch) == "1") {
                                if (TelesalesDataHolder.selectedCart != null && TelesalesDataHolder.selectedCart?.tradeInInProgressFlag != null && TelesalesDataHolder.selectedCart?.tradeInInProgressFlag == "T")
                                    modifiedInsuranceDetails?.tradeInBypassInsuranceEnrollmentAndRemoveText
                                else modifiedInsuranceDetails?.newInsuranceBypassInsuranceEnrollmentAndRemoveText
                            } else {
                                modifiedInsuranceDetails?.newInsuranceBypassInsuranceEnrollmentAndRemoveText
                            }
                        }

                    // The underline, brand colour and W700 weight span runs from 0 to the full
                    // text length, so the whole link is styled. A null text skips the row and its
                    // spacer.
                    insuranceData?.let {
                        CustomSpecTextRowLeftRight(
                            title = AnnotatedString(
                                text = (insuranceData ?: "").orEmpty(),
                                spanStyles = listOf(
                                    androidx.compose.ui.text.AnnotatedString.Range(
                                        SpanStyle(
                                            textDecoration = TextDecoration.Underline,
                                            color = TMOTheme.colors.brand.secondary500,
                                            fontWeight = FontWeight.W700
                                        ),
                                        start = 0,
                                        end = (insuranceData ?: "").length
                                    )
                                )
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp)
                                .clickable {
                                    // With the switch at anything other than "1", a tap builds the
                                    // webview JSON for the CL bypass action with an empty
                                    // parameter. With the switch at "1", it reads the stored CL
                                    // bypass preference as a String instead.
                                    if (TMOApplication.getInstance()
                                            .getString(R.string.cl_fy18_mvp_switch) != "1"
                                    ) {
                                        val webviewUtil = WebViewUtils()
                                        webviewUtil.getJsonForWebView(
                                            action = FlowActions.CL_BYPASS_INSURANCE_ENROLL_REMOVE_ACTION,
                                            actionParam = ""
                                        )
                                    } else {
                                        TmoSharedPreference.getObject(applicationContext(),
                                            TmoSharedPreference.TMO_PREFERENCE,
                                            TmoSharedPreference.CL_BYPASS_INSURANCE_PREF,
                                            "") as String
                                    }
                                }
                                .testTag("CLBypassInsuranceEnrollment")
                        )
                        Spacer(modifier = Modifier.height(8.dp).testTag("HeightSpacer9"))
                    }
                }

                Spacer(modifier = Modifier.height(8.dp).testTag("HeightSpacer10"))

                // The terms content appears only in read-only mode, with TC_3_2_2_5_STARTS set,
                // and when the seller code is in the cart or either computed primary flag is true.
                // Tapping a link passes its URL to onTCClick, and the details' terms link is the
                // default.
                if (!isEdit && TC_3_2_2_5_STARTS && (FExist || fIsDeviceTypePrimary || fIsFbodyPrimary)) {
                    InsuranceTCBottomSheetContent(
                        modifiedInsuranceDetails, insuranceTCState,
                        onCARClicked = { selectedURL ->
                            onTCClick(selectedURL)
                        },
                        defaultURL = modifiedInsuranceDetails?.termsAndConditionsLink,
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .testTag("InsuranceTCBottomSheetContent")
                    )
                }
            }
        }

    }
}
