package com.evdedex.api.sdk

import com.evdedex.api.response.types.CloseReason

/**
 * The conversation passed to the conversation started/resolved callbacks: its id and, once it is
 * resolved, who closed it.
 */
class LPConversationData(val id: String, val closeReason: CloseReason? = null) {
    override fun toString(): String = "LPConversationData{id=$id, closeReason=$closeReason}"
}
