/*
 * Holds the display labels for sort-order choices, each defaulting to English text that a caller
 * can replace.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

/**
 * A plain data holder: unlike its sibling models it is neither serializable nor parcelable.
 */
data class SortOptions(
    val mostRelevantLabel : String ="Most Relevant",
    val mostHelpfulLabel : String ="Most Helpful",
    val ratingHighToLowLabel : String ="Highest to Lowest Rating",
    val ratingLowToHighLabel : String ="Lowest to Highest Rating",
    val mostRecentLabel : String ="Most Recent"
)
