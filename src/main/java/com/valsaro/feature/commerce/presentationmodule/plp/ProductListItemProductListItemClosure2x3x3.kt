/*
 * Draws the body of a product card inside a column, from top to bottom: a spacer, the default
 * SKU's thumbnail centered at 140 by 140 dp, a small gap, the additional content, then the pricing
 * view. The product supplies the image and the name. The UI state supplies the content and the
 * fallback image. productPricing goes to the pricing view unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductList
import com.valsaro.feature.commerce.domainmodule.plp.model.ProductPricing
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAsyncTmoImage
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

internal class ProductListItemProductListItemClosure2x3x3(
    private val product: ProductList,
    private val uiState: ProductListViewModel.ProductListUIState,
    private val productPricing: ProductPricing?,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(thisCard: ColumnScope) {
        Spacer(
            modifier = Modifier.height(TMO_SCREEN_PADDING),
        )

        // Picks the first SKU whose code equals the product's default SKU code. The result is null
        // when the SKU list is null or no code matches, and then thumbnailUrl is null too.
        val defaultSKU = product.skus?.find { it.skuCode == product.defaultSKU }
        val thumbnailUrl = defaultSKU?.toThumbnail()
        val productName = product.familyName.toString()
        val pricingAemContent = uiState.productListAemContent
        val pricingAemContentFinal = pricingAemContent
        // align is only available inside ColumnScope, so the image call runs against the card's
        // scope.
        with(thisCard) {
            CommerceAsyncTmoImage(
                modifier = Modifier
                    .height(140.dp)
                    .width(140.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(end = TMOTheme.spacing.size8),
                imageUrl = thumbnailUrl,
                contentDescription = productName,
                fallBackImageUrl = pricingAemContentFinal?.fallbackImageUrl,
            )
        }
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

        AdditionalContent(product, 4, uiState.productListAemContent)
        // productPricing may be null and is passed through as it is.
        GetPricingView(
            productPricing,
            uiState.productListAemContent,
            uiState = uiState,
        )
    }
}
