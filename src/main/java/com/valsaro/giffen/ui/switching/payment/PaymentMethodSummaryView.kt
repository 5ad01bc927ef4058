/*
 * Renders a payment-method summary section as one composable column: a title, a subtitle row with
 * a tappable edit link, a Google Pay or card row, and an optional autopay discount row. Every text
 * comes from the optional PaymentAEMContent and falls back to an empty string, so the layout still
 * renders when the content is null. The caller supplies payment state as plain parameters and
 * handles taps through two callbacks. No state is held between recompositions.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent
import com.valsaro.giffen.core.payment.model.PaymentMethodType
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_text_gray_main
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.R

/**
 * Only the two callbacks are required. Omitting every other argument gives a card row with an
 * empty masked number, no discount row, and empty texts.
 */
@Composable
fun PaymentMethodSummaryView(
    paymentMethodType: PaymentMethodType? = null,
    maskedCardNumber : String? = null,
    isAutoPayOptIn : Boolean = false,
    isPaymentMethodDiscountEligible: Boolean = false,
    discountAmount: String? = null,
    onChangePaymentMethodAction: () -> Unit,
    onSeeDetailsAction: () -> Unit,
    aemContent: PaymentAEMContent? = null
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = aemContent?.paymentMethodSummaryTitle ?: "",
            modifier = Modifier.semantics(properties = PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x1),
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(modifier = Modifier.height(tmoSpaceB4))

        // The subtitle and the edit link share one Box, aligned to the start and end edges. The
        // edit link is the only element that calls onChangePaymentMethodAction.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {

            Text(
                text = aemContent?.paymentMethodSummarySubtitle ?: "",
                modifier = Modifier.align(Alignment.CenterStart),
                style = MaterialTheme.typography.bodyLarge
            )

            Text(
                text = aemContent?.paymentMethodSummaryEditButtonText ?: "",
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(
                        onClick = onChangePaymentMethodAction
                    )
            )

        }

        Spacer(modifier = Modifier.height(tmoSpaceB4))

        // Only GOOGLE_PAY selects the Google Pay row. CARD, any other type and null all reach the
        // card row.
        if (paymentMethodType == PaymentMethodType.GOOGLE_PAY) {
            GooglePayInfoRow()
        } else {
            // A null maskedCardNumber is passed on as an empty string, so CreditCardInfoRow always
            // gets a non-null value.
            CreditCardInfoRow(
                maskedCardNumber = maskedCardNumber ?: ""
            )
        }

        // The whole discount row, including its spacer, exists only while autopay is opted in.
        // Opting out removes it entirely rather than showing the not-eligible message.
        if (isAutoPayOptIn) {

            // Eligibility chooses both the icon and the message, so the check mark always pairs
            // with the eligible text and the other icon with the not-eligible text.
            val imageResource = if (isPaymentMethodDiscountEligible) {
                R.drawable.ic_green_circle_check
            } else {
                R.drawable.ic_black_no
            }

            // When eligible with discountAmount "10", "10" is passed to aemReplaceFirst on the
            // eligible text. With a null discountAmount, an empty string is passed instead. A
            // missing template becomes an empty string before the call.
            val message = if (isPaymentMethodDiscountEligible) {
                (aemContent?.paymentMethodSummaryIsEligibleText ?: "")
                    .aemReplaceFirst(discountAmount ?: "")
            } else {
                aemContent?.paymentMethodSummaryIsNotEligibleText ?: ""
            }

            Spacer(modifier = Modifier.height(tmoSpaceB4))

            // The four references are created together because the constraint objects link them.
            // The icon is built from label, label from cardIcon, seeDetails from label, and arrow
            // from both label and seeDetails.
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                val (cardIcon, label, seeDetails, arrow) = createRefs()
                Icon(
                    painter = painterResource(id = imageResource),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .padding(end = tmoSpaceB2)
                        .constrainAs(cardIcon, PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x3x1x1(label))
                )

                Text(
                    text = message,
                    color = color_text_gray_main,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.constrainAs(
                        label,
                        PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x3x2x1(cardIcon)
                    )
                )

                // The click handler is an object built from onSeeDetailsAction rather than the
                // callback itself. The clickable modifier comes before constrainAs in the chain.
                Text(
                    text = aemContent?.paymentMethodSummarySeeDetailsButtonText ?: "",
                    color = color_text_gray_main,
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier
                        .clickable(
                            onClick = PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x3x3x1(onSeeDetailsAction)
                        )
                        .constrainAs(seeDetails, PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x3x4x1(label))
                )

                // The 2.dp top padding applies only to the arrow, nudging it down beside the
                // see-details text.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_5x9dp),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .padding(start = tmoSpaceB2, top = 2.dp)
                        .constrainAs(
                            arrow,
                            PaymentMethodSummaryViewPaymentMethodSummaryViewClosure1x3x5x1(label, seeDetails)
                        )
                )

            }
        }
    }
}

@Preview
@Composable
fun PaymentMethodSummaryViewPreview() {
    GiffenTmoTheme {
        // isPaymentMethodDiscountEligible keeps its false default here, so the preview shows the
        // not-eligible branch even though discountAmount is "10". aemContent is null, so all texts
        // render empty and only the icons and the card row are visible.
        PaymentMethodSummaryView(
            paymentMethodType = PaymentMethodType.CARD,
            maskedCardNumber = "1234",
            isAutoPayOptIn = true,
            discountAmount = "10",
            onChangePaymentMethodAction = {},
            onSeeDetailsAction = {}
        )
    }
}
