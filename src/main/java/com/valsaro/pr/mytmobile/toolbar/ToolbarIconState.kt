package com.valsaro.pr.mytmobile.toolbar

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Used to determine if the toolbar icon has a notification badge
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ToolbarIconState {

    /**
     * Kept only in source; the values are plain Ints, so nothing checks their range when
     * compiling.
     */
    companion object {
        const val BADGED = 0
        const val NOT_BADGED = 1
        const val NOT_BADGED_OUTAGE = 2
        const val INVISIBLE = 3
        const val REPLACED = 4
    }
}
