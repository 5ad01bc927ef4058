package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

/**
 * Provides the key of the item at a given index.
 */
class EditTradeInDeviceScreenTradeInItemsInlinedItemsIndexedDefaultClosure(private val key: (Int, Any) -> Any, private val items: List<Any>) :
    (Int) -> Any {
    /**
     * Throws if the index is outside items; the key lambda gets both index and item.
     */
    override fun invoke(it: Int): Any = key(it, items[it])
}
