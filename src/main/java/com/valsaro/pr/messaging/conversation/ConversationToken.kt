package com.valsaro.pr.messaging.conversation

/**
 * The value of a token associated with the currently signed in customer.
 *
 * @property value The value of the token
 */
public data class ConversationToken(
    public val value: String,
)
