/*
 * Renders a trade-in condition questionnaire and connects it to its view model.
 * TradeInQuestionnaireRoute collects the UI state and the Continue-enabled flag in a
 * lifecycle-aware way, wraps the view model's quote and clear actions, and passes everything to
 * TradeInQuestionnaireScreen as plain values and lambdas. The screen keeps no state of its own: it
 * always draws the top app bar, then shows exactly one branch, which is a spinner, an error screen
 * or the questionnaire content. Forward navigation goes through callbacks handed to updateQuote
 * and clearConditionQuestions, and also through the readyToNavigateForward flag, which the route
 * clears before it navigates.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle


import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestionnaireStrings
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.components.TradeInConditionQuestions
import com.valsaro.feature.commerce.presentationmodule.components.TradeInQuestionnaireHeader
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.LoadingSpinner

import org.koin.androidx.compose.koinViewModel

@Composable
fun TradeInQuestionnaireRoute(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit = {},
    viewModel: TradeInQuestionnaireViewModel = koinViewModel(),
    openAdditionalConditionDetails: () -> Unit = {},
    navigateToNextScreen: () -> Unit = {}
) {
    // Until the flow emits, the screen renders from a default-constructed
    // TradeInQuestionnaireUiState.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(initialValue = TradeInQuestionnaireUiState())
    // Starts as false, so Continue stays disabled until the view model's flow emits a value.
    val isContinueButtonEnabled by viewModel.isContinueButtonEnabledFlow().collectAsStateWithLifecycle(false)
    // The lambda is remembered without keys, so it keeps the viewModel and navigateToNextScreen
    // from the first composition and ignores later changes to either; the screen receives the same
    // instance on every recomposition.
    val updateQuoteAction = remember {
        {viewModel.updateQuote(navigateToNextScreen)}
    }
    // Also remembered without keys, so it keeps the first viewModel and navigateToNextScreen it
    // sees.
    val clearQuestionsAction = remember {
        {
            viewModel.clearConditionQuestions(navigateToNextScreen)
        }
    }

    // The effect restarts when the flag's value differs from the previous composition. Setting it
    // back to false before navigating means one true value causes exactly one navigateToNextScreen
    // call; the restart caused by that reset finds false and does nothing.
    LaunchedEffect(viewModel.readyToNavigateForward) {
        if (viewModel.readyToNavigateForward) {
            viewModel.readyToNavigateForward = false
            navigateToNextScreen()
        }
    }

    // The system back gesture runs the same navigateUp as the toolbar back icon.
    BackHandler(
        onBack = navigateUp
    )

    // The screen's navigateToNextScreen parameter is given updateQuoteAction, so Continue calls
    // the view model's updateQuote instead of navigating directly. Answers are sent to the view
    // model as question id plus a boolean.
    TradeInQuestionnaireScreen(
        tradeInQuestionnaireStrings = TradeInQuestionnaireStrings(),
        uiState = uiState,
        modifier = modifier,
        navigateUp = navigateUp,
        isContinueButtonEnabled = isContinueButtonEnabled,
        navigateToNextScreen = updateQuoteAction,
        openAdditionalConditionDetails = openAdditionalConditionDetails,
        clearAndContinue = clearQuestionsAction,
        onQuestionAnswered = { id, answer ->
            viewModel.answerQuestion(id, answer)
        },
        resetError = {
            viewModel.resetErrorInfo()
        }
    )
}

/**
 * All data and actions come in as parameters, so previews and tests can drive this composable
 * without a view model.
 */
@Composable
fun TradeInQuestionnaireScreen(
    tradeInQuestionnaireStrings: TradeInQuestionnaireStrings,
    uiState: TradeInQuestionnaireUiState,
    isContinueButtonEnabled: Boolean,
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit = {},
    navigateToNextScreen: () -> Unit = {},
    openAdditionalConditionDetails: () -> Unit = {},
    clearAndContinue: () -> Unit = {},
    onQuestionAnswered: (String,Boolean) -> Unit = { _, _ -> },
    resetError: () -> Unit = {},
) {
    // Copied into a local val so that, inside the let block, it is smart-cast to non-null and its
    // productData can be read directly.
    val currentTradeInDevice = uiState.tradeInDevice
    CommerceSurface(modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(
                    rememberScrollState()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CommerceTopAppBar(
                title = tradeInQuestionnaireStrings.toolbarTitle,
                navigationIcon = CommerceAppBarNavIcon.BACK,
                onNavigationIconPressed = navigateUp
            )
            // Logs the whole UI state each time this column recomposes.
            TmoLog.d(
                "QuestionsUI",
                uiState
            )
            // The order of the branches matters. A state that is loading and also carries an error
            // shows the spinner, and the error screen appears only once loading is false.
            when {
                uiState.isLoading -> {
                    // clearAndSetSemantics with an empty block removes the spinner's semantics, so
                    // accessibility services do not announce it.
                    LoadingSpinner(
                        modifier = Modifier
                            .testTag("loadingSpinner")
                            .clearAndSetSemantics {}
                    )
                }

                // The retry button and the up action both only call resetError; neither one
                // navigates away from this screen.
                uiState.error != null -> {
                    ErrorScreen(
                        buttonAction = {
                            resetError()
                        },
                        onNavigateUp = { resetError() },
                        applicationGlobalError = uiState.error!!
                    )
                }

                else -> {
                    // The header and the questions are shown only when a device is present. The
                    // learn-more link and the two buttons below are drawn whether or not there is
                    // a device.
                    currentTradeInDevice?.let {
                        TradeInQuestionnaireHeader(
                            tradeInDeviceString = tradeInQuestionnaireStrings.tradeInDeviceString,
                            tradeInMessage = tradeInQuestionnaireStrings.tradeInMessage,
                            tradeInDeviceImageUrl = currentTradeInDevice.productData.imageUrl,
                            tradeInDeviceModel = currentTradeInDevice.productData.model
                        )
                        // A non-null aemDeviceConditionsQuestions list always wins, even when it
                        // is empty. For example, if it is null, the device's own question list is
                        // shown; if it is an empty list, no questions are shown and there is no
                        // fallback.
                        TradeInConditionQuestions(
                            tradeInQuestionnaireStrings.questionPretext,
                            tradeInQuestions = uiState.aemDeviceConditionsQuestions ?: currentTradeInDevice.questions,
                            onQuestionAnswered = onQuestionAnswered,
                        )
                    }
                    // Opens the additional condition details through the caller's callback, with
                    // padding only on the start side.
                    TMOLinkButton(
                        label = tradeInQuestionnaireStrings.learnMoreLinkText,
                        onClick = { openAdditionalConditionDetails() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = TMO_SCREEN_PADDING,
                            )
                    )
                    Spacer(
                        modifier = Modifier.height(26.dp)
                    )
                    // Whether the button is enabled depends only on isContinueButtonEnabled, which
                    // comes from the view model's flow in the route and not from anything in
                    // uiState.
                    TMOPrimaryButton(
                        text = tradeInQuestionnaireStrings.continueButtonText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = TMO_SCREEN_PADDING,
                                end = TMO_SCREEN_PADDING,
                                bottom = 24.dp
                            )
                            .semantics { },
                        onClick = { navigateToNextScreen() },
                        isEnabled = isContinueButtonEnabled
                    )
                    // This button is not gated by isContinueButtonEnabled. In the route it calls
                    // clearConditionQuestions with navigateToNextScreen, so the user can skip the
                    // questions.
                    TMOLinkButton(
                        label = tradeInQuestionnaireStrings.deviceIsInGoodConditionText,
                        onClick = clearAndContinue,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                start = TMO_SCREEN_PADDING,
                                end = TMO_SCREEN_PADDING,
                                bottom = 49.dp
                            )
                    )
                }
            }
        }
    }
}

/**
 * Builds one fixed state with a device and six questions that have empty answer lists. No
 * aemDeviceConditionsQuestions value is passed.
 */
@Preview(showBackground = true)
@Composable
fun TradeInQuestionnairePreview() {
    TMOThemeMagenta {
        // Remembered so the sample state is built once and not on every preview recomposition.
        val tradeInQuestionnaireUiState = remember {
            TradeInQuestionnaireUiState(
                isLoading = false,
                tradeInDevice = TradeInDevice(
                    productData = ProductData(
                        carrier = "",
                        make = "Samsung",
                        model = "Samsung Galaxy S21",
                        memoryCapacity = "",
                        color = "",
                        imei = "",
                        imageUrl = "",
                        lineName = "",
                        lineNumber = "",
                        serialNumber = "",
                        standardTradeInPrice = 299.99,
                        modelName = "S21",
                    ),
                    questions = listOf(
                        TradeInQuestion(
                            questionName = "1",
                            aemQuestion = "Water Damage",
                            questionScript = "Does the device have any signs of water damage?",
                            answers = emptyList()
                        ),
                        TradeInQuestion(
                            questionName = "2",
                            aemQuestion = "Functional Damage",
                            questionScript = "Does the device have any functional issues?",
                            answers = emptyList()
                        ),
                        TradeInQuestion(
                            questionName = "3",
                            aemQuestion = "Cracks",
                            questionScript = "Does the device have any cracks?",
                            answers = emptyList()
                        ),
                        TradeInQuestion(
                            questionName = "4",
                            aemQuestion = "Physical Damage",
                            questionScript = "Does the device have any physical damage?",
                            answers = emptyList()
                        ),
                        TradeInQuestion(
                            questionName = "5",
                            aemQuestion = "Does your device power on and charge properly?",
                            questionScript = "Does your device power on and charge properly?",
                            answers = emptyList()
                        ),
                        TradeInQuestion(
                            questionName = "6",
                            aemQuestion = "Exchange unlocked and unpaid for?",
                            questionScript = "Exchange unlocked and unpaid for?",
                            answers = emptyList()
                        )
                    ),
                    verified = false,
                    eligibleForPromo = false,
                ),
            )

        }
        // Continue is shown disabled, and every callback falls back to its default no-op.
        TradeInQuestionnaireScreen(
            tradeInQuestionnaireStrings = TradeInQuestionnaireStrings(),
            uiState = tradeInQuestionnaireUiState,
            isContinueButtonEnabled = false
        )
    }
}
