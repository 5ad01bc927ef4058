/*
 * Lists three error kinds for a pair of min and max values.
 */
package com.valsaro.feature.commerce.presentationmodule.plp.states

enum class MinMaxErrorTypes {
    MIN_EMPTY_MAX_EMPTY,
    MIN_HIGHER,
    DEFAULT
}
