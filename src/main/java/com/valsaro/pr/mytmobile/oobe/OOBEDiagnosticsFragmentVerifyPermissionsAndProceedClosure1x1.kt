/*
 * Runs in a coroutine when the user proceeds and ends in one of three ways: the IBA screen, a
 * permission request, or saving and continuing.
 */
package com.valsaro.pr.mytmobile.oobe

import kotlinx.coroutines.CoroutineScope

/**
 * Verifies permissions and continues with the next step.
 */
internal class OOBEDiagnosticsFragmentVerifyPermissionsAndProceedClosure1x1(
    private val fragment: OOBEDiagnosticsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.binding
        // When diagnostics is on and the IBA screen is wanted, the permission check is skipped
        // entirely.
        if (binding.switchDiagnostics.isChecked && fragment.oobeViewModel.shouldShowIBAScreen()) {
            fragment.saveAndNavigateToIba()
        } else {
            val permList = fragment.oobeViewModel.getPermissionsToVerify(
                fragment.requireActivity(),
                binding.switchDiagnostics.isChecked,
                binding.switchIssueAssist.isChecked
            )
            // A null list means no permissions need requesting, so the settings are saved
            // immediately.
            if (permList != null) {
                fragment.permissionLauncher.launch(permList)
            } else {
                fragment.saveAndContinue()
            }
        }
    }
}
