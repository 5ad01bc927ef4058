package com.valsaro.feature.commerce.presentationmodule.landing

/**
 * Reports the captured item index as the new selection, ignoring the value it is called with.
 */
internal class AddLineBottomSheetAddLineItemsClosure1x1x1x1(
    private val onSelectionChanged: (Int) -> Unit,
    private val index: Int,
) : (Int) -> Unit {
    /**
     * Each row gets its own instance, so any value passed in is replaced by that row's fixed
     * index.
     */
    override fun invoke(ignored: Int) {
        onSelectionChanged(index)
    }
}
