package com.valsaro.feature.commerce.presentationmodule.landing

/**
 * The factory class being used as key factory for LazyList Composable
 */
class AddLineBottomSheetAddLineItemsLambdaInlinedItemsIndexedDefaultClosure2x1<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if the index falls outside items, so items must match the
     * list shown.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
