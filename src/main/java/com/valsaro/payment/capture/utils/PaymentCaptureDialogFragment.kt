/*
 * Gives payment screens a bottom sheet base that opens fully expanded, switches to a shape-overlay
 * background once expanded, and disables screen capture on its window unless the subclass reports
 * it supported. In onAttach the host context becomes the navigator, and cancels reach it through
 * closeBottomSheet, so the host must implement BasePaymentNavigator. onCreateDialog adds a show
 * listener that expands the sheet and a state callback that reacts to that expansion.
 */
package com.valsaro.payment.capture.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.security.ScreenCapture
import com.valsaro.payment.capture.security.ScreenCaptureSupported

/**
 * Subclasses supply isScreenCaptureSupported through ScreenCaptureSupported; a false result makes
 * onCreateDialog disable capture on the dialog window.
 */
abstract class PaymentCaptureDialogFragment : BottomSheetDialogFragment(), ScreenCaptureSupported {

    /**
     * Only onAttach assigns this, and onCancel reads it, so it must be set by attach time or the
     * lateinit access throws.
     */
    lateinit var basePaymentNavigator: BasePaymentNavigator

    /**
     * Interface defining methods that must be implemented by the navigator
     */
    interface BasePaymentNavigator {
        fun confirmation()

        fun showMessage(@StringRes message: Int)

        fun closeBottomSheet()
    }

    /**
     * Opens a BottomSheetDialogFragment
     * @param dialogFragment the dialog fragment to show
     */
    fun openBottomSheetDialog(dialogFragment: BottomSheetDialogFragment) {
        dialogFragment.show(parentFragmentManager, dialogFragment::class.java.name)
    }

    /**
     * Expands the bottom sheet to full size
     */
    private fun expandBottomSheet(bottomSheet: DialogInterface) {
        // Called from the show listener; the cast holds because onCreateDialog builds a
        // BottomSheetDialog, and the Material design_bottom_sheet container must exist once the
        // dialog is shown.
        val bottomSheetDialog = bottomSheet as BottomSheetDialog
        val layout =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(
            layout!!
        )
        // Reaching STATE_EXPANDED is the transition the callback added in onCreateDialog watches
        // for before it replaces the background.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Check that the context implements the navigation interface
        try {
            // If the host does not implement the interface, this cast throws; the exception is
            // logged with the host's description and the field stays uninitialized.
            basePaymentNavigator = context as BasePaymentNavigator
        } catch (ex: Exception) {
            val error =
                String.format("%s must implement BasePaymentNavigator", context.toString())
            PSdkLog.e(error)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        basePaymentNavigator.closeBottomSheet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog runs, because the dialog is built from
        // the theme overlay chosen at this point.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_PaymentSDK_BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // A null window skips the disable call and leaves capture as it was.
        if (isScreenCaptureSupported()) {
            PSdkLog.w("Screen capture supported.")
        } else {
            PSdkLog.d("Screen capture not supported. Disabling...")
            dialog.window?.let { window ->
                ScreenCapture.disable(window)
            }
        }

        dialog.setOnShowListener(DialogInterface.OnShowListener { bottomSheet ->
            expandBottomSheet(
                bottomSheet
            )
        })

        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    val bottomSheetMaterialDrawable =
                        bottomSheet.background as MaterialShapeDrawable
                    // The new drawable takes its shape from the payment overlay style, with 0
                    // meaning no default style attribute, and copies fill, tint, elevation and
                    // stroke from the current background so that only the shape changes.
                    val expandedBackground = MaterialShapeDrawable(
                        ShapeAppearanceModel.builder(
                            bottomSheet.context,
                            0,
                            R.style.ShapeAppearanceOverlay_PaymentSDK
                        ).build()
                    )
                    expandedBackground.initializeElevationOverlay(bottomSheet.context)
                    expandedBackground.fillColor = bottomSheetMaterialDrawable.fillColor
                    expandedBackground.tintList = bottomSheetMaterialDrawable.tintList
                    expandedBackground.elevation = bottomSheetMaterialDrawable.elevation
                    expandedBackground.strokeWidth = bottomSheetMaterialDrawable.strokeWidth
                    expandedBackground.strokeColor = bottomSheetMaterialDrawable.strokeColor
                    ViewCompat.setBackground(bottomSheet, expandedBackground)
                }
            }
        })

        return dialog
    }
}
