/*
 * Draws the payment card for a hub screen from a PaymentCardContentState and optional
 * HubAEMContent strings. The one card composable checks isDepositOn first, then isAutoPayOn, then
 * isPaymentMethodExist and isOnGooglePay. From these it picks a saved-method view, a no-method
 * message or an auto-pay savings pitch. A bottom action bar shows when deposit or auto-pay is on.
 * Both that bar and the pitch's button call the state's onEditAction. Each value read from
 * aemContent falls back to an empty string through orEmpty, so a null aemContent still lays out,
 * with blank text.
 */
package com.valsaro.giffen.ui.switching.hub.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.valsaro.giffen.core.aem.model.switch.HubAEMContent
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_text_gray_main
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.R

/**
 * Stateless card composable. Every flag, the card number, the foot note, the savings amount and
 * the click handler come from paymentCardContentState, and the user-facing copy comes from
 * aemContent.
 */
@Composable
fun HubPaymentCardIntent(
    modifier: Modifier = Modifier,
    paymentCardContentState: PaymentCardContentState,
    aemContent: HubAEMContent?
) {
    // Corner radius for the card's clip. Changing it reshapes the visible card, not the outer
    // margin.
    val defaultRadius = 8.dp
    // with() brings the state's members, such as isDepositOn and onEditAction, into scope so the
    // body can use them unqualified.
    with(paymentCardContentState) {
        // Modifier order matters here. The first background fills the padded margin with the
        // screen background. The padding is then applied, and only after that are clip and the
        // surface background drawn, so the rounded surface card sits inset by the margins. Moving
        // clip before padding would round the outer area instead.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(
                    start = tmoSpaceB3,
                    end = tmoSpaceB3,
                    top = tmoSpaceB2,
                    bottom = tmoSpaceB5
                )
                .clip(RoundedCornerShape(defaultRadius))
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Deposit mode uses a left-aligned layout indented by tmoSpaceB6, while the
            // non-deposit branch below centres its content.
            if (isDepositOn) {
                if (isPaymentMethodExist) {
                    Spacer(modifier = Modifier.height(tmoSpaceB4))
                    Text(
                        text = aemContent?.savedPaymentMethodText.orEmpty(),
                        modifier = Modifier.padding(start = tmoSpaceB6),
                        style = MaterialTheme.typography.bodyLarge,
                    )

                    Spacer(modifier = Modifier.height(tmoSpaceB4))

                    // With Google Pay, only the logo is shown and no card number appears. The
                    // width is fixed at 60dp, and FillWidth scales the height to keep the image's
                    // aspect ratio.
                    if (isOnGooglePay) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_google_pay_100dp),
                            contentDescription = aemContent?.googlePayIconContent.orEmpty(),
                            modifier = Modifier
                                .padding(start = tmoSpaceB6)
                                .width(60.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    } else {
                        Row(
                            modifier = Modifier
                                .padding(start = tmoSpaceB6),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Tint is Color.Unspecified, so the card drawable keeps its own
                            // colours instead of taking the content colour.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_payment_method_card_24dp),
                                contentDescription = aemContent?.cardIconContent.orEmpty(),
                                modifier = Modifier.padding(end = tmoSpaceB4),
                                tint = Color.Unspecified
                            )

                            // A null card number shows as an empty string in deposit mode. The
                            // auto-pay branch masks it with asterisks instead.
                            Text(
                                text = paymentCardNumber ?: "",
                                color = color_text_gray_main,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                    // Spacing before the divider keeps the method row apart from the line below
                    // it.
                    Spacer(modifier = Modifier.height(tmoSpaceB4))
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(start = tmoSpaceB4, end = tmoSpaceB4)
                    )

                    // paymentFootNote is passed straight to Text, with no null fallback, unlike
                    // paymentCardNumber. It comes after the method here, whereas auto-pay mode
                    // shows it before the method.
                    Text(
                        text = paymentFootNote,
                        modifier = Modifier.padding(
                            start = tmoSpaceB6,
                            top = tmoSpaceB4,
                            end = tmoSpaceB6,
                            bottom = tmoSpaceB4
                        ),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )

                } else {
                    // The no-method message is centred with tmoSpaceB7 above and below. The
                    // auto-pay branch repeats the same layout, so change both to keep them
                    // consistent.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = tmoSpaceB4,
                                end = tmoSpaceB4,
                                top = tmoSpaceB7,
                                bottom = tmoSpaceB7
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = aemContent?.noPaymentMethodText.orEmpty(),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            } else {
                // All non-deposit content is centred horizontally by this full-width column.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Auto-pay on leads to either the saved method or the no-method message.
                    // Auto-pay off leads to the savings pitch.
                    if (isAutoPayOn) {
                        if (isPaymentMethodExist) {
                            Spacer(modifier = Modifier.height(tmoSpaceB5))
                            // Only horizontal padding is applied, because the spacer above already
                            // supplies the top gap.
                            Text(
                                text = paymentFootNote,
                                modifier = Modifier.padding(
                                    start = tmoSpaceB4,
                                    end = tmoSpaceB4,
                                    top = 0.dp,
                                    bottom = 0.dp
                                ),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium,
                            )

                            // Google Pay again replaces the card row. Here the logo is centred by
                            // the parent column rather than indented.
                            if (isOnGooglePay) {
                                Spacer(modifier = Modifier.height(tmoSpaceB4))
                                Image(
                                    painter = painterResource(id = R.drawable.ic_google_pay_100dp),
                                    contentDescription = aemContent?.googlePayIconContent.orEmpty(),
                                    modifier = Modifier.width(60.dp),
                                    contentScale = ContentScale.FillWidth
                                )
                                Spacer(modifier = Modifier.height(tmoSpaceB4))
                            } else {
                                Spacer(modifier = Modifier.height(tmoSpaceB5))
                                // This inner full-width column centres the row, which is only as
                                // wide as its icon and number.
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_payment_method_card_24dp),
                                            contentDescription = aemContent?.cardIconContent.orEmpty(),
                                            modifier = Modifier.padding(end = tmoSpaceB4),
                                            tint = Color.Unspecified
                                        )

                                        // When paymentCardNumber is null, a masked placeholder of
                                        // asterisks is shown, so the row never appears blank.
                                        Text(
                                            text = paymentCardNumber ?: "**** **** **** ****",
                                            color = color_text_gray_main,
                                            style = MaterialTheme.typography.bodyMedium
                                        )
                                    }
                                }
                                Spacer(modifier = Modifier.height(tmoSpaceB5))
                            }

                        } else {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = tmoSpaceB4,
                                        end = tmoSpaceB4,
                                        top = tmoSpaceB7,
                                        bottom = tmoSpaceB7
                                    ),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = aemContent?.noPaymentMethodText.orEmpty(),
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            }
                        }

                    } else {
                        // This is reached only when both deposit and auto-pay are off. It shows
                        // the savings pitch, with no bottom bar, since the condition further down
                        // is false.
                        Spacer(modifier = Modifier.height(tmoSpaceB5))

                        // inThePostPolicyPeriod selects the V2 savings copy. Otherwise the
                        // original text is used.
                        val savedText =
                            if (inThePostPolicyPeriod) {
                                aemContent?.youCouldBeSavingTextV2.orEmpty()
                            } else {
                                aemContent?.youCouldBeSavingText.orEmpty()
                            }

                        // The amount is written as "$" plus autoPaySaving.toInt() and passed to
                        // aemReplaceFirst with the chosen text. If autoPaySaving is fractional,
                        // toInt drops the fraction, so 12.99 becomes "$12".
                        Text(
                            text = (savedText.aemReplaceFirst("$" + autoPaySaving.toInt())),
                            modifier = Modifier.padding(
                                start = tmoSpaceB4,
                                end = tmoSpaceB4,
                                top = 0.dp,
                                bottom = 0.dp
                            ),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium,
                        )

                        // The explore button reuses onEditAction, so the caller's handler must
                        // also cover enrolling in auto-pay from this state.
                        TmoFilledButtonRoundedPrimary(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = tmoSpaceB7,
                                    end = tmoSpaceB7,
                                    top = tmoSpaceB6,
                                    bottom = tmoSpaceB6
                                ),
                            text = aemContent?.exploreAutoPayButtonText.orEmpty(),
                            onClick = onEditAction
                        )

                    }
                }
            }
            // The bar is shown when either deposit or auto-pay is on, which covers every branch
            // except the savings pitch.
            if (isDepositOn || isAutoPayOn) {
                // The label depends only on isPaymentMethodExist. It reads as edit when a method
                // exists and as add payment when none does, while the click handler stays the
                // same.
                val editText = if (isPaymentMethodExist) {
                    aemContent?.editText.orEmpty()
                } else {
                    aemContent?.primaryButtonAddPaymentText.orEmpty()
                }
                // The whole full-width column is the click target. Role.Button lets accessibility
                // services announce it as a button even though it is a plain Column on the primary
                // colour.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = MaterialTheme.colorScheme.primary)
                        .clickable(role = Role.Button, onClick = onEditAction),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The text is white on the primary background, with tmoSpaceB2 above and below
                    // setting the bar's height.
                    Text(
                        text = editText,
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = tmoSpaceB2,
                                end = 0.dp,
                                bottom = tmoSpaceB2
                            ),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.ExtraBold,
                        style = MaterialTheme.typography.bodyLarge
                    )

                }
            }
        }
    }
}

/**
 * Preview entry point, marked with the pager experimental annotation.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
@ExperimentalPagerApi
fun HubPaymentCardIntentPreview() {
    // The theme wrapper has an empty body, so the preview renders no card content and never calls
    // HubPaymentCardIntent.
    GiffenTmoTheme {
    }
}
