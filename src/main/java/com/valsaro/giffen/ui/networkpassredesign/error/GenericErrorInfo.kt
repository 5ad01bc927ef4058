package com.valsaro.giffen.ui.networkpassredesign.error

import androidx.annotation.DrawableRes
import androidx.compose.ui.Modifier

/**
 * Define all [GenericErrorInfo] that need to be displayed when things go wrong.
 */
data class GenericErrorInfo(
    val errorTitle: String,
    val errorMessage: String,
    @DrawableRes val imageResource: Int,
    val modifier: Modifier = Modifier,
    val link: Pair<String, () -> Unit>? = null,
    val errorMessage2: String? = null,
    val primaryCta: Pair<String, () -> Unit>,
    val secondaryCta: Pair<String, () -> Unit>? = null,
)
