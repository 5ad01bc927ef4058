/*
 * Holds a title, a description and an icon string, and each one defaults to empty.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

data class Offer(
    val title: String = "",
    val description: String = "",
    val icon: String = ""
)
