/*
 * Shows an error message as an error-colored strip that the user can swipe up out of view, driven
 * by one shared BannerState. BannerError builds the icon-and-text row and hands it to
 * SwipeableBanner. SwipeableBanner anchors the state between a hidden offset one full height above
 * the top and an expanded offset of zero, and shifts the content by the state's offset.
 * rememberBannerState creates that state and restores it after recreation through its Saver. The
 * same state object must reach both composables so that the drag, the offset and the visibility
 * check agree.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.swipeable
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5

@Composable
@ExperimentalMaterialApi
fun BannerError(
    modifier: Modifier = Modifier,
    bannerState: BannerState,
    errorText: String
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SwipeableBanner(bannerState = bannerState) {
            // This checks targetValue rather than currentValue, so the row is removed as soon as
            // the state is headed for Hidden, not only after the swipe settles there.
            if (bannerState.targetValue != BannerValue.Hidden) {
                Row(
                    modifier =
                    Modifier
                        .background(MaterialTheme.colorScheme.error)
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .padding(start = tmoSpaceB4, end = tmoSpaceB4),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_giffen_alert_white_24dp),
                        null,
                        tint = Color.Unspecified
                    )
                    Text(
                        text = errorText,
                        modifier = Modifier.padding(start = tmoSpaceB2, top = tmoSpaceB5, bottom = tmoSpaceB5),
                        color = MaterialTheme.colorScheme.onError,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun SwipeableBanner(
    modifier: Modifier = Modifier,
    bannerState: BannerState,
    bannerContent: @Composable ColumnScope.() -> Unit,
) {
    // The constraints supply the hidden anchor. For example, a maxHeight of 200 px gives anchors
    // of -200f for Hidden and 0f for Expanded.
    BoxWithConstraints(
        modifier = modifier
    ) {
        // Hidden rests one full max height above the top edge, Expanded at the top
        val anchors = mapOf(
            -constraints.maxHeight.toFloat() to BannerValue.Hidden,
            0f to BannerValue.Expanded
        )
        // Dragging is disabled once currentValue is Hidden, so the user cannot drag a settled
        // hidden banner back down.
        Box(
            modifier = Modifier.swipeable(
                state = bannerState,
                anchors = anchors,
                orientation = Orientation.Vertical,
                enabled = bannerState.currentValue != BannerValue.Hidden
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The offset provider is remembered with bannerState as its key, so it is rebuilt only
            // when a different state object is passed in.
            Column(
                modifier = Modifier.offset(remember(bannerState) { BannerSwipeableBannerClosure1x1x1x1(bannerState) }),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                bannerContent()
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
@Preview(showBackground = true, showSystemUi = false)
fun TmoBannerPreview() {
    // The theme block is empty, so this preview renders no banner.
    GiffenTmoTheme {

    }
}

@Composable
@ExperimentalMaterialApi
fun rememberBannerState(
    initialValue: BannerValue = BannerValue.Hidden,
    confirmStateChange: (BannerValue) -> Boolean = BannerRememberBannerStateClosure,
): BannerState {
    // BannerState.Saver restores the saved value after recreation. The initializer, and with it
    // initialValue, is used only on first composition. The same confirmStateChange goes to both
    // the Saver and the constructor, so a restored state keeps the same rule for accepting
    // changes.
    return rememberSaveable(
        saver = BannerState.Saver(confirmStateChange = confirmStateChange)
    ) {
        BannerState(
            initialValue = initialValue,
            confirmStateChange = confirmStateChange
        )
    }
}
