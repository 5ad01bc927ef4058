/*
 * Renders a check asking whether the user's phone is unlocked, taking every heading, paragraph,
 * link and button label from the state's optional aemContent and showing empty text when that
 * content or a field is null. UnlockCheckScreenRoute connects a UnlockCheckViewModel to the
 * screen: it reports the view model's loading and full-screen error state to the host, and passes
 * the view model's click handlers to the buttons. The layout puts a scrollable content column
 * above a footer that is pinned to the bottom. Carrier links open outside the app through an
 * ACTION_VIEW intent.
 */
package com.valsaro.giffen.ui.networkpassredesign.availability.unlock

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.link.TMOLink
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState

@Composable
fun UnlockCheckScreen(
    unlockCheckScreenState: UnlockCheckViewModel.UnlockCheckScreenState,
    phoneUnLockedClicked: () -> Unit,
    phoneLockedClicked: () -> Unit,
) {
    // The context is read during composition so the click lambda below can start an activity
    // later, outside composition.
    val context = LocalContext.current
    // The URL string is parsed unchanged into the intent's data, and the platform chooses which
    // installed app handles it.
    val openLinkEvent: (String) -> Unit = { linkUrl ->
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(linkUrl)
        context.startActivity(intent)
    }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(TMOTheme.colors.fill.backgroundPrimary)
    ) {
        // The two references let the scroll area's bottom be tied to the footer's top, so the
        // footer's measured height decides where the content ends.
        val (scrollRef, footerRef) = createRefs()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacing.size20, vertical = 0.dp)
                .verticalScroll(rememberScrollState())
                .constrainAs(scrollRef) {
                    // Scrollable content takes the space above the footer
                    top.linkTo(parent.top)
                    bottom.linkTo(footerRef.top)
                    // fillToConstraints sets the column's height to the gap between the parent's
                    // top and the footer's top, so long content scrolls inside that gap instead of
                    // running under the buttons.
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(Modifier.height(TMOTheme.spacing.size24))

            Text(
                text = unlockCheckScreenState.aemContent?.title.orEmpty(),
                style = TMOTheme.types.headerH8Bold
            )

            Spacer(Modifier.height(TMOTheme.spacing.size8))

            Text(
                text = unlockCheckScreenState.aemContent?.description.orEmpty(),
                style = TMOTheme.types.bodyMdRegular
            )

            Spacer(Modifier.height(TMOTheme.spacing.size40))

            Text(
                text = unlockCheckScreenState.aemContent?.contactCarrierTitle.orEmpty(),
                style = TMOTheme.types.headerH9Bold
            )

            // One link is emitted per entry, and none are emitted when aemContent, the list or
            // both are null or the list is empty.
            unlockCheckScreenState.aemContent?.carrierContactLinks?.forEach {
                // Each link captures its own entry, so a click opens that entry's termsLinkURL.
                TMOLink(
                    label = it.termsLinkText,
                    onClick = { openLinkEvent(it.termsLinkURL) }
                )
            }

            Spacer(Modifier.height(TMOTheme.spacing.size40))

            Text(
                text = unlockCheckScreenState.aemContent?.otherCarrierTitle.orEmpty(),
                style = TMOTheme.types.headerH9Bold
            )

            Text(
                text = unlockCheckScreenState.aemContent?.otherCarrierContent.orEmpty(),
                style = TMOTheme.types.bodyMdRegular
            )
        }

        Column(
            modifier = Modifier
                .background(TMOTheme.colors.fill.backgroundPrimary)
                .constrainAs(footerRef) {
                    // Only the bottom edge is constrained, so the footer's height wraps its
                    // divider and two buttons.
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TMODivider()

            // The secondary button below has a top padding of zero, so the space between the two
            // buttons comes only from this button's vertical padding.
            TMOPrimaryButton(
                text = unlockCheckScreenState.aemContent?.ctaPhoneUnlockedText.orEmpty(),
                onClick = { phoneUnLockedClicked() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TMOTheme.spacing.size20,
                        vertical = TMOTheme.spacing.size16
                    )
            )

            TMOSecondaryButton(
                text = unlockCheckScreenState.aemContent?.ctaPhoneLockedText.orEmpty(),
                onClick = { phoneLockedClicked() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacing.size20,
                        top = 0.dp,
                        end = TMOTheme.spacing.size20,
                        bottom = TMOTheme.spacing.size32
                    )
            )
        }
    }
}

@Preview
@Composable
fun UnlockCheckScreenPreview() {
    // The preview uses a default-constructed state, so its text shows whatever that default
    // content supplies, or empty strings where a value is null.
    TMOThemeMagenta {
        UnlockCheckScreen(
            unlockCheckScreenState = UnlockCheckViewModel.UnlockCheckScreenState(),
            phoneUnLockedClicked = {},
            phoneLockedClicked = {}
        )
    }
}

@Composable
fun UnlockCheckScreenRoute(
    onLoading: (isLoading: Boolean) -> Unit,
    onFullScreenError: (fullScreenErrorState: FullScreenErrorState) -> Unit,
    unlockCheckViewModel: UnlockCheckViewModel
) {
    // The effect restarts whenever the loading value changes, so the host receives the first value
    // and each later change.
    LaunchedEffect(key1 = unlockCheckViewModel.onLoading) {
        onLoading(unlockCheckViewModel.onLoading)
    }
    // The key is only onShow, so the error state is forwarded again only when onShow changes.
    // Changes to other fields that leave onShow the same are not reported.
    LaunchedEffect(key1 = unlockCheckViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(unlockCheckViewModel.fullScreenErrorState)
    }

    // Method references pass the view model's handlers straight through, so button clicks reach
    // the view model without extra wrapping.
    UnlockCheckScreen(
        unlockCheckScreenState = unlockCheckViewModel.unlockCheckScreenState,
        phoneUnLockedClicked = unlockCheckViewModel::phoneUnLockedClicked,
        phoneLockedClicked = unlockCheckViewModel::phoneLockedClicked
    )
}
