/*
 * Renders a full-screen error view: a warning icon, a title, a body and a full-width retry button,
 * stacked from the top in one column with themed spacing between them. The texts come from the
 * given ErrorState, and taps on the button go to the caller's reloadOnError lambda. Each element
 * carries a test tag so UI tests can find it. A preview shows the view in the magenta theme with
 * an ErrorState built from its defaults.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ErrorState

@Composable
fun FullScreenErrorState(
    reloadOnError: () -> Unit,
    errorState: ErrorState,
    modifier: Modifier = Modifier,
) {
    // The column aligns children to the start, so each child calls align(CenterHorizontally) to
    // center itself. The screen padding is chained after whatever the caller's modifier already
    // holds.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.padding(TMO_SCREEN_PADDING),
    ) {
        // Content starts a fixed themed gap below the top edge rather than being centered
        // vertically.
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size48))
        Icon(painter = rememberTMOIconPainter(TMOIcon.WARNING_FILLED), contentDescription = "Error",
            modifier = Modifier
                .size(40.dp) // This will make the image 40x40 dp
                .align(Alignment.CenterHorizontally)
                .testTag("errorIcon"))

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))

        Text(
            text = errorState.title,
            textAlign = TextAlign.Center,
            style = TMOTheme.types.headlineMdStrong,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("errorTitle")
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))

        Text(
            text = errorState.body,
            textAlign = TextAlign.Center,
            style = TMOTheme.types.bodyLgNormal,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("errorBody")
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
        // reloadOnError is passed straight through as the click handler. This composable keeps no
        // state, so the caller must reset or reload whatever made the error appear.
        TMOPrimaryButton(
            errorState.buttonText,
            reloadOnError,
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally)
                .testTag("errorButton"),
        )
    }
}

@Preview(showBackground = true)
@Composable
fun FullScreenErrorStatePreview() {
    TMOThemeMagenta {
        // An empty lambda makes the preview's button do nothing when tapped.
        FullScreenErrorState({}, ErrorState())
    }
}
