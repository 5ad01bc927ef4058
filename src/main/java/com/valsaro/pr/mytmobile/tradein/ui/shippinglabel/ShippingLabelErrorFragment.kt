/*
 * Shows the shipping-label error screen, which offers a retry button and a go-home button, and
 * logs an analytics click event for each button. Retry opens the send-email destination and passes
 * on the payload this screen received. Go-home finishes the hosting activity and broadcasts an
 * event on the event bus. The binding is stored in onCreateView and read by initUI, so initUI has
 * to run after onCreateView, and onViewCreated makes sure of that. The go-home button's visibility
 * follows the incoming isContentLoaded argument through showOrRemoveIf.
 */
package com.valsaro.pr.mytmobile.tradein.ui.shippinglabel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.pr.analyticssdk.sdk.event.page.PageUUID
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.databinding.FragmentShippingLabelErrorBinding
import com.valsaro.pr.mytmobile.utils.kotlin.extension.showOrRemoveIf

class ShippingLabelErrorFragment : ShippingLabelBaseFragment() {

    /**
     * navArgs builds the arguments lazily from the fragment's argument Bundle on first access, so
     * a missing payload fails there and not at construction.
     */
    private val args: ShippingLabelErrorFragmentArgs by navArgs()
    /**
     * Set only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentShippingLabelErrorBinding

    /**
     * Resolves the string resource on every read, so it needs the fragment to be attached to a
     * context.
     */
    override val pageId: String get() =
        getString(R.string.shipping_label_page_id_error)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentShippingLabelErrorBinding.inflate(inflater, container, false).also {
        viewBinding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun initUI() {
        viewBinding.also { binding ->
            binding.buttonTryAgain.setOnClickListener {
                Analytics.buttonClickEvent(
                    getString(R.string.shipping_label_error_try_again),
                    getString(R.string.page),
                    pageId,
                    getString(R.string.shipping_label_page_id_email),
                    binding.javaClass
                )
                // Forwards the same shippingLabelPayload unchanged, so the send-email screen
                // retries with the data that led to this error.
                findNavController().navigate(
                    ShippingLabelErrorFragmentDirections.actionShippingLabelSendEmail(args.shippingLabelPayload)
                )
            }

            binding.buttonGoHome.setOnClickListener {
                Analytics.buttonClickEvent(
                    getString(R.string.shipping_label_error_go_to_home),
                    getString(R.string.page),
                    getString(R.string.home),
                    PageUUID.getInstance().pageId,
                    binding.javaClass
                )

                // If the fragment has no activity, the finish is skipped but the broadcast below
                // still goes out.
                activity?.finish()
                eventBus.broadcastDefaultScope(BusEvent("home.event.open.root.tab.page"))
            }
            // The go-home button's visibility depends only on isContentLoaded, which defaults to
            // false when the argument is absent.
            binding.buttonGoHome.showOrRemoveIf { args.isContentLoaded }
        }
    }
}
