/*
 * Shows a full-screen white error page for an eligibility failure, filled from an optional
 * AALEligibleError. The error's message becomes the headline and its description is drawn as
 * markdown. Its CTA list is searched for a "primary" and a "secondary" entry, and each button is
 * drawn only when its entry is found. The secondary button opens the phone dialer with its action
 * as the number. The primary button hands its action to the Compose URI handler.
 */
package com.valsaro.feature.commerce.presentationmodule.error

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AALEligibleError
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.CTAItem
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

/**
 * The caller's modifier goes to the outer full-size column, not to the Box, so size and background
 * changes from outside apply there.
 */
@Composable
fun EligibilityErrorScreen(
    onNavigateUp: () -> Unit,
    filteredAalEligibleError: AALEligibleError? = null,
    modifier: Modifier = Modifier,
) {
    // Both handlers are read here during composition because CompositionLocals cannot be read
    // inside the onClick lambdas; the URI handler serves the primary button and the context starts
    // the dial activity.
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    // Initialize strings with default values
    var description = ""
    var message = ""
    var primaryButtonLabel = ""
    var ctaActionPrimary = ""
    var secondaryButtonLabel = ""
    var ctaActionSecondary = ""

    // These stay null unless a matching CTA is found, and that null check alone decides whether
    // each button is drawn.
    var primaryButtonData: CTAItem? = null
    var secondaryButtonData: CTAItem? = null

    // With a null error every text stays empty, and both buttons are hidden because
    // primaryButtonData and secondaryButtonData stay null.
    if (filteredAalEligibleError != null) {
        description = filteredAalEligibleError.description
        message = filteredAalEligibleError.message
        // find returns the first CTA whose buttonType is exactly "primary", case included, so any
        // later duplicates are ignored and "Primary" would not match.
        primaryButtonData = filteredAalEligibleError.cta.find { it.buttonType.equals("primary") }
        secondaryButtonData = filteredAalEligibleError.cta.find { it.buttonType.equals("secondary") }

        // When no primary CTA was found, the safe call yields null and toString turns it into the
        // text "null"; the label is never shown because primaryButtonData is null and the button
        // is skipped.
        primaryButtonLabel = primaryButtonData?.ctaTitle.toString()
        ctaActionPrimary = primaryButtonData?.ctaAction.toString()

        // The same applies here: a missing secondary CTA gives the label "null" and a dial action
        // of "null", but the secondary button is then not drawn below.
        secondaryButtonLabel = secondaryButtonData?.ctaTitle.toString()
        ctaActionSecondary = secondaryButtonData?.ctaAction.toString()
    }

    // The Box only wraps the single outer column, so its TopStart alignment has no visible effect
    // while that column fills the screen.
    Box (
        contentAlignment = Alignment.TopStart
    ) {
        // This column fills the screen and centers its one child, the scrolling content column,
        // both horizontally and vertically.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = modifier
                .fillMaxSize()
                .background(color = Color.White)
        ) {
            // The scroll state keeps a long description and the buttons reachable on small
            // screens; the horizontal padding keeps all content off the screen edges.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(horizontal = TMO_SCREEN_PADDING)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(Modifier.height(TMOTheme.spacing.size16))

                Icon(
                    painter = rememberTMOIconPainter(icon = TMOIcon.WARNING_FILLED),
                    contentDescription = "Error",
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.CenterHorizontally)
                        .testTag("errorIcon")
                )

                Spacer(Modifier.height(TMOTheme.spacing.size16))
                // With a null error this headline still renders but with empty text, leaving just
                // its top padding above the description.
                Text(
                    text = message,
                    modifier = Modifier
                        .padding(top = TMOTheme.spacing.size8)
                        .testTag("headerText"),
                    textAlign = TextAlign.Center,
                    style = TMOTheme.types.headlineMdStrong
                )
                Spacer(Modifier.height(TMOTheme.spacing.size4))
                Row (
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The Row is sized to its content and centers the markdown text vertically
                    // within it.
                    MarkdownText(
                        description,
                        modifier = Modifier
                            .padding(top = TMOTheme.spacing.size8)
                            .testTag("headerText")
                            .semantics {
                                // The accessibility description is the string form of whatever
                                // getMarkdownFromString returns for the same description, so
                                // screen readers are given that value instead of the raw markdown
                                // source.
                                contentDescription = getMarkdownFromString(description).toString()
                            },
                        style = TMOTheme.types.bodyMdNormal,
                        textAlign = TextAlign.Center,
                        color = TMOTheme.colors.text_primary
                    )
                }
                Spacer(Modifier.height(TMOTheme.spacing.size20))
                // This button is only shown when a "secondary" CTA exists, and always dials.
                // Uri.encode escapes characters such as '#' or spaces in the number so they stay
                // part of the tel: URI; for example, "611#" becomes "tel:611%23".
                if (secondaryButtonData != null) {
                    // Because it is declared first, the dial button appears above the primary
                    // button when both CTAs exist.
                    TMOSecondaryButton(text = secondaryButtonLabel,
                        onClick = {
                            val intent = Intent(Intent.ACTION_DIAL)
                            val number = ctaActionSecondary
                            intent.data = Uri.parse("tel:" + Uri.encode(number))
                            context.startActivity(intent)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        icon = TMOIcon.CALL
                    )
                }
                if (primaryButtonData != null) {
                    // The action string is passed to openUri unchanged, so it must already be a
                    // full URI the device can open. The bottom padding of TMO_SCREEN_PADDING ends
                    // the scrolling content.
                    TMOPrimaryButton(text = primaryButtonLabel,
                        onClick = {
                            uriHandler.openUri(ctaActionPrimary)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = TMOTheme.spacing.size12, bottom = TMO_SCREEN_PADDING),
                    )
                }

            }
        }

    }
}
