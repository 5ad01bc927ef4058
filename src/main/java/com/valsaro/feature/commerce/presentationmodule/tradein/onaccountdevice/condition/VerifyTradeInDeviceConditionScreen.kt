/*
 * Renders the trade-in device condition step. The route collects the view model's state. While an
 * error is set, it shows only ErrorScreen; otherwise it passes the state and callbacks to the
 * screen composable. The screen switches on displayState between a spinner, a full-screen error
 * with reload, and the finished content. That content is built from AEM labels: the device, its
 * trade-in values, the English condition questions, yes and no buttons, and a trade-in questions
 * link. The route resets readyToNavigateForward on the view model before it navigates onward.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.DisplayState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.FullScreenErrorState
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.koinViewModel

/**
 * The verify-device-condition destination. "Yes" (the device is in good condition) saves the
 * answers through the view model, which turns readyToNavigateForward on once the device is saved;
 * the route then moves on to the promotion screen. "No" opens the questionnaire.
 */
@Composable
internal fun VerifyTradeInDeviceConditionRoute(
    onBackClick: () -> Unit,
    onNoDamageChange: () -> Unit,
    onHowTradeWorksClick: (String) -> Unit,
    onNeedHelpClick: () -> Unit,
    onPromoClick: () -> Unit,
    navigateToEditTradeInDevice: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: VerifyTradeInDeviceConditionViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Updates
    // made while the screen is hidden show up when it returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The flag is checked on every composition. While it is true, this branch is in composition
    // and its effect runs when it enters.
    if (viewModel.readyToNavigateForward) {
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) starts once when the branch enters. Clearing the flag before
            // navigating drops the branch on the next composition, so the promotion navigation
            // fires once per flag raise and not again on return.
            viewModel.readyToNavigateForward = false
            onPromoClick()
        }
    }
    // A local copy is needed because uiState is a delegated property and cannot be smart cast. It
    // also fixes the error that the lambdas below act on.
    val error = uiState.error
    if (error != null) {
        // Both actions clear the error first; retry then runs the error's own action.
        ErrorScreen(
            buttonAction = {
                viewModel.mutableUiState.update { it.copy(error = null) }
                error.userAction()
            },
            onNavigateUp = { viewModel.mutableUiState.update { it.copy(error = null) } },
            applicationGlobalError = error,
        )
        // While an error is set, nothing else of the route is drawn, not even the surface or the
        // screen.
        return
    }
    // The caller's modifier goes to the surface. The screen below keeps its own default Modifier.
    CommerceSurface(modifier = modifier) {
        // The screen's parameter names differ from the route's: onHaveTradInQuesClick receives
        // onHowTradeWorksClick, and onNoClick receives onNeedHelpClick. The yes and reload actions
        // are built from the view model.
        VerifyTradeInDeviceConditionScreen(
            uiState = uiState,
            onBackClick = onBackClick,
            onNoDamageChange = onNoDamageChange,
            onHaveTradInQuesClick = onHowTradeWorksClick,
            onYesClick = VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionRouteClosure2x2(viewModel),
            onNoClick = onNeedHelpClick,
            onReload = VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionRouteClosure2x1(viewModel),
            editTradeInDevice = navigateToEditTradeInDevice,
        )
    }
}

/**
 * Stateless: all data comes from uiState and all actions leave through the callbacks, so it can be
 * driven by a hand-built state.
 */
@Composable
internal fun VerifyTradeInDeviceConditionScreen(
    uiState: VerifyTradeInDeviceUiState,
    onBackClick: () -> Unit,
    onNoDamageChange: () -> Unit,
    onHaveTradInQuesClick: (String) -> Unit,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit,
    onReload: () -> Unit,
    editTradeInDevice: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Binding displayState to a val lets the FullScreenError branch read errorState through a
    // smart cast.
    when (val displayState = uiState.displayState) {
        is DisplayState.Loading -> LoadingSpinner(
            modifier = Modifier
                .testTag("loadingSpinner")
                .clearAndSetSemantics(VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure2),
        )

        is DisplayState.FullScreenError -> FullScreenErrorState(
            reloadOnError = onReload,
            errorState = displayState.errorState,
        )

        is DisplayState.Finished -> {
            // If the state is Finished but the AEM content is still null, nothing is drawn, not
            // even the top bar, because the toolbar label comes from that content.
            val content = uiState.verifyTradeInDeviceScreenAemContent ?: return
            // The outer column does not scroll, so the app bar stays fixed above the scrolling
            // body.
            Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                CommerceTopAppBar(
                    title = content.toolbarLabel,
                    navigationIcon = CommerceAppBarNavIcon.BACK,
                    onNavigationIconPressed = onBackClick,
                )
                // Only this inner column scrolls. rememberScrollState keeps the offset across
                // recompositions.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(TMOTheme.spacing.size20),
                ) {
                    Text(content.editableTradeInDeviceHeaderLabel, style = TMOTheme.types.bodyMdStrong)
                    // The model name and IMEI appear only when both the trade-in device and its
                    // product data are present. Otherwise only the header label shows.
                    uiState.tradeInDevice?.productData?.let { productData ->
                        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
                        Text(productData.model, style = TMOTheme.types.bodyMdNormal)
                        // An empty IMEI hides the line. The prefix is joined directly to the IMEI,
                        // so any separator has to be part of imeiLabelPrefix.
                        if (productData.imei.isNotEmpty()) {
                            Text(content.imeiLabelPrefix + productData.imei, style = TMOTheme.types.bodySmNormal)
                        }
                    }
                    // The click handler and the key handler are both built from editTradeInDevice.
                    // The content lambda passes its RowScope receiver (this) to the label builder.
                    TextButton(
                        onClick = VerifyTradeInDeviceConditionScreenEditableTradeInDeviceClosure1x1x1x3x1x1(editTradeInDevice),
                        modifier = Modifier.onKeyEvent(
                            VerifyTradeInDeviceConditionScreenEditableTradeInDeviceClosure1x1x1x3x2x1(editTradeInDevice)
                        ),
                        content = { VerifyTradeInDeviceConditionScreenEditableTradeInDeviceClosure1x1x1x3x3(
                            content.editTradeInDeviceButtonLabel
                        )(this) },
                    )
                    // With a quote error, the single error line replaces all three value rows.
                    if (uiState.hasQuoteError) {
                        Text(content.quoteErrorLabel, color = TMOTheme.colors.text_primary)
                    } else {
                        // A null tradeInCost becomes an empty string, which TradeInValueRow treats
                        // as blank and skips. The other two amounts are passed through as they
                        // are.
                        TradeInValueRow(content.tradeInValueLabel, uiState.tradeInCost.orEmpty())
                        TradeInValueRow(content.recurringPromotionalValueLabel, uiState.recurringPromotionalValueCost)
                        TradeInValueRow(content.totalSavingsLabel, uiState.totalSavingsCost)
                    }
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
                    Text(content.deviceConditionQuestionLabel, style = TMOTheme.types.bodyMdStrong)
                    // Only questions whose language is exactly "ENGLISH" are listed, so the match
                    // is case-sensitive and "English" is dropped. A null device or a null question
                    // list shows no questions.
                    uiState.tradeInDevice?.questions
                        ?.filter { it.language == "ENGLISH" }
                        ?.forEach { question ->
                            Text(
                                question.questionScript,
                                modifier = Modifier.padding(top = TMOTheme.spacing.size8),
                                style = TMOTheme.types.bodyMdNormal,
                            )
                        }
                    // The underlined more-info text runs onNoDamageChange, which the route
                    // receives and passes through unchanged.
                    Text(
                        content.moreInfoLabel,
                        modifier = Modifier
                            .padding(top = TMOTheme.spacing.size8)
                            .clickable(onClick = onNoDamageChange),
                        style = TMOTheme.types.bodyMdNormal.copy(textDecoration = TextDecoration.Underline),
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))
                    // Each button has weight 1f, so the two split the width equally after the
                    // size8 gap.
                    Row(horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8)) {
                        // Yes triggers the action the route built from the view model. Navigation
                        // follows only once that action raises readyToNavigateForward.
                        TMOPrimaryButton(
                            label = content.yesLabel,
                            onClick = onYesClick,
                            modifier = Modifier
                                .weight(1f)
                                .semantics(properties = VerifyTradeInDeviceConditionScreenYesNoButtonsClosure1x1),
                        )
                        // No runs onNoClick, which the route supplies as onNeedHelpClick.
                        TMOSecondaryButton(
                            label = content.noLabel,
                            onClick = onNoClick,
                            modifier = Modifier
                                .weight(1f)
                                .semantics(properties = VerifyTradeInDeviceConditionScreenYesNoButtonsClosure1x2),
                        )
                    }
                    // The callback takes a String, so the click and key handlers both get uiState
                    // as well as onHaveTradInQuesClick. The semantics are built from the label
                    // text.
                    Text(
                        content.haveTradeInQuestionsLabel,
                        modifier = Modifier
                            .padding(top = TMOTheme.spacing.size24)
                            .semantics(
                                properties = VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure3x4x1x5x2x1(
                                    content.haveTradeInQuestionsLabel
                                )
                            )
                            .clickable(
                                onClick = VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure3x4x1x5x1(
                                    onHaveTradInQuesClick,
                                    uiState
                                )
                            )
                            .onKeyEvent(
                                VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure3x4x1x5x3(
                                    onHaveTradInQuesClick,
                                    uiState
                                )
                            ),
                        style = TMOTheme.types.bodyMdNormal.copy(textDecoration = TextDecoration.Underline),
                    )
                }
            }
        }
    }
}

/** One label and amount row of the trade-in values; a blank amount hides the row. */
@Composable
private fun TradeInValueRow(label: String, value: String) {
    // isBlank also matches whitespace-only text, so an amount of "  " hides the row just as ""
    // does. This keeps a label from showing with no amount.
    if (value.isBlank()) return
    // SpaceBetween across the full width puts the label at the start and the amount at the end.
    // The row's semantics come from a shared properties block.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacing.size8)
            .semantics(properties = VerifyTradeInDeviceConditionScreenTradeInRowViewClosure1x1),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, style = TMOTheme.types.bodyMdNormal)
        Text(value, style = TMOTheme.types.bodyMdStrong)
    }
}
