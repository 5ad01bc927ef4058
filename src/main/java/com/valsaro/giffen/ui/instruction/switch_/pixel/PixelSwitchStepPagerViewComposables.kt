/*
 * Shows the call and SMS switch instructions as a pager on a full-width column filled with the
 * theme's surface color. The pager gets five fixed step items, each pairing a step message and a
 * text description of its screenshot with a screenshot drawable, a numbered step icon drawable and
 * a right padding ratio. The index, screenshot and icon all advance together, from index 0 with
 * image_pixel_step_1 and the step-one icon to index 4 with image_pixel_step_5 and the step-five
 * icon. A new or reordered step must keep all three in line. The pager state is created here with
 * rememberPagerState, so the page position is kept across recompositions, but callers cannot drive
 * it.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.giffen.R

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun PixelSwitchStepPagerComposables() {
    // This has the same width and background as the step-one pager's column in the other file, so
    // both pagers sit on the same backdrop.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.surface),
    ) {
        // Unlike the step-one pager, this call passes no OK or Cancel labels, only the pager state
        // and the step list.
        PixelSwitchStepPager(
            pagerState = rememberPagerState(),
            pixelPagerItemStateList = listOf(
                PixelPagerItemState(
                    index = 0,
                    stepMessage = "Tap downloaded Contoso Wireless SIM",
                    contentDescription = "Pixel screen headline “SIMs”. Current carrier shown as “SIM” and as active/default for calls, SMS. Contoso Wireless shown as “Downloaded SIM” and active/default for mobile data. Instructions: tap downloaded Contoso Wireless SIM",
                    rightContentPaddingRatio = 0.14f,
                    leftImageResId = R.drawable.image_pixel_step_1,
                    stepCountIconResId = R.drawable.ic_switch_step_one_20dp,
                ),
                PixelPagerItemState(
                    index = 1,
                    stepMessage = "Tap “Calls Preference”",
                    contentDescription = "Pixel screen headline “Contoso Wireless”. Current carrier SIM shown as preferred for “Calls preference”. Instructions: tap “Calls preference”",
                    rightContentPaddingRatio = 0.30f,
                    leftImageResId = R.drawable.image_pixel_step_2,
                    stepCountIconResId = R.drawable.ic_switch_step_two_20dp,
                ),
                PixelPagerItemState(
                    index = 2,
                    stepMessage = "Change calls preference to new Contoso Wireless SIM",
                    contentDescription = "Pixel alert with headline “Calls preference”. Options listed are current carrier, Contoso Wireless and “Ask every time”. Instructions: tap “Contoso Wireless”",
                    rightContentPaddingRatio = 0.03f,
                    leftImageResId = R.drawable.image_pixel_step_3,
                    stepCountIconResId = R.drawable.ic_switch_step_three_20dp,
                ),
                PixelPagerItemState(
                    index = 3,
                    stepMessage = "Tap “SMS preference”",
                    contentDescription = "Pixel screen headline “Contoso Wireless”. Current carrier SIM shown as active/default for SMS under “SMS preference”. Instructions: tap “SMS preference”",
                    rightContentPaddingRatio = 0.41f,
                    leftImageResId = R.drawable.image_pixel_step_4,
                    stepCountIconResId = R.drawable.ic_switch_step_four_20dp,
                ),
                PixelPagerItemState(
                    index = 4,
                    stepMessage = "Change SMS preference to new Contoso Wireless SIM",
                    contentDescription = "Pixel alert with headline “SMS preference”. Options listed are current carrier, Contoso Wireless and “Ask every time”. Instructions: tap “Contoso Wireless”",
                    rightContentPaddingRatio = 0.03f,
                    leftImageResId = R.drawable.image_pixel_step_5,
                    stepCountIconResId = R.drawable.ic_switch_step_five_20dp,
                ),
            ),
        )
    }
}
