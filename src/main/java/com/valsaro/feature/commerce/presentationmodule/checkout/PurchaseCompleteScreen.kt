/*
 * Shows a static purchase-complete screen with no state or view model behind it. The route wraps
 * the screen in CommerceSurface, and the screen stacks a top app bar above a box that centers a
 * headline, all on the brand primary background. The preview renders the screen without that
 * surface wrapper.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar

@Composable
fun PurchaseCompleteRoute(
    modifier: Modifier = Modifier
) {
    CommerceSurface {
        // The route's modifier goes to the screen's Column, not to CommerceSurface.
        PurchaseCompleteScreen( modifier = modifier )
    }

}


@Preview(showBackground = true)
@Composable
fun PreviewPurchaseCompleteScreen() {
    PurchaseCompleteScreen()

}

@Composable
fun PurchaseCompleteScreen(
    modifier: Modifier = Modifier,
) {


    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = TMOTheme.colors.brand.primary400),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {

        CommerceTopAppBar(
            title = "Purchase complete!",
            onNavigationIconPressed = {},
        )

        // A Column measures this Box in the height left below the top bar, so the headline is
        // centered in that remaining area rather than across the whole screen.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Purchase Complete!!!",
                color = TMOTheme.colors.text_primary_onfill,
                style = TMOTheme.types.displayLargeExtraBold
            )
        }

    }
}
