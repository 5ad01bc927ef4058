/*
 * Lazy-list item content that shows the compare bottom sheet's title, read from the nullable
 * ComparePlansBS model.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valsaro.giffen.core.aem.model.switch.ComparePlansBS
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle

internal class ComparePlanViewPlanCompareBottomSheetContentClosure1x2x1x1(
    private val comparePlansBS: ComparePlansBS?,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        // A null model or null navtitle still draws the title component, just with empty text.
        TmoBottomSheetContentTitle(comparePlansBS?.navtitle ?: "")
    }
}
