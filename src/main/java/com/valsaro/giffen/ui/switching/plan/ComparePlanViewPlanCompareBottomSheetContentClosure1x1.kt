package com.valsaro.giffen.ui.switching.plan

// Uses the index itself as the value.
internal object ComparePlanViewPlanCompareBottomSheetContentClosure1x1 : (Int) -> Int {
    /**
     * Each list item's value is its own position, so 0 maps to 0.
     */
    override operator fun invoke(index: Int): Int = index
}
