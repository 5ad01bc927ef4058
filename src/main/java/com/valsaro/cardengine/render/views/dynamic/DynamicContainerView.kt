/*
 * Builds a RelativeLayout for a content element and fills it with its nested elements. Each nested
 * element is built through DynamicCardBuilder.createView and added as a child. The children are
 * then positioned together against a lookup of sibling views. The CTA and card given to buildView
 * are kept on the instance, so nested elements are built with the same CTA and card as their
 * container.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.content.Context
import android.util.ArrayMap
import android.view.View
import android.widget.RelativeLayout
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.render.cardbuilder.DynamicCardBuilder
import com.valsaro.cardengine.render.cardbuilder.PositionalFieldMap

class DynamicContainerView: DynamicView<View>() {

    private var cta: CeCta? = null
    /**
     * lateinit, so createView throws if it reads this before buildView has assigned it.
     */
    lateinit var card: CeCard

    override fun buildView(
        context: Context,
        contentElement: ContentElement,
        fieldMap: PositionalFieldMap,
        ctaInMap: CeCta?,
        card: CeCard
    ): View? {
        // Both values are stored before delegating, because createView reads them when it builds
        // nested elements.
        cta = ctaInMap
        this.card = card

        return super.buildView(context, contentElement, fieldMap, ctaInMap, card)
    }

    override fun createView(context: Context, contentElement: ContentElement, fieldMap: PositionalFieldMap): View {
        val container = RelativeLayout(context)

        // set defaults and override with any spec-driven specs...
        container.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        val size = contentElement.elementPosition?.size
        val margins = contentElement.elementPosition?.margins
        // With no margins the container keeps the wrap-content defaults, is not registered, and
        // gets no children.
        if (margins != null) {
            val layoutParams = createSizeRelativeLayoutParams(size, margins)
            val id = contentElement.id

            // Unlike the button, the container is still built when its id is blank; it is just not
            // registered.
            if (!id.isNullOrEmpty()) {
                fieldMap.addNewReference(id, container)
            }

            container.layoutParams = layoutParams
            val positionedNestedElements = mutableListOf<ContentElement>()
            val nestedViewLookup = ArrayMap<String?, View>()

            val views = contentElement.views
            if (views != null) {
                views.forEach { nested ->
                    val nestedPosition = nested.elementPosition
                    // A nested element without a position is logged and skipped, and the other
                    // children are still built.
                    if (nestedPosition != null) {
                        val nestedView = DynamicCardBuilder.createView(
                            nestedPosition,
                            context,
                            nested,
                            fieldMap,
                            this.cta,
                            card
                        )
                        // The element's hint becomes the accessibility description of the child
                        // view.
                        nestedView?.contentDescription = nested.hint
                        nestedView?.let { safeView ->
                            container.addView(safeView)
                            positionedNestedElements.add(nested)
                            // The lookup is keyed by element id, so a later child with the same
                            // id, or a second null id, replaces the earlier entry.
                            nestedViewLookup[nested.id] = safeView
                        }
                    } else {
                        CeSdkLog.e("Element Position should never be null for dynamic view, contentElementId: ${nested.id}")
                    }
                }
                // This runs only after every child has been built and added, so the list and the
                // lookup hold all positioned siblings. Children that failed to build are left out
                // of both.
                DynamicCardBuilder.positionElements(positionedNestedElements, nestedViewLookup, fieldMap)
            }
        }

        return container
    }
}
