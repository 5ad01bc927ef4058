package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

/**
 * Content type of an indexed dropdown row; looks the item up and always
 * returns `null`.
 */
class IndexedItemType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index even though the result is discarded.
        items[index]
        // Returning null puts every row in the same content type, so rows can reuse each other's
        // composition.
        return null
    }
}
