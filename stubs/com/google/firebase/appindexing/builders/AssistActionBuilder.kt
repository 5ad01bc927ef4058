// Stand-in for Firebase App Indexing's AssistActionBuilder (firebase-appindexing is not served by the registry): an action that answers an Assistant request.
package com.google.firebase.appindexing.builders

import com.google.firebase.appindexing.Action

class AssistActionBuilder : Action.Builder(TYPE) {
    fun setActionToken(actionToken: String): AssistActionBuilder = apply { this.actionToken = actionToken }

    fun setActionStatus(actionStatus: String): AssistActionBuilder = apply { this.actionStatus = actionStatus }

    companion object {
        const val TYPE = "AssistAction"
    }
}
