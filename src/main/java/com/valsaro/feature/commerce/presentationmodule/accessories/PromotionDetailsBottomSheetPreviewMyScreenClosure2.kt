/*
 * A no-argument callback that does nothing when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

internal object PromotionDetailsBottomSheetPreviewMyScreenClosure2 : () -> Unit {
    override fun invoke() = Unit
}
