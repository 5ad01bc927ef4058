/*
 * Holds four display strings; heading defaults to one space, the rest empty.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

data class DDCUiState(
val heading: String = " ",
val headingString: String = "",
val contentString: String = "",
val contentString1: String = "",
)
