/*
 * Builds a RelativeLayout that holds a ContentElement's child views. buildView stores the cta and
 * card first, because createView has no parameters for them yet passes both to
 * DynamicCardBuilder.createView for every child. Children are created and added, then
 * DynamicCardBuilder.positionElements arranges them from the list of built elements and a map from
 * id to view.
 */
package com.valsaro.cardengine.dynamic.dynamicbuilder.views

import android.content.Context
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.valsaro.cardengine.dynamic.dynamicbuilder.DynamicCardBuilder
import com.valsaro.cardengine.dynamic.dynamicbuilder.PositionalFieldMap
import com.valsaro.cardengine.model.Card
import com.valsaro.cardengine.model.ContentElement
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.pr.androidcommon.log.TmoLog

class DynamicContainerView: DynamicView<View>() {

    /**
     * lateinit: reading it before buildView has set it throws.
     */
    lateinit var card: Card
    private var cta: Cta? = null

    override fun buildView(context: Context,
        contentElement: ContentElement,
        fieldMap: PositionalFieldMap,
        ctaInMap: Cta?, card: Card): View? {
        cta = ctaInMap
        this.card = card

        return super.buildView(context, contentElement, fieldMap, ctaInMap, card)

    }

    override fun createView(
        context: Context,
        contentElement: ContentElement,
        fieldMap: PositionalFieldMap
    ): View {
        val relativeLayout =
            RelativeLayout(context)
        relativeLayout.layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        val size = contentElement.elementPosition?.size
        val margin = contentElement.elementPosition?.margins
        // Without margins, the layout is returned empty and unregistered, keeping the wrap_content
        // parameters set above.
        if (margin != null) {
            val layoutParams =
                createSizeRelativeLayoutParams(size, margin)
            contentElement.id?.let {
                if (it.isNotEmpty()) {
                    fieldMap.addNewReference(
                        it,
                        relativeLayout
                    )
                }
            }

            relativeLayout.layoutParams = layoutParams

            // These two hold only children that produced a view, so positioning never sees skipped
            // elements. A null id is a valid ArrayMap key, and a repeated id replaces the earlier
            // map entry while both views stay in the layout.
            val contentElements: MutableList<ContentElement> = ArrayList()
            val contentView = ArrayMap<String?, View>()
            val views = contentElement.views
            if (views != null) {
                views.forEach {

                    val elementPosition = it.elementPosition
                    // Children without an elementPosition are logged and left out rather than
                    // failing the whole container.
                    if (elementPosition != null) {
                        val view =
                            DynamicCardBuilder.createView(
                                elementPosition,
                                context,
                                it, fieldMap,
                                cta,
                                card
                            )

                        if (null != view) {
                            relativeLayout.addView(view) // We add the view
                            contentElements.add(it)
                            contentView[it.id] =
                                view
                        }
                    } else {
                        TmoLog.e(
                            "Element Position should never be null for dynamic view, contentElementId:%s",
                            it.id
                        )
                    }
                }

                // Runs only once every built child has been added to this layout.
                DynamicCardBuilder.positionElements(
                    contentElements,
                    contentView,
                    fieldMap
                )
            }
            return relativeLayout
        } else {
            return relativeLayout
        }
    }
}
