/*
 * Compose building blocks for showing a payment method: a card row with a masked number, a Google
 * Pay row, a two-line billing address, and a full-width tappable row with a leading icon, title,
 * optional discount line and chevron box. The functions hold no state; each renders only what its
 * parameters supply. The preview stacks the card row, the address in both text sizes and the
 * Google Pay row inside GiffenTmoTheme, so the theme's typography and colors apply.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.R
import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_base_gray_variant
import com.valsaro.giffen.ui.theme.color_text_gray_main
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5

/**
 * Shows the card icon next to a number the caller has already masked; in the preview, masking is
 * done by prefixing dots to last4.
 */
@Composable
fun CreditCardInfoRow(
    modifier: Modifier = Modifier,
    maskedCardNumber: String,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Color.Unspecified leaves the drawable's own colors untinted, and the fixed content
        // description lets screen readers name the icon, which the number text alone would not
        // convey.
        Icon(
            painter = painterResource(id = R.drawable.ic_payment_method_card_24dp),
            contentDescription = "Credit or debit card",
            modifier = Modifier.padding(end = tmoSpaceB4),
            tint = Color.Unspecified
        )
        Text(text = maskedCardNumber, color = color_text_gray_main, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun GooglePayInfoRow(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The drawable is forced to 24dp so this row lines up with the card row; its content
        // description is null because the adjacent text already reads Google Pay.
        Icon(
            painter = painterResource(id = R.drawable.ic_google_pay_100dp),
            contentDescription = null,
            modifier = Modifier
                .padding(end = tmoSpaceB4)
                .width(24.dp)
                .height(24.dp),
            tint = Color.Unspecified
        )
        Text(text = "Google Pay", color = color_text_gray_main, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * smallerText switches between bodyMedium and bodyLarge; unlike the two info rows, no color is
 * passed, so the text follows its style and the surrounding content color.
 */
@Composable
fun BillingAddressTextView(
    modifier: Modifier = Modifier,
    billingAddress: AddressDetail,
    smallerText: Boolean = false
) {
    // Each optional part becomes an empty string when null, so "null" never appears in the output;
    // the hyphen and the separating space are added only when the part exists.
    val maybeAddressExt = if (billingAddress.zipCodeExtension != null) "-${billingAddress.zipCodeExtension}" else ""
    val maybeAddressLine2 = if (billingAddress.addressLine2 == null) "" else " " + billingAddress.addressLine2
    val addressLines =
        "${billingAddress.addressLine1}${maybeAddressLine2}\n" +
                "${billingAddress.city}, ${billingAddress.state} ${billingAddress.zipCode}$maybeAddressExt"
    Text(
        text = addressLines,
        modifier = modifier,
        style = if (smallerText) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodyLarge
    )
}

@Composable
@Preview(showBackground = true, showSystemUi = false)
fun PaymentComponentPreview() {
    GiffenTmoTheme {
            // Sample card whose address fields feed both address previews; they are all set here,
            // so the !! assertions below cannot throw.
            val card = CardDetail(
                cardName = "Mr Card Borrower",
                cardType = "VISA",
                cardNumber = "4111111111111111",
                expMonth = "01",
                expYear = "26",
                line1 = "100 Example Ave",
                city = "Sampletown",
                state = "FL",
                zip = "00000",
                token = "abc"
            )

            CreditCardInfoRow(
                modifier = Modifier.padding(16.dp),
                maskedCardNumber = "••••${card.last4}"
            )

            // The same address is rendered twice to compare the default bodyLarge with
            // smallerText's bodyMedium.
            BillingAddressTextView(
                modifier = Modifier.padding(16.dp),
                billingAddress = AddressDetail(
                    addressLine1 = card.line1!!,
                    addressLine2 = null,
                    city = card.city!!,
                    state = card.state!!,
                    zipCode = card.zip!!,
                    zipCodeExtension = null
                )
            )
            BillingAddressTextView(
                modifier = Modifier.padding(16.dp),
                smallerText = true,
                billingAddress = AddressDetail(
                    addressLine1 = card.line1!!,
                    addressLine2 = null,
                    city = card.city!!,
                    state = card.state!!,
                    zipCode = card.zip!!,
                    zipCodeExtension = null
                )
            )
            GooglePayInfoRow(modifier = Modifier.padding(16.dp))
        }
}

/**
 * A composable if the UX is a title on the left, optional footer text on the bottom left, and a container button on the right, with an optional
 * leading icon.  Assumes fullWidth is true.
 */
@Composable
fun PaymentMethodButtonRow(
    modifier: Modifier = Modifier,
    leadingIconRes: Int,
    // define a value for this parameter if you don't want the icon to be hidden from accessibility services
    leadingIconContentDesc: String? = null,
    text: String,
    discountEligibleText: String? = null,
    onCtaClickAction: () -> Unit,
) {
    // The whole row, not just the chevron box, is the click target, and Role.Button tells
    // accessibility services it acts as a button.
    ConstraintLayout(modifier = modifier
        .fillMaxWidth()
        .clickable(role = Role.Button, onClick = onCtaClickAction)
    ) {
        // One reference per child; discount's reference is created even when that text is not
        // composed.
        val (icon, title, discount, chevron, spare) = createRefs()

        Icon(
            painter = painterResource(id = leadingIconRes),
            contentDescription = leadingIconContentDesc,
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
                .constrainAs(icon) {
                    // Top on the title's top and bottom on the parent's bottom center the icon in
                    // that span, so it shifts down when the discount line adds height.
                    top.linkTo(title.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // Icon and title link to each other, as do title and chevron, so the three
                    // form a horizontal chain across the parent and their spacing follows the
                    // chain rather than fixed offsets.
                    end.linkTo(title.start)
                },
            tint = Color.Unspecified
        )

        Text(text = text,
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(icon.end, margin = tmoSpaceB5)
                end.linkTo(chevron.start)
            },
            style = MaterialTheme.typography.titleSmall
        )

        // Composed only when there is text; it sits a B1 gap below the title, aligned to the
        // title's start, and its link to the parent bottom centers it in the space left under the
        // title.
        if (discountEligibleText != null) {
            Text(
                text = discountEligibleText,
                modifier = Modifier.constrainAs(discount) {
                    top.linkTo(title.bottom, tmoSpaceB1)
                    start.linkTo(title.start)
                    end.linkTo(chevron.start)
                    bottom.linkTo(parent.bottom)
                },
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // clip comes before background so the gray fill gets the 10dp rounded corners of the fixed
        // 45dp box.
        Box(
            modifier = Modifier
                .size(45.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color_base_gray_variant)
                .constrainAs(chevron) {
                    // Offset B1 below the title top and pinned to the parent bottom, the box is
                    // centered in that span.
                    top.linkTo(title.top, margin = tmoSpaceB1)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(title.end, margin = tmoSpaceB5)
                    end.linkTo(parent.end)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // align(Center) on the arrow overrides the box's TopStart alignment for this child; it
            // has no description because the row itself carries the button role and the title
            // text.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_black),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = Color.Black
            )
        }
    }
}
