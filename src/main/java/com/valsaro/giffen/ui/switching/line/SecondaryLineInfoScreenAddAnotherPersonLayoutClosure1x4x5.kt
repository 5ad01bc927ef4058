package com.valsaro.giffen.ui.switching.line

/**
 * Dismissal of the supported devices dropdown: closes it without selecting a device.
 */
internal class SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x5(
    private val secondaryLineInfoViewModel: SecondaryLineInfoViewModel
) : () -> Unit {
    override fun invoke() {
        secondaryLineInfoViewModel.openCloseSupportedDevicesDropdown(false, null)
    }
}
