/*
 * Wraps the Material 3 Switch and passes state, callback, enabled flag and modifier straight
 * through, with a gray unchecked thumb as the default colors; a preview shows it unchecked inside
 * the app theme.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_base_gray_600

/**
 * Passing colors replaces this whole default, so the gray unchecked thumb is lost unless the
 * caller sets it again.
 */
@Composable
fun TmoSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    colors: SwitchColors =
        SwitchDefaults.colors(
            uncheckedThumbColor = color_base_gray_600,
        ),
) {
    // With a null onCheckedChange, Material's Switch is not interactive, so callers must update
    // checked themselves.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
    )
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun TmoSwitchPreview() {
    GiffenTmoTheme {
        TmoSwitch(checked = false)
    }
}
