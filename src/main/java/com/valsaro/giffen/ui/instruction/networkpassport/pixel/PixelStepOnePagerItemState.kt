/*
 * Mutable holder for one pager card's index, title, content and description.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

data class PixelStepOnePagerItemState(
    var index: Int = 0,
    var cardTitle: String = "",
    var cardContent: String = "",
    var contentDescription: String = ""
)
