/*
 * Shows a horizontally swiping product image pager in which each page holds an image that loads
 * asynchronously, can be zoomed, and shows a spinner or fallback placeholder, plus a row of page
 * dots. Control runs from ImageGallery through one HorizontalPager page into ZoomableImage, then
 * into AsyncImageWithComposableError and Coil's AsyncImage. Load-state changes come back up
 * through onImageLoadStateChange into each page's own state, which feeds the accessibility text.
 * The scale-change callback is given the same swipe state that gates paging. A saveable flag
 * decides whether FullScreenGallery is drawn over the pager.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.TMOProgressIndicator
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductImage
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.FullScreenGallery
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/**
 * The default pager state starts on page 0 and reads its page count lazily from
 * imageSourceList.size, so the count follows the list. A caller can pass its own state to share it
 * with PageIndicator.
 */
@Composable
@Suppress("LongMethod")
fun ImageGallery(
    imageSourceList: ImmutableList<ProductImage>,
    imageHeight: Dp,
    modifier: Modifier = Modifier,
    clickToOpenFullScreenGallery: Boolean = true,
    isZoomEnabled: Boolean = false,
    onZoomChanged: (Boolean) -> Unit = ImageGalleryImageGalleryClosure,
    pagerState: PagerState = rememberPagerState(initialPage = 0, pageCount = { imageSourceList.size }),
    onImageError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
) {
    // rememberSaveable keeps the full-screen flag across configuration changes. The MutableState
    // object is kept, not only the delegate, so it can be handed to the click closure.
    val isFullScreenGalleryState = rememberSaveable(init = ImageGalleryImageGalleryIsFullScreenGalleryClosure2)
    var isFullScreenGallery by isFullScreenGalleryState
    // Plain remember, so swiping is enabled again after recreation. The state object is held so it
    // can be passed down to the zoom callback.
    val isSwipeEnabledState = remember {
        mutableStateOf(true)
    }
    val isSwipeEnabled by isSwipeEnabledState
    val coroutineScope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }

    // One interaction source is shared by every page's focusable, so focus on any page switches
    // the background of all pages.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val pageBackgroundColor = if (isFocused) {
        TMOTheme.colors.fill.backgroundSecondary
    } else {
        colorResource(R.color.ProductDetailsPageBackground)
    }

    // PageSize.Fill shows one page per viewport. beyondViewportPageCount = 2 composes two extra
    // pages on each side, so nearby images start loading early. userScrollEnabled follows
    // isSwipeEnabled.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        pageSize = PageSize.Fill,
        beyondViewportPageCount = 2,
        flingBehavior = PagerDefaults.flingBehavior(state = pagerState, pagerSnapDistance = PagerSnapDistance.atMost(0)),
        userScrollEnabled = isSwipeEnabled,
    ) { pageIndex ->
        val imageLoadState = remember { mutableStateOf<ImageLoadingState>(ImageLoadingState.Loading) }

        // Loading and Error use fixed text, and only Success uses the product's contentLabel.
        // substringBeforeLast("-") drops the last hyphen and everything after it: "Red case-front"
        // becomes "Red case", and text without a hyphen stays the same.
        val altText = when (imageLoadState.value) {
            is ImageLoadingState.Loading -> "Image loading"
            is ImageLoadingState.Error -> "Image unavailable"
            is ImageLoadingState.Success -> imageSourceList[pageIndex].contentLabel
        }?.substringBeforeLast("-")

        // pageIndex is zero-based but shown one-based, so page 0 of three labelled "a box" gives
        // "(1 of 3 images) a box".
        val tagDescriptionText = "(${pageIndex + 1} of ${imageSourceList.size} images) $altText"
        // The test tag keeps the zero-based index and adds " - selected" only for the pager's
        // current page.
        val currentPageSelectionState = if (pagerState.currentPage == pageIndex) {
            "Image Gallery Page $pageIndex - selected"
        } else {
            "Image Gallery Page $pageIndex"
        }

        val imageGalleryModifier =
            Modifier
                .fillMaxSize()
                .testTag(currentPageSelectionState)
                .semantics(
                    properties = remember(tagDescriptionText) {
                        // Keyed on tagDescriptionText, so the semantics block is rebuilt only when
                        // the description changes.
                        ImageGalleryImageGalleryClosure3x1x1(tagDescriptionText)
                    },
                )
                .focusable(true, interactionSource)

        // The click uses its own interaction source with no indication, so no ripple is drawn. The
        // onClick closure receives the full-screen state and is remembered per state object.
        val galleryModifier = if (clickToOpenFullScreenGallery) {
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(isFullScreenGalleryState) {
                    ImageGalleryImageGalleryClosure3x3x1(isFullScreenGalleryState)
                },
            )
        } else {
            Modifier
        }

        // The page Box chains description and focus, then the optional click, then key handling,
        // then the focus-dependent background. The key handler closure gets the coroutine scope
        // and the inline pager state.
        Box(
            modifier = imageGalleryModifier
                .then(galleryModifier)
                .onKeyEvent(ImageGalleryImageGalleryClosure3x4(coroutineScope, pagerState))
                .background(pageBackgroundColor),
        ) {
            ZoomableImage(
                image = imageSourceList[pageIndex],
                imageHeight = imageHeight,
                // Content description has been delegated to the parent Box composable. Setting the value to null below.
                contentDescription = null,
                isZoomEnabled = isZoomEnabled,
                modifier = Modifier.align(alignment = Alignment.Center),
                onImageLoadStateChange = remember(imageLoadState, onImageError) {
                    // Given this page's load state and the caller's onImageError. Keying on both
                    // makes a new closure if the caller passes a different error handler.
                    ImageGalleryImageGalleryClosure3x5x1x1(imageLoadState, onImageError)
                },
                onImageScaleChanged = remember(isSwipeEnabledState, onZoomChanged) {
                    // Receives isSwipeEnabledState, the same state that drives the pager's
                    // userScrollEnabled, together with the caller's onZoomChanged.
                    ImageGalleryImageGalleryClosure3x5x2x1(onZoomChanged, isSwipeEnabledState)
                },
            )
        }
    }

    // The full-screen gallery gets a fresh pager state that starts at page 0, not the inline
    // pager's page. On return, a coroutine is launched with the inline pagerState and the selected
    // index. The flag is then cleared, which removes the overlay on the next recomposition.
    if (isFullScreenGallery) {
        FullScreenGallery(
            imageSourceList = imageSourceList,
            pagerState = rememberPagerState(initialPage = 0, pageCount = { imageSourceList.size }),
            onReturnFromFullScreen = { selectedIndex ->
                coroutineScope.launch(block = ImageGalleryImageGalleryClosure5x1(pagerState, selectedIndex))
                isFullScreenGallery = false
            },
        )
    }
}

/**
 * Writes into a caller-owned state, and any composable reading it recomposes.
 */
internal fun setFullScreenGallery(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setSwipeEnabled(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun isSwipeEnabled(state: MutableState<Boolean>): Boolean = state.value

/**
 * Draws one 8dp dot per page, with the current page fully opaque and the others at 45% alpha.
 * pageCount is passed apart from pagerState, so a count of 0 gives an empty row.
 */
@Composable
fun PageIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .height(50.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        repeat(pageCount) { iteration ->
            val isSelected = pagerState.currentPage == iteration
            val alpha = if (isSelected) 1f else 0.45f
            Box(
                modifier = Modifier
                    .padding(TMOTheme.spacing.size8)
                    .size(8.dp)
                    .alpha(alpha)
                    .background(colorResource(R.color.PageIndicatorBackground))
                    .testTag("Page indicator $iteration ${if (isSelected) "selected" else ""}"),
            )
        }
    }
}

/**
 * mergeDescendants makes the icon and label one accessibility node, and the icon itself has no
 * content description.
 */
@Composable
fun PlaceholderImage(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(TMOTheme.spacing.size24)
            .semantics(mergeDescendants = true, properties = ImageGalleryPlaceholderImageClosure),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon tint and the label share this color, with the lighter gray used in dark theme.
        val iconColor =
            if (isSystemInDarkTheme()) {
                TMOTheme.colors.brand.grayscale400
            } else {
                TMOTheme.colors.brand.grayscale600
            }
        Image(
            painter = painterResource(R.drawable.icon_fallback_outlined),
            contentDescription = null,
            colorFilter = ColorFilter.tint(iconColor),
        )

        Spacer(Modifier.height(TMOTheme.spacing.size8))
        Text(
            text = "Image unavailable",
            color = iconColor,
            style = TMOTheme.types.bodyMdSemibold,
        )
    }
}

/**
 * Preview with three sample images and default parameters, so click-to-full-screen is on and zoom
 * is off.
 */
@Preview(showBackground = true)
@Composable
fun PreviewImageGalleryNoZoom() {
    ImageGallery(
        imageSourceList = sampleImages,
        imageHeight = 250.dp,
    )
}

private val sampleImages =
    persistentListOf(
        ProductImage(
            "",
            "a box",
            null,
        ),
        ProductImage(
            "",
            "a second box",
            null,
        ),
        ProductImage(
            "",
            "a third box",
            null,
        ),
    )

/**
 * Lays the loading spinner or the error placeholder over AsyncImage in a centered Box. Each Coil
 * callback first updates the local state, which picks the overlay, then forwards the same state to
 * onImageLoadStateChange. Error wraps Coil's error state. Success draws nothing extra, and a null
 * errorPlaceholder leaves the failed image with no fallback.
 */
@Composable
@Suppress("LongMethod")
fun AsyncImageWithComposableError(
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    onImageLoadStateChange: (ImageLoadingState) -> Unit = ImageGalleryAsyncImageWithComposableErrorClosure,
    errorPlaceholder: (@Composable () -> Unit)? = { PlaceholderImage() },
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        var imageLoadState by remember { mutableStateOf<ImageLoadingState>(ImageLoadingState.Loading) }

        // The request is rebuilt on each recomposition. crossfade fades the image in, and
        // FillHeight scales it to the fixed height set by ZoomableImage.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(imageUrl).crossfade(true).build(),
            contentDescription = contentDescription,
            onLoading = {
                imageLoadState = ImageLoadingState.Loading
                onImageLoadStateChange(ImageLoadingState.Loading)
            },
            onSuccess = {
                imageLoadState = ImageLoadingState.Success
                onImageLoadStateChange(ImageLoadingState.Success)
            },
            onError = { errorState ->
                imageLoadState = ImageLoadingState.Error(errorState)
                onImageLoadStateChange(ImageLoadingState.Error(errorState))
            },
            contentScale = ContentScale.FillHeight,
        )

        when (imageLoadState) {
            is ImageLoadingState.Loading -> {
                TMOProgressIndicator(isLinear = false)
            }

            is ImageLoadingState.Error -> {
                if (errorPlaceholder != null) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        errorPlaceholder()
                    }
                }
            }

            else -> Unit
        }
    }
}

/**
 * Scale and offsets start at 1, 0 and 0 in remembered states. They are applied through
 * graphicsLayer, so zoom and pan change only drawing, not layout. With zoom disabled they keep
 * these values, and the image appears unscaled and unmoved.
 */
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
internal fun ZoomableImage(
    image: ProductImage,
    imageHeight: Dp,
    contentDescription: String?,
    isZoomEnabled: Boolean,
    modifier: Modifier = Modifier,
    onImageLoadStateChange: (ImageLoadingState) -> Unit = ImageGalleryZoomableImageClosure,
    onImageScaleChanged: (Boolean) -> Unit = ImageGalleryZoomableImageClosure2,
) {
    val scaleState = remember { mutableStateOf(1f) }
    val scale by scaleState
    val offsetXState = remember { mutableStateOf(0f) }
    val offsetX by offsetXState
    val offsetYState = remember { mutableStateOf(0f) }
    val offsetY by offsetYState

    val imageUrl = image.url

    val zoomableModifier = if (isZoomEnabled) {
        // Keyed on Unit, the gesture loop is not restarted on recomposition and keeps the callback
        // and states it captured when it first started.
        Modifier.pointerInput(Unit) {
            awaitEachGesture(
                ImageGalleryZoomableImageClosure3x1x1(onImageScaleChanged, scaleState, offsetXState, offsetYState),
            )
        }
    } else {
        Modifier
    }

    // The transform is applied before the gesture modifier and the fixed height, so zoom never
    // changes the space the image takes up.
    val imageModifier =
        modifier
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offsetX,
                translationY = offsetY,
            )
            .then(zoomableModifier)
            .height(imageHeight)

    // The error placeholder is always PlaceholderImage here, and load states are forwarded through
    // a wrapping lambda.
    AsyncImageWithComposableError(
        imageUrl = imageUrl,
        contentDescription = contentDescription,
        modifier = imageModifier,
        onImageLoadStateChange = { onImageLoadStateChange(it) },
        errorPlaceholder = { PlaceholderImage() },
    )
}
