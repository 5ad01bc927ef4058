/*
 * Draws the store pickup top app bar as a composable function object, and draws nothing while the
 * shared hideTopBar state is true. The title comes from the nullable storePickUpState through
 * another composable. The back action runs onDismissRequest, and the close action finishes the
 * hosting FragmentActivity. The search reset handlers set hideTopBar back to false, and this bar
 * then recomposes back into view.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.presentationmodule.utils.ShippingTheme
import com.valsaro.feature.commerce.presentationmodule.utils.StorePickUpState

/**
 * CenterAlignedTopAppBar and TopAppBarDefaults.topAppBarColors are experimental Material3 APIs, so
 * the class needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class StorePickUpScreenStorePickUpScreenClosure2x1(
    private val hideTopBar: MutableState<Boolean>,
    private val storePickUpState: StorePickUpState?,
    private val onDismissRequest: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading hideTopBar.value during composition subscribes this bar to it, so writes from
        // elsewhere add or remove the bar on recomposition.
        if (!hideTopBar.value) {
            // Both buttons sit in actions, not in a navigation icon slot. The close click uses a
            // safe call, so it does nothing when no FragmentActivity is found from the context.
            CenterAlignedTopAppBar(
                title = { StorePickUpScreenStorePickUpScreenClosure2x1x1(storePickUpState)() },
                actions = {
                    IconButton(
                        onClick = remember(onDismissRequest) {
                            // Keyed on onDismissRequest, so the same click handler is kept across
                            // recompositions and rebuilt only when a different dismiss callback
                            // arrives.
                            StorePickUpScreenStorePickUpScreenClosure2x1x2x1x1(onDismissRequest)
                        },
                        content = { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back") }
                    )
                    val context = LocalContext.current
                    val fragmentActivity = context.findFragmentActivity()
                    IconButton(
                        onClick = { fragmentActivity?.finish() },
                        content = { Icon(imageVector = Icons.Default.Close, contentDescription = "Close") }
                    )
                },
                colors =
                TopAppBarDefaults.topAppBarColors(
                    containerColor = TMOTheme.colors.fill.backgroundPrimary,
                    navigationIconContentColor = TMOTheme.colors.brand.primary400,
                    titleContentColor = ShippingTheme.colors.text.secondaryDefault,
                    actionIconContentColor = ShippingTheme.colors.fill.secondaryIconDefault
                )
            )
        }
    }
}
