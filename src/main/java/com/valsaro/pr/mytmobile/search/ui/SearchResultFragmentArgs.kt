/*
 * Holds the two navigation arguments of the search result screen, a non-null query and a nullable
 * category, and converts them to and from a Bundle or a SavedStateHandle under the keys "query"
 * and "category". Both writers store both keys, even when category is null. Both readers throw
 * IllegalArgumentException if either key is absent, or if query is present but null. So output
 * from either writer can be read back by the matching reader.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchResultFragmentArgs(
        val query: String,
        val category: String?
) : NavArgs {
    /**
     * Category is written even when null, because fromBundle treats a missing "category" key as an
     * error.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("query", this.query)
        result.putString("category", this.category)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("query", this.query)
        result.set("category", this.category)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultFragmentArgs {
            // Sets the loader the Bundle uses when it unparcels its stored values.
            bundle.setClassLoader(SearchResultFragmentArgs::class.java.classLoader)
            val __query : String?
            if (bundle.containsKey("query")) {
                __query = bundle.getString("query")
                // A present key with a null value is rejected, e.g. a Bundle built with
                // putString("query", null).
                if (__query == null) {
                    throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
            val __category : String?
            if (bundle.containsKey("category")) {
                // Only the key must exist: a stored null becomes category = null, which the
                // constructor accepts.
                __category = bundle.getString("category")
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            return SearchResultFragmentArgs(__query, __category)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SearchResultFragmentArgs {
            // Follows the same rules as fromBundle, with a slightly different null-query message.
            val __query : String?
            if (savedStateHandle.contains("query")) {
                __query = savedStateHandle["query"]
                if (__query == null) {
                    throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
            val __category : String?
            if (savedStateHandle.contains("category")) {
                // A stored null is accepted here too; only an absent key fails.
                __category = savedStateHandle["category"]
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            return SearchResultFragmentArgs(__query, __category)
        }
    }
}
