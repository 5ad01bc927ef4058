/*
 * Draws a screen with an instruction image, a title, a subtitle and a bottom button, taking all
 * text from the view model's viewState.aemContent. It also passes the view model's loading flag
 * and full-screen error state up to the caller through the two callbacks, so the host decides how
 * to show them. A ConstraintLayout holds two children: a scrolling column, whose constraint is
 * built from the button's reference, and the button. The button's click handler is built from the
 * view model.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.Spacer
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
fun SecondaryLineActivateScreen(
    modifier: Modifier,
    secondaryLineActivateViewModel: SecondaryLineActivateViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    // Keyed on the flag's value, so onLoading runs on first composition and again only when the
    // flag changes, not on every recomposition.
    LaunchedEffect(secondaryLineActivateViewModel.onLoading) {
        onLoading(secondaryLineActivateViewModel.onLoading)
    }

    // Keyed only on onShow, so the whole error state is forwarded when that flag changes; edits to
    // other fields while onShow stays the same do not fire the callback again.
    LaunchedEffect(secondaryLineActivateViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(secondaryLineActivateViewModel.fullScreenErrorState)
    }

    ConstraintLayout(modifier = modifier.fillMaxSize().giffenVerticalGradient()) {
        // The column's constraint receives the button's reference, so the column is placed
        // relative to the button.
        val (column, button) = createRefs()

        // When aemContent is null, the title, subtitle and button text all become empty strings,
        // so the screen still lays out, with blank text.
        val aemContent = secondaryLineActivateViewModel.viewState.aemContent
        val title = aemContent?.title ?: ""
        val subTitle = aemContent?.subTitle ?: ""
        val buttonText = aemContent?.buttonText ?: ""

        // With verticalScroll, the content can scroll when it is taller than the space the column
        // gets.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .constrainAs(column, SecondaryLineActivateScreenSecondaryLineActivateScreenClosure3x1x1(button)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A null contentDescription marks the image as decorative for accessibility services;
            // FillWidth scales it to the full width.
            Image(
                painter = painterResource(id = R.drawable.image_instruction_download_esim_200dp),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // The 46dp side padding applies only to the text block, so the image above stays full
            // width.
            Column(
                modifier = Modifier
                    .padding(start = 46.dp, end = 46.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(Modifier.height(tmoSpaceB7))
                Text(title, textAlign = TextAlign.Center, style = MaterialTheme.typography.displaySmall)
                Spacer(Modifier.height(tmoSpaceB4))
                Text(
                    text = subTitle,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(Modifier.height(tmoSpaceB5))
            }
        }
        // The padding is applied before constrainAs, so it insets the button inside its
        // constrained bounds.
        TmoFilledButtonRoundedPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(tmoSpaceB5)
                .constrainAs(button, SecondaryLineActivateScreenSecondaryLineActivateScreenClosure3x3),
            text = buttonText,
            onClick = SecondaryLineActivateScreenSecondaryLineActivateScreenClosure3x4(secondaryLineActivateViewModel)
        )
    }
}
