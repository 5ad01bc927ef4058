package com.valsaro.pr.mytmobile.cardengine;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.model.Card;
import com.valsaro.pr.mytmobile.model.ContentElement;
import com.valsaro.pr.mytmobile.model.Cta;
import com.valsaro.pr.mytmobile.model.Payload;
import com.valsaro.pr.mytmobile.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CardEngineHelper {

    public static SparseArray<List<Integer>> buildPayloadIdMap(Resources resources, List<Card> cards)
    {
        // Map the layout IDs to the payload IDs:
        SparseArray<List<Integer>> templatePayloadKey = new SparseArray<>();
        // Throws when cards is null.
        for (Card card: cards) {
            final int cardId = CardEngineResources.getLayoutForTemplate(card.getTemplateId());
            // Add or update the payload in the SparseArray.
            CardEngineHelper.mapTemplateToPayloadIds(resources, templatePayloadKey, cardId, card);
        }

        return templatePayloadKey;
    }

    public static ContentElement getContentElementFromTag(View childView)
    {
        // Returns null when no content element has been tagged onto the view.
        return (ContentElement) childView.getTag(R.id.content_element_tag_id);
    }

    /**
     * Call after updating the card's list to get the correct ids for the new card object
     *
     * @param templatePayloads, mapping for the ids of views
     * @param cardId,           layout id for the template id
     * @param card              metadata for the card template
     */
    public static void mapTemplateToPayloadIds(@NonNull Resources resources, SparseArray<List<Integer>> templatePayloads, @NonNull Integer cardId, @NonNull Card card)
    {
        // Throws when the card has no payload.
        final List<ContentElement> contentElements = card.getPayload().getContentElements();
        // Return if no Payload
        if (Lists.isNullOrEmpty(contentElements)) {
            return;
        }

        List<Integer> payloadIds = new ArrayList<>();
        // A copy of the existing list is made and added to, so ids from earlier cards with the
        // same layout are kept.
        if (templatePayloads.get(cardId) != null) {
            payloadIds.addAll(templatePayloads.get(cardId));
            TmoLog.d("Old payload IDs:" + templatePayloads.get(cardId));
        }

        for (ContentElement contentElement : contentElements) {
            if (contentElement.getId() == null) {
                continue;
            }

            // convert string id to integer id
            final int viewId = ResourceUtil.getResourceIdForIdName(resources, contentElement.getId());
            // Ids that do not resolve come back as 0 and are dropped; duplicates are added only
            // once.
            if (viewId != 0 && !payloadIds.contains(viewId)) {
                payloadIds.add(viewId);
            }
        }

        TmoLog.d("New payload IDs:" + payloadIds);
        templatePayloads.put(cardId, payloadIds);
    }

    /**
     * Find all views within a given root above by the ids passed in
     *
     * @param rootView  CardView
     * @param subViewIds, list of ids for the views to be found
     * @return subviews for the respective ids found within the card
     */
    public static List<View> findViewsByIds(View rootView, List<Integer> subViewIds)
    {
        List<View> viewsInCard = new ArrayList<>();
        if (subViewIds != null) {
            for (Integer id : subViewIds) {
                // Ids of 0 are skipped; ids not found in this layout are left out silently.
                if (id != 0) {
                    View subView = rootView.findViewById(id);
                    if (subView != null) {
                        // Sets the id the view was just found by.
                        subView.setId(id);
                        viewsInCard.add(subView);
                    }
                }
            }
        }

        return viewsInCard;
    }


    /**
     * Convert content elements to a map
     *
     * @param resources resource to find the id by name
     * @param payload   payload to iterate content elements
     * @return view id is key and ContentElement object is the value
     */
    public static SparseArray<ContentElement> buildContentElementMap(Resources resources, @NonNull Payload payload)
    {
        // Map ContentElement by view id
        SparseArray<ContentElement> contentElementMap = new SparseArray<>();
        // Throws when the payload has a null content element list.
        for (ContentElement contentElement : payload.getContentElements()) {
            if (contentElement.getId() != null) {
                final int viewId = ResourceUtil.getResourceIdForIdName(resources, contentElement.getId());
                // Unresolved names all share key 0, and a later element with the same id name
                // replaces an earlier one.
                contentElementMap.put(viewId, contentElement);
            }
        }

        return contentElementMap;
    }

    /**
     * Set the content elements as tags to each view it belongs to
     *
     * @param viewsInCard A list of all the child elements of a card.
     * @param contentElementMap content elements by view id to bind to the view
     */
    public static void bindContentElements(List<View> viewsInCard, SparseArray<ContentElement> contentElementMap)
    {
        for (View view : viewsInCard) {
            if (view != null) {
                // Views without a matching element get a null tag, which clears any tag from an
                // earlier bind.
                setContentElementTag(view, contentElementMap.get(view.getId()));
            }
        }
    }

    /**
     * Set the content element as tag to the view it belongs to
     *
     * @param view view to bind the tag to
     * @param contentElement payload for the View
     */
    public static void setContentElementTag(@NonNull View view, @NonNull ContentElement contentElement)
    {
        view.setTag(R.id.content_element_tag_id, contentElement);
    }

    /**
     * Map ctas as key, value pair
     *
     * @param ctas list of ctas
     * @return map with cta id string being the key and Cta object as the value
     */
    public static Map<String, Cta> mapCtasById(List<Cta> ctas)
    {
        Map<String, Cta> ctasList = new HashMap<>();
        if (ctas != null) {
            for (Cta cta : ctas) {
                // Throws on a null cta. A later cta with the same id replaces an earlier one, and
                // a null id is stored as its own key.
                ctasList.put(cta.getCtaId(), cta);
            }
        }

        return ctasList;
    }
}
