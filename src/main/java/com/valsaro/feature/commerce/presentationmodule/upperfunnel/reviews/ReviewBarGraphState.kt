/*
 * Holds the rating bars, in list order, that one review bar graph draws.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.reviews

import kotlinx.collections.immutable.ImmutableList

data class ReviewBarGraphState(
    val reviewBarStates: ImmutableList<ReviewBarState>
)
