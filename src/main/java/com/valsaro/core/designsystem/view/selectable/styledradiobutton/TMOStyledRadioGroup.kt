package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * A group of TMOStyledRadioButtons.
 *
 * Clients can optionally pass in a [Modifier]. Apply any necessary padding with
 * [Modifier.padding].
 *
 * TMOStyledRadioGroupScope will describe the composables that are added to a
 * [TMOStyledRadioGroup].
 */
@Composable
fun TMOStyledRadioGroup(
    modifier: Modifier = Modifier,
    content: @Composable TMOStyledRadioGroupScope.() -> Unit
) {
    // selectableGroup marks the column as one group for accessibility services, so its children
    // are announced as a set of mutually exclusive choices.
    Column(
        modifier = modifier.selectableGroup(),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16),
        horizontalAlignment = Alignment.Start,
    ) {
        // The scope is a single stateless object, so every group passes the same receiver.
        TMOStyledRadioGroupScope.content()
    }
}
