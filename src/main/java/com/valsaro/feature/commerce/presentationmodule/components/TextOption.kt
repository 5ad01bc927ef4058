package com.valsaro.feature.commerce.presentationmodule.components

/**
 * One choice of a segment control or chip group, with whether it is the chosen one.
 */
data class TextOption(val text: String, val isSelected: Boolean = false)

/**
 * The choices a segment control or chip group shows, in order.
 */
data class TextOptions(val items: List<TextOption>)
