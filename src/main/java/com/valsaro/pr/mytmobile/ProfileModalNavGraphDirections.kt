/*
 * Builds the navigation direction that opens the profile modal fragment: the companion factory
 * wraps four strings in a private NavDirections value, and its arguments getter packs them into a
 * new Bundle under fixed keys on each read.
 */
package com.valsaro.pr.mytmobile

import android.os.Bundle
import androidx.navigation.NavDirections

class ProfileModalNavGraphDirections private constructor() {
    private data class ActionProfileModalFragment(
        val pageId: String,
        val title: String,
        val description: String,
        val primaryButtonLabel: String?
    ) : NavDirections {
        override val actionId = R.id.actionProfileModalFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("pageId", this.pageId)
                result.putString("title", this.title)
                result.putString("description", this.description)
                // primaryButtonLabel is optional; a null is still stored under its key rather than
                // the key being left out.
                result.putString("primaryButtonLabel", this.primaryButtonLabel)
                return result
            }
    }

    companion object {
        fun actionProfileModalFragment(
            pageId: String,
            title: String,
            description: String,
            primaryButtonLabel: String?
        ): NavDirections =
            ActionProfileModalFragment(pageId, title, description, primaryButtonLabel)
    }
}
