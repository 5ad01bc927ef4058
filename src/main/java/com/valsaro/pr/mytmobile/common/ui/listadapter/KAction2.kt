/*
 * Captures two values at construction and passes them, in order, to the lambda on each execute.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

class KAction2<T1,T2>(private val first: T1,
                      private val second: T2,
                      val action: (T1,T2) -> Unit): ListAdapterItemAction {
    override fun execute() {
        action.invoke(first,second)
    }
}
