/*
 * Renders a card showing a security PIN message from hub content above a full-width strip that
 * runs the caller's edit callback when tapped. The outer column pads, then clips to rounded
 * corners and paints the surface color. A preview renders the card with null content.
 */
package com.valsaro.giffen.ui.switching.hub.pin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.core.aem.model.switch.HubAEMContent
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun HubPaymentCardIntentPreview() {
    GiffenTmoTheme {
        // With null content both texts fall back to empty strings, so the preview shows only the
        // card shape and an empty button strip.
        HubPinCardIntent(onEditAction = {}, content = null)
    }
}


@Composable
fun HubPinCardIntent(
    modifier: Modifier = Modifier,
    onEditAction: () -> Unit,
    content: HubAEMContent?,
) {
    // Padding comes before the clip, so the rounded clip and surface color cover only the inner
    // area, and the padded margin keeps the background color.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = tmoSpaceB3, end = tmoSpaceB3, top = tmoSpaceB2, bottom = tmoSpaceB5)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB4, end = tmoSpaceB4, top = tmoSpaceB7, bottom = tmoSpaceB7),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = content?.securityPinMessage ?: "",
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // The whole primary-colored strip is clickable and announced as a button, not just its
        // text. Because it is the last child of the clipped column, the outer clip rounds its
        // bottom corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary)
                .clickable(role = Role.Button) { onEditAction() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The vertical padding on the text sets the strip's height. The text color is fixed to
            // white rather than taken from the theme.
            Text(
                text = content?.editText ?: "",
                modifier = Modifier
                    .padding(start = 0.dp, top = tmoSpaceB2, end = 0.dp, bottom = tmoSpaceB2),
                color = Color.White,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
