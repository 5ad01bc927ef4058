/*
 * Accepts any analytics event and ignores it, acting as a no-op handler.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

internal object PromotionDetailsBottomSheetPreviewMyScreenClosure : (AccessoriesViewModel.AnalyticsEvent) -> Unit {
    override fun invoke(it: AccessoriesViewModel.AnalyticsEvent) = Unit
}
