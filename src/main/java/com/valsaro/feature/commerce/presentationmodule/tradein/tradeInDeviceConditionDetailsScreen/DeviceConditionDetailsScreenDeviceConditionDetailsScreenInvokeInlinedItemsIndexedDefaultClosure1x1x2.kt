/*
 * Maps each lazy-list index over the device condition details to a content type, which is null for
 * every item.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInDeviceConditionDetailsScreen

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetail

class DeviceConditionDetailsScreenDeviceConditionDetailsScreenInvokeInlinedItemsIndexedDefaultClosure1x1x2(
    private val items: List<DeviceConditionDetail>
) : (Int) -> Any? {
    // Every item shares the same (null) content type.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here.
        items[index]
        return null
    }
}
