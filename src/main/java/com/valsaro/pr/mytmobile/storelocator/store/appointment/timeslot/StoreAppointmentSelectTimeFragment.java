/*
 * Screen where the user picks an appointment day and then a time for the current store. Once the
 * activity is ready, it sets up a horizontal date list, greets the user by first name and asks the
 * view model to fetch availability. The view model's LiveData feeds timeSlotsObserver, which fills
 * the date list and lays out the first day's times. Picking a day replaces the time rows, and
 * picking a time opens the reason screen with this screen's arguments plus the chosen date and
 * time. selectedDate ties these steps together by holding whichever day's times are currently
 * shown.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.timeslot;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.databinding.FragmentStoreAppointmentBinding;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.model.storelocator.StoreTimeHelper;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentNavigator;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentViewModel;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.AvailableTimeSlots;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Lead;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.reason.StoreAppointmentReasonFragment;
import com.valsaro.pr.mytmobile.utils.Commons;
import com.valsaro.pr.mytmobile.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreAppointmentSelectTimeFragment extends TmoViewModelFragment
        implements StoreAppointmentNavigator, StoreAppointmentDateAdapter.IDateCardClickListener
{
    public FragmentStoreAppointmentBinding binding;

    public StoreAppointmentSelectTimeViewModel viewModel;

    public StoreAppointmentDateAdapter dateAdapter;

    /**
     * Captured in onAttach and used later as the context for the date list's layout manager, the
     * layout inflater and date formatting.
     */
    public FragmentActivity activity;

    /**
     * The host activity, which must implement IMapViewActivity; it controls the toolbar and loads
     * the next screen.
     */
    public IMapViewActivity mapViewActivity;

    /**
     * Date of the day whose time rows are on screen; it is passed to the reason screen when a time
     * is tapped.
     */
    public String selectedDate;

    @NonNull
    public static StoreAppointmentSelectTimeFragment newInstance(@NonNull Store selectedStore,
               boolean reschedule, @Nullable String appointmentId, @Nullable Lead lead) {
        // The keys written here are read back in initViewModel and in the time-row click handler,
        // so renaming one means changing it in all three places.
        Bundle securityArgs = new Bundle();
        securityArgs.putParcelable("store_item", selectedStore);
        securityArgs.putBoolean("reschedule", reschedule);
        securityArgs.putString("appointment_id", appointmentId);
        securityArgs.putParcelable("lead", lead);

        StoreAppointmentSelectTimeFragment storeAppointmentDetailFragment =
                new StoreAppointmentSelectTimeFragment();
        storeAppointmentDetailFragment.setArguments(securityArgs);
        return storeAppointmentDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // observeTimeSlots dereferences viewModel, so the view model must already exist by this
        // point.
        observeTimeSlots();
        Analytics.trueNativePageViewStart(getPageId(), StoreAppointmentSelectTimeFragment.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        binding = getViewDataBinding(FragmentStoreAppointmentBinding.class);

        super.onActivityCreated(savedInstanceState);

        // Starts with an empty list; the real days arrive later through timeSlotsObserver, which
        // calls setItems.
        dateAdapter = new StoreAppointmentDateAdapter(this, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.storeAppointmentRecyclerviewDate.setLayoutManager(layoutManager);
        binding.storeAppointmentRecyclerviewDate.setAdapter(dateAdapter);
        // Runs after binding and the adapter are in place, because it writes the greeting into the
        // binding and reads viewModel.
        loadAvailableTimeSlots();
    }

    @Override
    public void onResponseError() {
        Commons.showAlertOkDialog(getContext());
    }

    @Override
    public void showProgressBar() {
        binding.tmoSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        binding.tmoSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        this.activity = getActivity();
        super.onAttach(context);
        // A host that does not implement IMapViewActivity fails here with a clearer message than
        // the bare cast would give.
        try {
            mapViewActivity = (IMapViewActivity) context;
            // In map view, the toolbar is hidden while this screen is attached.
            if (mapViewActivity.isMapView())
                mapViewActivity.hideToolbar();
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent activity has to implement IMapViewActivity");
        }
    }

    @Override
    public String getPageId() {
        return TMobileApplication.tmoapp
                .getString(R.string.store_appointment_time_selection_page_id);
    }

    public final void loadAvailableTimeSlots() {
        String loginUserName = LoginManager.getFirstName();

        // Falls back to a generic heading when no first name is known, whether the name is null or
        // empty.
        if (Strings.isNullOrEmpty(loginUserName)) {
            binding.storeAppointmentTextviewName
                    .setText(getString(R.string.store_locator_appointment_time_default));
        } else {
            binding.storeAppointmentTextviewName
                    .setText(getString(R.string.store_locator_appointment_time, loginUserName));
        }

        // Request availability for the next 14 days
        String appointmentTimeSlots = AppConfiguration.getStoreLocatorConfig().getAvailableAppointmentUrl(
                viewModel.getCurrentStore().getId(), DateTimeUtils.getCurrentDate(),
                Integer.toString(14));
        // Only starts the request; the results come back through the LiveData observed in
        // onCreate, not as a return value.
        viewModel.fetchTimeSlots(appointmentTimeSlots);
    }

    /**
     * Null or empty lists are ignored, so the screen keeps whatever it showed before. Otherwise
     * the first day becomes selectedDate, matching the adapter's selectedPosition of 0, and that
     * day's times are laid out.
     */
    public final Observer<List<AvailableTimeSlots>> timeSlotsObserver = timeSlots -> {
        if(!Lists.isNullOrEmpty(timeSlots)){
            dateAdapter.setItems(timeSlots);
            selectedDate = timeSlots.get(0).getDate();
            addTimeSlotViews(timeSlots.get(0).getTimeSlots());
        }
    };

    /**
     * Builds one tappable row per time string and appends it to the time container. It never
     * clears the container, so onItemClick removes the previous day's rows before calling it.
     */
    public final void addTimeSlotViews(final @NonNull List<String> timeSlots){
        for(int i=0; i<timeSlots.size(); i++){
            final String timeSlot = timeSlots.get(i);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.store_appointment_time_selection_item, null);
            final TextView textView = (TextView) view.findViewById(R.id.store_appointment_textview_time);
            textView.setText(timeSlot);
            // Each row's listener captures its own timeSlot but reads selectedDate only when
            // tapped, so the date always matches the day that was shown.
            view.setOnClickListener(view1 -> {
                Analytics.buttonClickEvent(textView.getText().toString(), "page",
                        getPageId(), getString(R.string.store_appointment_reason_page_id),
                        StoreAppointmentSelectTimeFragment.class);

                // The reschedule flag, appointment id and lead pass unchanged from this screen's
                // arguments to the reason screen.
                boolean reschedule = getArguments().getBoolean("reschedule");

                StoreAppointmentReasonFragment storeAppointmentReasonFragment =
                        StoreAppointmentReasonFragment.newInstance(viewModel.getCurrentStore(),
                        selectedDate, timeSlot, "schedule",
                        getArguments().getString("appointment_id"),
                        (Lead) getArguments().getParcelable("lead"), reschedule);

                String fragmentName = StoreAppointmentReasonFragment.class.getSimpleName();
                mapViewActivity.loadFragmentBasedOnAccessibility(storeAppointmentReasonFragment, fragmentName, false, true);
            });
            binding.storeAppointmentLayoutTime.addView(view);
        }
        // Scrolls back to the top so a new day's list starts at its first time; this is skipped
        // when no rows were added.
        if(timeSlots.size() > 0)
            binding.storeAppointmentScrollviewTime.smoothScrollTo(0,0);

    }

    public final void observeTimeSlots(){
        viewModel.getTimeSlots().observe(this, timeSlotsObserver);
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_appointment;
    }

    @Override
    public StoreAppointmentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void initViewModel() {
        // Built from the store argument set in newInstance. Registering this fragment as navigator
        // lets the view model drive the progress bar and error dialog methods above.
        viewModel = new StoreAppointmentSelectTimeViewModel(
                (Store)getArguments().getParcelable("store_item"));
        viewModel.setNavigator(this);
    }

    @Override
    public void onItemClick(AvailableTimeSlots timeSlots) {
        // Drops the previous day's time rows before the new day's rows are added.
        binding.storeAppointmentLayoutTime.removeAllViews();
        selectedDate = timeSlots.getDate();
        // The analytics label is the same formatted date text that the adapter shows on the card.
        StoreTimeHelper timeHelper = new StoreTimeHelper(activity, null);
        Analytics.tabClickEvent(timeHelper.getAppointmentDate(timeSlots.getDate(),
                timeSlots.getDay()), "page", StoreAppointmentSelectTimeFragment.class);
        addTimeSlotViews(timeSlots.getTimeSlots());
    }

    @Override
    public boolean isBackPressedRegistered() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        /* Suppress back press when spinner is still rotating. */
        return viewModel.isLoading().get();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-view timing started in onCreate.
        Analytics.trueNativePageViewStop(getPageId(), StoreAppointmentSelectTimeFragment.class);
    }
}
