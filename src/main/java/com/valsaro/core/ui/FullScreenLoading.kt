/*
 * Shows a full-screen, theme-coloured loading screen with a centred progress indicator, then moves
 * keyboard focus onto that indicator once after a short delay.
 */
package com.valsaro.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FullScreenLoadingView(
    modifier: Modifier = Modifier,
) {
    Surface {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // Held in remember so recompositions reuse the same FocusRequester, keeping the later
            // requestFocus call tied to the indicator's focus node.
            val tmoLogoProgressRequester = remember { FocusRequester() }
            val scope = rememberCoroutineScope()

            // The focusable modifier is what lets the indicator take focus at all; without it, the
            // requestFocus call below would have no focusable target.
            TmoLogoProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .focusRequester(tmoLogoProgressRequester)
                    .focusable()
            )

            // Move focus to the progress indicator shortly after it is shown
            LaunchedEffect(key1 = Unit) {
                // With Unit as its key, the effect runs once each time this view enters
                // composition, not on recomposition, so the delayed request is made only once per
                // showing.
                scope.launch {
                    delay(300)
                    tmoLogoProgressRequester.requestFocus()
                }
            }
        }
    }
}
