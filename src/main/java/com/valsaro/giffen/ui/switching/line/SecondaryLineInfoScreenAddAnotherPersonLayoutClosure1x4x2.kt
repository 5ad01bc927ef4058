package com.valsaro.giffen.ui.switching.line

/**
 * Value change of the phone model field: stores the text, then looks up the supported devices
 * for it (the view model only searches once the query has five characters).
 */
internal class SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x2(
    private val secondaryLineInfoViewModel: SecondaryLineInfoViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        secondaryLineInfoViewModel.onFieldValueChange(SecondaryLineInfoFieldName.PHONE_MODEL, value)
        secondaryLineInfoViewModel.openCloseSupportedDevicesDropdown(true, value)
    }
}
