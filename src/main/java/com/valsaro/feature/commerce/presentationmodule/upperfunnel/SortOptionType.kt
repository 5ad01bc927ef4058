/*
 * The five review sort choices, each carrying its own display text.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

sealed class SortOptionType(val text: String) {
    class MostRelevant(text: String) : SortOptionType(text)
    class MostRecent(text: String) : SortOptionType(text)
    class RatingHighToLow(text: String) : SortOptionType(text)
    class RatingLowToHigh(text: String) : SortOptionType(text)
    class MostHelpful(text: String) : SortOptionType(text)
}
