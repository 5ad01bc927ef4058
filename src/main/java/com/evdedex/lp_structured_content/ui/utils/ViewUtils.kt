/*
 * Searches a view tree depth-first for the first view that is both important for accessibility and
 * focusable, checking each view before its children.
 */
package com.evdedex.lp_structured_content.ui.utils

import android.view.View
import android.view.ViewGroup

internal fun View.findFirstAccessibleView(): View? =
    if (importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_YES && isFocusable) {
        this
    } else if (this is ViewGroup) {
        // The sequence is lazy, so the search stops at the first match and later siblings are
        // never visited.
        this.getChildren()
            .map {
                it.findFirstAccessibleView()
            }
            .firstOrNull { it != null }
    } else {
        null
    }

internal fun ViewGroup.getChildren(): Sequence<View> =
    sequence {
        for (index in 0 until childCount) {
            yield(getChildAt(index))
        }
    }
