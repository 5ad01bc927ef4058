/*
 * Resolves conversation tokens by keeping the last fetched token in a field and falling back to a
 * requester call when none is held. The cache read is subscribed on the access-token scheduler and
 * the cache write is observed on it, so the field is only touched there; by default that scheduler
 * is a single thread. A refresh shares one requester subscription among concurrent subscribers and
 * stores the token before emitting it.
 */
package com.valsaro.pr.messaging.internal

import com.valsaro.pr.messaging.SdkLogger
import com.valsaro.pr.messaging.conversation.ConversationToken
import com.valsaro.pr.messaging.conversation.TokenResolver

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors

import javax.inject.Inject

class LpTokenResolverWithCustomCache @Inject constructor(
  requester: LpConversationTokenRequester,
  accessTokenScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor()),
  private val logger: SdkLogger? = null
) : TokenResolver {

  private var customCachedToken: ConversationToken? = null

  /**
   * When no token is cached the !! throws, and onErrorResumeNext turns that error, or any other
   * read failure, into a refresh.
   */
  private val conversationTokenSingle =
    Single.fromCallable { customCachedToken!! }
      .subscribeOn(accessTokenScheduler)
      .doOnSuccess {
        logger?.d("LpMessagingTokenResolver", "Returning token from custom cache")
      }
      .onErrorResumeNext {
        // Read lazily inside the lambda, so the refresh Single declared below is already
        // initialized when this runs.
        refreshConversationToken
      }

  private val refreshTokenSingle = requester.conversationToken
    .doOnSuccess {
      logger?.v("LpMessagingTokenResolver", "Refreshing token - custom cache")
    }
    .observeOn(accessTokenScheduler)
    .doOnSuccess {
      // Stored on the same scheduler the cache read uses, because of the observeOn above.
      customCachedToken = it
    }
    // Share one upstream subscription among concurrent subscribers so the request
    // runs once per logical subscription instead of once per subscriber
    .toObservable()
    .publish()
    .refCount()
    .singleOrError()
    .doOnSuccess {
      logger?.v("LpMessagingTokenResolver", "Returning token after refresh custom cache")
    }

  override val conversationToken: Single<ConversationToken>
    get() = conversationTokenSingle

  override val refreshConversationToken: Single<ConversationToken>
    get() = refreshTokenSingle
}
