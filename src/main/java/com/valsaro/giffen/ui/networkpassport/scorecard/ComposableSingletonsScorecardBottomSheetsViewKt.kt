/*
 * Holds one reusable composable that lays out a full-width, top-aligned column showing the 5G
 * overall performance scorecard bottom sheet, with equal tmoSpaceB7 spacers above and below it.
 * The lambda sits in a mutable var, so callers get whatever value was last assigned.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.theme.tmoSpaceB7

internal object `ComposableSingletons$ScorecardBottomSheetsViewKt` {
  internal var lambda_1: @Composable () -> Unit = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(tmoSpaceB7))
                // The description is built by joining four string literals, with the spaces at
                // each join carried inside the pieces so that the text reads as one continuous
                // paragraph.
                ScorecardBottomSheet(
                    title = "5G overall performance",
                    desc = "The combined summary results for 5G availability, 5G download " + "speed, and 5G video experience observed by Umlaut users with active " + "5G connections in the specified location (rounded to the nearest 10 " + "points), according to Umlaut."
                )
                Spacer(modifier = Modifier.height(tmoSpaceB7))
            }
    }
}
