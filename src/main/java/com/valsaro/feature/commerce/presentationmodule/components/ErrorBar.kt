/*
 * Shows a server error as a notice bar: an error icon on the left and, beside it, the message's
 * bold title above its normal-weight description. All text uses the theme's primary text color
 * over a background color taken from a resource. The preview function renders one sample message
 * in both light and night modes.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.presentationmodule.cart.ServerErrorMessage

@Composable
fun ErrorBar(message: ServerErrorMessage, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any padding the caller passes sits
    // outside the colored area. The background is set before the inner padding, so the color also
    // fills the padded space.
    Row(
        modifier = modifier
            .background(colorResource(id = R.color.NoticeBarErrorBackground))
            .padding(horizontal = TMO_SCREEN_PADDING, vertical = TMOTheme.spacing.size16),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility. Its fixed
        // height and the row's top alignment line it up with the title's first line, even when the
        // description wraps.
        Icon(
            painter = rememberTMOIconPainter(icon = TMOIcon.ERROR_OUTLINED),
            contentDescription = null,
            modifier = Modifier.height(TMOTheme.spacing.size20),
            tint = TMOTheme.colors.text_primary,
        )
        Spacer(modifier = Modifier.width(TMOTheme.spacing.size8))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = message.title,
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodySmStrong,
            )
            // The top padding of 4 adds a small gap between the title and the description.
            Text(
                text = message.description,
                modifier = Modifier.padding(top = TMOTheme.spacing.size4),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodySmNormal,
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun ErrorBarPreview() {
    ErrorBar(
        ServerErrorMessage(
            title = "Address is invalid for shipping",
            description = "P.O. Boxes are not valid shipping addresses, enter a valid shipping address or call us at 1-800-555-0100.",
        ),
    )
}
