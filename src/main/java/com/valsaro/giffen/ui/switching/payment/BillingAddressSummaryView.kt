/*
 * Renders a billing address summary: a title, a subtitle shown only when the billing address
 * matches the residential one, and a constraint layout holding a location pin, the formatted
 * address, an edit link, and a green check with verification text. Every string comes from the
 * optional content object, so a null object or field shows empty text. Each child binds to one of
 * five shared layout references, and the constraint blocks that take references or flags are
 * wrapped in remember so they are rebuilt only when their keys change.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.R
import com.valsaro.giffen.core.address.dto.AddressDetail
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.green
import com.valsaro.giffen.ui.theme.tmoSpaceB3

/**
 * Only billingAddress is required; the defaults show no subtitle, a visible edit link and a no-op
 * click action.
 */
@Composable
fun BillingAddressSummaryView(
    billingAddress: AddressDetail,
    isSameAsResidential: Boolean = false,
    onChangeBillingAddressAction: () -> Unit = {},
    aemContent: PaymentAEMContent? = null,
    isGooglePay: Boolean = false
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title's semantics come from a prebuilt properties block rather than an inline
        // lambda.
        Text(
            text = aemContent?.billingTitle.orEmpty(),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.semantics(properties = BillingAddressSummaryViewBillingAddressSummaryViewClosure2x1)
        )
        // When the address is not the residential one, this spacer and subtitle are skipped and
        // only the spacer below separates the title from the address block.
        if (isSameAsResidential) {
            Spacer(modifier = Modifier.height(tmoSpaceB3))
            Text(
                text = aemContent?.billingSubtitle.orEmpty(),
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(modifier = Modifier.height(tmoSpaceB3))
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The five references are created together so each constraint block can anchor to
            // siblings declared before or after it.
            val (locationPin, streetAddress, editButton, checkIcon, verificationText) = createRefs()

            Icon(
                painter = painterResource(id = R.drawable.ic_location_pin),
                contentDescription = null,
                modifier = Modifier.constrainAs(locationPin, BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x1),
                tint = Color.Unspecified
            )

            // Keyed on the three references it anchors to, so the same constraint block is reused
            // across recompositions while those references stay the same.
            BillingAddressTextView(
                modifier = Modifier.constrainAs(
                    streetAddress,
                    remember(locationPin, editButton, verificationText) {
                        BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x2x1(locationPin, editButton, verificationText)
                    }
                ),
                billingAddress = billingAddress
            )
            Text(
                text = aemContent?.billingTitleEditButtonText.orEmpty(),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.primary,
                // Invisible for Google Pay, but still takes its place in the layout
                modifier = Modifier.alpha(if (isGooglePay) 0.0f else 1.0f)
                    .clickable(
                        onClick = remember(isGooglePay, onChangeBillingAddressAction) {
                            // The handler is built from both the flag and the callback, so
                            // changing either one produces a new handler instead of a stale one.
                            BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x3x1(isGooglePay, onChangeBillingAddressAction)
                        }
                    )
                    .constrainAs(editButton, BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x4),
                textDecoration = TextDecoration.Underline
            )

            // Placed relative to the address and the verification text, so its position follows
            // both.
            Icon(
                painter = painterResource(id = R.drawable.ic_green_circle_check),
                contentDescription = null,
                modifier = Modifier.constrainAs(
                    checkIcon,
                    remember(streetAddress, verificationText) {
                        BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x5x1(streetAddress, verificationText)
                    }
                ),
                tint = Color.Unspecified
            )

            // Anchored between the check icon, the edit link and the address, with the same empty
            // fallback as the other strings.
            Text(
                text = aemContent?.addressVerificationText.orEmpty(),
                style = MaterialTheme.typography.bodySmall,
                color = green,
                modifier = Modifier.constrainAs(
                    verificationText,
                    remember(checkIcon, editButton, streetAddress) {
                        BillingAddressSummaryViewBillingAddressSummaryViewClosure2x2x6x1(checkIcon, editButton, streetAddress)
                    }
                )
            )
        }
    }
}

@Composable
@Preview
fun BillingAddressSummaryViewPreview() {
    GiffenTmoTheme {
        // No content object is passed, so every text renders empty and only the icons and the
        // address show.
        BillingAddressSummaryView(
            billingAddress = AddressDetail(
                addressLine1 = "100 Sample Avenue",
                addressLine2 = null,
                city = "Exampleville",
                state = "MA",
                zipCode = "00000",
                zipCodeExtension = null
            )
        )
    }
}
