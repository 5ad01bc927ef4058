/*
 * Holds a lambda run on arguments supplied later through setData; execute does nothing until
 * setData has been called.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

class InputAction(val action: (Array<out Any>) -> Unit) : ListAdapterItemAction {
    private var data: Array<out Any>? = null

    override fun execute() {
        data?.apply { action.invoke(this) }
    }

    fun setData(vararg args: Any) = apply {
        data = args
    }
}
