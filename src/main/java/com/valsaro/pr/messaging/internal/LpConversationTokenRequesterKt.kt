package com.valsaro.pr.messaging.internal

/**
 * A shared log tag for this package, taken from the requester's class name.
 */
internal val tag: String = LpConversationTokenRequester::class.simpleName!!
