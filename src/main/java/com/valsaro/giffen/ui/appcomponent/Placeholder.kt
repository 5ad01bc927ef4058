/*
 * Draws a loading skeleton: a full-width column of placeholder bars of the given height, separated
 * by gaps of that same height. The first bar is half the width of the others. A preview renders
 * the default three-line version inside the app theme.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.outline
import com.valsaro.giffen.ui.theme.tmoSpaceB4

@Composable
fun TmoPlaceHolderView(
    modifier: Modifier = Modifier,
    color: Color = outline,
    placeholderWidth: Dp = 200.dp,
    placeholderHeight: Dp = tmoSpaceB4,
    placeholderLines: Int = 3,
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics (mergeDescendants = true) {
                // Merging descendants makes accessibility announce the whole skeleton as one node
                // with this label, not each bar.
                contentDescription = "loading"
            }
    ) {
        // A count of zero or less gives an empty range, so only the empty outer column is drawn.
        for (line in 1..placeholderLines) {
            // With the defaults, bar 1 is 100.dp wide and bars 2 and 3 are 200.dp wide.
            Column(
                Modifier
                    .size(
                        width = if (line == 1) placeholderWidth / 2 else placeholderWidth,
                        height = placeholderHeight
                    )
                    .giffenPlaceholder(true, color)
            ) { }
            // No gap follows the last bar, so three lines give two spacers.
            if (line != placeholderLines)
                Spacer(Modifier.height(placeholderHeight))
        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun TmoPlaceHolderViewPreview() {
    GiffenTmoTheme {
        TmoPlaceHolderView()
    }
}
