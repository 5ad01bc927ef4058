/*
 * Holds relative-time labels: singular and plural forms for days, months and years, plus one for
 * the current day.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

/**
 * This class holds only the English defaults; choosing between the singular and plural forms is
 * left to callers.
 */
data class TimeOptions(
    val yearsLabel : String ="years ago",
    val monthsLabel : String ="months ago",
    val dayLabel : String ="day ago",
    val daysLabel : String ="days ago",
    val yearLabel : String ="year ago",
    val monthLabel : String ="month ago",
    val todayLabel : String ="Today"
)
