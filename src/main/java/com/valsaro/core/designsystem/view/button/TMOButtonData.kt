package com.valsaro.core.designsystem.view.button

import com.valsaro.core.designsystem.ExperimentalTMOApi

/**
 * Class which is holding data necessary to display a button
 *
 * @param text - text on a button
 * @param onClick - callback when button is clicked
 *
 */

@ExperimentalTMOApi
class TMOButtonData(
    val text: String,
    val onClick: () -> Unit,
)
