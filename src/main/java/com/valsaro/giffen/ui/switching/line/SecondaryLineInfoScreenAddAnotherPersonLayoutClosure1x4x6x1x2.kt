package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valsaro.giffen.core.device.dto.SupportedPhoneModel

/**
 * Row content of one supported device in the dropdown: its model name.
 */
internal class SecondaryLineInfoScreenAddAnotherPersonLayoutClosure1x4x6x1x2(
    private val supportedPhoneModel: SupportedPhoneModel
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(text = supportedPhoneModel.phoneModel)
    }
}
