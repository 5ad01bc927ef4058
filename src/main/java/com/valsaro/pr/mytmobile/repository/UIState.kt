package com.valsaro.pr.mytmobile.repository

/**
 * Base type for UI states.
 *
 */
open class UIState
