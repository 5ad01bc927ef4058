/*
 * Carries the two required strings, query and category, for the filter bottom sheet, and converts
 * them to and from a Bundle or a SavedStateHandle under the keys "query" and "category". The
 * to-methods always write both keys. The from-methods read the keys back and throw
 * IllegalArgumentException if either one is absent or holds null, so a value written by the
 * matching to-method reads back as an equal instance.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FilterBottomSheetDialogFragmentArgs(
  val query: String,
  val category: String,
) : NavArgs {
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
    fun fromBundle(bundle: Bundle): FilterBottomSheetDialogFragmentArgs {
      // Sets which class loader the bundle uses to unparcel its values, before any key is read.
      bundle.setClassLoader(FilterBottomSheetDialogFragmentArgs::class.java.classLoader)
      val __query : String?
      if (bundle.containsKey("query")) {
        __query = bundle.getString("query")
        // A key that is present but holds null fails with its own message, separate from the
        // missing-key case; neither case falls back to a default.
        if (__query == null) {
          throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
      }
      val __category : String?
      if (bundle.containsKey("category")) {
        __category = bundle.getString("category")
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      // Both values are known to be non-null here, because every other path has already thrown.
      return FilterBottomSheetDialogFragmentArgs(__query, __category)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FilterBottomSheetDialogFragmentArgs {
      // Applies the same present-and-non-null rule as fromBundle. For example, a handle with
      // "query" set to "shoes" but no "category" key throws the missing-argument error for
      // category.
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
        __category = savedStateHandle["category"]
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      return FilterBottomSheetDialogFragmentArgs(__query, __category)
    }
  }
}
