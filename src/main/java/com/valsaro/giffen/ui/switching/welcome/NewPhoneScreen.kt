/*
 * Shows the welcome page's new-phone title, description and button. Their text comes from the view
 * model's content and is empty while that content is null. Loading and full-screen error state are
 * passed up to the host through the two callbacks, and the button's click handler is built from
 * the view model.
 */
package com.valsaro.giffen.ui.switching.welcome

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * "I want a new phone": the welcome page's new-phone text above the button that opens the online
 * store (shop and switch).
 */
@Composable
fun NewPhoneScreen(
    modifier: Modifier,
    newPhoneScreenViewModel: NewPhoneScreenViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    // Keyed on the loading value, so it runs on first composition and again each time that value
    // changes, passing the current value to the host.
    LaunchedEffect(newPhoneScreenViewModel.onLoading) {
        onLoading(newPhoneScreenViewModel.onLoading)
    }
    // Keyed only on onShow: a change to other fields of the error state while onShow stays the
    // same is not passed up again.
    LaunchedEffect(newPhoneScreenViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(newPhoneScreenViewModel.fullScreenErrorState)
    }
    val content = newPhoneScreenViewModel.currentState.aemContent
    // Remembered per view model, so recompositions reuse one handler and a different view model
    // gets a new one.
    val onNewPhoneClick = remember(newPhoneScreenViewModel) {
        NewPhoneScreenNewPhoneScreenClosure3x3(newPhoneScreenViewModel)
    }
    ConstraintLayout(modifier = modifier.fillMaxSize().giffenVerticalGradient()) {
        // Both refs belong to this layout's scope. The body's constraint block takes the button's
        // ref, so changing newPhoneCta affects where the body sits too.
        val (body, newPhoneCta) = createRefs()
        // The padding comes before verticalScroll, so it stays fixed around the scrolling text
        // instead of scrolling with it.
        Column(
            modifier = Modifier
                .constrainAs(body, NewPhoneScreenNewPhoneScreenClosure3x1x1(newPhoneCta))
                .padding(start = tmoSpaceB7, end = tmoSpaceB7, top = tmoSpaceB7)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Shows an empty string until the content arrives.
            Text(
                modifier = Modifier.padding(bottom = tmoSpaceB4),
                text = content?.newPhoneTitle ?: "",
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.headlineLarge,
            )
            Text(
                modifier = Modifier.padding(bottom = tmoSpaceB4),
                text = content?.newPhoneDescription ?: "",
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // fillMaxWidth comes before padding, so the button spans the width minus the padding on
        // each side.
        TmoFilledButtonRoundedPrimary(
            modifier = Modifier
                .constrainAs(newPhoneCta, NewPhoneScreenNewPhoneScreenClosure3x2)
                .fillMaxWidth()
                .padding(tmoSpaceB5),
            text = content?.newPhonePrimaryButtonText ?: "",
            onClick = onNewPhoneClick,
        )
    }
}
