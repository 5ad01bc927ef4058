/*
 * Wraps the design-system link in a clickable box with the button role, so accessibility services
 * see one button named by the label while the box handles clicks and the enabled state.
 */
package com.valsaro.core.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString

import com.valsaro.core.designsystem.view.link.TMOLink

/**
 * [TMOLinkButton] draws [TMOLink] inside a clickable box with the button role;
 * the inner link's semantics are replaced by its label text.
 */
@Composable
fun TMOLinkButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // mergeDescendants is false, so the box node carries only the role and the click, while the
    // child node keeps the label text.
    Box(
        modifier = modifier
            .semantics(mergeDescendants = false) { role = Role.Button }
            .clickable(
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The inner link also gets onClick and enabled, but clearAndSetSemantics replaces its own
        // semantics with just the label.
        TMOLink(
            label,
            onClick,
            Modifier.clearAndSetSemantics { text = AnnotatedString(label) },
            enabled,
        )
    }
}
