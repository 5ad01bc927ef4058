/*
 * Declares an empty class with no members, state or behavior.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

class OrderConfirmationViewModelKt
