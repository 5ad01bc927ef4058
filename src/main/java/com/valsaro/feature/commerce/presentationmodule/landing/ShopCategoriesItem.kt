/*
 * Renders one shop category as a centered, clickable column holding an image and an underlined
 * name. Taps go to the caller's navigation callback with the category's deeplink URL and its name
 * as the title. Two previews show the item, one inside the commerce surface and one inside the
 * magenta theme.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.CategoryList
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncImage

@Preview
@Composable
private fun CommerceShopCategoriesItemPreview() {
    CommerceSurface {
        ShopCategoriesItem(
            CategoryList("", "Accessories", "https://www.northwind.example/accessories"),
            onNavigateToWebViewURL = { _, _ -> },
        )
    }
}

@Composable
fun ShopCategoriesItem(
    category: CategoryList,
    onNavigateToWebViewURL: (String, String) -> Unit
) {
    // Padding comes before clickable, so the tap area and its ripple lie inside the size20 inset.
    // fillMaxWidth then spans the parent width minus that inset.
    Column(
        modifier = Modifier
            .padding(TMOTheme.spacing.size20)
            .fillMaxWidth()
            .clickable {
                // The category name is passed as the title argument, matching the (url, title)
                // shape of the callback.
                onNavigateToWebViewURL(category.deeplinkUrl, category.name)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // A null content description marks the image as decorative for accessibility. Fit scales
        // the image to lie wholly within the fixed 88 by 88 box without cropping.
        CommerceAsyncImage(
            category.imageUrl,
            null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .height(88.dp)
                .width(88.dp)
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))

        // The underline is added to a copy of the theme's text style, so the shared style stays
        // unchanged.
        Text(
            text = category.name,
            style = TMOTheme.types.bodyMdNormal.copy(
                textDecoration = TextDecoration.Underline
            ),
            color = TMOTheme.colors.brand.grayscale900,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
fun ShopCategoriesItemPreview() {
    TMOThemeMagenta {
        ShopCategoriesItem(
            category = CategoryList(
                "Deal of the day",
                "myAccount/promotion.jpg",
                "https://shop.example/accessories/item"
            ),
            onNavigateToWebViewURL = { url, title ->
            }
        )
    }
}
