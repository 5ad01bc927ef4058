/*
 * Turns a card-engine data response into a Conversation and publishes it through LiveData for
 * observers. refresh picks the super card, and publishConversation builds the conversation and
 * posts it. Building walks the card tree, with collectElements and collectCardContent calling each
 * other to go into nested cards. Along the way they add text elements and capture a headline. The
 * headline is a field shared across builds, so collection must set it before buildConversation
 * reads it.
 */
package com.valsaro.pr.mytmobile.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.ContentElement

import org.koin.core.component.KoinComponent

/**
 * OnBoardingMessageModel class is used to hold and process Supercard received from card engine
 *
 */

class OnBoardingMessageModel(private val conversationLiveData: MutableLiveData<Conversation> =
    MutableLiveData(Conversation())) : ViewModel(),
    KoinComponent {

    /**
     * Written only by collectCardContent and never cleared, so a card without a head_line element
     * reuses the headline from the previous build.
     */
    private var headline: String? = null

    fun getCurrentDialogue(): Conversation {
        // postValue delivers on the main thread later, so right after publishConversation this can
        // still return the previous conversation.
        return conversationLiveData.value as Conversation
    }

    private fun buildConversation(aCard: CeCard): Conversation {
        val conversationElements = mutableListOf<ConversationElement>()
        // Must run before the headline check below, because collection is what sets headline.
        collectElements(aCard, conversationElements)
        return headline?.let {
            Conversation(conversationElements, it)
        } ?: Conversation(conversationElements)
    }

    private fun collectElements(aCard: CeCard, conversationElements: MutableList<ConversationElement>) {
        aCard.payload?.contentElements?.forEach {
            // A content element without nested cards adds one element built from aCard's whole
            // content list, not from this element alone. An element with cards is searched
            // recursively instead.
            if (it.cards.isNullOrEmpty()) {
                aCard.payload?.contentElements?.let {
                    val cElements = it
                    conversationElements.add(buildConversationElement((cElements)))
                }
            } else it.cards?.forEach {
                collectCardContent(it, conversationElements)
            }
        }
    }

    /**
     * Returns the first element whose value is non-null and whose location is right or left, with
     * its strings joined by spaces. For example, value ["Hi", "there"] at left gives
     * ConversationElement("Hi there", "left").
     */
    private fun buildConversationElement(cElements: List<ContentElement>): ConversationElement {
        cElements.forEach {
            val text = it.value
            when {
                text != null -> {
                    // Elements with any other location are skipped
                    if (it.location == "right") return ConversationElement(text.joinToString(" "))
                    else if (it.location == "left") return ConversationElement(text.joinToString(" "), "left")
                }
                else -> {
                }
            }
        }
        // No element qualified, including when the list is empty, so an empty-text element is
        // still returned and added.
        return ConversationElement("")
    }

    private fun collectCardContent(card: CeCard, conversationElements: MutableList<ConversationElement>) {
        // Cards with any other id contribute nothing, including their nested cards.
        if (card.cardId == PLAN_CARD || card.cardId == ONBOARD_FURN) {
            card.payload?.contentElements?.let { contentElements ->
                contentElements.forEach {
                    it.cards?.let { cardList ->
                        cardList.forEach { innerCard ->
                            collectElements(innerCard, conversationElements)
                        }
                    }
                    // A head_line value ["Your", "plan"] sets headline to "Your plan". A later
                    // head_line in the same walk overwrites it.
                    if (it.id == HEAD_LINE) {
                        it.value?.let {
                            this.headline = it.joinToString(" ")
                        }
                    }
                }
            }
        }
    }

    /**
     * Set the information and notifies the observers to get updated base on its liveData status
     *
     * @param aCard takes the desired card with the status
     */
    fun publishConversation(aCard: CeCard) {
        conversationLiveData.postValue(buildConversation(aCard))
    }

    fun refresh(cardRequest: CeData) {
        // Only the first super card is used. If none is present, nothing is posted and observers
        // keep the current conversation.
        val conversationCard = cardRequest.cards.firstOrNull {
            it.cardId == SUPER_CARD
        }
        conversationCard?.let { publishConversation(it) }
    }

    companion object {

        const val HEAD_LINE = "head_line"
        const val PLAN_CARD = "digitalOnboardingPlanBenefitsAppV2"
        const val SUPER_CARD = "digitalOnboardingPlanBenefitsSuperCard"
        const val ONBOARD_FURN = "nativeOnboardingBenefitsFurniture"
    }
}
