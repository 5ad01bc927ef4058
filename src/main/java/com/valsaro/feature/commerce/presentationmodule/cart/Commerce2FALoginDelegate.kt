/*
 * Declares a do2FALogin hook whose implementer decides when loginSuccess runs.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

interface Commerce2FALoginDelegate {
    fun do2FALogin(
        loginSuccess: () -> Unit,
    )
}
