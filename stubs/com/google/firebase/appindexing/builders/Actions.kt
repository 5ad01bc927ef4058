// Stand-in for Firebase App Indexing's Actions builders (firebase-appindexing is not served by the registry).
package com.google.firebase.appindexing.builders

import com.google.firebase.appindexing.Action

object Actions {
    @JvmStatic
    fun newView(name: String, url: String): Action =
        Action.Builder(Action.Builder.VIEW_ACTION).setObject(name, url).build()
}
