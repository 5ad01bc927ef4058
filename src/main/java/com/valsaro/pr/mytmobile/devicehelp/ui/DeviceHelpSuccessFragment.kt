/*
 * Shows the result screen after a device issue was fixed. It decodes the fix outcome from a JSON
 * navigation argument, resolves the title, subtitle and button text through DeviceHelpText, and
 * lists the applied fixes in a RecyclerView. Views are looked up in onCreateView and filled in
 * onViewCreated. That order is needed because the lateinit view fields are set only in
 * onCreateView. The primary button navigates up, and the list and its heading are hidden when no
 * fix resolves to text.
 */
package com.valsaro.pr.mytmobile.devicehelp.ui

import android.os.Bundle
import android.widget.TextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsaro.coredata.devicehelp.model.IssueFixSuccess
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsButton
import com.valsaro.pr.mytmobile.devicehelp.ui.adapters.FixesAppliedAdapter
import com.valsaro.pr.mytmobile.devicehelp.uimodel.FixAppliedViewModel
import com.valsaro.pr.mytmobile.devicehelp.util.DeviceHelpText
import com.valsaro.pr.mytmobile.utils.kotlin.extension.hide
import com.valsaro.pr.mytmobile.utils.kotlin.extension.setSingleOnClickListener
import com.valsaro.pr.mytmobile.utils.kotlin.extension.show
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject

class DeviceHelpSuccessFragment : DeviceHelpBaseFragment() {

    /**
     * These arguments come from DeviceHelpSuccessFragmentArgs, which supplies issueFixSuccessJson
     * and fixesApplied.
     */
    private val navArgs: DeviceHelpSuccessFragmentArgs by navArgs()

    private val json: Json by inject()

    private lateinit var buttonPrimary: AnalyticsButton

    private val deviceHelpText: DeviceHelpText by inject()

    private lateinit var recyclerView: RecyclerView
    /**
     * The adapter is created with the fragment, so the same instance is attached again if the view
     * is recreated.
     */
    private val fixesAppliedAdapter = FixesAppliedAdapter()
    private lateinit var textViewTitle: TextView
    private lateinit var textViewSubhead: TextView
    private lateinit var textViewWhatWeDid: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_device_help_success, container, false)
        buttonPrimary = root.findViewById(R.id.button_cta_primary)
        recyclerView = root.findViewById(R.id.recycler_view_fixes_applied)
        textViewTitle = root.findViewById(R.id.we_fixed_it)
        textViewSubhead = root.findViewById(R.id.success_subheadline)
        textViewWhatWeDid = root.findViewById(R.id.heres_what_we_did)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageId = getString(R.string.device_help_page_id_success)
        setToolbarTitle("")

        // Decoding throws a serialization exception if the string is not valid JSON for
        // IssueFixSuccess.
        val fixSuccess = json.decodeFromString<IssueFixSuccess>(navArgs.issueFixSuccessJson)
        // Each key becomes spanned text, and keys for which getSpannedForKey returns null are
        // dropped. For example, three keys with one unresolved give two rows.
        val fixesApplied = navArgs.fixesApplied.toList()
            .map {
                deviceHelpText.getSpannedForKey(it)
            }
            .mapNotNull {
                if (it != null) {
                    FixAppliedViewModel(it)
                } else null
            }
        fixesAppliedAdapter.setData(fixesApplied)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = fixesAppliedAdapter

        textViewTitle.text = deviceHelpText.getTextForKey(fixSuccess.title)
        textViewSubhead.text = deviceHelpText.getTextForKey(fixSuccess.subtitle)
        textViewWhatWeDid.text = getString(R.string.device_help_heres_what_we_did_default)
        buttonPrimary.text =
            deviceHelpText.getDoneButtonTitle(fixSuccess.issueFixSuccessPrimaryButton.title)
        // This navigates up rather than to a fixed destination, so where the user lands depends on
        // the back stack.
        buttonPrimary.setSingleOnClickListener {
            this.findNavController().navigateUp()
        }
        // Emptiness is checked after filtering, so a non-empty key list whose keys all fail to
        // resolve still hides the list and its heading.
        if (fixesApplied.isEmpty()) {
            recyclerView.hide()
            textViewWhatWeDid.hide()
        } else {
            recyclerView.show()
            textViewWhatWeDid.show()
        }
    }
}
