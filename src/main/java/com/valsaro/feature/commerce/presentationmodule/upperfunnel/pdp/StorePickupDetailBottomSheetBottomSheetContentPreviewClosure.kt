package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

/**
 * No-op callback passed to the bottom sheet content in its preview.
 * */
internal object StorePickupDetailBottomSheetBottomSheetContentPreviewClosure : () -> Unit {
    /**
     * Nothing happens when the preview triggers this callback.
     */
    override fun invoke() {
        //empty on purpose
    }
}
