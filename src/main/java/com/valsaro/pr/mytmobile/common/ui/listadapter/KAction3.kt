/*
 * Captures three values at construction and hands them, in the same order, to the lambda each time
 * execute runs.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

class KAction3<T1,T2,T3>(private val first: T1,
                         private val second: T2,
                         private val third: T3,
                         val action: (T1,T2,T3)->Unit) : ListAdapterItemAction {
    override fun execute() {
        action.invoke(first,second,third)
    }
}
