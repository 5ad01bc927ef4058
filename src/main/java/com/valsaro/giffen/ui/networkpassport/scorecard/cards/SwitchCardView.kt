/*
 * Two Compose card layouts that render the same nullable MakeSwitchCard content model as a
 * centered, rounded, gradient-filled column. The caller passes in the card and the click lambdas.
 * Each composable reads its own subset of the card's string fields and routes taps back to those
 * lambdas, so neither layout holds state of its own. A null card never fails: each text falls back
 * to an empty string, and only the business link row is dropped. The preview renders the first
 * layout with a null card.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.Image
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.MakeSwitchCard
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.hub_line_gray_color
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB10
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8

/**
 * Because the card is null and the lambdas do nothing, the preview shows the image, spacers, empty
 * texts and a button, but skips the business link row.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun MakeSwitchCardPreview() {
    GiffenTmoTheme {
        MakeSwitchCardView(
            modifier = Modifier.padding(0.dp),
            ctaClickAction = {},
            analyticsBusinessCustomerClick = {},
            card = null
        )
    }
}

/**
 * The column stacks an image, title, description, primary button, an optional business link row
 * and a small gray note, in that order.
 */
@Composable
fun MakeSwitchCardView(
    modifier: Modifier = Modifier,
    ctaClickAction: () -> Unit,
    analyticsBusinessCustomerClick: () -> Unit,
    card: MakeSwitchCard?
) {
    // Modifier order matters here: the clip comes before the gradient, so the gradient fills only
    // the rounded shape, including the padded area. The padding comes last, so the content is
    // inset inside the gradient rather than the gradient being inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(tmoSpaceB5))
            .giffenVerticalGradient()
            .padding(tmoSpaceB5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // A null contentDescription marks the image as decorative for accessibility. FillWidth
        // scales it to the column width and keeps its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.image_scorecard_switch_to_tmo_200dp), //non_p2
            contentDescription = null,
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = tmoSpaceB1),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))

        // Each text field uses the empty-string fallback, so a null card keeps the same column
        // structure instead of failing.
        Text(
            text = card?.makeSwitchTitle ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )

        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))

        Text(
            modifier = Modifier.Companion
                .padding(horizontal = tmoSpaceB5),
            text = card?.makeSwitchDesc ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))

        // The button is always shown, even with a null card, and its click goes to ctaClickAction
        // no matter what the card holds.
        TmoFilledButtonRoundedPrimary(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = tmoSpaceB2),
            text = card?.makeSwitchCtaText ?: "",
            onClick = ctaClickAction
        )

        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))

        // This is the only element that depends on the card being present. When the card is null,
        // the spacers on both sides still render back to back, so the gap becomes two tmoSpaceB4
        // heights.
        card?.let {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // The same field is passed as both text and linkText, so the whole label is the
                // link. The analytics lambda goes in as linkClickExtraAction next to linkUrl.
                // textSize takes the bare number of the theme's bodyLarge font size.
                LinkText(
                    text = card.makeSwitchBusinessText,
                    linkText = card.makeSwitchBusinessText,
                    linkUrl = card.makeSwitchBusinessLinkUrl,
                    textSize = MaterialTheme.typography.bodyLarge.fontSize.value,
                    linkClickExtraAction = analyticsBusinessCustomerClick
                )

                // Color.Unspecified leaves the drawable's own colors untouched instead of tinting
                // it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                    contentDescription = null,
                    modifier = Modifier.Companion.padding(start = tmoSpaceB1),
                    tint = Color.Unspecified
                )
            }
        }

        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))

        // A secondary note in small gray type, with wider side padding than the description above
        // it.
        Text(
            modifier = Modifier.Companion
                .padding(horizontal = tmoSpaceB6),
            text = card?.makeSwitchCtaExtraText ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
            color = hub_line_gray_color

        )
    }
}

/**
 * A variant layout built from the card's fell-out fields. It has a different image, a learn-more
 * button and a tappable full-terms row that calls fullTermsAction.
 */
@Composable
fun MakeSwitchFellOutCard(
    modifier: Modifier = Modifier,
    ctaClickAction: () -> Unit,
    fullTermsAction: () -> Unit,
    card: MakeSwitchCard?
) {
    // Unlike MakeSwitchCardView, this chain has no padding. The top and bottom space comes from
    // the first and last spacers, and the side space comes from each child's horizontal padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(tmoSpaceB5))
            .giffenVerticalGradient(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))

        Image(
            painter = painterResource(id = R.drawable.image_scorecard_switch_p2),
            contentDescription = null,
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = tmoSpaceB10),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))

        Text(
            modifier = Modifier.Companion
                .padding(horizontal = tmoSpaceB7),
            text = card?.fellOutMakeSwitchTitle ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium
        )

        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))

        Text(
            modifier = Modifier.Companion
                .padding(horizontal = tmoSpaceB7),
            text = card?.fellOutMakeSwitchDesc ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))

        // contentDesc appends ". opens browser" to the button label, so screen readers announce
        // more than the visible text.
        TmoFilledButtonRoundedPrimary(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(horizontal = tmoSpaceB8),
            text = card?.learnMoreText ?: "",
            contentDesc = (card?.learnMoreText ?: "") + ". opens browser",
            onClick = ctaClickAction
        )

        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))

        Text(
            modifier = Modifier.Companion
                .padding(horizontal = tmoSpaceB5),
            text = card?.fellOutMakeSwitchExtraText ?: "",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
            color = hub_line_gray_color
        )

        Spacer(modifier = Modifier.Companion.height(tmoSpaceB2))

        // Making the whole Row clickable with Role.Button turns the underlined text and the arrow
        // into one tap target, announced as a button.
        Row(
            modifier = Modifier.Companion.clickable(onClick = fullTermsAction, role = Role.Button),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = card?.seeFullTermText ?: "",
                style = MaterialTheme.typography.bodySmall,
                textDecoration = TextDecoration.Underline
            )

            // A black tint recolors the arrow, whereas the first card keeps the drawable's colors.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = Color.Black
            )
        }

        // This bottom spacer matches the top one, since the column has no padding of its own.
        Spacer(modifier = Modifier.Companion.height(tmoSpaceB4))
    }
}
