/*
 * Holds one conversation field entry, with its type, user id and role.
 */
package com.evdedex.messaging.model

data class ConversationField(val field: String, val type: String, val userId: String, val role: String)
