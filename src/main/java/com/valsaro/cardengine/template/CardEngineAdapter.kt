/*
 * Binds server-described cards into a RecyclerView: each card's template id selects a layout, and
 * a view-type map lists which view ids inside that layout receive content elements. Cards enter
 * through setCardRequest, which either loads the list fresh with addCards or diffs it with
 * updateList; both rebuild the view-type map from the new cards. On bind, static cards walk their
 * prepared child views, attaching content elements, CTA click handlers, nested inner cards,
 * pagers, switches and styles, while "dynamic" cards are built from scratch by CardBuilder. The
 * attached RecyclerView is stored on attach and must be present before page backgrounds or
 * spinners are touched, and a single spinner overlay is tracked at a time through spinnerLayout.
 */
package com.valsaro.cardengine.template

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.common.collect.Iterables
import com.valsaro.cardengine.R
import com.valsaro.cardengine.dynamic.dynamicbuilder.CardBuilder
import com.valsaro.cardengine.model.Card
import com.valsaro.cardengine.model.CardRequest
import com.valsaro.cardengine.model.ContentElement
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.cardengine.model.cta.CtaPayload
import com.valsaro.cardengine.template.customview.ExpandableImageButton
import com.valsaro.cardengine.template.customview.switchview.SwitchButton
import com.valsaro.cardengine.template.decorator.CardSpaceDecorator
import com.valsaro.cardengine.template.decorator.DecoratorFactoryWrapper
import com.valsaro.cardengine.template.listener.ScrollDirectionListener
import com.valsaro.cardengine.utils.TmoSpinner
import com.valsaro.pr.androidcommon.collection.Lists
import com.valsaro.pr.androidcommon.device.Screen
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify

import java.util.Collections

@Keep
open class CardEngineAdapter(context: Context?, adapterCallback: BaseCardAdapter.AdapterCallback?) :
    BaseCardAdapter(context!!, adapterCallback!!) {
    /**
     * Page identifier handed to switch analytics and to each horizontal pager adapter; cleared
     * when the adapter leaves its RecyclerView, so later binds pass null until setPageId is called
     * again.
     */
    private var pageId: String? = null
    /**
     * Maps a layout resource id (used as the view type) to the ids of the views inside that layout
     * that take content elements; onCreateViewHolder reads it, so it must hold an entry for every
     * view type in use.
     */
    private var viewTypeToPayloadId: SparseArray<MutableList<Int>>? = null
    /**
     * Set only in onAttachedToRecyclerView; setPageBackground and hideSpinnerOnCard unwrap it with
     * !!, so they fail if called before attach.
     */
    private var cardEngineRecyclerView: RecyclerView? = null
    /**
     * The one spinner overlay currently shown; a second showSpinnerOnCardView replaces the
     * reference, so only the latest overlay can later be removed by hideSpinnerOnCard.
     */
    private var spinnerLayout: LinearLayout? = null
    /**
     * Applies the page background, then chooses a full load when there are no cards yet, or a
     * diffed update otherwise.
     */
    fun setCardRequest(cardRequest: CardRequest) {
        setPageBackground(cardRequest)
        // The cache size comes from the list held before this request, not from the incoming
        // cards.
        if (cards != null) {
            val count = cards!!.size
            if (cardEngineRecyclerView != null) {
                cardEngineRecyclerView!!.setItemViewCacheSize(count)
            }
        }
        if (cards == null || cards!!.isEmpty()) {
            addCards(cardRequest.cards)
        } else {
            updateList(cardRequest.cards)
        }
    }

    open fun setOnClickListenersOnCardViews(
        card: Card,
        parentCardView: View,
        childView: View,
        getCtaToTrigger: Cta?,
        contentElement: ContentElement,
        position: Int
    ) {
        // With no CTA for this element the view is made inert so it doesn't swallow taps meant for
        // its parent.
        if (getCtaToTrigger == null) {
            childView.isClickable = false
            childView.isFocusable = false
        } else {
            // A clickable parent takes the tap for the whole group: the listener goes on the
            // parent with false as the third argument, and the child is disabled so the tap falls
            // through to it.
            if (childView.parent is View) {
                if ((childView.parent as View).isClickable) {
                    (childView.parent as View).setOnClickListener {
                        (adapterCallback as CardAdapterClickCallback).onCardItemClick(
                            getCtaToTrigger, card, false
                        )
                    }
                    childView.isClickable = false
                    childView.isFocusable = false
                    return
                }
            }
            childView.setOnClickListener {
                // If the CTA has a payload and if payload is a card then we show a spinner indicating that we are loading a new card.
                val ctaPayload: CtaPayload? = getCtaToTrigger.ctaPayload
                // The "card" template id is matched ignoring case; a null payload or any other
                // template goes through the plain click callback with true as the third argument.
                if (ctaPayload == null || !CARD_ITEM.equals(
                        ctaPayload.templateId, ignoreCase = true
                    )
                ) {
                    (adapterCallback as CardAdapterClickCallback).onCardItemClick(
                        getCtaToTrigger, card, true
                    )
                } else {
                    // The card's children are hidden under a spinner before the callback, which
                    // gets the adapter position so the caller can later pass it to
                    // hideSpinnerOnCard or updateSingleCard.
                    showSpinnerOnCardView(parentCardView)
                    (adapterCallback as CardAdapterClickCallback).onCardItemClickWithSpinner(
                        getCtaToTrigger, card, position
                    )
                }
            }
        }
    }

    /**
     * Replaces the whole list with parsed cards, rebuilds the view-type map from them and redraws
     * every row without diffing.
     */
    fun addCards(cards: ArrayList<Card?>?) {
        this.cards = CardEngineJsonParser.parse(cards)
        initCards(this.cards)
        notifyDataSetChanged()
    }

    private fun initCards(cards: MutableList<Card?>?) {
        viewTypeToPayloadId = CardEngineHelper.initPayloadMap(context, cards)
    }

    fun addOrRemoveCardSpacing(cardSpacing: Int) {
        if (cardEngineRecyclerView != null) {
            val decorator: RecyclerView.ItemDecoration = CardSpaceDecorator(context, cardSpacing)
            var i = 0
            while (i < cardEngineRecyclerView!!.itemDecorationCount) {
                cardEngineRecyclerView!!.removeItemDecorationAt(i)
                i++
            }
            // The new decoration uses the given spacing value through CardSpaceDecorator; nothing
            // happens when no RecyclerView is attached yet.
            cardEngineRecyclerView!!.addItemDecoration(decorator)
        }
    }

    /**
     * Looks up the view id registered for the card's template id; a null card list yields a null
     * template id for the parser to resolve.
     */
    override fun getCardId(position: Int): Int {
        val templateIdAtPosition = if (cards != null) cards!![position]?.templateId else null
        TmoLog.d("Got card id at Position : $position with name $templateIdAtPosition")
        return CardEngineJsonParser.getTemplateViewId(templateIdAtPosition)
    }

    /**
     * If the row at this position has no bound holder (for example it scrolled off), the method
     * returns before clearing spinnerLayout, so the overlay reference is kept.
     */
    fun hideSpinnerOnCard(position: Int) {
        val itemViewAtPosition = cardEngineRecyclerView!!
            .findViewHolderForAdapterPosition(position) ?: return
        val itemView = itemViewAtPosition.itemView
        if (itemView is ViewGroup && spinnerLayout != null) {
            itemView.removeView(spinnerLayout)
            // Undoes showSpinnerOnCardView by making every remaining child visible again after the
            // overlay is removed.
            for (i in 0 until itemView.childCount) {
                itemView.getChildAt(i).visibility = View.VISIBLE
            }
        }
        spinnerLayout = null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        cardEngineRecyclerView = recyclerView
        // One listener instance is registered both for touches and for scrolls.
        val scrollDirectionListener = ScrollDirectionListener()
        cardEngineRecyclerView!!.addOnItemTouchListener(scrollDirectionListener)
        cardEngineRecyclerView!!.addOnScrollListener(scrollDirectionListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        pageId = null
    }

    /**
     * Re-aligning the original card payload for newly added cards
     *
     * @param cards        newlyAdded inner Cards
     * @param parentLayout layout that receives the inner card views
     */
    private fun alignNestedData(
        cards: MutableList<Card?>?,
        parentLayout: ViewGroup?,
        position: Int
    ) {
        // Only the first inner card accepted by SwipeableCardPredicate is adjusted: its cards
        // content element is swapped to index 0, e.g. elements [text, image, cards] become [cards,
        // image, text]. An index of 0 or -1 (not found) leaves the order as is.
        val card =
            Iterables.tryFind(cards, SwipeableCardPredicate.Companion.instance).orNull()
        if (card != null) {
            val contentElements = card.payload!!.contentElements
            val cardsIndex = Iterables.indexOf(contentElements, CardsIdPredicate.Companion.instance)
            if (cardsIndex > 0) {
                Collections.swap(contentElements, 0, cardsIndex)
            }
        }
        // A payload map local to these inner cards; it is separate from the adapter's own field
        // and is used only to prepare the inflated inner layouts below.
        val viewTypeToPayloadId = CardEngineHelper.initPayloadMap(context, cards)
        if (parentLayout == null) {
            return
        }
        // Existing inner views are dropped first so rebinding a recycled row doesn't stack
        // duplicate inner cards.
        parentLayout.removeAllViews()
        if (cards != null) {
            for (i in cards.indices) {
                val cardItem = cards[i]
                if (cardItem != null) {
                    //if the incoming inner cards are "dynamic" handle it separately else go on with usual static type inner cards.
                    if (cardItem.templateId.equals("dynamic", ignoreCase = true)) {
                        // The index within the inner list is passed as the position for dynamic
                        // inner cards, unlike static ones, which receive the outer row position.
                        CardBuilder.buildCard(context, cardItem, parentLayout, i)
                    } else {
                        try {
                            if (cardItem.templateId != null) {
                                val layoutRes =
                                    CardEngineResources.getLayoutResFromName(cardItem.templateId)
                                val view: View = LayoutInflater.from(context)
                                    .inflate(layoutRes, parentLayout, false)
                                val viewsInCard = CardEngineHelper.initializeCardViews(
                                    view,
                                    viewTypeToPayloadId[layoutRes]
                                )
                                CardEngineHelper.setPayloadAsTag(
                                    viewsInCard, CardEngineHelper.initViewIdContentElementMap(
                                        context, cardItem.payload!!
                                    )
                                )
                                // Inner views get click handlers and styling through the same path
                                // as top-level cards, using the outer row position.
                                iterateThroughCardViews(view, position, cardItem, viewsInCard)
                                if (parentLayout is GridLayout) {
                                    if (i < cards.size) {
                                        // Each grid item gets an equal share of the full screen
                                        // width, not the parent's width: for a 1080 px screen and
                                        // 3 inner cards each item is 360 px wide, with 8 px right
                                        // margin and height -1 (match parent).
                                        val itemWidth =
                                            Screen.getScreenWidth(parentLayout.getContext()) / cards.size
                                        TmoLog.d("Setting GridLayout item width : %d", itemWidth)
                                        val layoutParams =
                                            LinearLayout.LayoutParams(itemWidth, -1)
                                        layoutParams.setMargins(0, 0, 8, 0)
                                        view.layoutParams = layoutParams
                                    }
                                }
                                parentLayout.addView(view)
                            } else {
                                TmoLog.e("Template ID: %s refers to a layout resource ID that we don't have. TemplateId: " + cardItem.templateId)
                            }
                        } catch (e: Resources.NotFoundException) {
                            TmoLog.wtf("Template ID: %s refers to a layout resource ID that we don't have. TemplateId: " + cardItem.templateId)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null parse result leaves the current list and display untouched.
     */
    fun updateList(newList: ArrayList<Card?>?) {
        val newItems = CardEngineJsonParser.parse(newList)
        if (newItems != null) {
            TmoLog.d("Updating cards with new list with size : %d", newItems.size)
            // The diff is computed against the old list before it is replaced; dispatchUpdatesTo
            // then runs after the swap so the rebinds it triggers read the new cards.
            val result: DiffUtil.DiffResult =
                DiffUtil.calculateDiff(CardDiffCallback(this.cards, newItems))
            initCards(newList)
            this.cards = newItems
            result.dispatchUpdatesTo(this)
        }
    }

    /**
     * Registers a new template id with its layout id when needed and adds its payload view ids to
     * the map, so onCreateViewHolder can inflate the new view type; pos must be a valid index in
     * the list.
     */
    fun updateSingleCard(card: Card?, pos: Int) {
        if (cards != null && card != null) {
            val templateId = card.templateId
            val resId = CardEngineResources.getLayoutResFromName(templateId)
            if (!CardEngineJsonParser.isViewIdExistForTemplateId(templateId)) {
                CardEngineJsonParser.addTotemplateStringToIdMap(templateId!!, resId)
            }
            if (viewTypeToPayloadId != null) {
                CardEngineHelper.mapTemplateToPayloadIds(
                    context,
                    viewTypeToPayloadId!!,
                    resId,
                    card
                )
            }
            cards!![pos] = card
            notifyItemChanged(pos)
        } else {
            TmoLog.e("Card List is somehow NULL, Cannot update single card at pos: %d", pos)
        }
    }

    /**
     * The view type doubles as the layout resource to inflate, and its entry in
     * viewTypeToPayloadId is required; a missing entry throws on the !! unwrap.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        val ids: MutableList<Int> = viewTypeToPayloadId!![viewType]!!
        return CardViewHolder(view, ids)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Positions holding a null card are left bound with whatever the recycled view last
        // showed.
        val card = if (cards != null) cards!![position] else null
        if (card == null) {
            return
        }
        val viewsInCard = holder.views
        val itemView = holder.itemView
        setTagForCardView(itemView, card)
        //if the incoming card is "dynamic" handle separately else go on with usual static type cards
        if (card.templateId.equals("dynamic", ignoreCase = true)) {
            // Dynamic cards reset the holder view and, for a RelativeLayout, remove all its
            // children, because CardBuilder adds fresh views on every bind.
            updateCardHolderView(itemView)
            if (itemView is RelativeLayout) {
                itemView.removeAllViews()
            }
            CardBuilder.buildCard(context, card, itemView as ViewGroup, position)
        } else {
            iterateThroughCardViews(itemView, position, card, viewsInCard)
        }
    }

    private fun iterateThroughCardViews(
        itemView: View,
        position: Int,
        card: Card,
        viewsInCard: List<View?>
    ) {
        // Decided first because it also clears any click listener left on a recycled item view.
        val isWholeCardClickable = makeWholeCardClickable(itemView, position, card)
        val viewIdContentElementMap =
            CardEngineHelper.initViewIdContentElementMap(context, card.payload)
        val ctaById = CardEngineHelper.ctaIdToCtaMap(card.ctas)
        for (viewInCard in viewsInCard) {
            if (viewInCard == null) {
                continue
            }
            // Child views are matched to content elements by view id; views with no element are
            // skipped entirely and keep their previous state.
            val element = viewIdContentElementMap[viewInCard.id]
            if (element == null) {
                continue
            }
            val getCtaToTrigger = ctaById[element.ctaId]
            CardEngineHelper.setContentElementAsTagToView(viewInCard, element)
            var needsClickListener = true
            if (viewInCard is ViewPager2) {
                // Pagers handle their own taps through the horizontal adapter, so no click
                // listener is set on the pager view.
                populateHorizontalScrollWithPageSnap(viewInCard, element)
                needsClickListener = false
            } else if (viewInCard is LinearLayout || viewInCard is GridLayout) {
                // Container views skip both the click handler and the styling below; they only get
                // an expand button and their inner cards.
                handleLinearOrGridLayoutView(position, viewInCard, element)
                continue
            } else if (viewInCard is SwitchButton) {
                handleSwitchView(card, viewInCard, element, getCtaToTrigger)
                needsClickListener = false
            }
            // When the whole card already carries a single CTA (or has none), individual views
            // don't get their own listeners.
            if (!isWholeCardClickable && needsClickListener) {
                setOnClickListenersOnCardViews(
                    card,
                    itemView,
                    viewInCard,
                    getCtaToTrigger,
                    element,
                    position
                )
            }
            // A styling failure on one view is logged and the loop moves on to the next view.
            try {
                DecoratorFactoryWrapper.applyStyles(viewInCard)
            } catch (e: Exception) {
                TmoLog.w("Error Styling child viewsInCard: %s", e.message)
            }
        }
    }

    private fun handleSwitchView(
        card: Card?,
        viewInCard: SwitchButton,
        element: ContentElement,
        getCtaToTrigger: Cta?
    ) {
        // Switches without a CTA are left unconfigured: no content element, analytics data or
        // handler is set on them.
        if (getCtaToTrigger != null) {
            // Copies the CTA's id onto the element before it is stored on the switch and
            // re-tagged, so the switch carries the resolved CTA id.
            element.ctaId = getCtaToTrigger.ctaId
            viewInCard.contentElement = element
            CardEngineHelper.setContentElementAsTagToView(viewInCard, element)
            viewInCard.setRequiredInfoForAnalytics(card, pageId)
            if (adapterCallback is AnalyticCallback) {
                viewInCard.setAnalyticCallback(adapterCallback as AnalyticCallback)
            }
            if (adapterCallback is SwitchCallback) {
                (adapterCallback as SwitchCallback).setSwitchHandler(viewInCard)
            }
        }
    }

    private fun handleLinearOrGridLayoutView(
        position: Int,
        viewInCard: View,
        element: ContentElement
    ) {
        // If the container holds an expandable button, that button is wired to expand or collapse
        // this container.
        val expandableImageButton = ExpandableImageButton.findExpandableImageButton(viewInCard)
        if (expandableImageButton != null) {
            expandableImageButton.setViewToExpand(viewInCard)
            expandableImageButton.setOnClickListener(
                ExpandableButtonClickListener(
                    expandableImageButton
                )
            )
        }
        val nestedCards = element.cards
        if (!Verify.isEmpty(nestedCards)) {
            val newNestedCards = CardEngineJsonParser.parse(nestedCards)
            alignNestedData(newNestedCards, viewInCard as ViewGroup, position)
        }
    }

    /**
     * Returns true when per-view click listeners are not needed. No CTAs, or a single null CTA,
     * gives true with the card left unclickable; more than one CTA gives false. With one CTA the
     * card as a whole becomes clickable unless some content element names that CTA's id (ignoring
     * case).
     */
    private fun makeWholeCardClickable(itemView: View, position: Int, card: Card): Boolean {
        itemView.setOnClickListener(null)
        itemView.isClickable = false
        if (Verify.isEmpty(card.ctas)){
            return true
        }
        if (card.ctas!!.size != 1){
            return false
        }
        val cta: Cta = card.ctas!![0] ?: return true
        // Example: ctas = [A] and elements with ctaIds [null, "B"] find no match, so the item view
        // triggers A and true is returned; an element with ctaId "a" would return false instead.
        for (ce in card.payload!!.contentElements!!) {
            val ctaId = ce.ctaId
            if (!Verify.isEmpty(ctaId)) {
                if (ctaId.equals(cta.ctaId, ignoreCase = true)) {
                    return false
                }
            }
        }
        itemView.setOnClickListener( View.OnClickListener { (adapterCallback as CardAdapterClickCallback).onCardItemClick(cta, card, false) } )
        return true
    }

    /**
     * Takes effect on later binds; pagers and switches already bound keep the id they were given.
     */
    fun setPageId(pageId: String?) {
        this.pageId = pageId
    }

    /**
     * Method to show Spinner over a card View.
     *
     * @param parentView the card view that gets covered by the spinner
     */
    private fun showSpinnerOnCardView(parentView: View) {
        val context = parentView.context
        // The inflated root is assumed to be a TmoSpinner; the cast fails if the layout's root is
        // another type.
        val rootView = LayoutInflater.from(context).inflate(R.layout.ce_tmoapp_card_spinner, null)
        val tmoSpinner = rootView as TmoSpinner
        spinnerLayout = LinearLayout(context)
        // Width -1 (match parent) and the card's current height, so the overlay covers the card's
        // size as measured at the time of the tap.
        val layoutParams = LinearLayout.LayoutParams(-1, parentView.height)
        spinnerLayout!!.gravity = Gravity.CENTER
        spinnerLayout!!.addView(tmoSpinner)
        if (parentView is ViewGroup) {
            for (i in parentView.childCount - 1 downTo 0) {
                // Disabling the visibility of each view under a card.
                parentView.getChildAt(i).visibility = View.GONE
            }
            // Add the spinner over the disabled card views.
            parentView.addView(spinnerLayout, layoutParams)
        }
    }

    /**
     * Populates a Horizontal ViewPager2 pulling out cards from "cards" object array.
     */
    private fun populateHorizontalScrollWithPageSnap(
        horizontalViewPager2: ViewPager2,
        contentElement: ContentElement
    ) {
        val horizontalScrollCards = contentElement.cards
        // A new adapter is attached on every bind, so a recycled pager shows the current cards.
        if (!Lists.isNullOrEmpty(horizontalScrollCards)) {
            val horizontalScrollAdapter =
                HorizontalScrollAdapter(
                    context,
                    adapterCallback as CardAdapterClickCallback
                )
            // The pager adapter receives the page id current at bind time.
            horizontalScrollAdapter.setPageId(pageId)
            horizontalViewPager2.adapter = horizontalScrollAdapter
            // Keep one page on each side loaded off screen.
            horizontalViewPager2.offscreenPageLimit = 1
            // Cards are passed after the adapter is attached to the pager.
            horizontalScrollAdapter.addCards(horizontalScrollCards!!)
        } else {
            TmoLog.e(
                "Server response for Horizontal Scroll Recycler view" +
                        " doesn't have any cards, %s", contentElement
            )
        }
    }

    /**
     * A null or empty cardId leaves the view's existing tag untouched.
     */
    private fun setTagForCardView(itemView: View, card: Card?) {
        if (card?.cardId.isNullOrEmpty()) {
            return
        }
        itemView.tag = card?.cardId
    }

    private fun setPageBackground(cardRequest: CardRequest?) {
        if (cardRequest != null) {
            val pageBackgroundColor = cardRequest.backgroundColor
            // Color.parseColor throws IllegalArgumentException for strings it can't parse, and a
            // RecyclerView must already be attached here.
            if (!Verify.isEmpty(pageBackgroundColor)) {
                cardEngineRecyclerView!!.setBackgroundColor(Color.parseColor(pageBackgroundColor))
            }
        }
    }

    companion object {
        /**
         * Payload template id, matched ignoring case, that marks a CTA as loading a new card
         * behind a spinner.
         */
        const val CARD_ITEM = "card"
    }

    init {
        // Builds the view-type map from whatever card list the base class holds after its
        // constructor.
        initCards(cards)
    }
}
