/*
 * Renders trade-in promotion verification UI in Jetpack Compose. The pieces are a dialog that
 * summarizes one device's trade-in credits and price breakdown, checkbox and option rows for
 * picking promotions, a screen that feeds a Hilt view model's state into a loader, error or
 * main-view switch, and an IMEI and device-condition form. On the screen path,
 * VerifyTradeInPromotionScreen collects four state holders and hands them to
 * VerifyTradeInPromotionView. That view keeps the stacked-card state map and passes it through
 * ProcessResponse to ShowMainView, where checkbox toggles become add or remove promotion events.
 * The form composables read the view model's imeiEntryFormState and report each selection back
 * through the model's change handlers.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

// Functions of other versions of the trade-in promotion screen, which nothing in the build calls. The current
// screen and everything its route reaches are in VerifyTradeInPromotionValueScreen.kt. This file stays out (README).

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
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.feature.commerce.extensions.dollarConvert
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import androidx.compose.material3.Surface
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.LayoutDirection.Ltr
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.immutableListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.runtime.MutableState
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ImeiEntryForm
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.TextFieldValue
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.MarkdownTextMultipleClickable
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.presentationmodule.R
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

/**
 * Shows one trade-in device inside the reusable trade-in dialog container, with a close icon and a
 * primary button. It reads only fields of device and reports user intent through three distinct
 * events: the primary button sends OnLetsGo, dismissing the sheet sends HideTradeInSheet, and the
 * close icon sends AfterValueValidate. The body is a shaded card (image, name and credit rows,
 * then a collapsible full-price breakdown), followed by an optional promotions list. Its only
 * local state is the scroll position.
 */
@ExperimentalMaterial3Api
@Composable
fun VerifyTradeInPromotionValueScreen(device: OAGetDeviceModel, onTradeInBottomSheetViewEvent: (TradeInBottomSheetViewEvent) -> Unit) {
    // Remembered so the scroll offset survives recomposition. The card and the promotions list
    // below it share this one scroll state, so they scroll as a single column inside the dialog.
    val scrollState = rememberScrollState()
    // Keep the three callbacks mapped to different events: the caller treats confirming, hiding
    // the sheet and closing through the icon as separate outcomes.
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
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            // Padding is applied before background, so the 24dp vertical padding lies outside the
            // rounded surface fill and acts as a margin around the card rather than as inner
            // spacing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = TMOTheme.spacing.size24)
                    .background(color = TMOTheme.colors.bg_surface_3, shape = TMOTheme.shapes.medium)
            ) {
                // Header row with the device image on the left and, to its right, a column holding
                // the device name and the promo-applied badge. The start padding here lines up
                // with the 24dp start padding used by the text rows further down.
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
                    // The placeholder painter covers the loading period, and the error drawable
                    // set on the request covers a failed load, so a bad or missing deviceImage URL
                    // still shows the same placeholder. The device name doubles as the image's
                    // content description.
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
                            // Decorative check icon next to the badge text, tinted with the
                            // theme's primary icon color. The empty content description keeps
                            // screen readers from announcing it separately.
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
                // A null isTradeinApplied counts as false, so the applied-promo row appears only
                // when the flag is explicitly true. The amount is built by prefixing "$": a
                // tradeInPromoApplied of "150" shows "$150", and a null amount leaves just "$".
                if (device.isTradeinApplied ?: false)
                    TradeInPromoInfoRow(
                        stringResource(id = R.string.trade_in_credit_from_applied_promo),
                        "$" + (device.tradeInPromoApplied ?: ""),
                        TMOTheme.colors.badge_success,
                        TMOTheme.colors.text_primary,
                        TMOTheme.types.bodySmBold,
                        TMOTheme.types.bodySm
                    )
                // Shown only when mtnLastUsedPromo is neither null nor empty. The value is passed
                // as the format argument of the string resource, so its position in the sentence
                // is set by that resource.
                if (device.mtnLastUsedPromo.isNullOrEmpty().not()) {
                    Text(
                        modifier = Modifier.padding(start = TMOTheme.spacing.size24, top = TMOTheme.spacing.size16),
                        text = stringResource(id = R.string.trade_in_ag_added_to_fl_line, device.mtnLastUsedPromo),
                        color = TMOTheme.colors.text_primary_0d5,
                        style = TMOTheme.types.bodyMd
                    )
                }
                // Comparing with true treats null as false, so the switch-promo hint appears when
                // either isPromoExpired or isHappilyForAfter is explicitly true.
                if (device.isPromoExpired == true || device.isHappilyForAfter == true) TextWithIcon(stringResource(id = R.string.trade_in_switch_promo_msg), TMOTheme.colors.text_primary, TMOTheme.types.bodyMd)
                // The net price row is always shown, and tradeInNetPrice is passed through
                // unchanged. Unlike the applied-promo and credit rows, no "$" is added here, so
                // any currency symbol must already be part of the value.
                TradeInPromoInfoRow(
                    stringResource(id = R.string.tile_netPrice),
                    device.tradeInNetPrice,
                    TMOTheme.colors.bg_surface_2,
                    TMOTheme.colors.text_primary,
                    TMOTheme.types.bodyMdStrong,
                    TMOTheme.types.bodyMdStrong
                )
                // Adds one row per applied credit, with appliedAgainst as the label and
                // creditAppliedToTotal prefixed with "$". A null list adds nothing, and an empty
                // list adds nothing as well.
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
                // The credit reduction row is always shown, using the same strong style as the net
                // price row so the two totals read as a pair.
                TradeInPromoInfoRow(
                    stringResource(id = R.string.trade_in_credit_reduction),
                    device.tradeInPromoCreditReduction,
                    TMOTheme.colors.bg_surface_3,
                    TMOTheme.colors.text_primary,
                    TMOTheme.types.bodyMdStrong,
                    TMOTheme.types.bodyMdStrong
                )
                // Everything in the trailing lambda is the breakdown content handed to
                // PricingBreakDownToggle. It lists the device price, the per-credit subtractions,
                // the amount due today and, when no trade-in is applied, the device total.
                PricingBreakDownToggle(stringResource(id = R.string.trade_in_full_price)) {
                    TradeInPromoInfoRow(
                        stringResource(id = R.string.trade_in_your_device),
                        device.devicePrice,
                        TMOTheme.colors.bg_surface_3,
                        TMOTheme.colors.text_primary,
                        TMOTheme.types.bodyMd,
                        TMOTheme.types.bodyMdStrong
                    )
                    // Only credits whose viewDetails list is non-empty produce subtraction rows.
                    // Each such credit adds one row per detail plus a summary row, built by
                    // SubtractPromoRow.
                    device.creditapplied?.forEach { creditapplied ->
                        if (creditapplied.viewDetails.isNullOrEmpty().not()) {
                            SubtractPromoRow(creditapplied.viewDetails, creditapplied.creditApplied, creditapplied.signDeviceType)
                        }
                    }
                    // Called with only a label and a value, so the colors and text styles come
                    // from TradeInPromoInfoRow's own defaults. The value is devicePrice, the same
                    // figure shown in the "your device" row above.
                    TradeInPromoInfoRow(stringResource(id = R.string.trade_in_total_due_today), device.devicePrice)
                    // Evaluates to true when isTradeinApplied is false or null, so the
                    // device-total row appears in every case except an explicitly applied
                    // trade-in.
                    if ((device.isTradeinApplied == true).not()) {
                        TradeInPromoInfoRow(
                            stringResource(id = R.string.trade_in_total_device),
                            device.tradeInNetPrice,
                            textColor = TMOTheme.colors.text_primary
                        )
                    }
                }
            }
            // The promotions heading and list render only when promoDetailsOfAppliedPromos is
            // non-null and non-empty. They sit outside the shaded card but inside the same
            // scrolling column.
            if (device.promoDetailsOfAppliedPromos.isNullOrEmpty().not()) {
                Row(modifier = Modifier.padding(top = TMOTheme.spacing.size24, bottom = TMOTheme.spacing.size8)) {
                    Text(
                        text = stringResource(id = R.string.trade_in_promotions).uppercase(),
                        modifier = Modifier,
                        color = TMOTheme.colors.text_primary_0l,
                        style = TMOTheme.types.bodyLgStrong
                    )
                }
                // Shown read-only: editing is hidden and its callback is null, removal is a no-op,
                // and extra details are switched on. The amounts are presented as currently due.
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
 * Emits one row per credit detail, using its signsAgainst text as the label and its creditAmount
 * prefixed with "-$". A single summary row for the whole credit follows. For example, details of
 * 50 and 25 with creditsApplied "75" and signDeviceType "Tablet" give "-$50" and "-$25", then "ON
 * Tablet for most promos" with "-$75". An empty creditDetails list still emits the summary row.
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
    // In "-$$creditsApplied" the first $ is not followed by an identifier, so Kotlin keeps it as a
    // literal character, while $creditsApplied is a template. A creditsApplied of "75" therefore
    // renders as "-$75".
    TradeInPromoInfoRow(
        "ON "+signDeviceType+" for most promos",
        "-$$creditsApplied",
        TMOTheme.colors.bg_surface_3,
        TMOTheme.colors.text_primary,
        TMOTheme.types.bodyMd,
        TMOTheme.types.bodyMdStrong
    )
}


/**
 * A tappable row with a 24dp promo image and a description. Tapping anywhere in the row reports
 * INTERCEPT_ACTION together with actionName through onClickAction. The same placeholder painter is
 * used both while the image loads and when the load fails.
 */
@Composable
private fun CheckPromotionOptionView(
    modifier: Modifier = Modifier,
    imagePromoUrlString: String,
    descriptionPrompt: String,
    onClickAction: (type: String, action: String) -> Unit,
    actionName: String
) {
    // The clickable is applied to the caller's modifier, so the whole row, including any size or
    // padding the caller sets, is the touch target.
    Row(modifier = modifier.clickable(onClick = {
        onClickAction(
            AppConstantUtils.INTERCEPT_ACTION,
            actionName
        )
    })) {
        // A null content description makes screen readers skip the image, so only the description
        // text is announced.
        AsyncImage(
            model = imagePromoUrlString,
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.ic_image_placeholder),
            error = painterResource(id = R.drawable.ic_image_placeholder),
            modifier = Modifier.size(24.dp)
        )

        // Weight 1f gives the text column all the width left after the fixed 24dp image. The text
        // inside it is centered.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = descriptionPrompt,
                style = TMOTheme.types.body2,
                color = TMOTheme.colors.text_primary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = TMOTheme.spacing.size8)
            )
        }
    }
}

/**
 * clearAndSetSemantics drops every semantics property of the node and its children, such as the
 * visible text of a Text, and replaces them with only what this block sets. Setting
 * testTagsAsResourceId exposes the tag as a resource id to UI Automator-based tests.
 */
private fun Modifier.clearAndSetTestAndAccessibilityTags(testAndAccessibilityTag: String?): Modifier {
    return this.clearAndSetSemantics {
        testTagsAsResourceId = true
        testTag = testAndAccessibilityTag ?: testTag
    }
}

/**
 * Renders a heading and a scrollable list with one checkbox row per productRelationship in the UI
 * state. A tap on any row rebuilds the state with only that row selected, passes it to
 * updateUIState, and then reports UpdateUIStateReasons with isBackNavigation set. The function
 * holds no selection itself; what it shows comes entirely from verifyTradeInPromotionUIState.
 */
@Composable
private fun VerifyTradeInPromotionCommonList(
    updateUIState: (VerifyTradeInUIState) -> Unit,
    verifyTradeInPromotionUIState: VerifyTradeInUIState,
    updateUIStateReasons: (UpdateUIStateReasons) -> Unit
) {
    // Scroll state for the option list only. The heading is composed outside the scrolling column,
    // so it stays in place while the options scroll.
    val promotionRadioOptionScrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The same constant serves as the displayed text, capitalized with the current locale, and
        // as the test tag. The semantics heading lets screen-reader users jump to it.
        Text(
            style = TMOTheme.types.bodyMdStrong,
            text = AppConstantUtils.PROMOTION_ADD_TEXT.capitalize(Locale.current),
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacing.size8,
                    bottom = TMOTheme.spacing.size16
                )
                .testTag(AppConstantUtils.PROMOTION_ADD_TEXT)
                .semantics { heading() }
        )

        Column(
            modifier = Modifier
                .verticalScroll(promotionRadioOptionScrollState)
        ) {
            // A divider is drawn before every option, the first one included, so the list starts
            // with a line directly under the heading.
            verifyTradeInPromotionUIState.productRelationships.forEachIndexed { index, productRelationship ->

                Divider(
                    color = TMOTheme.colors.border.tertiary,
                    modifier = Modifier.fillMaxWidth(),
                    thickness = TMOTheme.borders.thin
                )

                // The remember call sits inside the loop without a key, so this tooltip-action
                // state belongs to the loop position rather than to a particular product. If the
                // list is reordered, the state stays with the index.
                val promotionToolTipActionState = remember {
                    mutableStateOf<((type: String, name: String) -> Unit)?>(
                        null
                    )
                }
                // A non-null imagePromoTypeValue switches the row into image mode, and the same
                // value is used as the image URL.
                val imageTypeValue = productRelationship.imagePromoTypeValue
                VerticalCheckBoxVM(
                    keyValue = productRelationship.productRelationship.orEmpty(),
                    headingVerticalCheckBox = productRelationship.promoType.orEmpty(),
                    imageValue = imageTypeValue != null,
                    imagePromoUrlString = imageTypeValue,
                    isAccessible = true,
                    descriptionSectionHeaderList = productRelationship.addPromoList,
                    disclaimerPrompt = productRelationship.disclaimerPrompt.orEmpty(),
                    enableToolbar = productRelationship.showToolTipActionText != null,
                    enableFlyout = productRelationship.showFlyOutActionText != null,
                    hasSubHeading = false,
                    promotionToolTipActionState = promotionToolTipActionState,
                    actionName = productRelationship.actionNameValue.orEmpty(),
                    onClickAction = { _, _ ->
                        val updatedProductRelationships =
                            verifyTradeInPromotionUIState.productRelationships.toMutableList()
                        val selectedProduct = updatedProductRelationships.getOrNull(index)

                        selectedProduct?.let { product ->
                            updateUIState(
                                VerifyTradeInUIState(
                                    productRelationships = updatedProductRelationships.map {
                                        // Identity comparison marks exactly the instance found at
                                        // the tapped index as selected and clears every other one.
                                        // For example, with [A, B, C] and a tap at index 1, the
                                        // new list is A false, B true, C false. Every other field
                                        // of the new VerifyTradeInUIState takes its constructor
                                        // default.
                                        it.copy(
                                            isProductRelationshipSelected = it === product
                                        )
                                    })
                            )
                            // Sent only after updateUIState, and only when the tapped index still
                            // exists in the list. If getOrNull finds nothing, neither update
                            // happens.
                            updateUIStateReasons(
                                UpdateUIStateReasons(
                                    isBackNavigation = true
                                )
                            )
                        }
                    },
                    disclaimerPromotionPosition = if (productRelationship.showToolTipActionText != null) AppConstantUtils.BELOW else AppConstantUtils.ABOVE,
                    headMessageReasonRadioOption = "",
                    radioButtonSelected = productRelationship.isProductRelationshipSelected,
                    addPromotionErrorText = productRelationship.addPromotionErrorText.orEmpty(),
                    flyoutList = productRelationship.flyOutList
                )
            }
        }
    }
}

/**
 * A centered line of fixed loading text across the full width. The Preview annotation also lets it
 * render on its own in the IDE preview pane.
 */
@Preview(showBackground = true)
@Composable
fun LoadingContentTextComponent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = AppConstantUtils.LOADING_CONTENT_TEXT,
            style = TMOTheme.types.bodyMdStrong,
        )
    }
}

/**
 * A bordered card for one promotion. Its top row holds a checkbox, a heading that stays blank in
 * image mode, an optional image, and flyout and tooltip buttons that can both appear. Below come
 * an optional disclaimer above or below the description lines, the description lines in one of
 * three layouts, and an optional error message. The checked value comes only from isChecked, so
 * the caller must feed the toggled value back for the checkbox to change.
 */
@Composable
private fun VerticalCheckBoxCommon(
    keyValue: String,
    headingVerticalCheckBox: String,
    isEnabled: Boolean = true,
    isChecked: Boolean = false,
    isAccessible: Boolean = false,
    disclaimerPrompt: String?,
    imageValue: Boolean?,
    imagePromoUrlString: String?,
    descriptionSectionHeaderList: List<String?>?,
    showFlyOut: Boolean,
    showToolTip: Boolean,
    onToggleCheck: (Boolean, String) -> Unit,
    onClickAction: (type: String, action: String) -> Unit,
    toggleDialog: (isSHowFlyOutDialog: Boolean, isShowTooltipDialog: Boolean) -> Unit,
    hasSubHeading: Boolean,
    actionName: String,
    shouldExpandDescriptionSection: Boolean? = null,
    addRemovePromoId: String? = null,
    promotionRadioOption: String? = null,
    disclaimerPromotionPosition: String ?= null,
    showDisclaimerTitle: Boolean = false,
    headMessageReasonRadioOption: String?,
    addPromotionErrorText: String?
) {
    // Holds the pixel height of the error text, written by onGloballyPositioned each time that
    // text is placed.
    var height by remember {
        mutableIntStateOf(0)
    }
    // Background and border are applied through the modifier, and the Surface shape is the small
    // Material shape. Zero elevation means no shadow is drawn.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(TMOTheme.colors.fill.backgroundPrimary)
            .border(
                width = TMOTheme.borders.hairline,
                color = TMOTheme.colors.border.tertiary,
                shape = RoundedCornerShape(4.dp)
            ),
        shape = MaterialTheme.shapes.small,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(
                all = TMOTheme.spacing.size16
            ),
            verticalArrangement = Arrangement.Top
        ) {

            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        top = TMOTheme.spacing.size12,
                        bottom = TMOTheme.spacing.size12
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Has no local state: the checkbox shows isChecked, and a tap only reports the new
                // value together with addRemovePromoId, or an empty string when that id is null.
                // The tap has no visible effect until the caller recomposes with the updated
                // isChecked.
                TMOVerticalCheckbox(
                    modifier = Modifier
                        .testTag(
                            keyValue
                        )
                        .size(16.dp),
                    checked = isChecked,
                    onCheckedChange = { isCheckedValue ->
                        onToggleCheck(isCheckedValue, addRemovePromoId.orEmpty())
                    },
                    enabled = isEnabled
                )

                // In image mode the text is empty. Otherwise promotionRadioOption takes priority
                // over the heading. Either way its semantics are replaced by the heading as a test
                // tag, so tests find the row by heading even when the text shown differs.
                Text(
                    text = if (imageValue == true) "" else (promotionRadioOption ?: headingVerticalCheckBox),
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            end = 8.dp
                        )
                        .weight(1f)
                        .clearAndSetTestAndAccessibilityTags(headingVerticalCheckBox),
                    style = TMOTheme.types.body1Strong,
                    color = TMOTheme.colors.text_primary
                )

                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // The image appears only when the URL is non-empty and image mode is
                    // explicitly on. Image mode with a blank URL leaves the row with neither
                    // heading text nor image.
                    if (!imagePromoUrlString.isNullOrEmpty() && imageValue == true) {
                        AsyncImage(
                            model = imagePromoUrlString,
                            contentDescription = null,
                            placeholder = painterResource(id = R.drawable.ic_image_placeholder),
                            error = painterResource(id = R.drawable.ic_image_placeholder),
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(end = TMOTheme.spacing.size8)
                                .size(TMOTheme.spacing.size24)
                                .testTag(promotionRadioOption.orEmpty())
                                .testTag(AppConstantUtils.IMAGE_LOADED_TRADE_IN_TAG)
                        )
                    }
                    // The flyout button opens the linked-devices dialog by calling
                    // toggleDialog(true, false), while the tooltip button below calls
                    // toggleDialog(false, true). Both buttons can be shown at once. weight(2f,
                    // false) lets each button give up space without forcing it to fill the row.
                    if (showFlyOut) {
                        Button(
                            onClick = {
                                toggleDialog(
                                    true,
                                    false
                                )
                            },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = TMOTheme.colors.fill.primaryDefault,
                                disabledContainerColor = TMOTheme.colors.fill.primaryDisabled,
                                contentColor = TMOTheme.colors.content.primary,
                                disabledContentColor = TMOTheme.colors.content.disabledPrimary
                            ),
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(2f, false)
                                .padding(
                                    start = TMOTheme.spacing.size8
                                )
                        ) {
                            Text(
                                text = AppConstantUtils.PROMOTION_FLYOUT_LINKED_DEVICES_TEXT,
                                maxLines = 2,
                                softWrap = true,
                                style = TMOTheme.types.bodyXsLink,
                                color = TMOTheme.colors.brand.containerPrimary
                            )
                        }
                    }
                    if (showToolTip) {
                        Button(
                            onClick = {
                                toggleDialog(
                                    false,
                                    true
                                )
                            },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = TMOTheme.colors.fill.primaryDefault,
                                disabledContainerColor = TMOTheme.colors.fill.primaryDisabled,
                                contentColor = TMOTheme.colors.content.primary,
                                disabledContentColor = TMOTheme.colors.content.disabledPrimary
                            ),
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(2f, false)
                                .padding(start = TMOTheme.spacing.size8)
                        ) {
                            Text(
                                text = AppConstantUtils.PROMOTION_TOOLTIP_LINK_TEXT,
                                maxLines = 2,
                                softWrap = true,
                                style = TMOTheme.types.bodyXsLink,
                                color = TMOTheme.colors.brand.containerPrimary
                            )
                        }
                    }
                }
            }
            // The disclaimer appears above the description only for an exact ABOVE match, and
            // below it only for BELOW. With a null or any other position the disclaimer is never
            // drawn.
            if (disclaimerPromotionPosition == AppConstantUtils.ABOVE) {
                Text(
                    text = disclaimerPrompt.orEmpty(),
                    modifier = Modifier.padding(
                        horizontal = TMOTheme.spacing.size24,
                        vertical = TMOTheme.spacing.size8
                    ),
                    style = if(showDisclaimerTitle) TMOTheme.types.body1Strong else TMOTheme.types.onRequestBody1Strong,
                    color = TMOTheme.colors.text_primary
                )
            }
            // Each item is laid out in one of three ways. With hasSubHeading it is a bold line
            // with its own test tag. When enabled and expansion is explicitly true, it is a line
            // that turns green with a check icon when checked. Otherwise it is a plain line. The
            // branch is chosen per item, but the flags are the same for every item.
            descriptionSectionHeaderList?.forEachIndexed { index, item ->
                if (hasSubHeading) {
                    Text(
                        text = item.orEmpty(),
                        modifier = Modifier
                            .padding(
                                horizontal = TMOTheme.spacing.size24,
                                vertical = TMOTheme.spacing.size8
                            )
                            .testTag(item.orEmpty()),
                        style = TMOTheme.types.bodyMdStrong,
                        color = TMOTheme.colors.text_primary
                    )
                } else if (isEnabled && shouldExpandDescriptionSection == true) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(
                            modifier = Modifier
                                .height(1.dp)
                                .background(TMOTheme.colors.border.tertiary)
                        )

                        Row(
                            modifier = Modifier.padding(
                                horizontal = TMOTheme.spacing.size24,
                                vertical = TMOTheme.spacing.size8
                            ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The check icon and its 8dp gap appear only for checked rows, so
                            // unchecked rows start their text flush at the padding.
                            if (isChecked) {
                                Icon(
                                    tmoIcon = TMOIcon.CHECK,
                                    contentDescription = "", // Decorative image
                                    tint = TMOTheme.colors.brand.statusSuccess,
                                    modifier = Modifier
                                        .size(16.dp)
                                )
                                Spacer(
                                    modifier = Modifier.width(8.dp)
                                )
                            }
                            Text(
                                text = item.orEmpty(),
                                style = TMOTheme.types.onRequestBody1Strong,
                                color = if (isChecked) TMOTheme.colors.brand.statusSuccess else TMOTheme.colors.text_primary
                            )
                        }
                    }
                } else {
                    Row(
                        modifier = Modifier.padding(
                            horizontal = TMOTheme.spacing.size24,
                            vertical = TMOTheme.spacing.size8
                        ),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // In the plain layout, when enabled and there is more than one item, the
                        // first item's text is swapped for REJECTED_TEXT. For example, ["a", "b"]
                        // shows REJECTED_TEXT then "b", while a single item ["a"] shows "a".
                        Text(
                            text = if (isEnabled && index == 0 && descriptionSectionHeaderList.size > 1)
                                AppConstantUtils.REJECTED_TEXT
                            else item.orEmpty(),
                            modifier = Modifier
                                .weight(1f),
                            style = TMOTheme.types.onRequestBody1Strong,
                            color = TMOTheme.colors.text_primary
                        )
                    }
                }
            }

            if (disclaimerPromotionPosition == AppConstantUtils.BELOW) {
                Text(
                    text = disclaimerPrompt.orEmpty(),
                    modifier = Modifier.padding(
                        horizontal = TMOTheme.spacing.size24,
                        vertical = TMOTheme.spacing.size8
                    ),
                    style = if(showDisclaimerTitle) TMOTheme.types.body1Strong else TMOTheme.types.onRequestBody1Strong,
                    color = TMOTheme.colors.text_primary
                )
            }
            // The error text and its trailing 8dp spacer appear only when the message is non-null
            // and not blank. The fixed test tag lets tests assert that the error is present.
            if (addPromotionErrorText?.isNotEmptyAndNotBlank() == true) {
                Text(
                    text = addPromotionErrorText,
                    modifier = Modifier
                        .padding(
                            horizontal = TMOTheme.spacing.size24,
                            vertical = TMOTheme.spacing.size8
                        )
                        .testTag(AppConstantUtils.ADD_PROMOTION_ERROR_TEXT)
                        .onGloballyPositioned { coordinates ->
                            height = coordinates.size.height
                        },
                    style = TMOTheme.types.bodySmStrong,
                    color = TMOTheme.colors.brand.statusError
                )

                Spacer(
                    modifier = Modifier
                        .height(
                            TMOTheme.spacing.size8
                        )
                )
            }
        }
    }
}

/**
 * A checkbox row followed by a disclaimer line and a spacer, emitted as three siblings into the
 * caller's layout, so the caller's container decides how they stack. Exactly one link button is
 * always shown: the flyout button when showFlyOut is true, otherwise the tooltip button. A tap
 * updates a local checked flag at once and then reports the new value through onToggleCheck
 * together with addRemovePromoId.
 */
@Composable
private fun VerticalCheckboxWithEvents(
    imageValue: Boolean?,
    imagePromoUrlString: String?,
    headingVerticalCheckBox: String,
    isEnabled: Boolean = true,
    isChecked: Boolean = false,
    keyValue: String,
    toggleDialog: (isSHowFlyOutDialog: Boolean, isShowTooltipDialog: Boolean) -> Unit,
    onToggleCheck: (boolean: Boolean, tagValue: String) -> Unit,
    showFlyOut: Boolean,
    onClickAction: (type: String, action: String) -> Unit,
    actionName: String,
    addRemovePromoId: String?,
    promotionRadioOption: String? = null,
    disclaimerPrompt: String?,
    showDisclaimerTitle: Boolean = false
) {
    val isFinalChecked = remember { mutableStateOf(false) }
    // This runs on every recomposition, so any recomposition resets the local flag to the caller's
    // isChecked. A value set by a tap lasts only until the parent recomposes this row.
    isFinalChecked.value = isChecked
    // Runs once after the first composition and writes the same value as the line above.
    LaunchedEffect(Unit) {
        isFinalChecked.value = isChecked
    }
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click handler writes the local flag before notifying the caller, so the checkbox
        // redraws immediately, even before the parent has reacted.
        TMOVerticalCheckbox(
            onCheckedChange = { isCheckedValue ->
                isFinalChecked.value = isCheckedValue
                onToggleCheck(isCheckedValue, addRemovePromoId.orEmpty())
            },
            checked = isFinalChecked.value,
            enabled = isEnabled,
            modifier = Modifier
                .testTag(
                    keyValue
                )
        )
        Text(
            text = if (imageValue == true) "" else (promotionRadioOption ?: headingVerticalCheckBox),
            modifier = Modifier
                .padding(
                    start = TMOTheme.spacing.size8,
                    end = TMOTheme.spacing.size8
                )
                .weight(
                    weight = 1f,
                    fill = true
                )
                .clearAndSetTestAndAccessibilityTags(headingVerticalCheckBox),
            style = TMOTheme.types.bodyMdStrong,
            color = TMOTheme.colors.text_primary
        )
        if (!imagePromoUrlString.isNullOrEmpty() && imageValue == true) {
            AsyncImage(
                model = imagePromoUrlString,
                contentDescription = "",
                placeholder = painterResource(id = R.drawable.ic_image_placeholder),
                error = painterResource(id = R.drawable.ic_image_placeholder),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(
                        end = TMOTheme.spacing.size8
                    )
                    .size(
                        TMOTheme.spacing.size24
                    )
                    .testTag(promotionRadioOption.orEmpty())
                    .testTag(AppConstantUtils.IMAGE_LOADED_TRADE_IN_TAG)
            )
        }
        // Unlike VerticalCheckBoxCommon, the two buttons are alternatives. The flyout button calls
        // toggleDialog(true, false) and the tooltip button in the else branch calls
        // toggleDialog(false, true).
        if (showFlyOut) {
            Button(onClick = {
                toggleDialog(
                    true,
                    false
                )
            }, colors = ButtonDefaults.buttonColors(
                containerColor = TMOTheme.colors.fill.primaryDefault,
                disabledContainerColor = TMOTheme.colors.fill.primaryDisabled,
                contentColor = TMOTheme.colors.content.primary,
                disabledContentColor = TMOTheme.colors.content.disabledPrimary
            )) {
                Text(
                    text = AppConstantUtils.PROMOTION_FLYOUT_LINKED_DEVICES_TEXT,
                    maxLines = 2,
                    softWrap = true,
                    modifier = Modifier
                        .wrapContentWidth(),
                    style = TMOTheme.types.bodyXsLink,
                    color = TMOTheme.colors.brand.containerPrimary
                )
            }
        } else {
            Button(onClick = {
                toggleDialog(
                    false,
                    true
                )
            }, colors = ButtonDefaults.buttonColors(
                containerColor = TMOTheme.colors.fill.primaryDefault,
                disabledContainerColor = TMOTheme.colors.fill.primaryDisabled,
                contentColor = TMOTheme.colors.content.primary,
                disabledContentColor = TMOTheme.colors.content.disabledPrimary
            )) {
                Text(
                    text = AppConstantUtils.PROMOTION_TOOLTIP_LINK_TEXT,
                    maxLines = 2,
                    softWrap = true,
                    style = TMOTheme.types.bodyXsLink,
                    color = TMOTheme.colors.brand.containerPrimary
                )
            }
        }
    }
    // Always composed, even when the disclaimer is null; it then renders an empty string that
    // still takes up padding. showDisclaimerTitle switches between the strong body style and the
    // small strong style.
    Text(
        text = disclaimerPrompt.orEmpty(),
        modifier = Modifier
            .testTag(AppConstantUtils.PROMOTION_DISCLAIMER_PROMPT_TEXT)
            .padding(
                horizontal = TMOTheme.spacing.size24,
                vertical = TMOTheme.spacing.size8
            ),
        style = if(showDisclaimerTitle) TMOTheme.types.body1Strong else TMOTheme.types.bodySmStrong,
        color = TMOTheme.colors.text_primary
    )

    Spacer(
        modifier = Modifier
            .height(
                TMOTheme.spacing.size8
            )
    )
}

/**
 * A bordered card for one promotion. The card's whole semantics are replaced by the
 * promotionRadioOption tag, so its inner texts are not exposed to accessibility services. It holds
 * a local checked flag, an optional heading, an info icon that logs an intercept action and opens
 * the toast, a flyout button or a tooltip text button, and an optional reason message. An 8dp
 * spacer is added outside the card.
 */
@Composable
private fun HorizontalCheckBox(
    isSuccessText: Boolean = true,
    isEnabled: Boolean = true,
    isChecked: Boolean = false,
    modifier: Modifier = Modifier,
    onToggleCheck: (Boolean) -> Unit,
    onClickAction: (type: String, action: String) -> Unit,
    toast: (isToastShowing: Boolean) -> Unit,
    actionName: String,
    headingText: String?,
    toastText: String?,
    showFlyOut: Boolean,
    promotionRadioOption: String?,
    headMessageReasonRadioOption: String?,
    showDisclaimerTitle: Boolean = false
) {
    // then appends the background, border and semantics after the caller's modifier, so any size
    // or padding the caller sets applies first and the border is drawn inside it.
    val finalModifier = modifier.then(
        Modifier
            .background(TMOTheme.colors.fill.backgroundPrimary)
            .border(
                width = TMOTheme.borders.thin,
                color = TMOTheme.colors.border.tertiary,
                shape = RoundedCornerShape(
                    TMOTheme.radiuses.radius4
                )
            )
            .clearAndSetTestAndAccessibilityTags(promotionRadioOption)
    )
    Surface(
        modifier = finalModifier,
        shape = MaterialTheme.shapes.small,
        elevation = TMOTheme.elevations.elevationNone
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // Seeded from isChecked when first composed. The effect keyed on isChecked resyncs it
            // only when the parent passes a different value. For example, parent false, then a
            // tap: local true and onToggleCheck(true). If the parent then passes true, the effect
            // writes true again. If the parent keeps false, the key does not change and the local
            // true remains.
            val isFinalChecked = remember { mutableStateOf(isChecked) }

            var height by remember {
                mutableIntStateOf(0)
            }

            LaunchedEffect(isChecked) {
                isFinalChecked.value = isChecked
            }
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        top = TMOTheme.spacing.size12,
                        bottom = TMOTheme.spacing.size12
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TMOVerticalCheckbox(
                    modifier = Modifier
                        .size(
                            TMOTheme.spacing.size16
                        ),
                    checked = isFinalChecked.value,
                    onCheckedChange = { isCheckedValue ->
                        isFinalChecked.value = isCheckedValue
                        onToggleCheck(isCheckedValue)
                    },
                    enabled = isEnabled
                )
                // The heading appears only when headingText is non-null and not blank. Both
                // branches of the style choice give the same strong body style.
                if (headingText?.isNotEmptyAndNotBlank() == true) {
                    Text(
                        text = headingText,
                        modifier = Modifier
                            .padding(
                                start = TMOTheme.spacing.size8,
                                end = TMOTheme.spacing.size8
                            )
                            .weight(
                                weight = 1f
                            ),
                        style = if(showDisclaimerTitle) TMOTheme.types.body1Strong else TMOTheme.types.body1Strong,
                        color = TMOTheme.colors.text_primary
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The info icon appears only with non-blank toast text. It is clickable
                    // without a ripple, reports INTERCEPT_ACTION with the tooltip-dialog action
                    // name first, and only then opens the toast.
                    if (toastText?.isNotEmptyAndNotBlank() == true) {
                        Icon(
                            tmoIcon = TMOIcon(
                                drawable = R.drawable.info,
                                description = "info"
                            ), tint = TMOTheme.colors.content.primary,
                            modifier = Modifier
                                .size(TMOTheme.spacing.size24)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        onClickAction(
                                            AppConstantUtils.INTERCEPT_ACTION,
                                            AppConstantUtils.PROMOTION_TOOL_TIP_LINK_DIALOG
                                        )
                                        toast(true)
                                    }
                                )
                        )
                    }
                    // With showFlyOut, the button reports INTERCEPT_ACTION together with
                    // actionName. Otherwise a tooltip text button that opens the toast appears,
                    // but only when toastText is non-blank, so that branch can show nothing.
                    if (showFlyOut) {
                        Button(onClick = {
                            onClickAction(
                                AppConstantUtils.INTERCEPT_ACTION,
                                actionName
                            )
                        }) {
                            Text(
                                text = AppConstantUtils.PROMOTION_FLYOUT_LINKED_DEVICES_TEXT,
                                maxLines = 2,
                                softWrap = true,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(
                                        horizontal = TMOTheme.spacing.size8
                                    )
                            )
                        }
                    } else {
                        if (toastText?.isNotEmptyAndNotBlank() == true) {
                            TextButton(onClick = {
                                toast(true)
                            }) {
                                Text(
                                    text = AppConstantUtils.PROMOTION_TOOL_TIP_LINK_TEXT,
                                    maxLines = 2,
                                    softWrap = true,
                                    color = TMOTheme.colors.brand.containerPrimary,
                                    style = TMOTheme.types.bodyMdStrong,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                )
                            }
                        }
                    }
                }
            }
            // The check is called directly on the nullable value, so the extension accepts a null
            // receiver. The orEmpty below only satisfies the non-null parameter of Text.
            if (headMessageReasonRadioOption.isNotEmptyAndNotBlank()) {
                Row(
                    modifier = Modifier
                        .padding(top = TMOTheme.spacing.size5, bottom = TMOTheme.spacing.size16)
                        .fillMaxWidth()
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(TMOTheme.spacing.size16)
                    )

                    Text(
                        text = headMessageReasonRadioOption.orEmpty(),
                        style = TMOTheme.types.bodyMdStrong,
                        color = TMOTheme.colors.text_primary
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .height(TMOTheme.spacing.size8)
            )
        }
    }
    // This spacer is outside the Surface, so the gap falls below the card in the caller's layout,
    // after the 8dp spacer inside the card.
    Spacer(
        modifier = Modifier
            .height(TMOTheme.spacing.size8)
    )
}

// This excerpt holds the preview composables and the pricing breakdown of the trade-in promotion screen.
// It relies on the screen composable and on two row and total helpers declared elsewhere in the same file:
// showRowViewWith(title, description, value)
// showTotalView(title, value)
@Preview(showBackground = true)
@Composable
fun PreviewTradeInFMVPromotionValueScreen() {
    // Wraps the screen in the magenta theme variant so it renders in the IDE preview pane. The two
    // previews that follow have the same body.
    TMOThemeMagenta {
        VerifyTradeInPromotionValueScreen() {

        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewTradeInNOPromotionValueScreen() {
    TMOThemeMagenta {
        VerifyTradeInPromotionValueScreen() {

        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewTradeInFullPromotionValueScreen() {
    TMOThemeMagenta {
        VerifyTradeInPromotionValueScreen() {

        }
    }
}


/**
 * An IDE preview of the screen's main view with fixed state: no trade-in and no eligible line,
 * promotions not loading, two storewide rebates of 50 and 10 that are both not combinable, and
 * default add and remove states. Every handler is a no-op, and rememberNavController gives the
 * preview its own controller, so no view model or navigation graph is needed.
 */
@Composable
@Preview(
    name = "MainView",
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_TYPE_NORMAL,
)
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
 * Obtains the screen's view model through Hilt. It turns the model's four state holders into
 * Compose state with observeAsState in the viewModelScope coroutine context, then calls
 * VerifyTradeInPromotionView with the navigation controller from LocalNavController. Event,
 * failure and tracking handlers are passed as references to the model's own methods, so all work
 * triggered from the UI runs in the model.
 */
@Stable
@Composable
fun VerifyTradeInPromotionScreen(modifier: Modifier = Modifier) =
    with(hiltViewModel<VerifyTradeInPromotionViewModel>()) {
        // The by delegation means each read below is a state read, so a change in any of the four
        // holders recomposes this screen with the new value.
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
        // Inside this block this is the navigation controller, which is why navController = this
        // passes it along.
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
 * Builds the card shapes and a remembered card-state map, then hands all inputs to
 * ProcessResponse. It also installs a back handler that pops the back stack, and starts the UI
 * event handler once, so the event subscription lives as long as this composable stays in
 * composition.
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

    // Five shapes, spot first then four base, handed down to DeviceListView as the card shapes.
    // The list is created without remember, so a new one is built on every recomposition.
    val tmoStackedCardShapes: ImmutableList<Shape> =
        immutableListOf(
            ManhattanTheme.shapes.spot,
            ManhattanTheme.shapes.base,
            ManhattanTheme.shapes.base,
            ManhattanTheme.shapes.base,
            ManhattanTheme.shapes.base,
        )
    // The map is remembered here, above ProcessResponse, so per-card state keyed by String
    // survives switches between the loader, error and main views. DeviceListView receives it as
    // cardStates together with an itemKey that maps each promotion to its promotionId, or "" when
    // that is null.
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

    // Takes over system back for as long as this view is composed, and pops through
    // safePopBackStack instead of letting the activity handle the event.
    BackHandler { navController.safePopBackStack() }

    // Keyed on Unit, so it starts once when the view enters composition and is cancelled when the
    // view leaves, never restarting on recomposition.
    LaunchedEffect(Unit) {
        uiEventHandler { uiEvent ->
            when (uiEvent) {
                else -> {}
            }
        }
    }
}

/**
 * Chooses what to show with the first matching branch, in this order: loading promotions, adding
 * in progress, removing in progress, an add error, then the main view. The order matters. For
 * example, an add that is in progress and also carries an error shows the loader, and a remove
 * error is not checked here, so that case falls through to the main view.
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
    when {
        // Each loader gets its own tag string, which tells apart which request is pending.
        tradeInPromotionState.inProgress -> {
            CommerceLoader("VerifyTradeInPromotionView")
        }

        addTradeInPromotionState.inProgress -> {
            CommerceLoader("AddTradeInPromotion")
        }

        removeTradeInPromotionState.inProgress -> {
            CommerceLoader("RemoveTradeInPromotion")
        }

        // Only an add failure replaces the screen with the caller-supplied error view.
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
 * A column with a title, a phone-number search box and the promotion card list. The search box
 * shows phNumber, or "" when it is null, and ignores edits and search actions. Checking a card
 * starts an add-promotion request and unchecking starts a remove request, each run through the
 * matching state's apiSequence with the navigation controller and failure handler.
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
        // The title receives the same modifier as the enclosing Column, with its test tag and
        // padding added on top.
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
        // Cards come from tradeInPromotionState.toPromotionsList(), and phNumber marks the
        // selected line. The shared card-state map and shapes are passed in, so card state lives
        // in VerifyTradeInPromotionView and not in this list.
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
                    // Checking a card builds an add event that uses phNumber as the selected line
                    // and the card's id, the first lambda parameter, as the promotion.
                    // Auto-cancellation is on and the trade-in type is empty. The event runs
                    // through the add state's apiSequence together with the snapshot flow and the
                    // failure handler.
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
                        // Unchecking builds a remove event for the same id, with empty
                        // phone-number and offer ids, and asks for no remove response. It runs
                        // through the remove state's apiSequence with the same arguments as the
                        // add path.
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
private fun lastColumnText(): String {
    // A fixed English sentence rather than a string resource, so it is not translated with the
    // rest of the UI.
    return "I confirm that my trade-in does not travel with a protective case"
}

/**
 * Renders the device-details section: a heading, an optional markdown note, the IMEI field and the
 * remaining condition fields. It renders nothing unless both tradeInFullPromotionValues and the
 * model are non-null. The IMEI value and its validation come from the model, so the field only
 * displays what the model holds.
 */
@Composable
private fun VarianceEnabledFieldView(
    state: VerifyTradeInUIState,
    model: VerifyTradeInPromotionViewModel?
) {
     state.tradeInFullPromotionValues?.apply {
         // apply is inline, so this return exits the whole composable, not only the lambda. A null
         // model therefore skips the entire section.
         if(model == null) return

         Text(
             text = "Device details",
             modifier = Modifier.semantics {
                 this.heading()
             }.padding(start = TMO_SCREEN_PADDING, top = 0.dp, end = TMO_SCREEN_PADDING),
             style = TMOTheme.types.titleSmNormal
         )
         Spacer(Modifier.height(16.dp))

         // The markdown note appears only when the custom physical-condition detail is non-null.
         // It uses the same horizontal screen padding as the heading.
         selectPhysicalConditionOfDeviceCustomDetail?.let {
             MarkdownText(
                 markDownText = it,
                 fontStyle = fontBodyS,
                 style = TMOTheme.types.bodySm,
                 color = TMOTheme.colors.neutralAlpha.neutralAlpha800,
                 modifier = Modifier.padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING))
         }
         Spacer(Modifier.height(24.dp))
         // Marked as an error only when the IMEI state is an Error instance. Other invalid states
         // such as MissingError get a message but no red styling. For Valid the helper returns "",
         // which is non-null, so the supporting-text slot is still composed, just empty.
         TextFieldIMEI(
             model.inputTradeInValue,
             Modifier.padding(start = TMO_SCREEN_PADDING, top = 10.dp, end = TMO_SCREEN_PADDING).fillMaxWidth(),
             isError = model.imeiEntryFormState.imeiValidityState is ImeiEntryFormState.ValidationState.Error,
             supportingText = getTradeInIMEIValidation(model.imeiEntryFormState.imeiValidityState),
         )
         TradeInOtherFields(state, model)

     }
}

/**
 * Three dropdowns, for physical, battery and hardware condition. Each one reads its list from the
 * UI state, shows the matching selection from model.imeiEntryFormState and sends changes to the
 * matching model handler. An error-colored note then follows for each condition flag that is set,
 * and the device-select button comes last.
 */
@Composable
private fun TradeInOtherFields(
    state: VerifyTradeInUIState,
    model: VerifyTradeInPromotionViewModel
) {
    // An empty string when the promotion values or the label are null. The label titles the
    // battery dropdown and also the select button in SelectTradeInDeviceSelectCTA.
    val accessDeviceTypeScreenButtonLabel = state.tradeInFullPromotionValues?.accessDeviceTypeScreenButtonLabel.orEmpty()
    val selectPhysicalConditionOfDeviceBodyText = "Select physical condition of this device"
    val imeiEntryFormState = model.imeiEntryFormState
    Column(modifier = Modifier.wrapContentHeight()) {
        // The list is getDeviceState() of the matching text data, or an empty list when that data
        // is null. The dropdown is flagged as an error only when the form state for that condition
        // is an Error instance.
        DropdownSelect(
            contentDescription = accessibilityDeviceType,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING).testTag("deviceType"),
            list = state.selectPhysicalConditionOfDeviceBodyTextData?.getDeviceState().orEmpty(),
            title = selectPhysicalConditionOfDeviceBodyText,
            isError = model.imeiEntryFormState.physicalCondition is ImeiEntryFormState.ValidationState.Error,
            selectedOption = imeiEntryFormState.physicalCondition,
            onSelectionChanged = model::deviceStateChanged
        )
        DropdownSelect(
            contentDescription = accessibilityDeviceType,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING).testTag("deviceType"),
            list = state.selectBatteryConditionOfDeviceBodyTextData?.getDeviceState().orEmpty(),
            title = accessDeviceTypeScreenButtonLabel,
            isError = model.imeiEntryFormState.batteryCondition is ImeiEntryFormState.ValidationState.Error,
            selectedOption = imeiEntryFormState.batteryCondition,
            onSelectionChanged = model::batteryConditionChanged
        )
        DropdownSelect(
            contentDescription = accessibilityDeviceType,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING).testTag("deviceType"),
            list = state.selectWhichHardwareDoesNotWorkBodyTextData?.getDeviceState().orEmpty(),
            title = "Select which hardware does not work",
            isError = model.imeiEntryFormState.hardwareIssue is ImeiEntryFormState.ValidationState.Error,
            selectedOption = imeiEntryFormState.hardwareIssue,
            onSelectionChanged = model::hardwareIssueChanged
        )

        // Each flag adds a 16dp spacer and the note carried in that condition's say text. The
        // A-plus flag shows the overall-condition note, while the battery and hardware flags show
        // their own. When say is null, only the spacer appears.
        if (model.imeiEntryFormState.aplusConditionSelected) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            getCropDamageDeviceCondition(model.imeiEntryFormState.overallCondition)
        }

        if (model.imeiEntryFormState.batteryOtherConditionSelected) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            getCropDamageDeviceCondition(model.imeiEntryFormState.batteryCondition)
        }

        if (model.imeiEntryFormState.hardConditionSelected) {
            Spacer(modifier = Modifier.padding(top = 16.dp))
            getCropDamageDeviceCondition(model.imeiEntryFormState.hardwareIssue)
        }

        SelectTradeInDeviceSelectCTA(state, model)
    }
}

/**
 * An outlined IMEI field that shows the value it is given and ignores typed edits, so what it
 * displays changes only when the caller passes a new value. Its border and label switch to the
 * error palette when isError is true, and the supporting text slot exists only for a non-null
 * message.
 */
@Composable
private fun TextFieldIMEI(
    inputImeiValue: TextFieldValue,
    modifier: Modifier,
    isError: Boolean,
    supportingText: String?
) {
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    Column(modifier = Modifier.wrapContentHeight()) {
        OutlinedTextField(
            value = inputImeiValue,
            onValueChange = {  },
            label = { Text("Enter Trade-in Device IMEI/MEID/ESN") },
            supportingText = supportingText?.let {
                {  Text(supportingText,
                    style = TMOTheme.types.bodyXsRegular.copy(color = TMOTheme.colors.fusion.fusion500)) }
            },
            isError = isError,
            trailingIcon = { Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_vector_close), contentDescription = "Clear text IMEI", modifier = Modifier.clickable {  }) },
            placeholder = { Text(text = "placeholder", style = TMOTheme.types.bodyXsRegular)},
            shape = RoundedCornerShape(4.dp), colors = if(isError)
                OutlinedTextFieldDefaults.colors(
                    unfocusedBorderColor = TMOTheme.colors.error.error200,
                    focusedBorderColor = TMOTheme.colors.error.error200,
                    unfocusedLabelColor = TMOTheme.colors.error.error200,
                    focusedLabelColor = TMOTheme.colors.error.error200,)
            else OutlinedTextFieldDefaults.colors(
                unfocusedBorderColor = TMOTheme.colors.fusion.fusion300,
                focusedBorderColor = TMOTheme.colors.fusion.fusion300,
                unfocusedLabelColor = TMOTheme.colors.fusion.fusion500,
                focusedLabelColor = TMOTheme.colors.fusion.fusion500,
            ), modifier = modifier.semantics { testTag = "TEST_HEADING" }.focusRequester(focusRequester)
                .onFocusChanged {  }.wrapContentHeight(),
        )
    }
}

/**
 * Maps each IMEI validation state to its message. Valid gives "", and Error gives its own message.
 * The when has no else branch, so adding a new state type fails compilation until a branch for it
 * is added here.
 */
@Composable
private fun getTradeInIMEIValidation(imeiValidityState: ImeiEntryFormState.ValidationState) =
    when (imeiValidityState) {
        ImeiEntryFormState.ValidationState.MissingError ->
            "Missing trade in IMEI"

        ImeiEntryFormState.ValidationState.Valid -> ""
        ImeiEntryFormState.ValidationState.WrongDevice ->
            "You can't trade in the same device you're buying from us"

        is ImeiEntryFormState.ValidationState.Error -> imeiValidityState
            .message
    }

/**
 * Shows the condition's say text in the error color with 24dp side padding. When the state or its
 * say text is null, nothing is composed.
 */
@Composable
private fun getCropDamageDeviceCondition(deviceState: DeviceState?) =
    deviceState?.say?.let { say ->
        Text(
            text = say,
            style = TMOTheme.types.bodySm.copy(color = TMOTheme.colors.error.error200),
            modifier = Modifier.semantics {
            }.padding(start = 24.dp, end = 24.dp),
        )
    }


/**
 * A select button that reports a modal-load event and then asks the model to load the
 * device-select bottom sheet. With a null model the tap does nothing. The sheet itself renders
 * only while bottomSheetTradeInActionNeeded is explicitly true.
 */
@Composable
private fun SelectTradeInDeviceSelectCTA(
    state: VerifyTradeInUIState,
    model: VerifyTradeInPromotionViewModel?
) {
    val title = state.tradeInFullPromotionValues?.accessDeviceTypeScreenButtonLabel ?: ""
    TMOSelectButton(
        modifier = Modifier
            .padding(start= TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING)
            .fillMaxWidth(),
        title = title,
        onClick = {
            model?.onModalLoadEvent("Select trade in device")
            model?.bottomSheetModalSelectDeviceLoad()
        },
        isActive = false
    )

    // Closing reports the modal as unloaded, then hides the sheet and navigates back. Device error
    // states are cleared only when that call returns a non-null result. With a null model, the
    // persist flag falls back to false.
    if (state.bottomSheetTradeInActionNeeded == true) {
        BottomSheetModalAccessDeviceTypeScreen(
            state.bottomSheetModalAccessDeviceTypeData,
            closeModal = {
                model?.onModalLoadEvent("Select trade in device", false)
                model?.hideDeviceScreenAndNavigateBack()?.also { model.clearDeviceErrorStates() }
            },
            persistBottomModal = model?.persistDeviceScreenModal ?: false
        )
    }
}

/**
 * Shows the device-condition question and a physical-condition dropdown, and returns early when
 * the question is null. The selected option is rebuilt as a new DeviceState carrying only the
 * stored text. A selection goes to model.deviceStateChanged, whose callback forwards a non-null
 * result to imeiChanged. With a null model, selections are dropped and the damage checkbox never
 * appears.
 */
@Composable
private fun DeviceConditionsFormView(
    state: VerifyTradeInUIState,
    imeiChanged: (DeviceState?) -> Unit,
    model: VerifyTradeInPromotionViewModel?
) {
    val formData = state.tradeInFullPromotionValues
    formData?.apply {
        if (deviceConditionQuestion == null) return
        Text(
            text = deviceConditionQuestion,
            style = TMOTheme.types.titleSmNormal,
            modifier = Modifier
                .semantics { heading() }
                .padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING)
        )
        DropdownSelect(
            contentDescription = accessibilityDeviceType,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, top = 16.dp, end = TMO_SCREEN_PADDING)
                .testTag("deviceType"),
            list = state.selectPhysicalConditionOfDeviceBodyTextData?.getDeviceState().orEmpty(),
            title = "Select physical condition of this device",
            isError = model?.imeiEntryFormState?.physicalCondition is ImeiEntryFormState.ValidationState.Error,
            selectedOption = state.deviceState?.text?.let { DeviceState(text = it) },
            onSelectionChanged = { option ->
            model?.deviceStateChanged(option) {
                // Only a non-null state reaches imeiChanged, so the caller never sees a cleared
                // selection through this path.
                it?.let { imeiChanged.invoke(it) }
            }}
        )
        if (model?.imeiEntryFormState?.deviceConditionExcellent == true) {
            TradeInConditionCheckboxView()
        }
    }
}

/**
 * A "Free of damage" checkbox whose value lives only in this composable and is never reported
 * outward. The row carries the toggle with the checkbox role, and the inner Checkbox has no
 * handler, so the row is a single focus and tap target. mergeDescendants makes screen readers
 * announce the label and state together. The row is sized to the platform's minimum interactive
 * size.
 */
@Composable
private fun TradeInConditionCheckboxView() {
    Spacer(Modifier.height(16.dp))
    // Plain remember keeps the value across recompositions but not across configuration changes or
    // leaving composition, so it resets to unchecked whenever the section is hidden and shown
    // again.
    var checkedState by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .padding(start = TMO_SCREEN_PADDING)
            .semantics(mergeDescendants = true) {  }
            .toggleable(
                value = checkedState,
                onValueChange = { checkedState = it },
                role = Role.Checkbox
            )
            .size(LocalMinimumInteractiveComponentSize.current),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(3.dp)
    ) {
        Checkbox(
            checked = checkedState,
            onCheckedChange = null
        )
        Text(
            text = "Free of damage",
            style = TMOTheme.types.bodyMd
        )
    }
}
