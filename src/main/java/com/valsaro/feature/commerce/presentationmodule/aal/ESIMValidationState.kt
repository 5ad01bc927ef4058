/*
 * Lists the three eSIM validation outcomes: Y, N and Unknown.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

enum class ESIMValidationState {
    Y,
    N,
    Unknown,
}
