/*
 * Renders a landing card from a BringYourOwnDevice model: a description line, then a centred row
 * with browse text and a right chevron, all on a full-width grayscale background. The padded inner
 * column is the touch target, and each tap is forwarded to the navigation callback passed in. The
 * composable holds no state, so what it shows depends only on the model's strings and the theme
 * values. A preview draws it inside the magenta theme with sample strings.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.BringYourOwnDevice

@Composable
fun BringYourOwnDevice(
    bringYourOwnDevice: BringYourOwnDevice,
    onNavigateToAalDeviceScreen: () -> Unit,
) {
    // The outer column fills the width but wraps its height, so the grey background covers only
    // the content and its padding.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                color = TMOTheme.colors.brand.grayscale100,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Padding comes before clickable in the chain, so the 24-unit inset lies outside the
        // clickable area and taps on it do nothing.
        Column(
            modifier = Modifier
                .padding(
                    TMOTheme.spacing.size24,
                )
                .clickable {
                    onNavigateToAalDeviceScreen()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The column aligns children to Start, so a short single line sits at the left edge,
            // and the centring only shows once the text wraps onto several lines.
            Text(
                text = bringYourOwnDevice.description,
                color = TMOTheme.colors.brand.grayscale900,
                textAlign = TextAlign.Center,
                style = TMOTheme.types.bodyLgStrong,
            )
            // fillMaxWidth lets the Center arrangement centre the text-and-chevron pair across the
            // card, and the 16-unit top and bottom padding separates it from the description.
            Row(
                modifier = Modifier
                    .padding(
                        top = TMOTheme.spacing.size16,
                        bottom = TMOTheme.spacing.size16,
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = bringYourOwnDevice.browseText,
                    color = TMOTheme.colors.brand.primary400,
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.bodyMdStrong,
                )
                Spacer(Modifier.height(TMOTheme.spacing.size8))
                // A null contentDescription marks the chevron as decorative, so accessibility
                // services announce only the browse text.
                Icon(
                    painter = rememberTMOIconPainter(TMOIcon.CHEVRON_RIGHT_SMALL),
                    contentDescription = null,
                    tint = TMOTheme.colors.brand.primary400,
                )
            }
        }
    }
}

/**
 * The no-op callback means taps in the preview have no effect, and both text fields show the same
 * sample string.
 */
@Preview
@Composable
fun BringYourOwnDevicePreview() {
    TMOThemeMagenta {
        BringYourOwnDevice(
            bringYourOwnDevice =
                BringYourOwnDevice(
                    description = "Bring your own device",
                    browseText = "Bring your own device",
                    hyperlink = "",
                ),
            onNavigateToAalDeviceScreen = {
            },
        )
    }
}
