/*
 * Retry callback that runs viewModel.removeItemFromCart again with the same device, line,
 * accessory and removal type captured from the failed attempt.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class RemoveItemRetryAction(
    private val viewModel: CartViewModel,
    private val deviceId: String?,
    private val lineId: String,
    private val accessoryId: String,
    private val removeItemType: String
) : () -> Unit {
    override fun invoke() {
        // Named arguments matter here because the constructor stores these values in a different
        // order than they are passed.
        viewModel.removeItemFromCart(
            deviceId = deviceId,
            lineId = lineId,
            accessoryId = accessoryId,
            removeItemType = removeItemType
        )
    }
}
