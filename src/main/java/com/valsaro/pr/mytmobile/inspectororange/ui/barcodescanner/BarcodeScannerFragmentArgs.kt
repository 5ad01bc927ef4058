/*
 * Carries the single barcodeType navigation argument for the barcode scanner screen and converts
 * it to and from a Bundle or a SavedStateHandle under the key "barcodeType". The to-methods and
 * from-methods must use that same key to round-trip. Each path tries Parcelable storage before
 * Serializable and throws UnsupportedOperationException when BarcodeType is neither. Every Java
 * enum is Serializable, so an enum type takes the Serializable branch.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.barcodescanner

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.valsaro.coredata.inspectororange.model.BarcodeType

import java.io.Serializable

data class BarcodeScannerFragmentArgs(
  val barcodeType: BarcodeType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared BarcodeType class, not the runtime value, so every call takes
    // the same branch.
    if (Parcelable::class.java.isAssignableFrom(BarcodeType::class.java)) {
      result.putParcelable("barcodeType", this.barcodeType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BarcodeType::class.java)) {
      result.putSerializable("barcodeType", this.barcodeType as Serializable)
    } else {
      throw UnsupportedOperationException(BarcodeType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle but fills a SavedStateHandle, so fromSavedStateHandle can read the same key
   * back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BarcodeType::class.java)) {
      result.set("barcodeType", this.barcodeType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BarcodeType::class.java)) {
      result.set("barcodeType", this.barcodeType as Serializable)
    } else {
      throw UnsupportedOperationException(BarcodeType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BarcodeScannerFragmentArgs {
      // Set before reading so a Parcelable value can be unmarshalled with this app's class loader
      // rather than a default one.
      bundle.setClassLoader(BarcodeScannerFragmentArgs::class.java.classLoader)
      val __barcodeType : BarcodeType?
      if (bundle.containsKey("barcodeType")) {
        if (Parcelable::class.java.isAssignableFrom(BarcodeType::class.java) ||
            Serializable::class.java.isAssignableFrom(BarcodeType::class.java)) {
          __barcodeType = bundle.get("barcodeType") as BarcodeType?
        } else {
          throw UnsupportedOperationException(BarcodeType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__barcodeType == null) {
          throw IllegalArgumentException("Argument \"barcodeType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"barcodeType\" is missing and does not have an android:defaultValue")
      }
      return BarcodeScannerFragmentArgs(__barcodeType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BarcodeScannerFragmentArgs {
      val __barcodeType : BarcodeType?
      if (savedStateHandle.contains("barcodeType")) {
        if (Parcelable::class.java.isAssignableFrom(BarcodeType::class.java) ||
            Serializable::class.java.isAssignableFrom(BarcodeType::class.java)) {
          // SavedStateHandle needs no class loader; the typed get returns the stored value as
          // BarcodeType?.
          __barcodeType = savedStateHandle["barcodeType"]
        } else {
          throw UnsupportedOperationException(BarcodeType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__barcodeType == null) {
          throw IllegalArgumentException("Argument \"barcodeType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"barcodeType\" is missing and does not have an android:defaultValue")
      }
      return BarcodeScannerFragmentArgs(__barcodeType)
    }
  }
}
