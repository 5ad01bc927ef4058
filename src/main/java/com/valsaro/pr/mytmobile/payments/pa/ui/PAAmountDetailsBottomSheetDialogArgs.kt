/*
 * Carries the single isCurrentBalance navigation argument. It converts that argument to and from a
 * Bundle and a SavedStateHandle, always under the key "isCurrentBalance". Both readers return
 * false when the key is absent.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PAAmountDetailsBottomSheetDialogArgs(val isCurrentBalance: Boolean = false) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isCurrentBalance", this.isCurrentBalance)
        return result
    }

    @SuppressLint("RestrictedApi")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isCurrentBalance", this.isCurrentBalance)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PAAmountDetailsBottomSheetDialogArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(PAAmountDetailsBottomSheetDialogArgs::class.java.getClassLoader())
            val isCurrentBalance = if (bundle.containsKey("isCurrentBalance")) {
                bundle.getBoolean("isCurrentBalance")
            } else {
                false
            }

            return PAAmountDetailsBottomSheetDialogArgs(isCurrentBalance)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PAAmountDetailsBottomSheetDialogArgs {
            val isCurrentBalance = if (savedStateHandle.contains("isCurrentBalance")) {
                // A key that is present but holds null throws IllegalArgumentException. Only a
                // missing key falls back to false.
                savedStateHandle.get<Boolean>("isCurrentBalance") ?: throw IllegalArgumentException("Argument \"isCurrentBalance\" of type boolean does not support null values")
            } else {
                false
            }

            return PAAmountDetailsBottomSheetDialogArgs(isCurrentBalance)
        }
    }
}
