/*
 * Renders a product specifications page in Compose from two inputs: the product details state,
 * which supplies key features, other features, long description, box contents and additional
 * specifications, and the view model's SpecificationUiState, whose specificationViewContent
 * supplies section titles, the bullet string and optional markdown notices. The Koin-backed entry
 * point collects the view model state and hands it to a stateless overload. That overload places a
 * fixed header above one scrolling column of sections, each drawn by a list composable further
 * down. Titles fall back to empty text when specificationViewContent is null, and optional notices
 * appear only when their text is present.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.MarkdownTextMultipleClickable
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.core.ui.getMarkdownTaggedUrl
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AdditionalSpecification
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.HtmlText
import org.koin.androidx.compose.koinViewModel

/**
 * Stateful entry point that resolves SpecificationViewModel through Koin when none is passed and
 * forwards everything to the stateless overload below.
 */
@Composable
fun SpecificationScreen(
    uiProductState: ProductDetailsUiState,
    navigateUp: () -> Unit,
    viewModel: SpecificationViewModel = koinViewModel(),
) {
    CommerceSurface {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and
        // the delegated property triggers recomposition of this surface whenever a new
        // SpecificationUiState is emitted.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Rendering from here on depends only on these parameters, so the stateless overload can
        // be driven with a hand-built SpecificationUiState and no view model.
        SpecificationScreen(uiProductState = uiProductState, uiState = uiState, navigateUp = navigateUp)
    }
}

/**
 * Lays out the page sections in a fixed order: key features, other features, long description,
 * help link, box contents, capability note, warning, additional specifications and a closing
 * display text.
 */
@Composable
fun SpecificationScreen(
    uiProductState: ProductDetailsUiState,
    uiState: SpecificationUiState,
    navigateUp: () -> Unit,
) {
    // Horizontal padding here applies to both the header and the scrolling body, so every
    // section's own start padding is added on top of it.
    Column(
        modifier = Modifier.padding(horizontal = TMOTheme.spacing.size8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header sits outside the scrolling column, so the back and close controls and the
        // title stay in place while the sections scroll beneath them.
        SpecificationScreenHeader(navigateUp = navigateUp, uiState)
        // verticalScroll is applied before fillMaxSize; rememberScrollState keeps the scroll
        // position across recompositions caused by new uiState emissions.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When specificationViewContent is null this becomes an empty string, so the title
            // Text is still laid out with its padding but shows nothing.
            val keyFeatures = uiState.specificationViewContent?.keyFeatureTitleBar.orEmpty()
            Text(
                modifier = Modifier
                    .padding(TMOTheme.spacing.size16)
                    .semantics(mergeDescendants = false) {
                        // The heading text is also set as contentDescription and marked as a
                        // heading, so screen reader users can jump between section titles; the
                        // same pattern repeats for every section title below.
                        contentDescription = keyFeatures
                        heading()
                    },
                text = keyFeatures,
                style = TMOTheme.types.headlineSmStrong,
            )

            // Key features come from the product details, not the view model, so they render even
            // when specificationViewContent is null; KeyFeatureList stops at the first "Display
            // resolution" label.
            KeyFeatureList(
                keyFeatureList = uiProductState.productInformation.keyFeature
            )

            val otherFeatures = uiState.specificationViewContent?.otherFeatureTitle.orEmpty()
            Text(
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size4,
                        top = TMOTheme.spacing.size16,
                        end = TMOTheme.spacing.size16,
                        bottom = TMOTheme.spacing.size16,
                    )
                    .semantics(mergeDescendants = false) {
                        contentDescription = otherFeatures
                        heading()
                    },
                text = otherFeatures,
                style = TMOTheme.types.headlineSmStrong,
            )

            // The bullet string comes from uiState while the items come from the product, so both
            // states are passed through.
            OthersListView(
                otherFeaturesList = uiProductState.productInformation.otherFeatures, uiState = uiState
            )

            // The long description goes through HtmlText, using the Material bodyMedium font size
            // with the theme's grayscale900 colour, rather than the TMOTheme type styles used
            // elsewhere on this page.
            HtmlText(
                uiProductState.productInformation.longDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size8,
                        top = TMOTheme.spacing.size8,
                        end = TMOTheme.spacing.size8
                    ),
                textSize = MaterialTheme.typography.bodyMedium.fontSize,
                color = TMOTheme.colors.brand.grayscale900
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(modifier = Modifier.padding(start = TMOTheme.spacing.size8, top = TMOTheme.spacing.size16), contentAlignment = Alignment.TopStart) {
                    // The help text is emitted only when non-null; otherwise the surrounding Row
                    // and padded Box stay empty.
                    uiState.specificationViewContent?.needHelpChoosingText?.let { needHelpChoosingText ->
                        MarkdownText(
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                role = Role.Button
                                // The raw string contains markdown link syntax, so the spoken
                                // description is built from the parsed markdown rather than from
                                // the raw text; together with Role.Button this presents the whole
                                // text as one actionable item.
                                contentDescription =
                                    getMarkdownFromString(needHelpChoosingText).toString()
                            },
                            text = needHelpChoosingText,
                            style = TMOTheme.types.bodyXsNormal,
                            color = TMOTheme.colors.text_primary,
                            linkColor = TMOTheme.colors.brand.primary400,
                            tag = "URL",
                            tagUrl = getMarkdownTaggedUrl(needHelpChoosingText)
                        )
                    }
                }
            }

            // Title for the box contents section, defaulting to empty text in the same way as the
            // other section titles.
            val whatIsInBox = uiState.specificationViewContent?.whatIsInTheBox.orEmpty()

            Text(
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacing.size8,
                        top = TMOTheme.spacing.size16,
                        bottom = TMOTheme.spacing.size12
                    )
                    .semantics(mergeDescendants = false) {
                        contentDescription = whatIsInBox
                        heading()
                    },
                text = whatIsInBox,
                style = TMOTheme.types.headlineSmStrong,
            )

            // A null boxContents list renders no rows, and an empty list renders none either,
            // leaving only the title above.
            BoxListView(
                boxList = uiProductState.productInformation.boxContents, uiState = uiState
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(modifier = Modifier.padding(start = TMOTheme.spacing.size8, top = TMOTheme.spacing.size16), contentAlignment = Alignment.TopStart) {
                    // MarkdownTextMultipleClickable is used for the capability note, while the
                    // help link uses MarkdownText with a single tagged URL, and it is shown only
                    // when the note is non-null.
                    uiState.specificationViewContent?.forWEAcapability?.let { capabilityText ->
                        MarkdownTextMultipleClickable(text = capabilityText, style = TMOTheme.types.bodyXsNormal, color = TMOTheme.colors.text_primary, linkColor = TMOTheme.colors.brand.primary400)
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(modifier = Modifier.padding(start = TMOTheme.spacing.size8, top = TMOTheme.spacing.size16), contentAlignment = Alignment.TopStart) {
                    // The warning follows the same pattern as the capability note: markdown with
                    // links, shown only when present.
                    uiState.specificationViewContent?.warning?.let { warningText ->
                        MarkdownTextMultipleClickable(text = warningText, style = TMOTheme.types.bodyXsNormal, color = TMOTheme.colors.text_primary, linkColor = TMOTheme.colors.brand.primary400)
                    }
                }
            }

            // Section title for the additional specifications list that follows.
            val additionalSpecificationsTitle = uiState.specificationViewContent?.additionalSpecTitle.orEmpty()
            Text(
                modifier = Modifier
                    .padding(start = TMOTheme.spacing.size8, top = TMOTheme.spacing.size16)
                    .semantics(mergeDescendants = false) {
                        contentDescription = additionalSpecificationsTitle
                        heading()
                    },
                text = additionalSpecificationsTitle,
                style = TMOTheme.types.headlineSmStrong,
            )

            // Each specification becomes a merged label and value row followed by a divider; see
            // AdditionalSpecificationList.
            AdditionalSpecificationList(uiProductState.productInformation.additionalSpecifications)

            // The closing text is plain body text, not marked as a heading, and its 24dp bottom
            // padding is the last spacing in the scrollable content.
            val theDisplayText = uiState.specificationViewContent?.theDisplayText.orEmpty()

            Text(
                text = theDisplayText,
                modifier = Modifier
                    .padding(start = TMOTheme.spacing.size8, top = TMOTheme.spacing.size16, bottom = TMOTheme.spacing.size24),
                style = TMOTheme.types.bodySmNormal,
            )
        }
    }
}

/**
 * Draws one bulleted row per box content string; null and empty lists both produce nothing.
 */
@Composable
fun BoxListView(boxList: List<String>?, uiState: SpecificationUiState) {
    // The nested let only renames the list; the index passed by forEachIndexed is ignored, so each
    // row depends only on its string.
    boxList?.let {
        it.let { boxContentList ->
            boxContentList.forEachIndexed { _, content ->
                Row(
                    modifier = Modifier.padding(start = TMOTheme.spacing.size8, end = TMOTheme.spacing.size8),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The bullet is read from uiState for every row, so with null
                    // specificationViewContent the rows show only their text and no bullet.
                    val bulletChar = uiState.specificationViewContent?.bullet.orEmpty()
                    // clearAndSetSemantics with an empty block removes the bullet from the
                    // accessibility tree, so screen readers announce just the item text.
                    Text(
                        color = TMOTheme.colors.text_primary,
                        modifier = Modifier.clearAndSetSemantics { },
                        text = bulletChar,
                        style = TMOTheme.types.bodySmNormal,
                    )
                    Text(
                        color = TMOTheme.colors.text_primary,
                        modifier = Modifier.padding(start = TMOTheme.spacing.size4, bottom = TMOTheme.spacing.size4),
                        text = content,
                        style = TMOTheme.types.bodySmNormal,
                    )
                }
            }
        }
    }
}

/**
 * Same bulleted layout as BoxListView, except that each item is rendered as markdown so feature
 * strings may contain formatting.
 */
@Composable
fun OthersListView(otherFeaturesList: List<String>?, uiState: SpecificationUiState) {
    otherFeaturesList?.let {
        it.let { othersContentList ->
            othersContentList.forEachIndexed { _, content ->
                Row(
                    modifier = Modifier.padding(start = TMOTheme.spacing.size8, end = TMOTheme.spacing.size8),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val bulletChar = uiState.specificationViewContent?.bullet.orEmpty()
                    Text(
                        color = TMOTheme.colors.text_primary,
                        modifier = Modifier.clearAndSetSemantics { },
                        text = bulletChar,
                        style = TMOTheme.types.bodySmNormal,
                    )
                    // Padding sits on the item text, not on the row, so the gap between bullet and
                    // text is 4dp and consecutive rows are 4dp apart.
                    MarkdownText(
                        text = content,
                        modifier = Modifier.padding(start = TMOTheme.spacing.size4, bottom = TMOTheme.spacing.size4),
                        style = TMOTheme.types.bodySmNormal,
                        color = TMOTheme.colors.text_primary
                    )
                }
            }
        }
    }
}

/**
 * Renders each AdditionalSpecification as a label over its value, with a Divider after every entry
 * including the last.
 */
@Composable
fun AdditionalSpecificationList(additionalSpecificationsList: List<AdditionalSpecification>) {
    additionalSpecificationsList.forEach {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size4),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart,
            ) {
                // mergeDescendants = true groups the label and value into one accessibility node,
                // so they are focused and read together.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = TMOTheme.spacing.size4)
                        .semantics(mergeDescendants = true) { },
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    it.label?.let { label ->
                        Text(
                            modifier = Modifier
                                .padding(
                                    horizontal = 0.dp,
                                    vertical = TMOTheme.spacing.size4
                                )
                                .semantics(mergeDescendants = false) {
                                    // The label's description carries both label and value, for
                                    // example label "Weight" and value "200 g" are read as
                                    // "Weight, 200 g"; this is why the value Text below clears its
                                    // own semantics, avoiding a second reading.
                                    contentDescription = "$label, ${it.value}"
                                },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdStrong,
                            text = label,
                        )
                    }

                    // A null value skips this Text, leaving only the label inside the merged
                    // column.
                    it.value?.let { value ->
                        Text(
                            modifier = Modifier.clearAndSetSemantics { },
                            color = TMOTheme.colors.text_primary,
                            text = value,
                            style = TMOTheme.types.bodySmNormal,
                        )
                    }
                }
            }
        }
        // Divider padding of 8dp on all sides inserts vertical space between entries as well as
        // indenting the line.
        Divider(
            modifier = Modifier.padding(TMOTheme.spacing.size8)
        )
    }
}

/**
 * Renders key feature cards with an optional icon box on the left and label and value on the
 * right, stopping at the first entry whose label is "Display resolution".
 */
@Composable
fun KeyFeatureList(keyFeatureList: List<AdditionalSpecification>) {
    keyFeatureList.forEach {
        // The return in the else branch leaves KeyFeatureList itself, not just this iteration,
        // because forEach is inline. For labels [Battery Talk Time, Display, Display resolution,
        // Cameras], only the first two cards are drawn. Entries with a null label pass this check
        // and render without a title.
        if (it.label != "Display resolution") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TMOTheme.spacing.size8, vertical = TMOTheme.spacing.size4)
                    .background(Color(0xFFF5F5F5)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 80dp box is always present, so cards whose label matches no icon keep their
                // text aligned with cards that do have one.
                Box(
                    modifier = Modifier
                        .height(TMOTheme.spacing.size80)
                        .width(TMOTheme.spacing.size80),
                    contentAlignment = Alignment.Center,
                ) {
                    Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                        // Labels are matched exactly and case-sensitively; any label other than
                        // these three leaves the box empty. Icons have null contentDescription and
                        // are treated as decorative.
                        when (it.label) {
                            "Battery Talk Time" -> {
                                Icon(
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .height(TMOTheme.spacing.size48)
                                        .width(TMOTheme.spacing.size48),
                                    painter = painterResource(R.drawable.battery),
                                    contentDescription = null,
                                )
                            }

                            "Display" -> {
                                Icon(
                                    modifier = Modifier.align(Alignment.CenterVertically).height(TMOTheme.spacing.size48).width(TMOTheme.spacing.size48),
                                    painter = painterResource(com.valsaro.core.designsystem.R.drawable.tdds_icon_mobile),
                                    contentDescription = null,
                                )
                            }

                            "Cameras" -> {
                                Icon(
                                    modifier = Modifier.align(Alignment.CenterVertically).height(TMOTheme.spacing.size48).width(TMOTheme.spacing.size48),
                                    painter = painterResource(com.valsaro.core.designsystem.R.drawable.tdds_icon_camera_filled),
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = TMOTheme.spacing.size4),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    it.label?.let { label ->
                        Text(
                            modifier = Modifier
                                .padding(
                                    horizontal = 0.dp,
                                    vertical = TMOTheme.spacing.size4
                                )
                                .testTag("cartItemModel")
                                .clearAndSetSemantics {
                                    // clearAndSetSemantics replaces whatever the Text would expose
                                    // with just the label as a heading; the value Text below keeps
                                    // its default semantics and is read as a separate item.
                                    contentDescription = label
                                    heading()
                                },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            color = TMOTheme.colors.text_primary,
                            style = TMOTheme.types.bodyMdStrong,
                            text = label,
                        )
                    }
                    // A null value leaves only the label in the card.
                    it.value?.let { value ->
                        Text(
                            color = TMOTheme.colors.text_primary,
                            text = value,
                            style = TMOTheme.types.bodySmNormal,
                        )
                    }
                }
            }
        } else {
            // Reaching the display resolution entry ends the whole list
            return
        }
    }
}

/**
 * Header row with back and close controls at either end and an optional centered title; both
 * controls call the same navigateUp callback.
 */
@Composable
fun SpecificationScreenHeader(navigateUp: () -> Unit, uiState: SpecificationUiState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacing.size8, end = TMOTheme.spacing.size8),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Both IconButtons and the title are aligned within one full-width Box, so the title is
        // centered across the whole width regardless of the buttons.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TMOTheme.spacing.size16, bottom = TMOTheme.spacing.size24),
            contentAlignment = Alignment.TopStart,
        ) {
            // Tagged "BackButton" so UI tests can find it; it performs the same navigateUp as the
            // close button.
            IconButton(
                onClick = navigateUp,
                modifier =
                    Modifier
                        .align(Alignment.CenterStart)
                        .testTag("BackButton"),
            ) {
            }

            // The title appears only when titleBar is non-null and is marked as a heading so it is
            // announced as the page title.
            uiState.specificationViewContent?.titleBar?.let { titleBar ->
                Text(
                    color = TMOTheme.colors.text_primary,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semantics(mergeDescendants = false) { heading() },
                    style = TMOTheme.types.headlineXsStrong,
                    text = titleBar,
                )
            }

            // Tagged "CloseButton" for UI tests and aligned to the end of the Box, opposite the
            // back button.
            IconButton(
                onClick = navigateUp,
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .testTag("CloseButton"),
            ) {
            }
        }
    }
}
