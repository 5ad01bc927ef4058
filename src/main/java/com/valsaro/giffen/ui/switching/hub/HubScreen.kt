/*
 * Composes the switching hub from HubViewModel: it passes the loading and full-screen error flags
 * to the caller, then in one scrolling column shows the progress bar, the plan card when the view
 * model has one, one HubStepCard per entry of hubStepCardStateList, and the main button. Each step
 * card gets its detail content from its hubStep, so a new HubStep value needs its own branch in
 * the when. The pager state is created here and handed to the lines pager.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.switching.hub.line.HubLinePager
import com.valsaro.giffen.ui.switching.hub.payment.HubPaymentCardIntent
import com.valsaro.giffen.ui.switching.hub.personalinfo.HubPersonalInfoCardIntent
import com.valsaro.giffen.ui.switching.hub.pin.HubPinCardIntent
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB5

/**
 * The switching hub: progress bar, plan card, one card per setup step (each opening to its detail
 * card), and the main button that starts the next step or, when all are done, the SIM.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HubScreen(
    modifier: Modifier = Modifier,
    viewModel: HubViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState?) -> Unit,
) {
    // Runs when onShow flips and passes the whole error state, so the caller can open or close the
    // error page.
    LaunchedEffect(viewModel.fullScreenErrorState.onShow) {
        onFullScreenError(viewModel.fullScreenErrorState)
    }
    // Passes each change of the loading flag to the caller.
    LaunchedEffect(viewModel.onLoading) {
        onLoading(viewModel.onLoading)
    }
    val content = viewModel.hubAEMContent
    val lines = viewModel.lineItemStateList
    // Remembered here, so the lines pager keeps its current page across recompositions; only the
    // LINES card uses it.
    val pagerState = rememberPagerState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HubProgressBar(onProgressStep = viewModel.progressStep)
        // Without a plan card state the card is left out and the step cards move up.
        viewModel.planCardState?.let { HubPlanView(Modifier, it, content) }
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        viewModel.hubStepCardStateList.forEach { cardState ->
            HubStepCard(
                cardState = cardState,
                cardDetailContent = {
                    when (cardState.hubStep) {
                        HubStep.LINES -> HubLinePager(pagerState, lines, content)
                        HubStep.PERSONAL_INFO -> HubPersonalInfoCardIntent(
                            personalInfoCardContentState = viewModel.personalInfoCardContentState,
                            content = content,
                        )
                        HubStep.PAYMENT -> HubPaymentCardIntent(
                            paymentCardContentState = viewModel.paymentCardContentState,
                            aemContent = content,
                        )
                        // The pin card's edit starts the SECURITY_PIN step again through the view
                        // model.
                        HubStep.SECURITY_PIN -> HubPinCardIntent(
                            onEditAction = { viewModel.startStep(HubStep.SECURITY_PIN) },
                            content = content,
                        )
                        // NONE gives a card with no detail content.
                        HubStep.NONE -> Unit
                    }
                },
                aemContent = content,
            )
        }
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        TmoFilledButton(
            modifier = Modifier.fillMaxWidth().padding(start = tmoSpaceB3, end = tmoSpaceB3),
            text = if (viewModel.allStepsCompleted) {
                content?.primaryButtonStepsCompletedText
            } else {
                viewModel.hubStepCardStateList.firstOrNull { it.isStepOnNext }?.isStepOnNextCtaDescription
            } ?: "",
            onClick = { viewModel.onMainCtaClick() },
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
    }
}
