/*
 * Shows eSIM-switch help as a centered, tappable prompt row and a scrollable sheet body built from
 * an ESIMHelpPage. The prompt only forwards taps to its caller. The body stacks headings and
 * paragraphs with spacers, adds one outbound link per carrier contact, and ends with a paragraph
 * whose link substring is underlined. Tapping that paragraph sets the optional numberClicked flow
 * to true and opens the dialer with the page's link URL.
 */
package com.valsaro.giffen.ui.instruction

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import com.valsaro.giffen.core.aem.model.switch.ESIMHelpPage
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.appcomponent.LinkText
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The whole Row is the touch target, so tapping either the text or the arrow calls onClick. A null
 * title falls back to the fixed prompt text.
 */
@Composable
fun ESimSwitchBSTitle(onClick: () -> Unit, title: String? = null) {
    Column (modifier = Modifier
        .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally ){
        Row(
            modifier = Modifier
                .clickable(
                    role = Role.Button,
                    onClick = onClick,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title ?: "Did something go wrong? We\u2019ll help ",
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
           // A null contentDescription keeps the arrow out of accessibility output, and
           // Color.Unspecified draws the drawable in its own colors.
           Icon(
               painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
               contentDescription = null,
               tint = Color.Unspecified
           )
        }
    }
}

/**
 * Each text falls back to "" when the page or its field is null, so a null page still lays out the
 * spacers but shows blank text. When numberClicked is supplied, it is set to true on every tap of
 * the final paragraph.
 */
@Composable
fun ESimSwitchBottomSheet(page: ESIMHelpPage?, numberClicked: MutableStateFlow<Boolean>? = null, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // fillMaxSize together with verticalScroll lets long help content scroll within the sheet's
    // height. The caller's modifier is applied before these.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = tmoSpaceB7)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(tmoSpaceB5))
        Text(
            text = page?.troubleTitle ?: "",
            style = MaterialTheme.typography.headlineLarge
        )
        Spacer(Modifier.height(tmoSpaceB5))

        Text(
            text = page?.troubleSubtitle ?: "",
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(tmoSpaceB5))
        Text(
            text = page?.paragraph00Title ?: "",
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(tmoSpaceB5))

        Text(
            text = page?.paragraph00Text ?: "",
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(tmoSpaceB5))
        Text(
            text = page?.paragraph01Title ?: "",
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(tmoSpaceB5))

        Text(
            text = page?.paragraph01Text ?: "",
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(tmoSpaceB5))
        Text(
            text = page?.paragraph02Title ?: "",
            style = MaterialTheme.typography.headlineSmall
        )

        // Each carrier contact gets one link row with a smaller B4 spacer above it. A null or
        // empty list draws no links, so the paragraph02 heading sits directly above the next
        // spacer.
        page?.carrierContactLinks?.forEach { link ->
            Spacer(Modifier.height(tmoSpaceB4))
            LinkText(
                text = link.termsLinkText,
                iconResId = R.drawable.ic_link_out_16dp,
                linkUrl = link.termsLinkURL,
                textSize = MaterialTheme.typography.bodyMedium.fontSize.value
            )
        }

        Spacer(Modifier.height(tmoSpaceB5))
        Text(
            text = page?.paragraph03Title ?: "",
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(tmoSpaceB4))
        Text(
            text = buildAnnotatedString {
                // paragraph text with the link part styled as an underlined link
                val linkText = page?.paragraph03LinkText ?: ""
                // The paragraph is split into three pieces around the first occurrence of the link
                // text. For example, "Call 611 now" with link "611" gives startIndex 5 and
                // endIndex 8, which appends "Call ", a styled "611" and " now". A null
                // paragraph03Text appends nothing.
                page?.paragraph03Text?.let {  para3 ->
                    val paragraphText = para3;
                    val startIndex = paragraphText.indexOf(linkText)
                    val endIndex = startIndex + linkText.length
                    append(paragraphText.substring(0, startIndex))
                    // The span copies bodyLarge's size, weight and letter spacing, so the link
                    // matches the surrounding body text and differs only by its primary color and
                    // underline.
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                            fontWeight = MaterialTheme.typography.bodyLarge.fontWeight,
                            letterSpacing = MaterialTheme.typography.bodyLarge.letterSpacing,
                            textDecoration = TextDecoration.Underline
                        ),
                    ) {
                        append(linkText)
                    }
                    append(paragraphText.substring(endIndex,paragraphText.length))
                }
            },
            modifier = Modifier.clickable(
                role = Role.Button,
                onClick = {
                    numberClicked?.value = true
                    val number = Uri.parse(page?.paragraph03LinkUrl ?: "")
                    val intent = Intent(Intent.ACTION_DIAL, number)
                    try {
                        // The clickable covers the whole Text, so a tap anywhere in the paragraph
                        // dials, not only a tap on the link span. ACTION_DIAL opens the dialer
                        // prefilled with the number and does not place the call. The flag is set
                        // before launch, so it stays true even when no dialer handles the intent
                        // and the exception is swallowed.
                        ContextCompat.startActivity(context, intent, null)
                    } catch (e: ActivityNotFoundException) {
                        // No dialer is available on this device
                    }
                },
            ),
            style = MaterialTheme.typography.bodyLarge
        )
        // The trailing B7 spacer uses the same token as the horizontal padding, leaving room below
        // the last paragraph when scrolled to the end.
        Spacer(Modifier.height(tmoSpaceB7))
    }
}
