/*
 * Mutable pager item with index, card title, card body and accessibility text.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

data class PixelStepOnePagerItemState(
    var index: Int = 0,
    var cardTitle: String = "",
    var cardContent: String = "",
    var contentDescription: String = ""
)
