/*
 * Holds shared composable lambdas for the unknown-device details screen: two empty content slots,
 * a dropdown menu row and a dropdown arrow icon.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.valsaro.core.designsystem.theme.TMOTheme

@Suppress("ViolatesNamingConvention")
internal object ComposableSingletonsAddUnknownDeviceDetailsScreenKt {
    // Empty composable content
    val lambda1: @Composable () -> Unit = { }

    /**
     * Shows any value as its toString text, so a null value appears as the word null. Selected and
     * enabled state and the click handler pass straight through to the menu item.
     */
    val lambda2: @Composable (Any?, Boolean, Boolean, () -> Unit) -> Unit =
        { value, isSelected, isEnabled, onClick ->
            CustomisedDropdownMenuItem(
                text = value.toString(),
                selected = isSelected,
                enabled = isEnabled,
                onClick = onClick,
            )
        }

    /**
     * The arrow is tinted with the theme's primary text colour so it matches the field text. Its
     * content description gives accessibility services a label.
     */
    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = "Dropdown",
            tint = TMOTheme.colors.text_primary,
        )
    }

    // Empty composable content
    val lambda4: @Composable () -> Unit = { }
}
