/*
 * Renders a RowScope icon button that shows the hub icon and, when tapped, finishes the fragment
 * activity resolved from the composition's current Context.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.ui.findFragmentActivity

/**
 * The activity is looked up during composition and captured by onClick; when the lookup gives
 * null, tapping does nothing.
 */
internal val ComposableSingletonsEmptyCartScreenKtClosure2: @Composable RowScope.() -> Unit = {
    val context : Context = LocalContext.current
    val fragmentActivity = context.findFragmentActivity()
    // Tapping the icon finishes the hosting activity
    IconButton(onClick = { fragmentActivity?.finish() }, content = ComposableSingletonsEmptyCartScreenKtClosure)
}
