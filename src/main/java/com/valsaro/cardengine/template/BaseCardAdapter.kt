/*
 * Base RecyclerView adapter for a list of cards. Subclasses give a layout resource per position,
 * and that resource doubles as the view type. Holders gather child views by id. The shared cards
 * list drives the item count and removals. Every callback interface extends one empty marker, so a
 * single adapterCallback field can carry click, switch or analytics handlers. CardDiffCallback
 * lets DiffUtil compare two card lists, first by cardId and then by equals.
 */
package com.valsaro.cardengine.template

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.cardengine.model.Card
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.cardengine.template.customview.switchview.SwitchButton
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify

@Keep
abstract class BaseCardAdapter(var context: Context, var adapterCallback: AdapterCallback) :
    RecyclerView.Adapter<BaseCardAdapter.CardViewHolder>() {

    /**
     * Backing list for every position; null counts as zero items, and clearCards and
     * removeCardAtIndex change it in place.
     */
    var cards: ArrayList<Card>? = null

    /**
     * Empty marker type; the sub-interfaces below extend it so any of them fits adapterCallback.
     */
    interface AdapterCallback

    interface AnalyticCallback : AdapterCallback {
        fun onSwitchToggleAnalytic(ctaId: String, card: Card, isChecked: Boolean)
    }

    interface SwitchCallback : AdapterCallback {
        fun setSwitchHandler(switchButton: SwitchButton)
    }

    interface CardAdapterClickCallback : AdapterCallback {

        fun onCardItemClick(cta: Cta, card: Card, isNested: Boolean)

        fun onCardItemClickWithSpinner(cta: Cta, card: Card, cardPos: Int)
    }

    /**
     * Layout for the card at cardPos; getItemViewType returns it, so cards sharing a layout share
     * a view type and can reuse holders.
     */
    @LayoutRes
    abstract fun getCardId(cardPos: Int): Int

    /**
     * Clears without any notify call, so the caller must notify the adapter afterwards.
     */
    fun clearCards() {
        if (cards != null) {
            cards!!.clear()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getCardId(position)
    }

    /**
     * The position is the id, so ids of later cards shift by one after a removal.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return if (cards != null) {
            cards!!.size
        } else {
            0
        }
    }

    /**
     * An index outside 0 until size makes ArrayList.removeAt throw before any notify happens.
     */
    fun removeCardAtIndex(cardPos: Int) {
        cards?.removeAt(cardPos)
        notifyItemRemoved(cardPos)
    }

    open fun updateCardHolderView(cardViewHolderView: View){
        //no op.
    }

    /**
     * Caches the child views found for viewIds; itemView must be non-null or the !! throws.
     */
    class CardViewHolder(itemView: View?, viewIds: List<Int?>) : RecyclerView.ViewHolder(itemView!!) {
        var views: MutableList<View>

        init {
            views = ArrayList()
            // Initialize card view objects
            if (!Verify.isEmpty(viewIds)) {
                initializeCardViews(viewIds)
            }
        }

        /**
         * Ids equal to 0 are logged and skipped, and ids not present in the layout are dropped, so
         * views can end up shorter than viewIds.
         */
        fun initializeCardViews(viewIds: List<Int?>) {
            for (viewId in viewIds) {
                if (viewId != 0) {
                    val view = itemView.findViewById<View>(viewId!!)
                    TmoLog.d("Card holder with child View Id  :$viewId")
                    if (view != null) {
                        view.id = viewId
                        views.add(view)
                    }
                } else {
                    TmoLog.e("viewId is NULL initialize CardViews")
                }
            }
        }


    }

    /**
     * oldCards may be null and then counts as an empty list; newCards must be non-null.
     */
    class CardDiffCallback(
        var oldCards: ArrayList<Card>?,
        var newCards: ArrayList<Card?>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldCards?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newCards.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // If either side is empty, no pair can match, so DiffUtil reports changed rows as
            // removals plus insertions.
            if (oldCards == null || oldCards!!.isEmpty() || Verify.isEmpty(newCards)) {
                TmoLog.w(
                    "Either old or new list is empty, OldList: %s, newList: %s",
                    oldCards,
                    newCards
                )
                //If one of the list is empty, then item cannot be same
                return false
            }
            // Example: old cardId "a" against new cardId "a" gives true; an old card with a null
            // cardId never matches, even against a new null id.
            return if (oldCards!![oldItemPosition] == null || oldCards!![oldItemPosition]?.cardId == null) {
                //Old item or its id is null - assume items are dissimilar
                TmoLog.w("Old card is null or empty, OldList: %s", oldCards)
                false
            } else oldCards!![oldItemPosition]?.cardId == newCards[newItemPosition]?.cardId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Called only for pairs already matched by cardId; a false result makes DiffUtil
            // report a change at that position.
            return if (Verify.isEmpty(oldCards) || Verify.isEmpty(newCards)) {
                //If one of the list is empty, then item cannot be same
                false
            } else oldCards?.get(oldItemPosition)?.equals(newCards[newItemPosition]) == true
        }

    }
}
