/*
 * Closed set of events, one per dropdown, each carrying the value a user picked.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

sealed class DropdownEvent {
    data class MakeSelected(val make:String):DropdownEvent()
    /**
     * Unlike the other picks, a model is carried as a pair of strings.
     */
    data class ModelSelected(val model:Pair<String,String> ):DropdownEvent()
    data class StorageSelected(val storage:String):DropdownEvent()
    data class ColorSelected(val color:String):DropdownEvent()
    data class CarrierSelected(val carrier:String):DropdownEvent()
}
