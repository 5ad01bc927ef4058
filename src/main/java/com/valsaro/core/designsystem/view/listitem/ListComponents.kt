/*
 * Keeps two older list item entry points as stubs marked DeprecationLevel.ERROR, so any call fails
 * to compile and the IDE offers the ReplaceWith expression instead. Neither body does anything, so
 * every argument passed is ignored.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.valsaro.core.designsystem.ExperimentalTMOApi

/**
 * The replacement expression keeps only label, modifier and the divider flag, renamed to
 * hasDivider; description and both left-side images are not carried over.
 */
@ExperimentalTMOApi
@Deprecated("Use TMOPlainListItem instead", replaceWith = ReplaceWith("TMOPlainListItem(label = label, modifier = modifier, hasDivider = isDividerShowing)"), level = DeprecationLevel.ERROR)
@Composable
fun TMOListItemBasic(
    label: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    isDividerShowing: Boolean = false,
    leftIcon: ImageVector? = null,
    leftRes: Image? = null
) {
}

/**
 * The replacement expression maps action to onClick; description, additionalText, additionalIcon
 * and the left-side images are not carried over.
 */
@ExperimentalTMOApi
@Deprecated("Use TMONavigationalListItem instead", replaceWith = ReplaceWith("TMONavigationalListItem(label = label, onClick = action, modifier = modifier, hasDivider = isDividerShowing:x)"), level = DeprecationLevel.ERROR)
@Composable
fun TMOListItemNavigational(
    label: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    additionalText: String? = null,
    additionalIcon: ImageVector? = null,
    isDividerShowing: Boolean = false,
    leftIcon: ImageVector? = null,
    leftRes: Image? = null,
    action: (() -> Unit)? = null
) {
}
