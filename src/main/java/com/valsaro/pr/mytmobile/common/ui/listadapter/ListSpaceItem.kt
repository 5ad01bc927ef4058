package com.valsaro.pr.mytmobile.common.ui.listadapter

import androidx.annotation.ColorRes

import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.inspectororange.utils.px

/**
 * Displays an empty space in a list with the optional color
 *
 * @param size - Height of space in dp
 * @param resourceColorId - Optional color of space
 */
class ListSpaceItem(val size: Int = 16, @ColorRes val resourceColorId: Int = R.color.transparent) : ListAdapterItem {

    /**
     * A size of 16 becomes 16 times the display density in pixels, for example 32 at a density of
     * 2.
     */
    fun getSizeInPx(): Float {
        return size.px()
    }
}
