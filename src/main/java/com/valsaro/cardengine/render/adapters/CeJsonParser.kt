package com.valsaro.cardengine.render.adapters

import com.valsaro.cardengine.common.log.CeSdkLog
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.render.utils.CardEngineResources

/**
 * Prepares the cards of a page for CeAdapter: the cards nested in hidden and furniture cards are
 * flattened into the list, cards whose template has no layout are dropped (and a second video card
 * of the same kind), and the rest is sorted by weight, heaviest first. The layout of each template
 * is kept in one registry shared by every adapter; the first layout stored for a template wins.
 */
object CeJsonParser {

    private val templateIds = HashMap<String, Int>()

    fun parse(cards: List<CeCard?>?): List<CeCard>? {
        if (cards == null) return null
        val flattened = flattenCards(cards.filterNotNull())
        return registerTemplates(flattened).sortedWith { o1, o2 ->
            if (o2.weight != null) o2.weight.compareTo(o1.weight ?: 0) else if (o1.weight != null) 0.compareTo(o1.weight) else 0
        }
    }

    fun getTemplateViewId(templateId: String?): Int =
        if (templateId.isNullOrEmpty()) 0 else templateIds[templateId] ?: 0

    fun isViewIdExistForTemplateId(templateId: String?): Boolean =
        !templateId.isNullOrEmpty() && templateIds.containsKey(templateId)

    fun addToTemplateStringToIdMap(templateId: String?, id: Int) {
        if (!templateId.isNullOrEmpty()) templateIds[templateId] = id
    }

    private fun isHiddenCard(templateId: String?): Boolean =
        templateId.equals("hidden", ignoreCase = true) || templateId.equals("furniture_card", ignoreCase = true)

    private fun flattenCards(cards: List<CeCard>): List<CeCard> {
        val result = ArrayList<CeCard>()
        for (card in cards) {
            if (isHiddenCard(card.templateId)) {
                // Only the first content element of a hidden card holds the nested cards.
                val nested = card.payload?.contentElements?.firstOrNull()?.cards
                if (nested != null) result.addAll(flattenCards(nested))
            } else {
                result.add(card)
            }
        }
        return result
    }

    private fun registerTemplates(cards: List<CeCard>): List<CeCard> {
        var alreadyYouTube = false
        var alreadyVideo = false
        val registered = ArrayList<CeCard>()
        for (card in cards) {
            val templateId = card.templateId
            val id = CardEngineResources.getLayoutResFromName(templateId)
            val isYouTube = templateId == "video_youtube_one_cta"
            val isVideo = templateId == "video_card_one_cta"
            val isDupe = (isYouTube && alreadyYouTube) || (isVideo && alreadyVideo)
            if (id == 0 || isDupe) {
                CeSdkLog.d("Removing card $templateId with invalid id : $id")
            } else {
                if (templateIds[templateId] == null) templateIds[templateId] = id
                registered.add(card)
            }
            alreadyYouTube = alreadyYouTube || isYouTube
            alreadyVideo = alreadyVideo || isVideo
        }
        return registered
    }
}
