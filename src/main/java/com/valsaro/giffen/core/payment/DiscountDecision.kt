/*
 * Three-valued decision whose constants are the single letters Y, N and U.
 */
package com.valsaro.giffen.core.payment

enum class DiscountDecision {
    Y, N, U
}
