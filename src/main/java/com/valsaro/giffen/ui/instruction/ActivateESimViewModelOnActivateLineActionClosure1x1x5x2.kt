/*
 * Sends a contact-us analytics event for a failed eSIM install, using a number taken from the
 * error page content.
 */
package com.valsaro.giffen.ui.instruction

import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.util.extension.numbers

class ActivateESimViewModelOnActivateLineActionClosure1x1x5x2(
    private val viewModel: ActivateESimViewModel,
    private val orderStatusFailErrorAEM: ErrorPage?
) : () -> Unit {
    override fun invoke() = viewModel.run {
        // If the page, its first call-to-action, its action or its numbers are null, or the list
        // is empty, the fixed string literal is sent instead.
        analyticsESIMInstructionUseCase.switchingESIMInstallFailContactUs(
            orderStatusFailErrorAEM?.cta?.firstOrNull()?.ctaAction?.numbers ?: "18005550199"
        )
    }
}
