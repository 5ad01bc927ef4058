/*
 * Supplies combineInternal with an empty array sized to the delete flows, one null slot for each.
 */
package com.valsaro.giffen.ui.switching.plan

import kotlinx.coroutines.flow.Flow

class DeleteLinesCombineArrayFactory(private val flows: Array<Flow<Unit>>) : () -> Array<Unit?> {
    override operator fun invoke(): Array<Unit?> = arrayOfNulls(flows.size)
}
