/*
 * Composable cell content for the shop categories grid. It merges the caller's change flags with
 * its own checks of scope and index, then either renders ShopCategoriesItem for items[index] or,
 * when nothing changed and the composer is skipping, skips the group and keeps the earlier output.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.CategoryList

class LandingScreenShopCategoriesInvokeInlinedItemsIndexedDefaultClosure1x1x4(
    private val items: List<CategoryList>,
    private val onNavigateToWebViewURL: (String, String) -> Unit
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Compose change flags for the scope and index arguments.
        var value = changed
        // Flags under mask 14 belong to scope; if the caller left them unset, 4 marks it changed
        // and 2 unchanged.
        if ((changed and 14) == 0) {
            value = value or if (composer.changed(scope)) {
                4
            } else {
                2
            }
        }
        // Same for index under mask 112: 32 means changed, 16 unchanged.
        if ((changed and 112) == 0) {
            value = value or if (composer.changed(index)) {
                32
            } else {
                16
            }
        }
        if ((value and 731) != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1229287273, value, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:494)")
            }
            ShopCategoriesItem(
                items[index],
                onNavigateToWebViewURL,
                composer,
                (value and 112 or (value and 14)).shr(6) and 14
            )
            // Ends the trace only when one is running, pairing with the start above.
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
