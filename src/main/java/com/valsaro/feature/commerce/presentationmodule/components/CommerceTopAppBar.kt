/*
 * Draws a centered, transparent top bar for commerce screens. Everything it shows comes from its
 * parameters and composition locals, and it holds no state of its own. The caller chooses the
 * title, the navigation icon, and the callbacks for that icon and for the debug link. The home
 * button's click handler is built from the activity found through the current context.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.link.TMOLink
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.extensions.isDebugFlavor

@Composable
fun CommerceTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: CommerceAppBarNavIcon = CommerceAppBarNavIcon.NONE,
    onNavigationIconPressed: () -> Unit = {},
    onDebugMenuClicked: () -> Unit = {},
    showDebugMenu: Boolean = false,
    showHomeIcon: Boolean = true,
) {
    // The caller's modifier is applied to the bar further down, so this wrapper always spans the
    // full width whatever modifier is passed in.
    Column(modifier = Modifier.fillMaxWidth()) {
        CenterAlignedTopAppBar(
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = TMOTheme.colors.brand.primary400,
            ),
            title = {
                if (title != "") {
                    // Reached only for a non-empty title, so an empty string leaves the centered
                    // slot blank instead of drawing an empty heading.
                    Text(
                        text = title,
                        style = TMOTheme.types.headlineXsStrong,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .semantics {
                                // Marking the text as a heading lets accessibility services jump
                                // to it as the screen title.
                                heading()
                            }
                            .testTag("commerceScreenTitle")
                            .padding(horizontal = TMOTheme.spacing.size12),
                    )
                }
            },
            navigationIcon = {
                val icon: TMOIcon? = when (navigationIcon) {
                    // The when is exhaustive over the enum, so a new value must be mapped here.
                    // NONE maps to null, which skips the IconButton below entirely.
                    CommerceAppBarNavIcon.BACK -> TMOIcon.ARROW_LEFT
                    CommerceAppBarNavIcon.CLOSE -> TMOIcon.CLOSE_OUTLINED
                    CommerceAppBarNavIcon.NONE -> null
                }
                icon?.let {
                    // BACK and CLOSE share this one callback, so the caller decides what a press
                    // means for each.
                    IconButton(onClick = onNavigationIconPressed) {
                        Icon(
                            painter = rememberTMOIconPainter(it),
                            contentDescription = "Close",
                        )
                    }
                }
            },
            actions = {
                if (!LocalInspectionMode.current && showDebugMenu && isDebugFlavor()) {
                    // Shown only when all three checks pass: not rendering in a preview or
                    // inspection, the caller set showDebugMenu, and isDebugFlavor() returns true.
                    // Previews therefore never show this link.
                    TMOLink(
                        label = "Debug",
                        onClick = onDebugMenuClicked,
                        modifier = Modifier.padding(TMOTheme.spacing.size8),
                    )
                }

                if (showHomeIcon) {
                    // The activity is looked up during composition, not when the button is
                    // clicked, and is then handed to the click handler object.
                    val activity = LocalContext.current.findFragmentActivity()
                    IconButton(
                        onClick = CommerceTopAppBarCommerceTopAppBarClosure3x3x1(activity),
                    ) {
                        Icon(
                            painter = rememberTMOIconPainter(TMOIcon.HOME_OUTLINED),
                            contentDescription = "Home",
                        )
                    }
                }
            },
            modifier = modifier,
        )
    }
}

/**
 * Passes only a title, so the defaults apply: navigation icon NONE, no debug link, and the home
 * icon shown.
 */
@Composable
@Preview(showBackground = true)
fun CommerceTopAppBar() {
    TMOThemeMagenta {
        CommerceTopAppBar(
            title = "title",
            modifier = Modifier,
        )
    }
}
