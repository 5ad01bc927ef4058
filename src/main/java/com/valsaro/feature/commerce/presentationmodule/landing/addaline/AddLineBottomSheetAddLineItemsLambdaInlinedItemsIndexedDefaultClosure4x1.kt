package com.valsaro.feature.commerce.presentationmodule.landing.addaline

/**
 * Provides the key of the list item at a given index by passing the index and the item to [key].
 *
 * @property key A function that generates the key for each item.
 * @property items The list of items for key generation.
 */
class AddLineBottomSheetAddLineItemsLambdaInlinedItemsIndexedDefaultClosure4x1(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items, so the caller must pass only
     * indices within the list.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
