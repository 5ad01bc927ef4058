/*
 * Lazy-list item content that draws one PromotionListItem per index, passing along the family
 * name, thumbnail, content and callbacks captured at construction.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import com.valsaro.feature.commerce.domainmodule.plp.model.Promotions

internal class PromotionListScreenPromotionListScreenClosure1x1x1x1(
    private val productPromotionList: List<Promotions>,
    private val familyName: String,
    private val thumbnail: String?,
    private val productListAemContent: ProductListAemContent?,
    private val onDismissRequest: () -> Unit,
    private val onOpenPromotionDetailBottomSheetAnalyticsEvent:
        (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * The index comes from the lazy list, so that list's item count must not exceed
     * productPromotionList.size or the lookup throws.
     */
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The dismiss wrapper is remembered with onDismissRequest as its key, so it stays the same
        // instance across recompositions until the callback changes.
        PromotionListItem(
            productPromotion = productPromotionList[index],
            familyName = familyName,
            thumbnail = thumbnail,
            content = productListAemContent,
            onDismissRequest = remember(onDismissRequest) { { onDismissRequest() } },
            onOpenPromotionDetailBottomSheetAnalyticsEvent = onOpenPromotionDetailBottomSheetAnalyticsEvent,
        )
    }
}
