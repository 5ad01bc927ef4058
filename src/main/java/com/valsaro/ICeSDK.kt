package com.valsaro

import androidx.annotation.Keep

import com.valsaro.cardengine.page.ICePageSDK
import com.valsaro.cardengine.render.ICeRenderSDK

import kotlin.time.ExperimentalTime

/**
 * Public interface for the top-level CE SDK
 * The `@Keep` is needed to ensure this is not renamed by proguard
 */
@ExperimentalTime
@Keep
interface ICeSDK {
    /**
     * Engine for the page retrieval flow.
     */
    val cardPages: ICePageSDK
    /**
     * Engine for the builder/render flow.
     */
    val render: ICeRenderSDK
}
