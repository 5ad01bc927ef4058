/*
 * Renders the store locator banner: a dark, full-width column with centered description text above
 * a primary button. Tapping the button sends the locator's hyperlink and the button's own label to
 * the navigation callback as URL and title. Two previews show it, one inside the commerce surface
 * and one inside the magenta theme.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.StoreLocator
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

@Preview
@Composable
private fun StoreLocatorLocatorPreview() {
    CommerceSurface {
        ShoppingStoreLocator(
            StoreLocator(
                "Find a Northwind store near you.",
                "Locate a store",
                "https://www.northwind.example/stores/locator",
            ),
            onNavigateToWebViewURL = { _, _ -> },
        )
    }
}

@Composable
fun ShoppingStoreLocator(storeLocator: StoreLocator, onNavigateToWebViewURL: (String, String) -> Unit) {
    // Background is applied before padding, so the dark fill covers the whole column, including
    // the size40 side insets and the size32 top and bottom insets, while the content sits inside
    // them. spacedBy puts size12 between the text and the button and centers the pair vertically.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(TMOTheme.colors.brand.grayscale900)
            .padding(
                start = TMOTheme.spacing.size40,
                top = TMOTheme.spacing.size32,
                end = TMOTheme.spacing.size40,
                bottom = TMOTheme.spacing.size32
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size12, Alignment.CenterVertically)
    ) {
        // Light grayscale100 text is set against the grayscale900 fill of the column.
        Text(
            text = storeLocator.description,
            color = TMOTheme.colors.brand.grayscale100,
            textAlign = TextAlign.Center,
            style = TMOTheme.types.bodyLgStrong,
        )
        // The button label is passed as the title argument, so the title equals the text the user
        // tapped.
        TMOPrimaryButton(
            text = storeLocator.buttonText,
            onClick = {
                onNavigateToWebViewURL(storeLocator.hyperlink, storeLocator.buttonText)
            },
        )
    }
}

@Preview
@Composable
fun ShoppingStoreLocatorPreview() {
    TMOThemeMagenta {
        ShoppingStoreLocator(
            storeLocator =
            StoreLocator(
                "Find the nearest shop with a touch of a button.",
                "https://cdn.vox-cdn.com/thumbor/PxtnnJBIG-jNz1H6KzW86XqCg1w=/2235x1026:3762x2202/1200x900/filters:focal(2235x1026:3762x2202)/cdn.vox-cdn.com/uploads/chorus_image/image/67589294/akrales_190304_3135_0042.0.jpg",
                "https://www.google.com/maps/"
            ),
            onNavigateToWebViewURL = { url, title ->
            },
        )
    }
}
