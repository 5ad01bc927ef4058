/*
 * Loads a group of card-engine cards for a CTA and publishes the result through cardRequest
 * LiveData, with analytics start and stop events keyed by the current CTA's url. fetchCards builds
 * client facts and collects the repository flow. Each success goes through onCardRequestLoaded,
 * which drops the footer card's first CTA before posting. Each failure goes through
 * onCardRequestFailed and sets mutableErrorEvent. ctaId must be set before getPageId, refresh and
 * the analytics calls can do anything. requestVaultUpdate is a separate path that appends a flow
 * id to the vault's completed tours on an IO coroutine.
 */
package com.valsaro.pr.mytmobile.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.coredata.CeData
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.login.Vault
import com.valsaro.datarepository.cardengine.CardEngineRepository
import com.valsaro.datarepository.login.VaultRepository
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.cardengine.ClientFactsBuilder
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.common.BaseNavigator
import com.valsaro.pr.mytmobile.common.BaseViewModel
import com.valsaro.pr.mytmobile.error.ErrorHandler
import com.valsaro.pr.mytmobile.io.InvalidAccessTokenException
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.onboarding.config.OnBoardingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * The CardRequestModel is a ViewModel that loads card data from the card engine.
 */
class CardRequestModel(
  private val cardRequestLiveData: MutableLiveData<CeData>,
  private val onBoardingConfig: OnBoardingConfig
) : BaseViewModel<BaseNavigator>() {
  private val cardEngineRepository: CardEngineRepository by inject()
  private val vaultRepository: VaultRepository by inject()
  val errorHandler: ErrorHandler by inject()
  private val chromeManager: ChromeManager by inject()
  val loginManager: LoginManager by inject()

  /**
   * Key looked up through chromeManager.getCtaForId. While it is null, getCurrentCta and getPageId
   * return null, analytics events are skipped and refresh returns false.
   */
  var ctaId: String? = null
  var cardRequestData: CeData? = null

  val cardRequest: LiveData<CeData> get() = cardRequestLiveData

  fun fetchCards(cta: CeCta) {
    notifyPageFetchStart()
    // Drops the leading character of the url to get the group name, so "/billing" becomes
    // "billing". The url must have at least one character, because removeRange(0, 1) throws on an
    // empty string.
    val cardsGroupName = cta.url.removeRange(0, 1)
    // With no payload nothing is fetched, but the page-fetch-start event above has already been
    // sent.
    if (cta.ctaPayload == null) {
      return
    }
    viewModelScope.launch {
      val clientFactsDto = ClientFactsBuilder.getClientFactsPayloadSuspend()
      if (clientFactsDto != null) {
        // catch only sees exceptions thrown inside the flow. It turns them into a failed fetch and
        // an error event. Errors returned as RepositoryResult.Error reach collect below instead.
        val response = cardEngineRepository.getCards(cardsGroupName, clientFactsDto, null).catch {
            onCardRequestFailed(it)
            mutableErrorEvent.value = errorHandler.handleRepositoryException(it)
        }
        response.collect {
          when (it) {
            is RepositoryResult.Success -> onCardRequestLoaded(it.data)
            is RepositoryResult.Error -> {
              // errorBody is cast to a nullable CommonApiError, so the logged message reads null
              // when there is no body.
              TmoLog.e("<Card> Invalid CardRequest Object from server: ${(it.errorBody as CommonApiError?)?.message}")
              onCardRequestFailed(Exception("Invalid CardRequest Object from server: ${(it.errorBody as CommonApiError?)?.message}"))
              mutableErrorEvent.value = errorHandler.handleRepositoryError(it)
            }
          }
        }
      } else {
        // Missing client facts produce an Unknown error with code 0, and no page-fetch-stop event
        // is sent for this fetch.
        mutableErrorEvent.value = ErrorEvent.Unknown(
          0,
          "CardRequestModel getCard clientFacts is null"
        )
      }
    }
  }

  /**
   * Returns null both when no data is held and when position is at or past the end. A negative
   * position would throw on the list access.
   */
  fun getCard(position: Int): CeCard? {
    cardRequestData?.run {
      if (position < this.cards.size) {
        return this.cards[position]
      }
    }
    return null
  }

  /**
   * Depth-first search: it descends only into content elements whose id equals CARD_INDICATOR.
   * Each child card is compared by cardId before its own children are searched, so the first match
   * in document order wins.
   */
  fun findCardNamedInCard(name: String, aCard: CeCard?): CeCard? {
    val cardPayload = aCard?.payload
    val contentElements = cardPayload?.contentElements
    if (aCard == null || cardPayload == null || contentElements == null) {
      TmoLog.d("<CardRequest> findCardNamedInCard: aCard is null")
      return null
    }
    for (element in contentElements) {
      if (element.id == CARD_INDICATOR) {
        val cards = element.cards
        if (cards != null) {
          for (card in cards) {
            if (card.cardId == name) {
              return card
            } else {
              val subCard = findCardNamedInCard(name, card)
              if (subCard != null) {
                return subCard
              }
            }
          }
        }
      }
    }
    return null
  }

  /**
   * Each top-level card is checked by its own id first and then searched inside, so the first
   * footer card found in list order is returned.
   */
  fun findFooterCard(cardRequest: CeData): CeCard? {
    for (card in cardRequest.cards) {
      val foundFooterCard = if (card.cardId == FOOTER_CARD) card else findCardNamedInCard(
        FOOTER_CARD, card
      )

      if (foundFooterCard != null) {
        return foundFooterCard
      }
    }

    return null
  }

  fun notifyPageFetchStart() {
    getPageId()?.apply {
      Analytics.nativePageFetchStart(this, CardRequestModel::class.java)
    }
  }

  /**
   * A null result leaves the LiveData unchanged, yet loading still stops and success is still
   * reported with status 200.
   */
  fun onCardRequestLoaded(cardRequest: CeData?) {
    if (cardRequest != null) {
      removeFooterCardCta(cardRequest)
      cardRequestLiveData.value = cardRequest
    }
    setIsLoading(false)

    getPageId()?.apply {
      Analytics.pageFetchStop(
        this,
        200,
        KoinStatic.appContext.getString(R.string.page_fetch_success),
        CardRequestModel::class.java
      )
    }
  }

  /**
   * Reports status -1 with the throwable's toString as the message, so both exceptions and wrapped
   * server errors end up in the same analytics call.
   */
  fun onCardRequestFailed(throwable: Any) {
    setIsLoading(false)

    getPageId()?.apply {
      Analytics.pageFetchStop(
        this, -1, throwable.toString(), CardRequestModel::class.java
      )
    }
  }

  fun getCurrentCta(): CeCta? {
    return ctaId?.let {
      chromeManager.getCtaForId(it)
    }
  }

  fun getPageId(): String? {
    return getCurrentCta()?.url
  }

  /**
   * Returns true whenever a current CTA exists, even if fetchCards then returns early because the
   * payload is null.
   */
  fun refresh(): Boolean {
    getCurrentCta()?.let {
      fetchCards(it)
      return true
    }

    return false
  }

  /**
   * Adds [flowId] to the completed tours stored in the IAM vault, if the vault is enabled.
   */
  fun requestVaultUpdate(flowId: String) {
    // Runs in a new IO scope rather than viewModelScope, so the update is not cancelled when the
    // ViewModel is cleared.
    CoroutineScope(Dispatchers.IO).launch {
      if (!onBoardingConfig.isVaultEnabled()) {
        TmoLog.d("<OnBoarding>  The vault flag is not enabled do not call DAB to update the IAM vault")
        return@launch
      }
      try {
        // When the login manager has no vault data, a Vault with all four arguments null is sent
        // instead. In both cases flowId is appended to completedTours before the request.
        val vaultModel = loginManager.getVaultData() ?: Vault(null,null,null,null)
        vaultModel.apply { completedTours.add(flowId) }

        vaultRepository.getVaultData(vaultModel).catch {
          TmoLog.e("<OnBoarding> ","Streaming Conversion tracking update failed. Response invalid: ${it.message}")
        }.collect {
          when (it) {
            is RepositoryResult.Success -> {
              TmoLog.d("<OnBoarding> ","Successfully updated IAM vault for tracking streaming conversion flow: ${it.data}")
            }
            is RepositoryResult.Error -> {
              TmoLog.e("<OnBoarding> ","Streaming Conversion tracking update failed. Response Detail: ${it.errorBody}")
            }
          }
        }
      } catch (e:InvalidAccessTokenException){
        TmoLog.e("<OnBoarding> ","Streaming Conversion tracking update failed. InvalidAccessTokenException: ${e.message}")
      }

    }
  }

  /**
   * Changes the CeData in place before it is posted, so observers never see the removed CTA. The
   * footer's ctas must be a non-empty MutableList, or the cast or removeFirst throws.
   */
  fun removeFooterCardCta(cardRequest: CeData) {
    // remove the first cta of the footer card
    val footerCardChild = findFooterCard(cardRequest)
    if (footerCardChild != null) {
      (footerCardChild.ctas as MutableList<CeCta>).removeFirst()
    }
  }

  companion object {
    /**
     * Content-element id that marks an element holding nested cards for findCardNamedInCard to
     * search.
     */
    const val CARD_INDICATOR = "cards"
    /**
     * cardId of the footer card whose first CTA removeFooterCardCta removes.
     */
    const val FOOTER_CARD = "digitalOnboardingBillingDetailsFooterCard"
  }
}
