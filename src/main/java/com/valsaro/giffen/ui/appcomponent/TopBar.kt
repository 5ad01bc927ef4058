/*
 * Builds the app's top bar in two visual styles, chosen by isNetworkPassRedesign, and connects it
 * to navigation. MainTopAppBar turns a GiffenTopBarState, a HelpMenuItem and a NavController into
 * the plain flags and callbacks that GiffenTopAppBar takes, and supplies a default back action
 * when the state has none. GiffenTopAppBar registers that back action for the system back gesture,
 * then picks the navigation icon, action icons, shadow and colors for the chosen style. A preview
 * renders the redesign style inside the app theme.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.giffen.ui.theme.GiffenTmoTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GiffenTopAppBar(
    backIconEnable: Boolean,
    backPressAction: () -> Unit,
    hubEnable: Boolean,
    hubClickAction: () -> Unit,
    helpClickAction: () -> Unit,
    isNetworkPassRedesign: Boolean,
) {
    // The system back gesture runs backPressAction whenever this bar is composed, even when
    // backIconEnable is false, so hiding the arrow does not turn off back handling.
    BackHandler(onBack = backPressAction)
    // Each slot is a composable lambda picked on every recomposition; a hidden icon is an empty
    // lambda rather than null, because the app bar's slot parameters are non-null.
    val navigationIcon: @Composable (() -> Unit) = when {
        isNetworkPassRedesign ->
            if (backIconEnable) {
                {
                    IconButton(onClick = backPressAction) {
                        Icon(
                            Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = "",
                        )
                    }
                }
            } else {
                {}
            }
        else -> {
            if (backIconEnable) {
                {
                    IconButton(onClick = backPressAction) {
                        Icon(
                            Icons.AutoMirrored.Default.ArrowBack,
                            contentDescription = "Back",
                        )
                    }
                }
            } else {
                {
                    // Nothing
                }
            }
        }
    }
    // Actions are laid out left to right in the bar's row: the hub button first, only when
    // hubEnable is true, then the help button, which both styles always show.
    val actions: @Composable (RowScope.() -> Unit) = when {
        isNetworkPassRedesign -> {
            {
                if (hubEnable) {
                    IconButton(onClick = hubClickAction) {
                        Icon(
                            painter = rememberTMOIconPainter(icon = TMOIcon.HUB_LIST_OUTLINED),
                            contentDescription = "Switch Device Menu Icon",
                        )
                    }
                }
                // In the redesign style, help uses the rounded button from this package with the
                // design-system help icon instead of a plain IconButton.
                TmoIconButtonRounded(
                    painter = rememberTMOIconPainter(icon = TMOIcon.HELP_CIRCLE_OUTLINED),
                    modifier = Modifier,
                    onClick = helpClickAction,
                    contentDesc = "Help Menu Icon",
                )
            }
        }
        else -> {
            {
                if (hubEnable) {
                    IconButton(onClick = hubClickAction) {
                        Icon(
                            Icons.AutoMirrored.Filled.List,
                            contentDescription = "change device",
                        )
                    }
                }
                IconButton(onClick = helpClickAction) {
                    Icon(
                        Icons.AutoMirrored.Filled.Help,
                        contentDescription = "help",
                    )
                }
            }
        }
    }

    // The title stays empty in both styles. The redesign keeps the default center-aligned colors
    // and adds no shadow, while the other style adds a 4 dp shadow, a background-colored container
    // and primary-colored icons.
    CenterAlignedTopAppBar(
        title = { },
        modifier = if (isNetworkPassRedesign) Modifier else Modifier
            .shadow(4.dp),
        navigationIcon = navigationIcon,
        actions = actions,
        colors = if (isNetworkPassRedesign) TopAppBarDefaults.centerAlignedTopAppBarColors()
        else TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            actionIconContentColor = MaterialTheme.colorScheme.primary,
            navigationIconContentColor = MaterialTheme.colorScheme.primary,
            titleContentColor = MaterialTheme.colorScheme.primary,
        ),
    )
}

@Composable
fun MainTopAppBar(
    navController: NavController,
    finishActivity: () -> Unit,
    onSwitchingToolbar: Boolean,
    topBarState: GiffenTopBarState,
    helpMenuItem: HelpMenuItem,
    isNetworkPassRedesign: Boolean,
) {
    // A backPressAction from the state takes precedence over the fallback. The hub button is shown
    // only when onSwitchingToolbar is true; otherwise it is hidden and its click does nothing. The
    // hub click opens SWITCHING_HUB after popping SWITCHING and everything above it, so back from
    // the hub does not return to SWITCHING.
    GiffenTopAppBar(
        backIconEnable = topBarState.backIconEnable,
        backPressAction = topBarState.backPressAction ?: fun() {
            // Fallback back: with the stack [home], there is no previous entry, so the route is
            // null and the activity finishes. With [home, detail], the previous route is home, so
            // detail is popped.
            if (navController.previousBackStackEntry?.destination?.route == null)
                finishActivity()
            else
                navController.popBackStack()
        },
        hubEnable = if (onSwitchingToolbar) topBarState.hubEnable else false,
        hubClickAction = if (onSwitchingToolbar) {
            { navController.navigate("SWITCHING_HUB") { popUpTo("SWITCHING") { inclusive = true } } }
        } else {
            {}
        },
        helpClickAction = helpMenuItem.onHelpClickAction,
        isNetworkPassRedesign = isNetworkPassRedesign,
    )
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun TmoToolbarsPreview() {
    GiffenTmoTheme {
        // Wraps the bar in a Scaffold's topBar slot so the preview lays it out as a screen would,
        // with the back arrow shown, the hub hidden and no-op callbacks.
        Scaffold(
            topBar = {
                GiffenTopAppBar(
                    backIconEnable = true,
                    backPressAction = {},
                    hubEnable = false,
                    hubClickAction = {},
                    helpClickAction = {},
                    isNetworkPassRedesign = true,
                )
            },
            content = {},
        )
    }
}
