/*
 * Composable screen that shows a download image above a centred title and description on a
 * vertical-gradient surface. The title is the only focusable element, and a remembered
 * FocusRequester moves focus to it half a second after the view enters composition.
 */
package com.valsaro.giffen.ui.instruction.switch_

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
    // Remembered so that recomposition keeps the same requester that is attached to the title
    // below.
    val requester = remember { FocusRequester() }
    val coroutineScope = rememberCoroutineScope()

    // Move focus to the title shortly after the view is shown.
    LaunchedEffect(Unit) {
        // Keying the effect on Unit runs it once each time the view enters composition. The job
        // goes to the remembered scope, which is cancelled when the view leaves composition, so a
        // pending focus request is dropped then.
        coroutineScope.launch {
            // The delay gives the title's focusRequester modifier time to be attached, because
            // requesting focus before that fails.
            delay(500)
            requester.requestFocus()
        }
    }

    Surface {
        // The caller's modifier gets the gradient on the outer column, so any size or padding
        // passed in covers both the image and the text.
        Column(
            modifier = modifier.giffenVerticalGradient(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null contentDescription keeps accessibility services from announcing the image.
            // FillWidth scales it to full width while keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.image_instruction_download_esim_200dp),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = tmoSpaceB4),
                contentScale = ContentScale.FillWidth,
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(tmoSpaceB6))
                // Without focusable() here, the requester would have no focus target, and
                // requestFocus would not move focus to the title.
                Text(
                    text = title,
                    modifier = Modifier.focusRequester(requester).focusable(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displaySmall
                )
                Spacer(Modifier.height(tmoSpaceB4))
                Text(
                    text = desc,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(Modifier.height(tmoSpaceB4))
            }
        }
    }
}
