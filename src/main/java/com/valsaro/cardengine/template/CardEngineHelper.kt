package com.valsaro.cardengine.template

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.annotation.Keep
import com.valsaro.cardengine.R
import com.valsaro.cardengine.render.utils.CardEngineResources
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.pr.androidcommon.log.TmoLog

@Keep
class CardEngineHelper private constructor() {

    companion object {
        private const val TYPE_ID = "id"
        const val NEXT = "next"

        @JvmStatic
        fun getContentElementFromTag(view: View): com.valsaro.cardengine.model.ContentElement {
            // The cast is to a non-null type, so this throws if the view has no content element
            // tag.
            return view.getTag(R.id.content_element_tag_id) as com.valsaro.cardengine.model.ContentElement
        }

        /**
         * Builds the map of layout resource (view type) to payload view ids for the given cards.
         *
         * @param listCards cards whose templates and payloads are mapped
         * @return a map of layout resource to payloadIds.
         */
        @JvmStatic
        fun initPayloadMap(
            context: Context,
            listCards: List<com.valsaro.cardengine.model.Card>?
        ): SparseArray<List<Int?>> {
            //Initialize View Id map for the cards
            val payloadMap = SparseArray<List<Int?>>()
            // A null list gives an empty map. Null cards are skipped.
            if (listCards != null) {
                for (card in listCards) {
                    if (card != null) {
                        //Map layout res with the _IDs present in the name/value pair.
                        val xmlId = CardEngineResources
                            .getLayoutResFromName(card.templateId)
                        // Cards with the same template merge under one key. For example, ids [a,
                        // b] and [b, c] give [a, b, c].
                        mapTemplateToPayloadIds(context, payloadMap, xmlId, card)
                    }
                }
            }
            return payloadMap
        }

        @JvmStatic
        fun initializeCardViews(parentView: View, viewIds: List<Int>?): List<View> {
            val viewList = ArrayList<View>()
            // Initialize card view objects
            if (viewIds != null) {
                for (cardViewId in viewIds) {
                    if (cardViewId != 0) {
                        val cardTextView = parentView
                            .findViewById<View>(cardViewId)
                        if (cardTextView != null) {
                            cardTextView.id = cardViewId
                            viewList.add(cardTextView)
                        }
                    }
                }
            }
            return viewList
        }

        /**
         * Matches the IDs for all the elements from the card declaration with the ones present on the layout file
         * corresponding to the template chosen.
         *
         * @param viewTypeToPayloadId - map of view type to payload view ids; the ids found for the
         *                            [com.valsaro.cardengine.model.Card] are stored in this map.
         */
        @JvmStatic
        fun mapTemplateToPayloadIds(
            context: Context,
            viewTypeToPayloadId: SparseArray<List<Int?>>,
            viewType: Int,
            card: com.valsaro.cardengine.model.Card
        ) {
            val contentElements = card.payload?.contentElements
            //Initialize Payload elements if available
            if (contentElements != null && !contentElements.isEmpty()) {
                // The stored list is copied and then replaced by put, not changed in place.
                val viewTypeLayoutIds: MutableList<Int?> = ArrayList()
                if (viewTypeToPayloadId[viewType] != null) {
                    viewTypeLayoutIds.addAll(viewTypeToPayloadId[viewType]!!)
                    TmoLog.d("Old payload IDs:" + viewTypeToPayloadId[viewType])
                }
                //Get IDs For each element within payload
                for (element in contentElements) {
                    val elementId = element.id
                    if (elementId != null) {
                        val id = getResourceIdForIdName(
                            context,
                            elementId
                        )
                        // Names without an id resource and repeated ids are dropped, so ids keep
                        // their first-seen order.
                        if (id != 0 && !viewTypeLayoutIds.contains(id)) {
                            viewTypeLayoutIds.add(id)
                        }
                    }
                }
                TmoLog.d("New payload IDs:$viewTypeLayoutIds")
                viewTypeToPayloadId.put(viewType, viewTypeLayoutIds)
            }
        }

        @JvmStatic
        fun initViewIdContentElementMap(
            context: Context,
            payload: com.valsaro.cardengine.model.Payload?
        ): SparseArray<com.valsaro.cardengine.model.ContentElement> {
            //Initialize Payload Map consisting of layoutId, ContentElements
            val payloadMap = SparseArray<com.valsaro.cardengine.model.ContentElement>()
            //Initialize Payload elements if available
            val contentElements =
                if (payload != null) payload.contentElements else null
            if (contentElements != null) {
                for (element in contentElements) {
                    val elementId = element.id
                    if (elementId != null) {
                        // A name with no resource is stored under key 0. A later element with the
                        // same id replaces an earlier one.
                        payloadMap.put(
                            getResourceIdForIdName(
                                context,
                                elementId
                            ), element
                        )
                    }
                }
            }
            return payloadMap
        }

        /**
         * Function to get resource id value for corresponding id attribute value.
         *
         * @param resourceName id attribute value
         * @return resource id
         */
        @JvmStatic
        fun getResourceIdForIdName(context: Context, resourceName: String): Int {
            TmoLog.d("Getting resource id for name : $resourceName")
            // getIdentifier returns 0 when no "id" resource with this name exists in the app
            // package.
            return context.resources.getIdentifier(resourceName, TYPE_ID, context.packageName)
        }

        @JvmStatic
        fun setPayloadAsTag(
            childViews: List<View>,
            payloadMap: SparseArray<com.valsaro.cardengine.model.ContentElement>
        ) {
            for (childView in childViews) {
                childView?.let {
                    setContentElementAsTagToView(
                        it,
                        payloadMap[childView.id]
                    )
                }
            }
        }

        @JvmStatic
        fun setContentElementAsTagToView(
            itemView: View,
            contentElement: com.valsaro.cardengine.model.ContentElement?
        ) {
            // A null element leaves any earlier tag on the view.
            if (contentElement != null) {
                itemView.setTag(R.id.content_element_tag_id, contentElement)
            }
        }

        /**
         * Creates a Map that has key - value mapping from cta id to cta.
         */
        @JvmStatic
        fun ctaIdToCtaMap(ctas: List<Cta>?): Map<String, Cta?> {
            val ctaMap: MutableMap<String, Cta?> = HashMap()
            if (ctas != null) {
                for (cta in ctas) {
                    val ctaId = cta.ctaId
                    if (ctaId != null) {
                        // When ctaIds repeat, the last Cta wins. Ctas with a null id are logged
                        // and left out.
                        ctaMap[ctaId] = cta
                    } else {
                        TmoLog.e("CtaId is null for Cta: $cta")
                    }
                }
            }
            return ctaMap
        }
    }
}
