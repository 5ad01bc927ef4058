/*
 * Provides a row-scoped icon button that shows the hub icon and finishes the enclosing
 * FragmentActivity when pressed.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.ui.findFragmentActivity

internal object ComposableSingletonsEditAddressScreenKtClosure3 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Resolved during composition and captured by the click lambda; a null result makes the
        // tap a no-op.
        val fragmentActivity = LocalContext.current.findFragmentActivity()
        IconButton(
            onClick = {
                fragmentActivity?.finish()
            },
            content = ComposableSingletonsEditAddressScreenKtClosure2
        )
    }
}
