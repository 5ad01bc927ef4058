/*
 * Runs in a coroutine and either skips straight to the IBA screen or builds the diagnostics
 * screen.
 */
package com.valsaro.pr.mytmobile.oobe

import androidx.navigation.fragment.findNavController
import com.valsaro.pr.mytmobile.R
import kotlinx.coroutines.CoroutineScope

/**
 * Shows only the IBA screen or initializes the UI and view model.
 */
internal class OOBEDiagnosticsFragmentOnViewCreatedClosure1x1(
    private val fragment: OOBEDiagnosticsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.oobeViewModel.showOnlyIBAScreen()) {
            // Navigates by raw action id, and the diagnostics UI is not built on this path.
            fragment.findNavController().navigate(
                R.id.action_OOBEDiagnosticsFragment_to_OOBEIBAFragment
            )
        } else {
            fragment.initializeUI()
            fragment.observeViewModel()
            // Switch states are requested only after the UI exists and is being observed.
            fragment.oobeViewModel.getSwitchStates()
        }
    }
}
