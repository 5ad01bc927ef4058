/*
 * Renders every card nested in a card's content elements. Cards using the footer_card template go
 * to the footer container; all others go to the main card container. Each footer card is first
 * copied with its template switched to dynamic, then CardBuilder draws it.
 */
package com.valsaro.pr.mytmobile.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.render.cardbuilder.CardBuilder

object FooterPageBuilder {

    fun buildPage(
        context: Context,
        card: CeCard,
        cardContainer: ViewGroup,
        footerContainer: ViewGroup,
        anInflater: LayoutInflater?
    ) {
        // A null payload, content element list or nested card list skips rendering with no error;
        // the results of both map calls are discarded, so they are used only to iterate.
        card.payload?.contentElements?.map { contentCards ->
            contentCards.cards?.map { singleCard ->
                // Footer cards are rendered with the "dynamic" template into the footer container
                val cardToBuild = if (singleCard.templateId == "footer_card") {
                    // The copy carries over each listed field unchanged and replaces only
                    // templateId.
                    CeCard(
                        cardId = singleCard.cardId,
                        displayFrom = singleCard.displayFrom,
                        displayUntil = singleCard.displayUntil,
                        variantId = singleCard.variantId,
                        templateId = "dynamic",
                        cardRenderUuid = singleCard.cardRenderUuid,
                        campaignId = singleCard.campaignId,
                        dynamicAttributes = singleCard.dynamicAttributes,
                        payload = singleCard.payload,
                        ctas = singleCard.ctas,
                        tags = singleCard.tags,
                        ttl = singleCard.ttl,
                        type = singleCard.type,
                        weight = singleCard.weight
                    )
                } else {
                    singleCard
                }
                // This check reads the original card's templateId, because the copy built above
                // already says dynamic.
                val container = if (singleCard.templateId == "footer_card") {
                    footerContainer
                } else {
                    cardContainer
                }

                // The inflater may be null; it is passed to CardBuilder as given.
                CardBuilder.buildCard(context, cardToBuild, container, anInflater)
            }
        }
    }
}
