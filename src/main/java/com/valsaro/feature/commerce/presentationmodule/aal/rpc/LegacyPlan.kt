/*
 * Builds a contact screen whose text and two call-to-action targets come from one of two sources,
 * picked by isHandsetAalEligible: the legacySection of uiState when true, or
 * filteredAalEligibleError when false. Local vars are filled first, then read by one layout: a
 * header, a markdown description, a call-us label, a dial button and an optional link button. The
 * view model only gets analytics calls, one from the function body whenever it runs and one from
 * the dial button, both labeled by the same flag.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.NonClickableMarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.AALEligibleError
import com.valsaro.feature.commerce.domainmodule.aem.model.ratePlan.CTAItem
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import org.koin.androidx.compose.koinViewModel

/**
 * filteredAalEligibleError is read only when isHandsetAalEligible is false. viewModel defaults to
 * the instance Koin supplies for this composition.
 */
@Composable
fun LegacyPlan(
    onNavigateUp: () -> Unit,
    isHandsetAalEligible: Boolean,
    filteredAalEligibleError: AALEligibleError? = null,
    cartClickAction: () -> Unit,
    uiState: RatePlanUiState,
    modifier: Modifier = Modifier,
    viewModel: LegacyPlanViewModel = koinViewModel(),
) {
    // uriHandler serves the primary button's link, and context starts the dialer activity for the
    // secondary button.
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current


    // Runs each time this function body executes, not once per screen visit, with the label chosen
    // by the same flag as the dial button's event.
    viewModel.onLegacyPlanPageLoadAnalyticsEvent(
        if (isHandsetAalEligible)
            "Contact Us - Upgrade Your Legacy Plan"
        else "Contact Us - Maximum Lines Reached"
    )

    // These defaults are what the layout shows when the flag is false and no error is given. Then
    // the header, description and dial title are blank, the dialer opens on "tel:" with no number,
    // and ctaPrimary stays null, so the primary button is not drawn.
    var description: String? = ""
    var headerTextLabel: String = ""
    var ctaPrimary: CTAItem? = null
    var ctaTitlePrimary: String = ""
    var ctaActionPrimary: String = ""
    var ctaTitleSecondary: String = ""
    var ctaActionSecondary: String = ""
    var callUsLabel: String = ""

    if(isHandsetAalEligible) {
        // Missing content on a null chain is left blank.
        description = uiState.ratePlanScreenContent?.legacySection?.maxLinesTitleLabel.orEmpty()
        headerTextLabel = uiState.ratePlanScreenContent?.legacySection?.legacyPlanSubtitleLabel.orEmpty()
        ctaTitleSecondary = uiState.ratePlanScreenContent?.legacySection?.callUsButtonLabel.orEmpty()
        ctaActionSecondary = uiState.ratePlanScreenContent?.legacySection?.callUsNumber.orEmpty()
        ctaTitlePrimary = uiState.ratePlanScreenContent?.legacySection?.visitSiteButtonLabel.orEmpty()
        ctaActionPrimary = uiState.ratePlanScreenContent?.legacySection?.visitSiteURL.orEmpty()
        // This field also keeps its empty default when absent.
        uiState.ratePlanScreenContent?.legacySection?.legacyPlanCallUsAtLabel?.let { callUsLabel = it }
    }else if(filteredAalEligibleError != null){
        description = filteredAalEligibleError.description
        headerTextLabel = filteredAalEligibleError.message
        // find returns the first CTA whose buttonType is exactly "primary". The match is
        // case-sensitive, and later duplicates are ignored.
        ctaPrimary =  filteredAalEligibleError.cta.find { it.buttonType == "primary"}
        val ctaSecondary =  filteredAalEligibleError.cta.find { it.buttonType == "secondary"}
        // Calling toString on a null CTA field gives the text "null", not an empty string. A
        // missing primary CTA is hidden by the check before the primary button. A missing
        // secondary CTA still draws a button titled "null", which dials "tel:null".
        ctaTitlePrimary = ctaPrimary?.ctaTitle.toString()
        ctaActionPrimary = ctaPrimary?.ctaAction.toString()
        ctaTitleSecondary = ctaSecondary?.ctaTitle.toString()
        ctaActionSecondary = ctaSecondary?.ctaAction.toString()
    }
    Box {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopCentreBar(
                onNavigateUp = onNavigateUp,
                cartClickAction = cartClickAction,
                uiState,
                shouldShowCartIcon = false
            )
            // Only this inner column scrolls, so the top bar above stays fixed while the content
            // moves.
            Column(
                modifier = Modifier
                    .padding(horizontal = TMO_SCREEN_PADDING)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
                // The description below carries the same "headerText" test tag, so a lookup by
                // that tag matches two nodes.
                Text(
                    modifier = Modifier
                        .padding(top = TMOTheme.spacing.size8)
                        .testTag("headerText"),
                    text = headerTextLabel,
                    style = TMOTheme.types.headlineMdStrong,
                )
                Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))


                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ){
                    // description is nullable because the error branch copies its field directly,
                    // and orEmpty turns null into blank text.
                    MarkdownText(
                        description.orEmpty(),
                        modifier = Modifier
                            .padding(top = TMOTheme.spacing.size8)
                            .testTag("headerText").semantics {
                                // Accessibility gets the string form of getMarkdownFromString's
                                // result for the same text, not the raw markdown source.
                                contentDescription =  getMarkdownFromString(description.orEmpty()).toString()
                            },
                        style = TMOTheme.types.bodyMdRegular,
                        color = TMOTheme.colors.text_primary,
                    )

                }

                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // callUsLabel is set only in the eligible branch, so this row shows empty text
                    // for the error source.
                    NonClickableMarkdownText(
                        callUsLabel,
                        modifier = Modifier
                            .padding(top = TMOTheme.spacing.size8)
                            .semantics {
                                contentDescription =  getMarkdownFromString(callUsLabel).toString()
                            },
                        style = TMOTheme.types.bodyMdRegular,
                        color = TMOTheme.colors.text_primary,
                    )

                }

                Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))


                // The analytics event fires only when ratePlanScreenContent is non-null. Dialing
                // happens either way. Uri.encode escapes the number, so "555 0100" becomes
                // "tel:555%200100". ACTION_DIAL opens the dialer with the number filled in and
                // does not place the call.
                TMOSecondaryButton(
                    text = ctaTitleSecondary,
                    onClick = {

                        // this one for analytics
                        uiState.ratePlanScreenContent?.let { _ ->
                            viewModel.onCallClickLoadAnalyticsEvent(
                                if (isHandsetAalEligible)
                                    "Contact Us - Upgrade Your Legacy Plan"
                                else "Contact Us - Maximum Lines Reached",
                                ctaActionSecondary,
                                ctaTitleSecondary
                            )
                        }
                        // this one for open call
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:" + Uri.encode(ctaActionSecondary))
                        context.startActivity(intent)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    icon = TMOIcon.CALL
                )

                // In the eligible branch this button is always drawn. For the error source it
                // appears only when a "primary" CTA was found. A click with an empty action, such
                // as a missing visitSiteURL, does nothing.
                if(isHandsetAalEligible || ctaPrimary != null) {
                    TMOPrimaryButton(
                        text = ctaTitlePrimary,
                        onClick = { if (ctaActionPrimary.isNotEmpty()) uriHandler.openUri(ctaActionPrimary) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = TMOTheme.spacing.size12,
                                bottom = TMO_SCREEN_PADDING
                            ),
                        isEnabled = true
                    )
                }
            }
        }
    }
}
