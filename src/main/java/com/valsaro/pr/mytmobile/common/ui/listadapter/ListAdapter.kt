/*
 * Holds the list items for a RecyclerView and hands view types, holder creation and binding to an
 * AdapterDelegatesManager filled from the delegate classes passed in. Each mutating method changes
 * the private items list and then sends the matching notify call, so the list must change only
 * through these methods to keep RecyclerView in step. Selection is tracked by position plus item,
 * and changing it only refreshes rows. Swiping is opt-in: setItemSwipeListener builds an
 * ItemTouchHelper that is attached in onAttachedToRecyclerView, so it must be called before the
 * adapter is set on its RecyclerView.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

open class ListAdapter<T : ListAdapterItem>(
    vararg delegates: Class<*>
) : RecyclerView.Adapter<ListAdapterViewHolder<T>>() {

    val delegates = delegates
    private val items = mutableListOf<T>()

    val delegatesManager: AdapterDelegatesManager<T> = AdapterDelegatesManager()

    /**
     * -1 means no row is selected.
     */
    internal var selectedPosition: Int = -1
    private var selectedItem: ListAdapterItem? = null
    internal var itemClickListener: ((action: ListAdapterItemAction, position: Int) -> Unit)? = null
    /**
     * Only assigned by setItemSwipeListener; onSwiped can run only after that, because the touch
     * helper is created there.
     */
    private lateinit var itemSwipeListener: (action: ListAdapterItemAction?, position: Int, direction: Int) -> Unit
    private var itemTouchHelper: ItemTouchHelper? = null

    init {
        // Each delegate class is instantiated through its (Int) constructor, using its index as view type
        delegates.forEachIndexed { index, klass ->
            delegatesManager.addDelegate(klass.getConstructor(Int::class.java).newInstance(index) as ListAdapterDelegate<*>)
        }
    }


    override fun onBindViewHolder(holder: ListAdapterViewHolder<T>, position: Int) {
        delegatesManager.onBindViewHolder(holder, items[position])
    }

    /**
     * Asks the manager which delegate accepts the item; an item that no delegate accepts throws
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int = delegatesManager.getViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListAdapterViewHolder<T> =
        delegatesManager.onCreateViewHolder(parent, viewType, itemClickListener, this)

    override fun getItemCount(): Int = items.size

    override fun onViewDetachedFromWindow(holder: ListAdapterViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        // Stops any view animation still running on the row when it leaves the window.
        holder.itemView.clearAnimation()
    }

    fun addData(data: List<T>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * position must be within 0..size or addAll throws; only the inserted range is notified.
     */
    fun addDataAt(data: List<T>, position: Int) {
        items.addAll(position, data)
        notifyItemRangeInserted(position, data.size)
    }

    fun addItem(item: T) {
        items.add(item)
        // After the add, size minus one is the new index; for example, 3 items become 4 and row 3
        // is notified.
        notifyItemInserted(items.size.dec())
    }

    fun addItemAt(item: T, position: Int) {
        // Any position outside 0 until size, including size itself, appends to the end.
        if(position < 0 || position >= items.size) {
            addItem(item)
        } else {
            items.add(position, item)
            notifyItemInserted(position)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * The reified T here shadows the adapter's T, so items are filtered by runtime type and only
     * matches are returned.
     */
    inline fun <reified T> findItemsLike(): List<T?> {
        val listResult: ArrayList<T?> = ArrayList()
        getData().forEach {
            if (it is T) {
                listResult.add(it)
            }
        }
        return listResult
    }

    inline fun <reified T> getFirstItemLike(): T {
        // With no match, indexOfFirst gives -1, getOrNull returns null, and that null is cast to
        // T.
        return getData().getOrNull(getData().indexOfFirst { it is T }) as T
    }

    /**
     * Returns the backing list itself, so the caller sees later changes.
     */
    fun getData(): List<T> = items

    open fun getItemAt(position: Int): T? = items.getOrNull(position)

    fun getItemPosition(item: T): Int = items.indexOf(item)

    fun getSelectedPosition(): Int = selectedPosition

    fun isItemSelected(item: ListAdapterItem) = selectedItem == item

    fun isPositionSelected(position: Int) = selectedPosition == position

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    fun removeItem(item: T) {
        // The item must be in the list; otherwise indexOf gives -1 and removeAt throws.
        removeItemAt(items.indexOf(item))
    }

    fun removeItemAt(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun replaceItemAt(item: T, position: Int): Boolean {
        // Locks on the list; removing and re-inserting keeps the slot, and notifyItemChanged
        // rebinds that row instead of animating a move.
        synchronized(items) {
            if (position >= 0 && position < items.size) {
                items.removeAt(position)
                items.add(position, item)
                notifyItemChanged(position)

                return true
            }
            return false
        }
    }

    fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setItemClickListener(clickListener: (action: ListAdapterItemAction, position: Int) -> Unit) {
        itemClickListener = clickListener
    }

    fun setItemSwipeListener(swipeListener: (action: ListAdapterItemAction?, position: Int, direction: Int) -> Unit) {
        itemSwipeListener = swipeListener
        // The LEFT and RIGHT passed to SimpleCallback are overridden by getMovementFlags, which
        // allows no drag and swipes START or END unless the holder's isSwipeable is false; null
        // counts as swipeable.
        itemTouchHelper =
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int =
                    makeMovementFlags(
                        ItemTouchHelper.ACTION_STATE_IDLE,
                        if((viewHolder as ListAdapterViewHolder<*>).isSwipeable != false) ItemTouchHelper.START or ItemTouchHelper.END else 0
                    )

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean =
                    false

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // bindingAdapterPosition is the row's current index in this adapter. The
                    // item's action property, not getSwipeAction, is passed on, and it may be
                    // null.
                    val position = viewHolder.bindingAdapterPosition
                    itemSwipeListener.invoke(items[position].action, position, direction)
                }
            })
    }

    fun setSelected(item: ListAdapterItem, position: Int) {
        // Refreshes the previous row first so it redraws unselected.
        if(selectedPosition != -1) notifyItemChanged(selectedPosition)

        // With -1, the earlier selection stays stored and only its row is refreshed.
        if(position != -1) {
            selectedPosition = position
            selectedItem = item
            notifyItemChanged(selectedPosition)
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // An out-of-range position keeps the number but clears the item; for example, 2 items and
        // position 5 give selectedPosition 5 and selectedItem null.
        selectedItem = if(items.size > position && position > -1) items[position] else null
        notifyDataSetChanged()
    }
}
