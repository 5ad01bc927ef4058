/*
 * Walks trees of cards to collect relative cta URLs and volatile cards into lists that the caller
 * supplies. In these trees a card's payload holds content elements, and each content element holds
 * more cards. Both collectors recurse through doesCardHaveSubCards, visit a parent before its
 * sub-cards, and add nothing for a null card list. uniquefyUrl tags a collected URL with a query
 * parameter taken from the cta's headers, and createCta builds a minimal cta from a title and a
 * URL.
 */
package com.valsaro.pr.mytmobile.model;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.valsaro.pr.androidcommon.collection.Lists;

import java.util.HashMap;
import java.util.List;

public class ModelUtils {
    /**
     * True only when the card, its payload and a non-empty content element list are all present;
     * any null along the way gives false.
     */
    public static boolean doesCardHaveSubCards(com.valsaro.pr.mytmobile.model.Card parentCard) {
        if (parentCard != null) {
            com.valsaro.pr.mytmobile.model.Payload payload = parentCard.getPayload();
            if (payload != null) {
                return !Lists.isNullOrEmpty(payload.getContentElements());
            }
        }

        return false;
    }

    public static Cta createCta(@NonNull String ctaTitle, @NonNull String ctaUrl) {
        Cta cta = new Cta();
        // The URL doubles as the cta id, and a fresh payload is attached so the title has
        // somewhere to go.
        cta.setCtaId(ctaUrl);

        cta.setCtaPayload(new CtaPayload());
        cta.getCtaPayload().setTitle(ctaTitle);
        return cta;
    }

    public static void extractCtsFromListOfCards(List<Card> cards, List<String> ctaUrls) {
        if (cards != null) {
            for (Card card : cards) {
                List<Cta> ctas = card.getCtas();
                if (ctas != null) {
                    for (Cta cta : ctas) {
                        String ctaUrlString = cta.getUrl();
                        // Only URLs that don't contain "http" anywhere are collected, so absolute
                        // web links are skipped.
                        if (!ctaUrlString.contains("http")) {
                            if (!ctaUrlString.isEmpty() && cta.getCtaPayload() != null && cta.getCtaPayload().getHeaders() != null &&
                                    cta.getCtaPayload().getHeaders().size() > 0) {
                                HashMap<String, String> headers = cta.getCtaPayload().getHeaders();
                                ctaUrlString = uniquefyUrl(ctaUrlString, headers);
                            }
                            // Empty URLs, and URLs whose cta has no headers, are added unchanged;
                            // duplicates are not filtered out, and ctaUrls must be non-null once
                            // any URL is added.
                            ctaUrls.add(ctaUrlString);
                        }
                    }
                }

                //check for sub cards
                if (ModelUtils.doesCardHaveSubCards(card)) {
                    List<ContentElement> contentElements = card.getPayload().getContentElements();
                    for (ContentElement contentElement : contentElements) {
                        ModelUtils.extractCtsFromListOfCards(contentElement.getCards(), ctaUrls);
                    }
                }
            }
        }
    }

    public static void findVolatileCards(List<Card> cards, List<Card> volatileCards) {
        if (cards != null && volatileCards != null) {
            for (Card card : cards) {
                // A volatile card is added before its own sub-cards are searched, so the list
                // comes out in depth-first, parent-first order.
                if (card.getIsVolatile()) {
                    volatileCards.add(card);
                }

                //check for sub cards
                if (ModelUtils.doesCardHaveSubCards(card)) {
                    List<ContentElement> contentElements = card.getPayload().getContentElements();
                    for (ContentElement contentElement : contentElements) {
                        ModelUtils.findVolatileCards(contentElement.getCards(), volatileCards);
                    }
                }
            }
        }
    }

    /**
     * Given "cards/home" and header x-tmo-subject-msisdn set to "42", this returns
     * "cards/home?msisdn=42"; a missing or empty header returns the URL unchanged.
     */
    public static String uniquefyUrl(String url, HashMap<String, String> headers) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        String id = headers.get("x-tmo-subject-msisdn");
        if (id != null) {
            if (!id.isEmpty()) {
                builder.appendQueryParameter("msisdn", id);
                url = builder.build().toString();
            }
        }
        return url;
    }
}
