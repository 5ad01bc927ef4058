/*
 * Holds the display data for one protection plan row: name, price text, description, note, link,
 * expand flags and selection flags, each defaulted so a row can be built from only the fields it
 * needs.
 */
package com.valsaro.feature.commerce.presentationmodule.protectionplan

import com.valsaro.feature.commerce.presentationmodule.components.Paragraph
import com.valsaro.feature.commerce.presentationmodule.components.TextElement

/**
 * isNoProtectionPlan marks the opt-out row, and currentSelection alone is a var, so it can change
 * after construction and that change alters equals and hashCode.
 */
data class ProtectionPlanUI(
    val isRecommended: Boolean = false,
    val planID: String = "",
    val planName: String = "",
    val adjustedPriceText: String? = null,
    val description: String? = null,
    val isExpandable: Boolean = false,
    val isExpanded: Boolean = false,
    val toggleDescription: String = "",
    val fullDetailsUrl: TextElement.Link? = null,
    val selected: Boolean = false,
    val isNoProtectionPlan: Boolean = false,//"No protection plan" option
    val note: Paragraph? = null,
    var currentSelection: Boolean = false,//True if currently selected
    val existingSelection: Boolean = false
)
