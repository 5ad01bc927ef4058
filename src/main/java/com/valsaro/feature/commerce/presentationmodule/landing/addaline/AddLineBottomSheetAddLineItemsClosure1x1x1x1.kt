package com.valsaro.feature.commerce.presentationmodule.landing.addaline

/**
 * A lambda function that handles the action of selecting an 'Add a Line' item.
 * This lambda is passed a callback function `onSelectionChanged` to notify when the selection changes and
 * the index of the item selected.
 *
 * @param onSelectionChanged Callback function to be invoked when the selection changes.
 * @param index The index of the item that is being selected.
 */
internal class AddLineBottomSheetAddLineItemsClosure1x1x1x1(
    private val onSelectionChanged: ((Int) -> Unit),
    private val index: Int
) : (Int) -> Unit {
    /**
     * The argument p1 is ignored; the index captured at construction is reported instead, so every
     * call reports this item's own position.
     */
    override fun invoke(p1: Int) = onSelectionChanged(index)
}
