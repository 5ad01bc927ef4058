/*
 * Builds an icon button showing the home icon from ComposableSingletonsAddressesScreenKtClosure2.
 * Tapping it finishes the activity that findFragmentActivity finds from the current context, and
 * does nothing when that lookup yields null.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.valsaro.core.ui.findFragmentActivity

internal val ComposableSingletonsAddressesScreenKtClosure3: @Composable RowScope.() -> Unit = {
    val findFragmentActivity = LocalContext.current.findFragmentActivity()
    // Closes the hosting activity when the navigation icon is tapped
    IconButton(onClick = {
        findFragmentActivity?.finish()
    }, content = ComposableSingletonsAddressesScreenKtClosure2)
}
