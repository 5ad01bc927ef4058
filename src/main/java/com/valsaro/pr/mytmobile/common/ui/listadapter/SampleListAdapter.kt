/*
 * Example wiring: an adapter built from a delegate class, fed three items, with click and swipe
 * listeners that run each item's action.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

fun main() {
    val items = listOf(
        TestItem("Apple"),
        TestItem("Orange"),
        TestItem("Banana")
    )

    val adapter = ListAdapter<TestItem>(TestItemDelegate::class.java)
    adapter.setData(items)

    adapter.itemClickListener = { method: ListAdapterItemAction?, position: Int ->
        method?.execute()
    }

    adapter.setItemSwipeListener { method, position, direction ->
        method?.execute()
    }
}
