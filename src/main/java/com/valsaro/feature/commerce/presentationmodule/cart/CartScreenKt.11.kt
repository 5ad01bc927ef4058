package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme

// Small state accessors for Compose state holders and the DueToday composable that
// shows a price with its tax message.
fun readFlagState(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

/**
 * Assigning a value equal to the current one does not trigger recomposition, since MutableState
 * compares by equality by default.
 */
fun writeFlagState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

fun readToggleState(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

fun writeToggleState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

fun readVisibilityState(
    state: MutableState<Boolean>
): Boolean {
    return state.value
}

fun writeVisibilityState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

fun readTextState(
    state: MutableState<String>
): String {
    return state.value
}

fun writeTextState(
    state: MutableState<String>,
    value: String
) {
    state.value = value
}
@Composable
fun DueToday(price: String, taxMessage: String, modifier: Modifier = Modifier) {
    // Fixed at 60dp wide; each Text aligns itself to the End, so both lines sit right-aligned
    // despite horizontalAlignment = Start.
    Column(
        modifier = modifier
            .width(60.dp)
            .semantics(
                mergeDescendants = true,
                properties = CartScreenDueTodayClosure
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Because the Column merges descendant semantics, this label is read together with the tax
        // message as one node; "Due today" is joined to the price with no space.
        Text(
            price,
            modifier = Modifier
                .testTag("dueTodayPrice")
                .align(Alignment.End)
                .semantics { contentDescription = "Due today$price" },
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyMdStrong
        )
        // The description equals the visible text, so the merged node reads the message unchanged
        // after the price.
        Text(
            taxMessage,
            modifier = Modifier
                .align(Alignment.End)
                .testTag("dueTodayTaxMessage")
                .semantics { contentDescription = taxMessage },
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodyXsNormal
        )
    }

}
