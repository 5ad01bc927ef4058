package com.valsaro.cardengine.page.recyclerview

import android.content.Context

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.datarepository.config.domain.CeConfigurationManager
import com.valsaro.cardengine.page.CeRecyclerView
import com.valsaro.cardengine.page.api.IRecyclerHandler
import com.valsaro.cardengine.page.pages.common.adapter.CeAdapterRequest
import com.valsaro.cardengine.render.adapters.CeAdapter

import kotlin.time.ExperimentalTime

/**
 * All card hander functions should be called from this class, all other classes having card request
 * reference should not call these function, like CEViewModel, bottomSheetfragment etc
 */
@ExperimentalTime
internal class CePagesRecyclerHandler(val context: Context) : IRecyclerHandler {

    private var adapter: CeAdapter? = null
    /**
     * Reuses the one adapter from getCeAdapter and refreshes its callbacks and switch values on
     * every call.
     */
    override fun initCeAdapter(ceAdapterRequest: CeAdapterRequest): IRecyclerHandler {
        /**
         * This method is for creating single instance of ceAdapter, should be called to set the
         * adapter in view or custom view like Ce recycler view
         */

        getCeAdapter().apply {
            this.adapterCallback = ceAdapterRequest.adapterCallback
            this.switchCheckedValues = CeConfigurationManager.clientConfiguration.switchCheckedValues
            this.switchButtonListener = ceAdapterRequest.switchButtonListener
            this.switchAnalyticsCallback = ceAdapterRequest.switchAnalyticsCallback
        }

        return this
    }

    override fun updateSingleCard(card: CeCard?, pos: Int) {
        adapter?.updateSingleCard(card, pos)
    }

    override fun addOrRemoveCardSpacing(cardSpacing: Int) {
        adapter?.addOrRemoveCardSpacing(cardSpacing)
    }

    override fun removeCardAtIndex(cardPos: Int) {
        adapter?.removeCardAtIndex(cardPos)
    }

    override fun clearCards() {
        adapter?.clearCards()
    }


    override fun setCardRequest(cardRequest: CeData) {
        adapter?.setCardRequest(cardRequest)
    }

    override fun getCards() = adapter?.cards

    /**
     * Creates the adapter lazily, so after destroyAdapter the next call builds a fresh one.
     */
    override fun getCeAdapter(): CeAdapter {
        if (adapter == null) {
            adapter = CeAdapter(context, null)
        }
        return adapter!!
    }

    override fun hideSpinnerOnCard(position: Int) {
        adapter?.hideSpinnerOnCard(position)
    }

    /**
     * This function dismisses a card at a given position in the adapter list
     * @param pos
     */
    override fun dismissSingleCard(pos: Int): CeCard? {
        val cards = adapter?.cards
        // An out-of-range or negative-free check: pos must be below the list size, else null is
        // returned and nothing is removed.
        if (!cards.isNullOrEmpty() && pos < cards.size) {
            // The card is read before removal so the removed card can be returned to the caller.
            return cards[pos].apply {
                adapter?.removeCardAtIndex(pos)
            }
        }
        return null
    }

    /**
     * Throws when no adapter exists; a null recyclerView is silently ignored.
     */
    override fun attachAdapter(recyclerView: CeRecyclerView?): IRecyclerHandler {
        if(adapter != null) {
            recyclerView?.setAdapter(adapter!!)
        } else {
            throw IllegalStateException("Call initCeAdapter function first to create a valid adapter")
        }
        return this
    }

    /**
     * Drops the reference only; the adapter is rebuilt on the next getCeAdapter call.
     */
    override fun destroyAdapter() {
        adapter = null
    }
}
