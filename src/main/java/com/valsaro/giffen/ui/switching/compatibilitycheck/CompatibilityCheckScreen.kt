/*
 * Renders the compatibility check screen from CompatibilityCheckViewModel's state and reports its
 * loading and error flags to the caller. While compatibilityState is null it shows the checking
 * variant of CompatibleContent; a PSIM-only result shows the physical-SIM texts with a link, and
 * any other result the eSIM texts. The next-step button appears only once there is a result and
 * calls the view model's onCtaClick. Nothing is laid out until the view model holds its AEM
 * content.
 */
package com.valsaro.giffen.ui.switching.compatibilitycheck

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.appcomponent.giffenVerticalGradient
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * The compatibility check: while the check runs it shows the checking text, then the eSIM or
 * physical-SIM result with its next-step button.
 */
@Composable
fun CompatibilityCheck(
    modifier: Modifier,
    compatibilityCheckViewModel: CompatibilityCheckViewModel,
    onLoading: (Boolean) -> Unit,
    onFullScreenError: (FullScreenErrorState) -> Unit
) {
    // Keyed on the flag's value, so the caller hears each switch of loading on or off, not every
    // recomposition.
    LaunchedEffect(compatibilityCheckViewModel.onLoading) {
        onLoading(compatibilityCheckViewModel.onLoading)
    }
    // Keyed only on onShow: the current error state is passed on whenever the flag flips,
    // including back to false, so the caller also learns when the error clears. Changes to other
    // fields while onShow stays the same are not passed on.
    LaunchedEffect(compatibilityCheckViewModel.fullScreenErrorState.onShow) {
        onFullScreenError(compatibilityCheckViewModel.fullScreenErrorState)
    }
    val state = compatibilityCheckViewModel.currentState
    // Before content loads this returns early and draws nothing, but the two effects above are
    // already registered, so loading and errors still reach the caller.
    val content = state.aemContent ?: return
    // Only the PSIM_ONLY state counts here; every other non-null state falls into the eSIM branch
    // below.
    val isPSimOnly = state.compatibilityState ==
        CompatibilityCheckViewModel.CompatibilityCheckStateType.COMPATIBILITY_CHECK_SUCCESS_PSIM_ONLY
    Box(modifier = modifier.fillMaxSize().giffenVerticalGradient()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when {
                // Checking state: the spinner replaces the image, the check title and subtitle are
                // shown, and there is no link.
                state.compatibilityState == null -> CompatibleContent(
                    true,
                    Modifier.weight(1f),
                    content.checkCompatibilityTitle,
                    content.checkCompatibilitySubTitle,
                    R.drawable.image_compatibility_excellent_200dp,
                    false,
                    null,
                    {},
                )
                // Only this branch passes showLink as true with the physical-SIM link, so the
                // description becomes a link when that link is non-null; the tap adds no extra
                // action.
                isPSimOnly -> CompatibleContent(
                    false,
                    Modifier.weight(1f),
                    content.pSimDeviceCompatible.icon,
                    content.pSimDeviceCompatible.title,
                    R.drawable.image_compatibility_excellent_200dp,
                    true,
                    content.pSimDeviceCompatible.link,
                    {},
                )
                else -> CompatibleContent(
                    false,
                    Modifier.weight(1f),
                    content.eSimDeviceCompatible.icon,
                    content.eSimDeviceCompatible.title,
                    R.drawable.image_compatibility_excellent_200dp,
                    false,
                    null,
                    {},
                )
            }
            // No button while checking, so the user cannot move on before a result exists.
            if (state.compatibilityState != null) {
                TmoFilledButtonRoundedPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tmoSpaceB5),
                    text = if (isPSimOnly) {
                        content.pSimDeviceCompatible.nextButtonText
                    } else {
                        content.eSimDeviceCompatible.nextButtonText
                    },
                    onClick = compatibilityCheckViewModel::onCtaClick,
                )
            }
        }
    }
}

/**
 * One state of the check: a progress indicator while [isChecking], else the result image; then
 * the title and description. With [showLink] the description links to [link] (link-out icon),
 * and [onLinkClick] runs on that tap.
 */
@Composable
fun CompatibleContent(
    isChecking: Boolean,
    modifier: Modifier,
    title: String,
    description: String,
    @DrawableRes imageResId: Int,
    showLink: Boolean,
    link: String?,
    onLinkClick: () -> Unit,
) {
    // The caller's weight(1f) gives this column the space above the button, and the scroll keeps
    // long texts reachable within it.
    Column(
        modifier = modifier
            .padding(start = tmoSpaceB7, end = tmoSpaceB7, top = tmoSpaceB7)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While checking, imageResId is not used.
        if (isChecking) {
            CircularProgressIndicator(modifier = Modifier.padding(bottom = tmoSpaceB7))
        } else {
            Image(
                painter = painterResource(imageResId),
                contentDescription = null,
                modifier = Modifier.padding(bottom = tmoSpaceB7),
            )
        }
        Text(
            modifier = Modifier.fillMaxWidth().padding(bottom = tmoSpaceB4),
            text = title,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge,
        )
        // A null link falls back to plain text even when showLink is true.
        if (showLink && link != null) {
            LinkText(
                modifier = Modifier.fillMaxWidth().padding(bottom = tmoSpaceB4),
                text = description,
                linkUrl = link,
                linkClickExtraAction = onLinkClick,
                iconResId = R.drawable.ic_link_out_16dp,
                textSize = MaterialTheme.typography.bodyLarge.fontSize.value,
            )
        } else {
            Text(
                modifier = Modifier.fillMaxWidth().padding(bottom = tmoSpaceB4),
                text = description,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
