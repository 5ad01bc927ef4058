/*
 * Shows the confirmation screen for a booked store appointment and handles its buttons.
 * newInstance packs the lead and appointment into the fragment arguments. onActivityCreated
 * obtains the view binding, then loadArguments reads those arguments back and populateViews builds
 * a Store from the appointment's store fields and fills the title, reason and address. onClick
 * then uses that Store and the StoreHelper to open the change screen, add a calendar entry or
 * start directions. Analytics page events bracket the fragment's life from onCreate to onPause.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.confirmation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.BaseViewModel;
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment;
import com.valsaro.pr.mytmobile.databinding.FragmentAppointmentConfirmationBinding;
import com.valsaro.pr.mytmobile.model.storelocator.Address;
import com.valsaro.pr.mytmobile.model.storelocator.Location;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.model.storelocator.StoreHelper;
import com.valsaro.pr.mytmobile.model.storelocator.StoreTimeHelper;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentChangeFragment;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentNavigator;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentViewModel;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.AppointmentListItem;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Lead;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.reason.StoreAppointmentReasonFragment;

import java.net.HttpURLConnection;

/**
 * Appointment Confirmation Screen
 */

public class StoreAppointmentConfirmFragment extends TmoViewModelFragment
        implements View.OnClickListener, StoreAppointmentNavigator {

    /**
     * Bundle key shared by newInstance and loadArguments; the two must use the same string or the
     * appointment reads back as null.
     */
    public static final String KEY_APPOINTMENT_RESPONSE = "appointment_response";

    public Store store;
    public AppointmentListItem appointment;
    public Lead lead;
    public StoreHelper storeHelper;
    public FragmentAppointmentConfirmationBinding binding;
    public StoreAppointmentViewModel viewModel;
    public IMapViewActivity mapViewActivity;

    /**
     * Both objects go in as Parcelables under "lead" and KEY_APPOINTMENT_RESPONSE, the same keys
     * loadArguments reads back.
     */
    public static StoreAppointmentConfirmFragment newInstance(@NonNull Lead lead,
                                                              @NonNull AppointmentListItem appointmentReply) {
        StoreAppointmentConfirmFragment fragment = new StoreAppointmentConfirmFragment();
        Bundle args = new Bundle();
        args.putParcelable("lead", lead);
        args.putParcelable(KEY_APPOINTMENT_RESPONSE, appointmentReply);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * store, storeHelper and the view text are set only when arguments exist; with a null Bundle
     * the error is logged and those fields stay unset for onClick.
     */
    public final void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            appointment = arguments.getParcelable(KEY_APPOINTMENT_RESPONSE);
            lead = arguments.getParcelable("lead");
            populateViews();
        } else {
            TmoLog.e("Bundle in Confirmation page is somehow NULL");
        }
    }

    /**
     * All four views share this fragment as listener, so onClick tells them apart by view id.
     */
    public final void bindClickListeners() {
        binding.addToCalendarBtn.setOnClickListener(this);
        binding.changeMyAppointmentBtn.setOnClickListener(this);
        binding.directions.setOnClickListener(this);
        binding.directionsIcon.setOnClickListener(this);
    }


    /**
     * Runs from loadArguments after binding is assigned, since it writes into binding. The Store
     * built here carries only id, name and an address location taken from the appointment, and it
     * replaces any earlier value of the store field.
     */
    public final void populateViews() {
        Address storeAddress = new Address.Builder()
                .streetAddress(appointment.getStoreaddress())
                .addressLocality(appointment.getStorecity())
                .addressRegion(appointment.getStorestate())
                .postalCode(appointment.getStorezip())
                .build();

        Location storeLocation = new Location.Builder()
                .address(storeAddress)
                .build();

        store = new Store.Builder()
                .id(appointment.getStoreId())
                .name(appointment.getStorename())
                .location(storeLocation)
                .build();

        // Turns the appointment start date into a relative phrase with an "on" prefix, which
        // becomes the date part of the title.
        StoreTimeHelper storeTimeHelper =  new StoreTimeHelper(getActivity(), store);
        String relativeAppointmentDate = storeTimeHelper.getRelativeDateWithOnPrefix(appointment.getStartdate());
        String appointmentStartTime = appointment.getStarttime();
        String customerName = lead.getFirstName();

        String confirmationTitle;
        // With a null or empty first name the default title takes three values (date, time, store
        // name); otherwise the name is passed first as a fourth value.
        if (Strings.isNullOrEmpty(customerName)) {
            confirmationTitle = getString(R.string.store_locator_appointment_confirmation_title_default,
                    relativeAppointmentDate, appointmentStartTime, appointment.getStorename());
        } else {
            confirmationTitle = getString(R.string.store_locator_appointment_confirmation_title, customerName,
                    relativeAppointmentDate, appointmentStartTime, appointment.getStorename());
        }
        TmoLog.d("Appointment Confirmation title: %s", confirmationTitle);
        binding.confirmationTitle.setText(confirmationTitle);

        TmoLog.d("Appointment confirmation reason: %s", appointment.getReason());
        binding.reason.setText(appointment.getReason());


        // Kept as a field because onClick reuses it for the calendar entry and directions.
        storeHelper = new StoreHelper(getActivity(), store);
        String storeAddressTest = storeHelper.getStoreAddress(true);
        binding.directions.setText(storeAddressTest);
    }

    @Override
    public String getPageId() {
        return TMobileApplication.tmoapp.getString(R.string.store_appointment_success_page_id);
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appointment_confirmation;
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void initViewModel() {
        // The view model's store comes from the "store_item" argument, not from the Store built in
        // populateViews.
        viewModel = new StoreAppointmentViewModel(getArguments().getParcelable("store_item"));
        viewModel.setNavigator(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Must be assigned before loadArguments, whose populateViews writes into the binding.
        binding = getViewDataBinding(FragmentAppointmentConfirmationBinding.class);
        super.onActivityCreated(savedInstanceState);
        loadArguments();
        bindClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IMapViewActivity; any other context makes this cast
        // throw ClassCastException.
        mapViewActivity = (IMapViewActivity)context;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.change_my_appointment_btn:
                // Passes the rebuilt store with the current appointment and lead so the change
                // screen starts from this booking.
                StoreAppointmentChangeFragment changeFragment = StoreAppointmentChangeFragment.newInstance(store, appointment, lead);
                // The fragment is loaded under the reason fragment's simple class name, with both
                // boolean options false.
                mapViewActivity.loadFragmentBasedOnAccessibility(changeFragment,
                        StoreAppointmentReasonFragment.class.getSimpleName(), false, false);
                break;

            case R.id.add_to_calendar_btn:
                Analytics.navigateEvent("calendar", getPageId(), StoreAppointmentConfirmFragment.class);
                storeHelper.addAppointmentToCalendar(appointment);
                break;

            // A tap on the address text logs a button click with the shown address, then falls
            // through to the icon case so both views open directions.
            case R.id.directions:
                Analytics.buttonClickEvent(
                        ((TextView)v).getText().toString(),
                        "page",
                        getPageId(),
                        null,
                        StoreAppointmentConfirmFragment.class);
                // Fall-through
            case R.id.directions_icon:
                // Logs navigation using the store's URL, then opens directions to the full store
                // address through storeHelper.
                Analytics.navigateEvent(store.getUrl(), getPageId(), StoreAppointmentConfirmFragment.class);
                storeHelper.directionsWithFullStoreAddress(getActivity());
                break;

            default:
                // Ignoring other views
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the page fetch as started and at once stopped with HTTP 200 and the success
        // message, then starts the page view that onPause stops.
        Analytics.trueNativePageFetchStart(getPageId(), StoreAppointmentConfirmFragment.class);
        Analytics.pageFetchStop(getPageId(), HttpURLConnection.HTTP_OK, getString(R.string.page_fetch_success), StoreAppointmentConfirmFragment.class);
        Analytics.trueNativePageViewStart(getPageId(), StoreAppointmentConfirmFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view opened in onCreate, so every pause closes the view timing.
        Analytics.trueNativePageViewStop(getPageId(), StoreAppointmentConfirmFragment.class);
    }
}
