/*
 * Builds a full-screen error page from one GenericErrorInfo. GenericErrorScreen splits a
 * ConstraintLayout into a top section drawn by GenericErrorMainContent and a footer drawn by
 * GenericErrorCta, which is pinned to the bottom edge. The main content always shows the image,
 * title and message. It adds a link and a second message only when those fields are non-null. The
 * footer always shows the primary button and adds a secondary link only when secondaryCta is set.
 * All three composables read the same info object and hold no state of their own beyond the main
 * content's scroll position.
 */
package com.valsaro.giffen.ui.networkpassredesign.error

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.giffen.ui.appcomponent.CustomTMOButtonLink

@Composable
fun GenericErrorScreen(
    info: GenericErrorInfo,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(
        modifier = modifier
            .background(TMOTheme.colors.fill.backgroundPrimary)
            .fillMaxSize()
    ) {
        // The footer is anchored only to the parent bottom, while the top section sits between the
        // parent top and the footer's top, so the footer's height is settled first.
        val (topSection, footer) = createRefs()
        GenericErrorMainContent(
            info = info,
            modifier = Modifier
                .constrainAs(
                    topSection
                ) {
                    top.linkTo(parent.top)
                    // Because the top section is linked both to the parent top and to the footer
                    // top, content shorter than that gap is centred in it by the default bias.
                    bottom.linkTo(footer.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // With preferredWrapContent the section takes its content height but never
                    // more than the gap above the footer. Tall content is cut to that gap and then
                    // scrolled by GenericErrorMainContent rather than drawn under the buttons.
                    height = Dimension.preferredWrapContent
                }
        )
        GenericErrorCta(
            info = info,
            modifier = Modifier
                .constrainAs(
                    footer
                ) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the footer across the space between the parent's
                    // start and end links.
                    width = Dimension.fillToConstraints
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}

/**
 * The provider's samples are rendered as separate previews, up to four of them.
 */
@Preview
@Composable
fun GenericErrorScreenPreview(
    @PreviewParameter(GenericErrorInfoPreviewParameterProvider::class, limit = 4) genericErrorInfo: GenericErrorInfo
) {
    TMOThemeMagenta {
        GenericErrorScreen(genericErrorInfo)
    }
}

@Composable
fun GenericErrorCta(
    info: GenericErrorInfo,
    modifier: Modifier = Modifier
) {
    // primaryCta is read with a plain let, so it must be non-null. It destructures into the button
    // text and its click handler.
    info.primaryCta.let { (primaryText, onPrimaryClick) ->
        Column(
            modifier = modifier
                .fillMaxWidth()
                .shadow(
                    elevation = TMOTheme.spacing.size16,
                    spotColor = Color.Transparent
                )
                .padding(
                    top = TMOTheme.spacing.size16,
                    bottom = TMOTheme.spacing.size32,
                    start = TMOTheme.spacing.size20,
                    end = TMOTheme.spacing.size20
                )
        ) {
            TMOPrimaryButton(
                buttonText = primaryText,
                onClick = onPrimaryClick,
                modifier = Modifier
                    .fillMaxWidth()
            )
            // The spacer sits inside this block, so no gap is left under the primary button when
            // secondaryCta is null.
            info.secondaryCta?.let { (secondaryText, onSecondaryClick) ->
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(TMOTheme.spacing.size8)
                )

                CustomTMOButtonLink(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = secondaryText,
                    onClick = onSecondaryClick,
                )
            }
        }
    }
}

@Composable
fun GenericErrorMainContent(
    info: GenericErrorInfo,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(
                state = rememberScrollState(),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative. FillWidth scales it to the full
        // width and keeps its aspect ratio, so its height follows the width.
        Image(
            painter = painterResource(id = info.imageResource),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(TMOTheme.spacing.size24)
        )
        Text(
            text = info.errorTitle,
            style = TMOTheme.types.bodyLgSemibold.copy(
                fontSize = 24.sp,
                color = TMOTheme.colors.text_primary
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = TMOTheme.spacing.size20
                )
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(TMOTheme.spacing.size8)
        )
        Text(
            text = info.errorMessage,
            style = TMOTheme.types.bodyMdRegular.copy(
                fontSize = 14.sp,
                color = TMOTheme.colors.text_primary
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = TMOTheme.spacing.size20
                )
        )
        // When link is null, both the link and its spacer are skipped.
        info.link?.let { (linkText, onLinkClick) ->
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TMOTheme.spacing.size8)
            )

            // The link is aligned to the start, unlike the centred column. The size20 padding
            // lines it up with the title and message text.
            CustomTMOButtonLink(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(horizontal = TMOTheme.spacing.size20),
                text = linkText,
                underlined = true,
                onClick = onLinkClick
            )

        }
        // The second message is optional, and its spacer appears only together with it.
        info.errorMessage2?.let { errorMessage2 ->
            Spacer(
                modifier = Modifier
                    .height(TMOTheme.spacing.size8)
            )
            Text(
                text = errorMessage2,
                style = TMOTheme.types.bodyMdRegular.copy(
                    fontSize = 14.sp,
                    color = TMOTheme.colors.text_primary
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacing.size20
                    )
            )
        }
        // This trailing space keeps the last line clear of the footer when the column is scrolled
        // to its end.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(TMOTheme.spacing.size40)
        )
    }
}
