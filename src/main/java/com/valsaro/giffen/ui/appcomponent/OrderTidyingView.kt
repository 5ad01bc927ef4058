/*
 * Shows a looping Lottie animation across the full width, with a centred title and description
 * beneath it, inside a vertically scrollable surface. Half a second after the view first appears,
 * focus moves to the title. The same remembered focus requester is attached to the title text and
 * used by the delayed request, which is how the two are tied together.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OrderTidyingView(
    modifier: Modifier,
    title: String,
    desc: String,
) {
    // Kept across recompositions, so the delayed request targets the requester that is attached to
    // the title below.
    val loadingTextRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()

    // Move focus to the title shortly after the view appears.
    LaunchedEffect(Unit) {
        // The job runs in the remembered composable scope, so it is cancelled when the view leaves
        // composition; the Unit key means the effect starts only once.
        scope.launch {
            // The 500 ms wait lets the title be laid out and its requester attached before focus
            // is requested.
            delay(500)
            loadingTextRequester.requestFocus()
        }
    }

    Surface {
        // Vertical scrolling is added to the caller's modifier, so content taller than the screen
        // can be scrolled.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The composition stays null until the raw resource loads, so the animation area is
            // blank at first but still keeps its fixed height.
            val composition by
            rememberLottieComposition(
                LottieCompositionSpec.RawRes(
                    R.raw
                        .lottie_submit_order_tidying,
                ),
            )
            // Fills the width at a fixed 415 dp height and loops until the view is removed.
            LottieAnimation(
                composition = composition,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .height(415.dp),
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.FillWidth,
            )
            // Side padding and horizontal centring here override the outer column's start
            // alignment for the texts.
            Column(
                modifier =
                Modifier.fillMaxWidth().padding(
                    start = tmoSpaceB7,
                    end = tmoSpaceB7,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(tmoSpaceB5))
                Text(
                    text = title,
                    modifier = Modifier.focusRequester(loadingTextRequester).focusable(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displaySmall,
                )
                Spacer(Modifier.height(tmoSpaceB5))
                Text(
                    text = desc,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(tmoSpaceB5))
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun OrderTidyingViewPreview() {
    GiffenTmoTheme {
    }
}
