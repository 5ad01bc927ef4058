/*
 * Screen that offers to cancel or reschedule an existing appointment, or to close. newInstance
 * packs the store, appointment and lead as parcelables. onActivityCreated unpacks them, derives
 * the appointment day through StoreTimeHelper and wires all three buttons to this fragment's
 * onClick. Cancel opens the reason fragment, reschedule opens time selection, and close goes back
 * through the host, which must implement IMapViewActivity. Each branch logs an analytics click
 * naming the destination page before navigating.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment;
import com.valsaro.pr.mytmobile.databinding.FragmentAppointmentCancelBinding;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.model.storelocator.StoreTimeHelper;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.AppointmentListItem;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Lead;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.reason.StoreAppointmentReasonFragment;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.timeslot.StoreAppointmentSelectTimeFragment;

public class StoreAppointmentChangeFragment extends TMobileFragment implements View.OnClickListener, StoreAppointmentNavigator
{
	public FragmentAppointmentCancelBinding binding;
	public Store store;
	public AppointmentListItem appointment;
	public String appointmentDay;
	public Lead lead;
	public IMapViewActivity mapViewActivity;

	/**
	 * These keys must match the ones read in onActivityCreated.
	 */
	public static StoreAppointmentChangeFragment newInstance(@NonNull final Store store, @NonNull final AppointmentListItem appointment, @NonNull final Lead lead)
	{
		StoreAppointmentChangeFragment fragment = new StoreAppointmentChangeFragment();
		Bundle arguments = new Bundle();
		arguments.putParcelable("store_item", store);
		arguments.putParcelable("appointment_response", appointment);
		arguments.putParcelable("lead", lead);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public String getPageId() {
		return TMobileApplication.tmoapp.getString(R.string.store_appointment_change_page_id);
	}

	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments the fields stay null, but the button listeners below are still
		// attached.
		if (args != null)
		{
			lead = args.getParcelable("lead");
			store = args.getParcelable("store_item");

			StoreTimeHelper timeHelper = new StoreTimeHelper(getActivity(), store);
			appointment = args.getParcelable("appointment_response");
			// The day is computed once here from the appointment start date and later passed to
			// the reason fragment.
			appointmentDay = timeHelper.getAppointmentConfirmationDay(appointment.getStartdate());
		}

		// Safe to reach binding here because onCreateView runs before onActivityCreated.
		binding.cancelAppointmentBtn.setOnClickListener(this);
		binding.rescheduleBtn.setOnClickListener(this);
		binding.closeBtn.setOnClickListener(this);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		mapViewActivity = (IMapViewActivity) context;
	}

	@Override
	public void onClick(final View v)
	{
		int id = v.getId();
		// Views with other ids fall through the switch with no effect.
		switch (id)
		{
			case R.id.cancel_appointment_btn:
				// Passes the "cancel" action, the appointment id, the start time, the precomputed
				// day and the lead, with the final flag set to false.
				StoreAppointmentReasonFragment reasonFragment = StoreAppointmentReasonFragment.newInstance(store, appointmentDay, appointment.getStarttime(), "cancel", appointment.getAppointmentId(), lead, false);
				// Logs the button's visible label with the reason page as the destination.
				Analytics.buttonClickEvent(((Button)v).getText().toString(), "page", getPageId(), getString(R.string.store_appointment_cancel_reason_page_id), StoreAppointmentChangeFragment.class);
				mapViewActivity.loadFragmentBasedOnAccessibility(reasonFragment, StoreAppointmentReasonFragment.class.getSimpleName(), false, false);
				break;

			case R.id.reschedule_btn:
				// The same store, appointment id and lead are passed on, with the second argument
				// set to true.
				StoreAppointmentSelectTimeFragment selectTimeFragment = StoreAppointmentSelectTimeFragment.newInstance(store, true, appointment.getAppointmentId(), lead);
				Analytics.buttonClickEvent(((Button)v).getText().toString(), "page", getPageId(), getString(R.string.store_appointment_time_selection_page_id), StoreAppointmentChangeFragment.class);
				mapViewActivity.loadFragmentBasedOnAccessibility(selectTimeFragment, StoreAppointmentSelectTimeFragment.class.getSimpleName(), false, false);
				break;

			case R.id.close_btn:
				// The close click names this page's own id as the destination, then goes back
				// through the host.
				Analytics.linkClickEvent(((TextView)v).getText().toString(), "page", getPageId(), getString(R.string.store_appointment_change_page_id), StoreAppointmentChangeFragment.class);
				mapViewActivity.activityOnBackPressed();
				break;
		}
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Paired with nativePageViewStop in onPause.
		Analytics.nativePageViewStart(getPageId(), StoreAppointmentChangeFragment.class, false);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appointment_cancel, container, false);
		final View view = binding.getRoot();
		binding.executePendingBindings();
		return view;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Analytics.nativePageViewStop(getPageId(), StoreAppointmentChangeFragment.class);
	}
}
