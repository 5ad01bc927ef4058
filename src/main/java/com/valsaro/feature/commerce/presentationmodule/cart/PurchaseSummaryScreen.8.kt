/*
 * Renders a purchase summary from the view model's state flow and sends every user action back as
 * a PurchaseSummaryIntent. The screen entry point collects uiState, logs a page-load analytics
 * event once, and listens to the view model's navigationEvents to drive the NavController. Below
 * it, stateless composables choose between an error screen, a skeleton or the real content, based
 * on the screen state and the force-refresh flag. The content stacks the summary detail, an
 * optional cart-lines note, the price summary, one row per advertised item and a legal disclaimer.
 * PurchaseItem reads the shared state from LocalPurchaseSummaryState rather than from its
 * parameters.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.cart.model.Device
import com.valsaro.feature.commerce.extensions.formatAsCurrency
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage

@OptIn(
    ExperimentalMaterial3Api::class,
    ExperimentalLayoutApi::class,
    ExperimentalComposeUiApi::class
)
@Composable
fun PurchaseSummaryScreen(
    viewModel: PurchaseSummaryViewModel = hiltViewModel(),
    navController: NavController,
) {
    // collectAsState recomposes the screen whenever the view model emits, so uiState always
    // reflects the latest emitted value.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the page-load event is sent once per entry into composition, not on every
    // recomposition; it is sent again if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.trackFirebasePageLoadEvent(
            mapOf(
                CommerceAnalyticsArgs.PageName to FilterItems.PURCHASE_SUMMARY_FLOW,
            )
        )
    }

    // Handle navigation events from the ViewModel
    LaunchedEffect(viewModel.navigationEvents) {
        // collect suspends for the life of the effect, which is keyed on the flow instance, so
        // collection restarts only if navigationEvents returns a different flow object.
        viewModel.navigationEvents.collect { event ->
            when (event) {
                is PurchaseSummaryViewModel.NavigationEvent.NavigateBack -> {
                    // Pops to the previous destination on the back stack.
                    navController.navigateUp()
                }

                PurchaseSummaryViewModel.NavigationEvent.NavigateToPurchaseScreen -> {
                    // Passes fromOrderSummary = true so the destination receives that flag from
                    // this screen.
                    navController.navigateToPurchaseScreen(fromOrderSummary = true)
                }

                PurchaseSummaryViewModel.NavigationEvent.NavigateToActionPlan -> {
                    // No navigation for this event
                }
            }
        }
    }
    // Hands down viewModel::onIntent so the composables below emit intents without holding a
    // reference to the view model.
    PurchaseSummary(
        state = uiState,
        onIntent = viewModel::onIntent,
    )

}

@Composable
private fun PurchaseSummary(
    state: PurchaseSummaryUiState,
    onIntent: (PurchaseSummaryIntent) -> Unit,
) {
    // The top bar's back icon emits OnBackClicked instead of navigating itself, so back navigation
    // reaches the NavController only through the navigationEvents handler above.
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TMOSmallTopAppBar(
                titleText = stringResource(R.string.purchase_summary_title),
                navigationIconType = NavigationIconType.BACK,
                navigationIconClick = {
                    onIntent(PurchaseSummaryIntent.OnBackClicked)
                },
                actionIconType = NavigationIconType.NONE,
            )
        },
        bottomBar = {
            SummaryBottomBar(
                state = state,
                onIntent = onIntent,
            )
        }

    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            // ERROR takes precedence: when it is set, neither the skeleton nor the content is
            // composed.
            if (state.purchaseSummaryScreenState == PurchaseSummaryScreenState.ERROR) {
                SomethingWrongScreenControlCenter()
            } else {

                // The skeleton replaces the content both on the first LOADING state and while
                // isForceRefreshed is true, so PurchaseSummaryContent is not composed during a
                // forced refresh.
                if (state.purchaseSummaryScreenState == PurchaseSummaryScreenState.LOADING ||
                    state.isForceRefreshed
                ) {
                    // The same state object is passed for all three skeleton inputs.
                    SummarySkeleton(
                        summaryDetail = state,
                        summaryDetailPrice = state,
                        summaryList = state,
                    )
                } else {
                    // Loading bar with fade in/out animation
                    AnimatedVisibility(
                        visible = state.isLoading,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // This inline indeterminate bar follows isLoading, which is separate from
                        // the screen-level LOADING state, and sits above the content, which stays
                        // visible.
                        TMOProgressBar(
                            modifier = Modifier
                                .defaultMinSize(minHeight = 4.dp)
                                .minimumInteractiveComponentSize(),
                            isIndeterminate = true,
                        )
                    }


                    PurchaseSummaryContent(
                        state = state,
                        onIntent = onIntent,
                    )
                }
            }
        }
    }
}


@Composable
private fun PurchaseSummaryContent(
    state: PurchaseSummaryUiState,
    onIntent: (PurchaseSummaryIntent) -> Unit,
) {
    // Pulling down emits OnForceRefresh; the refresh indicator is driven by isForceRefreshed.
    PullToRefreshBox(
        isRefreshing = state.isForceRefreshed,
        onRefresh = { onIntent(PurchaseSummaryIntent.OnForceRefresh) },
        modifier = Modifier.fillMaxSize()
    ) {
        // All sections live in a single item, so the list scrolls them as one block and does not
        // lay them out lazily one by one.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            horizontal = TMOTheme.spacing.size16
                        ),
                ) {
                    SummaryDetail(
                        state = state,
                        onIntent = onIntent,
                    )

                    // The cart-lines note is drawn only when its text is non-empty; an empty
                    // string adds no row and no padding.
                    if (state.linesIfInYourCartText.isNotEmpty()) {
                        Text(
                            modifier = Modifier
                                .padding(vertical = TMOTheme.spacing.size12),
                            text = state.linesIfInYourCartText,
                            style = TMOTheme.types.labelMdSemibold,
                            color = TMOTheme.colors.premium.pec
                        )
                    }
                    // Only the purchasePriceDetail part of the state goes to PriceSummary,
                    // together with a bare Modifier.
                    PriceSummary(
                        state = state.purchasePriceDetail,
                        onIntent = onIntent,
                        modifier = Modifier
                    )

                    SummaryList(
                        state = state,
                        onIntent = onIntent,
                    )

                    DisclaimerText(
                        state = state,
                        onIntent = onIntent,
                    )
                }
            }
        }
    }

}

@Composable
private fun DisclaimerText(
    state: PurchaseSummaryUiState,
    onIntent: (PurchaseSummaryIntent) -> Unit
) {
    // The disclaimer value falls back to an empty string, so a missing value removes the
    // placeholder instead of leaving it visible.
    val legalDisclaimer = state.purchaseSummary?.legalDisclaimer?.value ?: ""
    // Fills the %@ placeholder in the label with the value. For example, the label "Terms apply:
    // %@" with the value "see plan" gives "Terms apply: see plan". Without a label the text is
    // empty, but the row stays clickable.
    val fullLabelText = state.purchaseSummary?.legalDisclaimer?.label?.replace("%@", legalDisclaimer) ?: ""

    TMOBodySm(
        text = fullLabelText,
        modifier = Modifier
            .padding(vertical = TMOTheme.spacing.size12)
            .fillMaxWidth()
            .clickable {
                onIntent(PurchaseSummaryIntent.OnDisclaimerClicked)
            },
        color = TMOTheme.colors.text.secondary
    )

}

@Composable
private fun SummaryList(
    state: PurchaseSummaryUiState,
    onIntent: (PurchaseSummaryIntent) -> Unit
) {

    // Only an item whose context equals "device" exactly, case-sensitively, is treated as device
    // content; every other item is rendered as a benefit.
    state.purchaseSummaryList.forEach { item ->
        PurchaseItem(
            item = item,
            onIntent = onIntent,
            isDeviceContent = item.context == "device"
        )
    }
}


@Composable
private fun PurchaseItem(
    item: AdvertiseBenefits,
    onIntent: (PurchaseSummaryIntent) -> Unit,
    isDeviceContent: Boolean,
) {
    // The state comes from the composition local, not from the caller, so this composable sees
    // whatever state LocalPurchaseSummaryState currently holds.
    val state = LocalPurchaseSummaryState.current

    // A device item in a BYOD-blocked subscription shows the disclaimer link instead of the device
    // details. A null isBYODBlocked or null details count as not blocked.
    if (state.cartSubscriptionDetails?.isBYODBlocked == true && isDeviceContent) {
        MoreInfoContent(
            modifier = Modifier
                .padding(bottom = TMOTheme.spacing.size8),
            text = state.byodPlanDisclaimerTitle,
            onClickMoreInfo = {
                onIntent(PurchaseSummaryIntent.OnBYODPlanDisclaimerClicked)
            }
        )
    } else {
        if (isDeviceContent) {
            // Device details come from cartSubscriptionDetails rather than from item, so on this
            // branch the item's own fields are not displayed.
            DeviceDetails(state, state.cartSubscriptionDetails?.device)
        } else {
            // The benefit row adds horizontal padding of its own, on top of the outer column
            // padding.
            BenefitsContent(
                modifier = Modifier
                    .padding(horizontal = TMOTheme.spacing.size12)
                    .padding(bottom = TMOTheme.spacing.size8),
                item = item,
                onClickMoreInfo = {
                    onIntent(
                        PurchaseSummaryIntent.OnAdvertisementMoreInfoClicked(
                            item = item,
                            nolo = state.cartSubscriptionDetails?.nolo ?: false
                        )
                    )
                }
            )
        }
    }
}


/**
 * Draws an info icon and underlined text as a link; tapping either one calls onClickMoreInfo.
 */
@Composable
private fun MoreInfoContent(
    text: String,
    modifier: Modifier,
    onClickMoreInfo: () -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                // The spoken description joins the text, a space and TTSHelper.More_Info. The icon
                // below also describes itself with text, so assistive tools may read the text more
                // than once.
                contentDescription = text.plus(" ").plus(TTSHelper.More_Info)
            }
    ) {
        Row(
            modifier = Modifier
                .padding(end = TMOTheme.spacing.size8)
                .clickable {
                    onClickMoreInfo()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
        ) {
            Icon(
                modifier = Modifier
                    .size(TMOTheme.spacing.size20)
                    .testTag("moreInfoIcon"),
                imageVector = Icons.Default.Info,
                contentDescription = text,
                tint = TMOTheme.colors.interactive.primary
            )
            Text(
                modifier = Modifier
                    .testTag("moreInfoText"),
                text = text,
                style = TMOTheme.types.bodyMdRegular,
                color = TMOTheme.colors.interactive.primary,
                textDecoration = TextDecoration.Underline
            )

        }
    }
}

/**
 * Shows a benefit's description and price, plus a "what you get" link when the item has an id.
 */
@Composable
private fun BenefitsContent(
    item: AdvertiseBenefits,
    modifier: Modifier,
    onClickMoreInfo: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = item.description },
    ) {
        Text(
            modifier = Modifier
                .testTag("benefitsDescription")
                .padding(vertical = TMOTheme.spacing.size4),
            text = item.description,
            style = TMOTheme.types.bodyMdSemibold
        )
        Text(
            modifier = Modifier
                .testTag("benefitsPrice")
                .padding(vertical = TMOTheme.spacing.size4),
            text = item.price,
            style = TMOTheme.types.bodyMdRegular
        )

        // The "what you get" link, and with it the more-info action, appears only when item.id is
        // non-empty.
        if (item.id.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("benefitsWhatYouGet")
                    .clickable {
                        onClickMoreInfo()
                    }
                    .padding(vertical = TMOTheme.spacing.size4),
                text = item.whatYouGet,
                style = TMOTheme.types.bodyMdSemibold,
                color = TMOTheme.colors.interactive.primary,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

