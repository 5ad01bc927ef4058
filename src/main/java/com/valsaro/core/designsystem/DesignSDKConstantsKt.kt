/*
 * Shared design constants; INVALID_INDEX equals the -1 that getSelectedIndex returns for
 * out-of-range input.
 */
package com.valsaro.core.designsystem

const val INVALID_INDEX: Int = -1

const val BACKGROUND_FOCUS_ALPHA = 0.2f
