/*
 * Adapts a key function that takes an index and an item into one that takes only an index. The
 * index must be inside items, or the lookup throws.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInDeviceConditionDetailsScreen

class DeviceConditionDetailsScreenDeviceConditionDetailsScreenInvokeInlinedItemsIndexedDefaultClosure1x1x1(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
