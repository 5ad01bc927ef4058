/*
 * Retry hook handed to handleError when the shipping-details load fails.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class LunchMethodRetryCallback(private val model: EditAddressViewModel) : () -> Unit {
    override fun invoke() {
        model.retry()
    }
}
