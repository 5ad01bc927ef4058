package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.PurchaseSummary
import com.valsaro.feature.commerce.domainmodule.cart.model.TradeIn
import com.valsaro.feature.commerce.extensions.formatAsCurrency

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
