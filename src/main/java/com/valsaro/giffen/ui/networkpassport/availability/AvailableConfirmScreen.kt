/*
 * Draws a screen with a title, a description and two full-width action buttons, and connects it to
 * a view model. AvailableConfirmScreen holds no state of its own: it reads its text from the
 * state's optional content model and passes each button tap to a callback.
 * AvailableConfirmScreenRoute gives it the view model's state and handlers, and reports the view
 * model's loading flag and full-screen error state to the caller through effects. The preview
 * draws the screen with a default state and callbacks that do nothing.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.TmoOutlinedButtonRoundedSecondary
import com.valsaro.giffen.ui.networkpassredesign.availability.AvailableConfirmScreenViewModel
import com.valsaro.giffen.ui.networkpassredesign.availability.AvailableConfirmScreenViewModel.AvailableConfirmScreenState
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.gray_surface
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
fun AvailableConfirmScreen(
    availableConfirmScreenState: AvailableConfirmScreenState,
    onMyESimAvailableClicked: () -> Unit,
    onMyESimNotAvailableClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(gray_surface)
            .padding(tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // If the content model is null, each text here and on both buttons becomes an empty
        // string, so the layout still draws with blank text instead of failing.
        Text(
            text = availableConfirmScreenState.availableConfirmScreenAEMModel?.title ?: "",
            style = MaterialTheme.typography.headlineLarge
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        Text(
            text = availableConfirmScreenState.availableConfirmScreenAEMModel?.description ?: "",
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(tmoSpaceB6))

        // The filled button is the primary action and calls onMyESimAvailableClicked.
        TmoFilledButton(
            onClick = onMyESimAvailableClicked,
            text = availableConfirmScreenState.availableConfirmScreenAEMModel?.ctaESimAvailableText
                ?: "",
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(tmoSpaceB5))

        // The outlined button below calls onMyESimNotAvailableClicked.
        TmoOutlinedButtonRoundedSecondary(
            onClick = onMyESimNotAvailableClicked,
            text = availableConfirmScreenState.availableConfirmScreenAEMModel?.ctaESimNotAvailableText
                ?: "",
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview(showBackground = true)
@Composable
fun AvailableConfirmScreenPreview() {
    GiffenTmoTheme {
        AvailableConfirmScreen(
            availableConfirmScreenState = AvailableConfirmScreenState(),
            onMyESimAvailableClicked = {},
            onMyESimNotAvailableClicked = {})
    }
}

@Composable
fun AvailableConfirmScreenRoute(
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
    availableConfirmScreenViewModel: AvailableConfirmScreenViewModel,
) {

    // The effect runs once on first composition and runs again whenever onLoading changes value,
    // so the caller gets each new loading flag.
    LaunchedEffect(availableConfirmScreenViewModel.onLoading) {
        onLoading(availableConfirmScreenViewModel.onLoading)
    }

    // Keyed only on onShow, so the error state is sent again only when that flag changes. Changes
    // to other fields while onShow stays the same are not passed on.
    LaunchedEffect(key1 = availableConfirmScreenViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(availableConfirmScreenViewModel.fullScreenErrorState)
    }

    // Method references send the button taps straight to the view model's handlers.
    AvailableConfirmScreen(
        availableConfirmScreenState = availableConfirmScreenViewModel.availableConfirmScreenState,
        onMyESimAvailableClicked = availableConfirmScreenViewModel::onMyESimAvailableClicked,
        onMyESimNotAvailableClicked = availableConfirmScreenViewModel::onMyESimNotAvailableClicked,
    )

}
