package com.valsaro.giffen.ui.switching.payment

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.appcomponent.TmoOutlinedButtonRoundedPrimary

/**
 * A full-width row holding one outlined button, used for the add-payment-method and
 * add-billing-address actions.
 */
@Composable
fun PaymentButtonRow(
    modifier: Modifier = Modifier,
    buttonText: String,
    onClick: () -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth()) {
        TmoOutlinedButtonRoundedPrimary(
            modifier = Modifier.fillMaxWidth(),
            text = buttonText,
            onClick = onClick
        )
    }
}
