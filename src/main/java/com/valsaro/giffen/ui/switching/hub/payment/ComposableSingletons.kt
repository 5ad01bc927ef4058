/*
 * Holds one composable lambda that renders eight HubPaymentCardIntent calls stacked in a
 * full-width, vertically scrolling Column, each with its own combination of
 * PaymentCardContentState flags. The first four states set termsConditionsAccepted to false and
 * the last four set it to true, with a HorizontalDivider between the two groups. Every state
 * shares the same masked card number, a phoneNumberLeftPadding of 5.0f, an empty onEditAction and
 * a null third argument, so only the boolean flags differ from card to card.
 */
package com.valsaro.giffen.ui.switching.hub.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider

/*
 * Shows sample states of HubPaymentCardIntent in a scrollable column.
 */
internal object ComposableSingletons {

    object PaymentCardContentViewKt {

        /**
         * Stored as a val on an object, so the lambda is created once when the object initializes
         * and every read returns that same instance; it takes no parameters, so each render shows
         * the same fixed set of states.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                // Default card, phone accepted, edit control hidden; the third card repeats these
                // flags but sets showEditCard to true, so comparing the two isolates that one
                // flag.
                HubPaymentCardIntent(
                    Modifier,
                    PaymentCardContentState(
                        termsConditionsAccepted = false,
                        defaultCard = true,
                        phoneNumberAccepted = true,
                        phoneNumberLeftPadding = 5.0f,
                        showEditCard = false,
                        cardNumber = "*** **** **** 1234",
                        onEditAction = {}
                    ),
                    null
                )
                // The only state that leaves out showEditCard, so it renders with whatever default
                // PaymentCardContentState gives that parameter; both defaultCard and
                // phoneNumberAccepted are false here.
                HubPaymentCardIntent(
                    Modifier,
                    PaymentCardContentState(
                        termsConditionsAccepted = false,
                        defaultCard = false,
                        phoneNumberAccepted = false,
                        phoneNumberLeftPadding = 5.0f,
                        cardNumber = "*** **** **** 1234",
                        onEditAction = {}
                    ),
                    null
                )
                HubPaymentCardIntent(
                    Modifier,
                    PaymentCardContentState(
                        termsConditionsAccepted = false,
                        defaultCard = true,
                        phoneNumberAccepted = true,
                        phoneNumberLeftPadding = 5.0f,
                        showEditCard = true,
                        cardNumber = "*** **** **** 1234",
                        onEditAction = {}
                    ),
                    null
                )
                // Differs from the first card only in defaultCard being false.
                HubPaymentCardIntent(
                    Modifier,
                    PaymentCardContentState(
                        termsConditionsAccepted = false,
                        defaultCard = false,
                        phoneNumberAccepted = true,
                        phoneNumberLeftPadding = 5.0f,
                        showEditCard = false,
                        cardNumber = "*** **** **** 1234",
                        onEditAction = {}
                    ),
                    null
                )
                // Separates the cards with terms not accepted above from those with terms accepted
                // below.
                HorizontalDivider()
                // Terms accepted and phone not accepted; the last card keeps these flags but turns
                // showEditCard on.
                HubPaymentCardIntent(
                    Modifier,
                    PaymentCardContentState(
                        termsConditionsAccepted = true,
                        defaultCard = true,
                        phoneNumberAccepted = false,
                        phoneNumberLeftPadding = 5.0f,
                        showEditCard = false,
                        cardNumber = "*** **** **** 1234",
                        onEditAction = {}
                    ),
                    null
                )
                // Terms accepted on a non-default card, the counterpart of the fourth card with
                // only termsConditionsAccepted flipped.
                HubPaymentCardIntent(
                    Modifier,
                    PaymentCardContentState(
                        termsConditionsAccepted = true,
                        defaultCard = false,
                        phoneNumberAccepted = true,
                        phoneNumberLeftPadding = 5.0f,
                        showEditCard = false,
                        cardNumber = "*** **** **** 1234",
                        onEditAction = {}
                    ),
                    null
                )
                // Every acceptance flag is true and edit is hidden, matching the first card except
                // for termsConditionsAccepted.
                HubPaymentCardIntent(
                    Modifier,
                    PaymentCardContentState(
                        termsConditionsAccepted = true,
                        defaultCard = true,
                        phoneNumberAccepted = true,
                        phoneNumberLeftPadding = 5.0f,
                        showEditCard = false,
                        cardNumber = "*** **** **** 1234",
                        onEditAction = {}
                    ),
                    null
                )
                // Same flags as the card just after the divider but with showEditCard true;
                // onEditAction is empty, so pressing the edit control here changes nothing.
                HubPaymentCardIntent(
                    Modifier,
                    PaymentCardContentState(
                        termsConditionsAccepted = true,
                        defaultCard = true,
                        phoneNumberAccepted = false,
                        phoneNumberLeftPadding = 5.0f,
                        showEditCard = true,
                        cardNumber = "*** **** **** 1234",
                        onEditAction = {}
                    ),
                    null
                )
            }
        }
    }
}
