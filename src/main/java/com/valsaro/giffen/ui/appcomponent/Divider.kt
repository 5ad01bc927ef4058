package com.valsaro.giffen.ui.appcomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.ui.theme.color_base_gray_300

/** A full-width line between stacked content; light gray and 1 dp unless given. */
@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = color_base_gray_300,
    thickness: Dp = 1.dp
) {
    Box(
        modifier
            .fillMaxWidth()
            .height(thickness)
            .background(color)
    )
}

/** A full-height line between content laid out side by side; light gray and 1 dp unless given. */
@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = color_base_gray_300,
    thickness: Dp = 1.dp
) {
    Box(
        modifier
            .fillMaxHeight()
            .width(thickness)
            .background(color)
    )
}
