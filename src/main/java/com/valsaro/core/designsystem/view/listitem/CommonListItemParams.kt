/*
 * Groups one list item's ConstraintLayout references for label, body, action and the optional
 * decoration and link, with link callbacks, accessibility strings, vertical centering and optional
 * action content, into one value.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal data class CommonListItemParams(
    val labelRef: ConstrainedLayoutReference,
    val bodyRef: ConstrainedLayoutReference,
    val decorationRef: ConstrainedLayoutReference?,
    val actionRef: ConstrainedLayoutReference,
    val clickableLinkRef: ConstrainedLayoutReference?,

    val onBodyLinkClick: ((String) -> Unit)?,
    val onLinkClick: (() -> Unit)?,

    val linkContentDescription: String?,
    val linkClickLabel: String?,

    val centeredVertically: Boolean,

    val actionContent: (@Composable () -> Unit)?
)
