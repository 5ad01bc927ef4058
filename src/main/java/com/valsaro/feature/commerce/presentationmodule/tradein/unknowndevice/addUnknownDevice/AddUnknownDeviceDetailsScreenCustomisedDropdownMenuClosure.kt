package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

/**
 * Converts a dropdown item to its display text via [toString].
 */
internal object AddUnknownDeviceDetailsScreenCustomisedDropdownMenuClosure : (Any?) -> String {
    /**
     * A null item renders as the text "null" because Kotlin's Any?.toString() maps null to that
     * string.
     */
    override fun invoke(p1: Any?): String = p1.toString()
}
