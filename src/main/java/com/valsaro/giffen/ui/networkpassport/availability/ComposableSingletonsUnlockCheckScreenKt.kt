/*
 * Builds one fixed composable lambda that renders UnlockCheckScreen with hard-coded content. The
 * content object is wrapped in the view model's state class and passed along with two callbacks
 * that do nothing.
 */
package com.valsaro.giffen.ui.networkpassport.availability

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.valsaro.giffen.core.aem.model.networkpassport.UnlockCheckScreenAEMContent

object ComposableSingletonsUnlockCheckScreenKt {
    // Renders the unlock check screen with fixed sample content and no-op callbacks.
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: @Composable () -> Unit = composableLambdaInstance(1261697215, false, @Composable {
        // The eight content arguments are positional, with an empty list in the fourth slot, so
        // their order must match the constructor.
        UnlockCheckScreen(
            UnlockCheckScreenViewModel.UnlockCheckScreenState(
                UnlockCheckScreenAEMContent(
                    "Is your phone unlocked from your carrier?",
                    "Contact your current carrier to see if your phone is unlocked. \n\nYou can experience 5G Network Pass with an unlocked phone.",
                    "Contact your carrier",
                    emptyList(),
                    "Other carrier customers",
                    "If you don't see your carrier here, we recommend going to your carrier's website and searching for \"device unlock.\"",
                    "My phone is unlocked",
                    "My phone is locked"
                )
            ),
            {},
            {}
        )
    }) as @Composable () -> Unit
}
