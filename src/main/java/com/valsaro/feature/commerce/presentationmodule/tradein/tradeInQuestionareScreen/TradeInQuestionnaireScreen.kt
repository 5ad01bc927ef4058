/*
 * Renders the trade-in condition questionnaire. The route composable collects UI state and a
 * continue-enabled flag from a Koin-provided view model, then passes them, with view-model
 * callbacks, into a stateless screen composable. The screen shows either an error view or the
 * device header and condition questions, followed by the action buttons. Back, the toolbar icon
 * and the good-condition link hand their navigation lambda to clearQuestionsAndNavigate. Continue
 * instead goes through the view model's updateQuote with the next-screen callback.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestionnaireStrings
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.components.TradeInConditionQuestions
import com.valsaro.feature.commerce.presentationmodule.components.TradeInQuestionnaireHeader
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import org.koin.androidx.compose.koinViewModel

/**
 * Renders the screen with empty default state and a disabled continue button, so no view model is
 * needed.
 */
@Preview(showBackground = true)
@Composable
fun TradeInQuestionnairePreview() {
    TMOThemeMagenta {
        TradeInQuestionnaireScreen(
            tradeInQuestionnaireStrings = TradeInQuestionnaireStrings(),
            uiState = TradeInQuestionnaireUiState(),
            isContinueButtonEnabled = false,
        )
    }
}


/**
 * Every navigation callback defaults to a no-op, and the view model comes from Koin unless a
 * caller supplies one.
 */
@Composable
fun TradeInQuestionnaireRoute(
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit = {},
    viewModel: TradeInQuestionnaireViewModel = koinViewModel(),
    openAdditionalConditionDetails: () -> Unit = {},
    navigateToNextScreen: () -> Unit = {},
) {

    // The empty default state is shown until the view model's flow emits, and collection pauses
    // while the lifecycle is below started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(TradeInQuestionnaireUiState())
    // Starts as false, so the continue button is disabled until the view model's flag flow reports
    // otherwise.
    val isContinueButtonEnabled by viewModel.isContinueButtonEnabledFlow().collectAsStateWithLifecycle(false)
    // The continue action is wrapped so the view model's updateQuote receives the caller's
    // next-screen callback rather than it being invoked directly here.
    TradeInQuestionnaireScreen(
        tradeInQuestionnaireStrings = TradeInQuestionnaireStrings(),
        uiState = uiState,
        isContinueButtonEnabled = isContinueButtonEnabled,
        modifier = modifier,
        navigateUp = navigateUp,
        navigateToNextScreen = { viewModel.updateQuote(navigateToNextScreen) },
        openAdditionalConditionDetails = openAdditionalConditionDetails,
        clearQuestionsAndNavigate = viewModel::clearConditionQuestions,
        onQuestionAnswered = viewModel::answerQuestion,
        resetError = viewModel::resetErrorInfo,
    )
}

/**
 * Holds no state of its own, so it can be driven by the route or the preview alike; all behavior
 * arrives through the lambda parameters.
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
    clearQuestionsAndNavigate: (() -> Unit) -> Unit = {},
    onQuestionAnswered: (question: TradeInQuestion, answer: Boolean) -> Unit = { _, _ -> },
    resetError: () -> Unit = {},
) {
    // When this is null, the header and question list are skipped, but the buttons below still
    // render.
    val tradeDevice = uiState.tradeInDevice
    // Answered questions are cleared before leaving the screen
    BackHandler(
        onBack = remember(clearQuestionsAndNavigate, navigateUp) { { clearQuestionsAndNavigate(navigateUp) } }
    )
    // Scrolls as one column, so the buttons stay reachable below long question lists.
    CommerceSurface(modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The toolbar back icon takes the same clear-then-navigate-up path as the system back
            // gesture.
            CommerceTopAppBar(
                title = tradeInQuestionnaireStrings.toolbarTitle,
                navigationIcon = CommerceAppBarNavIcon.BACK,
                onNavigationIconPressed = remember(clearQuestionsAndNavigate, navigateUp) { { clearQuestionsAndNavigate(navigateUp) } },

            )
            // Logs the full UI state on every recomposition of this block.
            TmoLog.d("QuestionsUI", uiState)
            // ErrorScreen returns Unit, so the let result is non-null and the run branch executes
            // only when there is no error. Both error actions just reset the error.
            uiState.error?.let {
                ErrorScreen(
                    buttonAction = { resetError() },
                    onNavigateUp = remember(resetError) { { resetError() } },
                    applicationGlobalError = it
                )
            } ?: run {
            // Only the header and questions depend on the device; the three buttons sit outside
            // this let.
            tradeDevice?.let {
                TradeInQuestionnaireHeader(
                    tradeInDeviceString = tradeInQuestionnaireStrings.tradeInDeviceString,
                    tradeInMessage = tradeInQuestionnaireStrings.tradeInMessage,
                    tradeInDeviceImageUrl = it.productData.imageUrl,
                    tradeInDeviceModel = it.productData.model
                )

                // A reported name that matches no question is dropped silently. If several
                // questions share a name, the first one in the list receives the answer.
                TradeInConditionQuestions(
                    questionsPretext = tradeInQuestionnaireStrings.questionPretext,
                    tradeInQuestions = tradeDevice.questions,
                    // The list reports the question by its name; the view model matches answers by name too.
                    onQuestionAnswered = { name, answer ->
                        tradeDevice.questions.firstOrNull { q -> q.questionName == name }?.let { q -> onQuestionAnswered(q, answer) }
                    }
                )
            }
                // Opens the additional condition details through the caller's callback without
                // touching any answers.
                TMOLinkButton(
                    label = tradeInQuestionnaireStrings.learnMoreLinkText,
                    onClick = remember(openAdditionalConditionDetails) { { openAdditionalConditionDetails() } }
                )
                // Fixed gap between the details link and the continue button.
                Spacer(modifier = Modifier.height(26.dp))
                // The enabled state comes only from the view model's flag flow. The click runs the
                // route's updateQuote wrapper.
                TMOPrimaryButton(
                    text = tradeInQuestionnaireStrings.continueButtonText,
                    onClick = remember(navigateToNextScreen) { { navigateToNextScreen() } },
                    enabled = isContinueButtonEnabled,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = TMO_SCREEN_PADDING,
                            end = TMO_SCREEN_PADDING,
                            bottom = 24.dp
                        )
                )
                // Offers a shortcut that passes the next-screen callback to
                // clearQuestionsAndNavigate instead of going through updateQuote, so no answers
                // are kept for this path.
                TMOLinkButton(
                    label = tradeInQuestionnaireStrings.deviceIsInGoodConditionText,
                    onClick = remember(clearQuestionsAndNavigate, navigateToNextScreen) {
                        { clearQuestionsAndNavigate(navigateToNextScreen) }
                    },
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
