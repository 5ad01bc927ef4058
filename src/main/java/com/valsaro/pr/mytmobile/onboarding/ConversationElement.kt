/*
 * One labelled conversation entry; location is a string defaulting to RIGHT, and animation
 * defaults to pop.
 */
package com.valsaro.pr.mytmobile.onboarding

import androidx.annotation.Keep

@Keep
data class ConversationElement(
    val label: String,
    val location: String = RIGHT,
    val animation: String = "pop"
) {

    companion object {
        const val LEFT = "left"
        const val RIGHT = "right"
    }
}
