package com.valsaro.core.designsystem.media

import com.valsaro.core.designsystem.ExperimentalTMOApi

/**
 * Receiver for the design system's image vectors, such as [AllImages].
 */
@ExperimentalTMOApi
@Suppress("UnusedReceiverParameter")
object TMOImage
