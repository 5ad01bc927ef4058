/*
 * Turns a raw card list into the displayable one, changing the passed list in place. parse first
 * flattens hidden and furniture wrapper cards, recursively, into the cards they carry. It then
 * drops cards whose template has no layout, plus every YouTube and native video card after the
 * first of each. It records template to layout id in the static templateIds map, and finally sorts
 * by descending weight. The map is shared by all instances and is what getRegisteredId reads, so
 * parse must run before the adapter asks for a card's layout.
 */
package com.valsaro.pr.mytmobile.cardengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.model.Card;
import com.valsaro.pr.mytmobile.model.ContentElement;
import com.valsaro.pr.mytmobile.model.Payload;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CardEngineJsonParser
{
    /**
     * Shared by every parser instance. registerTemplates keeps the first mapping for a template,
     * while registerTemplate overwrites it.
     */
    public static final Map<String, Integer> templateIds = new HashMap<>();

    public List<Card> cards;

    public CardEngineJsonParser(@NonNull List<Card> cards)
    {
        this.cards = cards;
    }

    public static boolean isTemplateRegistered(@Nullable String templateId)
    {
        return !Verify.isEmpty(templateId) && templateIds.containsKey(templateId);
    }

    public List<Card> parse()
    {
        // Flattening comes first so nested cards are filtered, registered and sorted along with
        // the top-level ones.
        cards = flattenCards(cards);
        registerTemplates();
        sortByWeight();

        return cards;
    }

    public static void registerTemplate(@NonNull String templateId, int id)
    {
        templateIds.put(templateId, id);
    }


    /**
     * Special cards like Hidden and Furniture cards hold a nested list of cards.
     * These nested cards are flattened into the main list:
     *
     * 1. Identify Special card.
     * 2. Extract the nested list of cards from the Special card.
     * 3. Check inside for another special card.
     * 3a. Recurse till step 2 fails
     * 4. Remove Special card from the main list.
     * 5.  Insert nested cards from special card to main list.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public final List<Card> flattenCards(List<Card> cards)
    {
        if (cards != null) {
            // Special cases are Hidden and Furniture cards.
            int cardIndex = 0;
            // Loops over a snapshot because the live list is changed inside the loop; cardIndex
            // tracks the card's position in the live list. For [A, H(x, y), B], H sits at index 1:
            // it is removed and x, y are inserted at 1 and 2, giving [A, x, y, B] with cardIndex 3
            // on B.
            final CopyOnWriteArrayList<Card> sparseList = new CopyOnWriteArrayList<>(cards);
            for (Card card : sparseList) {
                String templateId = card.getTemplateId();
                if (isHiddenCard(templateId)) {
                    Payload payload = card.getPayload();
                    if (payload != null) {
                        List<ContentElement> contentElements = payload.getContentElements();
                        if (!Verify.isEmpty(contentElements)) {
                            // Only the first content element's cards are used; any other elements
                            // of the wrapper are ignored.
                            ContentElement actualCard = contentElements.get(0);
                            List<Card> nestedCards = actualCard.getCards();
                            List<Card> childCards = flattenCards(nestedCards);

                            // A wrapper whose nested list flattens to nothing is removed without
                            // advancing cardIndex.
                            cards.remove(cardIndex);
                            for (Card childCard : childCards) {
                                cards.add(cardIndex, childCard);
                                cardIndex++;
                            }
                        } else {
                            // Wrappers without content elements or a payload stay in the list
                            // unchanged.
                            cardIndex++;
                        }
                    } else {
                        cardIndex++;
                    }
                } else {
                    cardIndex++;
                }
            }
        }

        return cards;
    }

    public static int getRegisteredId(@Nullable String templateId)
    {
        // 0 stands for "no layout", which registerTemplates also uses to drop a card.
        int layoutId = 0;
        if (!Verify.isEmpty(templateId)) {
            final Integer id = templateIds.get(templateId);
            if (id != null) {
                layoutId = id;
            }
        }

        return layoutId;
    }

    public final void registerTemplates()
    {
        TmoLog.d("Removing unused cards");
        String templateId;
        int id;
        // Track whether a YouTube or native video card was already kept, so only the first of each
        // stays: [yt, text, yt] becomes [yt, text].
        boolean alreadyYouTube = false;
        boolean alreadyVideo = false;
        final Iterator<Card> cardIterator = cards.iterator();

        while (cardIterator.hasNext()) {
            final Card card = cardIterator.next();
            templateId = card.getTemplateId();
            id = CardEngineResources.getLayoutForTemplate(templateId);
            boolean isYouTube = "video_youtube_one_cta".equals(templateId);
            boolean isVideo = "video_card_one_cta".equals(templateId);
            boolean isDupe = (isYouTube && alreadyYouTube) || (isVideo && alreadyVideo);

            // A card is also dropped when its template has no layout (id 0), so it never reaches
            // onCreateViewHolder.
            if (id == 0 || isDupe) {
                TmoLog.d("Removing card " + templateId + " with invalid id : " + id);
                cardIterator.remove();
            } else {
                TmoLog.d("Registering card " + templateId + "with id : " + id + " to map");
                if (templateIds.get(templateId) == null) {
                    // Only add unique mappings
                    templateIds.put(templateId, id);
                }
            }
            alreadyYouTube |= isYouTube;
            alreadyVideo |= isVideo;
        }
    }

    public final void sortByWeight()
    {
        Comparator<Card> cardComparator = (o1, o2) -> {
            if (o1.getWeight() != null && o2.getWeight() != null) {
                // Cards are sorted highest weight first; cards without a weight go last.
                return o2.getWeight().compareTo(o1.getWeight());
            } else {
                // Null weights sort last: weights [null, 5, 10] become [10, 5, null].
                // Collections.sort is stable, so equal weights keep their flattened order.
                return o1.getWeight() == null ? (o2.getWeight() == null ? 0 : 1) : -1;
            }
        };

        Collections.sort(cards, cardComparator);
    }

    public final boolean isHiddenCard(String templateId)
    {
        // Null or empty ids are never wrappers; the two wrapper names match in any case.
        if (!Verify.isEmpty(templateId)) {
            return templateId.equalsIgnoreCase("hidden") ||
                    templateId.equalsIgnoreCase("furniture_card");
        } else {
            return false;
        }
    }

}
