package com.valsaro.cardengine.render.adapters

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButton
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButtonListener
import com.valsaro.pr.androidcommon.`object`.Verify

/**
 * Kept from shrinking so subclasses and reflective callers still find this adapter by name.
 */
@Keep
/**
 * Core Card Engine RecyclerView adapter used for onBindViewHolder and setting up cards.
 */
abstract class CeBaseAdapter internal constructor(var context: Context, var adapterCallback: AdapterCallback?, var adapterViewLifeCycleCallback: AdapterViewLifeCycleCallback? = null, var switchCheckedValues: Map<String, Boolean>? = null, var switchButtonListener: SwitchButtonListener? = null, var switchAnalyticsCallback: SwitchAnalyticsCallback? = null) : RecyclerView.Adapter<CeBaseAdapter.CardViewHolder>() {

    /**
     * Null until a subclass assigns it; every reader treats null as an empty list.
     */
    var cards: MutableList<CeCard>? = null

    /**
     * Removes all cards from the current card list.
     */
    fun clearCards() {
        if (cards != null) {
            cards!!.clear()
        }
    }

    /**
     * Basic internal implementation of the RecyclerView ViewHolder
     * @param itemView view of the individual item
     * @param viewIds Resource ids for all of the items with click listeners
     */
    class CardViewHolder internal constructor(itemView: View?, viewIds: List<Int>) : RecyclerView.ViewHolder(itemView!!) {
        var views: MutableList<View> = ArrayList()

        init {
            if (!Verify.isEmpty(viewIds)) {
                addViewsById(viewIds)
            }
        }

        fun addViewsById(viewIds: List<Int?>) {
            for (viewId in viewIds) {
                // Zero is what getIdentifier returns for an unknown name, so such ids are skipped
                // instead of looked up.
                if (viewId == 0) {
                    CeSdkLog.e("viewId is NULL initialize CardViews")
                    continue
                }
                val childView = itemView.findViewById<View>(viewId!!)
                CeSdkLog.d("Card holder with child View Id  :$viewId")
                if (childView != null) {
                    // Writes the id back onto the found view so later lookups by id on this child
                    // match the requested id.
                    childView.id = viewId
                    views.add(childView)
                }
            }
        }
    }

    /**
     * Basic interface for any click listeners that need to be attached to a view
     */
    interface AdapterCallback

    /**
     * Implementation of [AdapterCallback] that's used to notify the implementer that a card view
     * with a CTA has been clicked
     */
    internal interface CardAdapterClickCallback : AdapterCallback {
        /**
         * Listener to notify the implementer that a view with an CTA has been clicked
         * @param cta CTA attached to the view
         * @param card payload the CTA action is associated with
         * @param isNested whether the clicked card is a nested card
         */
        fun onCardItemClick(cta: CeCta, card: CeCard, isNested: Boolean)

        /**
         * Listener to notify the implementer that a view with an CTA that also has a spinner has
         * been clicked
         * @param cta CTA attached to the view
         * @param card payload the CTA action is associated with
         * @param cardPos position of the payload being used
         */
        fun onCardItemClickWithSpinner(cta: CeCta, card: CeCard, cardPos: Int)
    }

    /**
     * Implementation of [AdapterCallback] used to attach switches to views
     */
    interface SwitchCallback : AdapterCallback {
        /**
         * Attach a switch with the appropriate payload
         */
        fun setSwitchHandler(switchButton: SwitchButton)
    }

    /**
     * Implementation of [AdapterCallback] that handles analytics when the state of a switch has
     * been changed
     */
    interface SwitchAnalyticsCallback : AdapterCallback {
        /**
         * Toggle analytic event that has been defined on the switch
         */
        fun onSwitchToggleAnalytic(ctaId: String, card: CeCard, isChecked: Boolean)
    }

    interface AdapterViewLifeCycleCallback {
        /**
         * Method to notify the implementer when the view is attached ot screen
         *
         * @param holder [CardViewHolder] attached to screen
         */
        fun onViewAttachedToWindow(holder: CardViewHolder)

        /**
         * Method to notify the implementer when the view is detached from screen
         *
         * @param holder [CardViewHolder] detached from screen
         */
        fun onViewDetachedFromWindow(holder: CardViewHolder)
    }

    /**
     * Compares card lists by cardId for identity and by equals for content; a null old list counts
     * as size 0.
     */
    class CardDiffCallback internal constructor(var oldCards: List<CeCard>?, var newCards: List<CeCard>)
        : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return if (oldCards != null) oldCards!!.size else 0
        }

        override fun getNewListSize(): Int {
            return newCards.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            var isMatch = false
            // With an empty old or new list no pair can match, so every item is reported as
            // changed.
            if (oldCards != null && oldCards!!.isNotEmpty() && !Verify.isEmpty(newCards)) {
                val oldCard : CeCard? = oldCards!![oldItemPosition]
                // A card without a cardId can never be matched, which makes DiffUtil treat it as
                // removed and re-added.
                if(oldCard == null || oldCard.cardId == null) {
                    CeSdkLog.w("Old card is null or empty, OldList: $oldCards")
                    return false
                }
                isMatch = oldCard.cardId == newCards[newItemPosition].cardId
            } else {
                CeSdkLog.w("Either old or new list is empty, OldList: $oldCards, newList: $newCards")
            }
            return isMatch
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            var isMatch = false
            if (!Verify.isEmpty(oldCards) && !Verify.isEmpty(newCards)) {
                val oldCard: CeCard? = oldCards?.get(oldItemPosition)
                // Content equality relies on CeCard.equals; a null old card compares as different.
                isMatch = oldCard?.equals(newCards[newItemPosition]) == true
            }
            return isMatch
        }
    }

    /**
     * Notifies removal even when cards is null, so callers must pass a position the list actually
     * had.
     */
    fun removeCardAtIndex(cardPos: Int) {
        if(cards != null) cards!!.removeAt(cardPos)
        // Must follow the list removal so the item count RecyclerView reads afterwards is already
        // one smaller.
        notifyItemRemoved(cardPos)
    }

    open fun updateCardHolderView(cardViewHolderView: View) {

    }

    /**
     * Returns a layout resource id, which is also used directly as the view type.
     */
    @LayoutRes abstract fun getCardId(position: Int): Int

    override fun getItemCount(): Int {
        return if (cards != null) cards!!.size else 0
    }

    /**
     * The id is just the position, so it does not follow a card when cards are inserted, removed
     * or moved.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
       // Each distinct layout becomes its own view type, so holders are only recycled between
       // cards sharing a layout.
       return getCardId(position)
    }
}
