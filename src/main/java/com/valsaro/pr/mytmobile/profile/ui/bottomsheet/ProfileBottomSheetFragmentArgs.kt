/*
 * Converts the profile bottom sheet's arguments between a typed value and the two key/value
 * containers used by Android Navigation: a Bundle and a SavedStateHandle. toBundle and
 * toSavedStateHandle write each property under a key equal to its name. fromBundle and
 * fromSavedStateHandle read those same keys back and rebuild the object. Both readers require all
 * five keys to be present and throw IllegalArgumentException on a null for every key except
 * primaryButtonLabel. The string keys are the contract between writer and reader, and
 * ProfileModalFragment reads "pageId" and "primaryButtonLabel" from its arguments by the same
 * names.
 */
package com.valsaro.pr.mytmobile.profile.ui.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * primaryButtonLabel is the only nullable property, so it is the only argument that may carry null
 * through a round trip.
 */
data class ProfileBottomSheetFragmentArgs(
    val modalType: ProfileModalPage,
    val pageId: String,
    val title: String,
    val description: String,
    val primaryButtonLabel: String?
) : NavArgs {
    /**
     * The Parcelable/Serializable check is made on the ProfileModalPage class, not on the
     * instance, so every call takes the same branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ProfileModalPage::class.java)) {
            result.putParcelable("modalType", this.modalType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileModalPage::class.java)) {
            result.putSerializable("modalType", this.modalType as Serializable)
        } else {
            // Reached only when ProfileModalPage implements neither interface; the readers below
            // throw the same exception in that case.
            throw UnsupportedOperationException(ProfileModalPage::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("pageId", this.pageId)
        result.putString("title", this.title)
        result.putString("description", this.description)
        // A null label is still written under its key, so the key exists and fromBundle returns a
        // null label instead of throwing "missing".
        result.putString("primaryButtonLabel", this.primaryButtonLabel)
        return result
    }

    /**
     * Mirrors toBundle key for key, so the result can be read back by fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ProfileModalPage::class.java)) {
            result.set("modalType", this.modalType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileModalPage::class.java)) {
            result.set("modalType", this.modalType as Serializable)
        } else {
            throw UnsupportedOperationException(ProfileModalPage::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("pageId", this.pageId)
        result.set("title", this.title)
        result.set("description", this.description)
        result.set("primaryButtonLabel", this.primaryButtonLabel)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileBottomSheetFragmentArgs {
            // The bundle may have been unparcelled with a class loader that cannot see app
            // classes. Setting this class's loader lets a Parcelable modalType be rebuilt instead
            // of failing with a class-not-found error.
            bundle.setClassLoader(ProfileBottomSheetFragmentArgs::class.java.classLoader)
            val __modalType : ProfileModalPage?
            if (bundle.containsKey("modalType")) {
                if (Parcelable::class.java.isAssignableFrom(ProfileModalPage::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProfileModalPage::class.java)) {
                    // bundle.get returns an untyped value. A value of another type stored under
                    // "modalType" fails here with ClassCastException, not with the
                    // IllegalArgumentException used for missing or null values.
                    __modalType = bundle.get("modalType") as ProfileModalPage?
                } else {
                    throw UnsupportedOperationException(ProfileModalPage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Present-but-null and absent are separate failures, each with its own message, so
                // a caller can tell a null value from a missing key.
                if (__modalType == null) {
                    throw IllegalArgumentException("Argument \"modalType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"modalType\" is missing and does not have an android:defaultValue")
            }
            val __pageId : String?
            if (bundle.containsKey("pageId")) {
                __pageId = bundle.getString("pageId")
                if (__pageId == null) {
                    throw IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageId\" is missing and does not have an android:defaultValue")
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
            val __description : String?
            if (bundle.containsKey("description")) {
                __description = bundle.getString("description")
                if (__description == null) {
                    throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
            }
            // The key is required even though the value is nullable. For example,
            // {"primaryButtonLabel": null} yields a null label, while a bundle without that key
            // throws.
            val __primaryButtonLabel : String?
            if (bundle.containsKey("primaryButtonLabel")) {
                __primaryButtonLabel = bundle.getString("primaryButtonLabel")
            } else {
                throw IllegalArgumentException("Required argument \"primaryButtonLabel\" is missing and does not have an android:defaultValue")
            }
            return ProfileBottomSheetFragmentArgs(__modalType, __pageId, __title, __description, __primaryButtonLabel)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileBottomSheetFragmentArgs {
            // The checks run in declaration order, so when several arguments are wrong the
            // exception always names the first of modalType, pageId, title, description.
            val __modalType : ProfileModalPage?
            if (savedStateHandle.contains("modalType")) {
                if (Parcelable::class.java.isAssignableFrom(ProfileModalPage::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProfileModalPage::class.java)) {
                    // No class loader step is needed here because SavedStateHandle keeps values as
                    // objects rather than parcelled bytes.
                    __modalType = savedStateHandle.get<ProfileModalPage?>("modalType")
                } else {
                    throw UnsupportedOperationException(ProfileModalPage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__modalType == null) {
                    throw IllegalArgumentException("Argument \"modalType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"modalType\" is missing and does not have an android:defaultValue")
            }
            val __pageId : String?
            if (savedStateHandle.contains("pageId")) {
                __pageId = savedStateHandle["pageId"]
                if (__pageId == null) {
                    throw IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageId\" is missing and does not have an android:defaultValue")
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
            val __description : String?
            if (savedStateHandle.contains("description")) {
                __description = savedStateHandle["description"]
                if (__description == null) {
                    throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
            }
            // Same rule as in fromBundle: the key must be present, but a null value is accepted
            // and passed to the constructor.
            val __primaryButtonLabel : String?
            if (savedStateHandle.contains("primaryButtonLabel")) {
                __primaryButtonLabel = savedStateHandle["primaryButtonLabel"]
            } else {
                throw IllegalArgumentException("Required argument \"primaryButtonLabel\" is missing and does not have an android:defaultValue")
            }
            return ProfileBottomSheetFragmentArgs(__modalType, __pageId, __title, __description, __primaryButtonLabel)
        }
    }
}
