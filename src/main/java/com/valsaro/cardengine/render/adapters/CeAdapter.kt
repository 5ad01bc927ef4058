package com.valsaro.cardengine.render.adapters

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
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
import com.google.android.exoplayer2.ui.PlayerView
import com.google.common.collect.Iterables
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.render.CeRenderSDK
import com.valsaro.cardengine.render.R
import com.valsaro.pr.mytmobile.cardengine.decorator.CardSpaceDecorator
import com.valsaro.cardengine.render.decorator.DecoratorFactoryWrapper
import com.valsaro.cardengine.render.utils.CardEngineResources
import com.valsaro.cardengine.render.views.CeSpinner
import com.valsaro.cardengine.render.views.customviews.ExpandableImageButton
import com.valsaro.cardengine.render.views.customviews.switchview.SwitchButton
import com.valsaro.pr.androidcommon.device.Screen
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import java.util.Collections

@Keep
open class CeAdapter(context: Context?, adapterCallback: CeBaseAdapter.AdapterCallback?) :
    CeBaseAdapter(context!!, adapterCallback) {

    private var cardEngineRecyclerView: RecyclerView? = null
    internal var pageId: String? = null
    private var spinnerLayout: LinearLayout? = null
    private var viewTypeToPayloadId: SparseArray<List<Int>>? = null

    init {
        initCards(cards)
    }

    override fun getCardId(position: Int): Int {
        //what's really confusing is the view type is now the actual layout resource id, so when we inflate we don't need the library lookup
        val templateId = cards?.get(position)?.templateId
        CeSdkLog.d("Got card id at Position : $position with name $templateId")
        return CeJsonParser.getTemplateViewId(templateId)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        cardEngineRecyclerView = recyclerView
        val scrollDirectionListener = ScrollDirectionListener()
        cardEngineRecyclerView?.addOnItemTouchListener(scrollDirectionListener)
        cardEngineRecyclerView?.addOnScrollListener(scrollDirectionListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        pageId = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)
        return CardViewHolder(view, viewTypeToPayloadId!![viewType]!!)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards?.get(position) ?: return

        val viewsInCard = holder.views
        val parentCardView = holder.itemView
        setTagForCardView(parentCardView, card)

        //refactor: we already know the template id and the view type, could skip this check
        if (card.templateId.equals("dynamic", ignoreCase = true)) {
            updateCardHolderView(parentCardView)
            if (parentCardView is RelativeLayout){
                // Only RelativeLayout roots are cleared; a recycled holder of another root type
                // keeps its old children alongside the newly generated card.
                parentCardView.removeAllViews()
            }

            //TODO: re-generate with new id, but should be in TIQ
            val nativeCardView = CeRenderSDK.getInstance(context).getCard(context, card)
            if (nativeCardView != null) {
                // The add is posted to the main looper, so it runs after this bind returns; the
                // child count and position are read at that later time, and an index past the
                // current children falls back to appending.
                Handler(Looper.getMainLooper()).post {
                    with(parentCardView as ViewGroup) {
                        // A position at or beyond the current child count would throw from
                        // addView(view, index), so those cases append at the end instead.
                        if (position != -1 && childCount > position) {
                            addView(nativeCardView, position)
                        } else {
                            addView(nativeCardView)
                        }
                    }
                }
                onRequestAccessibilityEvent(parentCardView, nativeCardView)
            }
        } else {
            iterateThroughCardViews(parentCardView, position, card, viewsInCard)
        }
    }

    override fun onViewDetachedFromWindow(holder: CardViewHolder) {
        super.onViewDetachedFromWindow(holder)
        //TODO: do we need to cancel video play back and abandon audio here?
        for (view in holder.views) {
            if (view is PlayerView) {
                TmoLog.d("Native Video detached")
                CeRenderSDK.getInstance(context.applicationContext).pauseVideoPlayer()
            }
        }
    }

    private fun alignNestedData(cards: List<CeCard>?, parentLayout: ViewGroup?, position: Int) {
        val swipeCard = Iterables.tryFind(cards) { SwipeableCardFilter().invoke(it) }.orNull()
        if (swipeCard != null) {
            val contentElements = swipeCard.payload?.contentElements
            // Moves the content element whose id passes CardsIdFilter to index 0 of the swipe
            // card's payload, mutating that list in place. If no element matches, the list is left
            // as it is.
            val matchIndex = contentElements?.indexOfFirst { CardsIdFilter().invoke(it) } ?: -1
            if (contentElements != null && matchIndex > 0) {
                Collections.swap(contentElements, 0, matchIndex)
            }
        }

        // This payload map is built from the nested cards only and is looked up by layout resource
        // id when each nested template is inflated below.
        val cellViewTypeToPayloadId = CeHelper.initPayloadMap(context, cards)

        // Nested cards are rebuilt from scratch on every bind, so old children are dropped before
        // new ones are added.
        parentLayout?.removeAllViews()
        //TODO: This is SLOW....need to speed up.  Really where we should be looking at the diff callback to use change set
        if (cards != null && parentLayout != null) {
            for (i in cards.indices) {
                val card = cards[i] ?: continue
                if (card.templateId.equals("dynamic", ignoreCase = true)) {
                    val nativeCardView = CeRenderSDK.getInstance(context).getCard(context, card)
                    if (nativeCardView != null) {
                        Handler(Looper.getMainLooper()).post {
                            if (i != -1 && parentLayout.childCount > i) { //handle when empty string was set
                                parentLayout.addView(nativeCardView, i)
                            } else {
                                parentLayout.addView(nativeCardView)
                            }
                        }
                    }
                } else {
                    try {
                        val resFromName = CardEngineResources.getLayoutResFromName(card.templateId)
                        //we obviously don't want to create a new inflater every time, WIP
                        val parentCardView = LayoutInflater.from(context).inflate(resFromName, parentLayout, false)
                        val viewsInCard = CeHelper.initializeCardViews(parentCardView, cellViewTypeToPayloadId[resFromName])

                        //We have an array of Strings that match the ids of View tags that correspond
                        //to the contentElements found in the server payload
                        //we can use this array to match a set of views to a viewType via a contentElement id
                        //in the actions we can use that list to determine what view type to signal to the viewpager and
                        //determine what CTAs to attach
                        if (card.payload != null) {
                            CeHelper.setPayloadAsTag(viewsInCard, CeHelper.initViewIdContentElementMap(context, card.payload))
                        }
                        // The outer adapter position is passed through, so clicks on any nested
                        // card report the position of the containing row, not the nested index.
                        iterateThroughCardViews(parentCardView, position, card, viewsInCard)

                        //Fit to screen current child of grid or linear size vs screen width & ensure enough room for swipe card item
                        if (parentLayout is GridLayout && i < cards.size) {
                            val width = Screen.getScreenWidth(parentLayout.getContext()) / cards.size
                            CeSdkLog.d("Setting GridLayout item width : $width")
                            val layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                setMargins(0, 0, 8, 0)
                            }
                            parentCardView.layoutParams = layoutParams
                        }
                        parentLayout.addView(parentCardView)
                    }
                    catch(nFe: Resources.NotFoundException){
                        CeSdkLog.e("Template ID: ${card.templateId} refers to a layout resource ID that we don't have. TemplateId: ")
                    }
                }
            }
        }
    }

    private fun handleLinearOrGridLayoutView(position: Int, childView: View, contentElement: ContentElement) {

        val saButton = ExpandableImageButton.findExpandableImageButton(childView)
        if (saButton != null) {
            saButton.setViewToExpand(childView)
            // The listener simply re-invokes performClick on the same button.
            saButton.setOnClickListener { saButton.performClick() }
        }
        val cards = contentElement.cards
        if (!Verify.isEmpty(cards)) {
            val childCards = CeJsonParser.parse(ArrayList(cards))
            // The cast is safe here because this is only reached for LinearLayout or GridLayout
            // children.
            alignNestedData(childCards, childView as ViewGroup, position)
        }
    }

    private fun handleSwitchView(card: CeCard, switchButton: SwitchButton, contentElement: ContentElement, ctaToTrigger: CeCta?) {
        if (ctaToTrigger != null) {
            val switchCtaId = ctaToTrigger.ctaId
            // The content element's ctaId is overwritten with the matched CTA's id, so later
            // lookups on this element use that value.
            contentElement.ctaId = switchCtaId
            // A value stored for this ctaId in switchCheckedValues overrides the server's enabled
            // flag; without one the server value is used.
            val isChecked = isSwitchCheckedInClientConfig(contentElement.enabled, switchCtaId)
            switchButton.contentElement = contentElement
            CeHelper.setContentElementAsTagToView(switchButton, contentElement)
            CeHelper.setIsCheckedAsTagToView(switchButton, isChecked)
            CeSdkLog.v("tagging switchButton with ctaId: $switchCtaId")
            // This replaces whatever tag the view had, so the ctaId becomes the view's plain tag;
            // the content element and checked state are kept as separate tags set above.
            switchButton.tag = switchCtaId
            switchButton.setSwitchButtonListener(switchButtonListener)
            switchButton.setSwitchAnalyticsCallback(switchAnalyticsCallback)
            switchButton.setRequiredInfoForAnalytics(card, pageId)
            if (adapterCallback is SwitchCallback) {
                (adapterCallback as SwitchCallback).setSwitchHandler(switchButton)
            }
        }
    }

    fun addCards(cards: List<CeCard?>?) {
        // Replaces the whole list and rebuilds the view-type map before notifying, so
        // onCreateViewHolder can find payload ids for every new view type.
        this.cards = CeJsonParser.parse(cards)?.toMutableList()
        initCards(this.cards)
        notifyDataSetChanged()
    }

    fun addOrRemoveCardSpacing(cardSpacing: Int) {
        cardEngineRecyclerView?.let { recyclerView ->
            val cardSpaceDecorator = CardSpaceDecorator(context, cardSpacing)
            // All existing decorations are removed first, so repeated calls never stack spacing
            // decorators.
            while (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            recyclerView.addItemDecoration(cardSpaceDecorator)
        }
    }

    fun findCardPosById(cardId: String): Int {
        // A null card list returns -1, the same as not found.
        for ((index, card) in cards?.withIndex() ?: return -1) {
            if (card.cardId == cardId) return index
        }
        return -1
    }

    internal open fun onRequestAccessibilityEvent(cardContainer: View, card: View) {
        //NO OP
    }


    //Support versioning, if you want something identified by ID, you can add it
    // we formalize an id tag in the xml (technically it can be whatever text)
    //Match that id tag in a static way so theres no runtime resource id lookup the render SDK
    //Where a view doesn't have an id, the view inside needs to determine the ctaId via the contentElement
    //so we can support versioned ids
    //so instead of keying on cta we key on the content element id
    //every cta should correspond to a contentElement
    private fun iterateThroughCardViews(parentCardView: View, position: Int, card: CeCard, viewsInCard: List<View?>) {
        // When this returns true, either the whole card already has a single click listener or the
        // card has no CTAs, and per-view listeners are skipped below.
        val wholeCardClickable = makeWholeCardClickable(parentCardView, card)

        //TODO: this is expensive and done anytime the card is inflated
        val contentMap = CeHelper.initViewIdContentElementMap(context, card.payload)
        val ctaMap = CeHelper.ctaIdToCtaMap(card.ctas)

        for (childView in viewsInCard) {
            if (childView != null) {
                val contentElement = contentMap[childView.id]
                if (contentElement != null) {
                    // ctaToTrigger is null when the element has no ctaId or no CTA with that id
                    // exists on the card.
                    val ctaToTrigger = ctaMap[contentElement.ctaId]

                    CeHelper.setContentElementAsTagToView(childView, contentElement)
                    var needsDefaultClick = true

                    if (childView is ViewPager2) {
                        needsDefaultClick = false
                        populateHorizontalScrollWithPageSnap(childView, contentElement)
                    } else if (childView is LinearLayout || childView is GridLayout) {
                        handleLinearOrGridLayoutView(position, childView, contentElement)
                        // nested cards are styled and wired up by alignNestedData
                        continue
                    } else if (childView is SwitchButton) {
                        needsDefaultClick = false
                        handleSwitchView(card, childView, contentElement, ctaToTrigger)
                    }
                    if ((!wholeCardClickable && needsDefaultClick)) {
                        setOnClickListenersOnCardViews(card, parentCardView, childView, ctaToTrigger, contentElement, position)
                    }

                    try {
                        // A styling failure is only logged so the remaining views in the card are
                        // still processed.
                        DecoratorFactoryWrapper.applyStyles(childView)
                    } catch (e: Exception) {
                        CeSdkLog.w("Error Styling child viewsInCard: " + e.message)
                    }
                }
            }
        }
    }

    private fun makeWholeCardClickable(parentCardView: View, card: CeCard): Boolean {
        parentCardView.setOnClickListener(null)
        parentCardView.isClickable = false
        // Video cards never get a whole-card click listener, so their controls keep their own
        // touch handling.
        if (card.templateId == VIDEO_CARD) {
            return false
        }
        val ctas = card.ctas
        if (!Verify.isEmpty(ctas)) {
            //Verify that there's only one CTA for the entire card
            if (ctas?.size != 1) {
                return false
            }
            val singleCta = ctas[0]
            if (singleCta != null) {
                val contentElements = card.payload?.contentElements
                if (contentElements != null) {
                    for (contentElement in contentElements) {
                        val ctaId = contentElement.ctaId
                        // If a content element already carries the single CTA, that element gets
                        // its own listener instead and the card as a whole is not clickable.
                        if (ctaId != null && !Verify.isEmpty(ctaId) && ctaId.equals(singleCta.ctaId, ignoreCase = true)) {
                            return false
                        }
                    }
                }
                parentCardView.setOnClickListener { adapterCallback?.let { (it as CardAdapterClickCallback).onCardItemClick(singleCta, card, false) } }
            }
        }
        // Also returns true when the card has no CTAs at all, which likewise skips per-view
        // listeners.
        return true
    }

    fun hideSpinnerOnCard(position: Int) {
        val viewHolder = cardEngineRecyclerView?.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            val itemView = viewHolder.itemView
            if (itemView is ViewGroup) {
                spinnerLayout?.let { itemView.removeView(it) }
                for (i in 0 until itemView.childCount) {
                    itemView.getChildAt(i).visibility = View.VISIBLE
                }
            }
            // The spinner reference is cleared only when the holder is still found; otherwise it
            // stays set until the next spinner replaces it.
            spinnerLayout = null
        }
    }

    open fun setOnClickListenersOnCardViews(card: CeCard, parentCardView: View, childView: View, ctaToTrigger: CeCta?, contentElement: ContentElement, position: Int) {
        if (ctaToTrigger == null) {
            //TODO: do we still need this
            childView.isClickable = false
            childView.isFocusable = false
            return
        }

        val saLayoutParent = childView.parent
        if (saLayoutParent != null
            && saLayoutParent is View
            && saLayoutParent.isClickable) {
            saLayoutParent.setOnClickListener {
                adapterCallback?.let {
                    (it as CardAdapterClickCallback).onCardItemClick(ctaToTrigger, card, false)
                }
            }
            childView.isClickable = false
            childView.isFocusable = false
        } else {
            childView.setOnClickListener {
                val targetPayload = ctaToTrigger.ctaPayload
                // If targetPayload present and templateId is "card", show spinner
                if (targetPayload != null && CARD_ITEM.equals(targetPayload.templateId, ignoreCase = true)) {
                    showSpinnerOnCardView(parentCardView)
                    adapterCallback?.let {
                        (it as CardAdapterClickCallback).onCardItemClickWithSpinner(ctaToTrigger, card, position)
                    }
                } else {
                    adapterCallback?.let {
                        (it as CardAdapterClickCallback).onCardItemClick(ctaToTrigger, card, true)
                    }
                }
            }
        }
    }

    private fun isSwitchCheckedInClientConfig(isCheckedInServerResponse: Boolean, ctaId: String): Boolean {
        var isChecked = isCheckedInServerResponse
        val switchCheckedBooleanMap = switchCheckedValues
        if (switchCheckedBooleanMap != null) {
            val switchCheckedValueinClient = switchCheckedBooleanMap[ctaId]
            if (switchCheckedValueinClient != null) {
                isChecked = switchCheckedValueinClient
                CeSdkLog.v("switch setting for ctaId: $ctaId in present in client config as: $isChecked")
            }
        }
        return isChecked
    }

    private fun initCards(newCards: List<CeCard>?) {
        this.viewTypeToPayloadId = CeHelper.initPayloadMap(context, newCards)
    }

    private fun populateHorizontalScrollWithPageSnap(horizontalViewPager2: ViewPager2, contentElement: ContentElement) {
        val swipeCardsList = contentElement.cards
        if (swipeCardsList != null && swipeCardsList.isNotEmpty()) {
            // A recycled pager keeps its adapter but gets this card's items, so it never shows the
            // previous card's contents.
            val horizontalAdapter = horizontalViewPager2.adapter as? HorizontalScrollAdapter ?: HorizontalScrollAdapter(
                context, adapterCallback
            )
            horizontalAdapter.pageId = pageId
            horizontalViewPager2.adapter = horizontalAdapter
            // Keeps one page on each side laid out ahead of time, so swiping does not show a blank
            // page.
            horizontalViewPager2.offscreenPageLimit = 1
            // pageId is set before addCards so the new adapter already carries it when the cards
            // are added.
            horizontalAdapter.addCards(swipeCardsList)
            horizontalAdapter.setViewPager(horizontalViewPager2)
        } else {
            CeSdkLog.e("Server response for Horizontal Scroll Recycler view doesn't have any cards, $contentElement")
        }
    }

    // This method is used to set background color of page.
    private fun setPageBackground(cardEngineData: CeData?) {
        if (cardEngineData != null) {
            val backgroundColor = cardEngineData.backgroundColor
            if (backgroundColor != null && backgroundColor.isNotEmpty()) {
                // Set background color.
                cardEngineRecyclerView?.setBackgroundColor(Color.parseColor(backgroundColor))
            }
        }
    }

    /** Setting Tag to ParentView-
     * It's useful to uniquely identify the specific card by some property**/
    private fun setTagForCardView(parentCardView: View, card: CeCard?) {
        val cardId = card?.cardId
        // A null or empty cardId leaves any previous tag on a recycled view in place.
        if (cardId == null || cardId.isEmpty()) return
        parentCardView?.tag = card?.cardId
    }

    private fun showSpinnerOnCardView(parentCardView: View) {
        val context = parentCardView.context
        val ceSpinnerLayout =
            LayoutInflater.from(context).inflate(R.layout.ce_tmoapp_card_spinner, null)
        val spinner = ceSpinnerLayout as CeSpinner
        spinnerLayout = LinearLayout(context)
        // The spinner container takes the card's current height so the card does not collapse when
        // its other children are hidden.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,parentCardView.height)

        //setting spinner to the center of LinearLayoutParent
        spinnerLayout?.apply {
            gravity = Gravity.CENTER
            addView(spinner)
        }

        //hide all views before adding spinnerLayout
        if (parentCardView is ViewGroup) {
            val viewCount = parentCardView.childCount
            for (index in 0 until viewCount) {
                // Children are set to GONE rather than removed; hideSpinnerOnCard removes the
                // spinner and makes them visible again.
                parentCardView.getChildAt(index).visibility = View.GONE
            }
            parentCardView.addView(spinnerLayout, layoutParams)
        }
    }

    private fun updateList(newList: List<CeCard?>) {
        val list = CeJsonParser.parse(newList)
        if (list != null) {
            CeSdkLog.d("Updating cards with new list with size : ${list.size}")
            // The diff is computed against the old list before the fields are replaced, so the
            // dispatched changes describe old versus new.
            val cardDiffCallback = CardDiffCallback(cards, list)
            val calculateDiff = DiffUtil.calculateDiff(cardDiffCallback)
            // The view-type map must be updated before dispatching updates, because dispatching
            // can trigger onCreateViewHolder for new view types.
            initCards(list)
            cards = list.toMutableList()
            calculateDiff.dispatchUpdatesTo(this)
        }
    }

    fun setCardRequest(cardEngineData: CeData) {
        setPageBackground(cardEngineData)
        // The cache size comes from the previous card count, which is read before the new data is
        // applied.
        cards?.let { cardEngineRecyclerView?.setItemViewCacheSize(it.size) }
        // An empty or missing list takes the full reload path; otherwise changes are applied
        // through the diff.
        if (cards == null || cards!!.isEmpty()) {
            addCards(ArrayList(cardEngineData.cards))
        } else {
            updateList(ArrayList(cardEngineData.cards))
        }
    }

    fun onPaused() {
        val cardEngine = CeRenderSDK.getInstance(context.applicationContext)
        if (!cardEngine.isVideoPlayerNull()) {
            cardEngine.pauseVideoPlayer()
        }
    }

    //TODO: Should be handle on partial update so we can targetedly shut down videos?
    fun updateSingleCard(card: CeCard?, pos: Int) {
        if (cards != null && card != null) {
            val templateId = card.templateId
            val resFromName = CardEngineResources.getLayoutResFromName(templateId)
            //add specifically this mapping of resource id to template,
            if (!CeJsonParser.isViewIdExistForTemplateId(templateId)) {
                // Registers the template's layout id when it is not yet known, so getCardId can
                // resolve this card's view type.
                CeJsonParser.addToTemplateStringToIdMap(templateId, resFromName)
            }

            viewTypeToPayloadId?.let {
                CeHelper.mapTemplateToPayloadIds(context, it, resFromName, card)
            }

            // Throws if pos is outside the current list.
            cards!![pos] = card
            notifyItemChanged(pos)
        } else {
            CeSdkLog.e("Card List is somehow NULL, Cannot update single card at pos: $pos")
        }
    }

    companion object {
        const val CARD_ITEM = "card"
        const val VIDEO_CARD = "video_card"
    }
}
