/*
 * Turns a CeCard's content elements into Android views, either by building a new RelativeLayout of
 * dynamic views from each element's position data or by filling views that already exist in a
 * template container, matched by resource id. buildUIFromJson hands one shared PositionalFieldMap
 * to every view builder, and positionElements later turns the stored rule names into
 * RelativeLayout rules through that map, so positioning must run only after every view has been
 * built. Click and operation wiring looks for a DynamicOnClickListener on the enclosing fragment
 * first and then on the view's context. Background colors and images are posted to the main looper
 * rather than applied inline.
 */
package com.valsaro.cardengine.render.cardbuilder

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.coredata.cta.Operation
import com.valsaro.cardengine.coredata.position.ElementPosition
import com.valsaro.cardengine.render.callbacks.DynamicOnClickListener
import com.valsaro.cardengine.render.viewbuilder.ImageBuilder
import com.valsaro.cardengine.render.viewbuilder.TextFieldBuilder
import com.valsaro.cardengine.render.views.dynamic.DynamicButtonView
import com.valsaro.cardengine.render.views.dynamic.DynamicContainerView
import com.valsaro.cardengine.render.views.dynamic.DynamicDialog
import com.valsaro.cardengine.render.views.dynamic.DynamicDividerView
import com.valsaro.cardengine.render.views.dynamic.DynamicDropdown
import com.valsaro.cardengine.render.views.dynamic.DynamicExpandableView
import com.valsaro.cardengine.render.views.dynamic.DynamicGraph
import com.valsaro.cardengine.render.views.dynamic.DynamicGridContainerView
import com.valsaro.cardengine.render.views.dynamic.DynamicImageView
import com.valsaro.cardengine.render.views.dynamic.DynamicLottieAnimationView
import com.valsaro.cardengine.render.views.dynamic.DynamicProgressBarView
import com.valsaro.cardengine.render.views.dynamic.DynamicScrollView
import com.valsaro.cardengine.render.views.dynamic.DynamicStackView
import com.valsaro.cardengine.render.views.dynamic.DynamicTextView

object DynamicCardBuilder {

    /**
     * Returns null when the card has no payload.
     */
    fun buildCard(context: Context, card: CeCard): View? {
        return buildUIFromJson(context, card)
    }

    /**
     * Fills an existing container rather than creating views: each element is bound by id, and a
     * bound view gets a click listener only when its element names a ctaId found among the card's
     * CTAs.
     */
    fun buildTemplate(context: Context, card: CeCard, cardContainer: ViewGroup) {
        //containers need to know when one of their cta children has been clicked so create map
        val ctaMap = card.ctas.associateBy({ it.ctaId }, { it })
        val payload = card.payload
        payload?.let { cardPayload ->
            cardPayload.contentElements?.forEach { element ->
                val view = bindElementView(context, cardContainer, element)
                view?.let {
                    // Elements with a null or blank ctaId, or an id the card does not define, are
                    // left without a listener.
                    if (ctaMap.isNotEmpty() && !element.ctaId.isNullOrBlank()) {
                        ctaMap[element.ctaId]?.let { cta -> registerView(it, card, cta, false) }
                    }
                }
            }
        }
    }

    /**
     * Creates the root layout, positions elements that carry position data and binds those that do
     * not by id, then wires CTAs and operations and applies layout rules last.
     */
    fun buildUIFromJson(context: Context, card: CeCard): View? {
        val relativeLayout = RelativeLayout(context)
        val refMap = PositionalFieldMap()
        val viewRefMap = ArrayMap<String?, View>()
        relativeLayout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        relativeLayout.tag = card.cardId
        // Focusable for key or remote navigation, but a touch does not move focus to the card.
        relativeLayout.isFocusable = true
        relativeLayout.isFocusableInTouchMode = false
        registerNamedReceiver(relativeLayout, card.cardId, relativeLayout)
        // The receiver is already registered under the cardId before this check, so a card without
        // a payload is still registered even though null is returned.
        val payload = card.payload ?: return null

        payload.contentElements?.let { elements ->

            //containers will need to know when a child has been clicked
            val cardCtaIds = HashMap<String?, CeCta>()
            var usingDefaultCta = false
            val ctas = card.ctas
            // When no element carries a ctaId, the whole card becomes clickable with the first CTA
            // and cardCtaIds stays empty; for example, CTAs [A, B] with no element ctaIds make a
            // tap on the root dispatch A.
            if (!ctas.isNullOrEmpty()) {
                val firstCtaElement = elements.find { !it.ctaId.isNullOrEmpty() }
                if (firstCtaElement == null) { //default cta link
                    registerView(relativeLayout, card, ctas[0], false)
                    usingDefaultCta = true
                } else { //map ids for fast lookup
                    ctas.forEach { t -> cardCtaIds[t.ctaId] = t }
                }
            }

            for (contentElement in elements) {
                val elementPosition = contentElement.elementPosition
                // Null when the card uses the default CTA or the element's ctaId is not among the
                // card's CTAs.
                val level: CeCta? = cardCtaIds[contentElement.ctaId]
                if (elementPosition != null) {
                    val view = createView(elementPosition, context, contentElement, refMap, level, card)
                    view?.let {
                        relativeLayout.addView(it)
                        // A later element with the same id replaces this entry, so
                        // positionElements would apply both elements' rules to the later view.
                        viewRefMap[contentElement.id] = it
                    }
                } else { //no position info, so just append these at the end of the layout
                    // Only views already added to the root can be found here; background ids and
                    // unmatched ids yield null, so nothing is added.
                    val view = bindElementView(context, relativeLayout, contentElement)
                    view?.let {
                        viewRefMap[contentElement.id] = it
                        relativeLayout.addView(it)
                    }
                }

                //tag element if param present
                contentElement.operation?.let { op ->
                    val ctaId: CeCta? = if (cardCtaIds.isNotEmpty()) {
                        null
                    } else {
                        if(usingDefaultCta) ctas!![0] else null
                    }
                    // This sets the listener on the root layout, replacing the default CTA
                    // listener from registerView; with several operations, the last element's one
                    // decides the root's click.
                    registerOperationForView(op, relativeLayout, card, ctaId)
                }
            }
            // Runs after the loop because a rule may name a view created by a later element.
            positionElements(elements, viewRefMap, refMap)
        }
        return relativeLayout //final Dynamic Card View!
    }

    /**
     * Matching on viewType is exact and case-sensitive; an unknown type is logged and yields null,
     * so the caller adds no view for that element.
     */
    fun createView(elementPosition: ElementPosition, context: Context, contentElement: ContentElement, fieldMap: PositionalFieldMap, ctaInMap: CeCta?, card: CeCard): View? {
        val v = when(elementPosition.viewType) {
            "ButtonView" -> DynamicButtonView()
            "ContainerView" -> DynamicContainerView()
            "ExpandableView" -> DynamicExpandableView()
            "TextView" -> DynamicTextView()
            "StackView" -> DynamicStackView()
            "DropdownView" -> DynamicDropdown()
            "ImageView" -> DynamicImageView()
            "GraphView" -> DynamicGraph()
            "GridView" -> DynamicGridContainerView()
            "DynamicLottieAnimationView" -> DynamicLottieAnimationView()
            "ProgressBarView" -> DynamicProgressBarView()
            "ScrollView" -> DynamicScrollView()
            "DividerView" -> DynamicDividerView()
            else -> {
                CeSdkLog.e("Unsupported View type: ${elementPosition.viewType}")
                null
            }
        }
        // Each builder receives the shared field map and the CTA resolved for this element.
        return v?.buildView(context, contentElement, fieldMap, ctaInMap, card)
    }

    /**
     * Each key in each position map becomes one addRule call on the element's view; elements
     * without a view or without position data are skipped.
     */
    fun positionElements(contentElements: List<ContentElement>, viewsMap: Map<String?, View>, fieldMap: PositionalFieldMap) {
        contentElements.forEach { contentElement ->
            val elementPosition = contentElement.elementPosition
            val view = viewsMap[contentElement.id]
            view?.let { view ->
                elementPosition?.let { position ->
                    position.position?.let { posMaps ->
                        val params = view.layoutParams as RelativeLayout.LayoutParams
                        posMaps.forEach { posMap ->
                            posMap.forEach { (pos, value) ->
                                var ruleValue = RelativeLayout.TRUE
                                val rule = when(pos) {
                                    "ALIGN_PARENT_BOTTOM" -> RelativeLayout.ALIGN_PARENT_BOTTOM
                                    "ALIGN_PARENT_TOP" -> RelativeLayout.ALIGN_PARENT_TOP
                                    "ALIGN_PARENT_LEFT" -> RelativeLayout.ALIGN_PARENT_LEFT
                                    "ALIGN_PARENT_RIGHT" -> RelativeLayout.ALIGN_PARENT_RIGHT
                                    "CENTER_VERTICAL" -> RelativeLayout.CENTER_VERTICAL
                                    "CENTER_HORIZONTAL" -> RelativeLayout.CENTER_HORIZONTAL
                                    "RIGHT_OF" -> {
                                        // The name is resolved case-insensitively through the
                                        // field map and gives -1 when no view was registered under
                                        // it; for example BELOW with value "header" adds BELOW
                                        // with the id generated for "header".
                                        ruleValue = fieldMap.getReferenceViewId(value) ?: -1
                                        RelativeLayout.RIGHT_OF
                                    }
                                    "LEFT_OF" -> {
                                        ruleValue = fieldMap.getReferenceViewId(value) ?: -1
                                        RelativeLayout.LEFT_OF
                                    }
                                    "ALIGN_BOTTOM" -> {
                                        ruleValue = fieldMap.getReferenceViewId(value) ?: -1
                                        RelativeLayout.ALIGN_BOTTOM
                                    }
                                    "BELOW" -> {
                                        ruleValue = fieldMap.getReferenceViewId(value) ?: -1
                                        RelativeLayout.BELOW
                                    }
                                    "ALIGN_TOP" -> {
                                        ruleValue = fieldMap.getReferenceViewId(value) ?: -1
                                        RelativeLayout.ALIGN_TOP
                                    }
                                    "ABOVE" -> {
                                        ruleValue = fieldMap.getReferenceViewId(value) ?: -1
                                        RelativeLayout.ABOVE
                                    }
                                    else -> RelativeLayout.ALIGN_PARENT_TOP
                                }
                                // addRule replaces any earlier value for the same verb, so a later
                                // map entry for the same rule wins.
                                params.addRule(rule, ruleValue)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * findFragment throws IllegalStateException when the view is not inside a fragment, and only
     * then is the context tried; a fragment that is not a listener ends the dispatch with nothing
     * routed.
     */
    fun dispatchViewClick(card: CeCard, cta: CeCta?, forceLeanback: Boolean, view: View) {
        try {
            val fragment = FragmentManager.findFragment<Fragment>(view)
            if (fragment is DynamicOnClickListener) {
                fragment.routeViewClick(card, cta, forceLeanback)
            }
        }
        catch (e: IllegalStateException) {
            //not in fragment, check activity
            val act = view.context
            if (act is DynamicOnClickListener) {
                act.routeViewClick(card, cta, forceLeanback)
            }
        }
    }

    /**
     * Casts the context without checking, so callers must pass a DynamicOnClickListener;
     * registerOperationForView only calls this after that check.
     */
    fun dispatchCardClick(context: Context, card: CeCard, cta: CeCta?, view: View) {
        (context as DynamicOnClickListener).routeViewClick(card, cta)
    }

    /**
     *
     * Worker Methods for View Registration
     */

    fun registerView(aView: View, card: CeCard, cta: CeCta?, isNested: Boolean) {
        // Replaces any existing listener on the view; isNested is forwarded as forceLeanback.
        aView.setOnClickListener { view ->
            dispatchViewClick(card, cta, isNested, view)
        }
    }

    /**
     * Looks only at the view's context, not at a fragment; if the context is not a listener,
     * neither the operation nor a click listener is registered.
     */
    fun registerOperationForView(op: Operation, aView: View, card: CeCard, cta: CeCta?) {
        val activity = aView.context
        if (activity is DynamicOnClickListener) {
            activity.registerOperation(op)
            aView.setOnClickListener { view ->
                dispatchCardClick(activity, card, cta, view)
            }
        }
    }

    /**
     * Same fragment-then-context lookup as dispatchViewClick; a null name is logged and nothing is
     * registered.
     */
    fun registerNamedReceiver(aView: View, aName: String?, obj: Any) {
        if (aName == null) {
            CeSdkLog.e("<DynamicCard>  Cannot register receiver, Card Id is null")
            return
        }

        try {
            val fragment = FragmentManager.findFragment<Fragment>(aView)
            if (fragment is DynamicOnClickListener) {
                fragment.registerNamedReceiver(aName, obj)
            }
        } catch (e: IllegalStateException) {
            // Logged whenever the fragment lookup fails, even if the context registration below
            // then succeeds.
            CeSdkLog.d("Could not register named receiver $aName for ${obj::class.qualifiedName}")
            val activity = aView.context
            if (activity is DynamicOnClickListener) {
                activity.registerNamedReceiver(aName, obj)
            }
        }
    }

    fun setContainerBackground(container: ViewGroup, value: List<String?>?) {
        // Only the first entry is used; bindElementView posts this only after checking that the
        // list and its first entry are non-empty, and parseColor throws on a string it cannot read
        // as a color.
        val actualColor = value?.get(0)
        Color.parseColor(actualColor).also { color -> container.setBackgroundColor(color)  }
    }

    /**
     *
     * Worker Methods for View Body Population
     */
    fun bindElementView(context: Context, v: ViewGroup, element: ContentElement): View? {
        // Background ids set the container color and yield no view, "cards" builds nested cards,
        // and any other id is looked up as a view resource id inside the container.
        when(element.id) {
            "card_background_color", "background_color", "card_background" -> {
                val value = element.value
                if (!value.isNullOrEmpty() && value[0].isNotEmpty()) {
                    // Posted to the main looper, so the color is applied later on the UI thread,
                    // not during this call.
                    Handler(Looper.getMainLooper()).post { setContainerBackground(v, value) }
                }
                return null
            }
            "cards" -> {
                return buildSubCards(context, element)
            }
            else -> {
                // getIdentifier returns 0 when no id of that name exists in the app package, which
                // leads to the null return below.
                val viewID = context.resources.getIdentifier(element.id, "id", context.packageName)
                if (viewID > 0) {
                    val currentView = v.findViewById<View>(viewID)
                    currentView?.let { view ->
                        if (view is TextView) {
                            // Checked before ImageView, so TextView subclasses such as Button take
                            // the text path.
                            TextFieldBuilder.processText(context, view, element, true)
                        } else if (view is ImageView) {
                            if (!element.value.isNullOrEmpty()) {
                                Handler(Looper.getMainLooper()).post { processImageView(view, element) }
                            }

                        } else {
                            CeSdkLog.d("Missing view type ${view::class}")
                        }
                        // Made visible even when its type is not handled above.
                        view.visibility = View.VISIBLE
                    }
                    return currentView
                }
            }
        }
        return null
    }

    /**
     * Returns the view of the first "dynamic" sub-card and stops there; dialogs listed before it
     * are created, later entries are ignored, and with no dynamic sub-card the result is null.
     */
    fun buildSubCards(context: Context, element: ContentElement): View? {
        val subCards: List<CeCard>? = element.cards
        if (subCards != null) {
            for (card in subCards) {
                when (card.templateId) {
                    "dynamic" -> {
                        //recursive build of nested dynamic card
                        return buildUIFromJson(context, card)
                    }
                    "dynamic_dialog" -> {
                        // For other components like dialogs and modals we just render them here.
                        DynamicDialog(context, card)
                    }
                    else -> {
                        CeSdkLog.d("<DynamicCard>  subCard templateId is invalid : $card")
                    }
                }
            }
        } else {
            CeSdkLog.d("<DynamicCard>  subCard list null.")
        }
        return null
    }

    fun processImageView(view: View, contentElement: ContentElement) {
        // The cast holds because this is only called from bindElementView's ImageView branch.
        ImageBuilder.processImage(view as ImageView, contentElement)
    }
}
