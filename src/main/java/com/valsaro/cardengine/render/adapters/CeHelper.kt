/*
 * Stateless companion utilities that link card payloads to views by resolving each content
 * element's string id to an Android view id in the app's package. initPayloadMap walks the cards
 * and, through mapTemplateToPayloadIds, builds one list of view ids per layout.
 * initializeCardViews then finds those views in an inflated item, and initViewIdContentElementMap
 * keys one card's elements by view id. setPayloadAsTag joins the two by tagging each found view
 * with its element, which getContentElementFromTag later reads back; tag writing is delegated to
 * RenderHelper.
 */
package com.valsaro.cardengine.render.adapters

import android.content.Context
import android.util.SparseArray
import android.view.View
import androidx.annotation.Keep
import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CardPayload
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.ContentElement
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.cardengine.render.R
import com.valsaro.cardengine.render.utils.CardEngineResources
import com.valsaro.cardengine.render.utils.RenderHelper

@Keep
class CeHelper private constructor() {
    companion object {
        /**
         * Resource type passed to getIdentifier, so element ids are looked up as R.id names.
         */
        private const val TYPE_ID = "id"
        const val NEXT = "next"

        @JvmStatic
        fun ctaIdToCtaMap(ctaList: List<CeCta>?): Map<String, CeCta> {
            val ctaIdToCtaMap = HashMap<String, CeCta>()

            if (ctaList != null) {
                for (cta in ctaList) {
                    ctaIdToCtaMap.put(cta.ctaId, cta)
                }
            }

            return ctaIdToCtaMap
        }

        @JvmStatic
        fun getContentElementFromTag(view: View): ContentElement {
            // Precondition: the view must hold a ContentElement under content_element_tag_id; a
            // missing tag makes the non-null cast throw.
            return view.getTag(R.id.content_element_tag_id) as ContentElement
        }

        @JvmStatic
        fun getResourceIdForIdName(context: Context, resourceName: String): Int {
            CeSdkLog.d("Getting resource id for name : $resourceName")
            // getIdentifier returns 0 when no id of that name exists, which is why callers treat 0
            // as "unresolved".
            return context.resources.getIdentifier(resourceName, TYPE_ID, context.packageName)
        }

        /**
         * Initialize a map with all payload objects for each template
         */
        @JvmStatic
        fun initPayloadMap(context: Context,
                           cards: List<CeCard>?): SparseArray<List<Int>> {

            // Keyed by layout resource, so cards sharing a template merge their view ids into one
            // list.
            val viewTypeToPayloadId = SparseArray<List<Int>>()

            if (cards != null) {

                for (card in cards) {

                    if (card != null) {
                        val viewType = CardEngineResources.getLayoutResFromName(card.templateId)
                        mapTemplateToPayloadIds(context, viewTypeToPayloadId, viewType, card)
                    }
                }
            }

            return viewTypeToPayloadId
        }

        @JvmStatic
        fun initViewIdContentElementMap(context: Context, payloads: CardPayload?): SparseArray<ContentElement> {
            // Elements whose ids resolve to the same view id overwrite each other, with the last
            // one kept; unresolvable names all land under key 0.
            val viewIdContentElementMap = SparseArray<ContentElement>()
            val contentElements = payloads?.contentElements
            if (contentElements != null) {

                for (payload in contentElements) {
                    val payloadId = payload.id
                    if (payloadId != null) {
                        viewIdContentElementMap.put(CeHelper.getResourceIdForIdName(context, payloadId), payload)
                    }
                }
            }

            return viewIdContentElementMap
        }

        @JvmStatic
        fun initializeCardViews(parentView: View, viewIds: List<Int>?): List<View> {
            val childViews = mutableListOf<View>()

            if (viewIds != null) {
                for (viewId in viewIds) {
                    // Zero ids are skipped, and ids with no matching child view are dropped
                    // silently, so the result can be shorter than viewIds.
                    if (viewId != 0) {
                        val viewToInitialize = parentView.findViewById<View>(viewId)

                        if (viewToInitialize != null) {

                            viewToInitialize.setId(viewId)
                            childViews.add(viewToInitialize)
                        }
                    }
                }
            }

            return childViews
        }


        /**
         * Adds the payload ids for a particular template to a [SparseArray].
         *
         * Checks to see if the [SparseArray] has a list already that it can add to, if
         * not, it creates a new [List] for the [CeCard.getTemplateId]
         *
         * @param context used to resolve the ID for R.id
         * @param viewTypeToPayloadId   [SparseArray] with the existing Payload
         * @param viewType  id for the current layout being used
         * @param card card payload that is being processed
         *
         */
        @JvmStatic
        fun mapTemplateToPayloadIds(context: Context, viewTypeToPayloadId: SparseArray<List<Int>>, viewType: Int, card: CeCard) {

            val cardPayload = card.payload
            val elementList = cardPayload?.contentElements

            // A card with no content elements adds nothing, leaving any existing entry for
            // viewType unchanged.
            if (elementList != null && !elementList.isEmpty()) {

                val payloadIds = mutableListOf<Int>()

                // Existing ids are copied into a fresh list, so earlier entries are carried
                // forward. Example: template cards with [title, body] then [body, image] yield
                // [title, body, image].
                if (viewTypeToPayloadId.get(viewType) != null) {
                    payloadIds.addAll(viewTypeToPayloadId.get(viewType)!!)
                    CeSdkLog.d("Old payload IDs:" + viewTypeToPayloadId.get(viewType))
                }

                for (contentElement in elementList) {
                    val elementId = contentElement.id
                    if (elementId != null) {
                        val viewId = CeHelper.getResourceIdForIdName(context, elementId)
                        if (viewId != 0) {
                            // Keeps each view id once per layout and preserves first-seen order.
                            if (payloadIds.contains(viewId)) {
                                continue
                            }
                            payloadIds.add(viewId)
                        }
                    }
                }

                CeSdkLog.d("New payload IDs:" + payloadIds)
                viewTypeToPayloadId.put(viewType, payloadIds)
            }
        }

        @JvmStatic
        fun setContentElementAsTagToView(itemView: View, contentElement: ContentElement?) {
            RenderHelper.setContentElementAsTagToView(itemView, contentElement)
        }

        @JvmStatic
        fun setPayloadAsTag(childViews: List<View>, payloadMap: SparseArray<ContentElement>) {

            for (childView in childViews) {
                if (childView != null) {
                    // A view whose id has no element in payloadMap is passed a null element.
                    setContentElementAsTagToView(childView, payloadMap.get(childView.id))
                }
            }
        }

        @JvmStatic
        fun setIsCheckedAsTagToView(itemView: View, isChecked: Boolean?) {
            RenderHelper.setIsCheckedAsTagToView(itemView, isChecked)
        }
    }
}
