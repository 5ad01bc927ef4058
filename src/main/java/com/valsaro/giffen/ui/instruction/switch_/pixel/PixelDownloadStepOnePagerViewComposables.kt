/*
 * Shows the first download step as a pager on a full-width column filled with the theme's surface
 * color. The pager gets three fixed cards, each with an index, a title and body text, plus fixed
 * OK and Cancel button labels. The pager state is created here with rememberPagerState, so the
 * current page is kept across recompositions, but callers cannot read or set it.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.rememberPagerState

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun PixelDownloadStepOnePagerViewComposables() {
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.surface),
    ) {
        // Each card's index equals its position in the list, running from 0 to 2, so a card that
        // is added or moved needs its index renumbered to match.
        PixelStepOnePager(
            pagerState = rememberPagerState(),
            pixelStepOnePagerItemStateList =
            listOf(
                PixelStepOnePagerItemState(
                    index = 0,
                    cardTitle = "Your SIM will be downloaded soon",
                    cardContent = "Allow your network provider to download your SIM",
                ),
                PixelStepOnePagerItemState(
                    index = 1,
                    cardTitle = "Disconnect from Contoso Wireless?",
                    cardContent = "This allows you to use another network",
                ),
                PixelStepOnePagerItemState(
                    index = 2,
                    cardTitle = "Use Wi-Fi to download your SIM",
                    cardContent = "Fabrikam will be disconnected for now",
                ),
            ),
            pagerOkButtonText = "OK",
            pagerCancelButtonText = "Cancel",
        )
    }
}
