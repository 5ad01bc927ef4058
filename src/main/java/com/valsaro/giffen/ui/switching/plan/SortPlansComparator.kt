package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.aem.model.BroadbandLabels
import java.util.Comparator

/**
 * Comparator implementation for sorting broadband plan labels.
 *
 * Sorts plans in descending order based on their effective date/time property.
 * This ensures that newer plans appear before older plans in the resulting list.
 *
 * @param T the element type; elements are treated as BroadbandLabels
 */
class SortPlansComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped, so later effectiveDateTime values sort first. Elements that are not
     * BroadbandLabels throw ClassCastException.
     */
    override fun compare(p: T, q: T): Int =
        compareValues((q as BroadbandLabels).effectiveDateTime, (p as BroadbandLabels).effectiveDateTime)
}
