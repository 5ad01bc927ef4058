package com.evdedex.lpappointmentscheduler

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.evdedex.lpappointmentscheduler.adapters.LPAppointmentListAdapter
import com.evdedex.lpappointmentscheduler.databinding.AppointmentSchedulerFragmentBinding
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModel
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModelFactory
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo

/**
 * <pre>
 * This class extends Fragment.
 * Contains logic to handle Appointment binding, create and manage Appointment display
 * </pre>
 * @see Fragment
 * @see AppointmentSchedulerViewModel
 * @see AppointmentSchedulerViewModelFactory
 * @see LPAppointmentListAdapter
 */
class AppointmentSchedulerFragment: Fragment() {

    private lateinit var viewModel: AppointmentSchedulerViewModel

    private lateinit var appointmentListAdapter: LPAppointmentListAdapter

    private var lpAppointmentInfo: LPAppointmentInfo? = null
    private var viewModelFactory: AppointmentSchedulerViewModelFactory? = null

    /**
     * Holds -1 until the first holdCurrentOrientation call, so only the activity's orientation
     * from before the scheduler locked it is saved and later restored.
     */
    private var originalOrientation: Int = -1 // to restore original orientation on exit

    companion object {
        var TAG: String = "AppointmentSchedulerFragment"
            private set
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen is locked to the orientation it has each time the
        // fragment becomes visible.
        holdCurrentOrientation()
    }

    /**
     * <pre>
     * Initialize the view binding, view models on creation and call addViewModelObservers() and initViews() to
     * set the observers and add click listeners to the close button and confirm button.
     * </pre>
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AppointmentSchedulerFragmentBinding.inflate(inflater, container, false)

        // Without this argument nothing can be built, and the early close below skips creating the
        // view model and adapter; those lateinit fields then stay unset, so no code may touch them
        // on this path.
        lpAppointmentInfo = arguments?.getParcelable("LPAppointmentInitInfo")
        if (lpAppointmentInfo == null) {
            LPAppointmentLog.w(TAG, "LPAppointmentInfo is null. Closing Appointment Scheduler")
            // The binding is still inflated and returned, so the fragment shows an empty layout
            // until the host removes it.
            closeScheduler()
        } else {
            viewModelFactory = AppointmentSchedulerViewModelFactory(lpAppointmentInfo!!)
            // Scoped to this fragment, so the view model outlives rotation, and the factory passes
            // in the appointment info.
            viewModel = ViewModelProvider(this, viewModelFactory!! ).get(AppointmentSchedulerViewModel::class.java)
            appointmentListAdapter = LPAppointmentListAdapter(lpAppointmentInfo!!)
            binding.appointmentList.adapter = appointmentListAdapter
            binding.appointmentList.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            addViewModelObservers()

            initViews()
        }
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not hold views after they are destroyed; any
        // access through binding after this throws.
        _binding = null
    }

    /**
     * Set only between onCreateView and onDestroyView.
     */
    private var _binding: AppointmentSchedulerFragmentBinding? = null

    /**
     * <pre>
     * Returns the binding.
     * </pre>
     * @see AppointmentSchedulerFragmentBinding
     */
    private val binding get() = _binding!!

    private fun holdCurrentOrientation() {
        val config = resources.configuration
        LPAppointmentLog.d(
            TAG,
            "holdCurrentOrientation: config = " + if (config.orientation === Configuration.ORIENTATION_PORTRAIT)
                "Configuration.ORIENTATION_PORTRAIT"
            else
                "Configuration.ORIENTATION_LANDSCAPE"
        )
        LPAppointmentLog.d(TAG, "holdCurrentOrientation: old orientation = " +
            requireActivity().requestedOrientation)

        // Get original orientation on first call of this fnc
        if (originalOrientation == -1) {
            originalOrientation = requireActivity().requestedOrientation
        }

        LPAppointmentLog.d(TAG, "holdCurrentOrientation: Getting old orientation: $originalOrientation")

        // Any other configuration value, such as undefined, leaves the requested orientation
        // unchanged.
        if (config.orientation === Configuration.ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (config.orientation === Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * <pre>
     * Restores the original deviceOrientation.
     * </pre>
     */
    private fun restoreOriginalOrientation(){
        LPAppointmentLog.d(TAG, "restoreOriginalOrientation: oldOrientation = " +
            originalOrientation)
        // If the lock was never taken, this sets -1, which is the same value as
        // SCREEN_ORIENTATION_UNSPECIFIED.
        requireActivity().requestedOrientation = originalOrientation
    }

    /**
     * <pre>
     * When called, add header view models to get updated view.
     * Gets subscribed to view models i.e., headerTitle, headerDate, isAppointmentSelected, weekDate, currentAppointmentSlots
     * and set the observers to get updated view.
     * </pre>
     * @see AppointmentSchedulerViewModel
     */
    private fun addViewModelObservers() {
        LPAppointmentLog.d(TAG, "addViewModelObservers: Setting LiveData observers")
        // Tied to viewLifecycleOwner, so the observers stop at onDestroyView and never write to a
        // binding that has been cleared.
        viewModel.headerTitle.observe(viewLifecycleOwner, Observer {
            binding.headerTitle.text = it
        })
        viewModel.headerDate.observe(viewLifecycleOwner, Observer {
            binding.headerDate.text = it
        })
        viewModel.isAppointmentSelected.observe(viewLifecycleOwner, Observer {
            // A null value leaves the confirm button in the state it already has.
            if (it != null) {
                binding.buttonConfirm.isEnabled = it
            }
        })
        viewModel.weekDate.observe(viewLifecycleOwner, Observer {
            binding.weekDateView.text = it
        })
        viewModel.currentAppointmentSlots.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                if (it != null) {
                    appointmentListAdapter.submitList(it)
                    // Forces a full redraw even when the list passed in is the same instance as
                    // the one already shown.
                    appointmentListAdapter.notifyDataSetChanged()
                    LPAppointmentLog.d(TAG, "Loaded ${it.size} appointment slots into the view")
                }
            }
        )
    }

    /**
     * <pre>
     * Initializes the view and sets the onClickListeners to the close button and confirm button for scheduling.
     * Gets instance of appointmentWeekView from binding, context from requireContext() and calls initViews of appointmentWeekView
     * </pre>
     * @see AppointmentSchedulerViewModel
     */
    private fun initViews() {
        LPAppointmentLog.d(TAG, "initViews: Initializing views")
        binding.run {
            // Uses the fragment's context; if it is null, the views are left without listeners and
            // the scheduler closes.
            if (context != null) {
                appointmentWeekView.initViews(
                    requireContext(),
                    viewModel, lpAppointmentInfo
                )
            } else {
                LPAppointmentLog.e(TAG, "initViews: context is null. Closing Appointment Scheduler")
                closeScheduler()
                return
            }

            closeButton.setOnClickListener {
                closeScheduler()
            }

            buttonConfirm.setOnClickListener {
                val selectedAppointment = viewModel.selectedAppointmentSlot.value
                // Without a selection, confirm only closes the scheduler and sends no
                // confirmation.
                if (selectedAppointment != null) {
                    LPAppointmentLog.i(TAG, "Consumer confirmed appointment: $selectedAppointment")

                    lpAppointmentInfo?.appointmentSchedulerOperations?.onAppointmentConfirmed(selectedAppointment)
                }

                closeScheduler()
            }
        }
    }

    /**
     * <pre>
     * Closes the Appointment Scheduler.
     * Calls onAppointmentSchedulerClosed of the operations of lpAppointmentInfo if present, otherwise removes
     * this fragment, and then restores the original orientation.
     * </pre>
     * @see AppointmentSchedulerViewModel
     */
    private fun closeScheduler() {
        // Hands the close to the host when operations are set; the fragment removes itself only
        // when onAppointmentSchedulerClosed cannot be called, meaning the info or its operations
        // are null.
        lpAppointmentInfo?.appointmentSchedulerOperations?.onAppointmentSchedulerClosed()
            ?: activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()

        // Runs on both paths, so the activity's original orientation is restored even when the
        // host does the removal.
        restoreOriginalOrientation()
    }
}
