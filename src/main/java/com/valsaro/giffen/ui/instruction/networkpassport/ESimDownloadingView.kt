/*
 * Shows a static waiting screen with a full-width image above a centered title and description on
 * a gradient background, taking the wording from the caller. About half a second after the view
 * first appears, keyboard and accessibility focus moves to the title. The title is the only
 * focusable element.
 */
package com.valsaro.giffen.ui.instruction.networkpassport

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ESimDownloadingView(
    modifier: Modifier,
    title: String,
    desc: String
) {
    // Remembered so every recomposition reuses the same requester that the title's modifier is
    // bound to; requesting focus before that binding exists throws an IllegalStateException.
    val focusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    // Move focus to the title shortly after the view is first shown
    LaunchedEffect(Unit) {
        // With the Unit key this runs once per entry into composition, not again when title or
        // desc change; the launched job is cancelled if the view leaves composition first.
        scope.launch {
            // Waits 500 ms so the title's focus modifiers are attached before focus is requested.
            delay(500)
            focusRequester.requestFocus()
        }
    }

    Surface() {
        Column(
            modifier = modifier.giffenVerticalGradient(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null contentDescription marks the image as decorative, so screen readers skip it;
            // FillWidth scales it to the full width while keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.hang_tight_200dp),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = tmoSpaceB4),
                contentScale = ContentScale.FillWidth
            )

            // Both texts are centered inside equal start and end padding.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB6))
                // Without focusable() the text could not take the focus requested above.
                Text(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .focusable(),
                    text = title,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displaySmall
                )
                Spacer(modifier = Modifier.height(tmoSpaceB4))
                Text(
                    text = desc,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB4))
            }
        }
    }
}
