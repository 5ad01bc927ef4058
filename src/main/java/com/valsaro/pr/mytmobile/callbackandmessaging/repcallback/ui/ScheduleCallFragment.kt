/*
 * A callback-scheduling screen that loads appointment options once its view exists, then shows
 * either a generic "set up a call" layout or an agent-specific layout with a phone field,
 * depending on whether a non-empty agent email came in the arguments. The view model calls back
 * through the navigator methods, which open CallUsFragment or SelectTimeFragment or submit an
 * appointment directly. When a result is marked unauthorized, login is requested and the same load
 * or submit runs again. The host activity must implement IScheduleCallActivity, which the fragment
 * uses for the toolbar, pushing fragments, finishing and going back.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Toast
import com.valsaro.coredata.repcallback.dto.AppointmentDto
import com.valsaro.coredata.repcallback.model.options.AvailableAppointments
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.callbackandmessaging.config.ScheduleCallbackConfig
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ScheduleCallbackNavigator
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.AppointmentOptionsViewModel
import com.valsaro.pr.mytmobile.cardengine.CtaCreator
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment
import com.valsaro.pr.mytmobile.databinding.FragmentCallbackMainBinding
import com.valsaro.pr.mytmobile.localization.LocaleManager
import com.valsaro.pr.mytmobile.utils.Commons
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScheduleCallFragment : TmoViewModelFragment(), ScheduleCallbackNavigator {

    /**
     * Null until onViewCreated; the navigator callbacks dereference it with !!, so they must not
     * run before the view exists.
     */
    var binding: FragmentCallbackMainBinding? = null
    private var activity: IScheduleCallActivity? = null
    private var pageId: String? = null

    override fun getBindingVariable(): Int {
        return 4
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_callback_main
    }

    override fun initViewModel() {
        appointmentViewModel.setNavigator(this)
    }

    override fun handleError(throwable: Throwable) {

    }

    override fun obtainViewModel(): AppointmentOptionsViewModel {
        return appointmentViewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast failure is rethrown with a clearer message, so a wrong host fails at attach
        // time rather than at a later activity!! call.
        activity = try {
            context as IScheduleCallActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Parent activity has to implement IScheduleCallActivity!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("ScheduleCallFragment", "Inside ScheduleCallFragment")
        super.onCreate(savedInstanceState)
        // The agent name is read only when a non-empty email is present; otherwise agentEmailId is
        // left untouched and the screen stays in generic mode.
        if (arguments != null && !Strings.isNullOrEmpty(requireArguments().getString(EMAIL))) {
            appointmentViewModel.agentEmailId.set(requireArguments().getString(EMAIL))
            appointmentViewModel.agentName = requireArguments().getString(NAME)
        }
        if (arguments != null) {
            // pageId may remain null; openCallUsFragmentLoader then falls back to
            // schedule_call_page_id.
            pageId = requireArguments().getString(PAGE_ID)
        }
        appointmentViewModel.setNavigator(this)
        cta = CtaCreator.create(getString(R.string.contact_team), getString(R.string.schedule_call_page_id))
    }

    override fun onStart() {
        super.onStart()
        activity!!.showToolbarAndSetTitle(R.string.contact_team)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = getViewDataBinding(FragmentCallbackMainBinding::class.java)
        // Loading happens here because the options observer is tied to viewLifecycleOwner, which
        // only exists once the view is created.
        loadAppointmentOptions()
    }

    override fun openCallUsFragmentLoader(skill: String, callbackLanguage: String) {

        // Without an agent email, the user goes to CallUsFragment with the chosen skill and
        // language. With one, the phone is validated first; an invalid number only shows a toast
        // and nothing opens.
        if (TextUtils.isEmpty(appointmentViewModel.agentEmailId.get())) {
            activity!!.activityAddFragmentOnTop(CallUsFragment.newInstance(pageId ?: getString(R.string.schedule_call_page_id), skill, callbackLanguage))
        } else {
            if (isPhoneNumberValid()) {
                // trim { it <= ' ' } strips leading and trailing spaces and control characters,
                // e.g. " 555 1234\n" becomes "555 1234".
                val telephoneNumber: String = binding!!.etMobile.text.toString().trim { it <= ' ' }
                activity!!.activityAddFragmentOnTop(
                    SelectTimeFragment.newInstance(appointmentViewModel.agentEmailId.get(), AppointmentOptionsViewModel.waitTime.get(), telephoneNumber)
                )
            }
        }
    }

    override fun openSelectFragment(category: String) {
        if (TextUtils.isEmpty(appointmentViewModel.agentEmailId.get())) {
            val telephoneNumber = binding!!.etMobile.text.toString().trim { it <= ' ' }
            // In generic mode the category fills the first SelectTimeFragment argument, the slot
            // the agent branch fills with the agent email.
            activity!!.activityAddFragmentOnTop(SelectTimeFragment.newInstance(category, AppointmentOptionsViewModel.waitTime.get(), telephoneNumber))
        } else
            submitAppointment()
    }

    private fun loadAppointmentOptions() {
        observeAppointmentOptions(appointmentViewModel, appointmentViewModel.agentEmailId.get())
    }

    private fun submitAppointment() {
        if (isPhoneNumberValid()) {
            val phoneNumber: String = this.binding!!.etMobile.text.toString().trim { it <= ' ' }
            // The first two arguments are empty strings and only the phone number is supplied;
            // observing on viewLifecycleOwner drops the observer when the view is destroyed.
            appointmentViewModel!!.scheduleAppointment("", "", phoneNumber, true)
                .observe(viewLifecycleOwner, { dto: AppointmentDto? ->
                    onAppointmentScheduled(
                        dto
                    )
                })
        }
    }

    fun onAppointmentScheduled(dto: AppointmentDto?) {
        // A null dto is treated as failure: an error dialog is shown, and dismissing it navigates
        // back.
        if (dto != null) {
            if (dto.isUnauthorized) {
                // After login, submitAppointment runs again, so the phone number is re-validated
                // before resubmitting.
                loginManager.value.requestLogin(requireActivity()) { scheduleAfterLogin() }
            } else {
                Toast.makeText(context, R.string.rep_call, Toast.LENGTH_LONG).show()
                activity!!.activityFinish()
            }
        } else {
            Commons.showAlertOkDialog(context, R.string.error_title, R.string.error_message, ::onAppointmentErrorDismissed)
        }
    }

    private fun onAppointmentErrorDismissed(dialogInterface: DialogInterface, w: Int) {
        activity!!.activityOnBackPressed()
    }

    private fun scheduleAfterLogin() {
        submitAppointment()
    }

    private val appointmentViewModel: AppointmentOptionsViewModel by viewModel()

    private fun isPhoneNumberValid(): Boolean {
        // Validation reads the view model's mPhoneNumber, while callers read the number they send
        // from etMobile's text.
        val phoneNumber = appointmentViewModel.mPhoneNumber.get()
        // Empty gives the mobile_number prompt, a Patterns.PHONE mismatch gives the verify prompt,
        // and a match returns true early so no toast is shown.
        val message =
            if (TextUtils.isEmpty(phoneNumber)) {
                R.string.mobile_number
            } else {
                if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
                    R.string.schedule_call_verify_mobile
                } else {
                    return true
                }
            }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        return false
    }

    private fun bindAgentState(emailId: String?) {
        // Fetches the binding afresh from the base class instead of using the binding field.
        val binding: FragmentCallbackMainBinding = getViewDataBinding(FragmentCallbackMainBinding::class.java)
        // Generic mode hides the phone field and uses fixed texts. Agent mode hides the
        // description, shows the phone field and formats agentName into the title and call button.
        if (TextUtils.isEmpty(emailId)) {
            binding.etMobile.visibility = View.GONE
            binding.schedule.setText(R.string.schedule_call)
            binding.description.setText(R.string.reach_team)
            binding.titleText.setText(R.string.lets_setup_call)
        } else {
            binding.description.visibility = View.GONE
            binding.etMobile.visibility = View.VISIBLE
            binding.schedule.setText(R.string.available_rep)
            binding.titleText.text = getString(R.string.where_can, appointmentViewModel.agentName)
            binding.scheduleCallNow.text =
                getString(R.string.call_agent, appointmentViewModel.agentName)

            // Prefills the phone value with the MSISDN from loginManager, so the agent flow
            // usually starts with a number to validate.
            appointmentViewModel.mPhoneNumber.set(loginManager.value.getMsisdn())
        }
    }

    private fun observeAppointmentOptions(appointmentOptionsViewModel: AppointmentOptionsViewModel?, emailId: String?) {
        // Requests options for the configured slots and skills, the current callback language and
        // the optional agent email; a null view model yields null, and nothing is observed.
        val scheduleLoadOptions = appointmentOptionsViewModel?.loadAppointmentOptions(
            ScheduleCallbackConfig.callbackOptionSlots,
            ScheduleCallbackConfig.callbackSkills,
            LocaleManager.callbackLanguage,
            emailId
        )
        scheduleLoadOptions?.observe(viewLifecycleOwner, { map: HashMap<String, AvailableAppointments?>? -> onAppointmentOptionsLoaded(emailId, map) })
    }

    private fun onAppointmentOptionsLoaded(emailId: String?, appointmentMap: HashMap<String, AvailableAppointments?>?) {
        // A null map throws here; an empty map shows an error dialog whose dismissal goes back.
        if (appointmentMap!!.isEmpty()) {
            Commons.showAlertOkDialog(context, R.string.error_title, R.string.error_message, ::onMapErrorDismissed)
        } else {
            // An "UNAUTHORIZED" key marks a session problem: login is requested and options are
            // reloaded, with the spinner left showing meanwhile.
            if (appointmentMap.containsKey("UNAUTHORIZED")) {
                loginManager.value.requestLogin(requireActivity()) { reloadAppointmentOptions() }
            } else {
                // The spinner is hidden only on success. The map is stored in waitTime on
                // AppointmentOptionsViewModel's class level, and later passed to
                // SelectTimeFragment.
                showTmoSpinner(binding!!.tmoSpinner, false)
                AppointmentOptionsViewModel.waitTime.set(appointmentMap)
                bindAgentState(emailId)
            }
        }
    }

    private fun onMapErrorDismissed(dialogInterface: DialogInterface, w: Int) {
        activity!!.activityOnBackPressed()
    }

    private fun reloadAppointmentOptions() {
        loadAppointmentOptions()
    }

    companion object {

        private const val PAGE_ID = "PAGE_ID"
        private const val EMAIL = "EMAIL"
        private const val NAME = "NAME"

        /**
         * Every argument may be null; a null or empty email gives the generic flow, and a null
         * pageId uses the default page id.
         */
        @JvmStatic
        fun newInstance(pageId: String?, email: String?, name: String?): ScheduleCallFragment {
            val fragment: ScheduleCallFragment = ScheduleCallFragment()
            val args = Bundle()
            args.putString(PAGE_ID, pageId)
            args.putString(EMAIL, email)
            args.putString(NAME, name)
            fragment.arguments = args
            return fragment
        }
    }
}
