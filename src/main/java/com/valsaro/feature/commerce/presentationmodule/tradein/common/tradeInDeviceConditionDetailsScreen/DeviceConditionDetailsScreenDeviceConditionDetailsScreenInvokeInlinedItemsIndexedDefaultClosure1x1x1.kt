package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetail

// Computes the key of an indexed list item from its position and value.
class DeviceConditionDetailsScreenDeviceConditionDetailsScreenInvokeInlinedItemsIndexedDefaultClosure1x1x1(
    private val key: ((Int, DeviceConditionDetail) -> Any),
    private val items: List<DeviceConditionDetail>
) : (Int) -> Any {
    /**
     * Looks the item up by position, so the index must be below items.size or the list access
     * throws.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
