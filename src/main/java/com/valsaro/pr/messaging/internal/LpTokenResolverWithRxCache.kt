/*
 * Resolves conversation tokens through a cached requester Single that fetches on first
 * subscription and replays its result afterward. Refresh swaps in a new cached Single and then
 * subscribes to it, with concurrent refresh subscribers sharing one run. The token property is a
 * var so refresh can replace it.
 */
package com.valsaro.pr.messaging.internal

import com.valsaro.pr.messaging.SdkLogger
import com.valsaro.pr.messaging.conversation.ConversationToken
import com.valsaro.pr.messaging.conversation.TokenResolver

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class LpTokenResolverWithRxCache @Inject constructor(
  private val requester: LpConversationTokenRequester,
  private val logger: SdkLogger? = null
) : TokenResolver {

  /**
   * cache() also replays an error, so a failed fetch keeps failing until a refresh replaces this
   * Single.
   */
  override var conversationToken: Single<ConversationToken> = createCachedTokenSingle()

  private val refreshTokenSingle = Completable
    .fromAction { conversationToken = createCachedTokenSingle() }
    .doOnSubscribe {
      logger?.v("LpMessagingTokenResolver", "Refreshing token - rx cache")
    }
    .andThen(Single.defer { conversationToken })
    .toObservable()
    .publish()
    .refCount()
    .singleOrError()
    .doOnSuccess {
      logger?.v("LpMessagingTokenResolver", "Returning token after refresh rx cache")
    }
  override val refreshConversationToken: Single<ConversationToken> = refreshTokenSingle

  private fun createCachedTokenSingle() =
    requester.conversationToken
      .cache()
      .doOnSuccess {
        logger?.d("LpMessagingTokenResolver", "Returning token from rx cache")
      }
}
