/*
 * Holds a composable that draws the help drawable as an icon.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.valsaro.giffen.R

/**
 * Color.Unspecified turns tinting off, so the drawable keeps the colors it was drawn with.
 */
internal val ComposableSingletonsTopBarKtClosure10: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_help_24dp),
        contentDescription = "help",
        tint = Color.Unspecified,
    )
}
