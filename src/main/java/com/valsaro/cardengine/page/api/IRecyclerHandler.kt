/*
 * Contract for a component that owns a CeAdapter and its card list. It builds the adapter from a
 * CeAdapterRequest and binds it to a CeRecyclerView. It edits, dismisses or clears cards by
 * position, and destroys the adapter. initCeAdapter and attachAdapter return an IRecyclerHandler,
 * so setup calls can be chained.
 */
package com.valsaro.cardengine.page.api

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.page.CeRecyclerView
import com.valsaro.cardengine.page.pages.common.adapter.CeAdapterRequest
import com.valsaro.cardengine.render.adapters.CeAdapter

import kotlin.time.ExperimentalTime

@ExperimentalTime
interface IRecyclerHandler {
    fun getCards(): MutableList<CeCard>?
    fun initCeAdapter(ceAdapterRequest: CeAdapterRequest): IRecyclerHandler
    fun updateSingleCard(card: CeCard?, pos: Int)
    fun dismissSingleCard(pos: Int): CeCard?
    fun clearCards()
    fun removeCardAtIndex(cardPos: Int)
    fun hideSpinnerOnCard(position: Int)
    fun getCeAdapter(): CeAdapter
    fun addOrRemoveCardSpacing(cardSpacing: Int)
    fun attachAdapter(recyclerView: CeRecyclerView?): IRecyclerHandler
    fun destroyAdapter()
    fun setCardRequest(cardRequest: CeData)
}
