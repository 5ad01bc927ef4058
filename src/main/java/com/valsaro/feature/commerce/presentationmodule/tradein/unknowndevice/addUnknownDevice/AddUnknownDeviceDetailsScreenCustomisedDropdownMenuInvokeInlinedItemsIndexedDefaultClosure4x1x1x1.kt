package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

/**
 * Key lookup for an indexed dropdown row; passes the index and the item at
 * that index to [key].
 */
class AddUnknownDeviceDetailsScreenCustomisedDropdownMenuInvokeInlinedItemsIndexedDefaultClosure4x1x1x1(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Indexes into items, so an index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
