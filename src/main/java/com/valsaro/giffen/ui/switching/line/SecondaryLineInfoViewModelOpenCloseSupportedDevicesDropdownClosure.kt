/*
 * Handles a dropdown open or close request: closing collapses the supported-devices dropdown,
 * while opening starts or cancels a device lookup for the query and leaves the expanded flag
 * untouched.
 */
package com.valsaro.giffen.ui.switching.line

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren

internal class SecondaryLineInfoViewModelOpenCloseSupportedDevicesDropdownClosure(
    private val openOrClose: Boolean,
    private val query: String?,
    private val viewModel: SecondaryLineInfoViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Closing an already collapsed dropdown matches neither branch, so no state update is
        // issued.
        if (!openOrClose && viewModel.secondaryLineInfoState.supportedDevicesDropdownExpanded) {
            viewModel.updateState(
                viewModel.secondaryLineInfoState.copy(
                    supportedDevicesDropdownExpanded = false
                )
            )
        } else if (openOrClose) {
            // A null query does nothing; a query of exactly five characters already fetches.
            query?.let {
                // Queries shorter than five characters only cancel a running lookup
                if (it.length >= 5) {
                    viewModel.fetchSupportedDevices(it)
                } else {
                    viewModel.fetchJob.cancelChildren()
                }
            }
        }
    }
}
