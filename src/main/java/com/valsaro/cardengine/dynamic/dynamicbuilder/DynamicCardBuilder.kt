/*
 * Turns a Card's payload of content elements into Android views and wires their clicks to a
 * DynamicOnClickListener. buildUIFromJson builds a new RelativeLayout and creates one view per
 * element that has an element position, using a builder chosen by view type. It sends other
 * elements through updateExistingView, then applies position rules only once all views exist,
 * because rules refer to other elements through the shared PositionalFieldMap. buildTemplate fills
 * a pre-inflated container instead: it finds child views whose resource id name equals the element
 * id and binds static Ctas to them. Click and receiver lookups try the view's fragment first and
 * fall back to its context, while background colors and image loads are posted to the main looper.
 */
package com.valsaro.cardengine.dynamic.dynamicbuilder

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

import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicButtonView
import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicContainerView
import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicDialog
import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicDividerView
import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicExpandableView
import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicImageView
import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicLottieAnimationView
import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicProgressBarView
import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicScrollView
import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicStackView
import com.valsaro.cardengine.dynamic.dynamicbuilder.views.DynamicTextView
import com.valsaro.cardengine.model.Card
import com.valsaro.cardengine.model.ContentElement
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.cardengine.model.cta.Operation
import com.valsaro.cardengine.model.position.ElementPosition
import com.valsaro.pr.androidcommon.log.TmoLog

import unnamed.ImageLoadRunnable

object DynamicCardBuilder {
    /**
     * viewType strings that createView matches exactly and case-sensitively to pick a view
     * builder.
     */
    const val TEXT_VIEW = "TextView"
    const val IMAGE_VIEW = "ImageView"
    const val PROGRESS_BAR_VIEW = "ProgressBarView"
    const val DYNAMIC_LOTTIE_ANIMATION_VIEW = "DynamicLottieAnimationView"
    const val EXPANDABLE_VIEW = "ExpandableView"
    const val STACK_VIEW = "StackView"
    const val SCROLL_VIEW = "ScrollView"
    const val CONTAINER_VIEW = "ContainerView"
    const val DIVIDER_VIEW = "DividerView"
    const val BUTTON_VIEW = "ButtonView"
    /**
     * Element ids that updateExistingView handles specially instead of looking them up as resource
     * id names.
     */
    const val BACKGROUND_COLOR = "background_color"
    const val CARDS = "cards"

    /**
     * Keys of the position maps; applyPositionRules maps each one onto the RelativeLayout rule of
     * the same name.
     */
    const val ABOVE = "ABOVE"
    const val ALIGN_BOTTOM = "ALIGN_BOTTOM"
    const val ALIGN_PARENT_BOTTOM = "ALIGN_PARENT_BOTTOM"
    const val ALIGN_PARENT_LEFT = "ALIGN_PARENT_LEFT"
    const val ALIGN_PARENT_RIGHT = "ALIGN_PARENT_RIGHT"
    const val ALIGN_PARENT_TOP = "ALIGN_PARENT_TOP"
    const val ALIGN_TOP = "ALIGN_TOP"
    const val BELOW = "BELOW"
    const val CENTER_HORIZONTAL = "CENTER_HORIZONTAL"
    const val CENTER_VERTICAL = "CENTER_VERTICAL"
    const val LEFT_OF = "LEFT_OF"
    const val RIGHT_OF = "RIGHT_OF"

    /**
     * Builds the subcards of a "cards" element: the first "dynamic" subcard is returned,
     * "dynamic_dialog" subcards are shown as dialogs.
     */
    fun buildSubCard(context: Context, contentElement: ContentElement): View? {
        // A null card list only logs, and the method falls through to return null.
        contentElement.cards?.let {
            for (card in it) {
                // The loop returns at the first "dynamic" subcard. For [dialog, dynamic, dialog],
                // the first dialog is constructed, the second card's layout is returned, and the
                // third card is never reached.
                if (card?.templateId != null) {
                    when (card.templateId) {
                        "dynamic" -> return buildUIFromJson(context, card)
                        "dynamic_dialog" -> {
                            // The DynamicDialog instance is not kept or returned here.
                            DynamicDialog(context = context, card = card)
                        }

                        else -> {
                            TmoLog.d("<DynamicCard> ", "Subcard templateId is invalid : $card")
                        }
                    }
                } else {
                    TmoLog.d("<DynamicCard> ", "Subcard templateId is invalid : $card")
                }
            }
        } ?: kotlin.run {
            TmoLog.d("<DynamicCard> ", "Subcard list null.")
        }
        // Reached when no subcard has the "dynamic" templateId.
        return null
    }

    /**
     * Creates a map of unique ctaId to Cta object pairs. When no element references
     * a ctaId, the whole container is registered with the first Cta instead.
     */
    fun registerCtas(
        ctas: List<Cta>,
        cardContainer: RelativeLayout,
        contentElements: List<ContentElement>,
        card: Card,
        ctasMap: HashMap<String?, Cta>
    ) {
        // The first element with a non-empty ctaId decides which branch runs.
        val ctaRef = contentElements.firstOrNull { !it.ctaId.isNullOrEmpty() }
        if (ctaRef == null) {
            // Precondition: ctas is non-empty, or ctas[0] throws IndexOutOfBoundsException;
            // buildUIFromJson calls this only after checking that. ctasMap stays empty here, and
            // buildUIFromJson relies on that emptiness to hand ctas[0] to operations.
            registerView(cardContainer, card, ctas[0], false)
        } else {
            // With duplicate ctaIds, the later Cta overwrites the earlier one in ctasMap.
            ctas.forEach { cta ->
                cta.ctaId?.let { ctaId ->
                    ctasMap[ctaId] = cta
                } ?: kotlin.run {
                    TmoLog.e("<DynamicCard> ", "CtaId is null")
                }
            }
        }
    }

    /**
     * Same result as buildUIFromJson: a new layout, or null when the card has no payload.
     */
    fun buildCard(context: Context, card: Card) = buildUIFromJson(context, card)

    /**
     * Takes in a pre-inflated cardContainer which will be configured
     * to hold the dynamic card elements.
     */
    fun buildTemplate(context: Context, card: Card, cardContainer: ViewGroup) {
        // A Cta without a ctaId is skipped. With duplicate ctaIds the last Cta wins.
        val ctasMap = card.ctas.mapNotNull { cta -> cta.ctaId?.let { it to cta } }.toMap()
        // A null payload or null element list leaves the container untouched.
        val contentElements = card.payload?.contentElements

        // The view returned by updateExistingView is discarded here, so a "cards" element's
        // subcard is built but not added to this container.
        contentElements?.forEach { contentElement ->
            updateExistingView(context, cardContainer, contentElement)

            // Runs after the update, so the Cta is bound to the view that updateExistingView has
            // just filled and made visible.
            processStaticElementCtas(
                context,
                ctasMap,
                card,
                contentElement,
                cardContainer
            )
        }
    }

    fun buildUIFromJson(context: Context, card: Card): View? {
        // Every created view is added to this single layout, so position rules are resolved among
        // siblings.
        val layout = RelativeLayout(context)
        // Shared with every view builder through createView and read again by positionElements, so
        // one instance must span the whole build.
        val fieldMap = PositionalFieldMap()
        // Keyed by element id. If two elements share an id, both views are added, but only the
        // later one stays in the map and receives position rules.
        val viewsMap: ArrayMap<String?, View?> = ArrayMap()
        layout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        // The card id is used both as the view tag and as the receiver name below.
        layout.tag = card.cardId
        layout.isFocusable = true
        layout.isFocusableInTouchMode = false
        // The layout has no parent yet, so the fragment lookup succeeds only if the layout itself
        // carries a fragment; otherwise the IllegalStateException path registers the layout with
        // the context's listener. A null cardId only logs.
        registerNamedReceiver(layout, card.cardId, layout)

        card.payload?.let { it ->
            it.contentElements?.let { contentElements ->
                val ctaReferences = HashMap<String?, Cta>()
                val ctas = card.ctas
                // An empty or null Cta list skips registration, so ctaReferences stays empty and
                // every element gets a null Cta.
                if (!ctas.isNullOrEmpty()) {
                    registerCtas(ctas, layout, contentElements, card, ctaReferences)
                }

                contentElements.forEach { contentElement ->
                    val elementPosition = contentElement.elementPosition
                    val ctaId = contentElement.ctaId

                    // An element whose ctaId is null or missing from the map gets a null Cta.
                    val ctaInMap = if (ctaReferences.containsKey(ctaId)) {
                        ctaReferences[ctaId]
                    } else {
                        null
                    }

                    // Elements without a position are not created here. updateExistingView can
                    // only find views already added to this new layout, so in practice a view
                    // comes back only for a "cards" element's subcard.
                    if (elementPosition != null) {
                        createView(
                            elementPosition,
                            context,
                            contentElement,
                            fieldMap,
                            ctaInMap,
                            card
                        )?.let { view ->
                            layout.addView(view)
                            viewsMap[contentElement.id] = view
                        }
                    } else {
                        updateExistingView(context, layout, contentElement)?.let { view ->
                            viewsMap[contentElement.id] = view
                            layout.addView(view)
                        }
                    }

                    // unmappedCta is ctas[0] only when no element referenced a ctaId. The click
                    // listener goes on the whole layout and replaces any RouteClickListener that
                    // registerCtas set there, because a view holds one click listener.
                    contentElement.operation?.let { operation ->
                        val unmappedCta =
                            if (ctaReferences.isEmpty() && !ctas.isNullOrEmpty()) ctas[0] else null
                        registerOperationForView(operation, layout, card, unmappedCta)
                    }
                }

                // Must follow the loop, because a rule may name an element that appears later in
                // the list.
                positionElements(contentElements, viewsMap, fieldMap)

            }

            // A payload with null contentElements still returns an empty, registered layout.
            return layout
        } ?: kotlin.run {
            // A null payload returns null, even though the layout was already registered as a
            // named receiver above.
            return null
        }
    }

    /**
     * Given a list of elements to position, this will loop through each position rule and
     * apply accordingly based on id references. Unknown rules fall back to ALIGN_PARENT_TOP.
     */
    fun applyPositionRules(
        params: RelativeLayout.LayoutParams,
        position: List<Map<String, Any?>>,
        fieldMap: PositionalFieldMap
    ) {
        // One map can hold several rules, and all of them are applied in iteration order. A later
        // entry with the same verb replaces the earlier subject for that verb.
        position.forEach { pos ->
            for ((posKey, posValue) in pos) {
                when (posKey) {
                    // A reference the field map cannot resolve is passed as -1.
                    LEFT_OF -> {
                        params.addRule(
                            RelativeLayout.LEFT_OF,
                            fieldMap.getReferenceViewId(posValue.toString()) ?: -1
                        )
                    }

                    RIGHT_OF -> {
                        params.addRule(
                            RelativeLayout.RIGHT_OF,
                            fieldMap.getReferenceViewId(posValue.toString()) ?: -1
                        )
                    }

                    ABOVE -> {
                        params.addRule(
                            RelativeLayout.ABOVE,
                            fieldMap.getReferenceViewId(posValue.toString()) ?: -1
                        )
                    }

                    BELOW -> {
                        params.addRule(
                            RelativeLayout.BELOW,
                            fieldMap.getReferenceViewId(posValue.toString()) ?: -1
                        )
                    }

                    ALIGN_TOP -> {
                        params.addRule(
                            RelativeLayout.ALIGN_TOP,
                            fieldMap.getReferenceViewId(posValue.toString()) ?: -1
                        )
                    }

                    ALIGN_BOTTOM -> {
                        params.addRule(
                            RelativeLayout.ALIGN_BOTTOM,
                            fieldMap.getReferenceViewId(posValue.toString()) ?: -1
                        )
                    }

                    // Parent-relative rules ignore the map value.
                    ALIGN_PARENT_LEFT -> {
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    }

                    ALIGN_PARENT_RIGHT -> {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    }

                    ALIGN_PARENT_TOP -> {
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    }

                    ALIGN_PARENT_BOTTOM -> {
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }

                    CENTER_HORIZONTAL -> {
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }

                    CENTER_VERTICAL -> {
                        params.addRule(RelativeLayout.CENTER_VERTICAL)
                    }

                    else -> {
                        // An unrecognised key, such as "TOP_OF", aligns the view to the parent top
                        // rather than being skipped.
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    }
                }
            }
        }
    }

    /**
     * Given a view type and the element container, this creates the appropriate DynamicView
     * builder class and returns a fully formed view to add to the layout.
     */
    fun createView(
        elementPosition: ElementPosition,
        context: Context,
        contentElement: ContentElement,
        fieldMap: PositionalFieldMap,
        ctaInMap: Cta?,
        card: Card
    ): View? {
        // Each branch creates a fresh builder, so builders share no state between elements except
        // fieldMap.
        val dynamicView = when (elementPosition.viewType) {
            TEXT_VIEW -> {
                DynamicTextView()
            }

            IMAGE_VIEW -> {
                DynamicImageView()
            }

            PROGRESS_BAR_VIEW -> {
                DynamicProgressBarView()
            }

            DYNAMIC_LOTTIE_ANIMATION_VIEW -> {
                DynamicLottieAnimationView()
            }

            EXPANDABLE_VIEW -> {
                DynamicExpandableView()
            }

            STACK_VIEW -> {
                DynamicStackView()
            }

            SCROLL_VIEW -> {
                DynamicScrollView()
            }

            CONTAINER_VIEW -> {
                DynamicContainerView()
            }

            DIVIDER_VIEW -> {
                DynamicDividerView()
            }

            BUTTON_VIEW -> {
                DynamicButtonView()
            }

            else -> {
                // An unsupported type yields no view. buildUIFromJson then adds nothing, and
                // positionElements skips the element.
                TmoLog.e("Unsupported View type: ${elementPosition.viewType}")
                null
            }
        }

        // The builder receives fieldMap, which lets later position rules resolve this element,
        // along with the Cta matched to the element, which may be null.
        dynamicView?.let { dynamicViewInstance ->
            return dynamicViewInstance.buildView(context, contentElement, fieldMap, ctaInMap, card)
        } ?: run {
            return null
        }
    }

    /**
     * Updates an existing view in the container (text, image or background color).
     * A "cards" element builds its subcards instead.
     */
    fun updateExistingView(
        context: Context,
        cardContainer: ViewGroup,
        contentElement: ContentElement
    ): View? {
        val id = contentElement.id
        if (id != null) {
            // A "cards" element returns the first dynamic subcard, and buildUIFromJson adds it to
            // its layout.
            when (id) {
                CARDS -> {
                    return buildSubCard(
                        context,
                        contentElement
                    )
                }

                // Three ids set the container background. Only the first value is used: for
                // ["#FF0000", "#00FF00"], the background becomes red. The color is parsed on the
                // calling thread, while setting it is posted to the main thread.
                BACKGROUND_COLOR, "card_background_color", "card_background" -> {
                    if (contentElement.value.isNotEmpty()) {
                        val color = Color.parseColor(contentElement.value[0])
                        Handler(Looper.getMainLooper()).post(BackgroundColorRunnable(
                            cardContainer = cardContainer,
                            color = color
                        ))
                    }
                    // Returns null because no new view is created for a color change.
                    return null
                }
            }
        }

        // The element id is treated as a resource id name in the app's package. getIdentifier
        // returns 0 when there is no match, and the element is then skipped.
        val viewId = context.resources.getIdentifier(
            contentElement.id,
            "id",
            context.packageName
        )

        if (viewId > 0) {
            // findViewById searches the container and all its descendants and returns the first
            // match.
            val dynamicView = cardContainer.findViewById<View?>(viewId)

            dynamicView?.let {
                when (it) {
                    is TextView -> {
                        // TextView subclasses such as Button also take this branch.
                        TextFieldBuilder.processText(
                            context,
                            it,
                            contentElement,
                            true
                        )
                    }

                    is ImageView -> {
                        // An image with no values is left as is, but it is still made visible
                        // below.
                        if (contentElement.value.isNotEmpty()) {
                            Handler(Looper.getMainLooper()).post(ImageLoadRunnable(
                                imageView = it,
                                context = context,
                                contentElement = contentElement,
                                viewInvokedOn = it
                            ))
                        }
                    }

                    else -> {
                        TmoLog.d("Missing view type ${it::class}")
                    }
                }
                // Every view found is made visible, including types with no handler in the else
                // branch.
                it.visibility = View.VISIBLE
            }
        }
        // Always null apart from the "cards" case, so ordinary updates never add views to
        // buildUIFromJson's layout.
        return null
    }

    /**
     * Applies the position rules once all elements are created, so that rules
     * can reference the ids of other views.
     */
    fun positionElements(
        contentElements: List<ContentElement>,
        viewsMap: Map<String?, View?>,
        fieldMap: PositionalFieldMap
    ) {
        contentElements.forEach { contentElement ->
            val elementPosition = contentElement.elementPosition
            // Elements that produced no view, or have no position rules, are skipped.
            viewsMap[contentElement.id]?.let { element ->
                elementPosition?.let { position ->
                    position.position?.let {
                        // Precondition: each positioned view carries RelativeLayout.LayoutParams
                        // set by its builder; anything else fails the cast.
                        applyPositionRules(
                            element.layoutParams as RelativeLayout.LayoutParams,
                            it,
                            fieldMap,
                        )
                    }
                }
            }
        }
    }

    /**
     * Registers clickable elements that have static Cta references
     */
    fun processStaticElementCtas(
        context: Context,
        ctaMap: Map<String, Cta>,
        card: Card,
        contentElement: ContentElement,
        cardContainer: ViewGroup,
    ) {
        // All three conditions are required; an element that is not tappable is never bound, even
        // when its ctaId matches.
        if (ctaMap.isNotEmpty() && !contentElement.ctaId.isNullOrBlank() && contentElement.isTappable) {
            val cta = ctaMap[contentElement.ctaId]
            cta?.let {
                // The view is located by resource id name, in the same way as in
                // updateExistingView, and bound as a non-nested click.
                context.resources.getIdentifier(
                    contentElement.id,
                    "id",
                    context.packageName
                ).takeIf { it > 0 }?.let { viewId ->
                    cardContainer.findViewById<View>(viewId)?.let { view ->
                        registerView(view, card, cta, false)
                    }
                }
            }
        }
    }

    /**
     * The fragment comes first and the context second. The context is tried only when findFragment
     * throws. If a fragment is found that is not a DynamicOnClickListener, nothing is registered.
     */
    fun registerNamedReceiver(aView: View, aName: String?, obj: Any) {
        if (aName == null) {
            TmoLog.e("<DynamicCard> ", "Cannot register receiver, Card Id is null")
            return
        }
        try {
            val fragment = FragmentManager.findFragment<Fragment>(aView)
            val listener = fragment as? DynamicOnClickListener
            listener?.registerNamedReceiver(aName, obj)
        } catch (e: IllegalStateException) {
            TmoLog.d("Could not register named receiver $aName for ${obj::class.qualifiedName}")
            val context = aView.context
            val listener = context as? DynamicOnClickListener
            listener?.registerNamedReceiver(aName, obj)
        }
    }

    /**
     * Registers the operation with the context's listener and routes clicks on the view to it
     */
    fun registerOperationForView(op: Operation, aView: View, card: Card, cta: Cta?) {
        // If the context is not a DynamicOnClickListener, the operation is not registered and no
        // click listener is set.
        val context = aView.context
        val dynamicOnClickListener = context as? DynamicOnClickListener
        dynamicOnClickListener?.let { safeListener ->
            safeListener.registerOperation(op)
            // The safe cast above ensures that the unchecked cast in OperationClickListener holds
            // for listeners created here.
            aView.setOnClickListener(OperationClickListener(context, card, cta))
        }
    }

    /**
     * Registers the on click listeners for the view clicking handled by the delegate (fragment)
     */
    fun registerView(
        aView: View,
        card: Card,
        cta: Cta?,
        isNested: Boolean
    ) {
        // Replaces any click listener already set on the view.
        aView.setOnClickListener(RouteClickListener(card, cta, isNested))
    }

    /**
     * This runnable is used for quick background color changes on changes of color
     */
    class BackgroundColorRunnable(
        private val cardContainer: ViewGroup,
        private val color: Int,
    ) : Runnable {
        /**
         * Called on the main thread because updateExistingView posts it through a main-looper
         * Handler.
         */
        override fun run() {
            cardContainer.setBackgroundColor(color)
        }
    }

    /**
     * This listener is triggered when a child's click handler is routed to the template.
     */
    class RouteClickListener(
        private val card: Card,
        private val cta: Cta?,
        private val isNested: Boolean
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            try {
                // Uses the same lookup order as registerNamedReceiver. If the fragment is not a
                // listener, the click is dropped without reaching the context.
                val fragment = FragmentManager.findFragment<Fragment>(view)
                val listener = fragment as? DynamicOnClickListener
                listener?.let { dynamicOnClickListener ->
                    dynamicOnClickListener.routeViewClick(card, cta, isNested)
                }
            } catch (e: IllegalStateException) {
                val context = view.context
                val listener = (context as? DynamicOnClickListener)
                listener?.let { dynamicOnClickListener ->
                    dynamicOnClickListener.routeViewClick(card, cta, isNested)
                }
            }
        }
    }

    /**
     * This listener is triggered when a child's click handler is routed via Operation Delegate
     */
    class OperationClickListener(
        private val context: Context,
        private val card: Card,
        private val cta: Cta?,
    ) : View.OnClickListener {
        /**
         * Routes through the context captured at construction rather than the clicked view's, and
         * calls the routeViewClick overload that takes no isNested flag.
         */
        override fun onClick(aView: View) {
            (context as DynamicOnClickListener).routeViewClick(card, cta)
        }
    }
}
