/*
 * Shows a success page with an animation, a title, a subtitle and a primary button, all text read
 * from the view model's viewState.aemContent. Loading and full-screen error changes are pushed up
 * to the caller through the two callbacks rather than drawn here. The content column is
 * constrained against the button's reference, so the two share one ConstraintLayout scope.
 */
package com.valsaro.giffen.ui.instruction

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
fun ActivateESimScreen(
    modifier: Modifier,
    activateESimViewModel: ActivateESimViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    // Keyed on the loading flag, so the effect re-runs and reports each new value, including the
    // first one at initial composition.
    LaunchedEffect(activateESimViewModel.onLoading) {
        onLoading(activateESimViewModel.onLoading)
    }
    // Keyed only on onShow, so a change to other fields of the error state is not re-sent unless
    // onShow also changes; the whole state object is passed when it fires.
    LaunchedEffect(activateESimViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(activateESimViewModel.fullScreenErrorState)
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .giffenVerticalGradient()
    ) {
        // Both references must come from this scope so the column's constraint can point at the
        // button.
        val (contentColumn, buttonSectionFab) = createRefs()
        // Vertical scrolling lets the tall animation plus text stay reachable on short screens
        // instead of being clipped behind the button.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .constrainAs(contentColumn, ActivateESimScreenActivateESimScreenClosure3x1x1(buttonSectionFab))
        ) {
            // The composition loads asynchronously, and the delegated value triggers recomposition
            // once it is ready.
            val lottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_official))
            LottieAnimation(
                composition = lottieComposition,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(415.dp),
                contentScale = ContentScale.FillWidth
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7)
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                // A missing aemContent or title falls back to an empty string, so the layout draws
                // before content arrives.
                Text(
                    text = activateESimViewModel.viewState.aemContent?.successTitle ?: "",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displaySmall
                )
                Spacer(modifier = Modifier.height(tmoSpaceB5))
                Text(
                    text = activateESimViewModel.viewState.aemContent?.successSubtitle ?: "",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB3))
            }
        }

        // The button's constraint and click handler come from separate objects, and its label
        // falls back to an empty string like the texts above.
        TmoFilledButtonRoundedPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(tmoSpaceB5)
                .constrainAs(buttonSectionFab, ActivateESimScreenActivateESimScreenClosure3x3),
            onClick = ActivateESimScreenActivateESimScreenClosure3x4(activateESimViewModel),
            text = activateESimViewModel.viewState.aemContent?.primaryButton ?: "",
        )
    }
}
