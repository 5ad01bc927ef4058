/*
 * Marks a cart as either valid or invalid, with no third state.
 */
package com.valsaro.giffen.core.cart.cartdetail

enum class CartState {
    VALID,
    INVALID,
}
