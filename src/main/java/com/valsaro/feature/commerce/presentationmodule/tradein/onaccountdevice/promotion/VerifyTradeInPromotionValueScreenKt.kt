package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.feature.commerce.presentationmodule.components.CommerceDivider
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ProgressStepIndicator
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import org.koin.androidx.compose.koinViewModel

@ExperimentalMaterial3Api
@Composable
fun VerifyTradeInPromotionValueScreen(device: OAGetDeviceModel, onTradeInBottomSheetViewEvent: (TradeInBottomSheetViewEvent) -> Unit) {
    val scrollState = rememberScrollState()
    // The primary button sends OnLetsGo, dismissing the sheet sends HideTradeInSheet, and the
    // close icon sends AfterValueValidate. These are three separate events the caller must tell
    // apart.
    TradeInReusableDialogContainer(isCloseIconVisible = true, title = stringResource(id = R.string.verify_trade_in), showButton = true,
        buttonText = stringResource(id = R.string.trade_in_contine), primaryButtonClick = {
            onTradeInBottomSheetViewEvent.invoke(TradeInBottomSheetViewEvent.OnLetsGo)
        }, dismissTradeInSheetView = {
            onTradeInBottomSheetViewEvent.invoke(TradeInBottomSheetViewEvent.HideTradeInSheet)
        },
        tradeInDialogCloseButtonAction = {
            onTradeInBottomSheetViewEvent.invoke(
                TradeInBottomSheetViewEvent.AfterValueValidate
            )
        }) {
        // Only the outer column scrolls. The inner breakdown grows with its content, so expanding
        // it lengthens the scrolled area.
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = TMOTheme.spacing.size24)
                    .background(color = TMOTheme.colors.bg_surface_3, shape = TMOTheme.shapes.medium)
            ) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = TMOTheme.spacing.size24,
                            bottom = TMOTheme.spacing.size16,
                            top = TMOTheme.spacing.size24
                        )
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The same placeholder drawable covers both the loading state and a failed
                    // load, including a null or bad image URL.
                    AsyncImage(
                        modifier = Modifier.size(TMOTheme.spacing.size48),
                        model = ImageRequest.Builder(LocalContext.current).data(device.deviceImage)
                            .error(R.drawable.tmo_placeholder).build(),
                        placeholder = painterResource(id = R.drawable.tmo_placeholder),
                        contentDescription = device.tradeInDeviceName
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = TMOTheme.spacing.size16)
                            .fillMaxWidth()
                    ) {
                        Text(
                            text = device.tradeInDeviceName,
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdStrong
                        )
                        Row(modifier = Modifier.padding(top = TMOTheme.spacing.size4),
                            verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                stringResource(id = R.string.trade_in_credit_promo_applied),
                                color = TMOTheme.colors.text_primary,
                                style = TMOTheme.types.bodySmStrong
                            )
                            // The empty description marks the check icon as decorative, since the
                            // text beside it already says the promo is applied.
                            Image(
                                painter = painterResource(id = com.valsaro.core.designsystem.R.drawable.tdds_icon_check_circle),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = TMOTheme.spacing.size16, start = TMOTheme.spacing.size8)
                                    .size(TMOTheme.spacing.size16),
                                colorFilter = ColorFilter.tint(TMOTheme.colors.fill.primaryIconsDefault)
                            )
                        }
                    }
                }
                // A null isTradeinApplied counts as false. When it is true but tradeInPromoApplied
                // is null, the value shows a lone "$".
                if (device.isTradeinApplied ?: false)
                    TradeInPromoInfoRow(
                        stringResource(id = R.string.trade_in_credit_from_applied_promo),
                        "$" + (device.tradeInPromoApplied ?: ""),
                        TMOTheme.colors.badge_success,
                        TMOTheme.colors.text_primary,
                        TMOTheme.types.bodySmBold,
                        TMOTheme.types.bodySm
                    )
                // Shown only for a non-empty mtnLastUsedPromo, so the string resource is never
                // formatted with a null or empty argument.
                if (device.mtnLastUsedPromo.isNullOrEmpty().not()) {
                    Text(
                        modifier = Modifier.padding(start = TMOTheme.spacing.size24, top = TMOTheme.spacing.size16),
                        text = stringResource(id = R.string.trade_in_ag_added_to_fl_line, device.mtnLastUsedPromo),
                        color = TMOTheme.colors.text_primary_0d5,
                        style = TMOTheme.types.bodyMd
                    )
                }
                // Either flag alone shows the switch-promo message. A null flag counts as not set.
                if (device.isPromoExpired == true || device.isHappilyForAfter == true) TextWithIcon(stringResource(id = R.string.trade_in_switch_promo_msg), TMOTheme.colors.text_primary, TMOTheme.types.bodyMd)
                TradeInPromoInfoRow(
                    stringResource(id = R.string.tile_netPrice),
                    device.tradeInNetPrice,
                    TMOTheme.colors.bg_surface_2,
                    TMOTheme.colors.text_primary,
                    TMOTheme.types.bodyMdStrong,
                    TMOTheme.types.bodyMdStrong
                )
                // A null creditapplied list draws no rows. Each entry adds one row of its
                // appliedAgainst label and "$" plus its creditAppliedToTotal, in list order.
                device.creditapplied?.forEach { creditapplied ->
                    TradeInPromoInfoRow(
                        creditapplied.appliedAgainst,
                        "$" + creditapplied.creditAppliedToTotal,
                        TMOTheme.colors.bg_surface_2,
                        TMOTheme.colors.text_primary,
                        TMOTheme.types.bodyMd,
                        TMOTheme.types.bodyMdStrong
                    )
                }
                TradeInPromoInfoRow(
                    stringResource(id = R.string.trade_in_credit_reduction),
                    device.tradeInPromoCreditReduction,
                    TMOTheme.colors.bg_surface_3,
                    TMOTheme.colors.text_primary,
                    TMOTheme.types.bodyMdStrong,
                    TMOTheme.types.bodyMdStrong
                )
                PricingBreakDownToggle(stringResource(id = R.string.trade_in_full_price)) {
                    TradeInPromoInfoRow(
                        stringResource(id = R.string.trade_in_your_device),
                        device.devicePrice,
                        TMOTheme.colors.bg_surface_3,
                        TMOTheme.colors.text_primary,
                        TMOTheme.types.bodyMd,
                        TMOTheme.types.bodyMdStrong
                    )
                    // Only entries with non-empty viewDetails get a subtraction block. Entries
                    // without details are skipped here but still appear in the summary rows above.
                    device.creditapplied?.forEach { creditapplied ->
                        if (creditapplied.viewDetails.isNullOrEmpty().not()) {
                            SubtractPromoRow(creditapplied.viewDetails, creditapplied.creditApplied, creditapplied.signDeviceType)
                        }
                    }
                    TradeInPromoInfoRow(stringResource(id = R.string.trade_in_total_due_today), device.devicePrice)
                    // The total-device row shows only when isTradeinApplied is false or null, the
                    // reverse of the applied-promo row above.
                    if ((device.isTradeinApplied == true).not()) {
                        TradeInPromoInfoRow(
                            stringResource(id = R.string.trade_in_total_device),
                            device.tradeInNetPrice,
                            textColor = TMOTheme.colors.text_primary
                        )
                    }
                }
            }
            // The promotions header and credit list appear only when applied-promo details exist,
            // so an empty list leaves no empty header behind.
            if (device.promoDetailsOfAppliedPromos.isNullOrEmpty().not()) {
                Row(modifier = Modifier.padding(top = TMOTheme.spacing.size24, bottom = TMOTheme.spacing.size8)) {
                    Text(
                        text = stringResource(id = R.string.trade_in_promotions).uppercase(),
                        modifier = Modifier,
                        color = TMOTheme.colors.text_primary_0l,
                        style = TMOTheme.types.bodyLgStrong
                    )
                }
                // This list is display-only: editing is hidden and has no handler, and removing
                // credits does nothing.
                OACreditsLayoutView(
                    creditDetails = device.promoDetailsOfAppliedPromos,
                    isCurrentDue = true,
                    onEditPromotion = null,
                    showEditPromotion = false,
                    onRemoveCredits = {},
                    isUserRequest = false,
                    isShowExtraDetails = true
                )
            }
        }
    }
}

/**
 * Draws one negative row per credit detail, followed by one summary row for the whole applied
 * credit. For example, creditAmount "50" shows "-$50", and creditsApplied "200" shows "-$200".
 */
@Composable
fun SubtractPromoRow(creditDetails: List<PromotionsCreditDetails>, creditsApplied: String, signDeviceType: String) {
    creditDetails.forEach { credits ->
        TradeInPromoInfoRow(
            credits.signsAgainst,
            "-$" + credits.creditAmount,
            TMOTheme.colors.bg_surface_3,
            TMOTheme.colors.text_primary,
            TMOTheme.types.bodyMd,
            TMOTheme.types.bodyMdStrong
        )
    }
    // "-$$creditsApplied" is a literal "-$" followed by the interpolated value. The label text is
    // built inline, not taken from a string resource.
    TradeInPromoInfoRow(
        "ON "+signDeviceType+" for most promos",
        "-$$creditsApplied",
        TMOTheme.colors.bg_surface_3,
        TMOTheme.colors.text_primary,
        TMOTheme.types.bodyMd,
        TMOTheme.types.bodyMdStrong
    )
}

@Composable
fun PricingBreakDownToggle(label: String?, content: @Composable () -> Unit) {
    // Expansion state lives only in this composition and starts collapsed each time the toggle
    // enters the tree. It is not saved across configuration changes because it uses remember, not
    // rememberSaveable.
    var expanded by remember { mutableStateOf(false) }

    // A null label draws nothing at all, not even the header, so the breakdown content can never
    // be reached in that case.
    label?.let {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacing.size24)
            .clickable(onClick = { expanded = !expanded })
            .onKeyEvent {
                // Space or Enter toggles on key up; both keys are consumed either way
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE || it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Consuming both key-down and key-up keeps the key from reaching other
                    // handlers, but flipping only on key-up means one press toggles exactly once.
                    // Flipping on both would cancel itself out.
                    if (it.type == KeyEventType.KeyUp) {
                        expanded = !expanded
                    }
                    return@onKeyEvent true
                }
                return@onKeyEvent false

            }) {
            Column(modifier = Modifier
                .padding(start = TMOTheme.spacing.size20,
                    end = TMOTheme.spacing.size20, top = TMOTheme.spacing.size8)) {
                Row(verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()) {

                    Text(
                        text = it,
                        color = TMOTheme.colors.text_primary,
                        style = TMOTheme.types.bodyLgStrong,
                        modifier = Modifier
                            .semantics { contentDescription = it }
                            .padding(top = TMOTheme.spacing.size4, bottom = TMOTheme.spacing.size4)
                    )

                    // The chevron has an empty description. The label's own semantics carry the
                    // meaning, and the icon only mirrors the expanded state.
                    Image(painter = if (expanded) painterResource(id = com.valsaro.core.designsystem.R.drawable.tdds_icon_chevron_top)
                    else painterResource(
                        id = com.valsaro.core.designsystem.R.drawable.tdds_icon_chevron_down
                    ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(TMOTheme.spacing.size24)
                            .padding(start = 0.dp, end = TMOTheme.spacing.size4))
                }

                // Content is composed only while expanded, so rows inside the breakdown do not
                // exist in the tree, or for accessibility, while collapsed.
                if (expanded) {
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                    content()
                }
                // This bottom spacer is drawn whether expanded or not, so the collapsed header
                // keeps the same bottom gap.
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

            }
        }
    }
}

@Composable
fun ShowConfirmationTradeInView(
    state: VerifyTradeInUIState?,
    model: VerifyTradeInPromotionViewModel?,
    navigateUp: (Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit
) {
    // A null state renders nothing. The view model and callbacks are only used once state exists.
    state?.let {
        val tradeInFullPromotionValues = state.tradeInFullPromotionValues
        Column(modifier = Modifier) {
            AppBarHeader(navigateUp, state)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The step indicator appears only for an unknown device, fixed at step 3 of 3.
                // Missing labels fall back to empty strings.
                if (state.tradeInDevice?.isUnknown == true) {
                    ProgressStepIndicator(
                        currentPosition = 3,
                        totalStepsCount = 3,
                        titile = state.tradeInFullPromotionValues?.stepsTitleLabel
                            ?: "",
                        currentPositionTitle = state.tradeInFullPromotionValues?.currentStepsLabel
                            ?: ""
                    )
                }

                // The balance banner needs both the full promotion labels and a strictly positive
                // balance. A zero or negative balance hides it.
                if (tradeInFullPromotionValues != null) {
                    if (state.outstandingBalance > 0) {
                        OutstandingBalanceView(state)
                    }
                }
                PromotionHeader(state)

                // The breakdown needs both the labels and the promotion values. If either is null,
                // the whole pricing section is skipped.
                tradeInFullPromotionValues?.let { it1 ->
                    state.promotionValues?.let { promotionValues ->
                        // For an unknown device the breakdown is collapsible and only offered when any value is present
                        if (state.tradeInDevice?.isUnknown == true) {
                            // Each entry is null when that value is missing or has no dollar form,
                            // so the toggle below appears only if at least one of the three has
                            // something to show.
                            val tradeinValues: List<String?> = listOf(
                                promotionValues?.tradeInValue?.getNullableDollarConvertValue(),
                                promotionValues?.recurringPromotionValue?.getNullableDollarConvertValue(),
                                promotionValues?.totalSavings?.getNullableDollarConvertValue()
                            )
                            if (tradeinValues.any { it != null }) {
                                PricingBreakDownToggle(
                                    tradeInFullPromotionValues.seeFullPricingBreakDownLabel,
                                    content = {
                                        PricingBreakDown(it1, promotionValues)
                                        CommerceDivider()
                                        Spacer(
                                            modifier = Modifier.height(TMOTheme.spacing.size16)
                                        )
                                    }
                                )
                            }
                        } else {
                            // A known device always shows the breakdown expanded, followed by the
                            // same divider and 16-unit spacing used inside the toggle.
                            PricingBreakDown(it1, promotionValues)
                            CommerceDivider()
                            Spacer(
                                modifier = Modifier.height(TMOTheme.spacing.size16)
                            )
                        }
                    }
                }
                // The entry detail and action view render even when the promotion data is null, so
                // the user can always proceed.
                VerifyTradeInImeiEntryDetail(state, model)
                TradeInActionView(state, model, navigateUp, onVerifyTradeIn)
            }
        }
    }

}

@Composable
fun ShowSkipTradeInAlertDialog(
    model: VerifyTradeInPromotionViewModel?,
    navigateUp: (Boolean) -> Unit
) {
    val continueText = "Continue"
    val cancelText = "Cancel"
    // The dialog is closed before the skip is recorded, so it does not stay open while navigation
    // runs.
    val continueAction = TMODialogAction(continueText) {
        model?.dismissSkipAlertDialog()
        model?.tradeInSkipped(navigateUp)
    }
    // Cancel only closes the dialog and keeps the trade-in as it is.
    val cancelAction = TMODialogAction(cancelText) {
        model?.dismissSkipAlertDialog()
    }
    // A dismiss from outside the dialog behaves the same as Cancel.
    TMODialog(
        onDismissRequest = {
            model?.dismissSkipAlertDialog()
        },
        title = "Skip Trade in",
        text = "No promotion will be applied to your upgrade if you remove your trade-in device.",
        primaryAction = continueAction,
        secondaryAction = cancelAction
    )
}

// Step-details row of the trade-in promotion value screen: the optional steps title
// (rendered as markdown) next to the page counter.
@Composable
fun StepsWithDetails(uiState: VerifyTradeInUIState, pageCounterDescriptionLabel: String) {
    // Merging descendants makes the title and the page counter one accessibility node, so they are
    // announced together rather than focused separately.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacing.size12)
            .semantics(mergeDescendants = true, properties = VerifyTradeInPromotionValueScreenStepsWithDetailsClosure),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If the promotion values or their steps title are null, no title is drawn. The counter
        // then becomes the row's only child, and SpaceBetween places it at the start.
        uiState.tradeInFullPromotionValues?.stepsTitleLabel?.let {
            MarkdownText(
                it,
                Modifier.semantics {
                    // Read the title as plain text instead of its markdown source
                    contentDescription = getMarkdownFromString(it).toString()
                },
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary
            )
        }
        // The counter is limited to one line, so it never wraps under a long title.
        Text(
            text = pageCounterDescriptionLabel,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Right,
            maxLines = 1,
            style = TMOTheme.types.bodyXsStrong
        )
    }
}

// Wires the promotion value screen to its view model.
@Composable
fun VerifyTradeInPromotionValueRoute(
    modifier: Modifier = Modifier,
    navigateUp: (Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit,
    viewModel: VerifyTradeInPromotionViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED. Each new state triggers
    // recomposition of the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The view model is passed through so the screen can forward user events to it.
    VerifyTradeInPromotionValueScreen(modifier, uiState, navigateUp, onVerifyTradeIn, viewModel)
}
