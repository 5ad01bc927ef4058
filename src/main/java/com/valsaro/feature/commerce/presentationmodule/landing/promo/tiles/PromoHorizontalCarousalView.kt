/*
 * Shows a promotion's tiles in a horizontally scrolling row and reports taps to the caller. The
 * caller owns the LazyListState, so the scroll position survives outside this composable. Each tap
 * passes that tile's redirection URL, promotion name and index.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.promo.tiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.ShopPromotion

@Composable
fun PromoHorizontalCarousalView(
    promotion: ShopPromotion,
    listState: LazyListState,
    onNavigateToCta: (String?, String?, Int) -> Unit
) {
    val itemSpace = TMOTheme.spacing.size20
    // This Spacer and the row's top padding both use itemSpace, so a vertically stacking parent
    // puts twice that gap above the tiles.
    Spacer(Modifier.height(itemSpace))
    LazyRow(
            modifier = Modifier
                    .selectableGroup()
                    .padding(top = itemSpace),
            state = listState,
            contentPadding = PaddingValues(horizontal = itemSpace),
            horizontalArrangement = Arrangement.spacedBy(itemSpace)
    ) {
        // Position is the zero-based index in promotionList, so the third tile reports 2.
        itemsIndexed(promotion.promotionList) { position, item ->
            PromoTileItem(
                    item,
                    onPromoTileClick = { onNavigateToCta(item.promoBoxRedirectionURL, item.promotionName, position) }
            )
        }
    }
}
