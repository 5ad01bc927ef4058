/*
 * Draws the payment-method section of a switching screen with Jetpack Compose and keeps no state
 * of its own: the caller passes the chosen method, masked card number, billing address, loading
 * flag, text content and click callbacks. With no method and no loading it shows only an
 * add-payment button. Otherwise it shows a heading and a bordered card. The card holds a
 * placeholder while loading, or else the method, a change link and, for non-Google Pay methods,
 * either the billing address or an add-address button. Most labels come from the optional content
 * object and fall back to empty strings; a preview renders the card case.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.giffen.R
import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent
import com.valsaro.giffen.core.payment.model.PaymentMethodType
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoPlaceHolderView
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.green
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * A null type means no method has been chosen yet. The add-payment button and the change link both
 * call onAddPaymentAction, and the Edit link and the add-address button both call
 * onAddBillingAddressAction. Every content field is read with a safe call, so a null aemContent
 * blanks those texts without crashing.
 */
@Composable
fun AddPaymentMethodView(
    type: PaymentMethodType? = null,
    maskedCardNumber: String? = null,
    onAddPaymentAction: () -> Unit,
    billingAddress: AddressDetail? = null,
    onAddBillingAddressAction: () -> Unit = {},
    onPaymentResponseLoading: Boolean = false,
    aemContent: PaymentAEMContent? = null,
) {
    // The button-only state needs both conditions. For example, type = null with loading = true
    // still takes the else branch and shows the heading plus a placeholder. type = null with
    // loading = false shows just the button.
    if (type == null && !onPaymentResponseLoading) {
        PaymentButtonRow(
            modifier = Modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
            buttonText = aemContent?.addPaymentButtonText.orEmpty(),
            onClick = onAddPaymentAction
        )
    } else {
        // This heading sits outside the loading check, so it stays visible while the placeholder
        // is shown.
        Text(
            modifier = Modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
            text = aemContent?.section2.orEmpty(),
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        // The order of the modifiers sets the layout. The outer B3 padding insets the card from
        // the screen edges. clip and border share the same 6.dp rounded shape, so the corners line
        // up. The B6 padding after the border puts the space inside the frame. animateContentSize
        // animates the height change when the placeholder is swapped for the real content.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB3, end = tmoSpaceB3)
                .clip(RoundedCornerShape(6.dp))
                .border(
                    BorderStroke(3.dp, MaterialTheme.colorScheme.onBackground),
                    RoundedCornerShape(6.dp)
                )
                .padding(tmoSpaceB6)
                .animateContentSize()
        ) {
            // While loading, the placeholder replaces everything inside the card, even when a type
            // is already set.
            if (onPaymentResponseLoading) {
                TmoPlaceHolderView()
            } else {
                Text(
                    text = aemContent?.paymentMethodTitle.orEmpty(),
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(tmoSpaceB3))
                // In this branch, type is non-null whenever loading is false. CARD and GOOGLE_PAY
                // each draw their own visual. Any other value draws nothing here but still gets
                // the change link and the billing section below.
                when (type) {
                    PaymentMethodType.GOOGLE_PAY -> {
                        Image(
                            painter = painterResource(id = R.drawable.ic_google_pay_100dp),
                            contentDescription = aemContent?.googlePayIconContent.orEmpty(),
                            modifier = Modifier.width(60.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }

                    PaymentMethodType.CARD -> {
                        // A null masked number becomes an empty string before it reaches the row.
                        CreditCardInfoRow(maskedCardNumber = maskedCardNumber.orEmpty())
                    }

                    else -> {}
                }
                Spacer(modifier = Modifier.height(tmoSpaceB3))
                // The whole row, text and arrow together, is one clickable target with the Button
                // role, so accessibility services announce it as a single button.
                Row(
                    modifier = Modifier.clickable(
                        role = Role.Button,
                        onClick = onAddPaymentAction
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = aemContent?.changePaymentLinkText.orEmpty(),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
                // Google Pay skips the divider and the billing-address area completely. CARD and
                // any other type show them.
                if (type != PaymentMethodType.GOOGLE_PAY) {
                    Spacer(modifier = Modifier.height(tmoSpaceB5))
                    HorizontalDivider()
                    Spacer(modifier = Modifier.height(tmoSpaceB4))
                    // With an address present, the card shows a header with Edit, the formatted
                    // address and a verified note. Without one, it shows only an add-address
                    // button that calls the same callback as Edit.
                    if (billingAddress != null) {
                        // Billing Address Section
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) { // Takes up entire width
                            // Left-aligned content: Icon and Text
                            Row(
                                modifier = Modifier.align(Alignment.CenterStart),
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // contentDescription is null, so the pin is decorative and the
                                // title text next to it carries the meaning.
                                Icon(
                                    painter = painterResource(id = com.valsaro.giffen.R.drawable.ic_location_pin),
                                    contentDescription = null,
                                    modifier = Modifier.padding(start = tmoSpaceB1, end = tmoSpaceB3),
                                    tint = Color.Unspecified
                                )
                                Text(
                                    text = aemContent?.billingAddressTitleText.orEmpty(),
                                    modifier = Modifier.padding(end = tmoSpaceB7),
                                    style = MaterialTheme.typography.bodyLarge,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            // Right-aligned Text: "Edit"
                            Text(
                                text = "Edit",
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .clickable(
                                        role = Role.Button,
                                        onClick = onAddBillingAddressAction
                                    ),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.primary,
                                textDecoration = TextDecoration.Underline
                            )
                        }
                        // This column is indented by B6 on both sides, so the address lines and
                        // the verified note sit inset from the header row above.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .padding(start = tmoSpaceB6, end = tmoSpaceB6)
                        ) {
                            Spacer(modifier = Modifier.height(tmoSpaceB2))

                            BillingAddressTextView(
                                billingAddress = billingAddress
                            )
                            Spacer(modifier = Modifier.height(tmoSpaceB2))
                            Row(verticalAlignment = Alignment.Top) {
                                // Color.Unspecified keeps the drawable's own colours instead of
                                // tinting it with the content colour.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_hub_green_check_circle_16dp),
                                    contentDescription = null,
                                    tint = Color.Unspecified,
                                    modifier = Modifier
                                        .padding(end = tmoSpaceB2)
                                )
                                // The check icon and verified text appear for any non-null
                                // billingAddress; this view gets no separate verification flag.
                                Text(
                                    text = aemContent?.addressVerifiedText.orEmpty(),
                                    color = green,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                    } else {
                        // No modifier is passed here, unlike the top-level button, because the
                        // card's inner padding already sets its horizontal spacing.
                        PaymentButtonRow(
                            buttonText = aemContent?.addBillingAddressButtonText.orEmpty(),
                            onClick = onAddBillingAddressAction
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the loaded CARD state with a filled address. aemContent is left null, so every
 * content-driven label renders empty and only the hard-coded Edit text shows in the header.
 */
@Composable
@Preview(showBackground = true, showSystemUi = false)
fun AddPaymentMethodViewPreview() {
    GiffenTmoTheme {
        // Loading is false and type is CARD, so the preview goes through the card row, the change
        // link, the divider and the billing-address branch.
        AddPaymentMethodView(
            type = PaymentMethodType.CARD,
            maskedCardNumber = "1234567890",
            onAddPaymentAction = {},
            billingAddress = AddressDetail(
                addressLine1 = "123 Main St",
                addressLine2 = "Apt 4B",
                city = "Springfield",
                state = "IL",
                zipCode = "62704",
                zipCodeExtension = null
            ),
            onAddBillingAddressAction = {},
            onPaymentResponseLoading = false
        )
    }
}
