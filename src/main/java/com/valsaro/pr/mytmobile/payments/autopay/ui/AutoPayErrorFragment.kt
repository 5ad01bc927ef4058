/*
 * Shows the shared payments error layout for the auto pay flow, with nothing on it but a close
 * button. The binding is inflated in onCreateView and used by setupUI from onViewCreated. Both the
 * close button and the physical back button route through onPhysicalBackPressed to
 * iAutoPayActivity.done().
 */
package com.valsaro.pr.mytmobile.payments.autopay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.databinding.PaymentsErrorFragmentBinding
import com.valsaro.pr.mytmobile.extensions.setOnPhysicalBackPressedListener

/**
 * Error page shown when an auto pay operation fails. Closing it finishes the auto pay flow.
 */
class AutoPayErrorFragment : BaseAutoPayFragment() {
    companion object {
        fun newInstance() = AutoPayErrorFragment()
    }

    override fun getPageId(): String = getString(R.string.page_id_auto_pay_error)

    private lateinit var binding: PaymentsErrorFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentsErrorFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    /**
     * Its signature fits the click-listener function reference; the view argument is ignored.
     */
    private fun onCloseClicked(view: View) {
        onPhysicalBackPressed()
    }

    private fun setupUI() {
        binding.buttonClose.apply {
            setOnClickListener ( ::onCloseClicked )
            // The attributes may be null, which skips tagging. The label is needed because inside
            // apply this refers to the attributes object.
            analyticAttrs?.apply {
                pageId = this@AutoPayErrorFragment.getPageId()
            }
        }

        setOnPhysicalBackPressedListener {
            onPhysicalBackPressed()
        }
    }

    fun onPhysicalBackPressed() {
        iAutoPayActivity.done()
    }
}
