package com.valsaro.giffen.ui.switching.line

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable

/**
 * Trailing arrow of the phone model field, pointing up while the supported devices dropdown is
 * open.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x3(
    private val secondaryLineInfoViewModel: SecondaryLineInfoViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(
            expanded = secondaryLineInfoViewModel.secondaryLineInfoState.supportedDevicesDropdownExpanded
        )
    }
}
