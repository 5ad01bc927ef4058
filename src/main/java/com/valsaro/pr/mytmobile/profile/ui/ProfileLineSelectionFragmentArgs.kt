/*
 * Holds the four navigation arguments of the line selection screen and converts them to and from a
 * Bundle or a SavedStateHandle under the same string keys. The writers store every field as given,
 * nulls included. The readers require all four keys to be present, so a nullable argument must
 * still be written explicitly, as null. featureType and title must also be non-null, while
 * pageDescription and ctaUrl may hold null. Any breach of these rules raises
 * IllegalArgumentException instead of filling in a default.
 */
package com.valsaro.pr.mytmobile.profile.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileLineSelectionFragmentArgs(
  val featureType: String,
  val title: String,
  val pageDescription: String?,
  val ctaUrl: String?
) : NavArgs {
  /**
   * Puts null values in as well, so the key exists and fromBundle accepts it.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("featureType", this.featureType)
    result.putString("title", this.title)
    result.putString("pageDescription", this.pageDescription)
    result.putString("ctaUrl", this.ctaUrl)
    return result
  }

  /**
   * Mirrors toBundle with the same keys, for code that reads arguments through a SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("featureType", this.featureType)
    result.set("title", this.title)
    result.set("pageDescription", this.pageDescription)
    result.set("ctaUrl", this.ctaUrl)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileLineSelectionFragmentArgs {
      // Sets the class loader before any read, so values are unparcelled with this class's loader.
      bundle.classLoader = ProfileLineSelectionFragmentArgs::class.java.classLoader
      // For example, a bundle without featureType throws the "missing" message, while one with
      // featureType mapped to null throws the non-null message.
      val __featureType : String?
      if (bundle.containsKey("featureType")) {
        __featureType = bundle.getString("featureType")
        if (__featureType == null) {
          throw IllegalArgumentException("Argument \"featureType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"featureType\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      // Only presence is checked here, and null is allowed: pageDescription mapped to null yields
      // a null field, while leaving out the key throws.
      val __pageDescription : String?
      if (bundle.containsKey("pageDescription")) {
        __pageDescription = bundle.getString("pageDescription")
      } else {
        throw IllegalArgumentException("Required argument \"pageDescription\" is missing and does not have an android:defaultValue")
      }
      // ctaUrl follows the same rule as pageDescription: the key must exist, but its value may be
      // null.
      val __ctaUrl : String?
      if (bundle.containsKey("ctaUrl")) {
        __ctaUrl = bundle.getString("ctaUrl")
      } else {
        throw IllegalArgumentException("Required argument \"ctaUrl\" is missing and does not have an android:defaultValue")
      }
      return ProfileLineSelectionFragmentArgs(__featureType, __title, __pageDescription, __ctaUrl)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileLineSelectionFragmentArgs {
      val __featureType : String?
      if (savedStateHandle.contains("featureType")) {
        __featureType = savedStateHandle["featureType"]
        if (__featureType == null) {
          throw IllegalArgumentException("Argument \"featureType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"featureType\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __pageDescription : String?
      if (savedStateHandle.contains("pageDescription")) {
        __pageDescription = savedStateHandle["pageDescription"]
      } else {
        throw IllegalArgumentException("Required argument \"pageDescription\" is missing and does not have an android:defaultValue")
      }
      val __ctaUrl : String?
      if (savedStateHandle.contains("ctaUrl")) {
        __ctaUrl = savedStateHandle["ctaUrl"]
      } else {
        throw IllegalArgumentException("Required argument \"ctaUrl\" is missing and does not have an android:defaultValue")
      }
      return ProfileLineSelectionFragmentArgs(__featureType, __title, __pageDescription, __ctaUrl)
    }
  }
}
