/*
 * An RxJava combiner that joins a MessagingEnvironment and a ConversationToken into one Pair, with
 * the environment first and the token second.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.conversation.ConversationToken

import io.reactivex.rxjava3.functions.BiFunction

internal object EnvironmentTokenPairer : BiFunction<
        MessagingEnvironment,
        ConversationToken,
        Pair<MessagingEnvironment, ConversationToken>> {
    override fun apply(env: MessagingEnvironment, token: ConversationToken) = Pair(env, token)
}
