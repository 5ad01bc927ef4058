/*
 * Renders the trade-in promotion confirmation step in Jetpack Compose from a VerifyTradeInUIState.
 * VerifyTradeInPromotionValueRoute collects the view model's state and passes it to
 * VerifyTradeInPromotionValueScreen. That screen shows either an ErrorScreen, or the skip dialog
 * together with ShowConfirmationTradeInView. The confirmation view stacks the header bar, an
 * outstanding-balance warning, the promotion header, the pricing breakdown, the IMEI form and the
 * action buttons. Text templates from the state carry a "%@" placeholder that is replaced with a
 * dollar-formatted amount before display. User actions reach the view model through safe calls, so
 * with a null model the controls render but do nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.extensions.dollarConvert
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import androidx.compose.material3.Surface
import com.valsaro.core.ui.MarkdownText
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.LayoutDirection.Ltr
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.presentationmodule.components.CommerceDivider
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.immutableListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.foundation.layout.Box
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
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ProgressStepIndicator
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.ui.getMarkdownFromString
import org.koin.androidx.compose.koinViewModel

const val totalPageNumber = 3

/**
 * Mutable file-level state that starts equal to totalPageNumber; it is shared by every caller in
 * the process and is not Compose state, so changing it never triggers recomposition.
 * Top-level mutable value shared across the whole process, starting at 3.
 * File-level state, shared by every caller in the process; starts at 3.
 */
private var currentPageNumber = totalPageNumber

/**
 * Top bar of the confirmation view: a close icon, the state's appBarTitle and a chevron-down icon,
 * spread across the width with SpaceBetween so the title sits between the two buttons. Both
 * buttons call navigateUp(false). In TradeInActionView the same Boolean is named
 * hasUserMadeSelection, so leaving from here passes false for it.
 */
@Composable
fun AppBarHeader(
    navigateUp: (Boolean) -> Unit,
    uiState: VerifyTradeInUIState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = TMOTheme.spacing.size8,
                end = TMOTheme.spacing.size8
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = { navigateUp.invoke(false) }
        ) {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CLOSE),
                tint = TMOTheme.colors.brand.containerPrimary,
                contentDescription = null
            )
        }
        // A missing tradeInFullPromotionValues or title gives an empty string, so the Text still
        // takes its slot between the two icons.
        Text(
            text = uiState.tradeInFullPromotionValues?.appBarTitle.orEmpty(),
            style = TMOTheme.types.bodyMdStrong,
            color = TMOTheme.colors.text_primary,
            textAlign = TextAlign.Center,
            fontSize = 18.sp,
            modifier = Modifier.semantics(properties = VerifyTradeInPromotionValueScreenAppBarHeaderClosure1x2)
        )

        IconButton(
            onClick = { navigateUp.invoke(false) }
        ) {
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.CHEVRON_DOWN),
                tint = TMOTheme.colors.brand.containerPrimary,
                contentDescription = null
            )
        }
    }
}

/**
 * Caution banner for a balance still owed. The label template's "%@" is replaced with the
 * dollar-converted outstandingBalance; if the label is null, only the warning icon is drawn. The
 * trailing 8dp Spacer is emitted after the Column, so it lands in the caller's layout as a gap
 * below the banner rather than inside the coloured box.
 */
@Composable
fun OutstandingBalanceView(
    tradeInPromotionValues: VerifyTradeInUIState,
    modifier: Modifier = Modifier
) {
    // Inside the scrolling column of ShowConfirmationTradeInView the height constraint is
    // unbounded, so fillMaxSize only fills the width there and the box wraps its content's height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colors.brand.statusCaution100)
            .padding(
                all = TMOTheme.spacing.size16
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 20dp icon tagged "errorIcon" so UI tests can find it.
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.WARNING_FILLED),
                tint = TMOTheme.colors.brand.statusCaution300,
                modifier = Modifier
                    .size(TMOTheme.spacing.size20)
                    .testTag("errorIcon"),
                contentDescription = null
            )
            Column(
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size8
                    ),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                tradeInPromotionValues.tradeInFullPromotionValues?.outstandingBalanceLabel?.let {
                    // Kotlin's replace swaps every occurrence of "%@", so a template with two
                    // placeholders shows the amount twice.
                    Text(
                        text = it.replace(
                            "%@",
                            tradeInPromotionValues.outstandingBalance.dollarConvert()
                        ),
                        style = TMOTheme.types.bodySmStrong
                    )
                }
            }
        }
    }
    Spacer(
        modifier = Modifier
            .height(
                TMOTheme.spacing.size8
            )
    )
}

/**
 * Lists up to three rows: the trade-in value, the recurring promotion and the total savings. A row
 * appears only when its text fields are non-blank. ShowRowViewWith and ShowTotalView then also
 * skip it when the formatted amount is null. Rows whose text is blank or whose amount is null are
 * left out, so the Column can end up empty.
 */
@Composable
fun PricingBreakDown(
    tradeInPromotionViewContent: TradeInPromotionViewContent,
    promotionValues: PromotionValues
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Both title and description must be non-blank; a blank description hides the whole row
        // even when an amount exists.
        if (!tradeInPromotionViewContent.tradeInTitle.isNullOrBlank() &&
            !tradeInPromotionViewContent.tradeInDescription.isNullOrBlank()
        ) {
            // Falls back to the value without promotion when no trade-in value is set
            ShowRowViewWith(
                tradeInPromotionViewContent.tradeInTitle,
                tradeInPromotionViewContent.tradeInDescription,
                getNullableDollarConvertValue(promotionValues.tradeInValue)
                    ?: getNullableDollarConvertValue(promotionValues.tradeInWithOutPromotionValue)
            )
        }
        // getRecurringPromoDescription builds the shown text from recurringPayoutMonth and the
        // content's template. The blank check below tests this derived text, not the raw template.
        val recurringPromoDescription = getRecurringPromoDescription(
            promotionValues.recurringPayoutMonth,
            tradeInPromotionViewContent.recurringPromotionDescription
        )
        if (!tradeInPromotionViewContent.recurringPromotionTitle.isNullOrBlank() &&
            !recurringPromoDescription.isNullOrBlank()
        ) {
            ShowRowViewWith(
                tradeInPromotionViewContent.recurringPromotionTitle,
                recurringPromoDescription,
                getNullableDollarConvertValue(promotionValues.recurringPromotionValue)
            )
        }
        // The total row needs only a title; it carries no description.
        if (!tradeInPromotionViewContent.totalSaving.isNullOrBlank()) {
            ShowTotalView(
                tradeInPromotionViewContent.totalSaving,
                getNullableDollarConvertValue(promotionValues.totalSavings)
            )
        }
    }
}

/**
 * Centered promotion summary under the bar. Each piece of tradeInFullPromotionValues (title,
 * markdown description, large promotion amount, amount title, no-trade description, note) is drawn
 * only when present. Both amount lines also need a positive number in promotionValues. A null
 * state leaves only the fixed 8dp spacer inside the Surface.
 */
@Composable
fun PromotionHeader(state: VerifyTradeInUIState?, modifier: Modifier = Modifier) {
    Surface(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(
                horizontal = TMOTheme.spacing.size20,
                vertical = TMOTheme.spacing.size4
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val pageMetaData = state?.tradeInFullPromotionValues

            pageMetaData?.pageTitle?.let { title ->
                Text(
                    text = title,
                    color = TMOTheme.colors.text_primary,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.headlineSmStrong
                )
            }

            // Always emitted. When pageDescription exists, another 8dp is added inside its block,
            // giving 16dp above the description.
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

            pageMetaData?.pageDescription?.let { title ->
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

                MarkdownText(
                    text = title,
                    fontSize = 11.sp,
                    color = TMOTheme.colors.brand.primary400
                )

            }

            // A null fullPromotionValue becomes 0.0 and is hidden like zero or a negative amount.
            // For example, 0.0 with a template present draws nothing, while 150.0 draws the
            // template with "%@" replaced by dollarConvert(150.0) below a 24dp gap.
            pageMetaData?.promotionValue?.let { promo ->
                val promoValue = state?.promotionValues?.fullPromotionValue ?: 0.0

                if(promoValue > 0.0) {
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))

                    Text(
                        text = promo.replace("%@", dollarConvert(promoValue), true),
                        color = TMOTheme.colors.text_primary,
                        fontSize = 40.sp,
                        textAlign = TextAlign.Center,
                        style = TMOTheme.types.bodyMdNormal
                    )
                }

            }

            // Unlike the amount above, this title is not gated on a positive amount, so it can
            // appear with no amount line over it.
            pageMetaData?.promotionValueTitle?.let { description ->

                Text(
                    text = description,
                    color = TMOTheme.colors.text_primary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.bodyMdStrong
                )
            }

            // Uses tradeInWithOutPromotionValue. A null or non-positive value hides both the line
            // and its 8dp spacer.
            pageMetaData?.promotionValueDescription?.let { description ->

                val promoValueNoTrade = state?.promotionValues?.tradeInWithOutPromotionValue ?: 0.0

                if (promoValueNoTrade > 0.0) {
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

                    Text(
                        text = description.replace("%@",
                           dollarConvert(promoValueNoTrade), true),
                        color = TMOTheme.colors.text_primary,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        style = TMOTheme.types.bodyXsNormal
                    )
                }
            }

            // Note in the muted grayscale700 colour, 12dp below whatever was drawn before it.
            pageMetaData?.promotionValueNote?.let { note ->
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))

                Text(
                    text = note,
                    color = TMOTheme.colors.brand.grayscale700,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.bodyXsNormal
                )

            }

        }

    }
}

/**
 * Weight for the label side of a breakdown row. The amount side gets 1f, so labels take two thirds
 * of the row width and amounts one third.
 */
private const val MAX_WEIGHT = 2f

/**
 * One breakdown line, preceded by a divider: title and description stacked on the left, the amount
 * right-aligned on the right. A null value draws nothing, not even the divider, so callers can
 * pass formatter results straight in.
 */
@Composable
private fun ShowRowViewWith(
    title: String,
    description: String,
    value: String?,
) {
    value?.let {
        CommerceDivider()
        Column {
            // mergeDescendants makes the row one accessibility node. The amount's semantics are
            // cleared below so it is not read twice.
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
                Column(modifier = Modifier.weight(MAX_WEIGHT)) {
                    // The screen reader hears title and amount joined with no separator, e.g.
                    // "Trade-in value" and "X" read as "Trade-in valueX". The remember is keyed on
                    // both strings, so the lambda, and with it the modifier, is rebuilt only when
                    // either changes.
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
                // Amount Text with empty semantics, so it is spoken only through the title's
                // contentDescription.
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

// The total row of the pricing breakdown: like ShowRowViewWith, a null value draws nothing; the
// row sits between a divider above and one below.
@Composable
private fun ShowTotalView(
    title: String,
    value: String?,
) {
    value?.let {
        CommerceDivider()
        Row(
            modifier =
                Modifier
                    .padding(
                        start = TMOTheme.spacing.size20,
                        top = TMOTheme.spacing.size12,
                        end = TMOTheme.spacing.size20,
                        bottom = TMOTheme.spacing.size12,
                    ).semantics(mergeDescendants = true, properties = VerifyTradeInPromotionValueScreenShowTotalViewClosure1x1x1),
        ) {
            // Uses the same 2:1 weight split as ShowRowViewWith, so the total lines up with the
            // rows above it.
            Text(
                text = title,
                modifier = Modifier.weight(MAX_WEIGHT),
                color = TMOTheme.colors.brand.grayscale900,
                style = TMOTheme.types.bodySmStrong.copy(fontSize = 12.sp),
            )
            Text(
                text = it,
                modifier =
                    Modifier
                        .weight(1f)
                        .clearAndSetSemantics(VerifyTradeInPromotionValueScreenShowTotalViewClosure1x1x2x2),
                color = TMOTheme.colors.brand.grayscale900,
                textAlign = TextAlign.End,
                style = TMOTheme.types.bodySmStrong.copy(fontSize = 12.sp),
            )
        }
        CommerceDivider()
    }
}

/**
 * Test tag strings for this screen; they are private to the file, so tests can only match them by
 * their literal values.
 */
private object VerifyTradeInPromotionTestTags {
    const val PN_SEARCH_BOX = "VerifyTradeInPromotionView_phone_number"
    const val TRADE_ACC_PROMOTION_TITLE_DESCRIPTION =
        "VerifyTradeInPromotionView_tradeInFilter_title_description"
}

/**
 * Top-level screen content inside a CommerceSurface. An error in uiState replaces the whole body
 * with ErrorScreen, whose retry and back actions are built from model and error. With no error,
 * the confirmation view is drawn, and the skip-trade-in dialog is added while showSkipTradeDialog
 * is true.
 */
@Composable
internal fun VerifyTradeInPromotionValueScreen(
    modifier: Modifier = Modifier,
    uiState: VerifyTradeInUIState,
    navigateUp: (Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit,
    model: VerifyTradeInPromotionViewModel?
) {
    CommerceSurface(
        modifier = modifier,
    ) {
        val error: ApplicationGlobalError? = uiState.error
        when {
            error != null -> ErrorScreen(
                buttonAction = VerifyTradeInPromotionValueScreenVerifyTradeInPromotionValueScreenClosure1x1x1(model, error),
                onNavigateUp = VerifyTradeInPromotionValueScreenVerifyTradeInPromotionValueScreenClosure1x1x2(model),
                applicationGlobalError = error
            )
        }
        // Both branches test the same local error value, so the error screen and the normal
        // content are never shown together.
        if (error == null) {
            if (uiState.showSkipTradeDialog) {
                // Composed before the content, but being a dialog it appears above it; it stays
                // while uiState.showSkipTradeDialog remains true.
                ShowSkipTradeInAlertDialog(model, navigateUp)
            }
            uiState.let {
                ShowConfirmationTradeInView(
                    state = it,
                    model = model,
                    navigateUp = navigateUp,
                    onVerifyTradeIn = onVerifyTradeIn
                )
            }
        }
    }
}

/**
 * Alternative bar built on the shared CommerceTopAppBar with a back icon, which calls
 * navigateUp(false). With a null title, only an empty full-width Box is drawn.
 */
@Composable
fun VerifyTradeInAppBar(
    title: String?,
    navigateUp: (Boolean) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        title?.let {
            CommerceTopAppBar(
                title = it,
                navigationIcon = CommerceAppBarNavIcon.BACK,
                onNavigationIconPressed = { navigateUp(false) }
            )
        }
    }
}

/**
 * IMEI entry block, drawn only when the imeiEntryForm state holds a value; its number, error
 * message and content come from that value. Edits pass the new text to model.updateImeiNumber; the
 * inner it is the lambda's text argument and shadows the form value. Validation calls
 * model.validateImeiNumber. The divider under the form appears only together with it.
 */
@Composable
fun VerifyTradeInImeiEntryDetail(state: VerifyTradeInUIState, model: VerifyTradeInPromotionViewModel?) {
    val imeiDetails = state.imeiEntryForm.value
    imeiDetails?.let {
        ImeiEntryForm(
            imeiNumber = it.imeiNumber,
            onImeiNumberChange = {
                model?.updateImeiNumber(it)
            },
            onValidateImeiNumber = {
                model?.validateImeiNumber()
            },
            errorMessage = it.errorMessage,
            content = it.content,
        )
        TMODivider(modifier = Modifier.padding(
            start = TMOTheme.spacing.size20,
            end = TMOTheme.spacing.size20,
            top = TMOTheme.spacing.size8,
        ))
    }

}

/**
 * Reading .value inside a composition subscribes that scope to the state, so it recomposes when
 * the value changes.
 */
fun readBooleanState(state: MutableState<Boolean>): Boolean {
    val stateValue = state.value
    return stateValue
}

/**
 * Any scope that read this state is recomposed after the write.
 */
fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Bottom block of the confirmation view: an optional questions markdown tagged "URL" for its
 * links, the terms text with several clickable spans, then the accept and skip buttons. The
 * buttons are emitted after the padded Column, so the caller's Column places them, outside this
 * padding.
 */
@Composable
private fun TradeInActionView(
    state: VerifyTradeInUIState,
    model: VerifyTradeInPromotionViewModel?,
    navigateUp: (hasUserMadeSelection: Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit
) {
    val tradeInFullPromotionValues = state.tradeInFullPromotionValues
    Column(Modifier.padding(TMO_SCREEN_PADDING).fillMaxWidth()) {
        tradeInFullPromotionValues?.tradeInQuestions?.let {
            MarkdownText(
                text = it,
                fontSize = 14.sp,
                color = TMOTheme.colors.brand.primary400,
                tag = "URL",
            )
            Spacer(Modifier.height(TMOTheme.spacing.size8))
        }
        Box(modifier = Modifier
            .padding(top = TMOTheme.spacing.size8)) {
            tradeInFullPromotionValues?.tradeInAgreementAndTerms?.let {
                MarkdownTextMultipleClickable(
                    text = it,
                    fontSize = 11.sp,
                    color = TMOTheme.colors.brand.primary400,
                )
            }
        }
    }
    // Enabled when there is no IMEI form (null becomes true) or when the form reports isValid; a
    // form whose isValid is false disables the button. A click hands navigateUp and
    // onVerifyTradeIn to model.tradeInAccepted, which decides which of them to call.
    tradeInFullPromotionValues?.acceptPrimaryButtonLabel?.let {
        TMOPrimaryButton(
            label = it,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = TMO_SCREEN_PADDING, end = TMO_SCREEN_PADDING),
            onClick = { model?.tradeInAccepted(navigateUp, onVerifyTradeIn) },
            isEnabled = state.imeiEntryForm.value?.isValid ?: true
        )
    }
    tradeInFullPromotionValues?.skipTradeInButtonLabel?.let {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Logs the "Skip trade in" modal event first, then asks the model to show the dialog.
            // The dialog itself is drawn by VerifyTradeInPromotionValueScreen once
            // uiState.showSkipTradeDialog is true.
            TMOLinkButton(
                label = it,
                onClick = {
                    model?.onModalLoadEvent("Skip trade in", false)
                    model?.showSkipAlertDialog()
                },
                modifier = Modifier
                    .padding(start = TMO_SCREEN_PADDING, top = TMOTheme.spacing.size8, end = TMO_SCREEN_PADDING)
            )
        }
    }
}

/**
 * Unchecked cast: reading it on a State whose value is not a VerifyTradeInUIState throws
 * ClassCastException.
 */
private val State<*>.typedValue: VerifyTradeInUIState
    get() = value as VerifyTradeInUIState

/**
 * Overwrites the file-level currentPageNumber. Any Int is accepted with no range check, and the
 * value lasts until the next call, across every caller in the same process.
 */
@VisibleForTesting

fun setCurrentPageNumber(pageNumber: Int) {
    currentPageNumber = pageNumber
}


/**
 * Expandable section whose label row opens and closes the content on a click or on Space or Enter.
 * A null label draws nothing at all, so the content can never be shown.
 */
@Composable
fun PricingBreakDownToggle(label: String?, content: @Composable () -> Unit) {
    // Plain remember, so the section falls back to collapsed whenever the toggle leaves
    // composition or the activity is recreated.
    var expanded by remember { mutableStateOf(false) }

    label?.let {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacing.size24)
            .clickable(onClick = { expanded = !expanded })
            .onKeyEvent {
                // Space or Enter toggles on key up; both keys are consumed either way
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE || it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Toggling only on KeyUp, while KeyDown is consumed as well, means one key
                    // press flips the state once instead of twice.
                    if (it.type == KeyEventType.KeyUp) {
                        expanded = !expanded
                    }
                    return@onKeyEvent true
                }
                // Keys other than Space and Enter are left unconsumed and continue to other
                // handlers.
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

                    // The chevron points up while expanded and down while collapsed; the empty
                    // contentDescription leaves it without a spoken label.
                    Image(painter = if (expanded) painterResource(id = com.valsaro.core.designsystem.R.drawable.tdds_icon_chevron_top)
                    else painterResource(
                        id = com.valsaro.core.designsystem.R.drawable.tdds_icon_chevron_down
                    ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(TMOTheme.spacing.size24)
                            .padding(start = 0.dp, end = TMOTheme.spacing.size4))
                }

                // The content is composed only while expanded, so any state it remembers is
                // dropped on collapse.
                if (expanded) {
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                    content()
                }
                // Always present, keeping 8dp under the label even when the section is collapsed.
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

            }
        }
    }
}

/**
 * Main content for a non-error state; a null state draws nothing. The order of the children sets
 * the page order: bar, progress step (unknown devices only), balance warning, promotion header,
 * pricing breakdown, IMEI form, action buttons.
 */
@Composable
fun ShowConfirmationTradeInView(
    state: VerifyTradeInUIState?,
    model: VerifyTradeInPromotionViewModel?,
    navigateUp: (Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit
) {
    state?.let {
        val tradeInFullPromotionValues = state.tradeInFullPromotionValues
        Column(modifier = Modifier) {
            // Placed outside the scrolling column, so the bar stays fixed while everything below
            // it scrolls.
            AppBarHeader(navigateUp, state)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only for a device whose isUnknown is true. The step is shown as 3 of 3, with
                // labels from the metadata, or empty strings when they are missing.
                if (state.tradeInDevice?.isUnknown == true) {
                    ProgressStepIndicator(
                        currentPageNumber = 3,
                        totalPagesNumber = 3,
                        stepNameLabel = state.tradeInFullPromotionValues?.stepsTitleLabel
                            ?: "",
                        stepTrackLabel = state.tradeInFullPromotionValues?.currentStepsLabel
                            ?: ""
                    )
                }

                // The banner needs both the metadata, which holds its label, and a positive
                // outstandingBalance; zero or a negative balance hides it.
                if (tradeInFullPromotionValues != null) {
                    if (state.outstandingBalance > 0) {
                        OutstandingBalanceView(state)
                    }
                }
                PromotionHeader(state)

                tradeInFullPromotionValues?.let { it1 ->
                    state.promotionValues?.let { promotionValues ->
                        // For an unknown device the breakdown is collapsible and only offered when any value is present
                        if (state.tradeInDevice?.isUnknown == true) {
                            // Formatted trade-in, recurring and total amounts, used only to decide
                            // whether to offer the toggle. If all three are null, the toggle is
                            // not shown at all.
                            val tradeinValues: List<String?> = listOf(
                                getNullableDollarConvertValue(promotionValues?.tradeInValue),
                                getNullableDollarConvertValue(promotionValues?.recurringPromotionValue),
                                getNullableDollarConvertValue(promotionValues?.totalSavings)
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
                            // For other devices the breakdown is always expanded. The divider and
                            // 16dp spacer close it the same way as inside the toggle.
                            PricingBreakDown(it1, promotionValues)
                            CommerceDivider()
                            Spacer(
                                modifier = Modifier.height(TMOTheme.spacing.size16)
                            )
                        }
                    }
                }
                // The IMEI form and the action buttons come last in both device modes.
                VerifyTradeInImeiEntryDetail(state, model)
                TradeInActionView(state, model, navigateUp, onVerifyTradeIn)
            }
        }
    }

}

/**
 * Confirmation dialog for skipping the trade-in. Continue first dismisses the dialog through the
 * model and then calls tradeInSkipped with navigateUp. Cancel and the dialog's dismiss request
 * only dismiss, leaving the trade-in in place.
 */
@Composable
fun ShowSkipTradeInAlertDialog(
    model: VerifyTradeInPromotionViewModel?,
    navigateUp: (Boolean) -> Unit
) {
    // The button labels, title and body are literal English strings here, not string resources.
    val continueText = "Continue"
    val cancelText = "Cancel"
    val continueAction = TMODialogAction(continueText) {
        model?.dismissSkipAlertDialog()
        model?.tradeInSkipped(navigateUp)
    }
    val cancelAction = TMODialogAction(cancelText) {
        model?.dismissSkipAlertDialog()
    }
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
    // mergeDescendants makes the steps title and the page counter one accessibility node.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacing.size12)
            .semantics(mergeDescendants = true, properties = VerifyTradeInPromotionValueScreenStepsWithDetailsClosure),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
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
        // One line, right-aligned; the caller supplies the finished counter text.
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
    // No initial value is passed, so uiState is a StateFlow and its current value is shown at
    // once. Collection runs only while the lifecycle is at least STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The view model itself is passed as model, so every button action reaches it. The screen also
    // accepts null there, in which case actions are ignored.
    VerifyTradeInPromotionValueScreen(modifier, uiState, navigateUp, onVerifyTradeIn, viewModel)
}
