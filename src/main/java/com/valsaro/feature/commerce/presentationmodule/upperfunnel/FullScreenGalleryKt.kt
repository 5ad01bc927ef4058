/*
 * Shows product images full screen in a dialog that shares the caller's PagerState, so the page
 * the user ends on can be handed back through onReturnFromFullScreen. Dismissing the dialog and
 * pressing Escape both report pagerState.currentPage. ImageGallery's zoom callback drives local
 * state that shows or hides the page indicator. A close button at the top start tracks its own
 * focus through an interaction source.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.presentationmodule.components.ImageGallery
import com.valsaro.feature.commerce.presentationmodule.components.PageIndicator

import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FullScreenGallery(
    imageSourceList: ImmutableList<ProductImage>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    onReturnFromFullScreen: (Int) -> Unit = {},
) {
    // Starts true so the indicator is visible before any zoom change; onZoomChanged then
    // overwrites it with whatever Boolean ImageGallery reports, and the check below reads it on
    // each recomposition.
    var showPageIndicator by remember { mutableStateOf(true) }

    // A Compose Dialog stays on screen while it is in composition, so closing depends on the
    // caller reacting to onReturnFromFullScreen with the page index.
    Dialog(
        onDismissRequest = {
            onReturnFromFullScreen(pagerState.currentPage)
        },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = modifier
                // Escape leaves the full-screen view at the current page
                .onKeyEvent {
                    // Key events reach this handler only while this Box or a child holds focus;
                    // returning true consumes Escape, and false lets every other key keep
                    // propagating.
                    if (it.key.nativeKeyCode == Key.Escape.nativeKeyCode) {
                        onReturnFromFullScreen(pagerState.currentPage)
                        true
                    } else {
                        false
                    }
                }
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Passing the caller's pagerState keeps the full-screen page and the inline gallery's
            // page in step; clickToOpenFullScreenGallery is false since this view is already full
            // screen.
            ImageGallery(
                imageSourceList = imageSourceList,
                imageHeight = 300.dp,
                modifier = Modifier.align(Alignment.Center),
                clickToOpenFullScreenGallery = false,
                isZoomEnabled = true,
                onZoomChanged = { showPageIndicator = it },
                pagerState = pagerState,
            )

            if (showPageIndicator) {
                // pageCount comes from the list size, so an empty list gives an indicator with
                // zero pages.
                PageIndicator(
                    pagerState,
                    pageCount = imageSourceList.size,
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }

            val closeButtonfrendRequester = FocusRequester()
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .size(28.dp, 28.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.FullScreenGalleryCloseBackground))
                    .align(Alignment.TopStart),
                contentAlignment = Alignment.TopStart,
            ) {
                // Remembered so the same source feeds both focusable and collectIsFocusedAsState
                // across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                // A focused button picks the theme's secondary background; otherwise it uses the
                // product-details background color resource.
                val backgroundColorFocused =
                    if (interactionSource.collectIsFocusedAsState().value) {
                        TMOTheme.colors.fill.backgroundSecondary
                    } else {
                        colorResource(id = R.color.ProductDetailsPageBackground)
                    }

                // onClick is built from onReturnFromFullScreen and pagerState, the same pair the
                // dismiss and Escape paths use.
                IconButton(
                    onClick = FullScreenGalleryFullScreenGalleryClosure3x2x2x1x1(onReturnFromFullScreen, pagerState),
                    modifier = Modifier
                        .focusRequester(closeButtonfrendRequester)
                        .focusable(interactionSource = interactionSource),
                    content = { FullScreenGalleryFullScreenGalleryClosure3x2x2x2(this)() },
                )

                // With Unit as its key the effect launches once when this Box enters composition
                // and is not restarted on recomposition; it receives the close button's focus
                // requester.
                LaunchedEffect(Unit, FullScreenGalleryFullScreenGalleryClosure3x2x2x3x1(closeButtonfrendRequester))
            }
        }
    }
}
