/*
 * Renders the hub's personal-info card from a PersonalInfoCardContentState and optional
 * HubAEMContent text. A single composable stacks several sections in order. First come name, email
 * and phone rows from the state's profile. Next is the first address tagged PPU, with a note
 * counting how many of the E911 and shipping usages it lacks. Then comes either an error line or a
 * credit-check success line, chosen by onError. Last is a full-width edit strip that calls the
 * state's onEditAction. Each string taken from content falls back to an empty string or a default
 * pattern when content or the field is null, so the card still lays out without AEM text.
 */
package com.valsaro.giffen.ui.switching.hub.personalinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.valsaro.giffen.R
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.aem.model.switch.HubAEMContent
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.green
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.formatPhoneNumber

/**
 * Stateless card: every value and the edit callback arrive as parameters, so the card only changes
 * when the caller recomposes it with a new state or content.
 */
@Composable
fun HubPersonalInfoCardIntent(
    modifier: Modifier = Modifier,
    personalInfoCardContentState: PersonalInfoCardContentState,
    content: HubAEMContent?
) {
    // Modifier order matters here: the first background fills the whole area including the
    // padding, then clip and the second background apply only inside that padding. This gives a
    // rounded surface-colored card inset from the screen background; moving padding after clip
    // would round and color the outer edge instead.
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
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 20dp inner padding applies only to the info rows; the edit strip below lives outside
        // this column, so it reaches the card's edges and is rounded by the outer clip.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 20.dp,
                    vertical = 20.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //-----------------------------------------
            //----------------Name---------------------
            //-----------------------------------------
            personalInfoCardContentState.profileRes?.let { profile ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icons in these rows are decorative (null contentDescription), and
                    // Color.Unspecified leaves the drawable's own colors untinted.
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_hub_personal_info_24dp
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = tmoSpaceB2),
                        tint = Color.Unspecified
                    )
                    // Middle name gets its trailing space only when present, so firstName "Ann",
                    // middleName "Marie", lastName "Lee" gives "Ann Marie Lee", and a null middle
                    // name gives "Ann Lee" with no double space.
                    Text(
                        "${profile.firstName} ${profile.middleName?.let { "$it " } ?: ""}${profile.lastName}",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                //-----------------------------------------
                //----------------Spacing------------------
                //-----------------------------------------
                Spacer(Modifier.height(tmoSpaceB4))
                //-----------------------------------------
                //----------------Email--------------------
                //-----------------------------------------
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_hub_personal_info_email_24dp
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = tmoSpaceB2),
                        tint = Color.Unspecified
                    )
                    // A null email still shows the row with its icon and an empty text rather than
                    // hiding the row.
                    Text(
                        profile.emailId ?: "",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                //-----------------------------------------
                //----------------Spacing------------------
                //-----------------------------------------
                Spacer(Modifier.height(tmoSpaceB4))
                //-----------------------------------------
                //----------------Phone--------------------
                //-----------------------------------------
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_hub_line_phone_24dp
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = tmoSpaceB2),
                        tint = Color.Unspecified
                    )
                    // A null contact number is passed to formatPhoneNumber as an empty string, so
                    // the phone row is always emitted when a profile exists.
                    Text(
                        formatPhoneNumber(
                            profile.contactPhoneNumber ?: ""
                        ),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // Skipped entirely when profileRes or its address list is null; otherwise the spacer
            // below is emitted before the PPU lookup, so it stays even when no PPU address is
            // found and the return@let skips the rest.
            personalInfoCardContentState.profileRes?.addresses?.let { customerAddress ->
                //-----------------------------------------
                //----------------Spacing------------------
                //-----------------------------------------
                Spacer(Modifier.height(tmoSpaceB4))
                //-----------------------------------------
                //----------------Address------------------
                //-----------------------------------------
                // Only the first PPU address is shown on the card
                val ppuAddress = customerAddress.firstOrNull { address ->
                    address.addressTypes.any { it.addressUsageType == AddressUsageType.PPU }
                } ?: return@let
                // Both flags are checked only on the chosen PPU address, not on the customer's
                // other addresses.
                val isE911Available = ppuAddress.addressTypes.any { it.addressUsageType == AddressUsageType.E911 }
                val isShippingAvailable = ppuAddress.addressTypes.any { it.addressUsageType == AddressUsageType.SHIPPING }
                // Top alignment keeps the pin beside the first address line, because the address
                // text always spans at least two lines.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_hub_personal_info_map_pin_24dp
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = tmoSpaceB2),
                        tint = Color.Unspecified
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            "${ppuAddress.addressLine1}" +
                                    (ppuAddress.addressLine2?.let { " $it" } ?: "") +
                                    "\n" +
                                    ppuAddress.city +
                                    ", " +
                                    ppuAddress.state +
                                    " ${ppuAddress.zipCode}" +
                                    (ppuAddress.zipCodeExtension?.let { "-$it" } ?: ""),
                            style = MaterialTheme.typography.bodyMedium
                        )

                        // The extra-address note appears when at least one of E911 or SHIPPING is
                        // missing from the PPU address, and is hidden when both are present.
                        if (!isE911Available || !isShippingAvailable) {
                            Spacer(Modifier.height(tmoSpaceB1))
                            // The count is the number of missing usages: lacking both gives 2,
                            // lacking just one gives 1. It goes to aemReplaceFirst against the AEM
                            // pattern, or against the built-in "+%@ more" pattern when content or
                            // its field is null.
                            Text(
                                (content?.numberOfAdditionalAddresses ?: "+%@ more").aemReplaceFirst(
                                    newStr = (when {
                                        (!isE911Available).and(!isShippingAvailable) -> 2
                                        else -> 1
                                    }).toString()
                                ),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
            //-----------------------------------------
            //----------------Spacing------------------
            //-----------------------------------------
            Spacer(Modifier.height(tmoSpaceB4))

            //-----------------------------------------
            //----------------CreditCheck--------------
            //-----------------------------------------
            if (personalInfoCardContentState.onError) {
                // Error branch: the alert icon and red text replace the success check when the
                // state flags onError.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unlike the decorative icons above, this alert carries a content description
                    // from AEM, because it conveys the error state to accessibility services.
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_alert_16dp
                        ),
                        contentDescription = content?.warningIconContentText ?: "",
                        modifier = Modifier
                            .padding(
                                start = tmoSpaceB1,
                                end = tmoSpaceB2
                            ),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = buildAnnotatedString {
                            // The span copies bodySmall's size and letter spacing but raises the
                            // weight, so the AEM prefix reads as a bold label inside the
                            // same-sized line.
                            withStyle(
                                style = SpanStyle(
                                    fontSize = MaterialTheme.typography.bodySmall.fontSize,
                                    fontWeight = FontWeight.SemiBold,
                                    letterSpacing = MaterialTheme.typography.bodySmall.letterSpacing,
                                )
                            ) {
                                append(content?.incompleteText ?: "")
                            }
                            // The error text is appended directly after the prefix with no
                            // separator, so any spacing between the two must come from the strings
                            // themselves.
                            append("${personalInfoCardContentState.onErrorText}")
                        },
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            } else {
                // Success branch shown whenever onError is false; no other state field is checked
                // before claiming the credit check passed.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_hub_green_check_circle_16dp
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = tmoSpaceB1,
                                end = tmoSpaceB2
                            ),
                        tint = Color.Unspecified
                    )
                    // Uses the theme's green constant rather than a colorScheme role, so it does
                    // not follow the error/primary scheme colors.
                    Text(
                        text = content?.creditCheckSuccessfulTitle ?: "",
                        color = green,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }

        //-----------------------------------------
        //----------------EditAction---------------
        //-----------------------------------------
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primary)
                .clickable(
                    role = Role.Button,
                    onClick = personalInfoCardContentState.onEditAction
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label only sets padding and text style; the tap target is the whole full-width
            // column above, which carries the Button role for accessibility.
            Text(
                text = content?.editText ?: "",
                modifier = Modifier
                    .padding(
                        top = tmoSpaceB2,
                        bottom = tmoSpaceB2
                    ),
                color = Color.White,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Renders with a plain background and without the device frame or system bars.
 */
@Preview(
    showBackground = true,
    showSystemUi = false
)
@Composable
@ExperimentalPagerApi
fun HubPersonalInfoCardIntentPreview() {
    // The theme wraps no content, so the preview shows only its background and not the card.
    GiffenTmoTheme {

    }
}
