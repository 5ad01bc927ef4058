/*
 * Shows a dialog about the card security code, choosing its layout by the card type passed in, and
 * closes it from a cancel button or when the dialog is cancelled. newInstance stores the card type
 * under "card_selected", and onCreateView reads that key back to pick the layout.
 */
package com.valsaro.payment.capture.authpay.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.valsaro.payment.capture.R
import com.valsaro.payment.capture.domain.AMEX
import com.valsaro.payment.capture.utils.PaymentCaptureDialogFragment

class CvvBottomSheetFragment : PaymentCaptureDialogFragment(), View.OnClickListener {
    companion object {
        fun newInstance(cardSelected: Int?): CvvBottomSheetFragment {
            val fragment = CvvBottomSheetFragment()
            // A null cardSelected creates no Bundle and leaves arguments null, which onCreateView
            // treats as a non-AMEX card.
            val bundle: Bundle? = cardSelected?.let {
                Bundle().apply {
                    putInt("card_selected", cardSelected)
                }
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Null when there are no arguments. If cardSelected equals AMEX.key, the AMEX layout is
        // used; any other value, or null, gives the generic layout.
        val cardSelected = arguments?.getInt("card_selected")
        val layoutId: Int? =
            if (cardSelected == AMEX.key) R.layout.fragment_cvv_amex
            else R.layout.fragment_cvv_others

        // The view is inflated with no parent and is not attached, which is why the InflateParams
        // lint warning is suppressed.
        return inflater.inflate(layoutId ?: R.layout.fragment_cvv_others, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call means a layout without button_cancel still inflates, but it has no close
        // button.
        view.findViewById<ImageButton>(R.id.button_cancel)?.let {
            it.setOnClickListener(this)
        }
    }

    override fun onCancel(dialog: DialogInterface) = dismiss()

    override fun onClick(v: View) {
        when {
            v.id == R.id.button_cancel -> dismiss()
        }
    }
}
