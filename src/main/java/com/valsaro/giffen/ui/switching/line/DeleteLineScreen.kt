/*
 * Renders the confirmation screen for removing a single line. The screen has a scrollable header,
 * a subtitle and a plan card, placed above a footer with a confirm button and a cancel link.
 * DeleteLineScreen reads all of its text and numbers from the view model's deleteScreenViewState:
 * aemContent supplies the headings and button labels, and planAEMContent is passed down to
 * PlanCard for the card's copy. Loading and full-screen error state are not drawn here; two
 * LaunchedEffects forward them to the caller's onLoading and onFullScreenError callbacks when
 * their keys change. PlanCard builds the card from the same view state, with a styled plan name,
 * prices, an optional autopay line, description items and an optional taxes note, the last driven
 * by keyword lists in the content.
 */
package com.valsaro.giffen.ui.switching.line

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.PlanAEMContent
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoFilledButton
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.appcomponent.roundedCornerShapeMedium
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.switching.plan.PlanDescriptionItem
import com.valsaro.giffen.ui.theme.color_text_gray_main
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8
import com.valsaro.giffen.ui.theme.tmoSpaceB9
import com.valsaro.giffen.util.extension.aemReplaceFirst

/**
 * Every aemContent string falls back to "", so when aemContent is null the screen still lays out,
 * just with blank headings and button labels.
 */
@Composable
fun DeleteLineScreen(
    deleteLineScreenViewModel: DeleteLineScreenViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit,
) {
    // Keyed on onShow only, so the callback runs on first composition and then again only when
    // onShow changes; a change to other fields of fullScreenErrorState alone does not re-send it.
    LaunchedEffect(deleteLineScreenViewModel.fullScreenErrorState.onShow,) {
        onFullScreenError(deleteLineScreenViewModel.fullScreenErrorState)
    }
    // Runs on entry and again each time onLoading changes value, so the caller receives each
    // true/false transition; recompositions with the same value do not fire it again.
    LaunchedEffect(deleteLineScreenViewModel.onLoading,) {
        onLoading(deleteLineScreenViewModel.onLoading)
    }
    ConstraintLayout(
        modifier = Modifier.fillMaxSize().giffenVerticalGradient(),
    ) {
        // The refs let the content column be constrained against the footer; the actual constraint
        // rules come from the objects passed to constrainAs below.
        val (content, footer) = createRefs()
        // Content
        Column(
            modifier = Modifier
                .padding(
                    start = tmoSpaceB4,
                    top = tmoSpaceB8,
                    end = tmoSpaceB4,
                )
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .constrainAs(
                    content,
                    remember(footer) { DeleteLineScreenDeleteLineScreenClosure3x1x1(footer) },
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Header and subtitle are both centered, and each sits inside its own horizontal
            // padding on top of the column's padding.
            Text(
                text = deleteLineScreenViewModel.deleteScreenViewState.aemContent?.singleDeleteHeader
                    ?: "",
                modifier = Modifier.padding(
                    start = tmoSpaceB4, end = tmoSpaceB4,
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall,
            )
            Text(
                text = deleteLineScreenViewModel.deleteScreenViewState.aemContent?.singleDeleteSubtitle
                    ?: "",
                modifier = Modifier.padding(
                    start = tmoSpaceB2,
                    top = tmoSpaceB5,
                    end = tmoSpaceB2,
                    bottom = tmoSpaceB5,
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

           // PlanCard gets the view model for live values such as prices and the display name, and
           // planAEMContent for its copy; null content turns every copy string into "" and makes
           // both keyword checks false.
           PlanCard(
                deleteLineScreenViewModel,
                deleteLineScreenViewModel.deleteScreenViewState.planAEMContent,
            )
        }
        // Footer
        Column(
            modifier = Modifier.constrainAs(footer, DeleteLineScreenDeleteLineScreenClosure3x3),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The click handler is an object built from the view model, so whatever the confirm
            // action does is carried out through the view model rather than in this composable.
            TmoFilledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB5),
                text = deleteLineScreenViewModel.deleteScreenViewState.aemContent?.yesRemoveLineCTATitle
                    ?: "",
                onClick = DeleteLineScreenDeleteLineScreenClosure3x4x1(deleteLineScreenViewModel),
            )
            // Using clickable with Role.Button makes accessibility services announce the whole
            // text-and-arrow row as one button.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(
                        role = Role.Button,
                        onClick = DeleteLineScreenDeleteLineScreenClosure3x4x2(deleteLineScreenViewModel),
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = deleteLineScreenViewModel.deleteScreenViewState.aemContent?.cancelCTATitle
                        ?: "",
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyLarge,
                    textDecoration = TextDecoration.Underline,
                )
                // contentDescription is null, so the arrow is treated as decorative; the
                // underlined cancel text before it already labels the row.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground,
                )
            }
            Spacer(Modifier.height(tmoSpaceB5))
        }
    }
}

@Composable
fun PlanCard(
    deleteLineScreenViewModel: DeleteLineScreenViewModel,
    content: PlanAEMContent?,
) {
    // Padding comes before clip, so the 3.dp inset lies outside the rounded shape, and there is no
    // bottom inset. The background comes after clip, so it fills only the rounded area.
    val composableModifier =
        Modifier
            .fillMaxWidth()
            .padding(start = 3.dp, top = 3.dp, end = 3.dp)
            .clip(roundedCornerShapeMedium)
            .background(
                MaterialTheme.colorScheme.background,
            )
    Column(
        modifier = composableModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // Color.Unspecified leaves the 5G drawable in its own colors instead of tinting it.
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_5g_28dp,
                ),
                contentDescription = content?.fiveGIconAccessibleText ?: "",
                modifier = Modifier
                    .padding(start = tmoSpaceB2)
                    .align(Alignment.CenterStart),
                tint = Color.Unspecified,
            )
            // Names longer than 20 characters use headlineSmall, and names of 20 or fewer use
            // headlineMedium; for example, a 21-character name gets the smaller style.
            Text(
                text = buildAnnotatedString {
                    // Splitting on single spaces keeps empty entries where spaces repeat, so
                    // rejoining with one space per gap restores the original spacing. An empty
                    // name yields a single empty word.
                    val words =
                        deleteLineScreenViewModel.deleteScreenViewState.displayName.split(
                            " ",
                        )
                    // Words of the name matching a bold keyword are drawn in the primary color
                    words.forEachIndexed { i, s ->
                        if (content?.lineBoldKeywordList?.any {
                            // This is a case-insensitive substring match: with keyword "plus",
                            // both "Plus" and "Plusher" are highlighted. Because each word is
                            // tested on its own, a keyword that contains a space never matches
                            // here.
                            s.contains(
                                it,
                                ignoreCase = true,
                            )
                        } == true
                        ) {
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.primary,
                                ),
                            ) {
                                // A space follows every word except the last, so "Essentials 5G
                                // Plus" is rebuilt as "Essentials ", "5G ", "Plus", with no
                                // trailing space.
                                append(if (i != words.lastIndex) "$s " else s)
                            }
                        } else {
                            append(if (i != words.lastIndex) "$s " else s)
                        }
                    }
                },
                modifier = Modifier
                    .padding(
                        start = tmoSpaceB7,
                        top = tmoSpaceB4,
                        end = tmoSpaceB7,
                        bottom = tmoSpaceB4,
                    )
                    .align(Alignment.Center),
                color = Color.Unspecified,
                textAlign = TextAlign.Center,
                style = if (deleteLineScreenViewModel.deleteScreenViewState.displayName.length > 20) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.headlineMedium,
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(
                start = tmoSpaceB2,
                end = tmoSpaceB2,
            ),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(tmoSpaceB2),
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text =
                        buildAnnotatedString {
                            // The span copies headlineMedium's size, weight and letter spacing
                            // over the bodySmall base. The price therefore stands out, while
                            // perLineText after it stays at body size; for example, linePrice 30
                            // renders "$30" followed by the per-line text.
                            withStyle(
                                SpanStyle(
                                    fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                                    fontWeight = MaterialTheme.typography.headlineMedium.fontWeight,
                                    letterSpacing = MaterialTheme.typography.headlineMedium.letterSpacing,
                                ),
                            ) {
                                append("$" + deleteLineScreenViewModel.deleteScreenViewState.linePrice)
                            }
                            append(content?.perLineText ?: "")
                        },
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // When autopay is off, the line is left out entirely rather than shown blank.
                    if (deleteLineScreenViewModel.deleteScreenViewState.autoPayEnabled) {
                        // numberOfLines is converted to a string and handed to aemReplaceFirst on
                        // the autoPayIncluded copy, which defaults to "" when content is null.
                        Text(
                            text = (content?.autoPayIncluded ?: "").aemReplaceFirst(
                                deleteLineScreenViewModel.deleteScreenViewState.numberOfLines.toString()
                            ),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(modifier = Modifier.height(tmoSpaceB5))
                    Text(
                        text =
                        content?.totalCostPerMonth01
                            ?: "",
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The total uses an extra-bold span at bodyLarge size, then appends
                    // totalCostPerMonth02. The text above comes from a separate field,
                    // totalCostPerMonth01.
                    Text(
                        text =
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                                    fontWeight = FontWeight.ExtraBold,
                                    letterSpacing = MaterialTheme.typography.bodyLarge.letterSpacing,
                                ),
                            ) {
                                append("$" + "${deleteLineScreenViewModel.deleteScreenViewState.totalPrice}")
                            }
                            append(
                                content?.totalCostPerMonth02
                                    ?: "",
                            )
                        },
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Spacer(modifier = Modifier.height(tmoSpaceB2))
                }
                Column(
                    modifier = Modifier.padding(start = tmoSpaceB3),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null list shows no description items; each entry is drawn by
                    // PlanDescriptionItem with bottom spacing.
                    deleteLineScreenViewModel.deleteScreenViewState.descriptionTextList?.forEach {
                        PlanDescriptionItem(
                            Modifier.padding(bottom = tmoSpaceB2),
                            it,
                        )
                    }
                }
            }
            // Unlike the word-by-word highlight check, this one matches keywords against the whole
            // display name, so multi-word keywords can match here. The == true comparison also
            // proves content is non-null, which lets the next lines read content without a safe
            // call.
            if (content?.lineTaxPlusKeywordList?.any {
                deleteLineScreenViewModel.deleteScreenViewState.displayName.contains(
                    it,
                    ignoreCase = true,
                )
            } == true
            ) {
                // The note is drawn in the same Box as the price row, aligned bottom-start and
                // indented by tmoSpaceB9.
                Text(
                    text = content.taxAndFeesExcluded ?: "",
                    modifier = Modifier
                        .align(
                            Alignment.BottomStart,
                        )
                        .padding(
                            start = tmoSpaceB9,
                            bottom = tmoSpaceB2,
                        ),
                    color = color_text_gray_main,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
