/*
 * Returns the key of the item at a list index; out-of-range indexes throw.
 */
package com.valsaro.giffen.ui.switching.plan

class ComparePlanViewPlanCompareBottomSheetContentInvokeLambdaInlinedItemsDefaultClosure1x2x1x1x2<T>(
    private val key: (T) -> Any, private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
