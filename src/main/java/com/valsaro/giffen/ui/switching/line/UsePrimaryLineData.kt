/*
 * Three-state choice of whether a secondary line reuses primary-line port-in data.
 */
package com.valsaro.giffen.ui.switching.line

enum class UsePrimaryLineData {
    TRUE,
    FALSE,
    NOT_SELECTED
}
