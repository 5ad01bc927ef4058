/*
 * Defines a reusable composable that draws the ic_arrow_down_20x16dp drawable with tmoSpaceB1
 * padding on its end side.
 */
package com.valsaro.giffen.ui.switching.account.identity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.theme.tmoSpaceB1

/**
 * Because contentDescription is null, accessibility services treat the image as decorative and
 * skip it.
 */
internal val identityCheckScreenLambda1: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_arrow_down_20x16dp),
        contentDescription = null,
        modifier = Modifier.padding(end = tmoSpaceB1)
    )
}
