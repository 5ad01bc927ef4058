package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.valsaro.feature.commerce.extensions.formatAsCurrency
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
import androidx.hilt.navigation.compose.hiltViewModel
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
import androidx.compose.foundation.clickable
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavHostController

@Composable
internal fun ServiceAndAddonTotalSection(
    psUiState: PurchaseSummaryUiState,
    uiState: CartUiState,
    navigateToDDC: () -> Unit,
    onPurChaseSummaryPageModalLoadEvent: (String) -> Unit
) {

    Column(
        Modifier
            .padding(
                horizontal = TMOTheme.spacing.size8,
                vertical = TMOTheme.spacing.size8
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        // The device connection charge row is shown only when a sale amount exists
        uiState.dccCharges?.salePrice?.amount?.let {
            // The psUiState argument is passed by position, so it must stay the first parameter of
            // DeviceConnectionChargeView.
            DeviceConnectionChargeView(
                psUiState,
                uiState = uiState,
                navigateToDDC = navigateToDDC,
                onPurChaseSummaryPageModalLoadEvent = onPurChaseSummaryPageModalLoadEvent
            )
        }

        // The protection plan row appears only when a service exists; it takes its family name and
        // price summary from that service.
        uiState.service?.let { service ->
            ProtectionPlanDetailsView(
                psUiState,
                familyName = service.familyName,
                summary = service.price.priceSummary
            )
        }
    }
}

@Preview(device = Devices.PIXEL_3)
@Composable
fun PurchaseSummaryScreenPreview() {

    TMOTheme {
        // The preview uses an empty CartUiState, so every optional row is hidden and only the base
        // layout renders.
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

@Composable
fun PurchaseSummaryItemIntroText(modifier: Modifier, text: String) {
    TextView(
        modifier = modifier,
        text = text,
        style = TMOTheme.types.bodyMdNormal,
        color = TMOTheme.colors.gray7
    )
}

@Composable
fun GetOneFootNoteLabel(isBifurcationFlow: Boolean) {
    // The bifurcation flow shows a three-part sentence with only the middle label in bold; other
    // flows show the asterisk-prefixed plain footnote. Both branches share one test tag, so tests
    // find the footnote whichever flow is active.
    if (isBifurcationFlow) {
        TextView(
            modifier = Modifier.testTag(PURCHASE_SUMMARY_FOOTNOTE_TEXT_TEST_TAG),
            annotatedStringText = buildAnnotatedString {
                // The empty SpanStyle on the first and last parts leaves them in the default
                // bodySmallBold style, so only the middle part's explicit weight stands out.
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
    // The add-on footnote is drawn only when the item's addOns list is non-null, and an empty list
    // still shows it; the double asterisk keeps it apart from the single-asterisk plan footnote.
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
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TMOTheme.colors.baseBackground,
                shape = TMOTheme.shapes.small
            )
            .padding(TMOTheme.spacing.size8)
    ) {
        // The warning icon has no content description, so accessibility services skip it and only
        // the text beside it is read.
        Image(
            painter = painterResource(id = CoreAssets.LanguageIcon.warningIcon),
            contentDescription = null,
            modifier = Modifier
                .width(TMOTheme.spacing.size16)
                .height(TMOTheme.spacing.size16)
                .align(alignment = Alignment.CenterVertically)
        )

        // maxLines is 1, so a long note is cut to a single line beside the icon.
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
    // The bifurcation flow labels the price as a 90-day charge rather than a per-line monthly one,
    // which matches the advance billing described in its footnote.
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
    // This gap is a filled band in the base background color, not a line, so it separates sections
    // with 16 units of height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(TMOTheme.spacing.size16)
            .background(
                color = TMOTheme.colors.baseBackground
            )
    )
}

// Draws the shipping details row: the shipping label, a dash in the monthly column
// and the shipping cost ("Free" when it is zero).
@Composable
fun ShippingDetails(
    state: CartUiState,
    psUiState: PurchaseSummaryUiState
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weights 0.5, 0.25 and 0.25 give this label half the row and a quarter to each amount
        // column. The other summary rows presumably use the same split so the columns line up.
        Box(
            modifier = Modifier
                .weight(0.5f)
                .padding(start = TMOTheme.spacing.size8),
            contentAlignment = Alignment.CenterStart
        ) {
            // When upgradeFlow is absent, the Box still takes its weighted width but draws
            // nothing. This keeps the columns in place.
            psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
                Text(
                    modifier = Modifier
                        .padding(
                            horizontal = TMOTheme.spacing.size8,
                            vertical = TMOTheme.spacing.size8
                        )
                        .testTag("cartItemModel")
                        .semantics(mergeDescendants = false) {
                            this.contentDescription = psUiState.purchaseSummaryScreenAemContent?.descriptionLabel + " " + it.shippingLabel
                        },
                    text = it.shippingLabel,
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodySmRegular
                )
            }
        }
        Box(
            modifier = Modifier
                .weight(0.25f),
            contentAlignment = Alignment.CenterEnd
        ) {
            psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
                Text(
                    modifier = Modifier
                        .testTag("sectionTitle")
                        .padding(
                            horizontal = TMOTheme.spacing.size8,
                            vertical = TMOTheme.spacing.size8
                        )
                        .semantics(mergeDescendants = false) {
                            // The dash is spoken only as the monthly label followed by a space, so
                            // screen readers do not read the dash character itself.
                            this.contentDescription = psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel + " "
                        },
                    text = it.dash,
                    color = TMOTheme.colors.brand.grayscale900,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    style = TMOTheme.types.bodyMdRegular
                )
            }
        }
        Box(
            modifier = Modifier
                .weight(0.25f)
                .padding(end = TMOTheme.spacing.size8),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Only an amount of exactly 0.0 reads as "Free". A missing quote, option, cost or
            // amount gives null, which is not 0.0, so it falls to the else branch. There it
            // becomes "" and the column is left blank.
            val shippingCost = if (state.cartQuote?.shippingOptions?.cost?.amount == 0.0) {
                "Free"
            } else {
                // Any nonzero amount is shown through formatAsCurrency, so a cost of 5.99 appears
                // as the formatted currency text.
                state.cartQuote?.shippingOptions?.cost?.amount?.formatAsCurrency() ?: ""
            }
            // This text is drawn even without upgradeFlow content, since the cost comes from the
            // cart quote rather than the screen content.
            Text(
                modifier = Modifier
                    .testTag("sectionTitle")
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    )
                    .semantics(mergeDescendants = false) {
                        // It is announced as the due-today label followed by the same text that is
                        // shown.
                        this.contentDescription = psUiState.purchaseSummaryScreenAemContent?.dueTodayLabel + " " + shippingCost
                    },
                text = shippingCost,
                color = TMOTheme.colors.brand.grayscale900,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Visible,
                style = TMOTheme.types.bodyMdSemibold
            )
        }
    }
}

@Composable
private fun ShowDivider(
    thickness: Dp = 1.dp,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF9B9B9B),
) {
    Divider(modifier = modifier, thickness = thickness, color = color)
}

@Composable
fun SimPlanChargeDetails(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
) {
    // A missing plan yields an empty name, not null, so the row still renders with a blank first
    // column.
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
    // The monthly price goes in the middle column and the dash in the right one. The deposit row
    // below swaps these, so one-time amounts line up with the totals column.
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
    // A zero deposit is hidden by comparing this text with "$0.00", so that check depends on
    // formatAsCurrency producing exactly that string for zero.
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
    val totalRecurringPriceStr =
        uiState.currentCharges
            ?.salePrice
            ?.amount
            ?.formatAsCurrency()
            .orEmpty()
    // The header stacks the plan-charge label over a divider over the monthly price, with the
    // recurring total on the far right.
    SectionHeader(
        state = psUiState,
        first = totalPlanChargeLabel,
        second = totalMonthlyPrice,
        third = totalRecurringPriceStr,
    )
}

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
        // The label is drawn only when upgradeFlow content exists. The value columns always
        // render, and a null text is passed through as is.
        state.purchaseSummaryScreenAemContent?.upgradeFlow?.let { BoldGrayTextView(text = first) }
        // The weighted spacer pushes both value columns to the right edge, whatever the label
        // length.
        Spacer(modifier = Modifier.weight(1f))
        BoldGrayTextView(text = second)
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.size8))
        BoldGrayTextView(text = third)
    }
}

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
        // This weighted column takes the remaining width, so the stacked label and price column
        // plus the total sit flush right.
        Column(modifier = Modifier.weight(1f)) {
            // The total label appears only when upgradeFlow is present and falls back to empty
            // text if totalLabel is null.
            state.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
                state.purchaseSummaryScreenAemContent?.upgradeFlow?.totalLabel.orEmpty()
                    .buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
            }
        }
        Column {
            first.buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
            ShowDivider(modifier = Modifier.padding(vertical = 1.dp), color = Shades.GrayDark)
            second.buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
        }
        Spacer(modifier = Modifier.width(MaterialTheme.spacing.size8))
        third.buildStylizedHtmlText(LocalContext.current, color = Shades.GrayDark, style = style)
    }
}

@Composable
private fun SpacerView(height: Dp = TMOTheme.spacing.size8) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
fun PurchaseSummaryScreen(
  windowSizeClass: WindowSizeClass,
  onEvent: (PurchaseSummaryUiEvent) -> Unit,
  purchaseSummaryViewModel: PurchaseSummaryViewModel = hiltViewModel(),
) {
  // This and the two onEvent calls below run on every recomposition, not once, so the fetch of
  // screen content is requested again each time this function recomposes.
  purchaseSummaryViewModel.setWindowSizeClass(windowSizeClass)
  val state = purchaseSummaryViewModel.state.collectAsState().value
  onEvent(PurchaseSummaryUiEvent.UpdateWindowSize(windowSizeClass))
  onEvent(PurchaseSummaryUiEvent.FetchPurchaseSummaryScreenContent)
  // Keyed on Unit, so the cart details are fetched only on the first composition of this screen.
  LaunchedEffect(Unit) { onEvent(PurchaseSummaryUiEvent.FetchCartDetails) }
  Box(modifier = Modifier) {
    // Show the content only once a purchase summary or a cart error is available
    if (state.cartDetails?.purchaseSummary != null || state.cartDetails?.error?.isNotEmpty() == true) {
      Column(
        modifier =
          Modifier.fillMaxSize()
            .padding(start = 0.dp)
            .background(color = TMOTheme.colors.backgroundLight)
      ) {
        if (state.modalDialogContent != null) {
          ModalDialog(
            modalDialogContentData = state.modalDialogContent,
            onDialogDismissRequest = {
              onEvent(PurchaseSummaryUiEvent.DismissDialog)
            },
          )
        }
        PurchaseSummaryTopAppBar(onEvent = onEvent)
        val containsMandateWarning = state.cartDetails?.purchaseSummary?.containsMandateWarnings
        containsMandateWarning?.let {
          // The banner is shown only when the flag is true. If there is no warning message, it
          // shows empty text.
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
      // The bottom nav is shown only when there is no cart error and the screen content has
      // loaded. It is drawn inside the Box after the Column, so it sits on top of the content at
      // the bottom edge.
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

@Composable
internal fun PurchaseSummaryTopAppBar(onEvent: (PurchaseSummaryUiEvent) -> Unit) {
  // The argument the top bar passes to its click callback is forwarded unchanged in
  // OnTopAppBarClicked.
  TopAppBar(title = "", logoType = LogoType.TOP_APP_BAR, logoStyle = LogoStyle.Light) {
    onEvent(PurchaseSummaryUiEvent.OnTopAppBarClicked(it))
  }
}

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
      // This runs each time the item is composed, before the section is drawn.
      purchaseSummaryViewModel.findFocus()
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
 * Returns Empty for an empty list or an index outside 0..size-1. For example, with 3 tabs, index 3
 * or -1 gives Empty.
 */
private fun findFocus(states: List<PurchaseTabState>, selectedTabIndex: Int): PurchaseTabState {
  if (states.isEmpty() || selectedTabIndex < 0 || selectedTabIndex > states.size - 1) {
    return PurchaseTabState.Empty
  }
  return states[selectedTabIndex]
}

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
  // The remembered value is overwritten on every recomposition, so selectedIndex always equals the
  // selectedTabIndex passed in.
  var selectedIndex by remember { mutableStateOf(selectedTabIndex) }
  selectedIndex = selectedTabIndex
  val state = viewModel.state.collectAsState().value
  // Nothing is drawn until the screen content is available.
  val purchaseSummaryScreenAemContent = state.purchaseSummaryScreenAemContent ?: return
  val tabTitle = purchaseSummaryScreenAemContent.upgradeFlow?.deviceSection?.title
  Column(
    modifier =
      modifier.then(
        Modifier.padding(TMOTheme.spacing.size8)
          .background(color = TMOTheme.colors.background_light_xx_d_3_v_0v)
      )
  ) {
    // With no tabs, only the plan header, add-ons and page indicator are drawn. The early return
    // skips the heading and the tab content.
    if (tabs.isEmpty()) {
      RatePlanHeader(viewModel)
      DisplayPurchaseSummaryAddOns(viewModel, viewModel.state.value.fullTradeInPurchaseSummary)
      SectionPageIndicator(tabs, selectedIndex)
      return
    }

    tabTitle?.let { Heading(text = it, size = Heading.Size.SMALL) }
    val findFocus = findFocus(tabs, selectedIndex)
    // Any tab state that is not a PurchaseSummaryTab is cast to DeviceTabState, so every other
    // kind of tab state must be a DeviceTabState.
    if (findFocus is PurchaseSummaryTab) {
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
 * The offset is relative to the current tab. For example, selectedIndex 1 with offset -1 selects
 * tabs[0]. Callers must keep selectedIndex + offset within tabs, because tabs[index] is read
 * without a range check.
 */
private fun setSelectedIndex(
  onEvent: (PurchaseSummaryUiEvent) -> Unit,
  selectedIndex: Int,
  tabs: List<PurchaseTabState>,
  offset: Int,
) {
  val index = selectedIndex + offset
  val selectedTab: PurchaseTabState = tabs[index]
  // Only a DeviceOfPhone tab reports TabType.DEVICE. Every other tab is reported as ADD_ON.
  onEvent(
    PurchaseSummaryUiEvent.ClickTabAction(
      tabType = if (selectedTab is DeviceOfPhone) TabType.DEVICE else TabType.ADD_ON,
      id = selectedTab.id,
    )
  )
}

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
            // The full rate-plan description is announced only when
            // setEnableImportantFocusForModalDialog() is true. Otherwise the modal dialog
            // description is used.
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
      Text(
        modifier =
          Modifier.testTag(
              TestTagsPurchaseSummary.PURCHASE_SUMMARY_RATE_PLAN_HEADER_PAYMENT_OPTION
            )
            .semantics {
              // This follows the same flag rule as the plan-name text above. The autopay discount
              // is added with a "$" prefix only when it is greater than 0.0; otherwise an empty
              // string takes its place.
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

      // The price tag is shown only when there is an autopay label, whatever the focus flag says.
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

@Composable
fun DisplayPurchaseSummaryAddOns(
  viewModel: PurchaseSummaryViewModel,
  fullTradeInPurchaseSummary: PurchaseSummary?,
) {
  // A null items list is treated as empty, so the subscriptions card still renders.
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

@Composable
fun TradeInCreditDetails(psUiState: PurchaseSummaryUiState, tradeIn: TradeIn?) {
  // This is null if any link from tradeIn down to amount is null.
  val tradeInCredit = tradeIn?.tradeInPrice?.salePrice?.amount?.formatAsCurrency()
  // The "%@" placeholder in the label is replaced by the formatted credit, or by an empty string
  // when there is no credit. If the label itself is absent, toString() on null gives the text
  // "null".
  val oneTimeCredit =
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.oneTimeCreditLabel
      ?.replace("%@", tradeInCredit ?: "")
      .toString()
  // Any null content field here is interpolated as the text "null". A missing tradeIn model or
  // IMEI becomes an empty string instead.
  val tradeInDeviceContentDescription =
    "${psUiState.purchaseSummaryScreenAemContent?.descriptionLabel} " +
      "${psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.tradeInLabel} " +
      "${tradeIn?.deviceModel ?: ""} ${tradeIn?.deviceImei ?: ""} $oneTimeCredit " +
      "${psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.oneTimeDescription}"
  // clearAndSetSemantics drops the semantics of the child Texts, so screen readers read only this
  // combined description.
  Column(
    // The whole trade-in block is announced as a single description
    modifier =
      Modifier.padding(horizontal = TMOTheme.spacing.size16, vertical = TMOTheme.spacing.size8)
        .clearAndSetSemantics { contentDescription = tradeInDeviceContentDescription },
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.Start,
  ) {
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.let {
      Text(
        text = it.tradeInLabel,
        modifier = Modifier.padding(vertical = TMOTheme.spacing.size4).testTag("cartItemModel"),
        style = TMOTheme.types.bodySmStrong,
        color = TMOTheme.colors.text_primary,
      )
    }
    Text(
      text = tradeIn?.deviceModel ?: "",
      modifier = Modifier.testTag("cartItemColorAndMemory"),
      style = TMOTheme.types.bodySmNormal,
      color = TMOTheme.colors.text_primary,
    )
    // The IMEI line is drawn only when both the device section and the IMEI are present. The IMEI
    // replaces "%@" in imeiLabel.
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.let { deviceSection ->
      tradeIn?.deviceImei?.let { imei ->
        Text(
          text = deviceSection.imeiLabel.replace("%@", imei),
          modifier = Modifier.testTag("cartItemColorAndMemory"),
          style = TMOTheme.types.bodySmNormal,
          color = TMOTheme.colors.text_primary,
        )
      }
    }
    Text(
      text = oneTimeCredit,
      modifier =
        Modifier.padding(top = TMOTheme.spacing.size12, end = TMOTheme.spacing.size8)
          .testTag("cartItemColorAndMemory"),
      style = TMOTheme.types.bodySmStrong,
      color = TMOTheme.colors.text_primary,
    )
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.deviceSection?.let {
      Text(
        text = it.oneTimeDescription,
        modifier = Modifier.testTag("cartItemColorAndMemory"),
        style = TMOTheme.types.bodySmNormal,
        color = TMOTheme.colors.text_primary,
      )
    }
  }
}

/**
 * Design-time preview only. It builds a CartUiState from fixed sample values so the summary layout
 * can be seen without live cart data. The plan prices are all zero. The single accessory carries
 * 49.99 for each monthly and recurring price over a 12 "months" term. The plan description is
 * deliberately very long, which exercises text wrapping in the plan section.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPurchaseSummaryView(modifier: Modifier = Modifier) {
    // PurchaseSummaryUiState is given null, and the promo-code and consent callbacks are no-ops.
    // The preview therefore renders static content, and taps or typing in it change nothing.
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
 * Shows one pre-formatted savings line in a rounded, grey-filled box. The caller supplies the full
 * label text, and nothing here formats or checks it. An empty label still draws the box, sized by
 * the text padding alone.
 */
@Composable
fun PromotionTotalSavingsView(savingLabel: String) {
    // Modifier order matters here. The padding comes first, so the 16dp gap sits outside the
    // border and the grey fill instead of inside them. The border and the background share the
    // same 4dp rounded shape, so the outline follows the filled corners. The border is drawn over
    // the background, so the light grey outline stays visible on top of the fill. Moving padding
    // after these two would paint the fill and border out to the full width and put the spacing
    // inside the box.
    Column(
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(TMOTheme.spacing.size16)
            .border(1.dp, Color(0xFFF5F5F5), RoundedCornerShape(TMOTheme.spacing.size4))
            .background(
                colorResource(
                    R.color.ReviewCartGrayBackground
                ), RoundedCornerShape(TMOTheme.spacing.size4)
            ),
    ) {
        // spacedBy only adds space between children. With the single Text below, the 4dp gap has
        // no effect until a second child is added. CenterHorizontally centres children only within
        // this inner column's own width, and that width comes from its content.
        Column(
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size4, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No maxLines is set, so a long savings label wraps onto more lines rather than being
            // cut off. With TextOverflow.Visible, any text that still doesn't fit is drawn past
            // its bounds instead of ending in an ellipsis. The 18dp start and end padding keeps
            // wrapped lines away from the rounded border. The 16dp top and bottom padding gives
            // the box its height around the text.
            Text(
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
                color = TMOTheme.colors.brand.grayscale900,
                style = TMOTheme.types.bodyMdSemibold,
                modifier = Modifier.padding(
                    start = 18.dp,
                    top = TMOTheme.spacing.size16,
                    end = 18.dp,
                    bottom = TMOTheme.spacing.size16
                ),
                text = savingLabel
            )
        }
    }
}

// Builds the accessories list section of the purchase summary, one row per accessory.
@Composable
fun AccessoriesListSection(
    psUiState: PurchaseSummaryUiState,
    accessoryList: List<Accessory>?
) {
    // The "%@" placeholder is removed so the label can be used as a prefix before a price. If the
    // content or the label is missing, this is null, and a string template prints it as "null".
    val simpleDropText =
        psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.accessorySection?.fullPriceLabel?.replace(
            "%@",
            ""
        )
    val quantityLabel =
        psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.accessorySection?.quantityLabel?.replace(
            "%@",
            ""
        )
    // A null list draws nothing. Each accessory produces one Column holding one Row.
    accessoryList?.forEach { accessory ->
        val familyName = accessory.familyName
        val color = accessory.color
        val fullItemPrice = accessory.price.priceSummary.payNowPrice.listPrice.amount
        val price = accessory.price.priceSummary.payNowPrice.salePrice.amount
        // This is true only for FULL pricing where the pay-now list and sale amounts are not
        // equal. For example, a list amount of 100 and a sale amount of 80 gives true, while 100
        // and 100 gives false.
        val isOneTimeUpdated = accessory.selectedPricingOption == "FULL" &&
                !fullItemPrice.equals(price)

        // There are three outcomes. A FULL item whose list and sale prices differ shows both
        // prices. An EIP item shows its catalog sale price, not the pay-now price. Any other item
        // shows the pay-now list price after the label.
        val oneTimeSimpleDrop =
            if (isOneTimeUpdated) {
                "${fullItemPrice.formatAsCurrency()} Updated ${price.formatAsCurrency()}}"
            } else if (accessory.selectedPricingOption == "EIP") {
                "$simpleDropText ${
                    accessory.price.catalogPrice.salePrice.amount.formatAsCurrency()
                }"
            } else {
                "$simpleDropText ${fullItemPrice.formatAsCurrency()}"
            }
        // The quantity is appended after the label with the "%@" placeholder removed. This text is
        // shown visually and also reused in the spoken summary.
        val quantityText =
            "$quantityLabel  ${accessory.quantity}"

        // This is the single spoken summary for the item row: label, name, color, price text, tax
        // note and quantity, separated by spaces. Missing content pieces appear as "null".
        val accessoryContentDescription =
            "${psUiState.purchaseSummaryScreenAemContent?.descriptionLabel} " +
                    "$familyName " +
                    "$color " +
                    "$oneTimeSimpleDrop " +
                    "${psUiState.purchaseSummaryScreenAemContent?.plusTax} " +
                    quantityText

        val monthlyPrice =
            accessory.price.priceSummary.monthlyPrice.salePrice.amount.formatAsCurrency()
        // Contract term and frequency come straight from the monthly price summary, for example
        // "for 24  months." when the frequency is "months".
        val duration =
            "for ${accessory.price.priceSummary.monthlyPrice.contractTerm}" +
                    "  ${accessory.price.priceSummary.monthlyPrice.contractFrequency}."

        // The monthly spoken description combines the label, the formatted monthly sale price, the
        // duration and the tax note.
        val dueMonthlyContentDescription =
            "${psUiState.purchaseSummaryScreenAemContent?.dueMonthlyLabel} $monthlyPrice " +
                    " $duration ${psUiState.purchaseSummaryScreenAemContent?.plusTax}"
        // This is the same amount as price. It is formatted separately for DueToday, which is
        // shown for every pricing option.
        val dueToday = accessory.price.priceSummary.payNowPrice.salePrice.amount.formatAsCurrency()

        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The weights are 0.5, 0.25 and 0.25. When the item is not EIP, the monthly column
                // is absent and the weights total 0.75. Row shares the space in proportion to the
                // weights, so this box gets two thirds and DueToday gets one third.
                Box(
                    modifier = Modifier.weight(0.5f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // clearAndSetSemantics replaces the semantics of everything inside this row.
                    // Accessibility services therefore announce only accessoryContentDescription,
                    // not the individual texts below it.
                    Row(
                        modifier = Modifier
                            .clearAndSetSemantics {
                                contentDescription = accessoryContentDescription
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier.width(TMOTheme.spacing.size80),
                            contentAlignment = Alignment.Center
                        ) {
                            // The image has no content description because the enclosing row's
                            // description already names the item. The size is held at 60dp, and
                            // padding is applied inside that size.
                            CommerceAsyncImage(
                                accessory.imageUrl,
                                null,
                                modifier = Modifier
                                    .height(60.dp)
                                    .width(60.dp)
                                    .widthIn(max = 60.dp)
                                    .padding(TMOTheme.spacing.size8)
                            )
                        }
                        Column(
                            modifier = Modifier.padding(vertical = TMOTheme.spacing.size4),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The family name is capped at two lines with an ellipsis so that long
                            // names do not push the price lines down without limit.
                            Text(
                                modifier =
                                Modifier
                                    .padding(vertical = TMOTheme.spacing.size4)
                                    .testTag("cartItemModel"),
                                text = familyName,
                                style = TMOTheme.types.bodyMdSemibold,
                                color = TMOTheme.colors.text_primary,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )
                            Text(
                                modifier =
                                Modifier.testTag("cartItemColorAndMemory"),
                                text = color,
                                style =  TMOTheme.types.bodySmRegular,
                                fontWeight = FontWeight.W400,
                                color =  TMOTheme.colors.text_primary
                            )
                            // This branch is the visual counterpart of isOneTimeUpdated. When the
                            // prices differ, it shows the label, the struck-through list price and
                            // the sale price. Otherwise it shows the sale price alone.
                            if (accessory.selectedPricingOption == "FULL") {
                                if (!fullItemPrice.equals(price)) {
                                    Row(
                                        modifier = Modifier
                                            .padding(top = TMOTheme.spacing.size4)
                                            .semantics(
                                                mergeDescendants = true,
                                                properties = PurchaseSummaryScreenAccessoriesListSectionClosure1x1x1x1x2x2x1
                                            ),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        Text(
                                            text = simpleDropText ?: "",
                                            style =TMOTheme.types.bodySmNormal,
                                            color = TMOTheme.colors.text_primary
                                        )
                                        Text(
                                            modifier = Modifier
                                                .padding(start = TMOTheme.spacing.size4)
                                                .semantics {
                                                    contentDescription = "${
                                                        fullItemPrice.formatAsCurrency()
                                                    } Updated "
                                                },
                                            text = fullItemPrice.formatAsCurrency(),
                                            style =TMOTheme.types.bodySmNormal,
                                            color = TMOTheme.colors.text_primary,
                                            textDecoration = TextDecoration.LineThrough
                                        )
                                        Text(
                                            modifier = Modifier.padding(
                                                start = TMOTheme.spacing.size4
                                            ),
                                            text = price.formatAsCurrency(),
                                            style =TMOTheme.types.bodySmNormal,
                                            color = TMOTheme.colors.text_primary
                                        )
                                    }
                                } else {
                                    // In this branch the list and sale amounts are equal, so price
                                    // and fullItemPrice format to the same text.
                                    Text(
                                        modifier = Modifier.testTag("cartItemColorAndMemory"),
                                        text = price.formatAsCurrency(),
                                        style =TMOTheme.types.bodySmNormal,
                                        color =  TMOTheme.colors.text_primary
                                    )
                                }
                            }
                            if (accessory.selectedPricingOption == "EIP") {
                                Text(
                                    modifier = Modifier.testTag("cartItemColorAndMemory"),
                                    text = oneTimeSimpleDrop,
                                    style =TMOTheme.types.bodySmRegular,
                                    color =TMOTheme.colors.text_primary
                                )
                            }

                            Text(
                                modifier = Modifier.testTag("cartItemColorAndMemory"),
                                text = quantityText,
                                style =TMOTheme.types.bodySmRegular,
                                color =  TMOTheme.colors.text_primary
                            )
                        }
                    }
                }
                // The monthly column appears only for EIP items. Every other option leaves this
                // slot empty.
                if (accessory.selectedPricingOption == "EIP") {
                    // If the monthly list and sale amounts differ, a custom column is drawn. If
                    // they are equal, the shared DueMonthlyRecurring layout is used. Both carry
                    // the same spoken description.
                    if (!accessory.price.priceSummary.monthlyPrice.listPrice.amount.equals(accessory.price.priceSummary.monthlyPrice.salePrice.amount)) {
                        Column(
                            modifier = Modifier
                                .weight(0.25f)
                                .padding(
                                    horizontal = TMOTheme.spacing.size8,
                                    vertical = TMOTheme.spacing.size8
                                )
                                .clearAndSetSemantics {
                                    // Replacing child semantics makes the monthly price and
                                    // duration read as one phrase, dueMonthlyContentDescription.
                                    contentDescription =
                                        dueMonthlyContentDescription
                                }
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.End
                        ) {
                            Row(
                                modifier = Modifier
                                    .padding(top = TMOTheme.spacing.size4)
                                    .semantics(
                                        mergeDescendants = true,
                                        properties = PurchaseSummaryScreenAccessoriesListSectionClosure1x1x1x3x1
                                    )
                            ) {
                                Text(
                                    modifier = Modifier
                                        .testTag("sectionTitle")
                                        .padding(start = TMOTheme.spacing.size4),
                                    text = monthlyPrice,
                                    style = TMOTheme.types.bodyMdRegular,
                                    color = TMOTheme.colors.brand.grayscale900,
                                    textAlign = TextAlign.End,
                                    overflow = TextOverflow.Visible
                                )
                            }
                            Text(
                                modifier = Modifier
                                    .testTag("sectionTitle")
                                    .padding(start = TMOTheme.spacing.size20),
                                text = duration,
                                style = TMOTheme.types.bodyXsRegular,
                                color = TMOTheme.colors.brand.grayscale900,
                                textAlign = TextAlign.End,
                                overflow = TextOverflow.Visible
                            )
                        }
                    } else {
                        DueMonthlyRecurring(
                            Modifier
                                .weight(0.25f)
                                .padding(
                                    horizontal = TMOTheme.spacing.size8,
                                    vertical = TMOTheme.spacing.size8
                                )
                                .clearAndSetSemantics {
                                    contentDescription =
                                        dueMonthlyContentDescription
                                }
                                .fillMaxWidth(),
                            monthlyPrice,
                            duration
                        )
                    }
                }
                // DueToday is always the last cell in the row and is right-aligned through
                // Alignment.CenterEnd.
                DueToday(
                    psUiState,
                    Modifier.weight(0.25f),
                    Alignment.CenterEnd,
                    dueToday
                )
            }
        }
    }
}

// Shows the estimated tax label; when there is an estimated tax it is a link that opens the
// estimated tax bottom sheet.
@Composable
fun EstimatedTaxTextWithLink(
    uiState: CartUiState,
    psUiState: PurchaseSummaryUiState,
    onPurChaseSummaryPageModalLoadEvent :(String)-> Unit
) {

    // Held in remember so the open flag survives recomposition; the bottom sheet is shown only
    // while this is true.
    var isEstimatedBottomSheetOpen = remember {
        mutableStateOf(false)
    }

    if (isEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen))
    {
        // Called from the composable body, so it runs on every recomposition while the sheet is
        // open, not once per opening.
        onPurChaseSummaryPageModalLoadEvent("Estimated Tax")
        EstimatedTaxBottomSheet(
            uiState.transactionCode,
            uiState.device?.simType.toString(),
            uiState.accessoryCount,
            uiState.device?.price?.priceSummary?.taxes?.payNowPrice?.salePrice?.let {
                // Any tax missing along the nullable chain is shown as "$0.00" rather than hiding
                // the row.
                formatAsCurrency(
                    it.amount
                )
            } ?: "$0.00",
            uiState.accessoriesTotal?.first()?.taxes?.payNowPrice?.salePrice?.let {
                formatAsCurrency(
                    it.amount
                )
            } ?: "$0.00",
            uiState.cartQuote?.shippingOptions?.tax?.let { formatAsCurrency(it.amount) }
                ?: "$0.00",
            uiState.cartQuote?.pricing?.tax?.totalTax?.let { formatAsCurrency(it.amount) }
                ?: "$0.00",
            PurchaseSummaryScreenEstimatedTaxTextWithLinkClosure3,
            psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.estimatedTaxLabel,
            isEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen),
            estimatedTaxDisclaimer = uiState.dccCharges?.taxes?.payNowPrice?.salePrice?.let {
                // A zero or negative disclaimer amount falls back to "$0.00", as does a null
                // display string on a positive amount.
                if (it.amount>0.0) {
                    "${it.display ?: "$0.00"}"
                }
                else
                    "$0.00"
                } ?: "$0.00"
            ,
            onDismiss = {
                setEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen, false)
            }
        )
    }

    // Without upgrade-flow content neither the link nor the plain label is drawn.
    psUiState.purchaseSummaryScreenAemContent?.upgradeFlow?.let {
        // The link appears only for a positive estimated tax; otherwise a plain label is shown
        // that cannot open the sheet.
        if (uiState.estimatedTax > 0.0) {
            val onKey: (KeyEvent) -> Boolean = { keyEvent ->
                val isConsumed =
                    keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_SPACE || keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_ENTER
                if (isConsumed ) {
                    if (keyEvent.type == KeyEventType.KeyUp) {
                        setEstimatedBottomSheetOpen(isEstimatedBottomSheetOpen, true)
                    }
                    // Space and Enter are consumed on both KeyDown and KeyUp, so the sheet opens
                    // once, on release, and neither key reaches another handler.
                    true // Consume the event
                } else {
                    false // Do not consume other key events
                }

            }
            TMOLinkButton(
                it.estimatedTaxLabel,
                onClick = {
                    setEstimatedBottomSheetOpen(
                        isEstimatedBottomSheetOpen,
                        true
                    )
                },
                modifier = Modifier
                    .onKeyEvent(onKey)
                    .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8)
            )
        } else {
            Text(
                text = it.estimatedTaxLabel,
                style = TMOTheme.types.bodySmRegular,
                color = TMOTheme.colors.text_primary,
                modifier = Modifier
                    .padding(
                        horizontal = TMOTheme.spacing.size8,
                        vertical = TMOTheme.spacing.size8
                    )
                    .semantics {
                        // Prefixes the label with the description label for screen readers; a null
                        // description label yields the text "null".
                        contentDescription = "${psUiState.purchaseSummaryScreenAemContent?.descriptionLabel} ${it.estimatedTaxLabel}"
                    }

            )
        }
    }

}

// True when the device's SIM type is eSIM.
fun isFlowESIMJourney(uiState: CartUiState) =
    uiState.device?.simType?.uppercase() == "ESIM"

/**
 * Plain read and write helpers, so callers pass the state holder rather than using property
 * delegation.
 */
fun isEstimatedBottomSheetOpen(bottomSheetOpen: MutableState<Boolean>) = bottomSheetOpen.value

fun setEstimatedBottomSheetOpen(
    bottomSheetOpen: MutableState<Boolean>,
    isOpen: Boolean
) {
    bottomSheetOpen.value = isOpen
}

/**
 * Header with a single-line centered title and a close button that calls navigateUp on click or on
 * Space/Enter release.
 */
@Composable
fun PurchaseSummaryHeader(psUiState: PurchaseSummaryUiState, navigateUp: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                end = TMOTheme.spacing.size8,
                top = TMOTheme.spacing.size8
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The 0.9/0.1 weights split the row's width, e.g. 400 dp gives 360 dp to the title and 40
        // dp to the close button.
        Box(
            modifier = Modifier
                .weight(
                    0.9f
                ),
            contentAlignment = Alignment.Center
        ) {
            // When the content is null the title box stays empty but keeps its 0.9 weight, so the
            // close button does not shift position.
            psUiState.purchaseSummaryScreenAemContent?.let { purchaseSummary ->

                Text(
                    text = purchaseSummary.pageTitleLabel,
                    modifier = Modifier
                        .semantics { }
                        .testTag("purchaseSummaryScreenTitle")
                        .padding(vertical = TMOTheme.spacing.size16, horizontal = TMOTheme.spacing.size28),
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TMOTheme.types.headlineXsStrong
                )
            }
        }
        Box(
            modifier = Modifier
                .weight(
                    0.1f
                ),
            contentAlignment = Alignment.CenterEnd
        ) {
            IconButton(
                onClick = navigateUp,
                modifier = Modifier.onKeyEvent { keyEvent ->
                    // Space and Enter act as a click when released
                    val keyCode = keyEvent.nativeKeyEvent.keyCode
                    if (keyCode == KeyEvent.KEYCODE_SPACE ||
                        keyCode == KeyEvent.KEYCODE_ENTER
                    ) {
                        if (keyEvent.type == KeyEventType.KeyUp) {
                            navigateUp()
                        }
                        // Both key-down and key-up of Space or Enter are consumed, so the down
                        // event never reaches other handlers. Only key-up navigates, so one press
                        // triggers navigateUp once, not twice.
                        true
                    } else {
                        // Any other key is left unconsumed so focus movement and other handlers
                        // still see it.
                        false
                    }
                }
            ) {
                // The icon draws at size20, but minimumInteractiveComponentSize keeps the touch
                // target at the platform minimum. The content description is null while content is
                // missing, so the button has no spoken label until then.
                Icon(
                    painter = rememberTMOIconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = psUiState.purchaseSummaryScreenAemContent?.closeLabel,
                    modifier = Modifier
                        .size(size = TMOTheme.spacing.size20)
                        .minimumInteractiveComponentSize()
                )
            }
        }
    }
}

/**
 * One row split by weight 0.5 / 0.25 / 0.25: the linked connection-charge label, a fixed monthly
 * placeholder, and today's amount.
 */
@Composable
fun DeviceConnectionChargeView(state: PurchaseSummaryUiState, uiState: CartUiState, navigateToDDC: () -> Unit, onPurChaseSummaryPageModalLoadEvent: (String) -> Unit) {
    // Falls back to empty text when there is no current charge or sale price.
    val dueToday = uiState.currentCharges?.salePrice?.amount?.formatAsCurrency().orEmpty()
    val dueMonthlyLabel = state.purchaseSummaryScreenAemContent?.dueMonthlyLabel
    val plusTaxes = state.purchaseSummaryScreenAemContent?.plusTax
    // The charge has no monthly amount, so a placeholder fills the monthly column.
    val dueMonthlyDcc = "_"

    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(0.5f), contentAlignment = Alignment.CenterStart) {
            deviceConnectionChargeTextWithLink(state, navigateToDDC = navigateToDDC, modifier = Modifier,
                values = PaddingValues(2.dp),
                onPurChaseSummaryPageModalLoadEvent = onPurChaseSummaryPageModalLoadEvent)
        }

        Box(Modifier.weight(0.25f), contentAlignment = Alignment.CenterEnd) {
            Text(
                text = dueMonthlyDcc,
                style = TMOTheme.types.bodyMdRegular,
                color = TMOTheme.colors.brand.grayscale900,
                modifier = Modifier
                    .semantics {
                        // Spoken as the monthly label followed by the placeholder. A missing label
                        // is read as "null".
                        contentDescription = "${state.purchaseSummaryScreenAemContent?.dueMonthlyLabel} $dueMonthlyDcc"
                    }
                    .testTag("sectionTitle")
                    .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size8),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.End
            )
        }

        DueToday(state, modifier = Modifier.weight(0.25f), alignment = Alignment.CenterEnd, dueToday)
    }
}
