/*
 * Renders a demo screen for adding a payment card, driven by card info held in a view model. The
 * route gets the view model from Koin, passing the back-stack entry as a parameter. It collects
 * the view model's card flow and hands the current value to the stateless screen. The screen shows
 * an explanatory text and a clickable blade whose content switches between card details and a
 * prompt. Clicks are sent upward as a Boolean.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.demopayment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

import com.valsaro.core.ui.TMOBlade
import com.valsaro.feature.commerce.domainmodule.checkout.model.PaymentCardInfo

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun AddPaymentMethodRoute(
    navBackStackEntry: NavBackStackEntry,
    onAddCardPaymentSdk: (Boolean) -> Unit,
    model: AddPaymentMethodViewModel = koinViewModel(parameters = { parametersOf(navBackStackEntry) })
) {
    // Collection follows the lifecycle, so values are gathered only while the owner is at least
    // started, and each new value recomposes the screen.
    val paymentCardInfo by model.paymentCardInfo.collectAsStateWithLifecycle()

    AddPaymentMethodScreen(
        paymentCardInfo = paymentCardInfo,
        onAddCard = onAddCardPaymentSdk
    )
}

@Composable
fun AddPaymentMethodScreen(
    paymentCardInfo: PaymentCardInfo?,
    onAddCard: (Boolean) -> Unit

) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Demo screen which opens PaymentSDK to add payment card. When PaymentSDK screen done with validating Payment data, the PaymentCardInfo object will be returned back.")

        Spacer(modifier = Modifier.height(24.dp))

        // The blade's click value may be null, and it is passed on as false, so the callback
        // always gets a non-null Boolean.
        TMOBlade(
            onClick = { onAddCard(it ?: false) }
        ) {
            // Shows the returned card details, or a prompt when no card was added yet
            paymentCardInfo?.let {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text("Card last 4 numbers: ${it.last4numbers}")

                    Spacer(modifier = Modifier.height(16.dp))

                    Text("Card type: ${it.cardType}")
                }
            } ?: Text("Add payment card")
        }
    }
}
