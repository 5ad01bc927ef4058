/*
 * Shows the physical-SIM result page from CompatibilityPSimViewModel. It passes the view model's
 * loading and full-screen error flags up to the caller, then, once the mailSIM content is present,
 * lays out its title and subtitle above a continue button. The text column takes the space the
 * button leaves and scrolls, so the button stays at the bottom. Tapping the button calls
 * onContinueClick, which moves on to plan selection.
 */
package com.valsaro.giffen.ui.switching.compatibilitycheck

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/** The physical-SIM result page: the mail-a-SIM text, then the button to plan selection. */
@Composable
fun CompatibilityPSim(
    modifier: Modifier,
    compatibilityPsimViewModel: CompatibilityPSimViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    // Runs again only when the loading flag changes, passing the new value up.
    LaunchedEffect(compatibilityPsimViewModel.onLoading) {
        onLoading(compatibilityPsimViewModel.onLoading)
    }
    // Runs when onShow flips and passes the whole error state, so the caller can both show and
    // hide the error page.
    LaunchedEffect(compatibilityPsimViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(compatibilityPsimViewModel.fullScreenErrorState)
    }
    // Nothing is drawn before content arrives, but the effects above still run.
    val content = compatibilityPsimViewModel.currentState.aemContent ?: return
    Box(modifier = modifier.fillMaxSize().giffenVerticalGradient()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the texts everything above the button; with SpaceBetween the button
            // stays at the bottom even when the texts are short.
            PSimCompatible(Modifier.weight(1f), content.title, content.subTitle)
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = content.buttonText,
                onClick = compatibilityPsimViewModel::onContinueClick,
            )
        }
    }
}

/** The title and description of the physical-SIM result, scrolling when they do not fit. */
@Composable
fun PSimCompatible(
    modifier: Modifier,
    title: String,
    description: String
) {
    // The padding sits outside the scroll container, so it stays fixed while the texts scroll
    // inside it.
    Column(
        modifier = modifier
            .padding(start = tmoSpaceB7, end = tmoSpaceB7, top = tmoSpaceB7)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(bottom = tmoSpaceB4),
            text = title,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge,
        )
        Text(
            modifier = Modifier.padding(bottom = tmoSpaceB4),
            text = description,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
