/*
 * Builds a full-width column on the theme's surface color that holds the Samsung switch step
 * pager, which gets a fixed list of six step items. lambda1 is a composable value kept in an
 * object, so every reference to it uses the same lambda instance. Inside the column, one pager
 * state is created and handed to SamsungSwitchStepPager together with the list, so the page
 * position lives in this composition and the pager reads it.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.giffen.R

/**
 * The opt-in covers everything in the object, including rememberPagerState, which Accompanist
 * marks with ExperimentalPagerApi; without it, that call would need its own opt-in.
 */
@OptIn(ExperimentalPagerApi::class)
object ComposableSingletonsSamsungSwitchStepPagerViewKt {

    // Column with the Samsung switch step pager and its six steps.
    internal val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // Remembered inside the column's content, so the current page survives recomposition
            // but is recreated if this lambda leaves the composition; with no arguments it starts
            // on the first page.
            val state = rememberPagerState()
            // Each item takes, in order: an int equal to its position in the list (0 to 5), a
            // short step title, a longer text describing the screenshot and the instruction, a
            // float, the step's screenshot drawable and the matching numbered step icon. When you
            // add or reorder steps, keep each item's int, screenshot and icon in line with its
            // position.
            SamsungSwitchStepPager(
                state,
                listOf(
                    SamsungPagerItemState(
                        0,
                        "Go to \u201cSettings\u201d and tap \u201cConnections\u201d",
                        "Samsung \u201cSettings\u201d screen. Instructions: Go to device \u201cSettings\u201d and tap \u201cConnections\u201d",
                        0.08F,
                        R.drawable.image_samsung_step_1,
                        R.drawable.ic_switch_step_one_20dp
                    ),
                    SamsungPagerItemState(
                        1,
                        "Tap \u201cSIM card manager\u201d",
                        "Samsung screen within \u201cConnections\u201d. Instructions: tap \u201cSIM card manager\u201d",
                        0.36F,
                        R.drawable.image_samsung_step_2,
                        R.drawable.ic_switch_step_two_20dp
                    ),
                    SamsungPagerItemState(
                        2,
                        "Tap \u201cPrimary SIM\u201d and select \u201ceSIM 1\u201d",
                        "Samsung screen within \u201cSIM card manager.\u201d Instructions: tap \u201cPrimary SIM\u201d and select \u201ceSIM 1\u201d",
                        0.12F,
                        R.drawable.image_samsung_step_3,
                        R.drawable.ic_switch_step_three_20dp
                    ),
                    SamsungPagerItemState(
                        3,
                        "Select \u201cChange\u201d to confirm switch",
                        "Samsung screen with \u201cChange primary SIM?\u201d alert and \u201cCancel\u201d and \u201cChange\u201d. Instructions: tap \u201cChange\u201d to confirm switch",
                        0.46F,
                        R.drawable.image_samsung_step_4,
                        R.drawable.ic_switch_step_four_20dp
                    ),
                    SamsungPagerItemState(
                        4,
                        "Tap \u201cRestart and switch\u201d",
                        "Samsung screen with \u201cSwitch to Example Carrier \u2013 US?\u201d alert and \u201cNot now\u201d and \u201cRestart and switch\u201d buttons. Instructions: tap \u201cRestart and switch.\u201d Phone will restart",
                        0.53F,
                        R.drawable.image_samsung_step_5,
                        R.drawable.ic_switch_step_five_20dp
                    ),
                    SamsungPagerItemState(
                        5,
                        "When your phone restarts, confirm your primary SIM is \u201ceSIM 1\u201d",
                        "Samsung screen after phone restarts showing primary SIM as \u201ceSIM 1.\u201d Instructions: confirm primary SIM is \u201ceSIM1\u201d by opening the \u201cSIM card manager\u201d within Settings. Then ensure the eSIM1 shows Example Carrier with the toggle turned on.",
                        0.35F,
                        R.drawable.image_samsung_step_6,
                        R.drawable.ic_switch_step_six_20dp
                    )
                )
            )
        }
    }
}
