/*
 * Carries a graph view's plotted values plus optional label, color and font settings, as a
 * serializable data class.
 */
package com.valsaro.cardengine.coredata.properties

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so input missing any key still decodes.
 */
@Serializable
@Keep
data class GraphViewProperties(
    val values: List<Double> = emptyList(),
    val y_labels: List<String>? = null,
    val x_labels: List<String>? = null,
    val colors: List<String>? = null,
    val y_label_fonts: List<String>? = null,
    val x_label_fonts: List<String>? = null,
    val y_label_font_size: Int?  = null,
    val x_label_font_size: Int?  = null


) {
}
