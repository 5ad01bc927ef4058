package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection.Ltr
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.components.CommerceDivider
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.immutableListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

private const val MAX_WEIGHT = 2f

@Composable
@Preview(
    name = "MainView",
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL,
)
/**
 * Preview with no trade-in and two promotions that cannot be combined, with every handler a no-op.
 */
fun previewMainView() {
    TMOTheme {
        VerifyTradeInPromotionView(
            modifier = Modifier,
            accountDeviceTradeInState =
                ProfileDeviceTradeInUiState(
                    tradeInStatus = DeviceProfileTradeInState.Status.NO_TRADEIN,
                    accLineDeviceEligibleTradeIn = false,
                    tradeInDeviceInfo = listOf(),
                ),
            tradeInPromotionState =
                GetTradeInPromotionsState(
                    inProgress = false,
                    promotionResponseDto =
                        TradeInPromotionsResponseDto(
                            retailTradeInRebateResponses =
                                listOf(
                                    TradeInPromotionsResponseDto.RetailTradeInRebateResponse(
                                        retailTradeInRebateName = "Storewide offer",
                                        rebateAmount = BigDecimal("50"),
                                        retailTradeInCombinationEligible = false,
                                        rebateFeeRespons = emptyList(),
                                    ),
                                    TradeInPromotionsResponseDto.RetailTradeInRebateResponse(
                                        retailTradeInRebateName = "Storewide second offer",
                                        rebateAmount = BigDecimal("10"),
                                        retailTradeInCombinationEligible = false,
                                        rebateFeeRespons = emptyList(),
                                    ),
                                ),
                        ),
                    errorMsg = "",
                ),
            phNumber = "",
            addTradeInPromotionState = AddTradeInPromotionState(),
            removeTradeInPromotionState = RemoveTradeInPromotionState(),
            navController = rememberNavController(),
            uiEventHandler = {},
            apiFailureHandler = {},
            trackEvent = {},
            errorView = {},
        )
    }
}

/**
 * Collects the four view model states on the view model's coroutine context and passes them,
 * together with the current nav controller, to the stateless view, so previews and tests can drive
 * the view directly.
 */
@Stable
@Composable
fun VerifyTradeInPromotionScreen(modifier: Modifier = Modifier) =
    with(hiltViewModel<VerifyTradeInPromotionViewModel>()) {
        // Each state is observed separately, so a change in one of them recomposes only the
        // readers of that value.
        val accountDeviceTradeInState by observeAsState(
            accountDeviceTradeInState,
            viewModelScope.coroutineContext,
        )
        val tradeInPromotionState by observeAsState(
            tradeInPromotionState,
            viewModelScope.coroutineContext,
        )
        val addTradeInPromotionState by observeAsState(
            addTradeInPromotionState,
            viewModelScope.coroutineContext,
        )
        val removeTradeInPromotionState by observeAsState(
            removeTradeInPromotionState,
            viewModelScope.coroutineContext,
        )
        with(LocalNavController.current) {
            VerifyTradeInPromotionView(
                modifier = modifier,
                accountDeviceTradeInState = accountDeviceTradeInState,
                tradeInPromotionState = tradeInPromotionState,
                phNumber = phNumber,
                addTradeInPromotionState = addTradeInPromotionState,
                removeTradeInPromotionState = removeTradeInPromotionState,
                navController = this,
                uiEventHandler = ::handleUiEvent,
                apiFailureHandler = ::handleApiFailureEvent,
                trackEvent = ::trackTmoEvent,
                errorView = { ErrorView() },
            )
        }
    }

/**
 * This view is stateless about data: all four UI states and every handler come in as parameters.
 * Only the card shapes, the card state map and the coroutine scope are held here.
 */
@Suppress("LongParameterList")
@Composable
internal fun VerifyTradeInPromotionView(
    modifier: Modifier = Modifier,
    accountDeviceTradeInState: ProfileDeviceTradeInUiState,
    tradeInPromotionState: GetTradeInPromotionsState,
    phNumber: String?,
    addTradeInPromotionState: AddTradeInPromotionState,
    removeTradeInPromotionState: RemoveTradeInPromotionState,
    navController: NavHostController,
    uiEventHandler: UiEventHandler,
    apiFailureHandler: TMONetworkApiErrorHandler,
    trackEvent: (TrackEvent) -> Unit,
    errorView: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()

    // The first card gets the spot shape and the rest get base, which covers at most five stacked
    // cards.
    val tmoStackedCardShapes: ImmutableList<Shape> =
        immutableListOf(
            ManhattanTheme.shapes.spot,
            ManhattanTheme.shapes.base,
            ManhattanTheme.shapes.base,
            ManhattanTheme.shapes.base,
            ManhattanTheme.shapes.base,
        )
    // The map is remembered, so per-card state, keyed by the same string as itemKey, lives through
    // recompositions and through the loader branches. It is cleared only when this view leaves
    // composition.
    val tmoStackedCardStates = remember { mutableStateMapOf<String, TMOStackedCardState>() }

    ProcessResponse(
        modifier = modifier,
        accountDeviceTradeInState = accountDeviceTradeInState,
        tmoStackedCardShapes = tmoStackedCardShapes,
        tmoStackedCardStates = tmoStackedCardStates,
        tradeInPromotionState = tradeInPromotionState,
        phNumber = phNumber,
        addTradeInPromotionState = addTradeInPromotionState,
        removeTradeInPromotionState = removeTradeInPromotionState,
        navController = navController,
        apiFailureHandler = apiFailureHandler,
        trackEvent = trackEvent,
        scope = scope,
        errorView = errorView,
    )

    // System back pops the nav stack through the same controller that the add and remove sequences
    // use.
    BackHandler { navController.safePopBackStack() }

    // Keyed on Unit, this collector starts once per composition of the view and is cancelled when
    // the view leaves. Every event it receives is currently ignored.
    LaunchedEffect(Unit) {
        uiEventHandler { uiEvent ->
            when (uiEvent) {
                else -> {}
            }
        }
    }
}

/**
 * The suppressions cover the long parameter list and long body. The add and remove states are
 * passed through to ShowMainView, which reads them when a card is toggled.
 */
@Suppress("UnusedPrivateMember", "LongParameterList", "LongMethod")
@Composable
internal fun ProcessResponse(
    modifier: Modifier,
    accountDeviceTradeInState: ProfileDeviceTradeInUiState,
    tmoStackedCardShapes: ImmutableList<Shape>,
    tmoStackedCardStates: SnapshotStateMap<String, TMOStackedCardState>,
    tradeInPromotionState: GetTradeInPromotionsState,
    phNumber: String?,
    addTradeInPromotionState: AddTradeInPromotionState,
    removeTradeInPromotionState: RemoveTradeInPromotionState,
    navController: NavHostController,
    apiFailureHandler: TMONetworkApiErrorHandler,
    trackEvent: (TrackEvent) -> Unit,
    scope: CoroutineScope,
    errorView: @Composable () -> Unit,
) {
    // Branch order sets priority: a load of any of the three requests hides everything else, so an
    // add error is only shown once no request is in progress. A remove error never reaches
    // errorView and falls through to the main view.
    when {
        tradeInPromotionState.inProgress -> {
            CommerceLoader("VerifyTradeInPromotionView")
        }

        addTradeInPromotionState.inProgress -> {
            CommerceLoader("AddTradeInPromotion")
        }

        removeTradeInPromotionState.inProgress -> {
            CommerceLoader("RemoveTradeInPromotion")
        }

        addTradeInPromotionState.error != null -> {
            errorView()
        }

        else -> {
            ShowMainView(
                navController = navController,
                modifier = modifier,
                accountDeviceTradeInState = accountDeviceTradeInState,
                tmoStackedCardStates = tmoStackedCardStates,
                tradeInPromotionState = tradeInPromotionState,
                phNumber = phNumber,
                tmoStackedCardShapes = tmoStackedCardShapes,
                trackEvent = trackEvent,
                scope = scope,
                addTradeInPromotionState = addTradeInPromotionState,
                removeTradeInPromotionState = removeTradeInPromotionState,
                apiFailureHandler = apiFailureHandler,
            )
        }
    }
}

/**
 * Renders the title, the phone number box and the promotion card list. Toggling a card starts the
 * add or remove request through the matching state.
 */
@Suppress("UnusedParameter", "LongParameterList")
@Composable
private fun ShowMainView(
    modifier: Modifier,
    accountDeviceTradeInState: ProfileDeviceTradeInUiState,
    tmoStackedCardStates: SnapshotStateMap<String, TMOStackedCardState>,
    tradeInPromotionState: GetTradeInPromotionsState,
    phNumber: String?,
    tmoStackedCardShapes: ImmutableList<Shape>,
    trackEvent: (TrackEvent) -> Unit,
    scope: CoroutineScope,
    addTradeInPromotionState: AddTradeInPromotionState,
    removeTradeInPromotionState: RemoveTradeInPromotionState,
    navController: NavHostController,
    apiFailureHandler: TMONetworkApiErrorHandler,
) {
    Column(modifier) {
        TmoText(
            text =
                stringResource(
                    id = R.string.verify_tradein_promotion_title,
                ),
            textAlign = TextAlign.Start,
            modifier =
                modifier
                    .testTag(VerifyTradeInPromotionTestTags.TRADE_ACC_PROMOTION_TITLE_DESCRIPTION)
                    .padding(
                        start = TMOTheme.spacing.size20,
                        bottom = TMOTheme.spacing.size12,
                        end = TMOTheme.spacing.size20,
                        top = TMOTheme.spacing.size24,
                    ),
            style = TMOTheme.types.bodyLgStrong,
        )
        // The box shows the phone number passed in, or empty when it is null. Edits and search
        // actions are ignored, so the text only changes when phNumber changes.
        TMOSearchBox(
            enabled = true,
            value = phNumber ?: "",
            onValueChange = {},
            onSearchAction = {},
            modifier =
                Modifier
                    .padding(horizontal = TMOTheme.spacing.size20)
                    .testTag(VerifyTradeInPromotionTestTags.PN_SEARCH_BOX),
            label = R.string.tradeIn_account_phone_number_label,
            leadingIcon = ImageVector.vectorResource(id = R.drawable.ic_search),
            trackEvent = {
                TrackingEvents.tmoButtonEvent(
                    componentText = "",
                    destinationUrl = "",
                    linkPosition = "",
                    linkSectionName = "",
                )
            },
        )
        // The cards are rebuilt from the promotions response on each recomposition and drawn left
        // to right whatever the locale's direction.
        DeviceListView(
            layoutDirection = Ltr,
            horizontalPadding = 0.dp,
            tmoStackedCardList = tradeInPromotionState.toPromotionsList(),
            cardStates = tmoStackedCardStates,
            selectedLineId = phNumber,
            tmoCardShapes = tmoStackedCardShapes,
            trackTmoEvent = trackEvent,
            scope = scope,
            triggerPromotionReloadingAndPrepareData = true,
            promotionWaitAmount = null,
            updateOffers = { lineId, isChecked, _ ->
                val snapShotedState = snapshotFlow { isChecked }.distinctUntilChanged()
                when {
                    // A checked card adds the promotion, with the tapped card's key used as the
                    // promotion id and the phone number as the line. Unchecking sends a remove for
                    // that same id with empty phone and offer ids.
                    isChecked -> {
                        AddRegularOfflineTradeInPromotionEvent(
                            selectedLineId = phNumber,
                            selectedPromotionId = lineId,
                            isAutoCancellationEnabled = true,
                            tradeInType = "",
                        ).let {
                            addTradeInPromotionState.apiSequence(
                                event = it,
                                navController = navController,
                                snapShotedState = snapShotedState,
                                apiFailureHandler = apiFailureHandler,
                            )
                        }
                    }

                    else -> {
                        RemoveTradeInPromotionEvent(
                            promotionId = lineId,
                            phoneNumberId = "",
                            offerId = "",
                            isRemoveResponseRequired = false,
                        ).let {
                            removeTradeInPromotionState.apiSequence(
                                event = it,
                                navController = navController,
                                snapShotedState = snapShotedState,
                                apiFailureHandler = apiFailureHandler,
                            )
                        }
                    }
                }
            },
            itemKey = {
                it.promotionId ?: ""
            },
        )
    }
}

// Shows a divider followed by a title/description column and the value aligned at the end;
// nothing is shown when the value is missing.
@Composable
private fun ShowRowViewWith(
    title: String,
    description: String,
    value: String?,
) {
    // A null value draws nothing at all, including the divider, so rows with no value leave no
    // gap.
    value?.let {
        CommerceDivider()
        Column {
            Row(
                modifier =
                    Modifier
                        .padding(
                            start = TMOTheme.spacing.size20,
                            top = TMOTheme.spacing.size12,
                            end = TMOTheme.spacing.size20,
                            bottom = TMOTheme.spacing.size12,
                        ).semantics(mergeDescendants = true) {},
            ) {
                // MAX_WEIGHT of 2 against the value's weight of 1 gives the title and description
                // two thirds of the row.
                Column(modifier = Modifier.weight(MAX_WEIGHT)) {
                    // The title node carries the title and value joined with no separator, and the
                    // value Text clears its own semantics. A screen reader therefore reads the
                    // pair once, from the title, inside the row's merged node.
                    val titleSemantics: SemanticsPropertyReceiver.() -> Unit =
                        remember(title, it) {
                            { contentDescription = title + it }
                        }
                    Text(
                        text = title,
                        modifier = Modifier.clearAndSetSemantics(titleSemantics),
                        color = TMOTheme.colors.brand.grayscale900,
                        style = TMOTheme.types.bodySmStrong.copy(fontSize = 12.sp),
                    )
                    Text(
                        text = description,
                        color = TMOTheme.colors.brand.grayscale700,
                        style = TMOTheme.types.bodyXsNormal.copy(fontSize = 11.sp),
                    )
                }
                // The value takes a 1 weight share against MAX_WEIGHT for the title column, a
                // third of the row width. Its height is held at size24, so long values are clipped
                // rather than wrapping onto more lines.
                Text(
                    text = it,
                    modifier =
                        Modifier
                            .size(TMOTheme.spacing.size24)
                            .weight(1f)
                            .clearAndSetSemantics {},
                    color = TMOTheme.colors.brand.grayscale900,
                    textAlign = TextAlign.End,
                    style = TMOTheme.types.bodySmStrong.copy(fontSize = 12.sp),
                )
            }
        }
    }
}

private object VerifyTradeInPromotionTestTags {
    const val PN_SEARCH_BOX = "VerifyTradeInPromotionView_phone_number"
    const val TRADE_ACC_PROMOTION_TITLE_DESCRIPTION =
        "VerifyTradeInPromotionView_tradeInFilter_title_description"
}
