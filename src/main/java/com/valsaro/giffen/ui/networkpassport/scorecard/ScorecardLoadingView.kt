/*
 * Shows a full-screen scorecard loading screen with a title, a looping Lottie animation, a
 * subtitle and a description, all taken from an optional ScorecardLoading model. When loading or
 * one of its fields is null, that text shows as empty. On first composition a coroutine is started
 * with a block built from the same FocusRequester that is attached to the inner
 * subtitle-and-description column. Effects run after the composition that applies the modifier, so
 * the requester is already attached to that column when the block runs.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.ScorecardLoading
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.theme.tmoSpaceB10
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8
import kotlinx.coroutines.launch

@Composable
fun ScorecardLoadingView(modifier: Modifier = Modifier, loading: ScorecardLoading? = null) {
    // remember keeps one FocusRequester across recompositions, so the block launched below and the
    // focusRequester modifier on the inner column always share the same instance.
    val focusRequester = remember { FocusRequester() }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, so the launch happens once when the view enters composition and is not
    // repeated on recomposition or when loading changes.
    LaunchedEffect(Unit) {
        coroutineScope.launch(block = ScorecardLoadingViewScorecardLoadingViewClosure1x1(focusRequester))
    }

    Surface {
        // The caller's modifier is not used here but on the inner column, so the gradient
        // background always fills the whole screen.
        Box(modifier = Modifier.fillMaxSize().giffenVerticalGradient(), contentAlignment = Alignment.TopStart) {
            // The vertical scroll lets the title, animation and texts scroll when together they
            // are taller than the screen, instead of being clipped.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB8, end = tmoSpaceB8)
                    .verticalScroll(state = rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB10))
                Text(
                    text = loading?.title ?: "",
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displaySmall
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // The composition result is null until the raw resource has loaded, so the
                // animation area may draw nothing at first. FillHeight scales the animation to the
                // fixed 300dp height.
                LottieAnimation(
                    composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_submit_order_tidying)).value,
                    modifier = Modifier.height(300.dp),
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.FillHeight
                )

                Spacer(modifier = Modifier.height(tmoSpaceB5))

                // Merging descendants makes the subtitle and description one accessibility node,
                // and focusable with the requester lets that node take focus from code.
                Column(
                    modifier = Modifier
                        .semantics(mergeDescendants = true, properties = ScorecardLoadingViewScorecardLoadingViewClosure2x1x1x1)
                        .focusRequester(focusRequester)
                        .focusable(),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = loading?.subTitle ?: "",
                        modifier = Modifier
                            .semantics(
                                mergeDescendants = false,
                                properties = remember(loading) { ScorecardLoadingViewScorecardLoadingViewClosure2x1x1x2x1x1(loading) }
                            ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineLarge
                    )
                    Spacer(modifier = Modifier.height(tmoSpaceB5))
                    Text(
                        text = loading?.desc ?: "",
                        modifier = Modifier
                            .padding(start = tmoSpaceB4, end = tmoSpaceB4),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // This spacer keeps a gap below the description, inside the focusable group.
                    Spacer(modifier = Modifier.height(tmoSpaceB7))
                }
            }
        }
    }
}
