/*
 * Shows the details of one retail store, either over the map or as a full-screen page, taking the
 * store and the mode from the fragment arguments. Once the activity is created, it reads the
 * store, builds a time helper and a store helper, binds views in initViews, then fills each
 * section in populateViews and hides the sections whose data is missing. Clicks go through one
 * onClick switch to sharing, directions, calling, get-in-line and appointment flows, which open
 * other fragments through the attached IMapViewActivity. For appointments it first looks for a
 * locally saved lead for the current msisdn; if there is one, it fetches that lead's scheduled
 * appointment and continues in onMyAppointmentSuccess. In map mode it reports a peek height over
 * the event bus after the first layout.
 */
package com.valsaro.pr.mytmobile.storelocator.store.detail;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.androidcommon.system.TmoWindowManager;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.cardengine.customview.ExpandableImageButton;
import com.valsaro.pr.mytmobile.common.intent.PhoneDialer;
import com.valsaro.pr.mytmobile.common.ui.TMobileFragment;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.login.LoginManager;
import com.valsaro.pr.mytmobile.model.storelocator.Day;
import com.valsaro.pr.mytmobile.model.storelocator.RetailStoreType;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.model.storelocator.StoreHelper;
import com.valsaro.pr.mytmobile.model.storelocator.StoreTimeHelper;
import com.valsaro.pr.mytmobile.sharedpreferences.StoreLocatorPreferences;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentNavigator;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.StoreAppointmentViewModel;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.confirmation.StoreAppointmentConfirmFragment;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.AppointmentListItem;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.Lead;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.model.MyAppointmentResponse;
import com.valsaro.pr.mytmobile.storelocator.store.appointment.timeslot.StoreAppointmentSelectTimeFragment;
import com.valsaro.pr.mytmobile.storelocator.store.getinline.GetInLineFragment;
import com.valsaro.pr.mytmobile.utils.Commons;
import com.valsaro.pr.mytmobile.utils.UIUtils;
import com.valsaro.pr.mytmobile.utils.ViewGroupUtils;

import java.util.List;

public class StoreDetailsFragment extends TMobileFragment implements View.OnClickListener,
        ExpandableImageButton.ExpandableCallback, StoreAppointmentNavigator {

    /**
     * Alpha applied to the get-in-line image when the store is closed, so the disabled action is
     * drawn half transparent.
     */
    public static final Float DISABLED_ALPHA = 0.5f;
    /**
     * Host activity, cast from the context in onAttach; a context that does not implement
     * IMapViewActivity makes that cast throw ClassCastException. Navigation, progress animation
     * and the search icon all go through it.
     */
    public IMapViewActivity mapViewActivity;
    /**
     * Read from the store_item argument in onActivityCreated; every setup method reads it, so they
     * may run only after it has been set to a non-null store.
     */
    public Store store;
    public ScrollView scrollContainer;
    public TextView openNowTitle;
    public TextView openNowValue;
    /**
     * Built from the store in onActivityCreated together with storeHelper; the setup methods rely
     * on both for their show-or-hide decisions and their formatted texts.
     */
    public StoreTimeHelper timeHelper;
    public StoreHelper storeHelper;
    public TableLayout hoursTable;
    public TextView typeAndDistance;
    public TextView storeName;
    public LinearLayout getInLineLayout;
    public ImageView getInLineImage;
    public TextView getInLineDescription;
    public TextView address;
    public LinearLayout appointmentsLayout;
    public TextView appointmentsDescription;
    public LinearLayout callStoreLayout;
    public TextView phoneText;
    public TextView description;
    public ExpandableImageButton aboutArrow;
    public LinearLayout specialHourLayout;
    public TextView specialHourDescription;
    public TableLayout specialHourTable;
    /**
     * Lead found in preferences for the current msisdn, assigned in onAppointmentClicked before
     * the fetch starts so that onMyAppointmentSuccess can pass it to the confirmation page; it
     * stays null when no lead was found.
     */
    public Lead lead;

    /**
     * Static accessor that the anonymous transition listener in initViews uses to reach the scroll
     * container of the enclosing fragment.
     */
    public static ScrollView getScrollView(StoreDetailsFragment fragment) {
        return fragment.scrollContainer;
    }

    /**
     * Packs the store and the mode flag under the keys store_item and view_key, which
     * onActivityCreated, isFromMapView and onAppointmentClicked read back; fromMapView true means
     * the details are shown over the map rather than as their own page.
     */
    public static StoreDetailsFragment newInstance(@NonNull Store store, boolean fromMapView) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("store_item", store);
        bundle.putBoolean("view_key", fromMapView);
        StoreDetailsFragment fragment = new StoreDetailsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Looks up every view the setup methods later write to and registers this fragment as click
     * listener for each action. It must run before populateViews, whose methods assume these
     * fields are already set.
     */
    public final void initViews(@NonNull View rootView) {
        scrollContainer = rootView.findViewById(R.id.store_details_scroll_container);

        boolean fromMapView = isFromMapView();
        // Over the map, the scroll container loses its margins; as a standalone page, the root
        // container instead gets a white background.
        if (fromMapView) {
            UIUtils.removeMarginsFromView(scrollContainer);
        } else {
            rootView.findViewById(R.id.root_container).setBackgroundColor(Color.WHITE);
        }

        typeAndDistance = rootView.findViewById(R.id.store_type_and_distance);

        View iconStoreShare = rootView.findViewById(R.id.store_share);
        iconStoreShare.setOnClickListener(this);

        storeName = rootView.findViewById(R.id.store_name);

        View getDirection = rootView.findViewById(R.id.store_details_directions);
        getDirection.setOnClickListener(this);

        getInLineLayout = rootView.findViewById(R.id.store_details_get_in_line);
        getInLineLayout.setOnClickListener(this);
        getInLineImage = rootView.findViewById(R.id.get_in_line_image);
        getInLineDescription = rootView.findViewById(R.id.store_details_get_in_line_description);

        appointmentsLayout = rootView.findViewById(R.id.store_details_appointments);
        appointmentsLayout.setOnClickListener(this);
        appointmentsDescription = rootView.findViewById(R.id.store_details_appointments_description);

        callStoreLayout = rootView.findViewById(R.id.store_details_call_store);
        callStoreLayout.setOnClickListener(this);

        address = rootView.findViewById(R.id.store_address);
        address.setOnClickListener(this);

        openNowTitle = rootView.findViewById(R.id.open_now_title);
        openNowValue = rootView.findViewById(R.id.open_now_value);
        hoursTable = rootView.findViewById(R.id.store_details_hours_table);

        specialHourLayout = rootView.findViewById(R.id.layout_store_details_section_special_hour);
        specialHourDescription = rootView.findViewById(R.id.text_special_hour_description);
        specialHourTable = rootView.findViewById(R.id.table_store_special_hour);

        phoneText = rootView.findViewById(R.id.store_details_section_phone);
        phoneText.setOnClickListener(this);

        View aboutText = rootView.findViewById(R.id.about_store_text);
        aboutText.setOnClickListener(this);

        description = rootView.findViewById(R.id.store_description);
        aboutArrow = rootView.findViewById(R.id.store_about_arrow);
        UIUtils.increaseClickableAreaForTheView(aboutArrow);
        aboutArrow.setOnClickListener(this);
        aboutArrow.setExpandableCallback(this);
        LinearLayout sectionAbout = rootView.findViewById(R.id.store_details_section_about);
        // The about section animates its layout changes, and this listener reacts when such an
        // animation ends.
        sectionAbout.getLayoutTransition().addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                // When a child has finished appearing, the expanded about text needs room. Over
                // the map, an event tells the bottom sheet that the about section expanded; full
                // screen, the scroll view is smoothly scrolled to its bottom so the new text comes
                // into view.
                if (transitionType == LayoutTransition.CHANGE_APPEARING) {
                    if (fromMapView) {
                        Instances.eventBus().broadcast(new BusEvent("store.locator.event.bottomsheet.about.expanded"));
                    } else {
                        UIUtils.animateSmoothScrollToTheBottom(getScrollView(StoreDetailsFragment.this));
                    }
                }
            }
        });

        // A peek height is only needed when the details sit over the map.
        if (fromMapView) {
            observePeekHeight(rootView);
        }
    }

    /**
     * Waits for the first global layout, when child positions are known, then measures the
     * distance from the root's top to the address divider and broadcasts it as the peek height.
     * The listener removes itself on its first call, so the height is sent once per view even if
     * later layouts change it.
     */
    public final void observePeekHeight(@NonNull View rootView) {
        final ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int peekHeight = ViewGroupUtils.getDistanceFromParentTop(rootView.findViewById(R.id.store_details_divide_section_address));
                StoreDetailsBusEventHelper.notifyPeekHeight(peekHeight);
            }
        });
    }

    /**
     * Decides the appointment and get-in-line actions together and may add a call-store action.
     * The call action is made visible when the store shows a phone and at least one of the other
     * two is unavailable. For example, get-in-line available with appointments off gives
     * get-in-line plus call; both available leaves callStoreLayout untouched.
     */
    public final void setupAppointmentCta() {
        boolean appointmentEnabled = storeHelper.shouldShowAppointmentCTA();
        // setupGetInLine also configures or hides the get-in-line view as a side effect, so it
        // runs here whether or not appointments are shown.
        boolean gilEnabled = setupGetInLine();
        if (appointmentEnabled) {
            appointmentsDescription.setText(storeHelper.getAppointmentDescription());
        } else {
            hideView(appointmentsLayout);
        }

        if ((!gilEnabled || !appointmentEnabled) && storeHelper.shouldShowPhone()) {
            callStoreLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when get-in-line is shown and usable. It is hidden when disabled in config
     * or when the store type equals National Retail, ignoring case. A closed store keeps the view
     * visible but dimmed, disabled and labelled closed, and still returns false. An open store
     * shows it only if the store helper allows the action.
     */
    public final boolean setupGetInLine() {
        boolean gilConfigEnabled = storeHelper.verifyGilEnabledInConfig();
        if (gilConfigEnabled && !"National Retail".equalsIgnoreCase(store.getType())) {
            if (!timeHelper.opened()) {
                getInLineImage.setAlpha(DISABLED_ALPHA);
                getInLineLayout.setEnabled(false);
                getInLineDescription.setText(R.string.store_locator_closed);
            } else if (storeHelper.shouldShowGetInLineCTA()) {
                getInLineDescription.setText(storeHelper.getGetInLineDescription());
                return true;
            } else {
                hideView(getInLineLayout);
            }
        } else {
            hideView(getInLineLayout);
        }

        return false;
    }

    /**
     * Shows the readable store type and the distance, both upper-cased, formatted together into
     * store_locator_type_and_distance, with the store name on its own line.
     */
    public final void setHeaderText() {
        String storeType = getString(RetailStoreType.getRetailStoreType(store).getReadableStoreTypeNameResId())
                .toUpperCase();
        String distance = storeHelper.distanceToStoreCardString(true).toUpperCase();
        String typeAndDistanceText = getString(R.string.store_locator_type_and_distance, storeType, distance);
        typeAndDistance.setText(typeAndDistanceText);
        storeName.setText(store.getName());
    }

    /**
     * Without standard hours, the hours table and its divider are hidden. Otherwise the title
     * reads open now in green or closed in black, depending on timeHelper.opened(); the value line
     * shows the helper's open-time text; and the helper fills the hours table.
     */
    public final void setupHours() {
        if (store.getStandardHours() != null) {
            boolean isOpenNow = timeHelper.opened();
            int openNowTitleId = isOpenNow ? R.string.store_locator_open_now : R.string.store_locator_closed;
            openNowTitle.setText(openNowTitleId);

            int color = isOpenNow ? ContextCompat.getColor(openNowTitle.getContext(), R.color.green)
                    : ContextCompat.getColor(openNowTitle.getContext(), R.color.black);
            openNowTitle.setTextColor(color);

            openNowValue.setText(timeHelper.getStoreOpenTimeValue());
            timeHelper.addHoursForEachDay(hoursTable);
        } else {
            hideViewById(R.id.store_details_divide_section_hours);
            hideView(hoursTable);
        }
    }

    /**
     * Runs only when the store helper allows images and the fragment still has an activity. The
     * pager height is computed from the screen width in pixels, and the pager container is made
     * visible only at the end of this branch.
     */
    public final void setupImages() {
        if (storeHelper.shouldShowImage()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            TmoViewPagerWithIndicator viewPagerWithIndicator = getView().findViewById(R.id.store_image_view_pager);

            // Image height is derived from the screen width
            DisplayMetrics outMetrics = TmoWindowManager.getMetrics(activity);
            viewPagerWithIndicator.getLayoutParams().height = storeHelper.getImageHeightInPxl(outMetrics.widthPixels);
            StoreImageViewPagerAdapter pagerAdapter = new StoreImageViewPagerAdapter(activity, store.getPhotos(), outMetrics);
            viewPagerWithIndicator.setAdapter(pagerAdapter);

            // Set up image item click listener
            pagerAdapter.setOnItemClickListener(new StoreImageViewPagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The carousel always opens as its own page, not in map mode, whichever mode
                    // this fragment was opened in; it starts at the tapped photo.
                    boolean fromMapView = false;
                    StoreImageCarouselFragment fragment = StoreImageCarouselFragment.newInstance(store.getPhotos(), position);
                    mapViewActivity.loadFragmentBasedOnAccessibility(fragment, StoreImageCarouselFragment.class.getSimpleName(), fromMapView, false);
                }
            });

            // Set up page indicators layout
            viewPagerWithIndicator.setupPageIndicator(
                    getView().findViewById(R.id.layout_indicator),
                    store.getPhotos().size(),
                    16.0F);

            ConstraintLayout viewPagerContainer = getView().findViewById(R.id.view_pager_container);
            viewPagerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the store telephone, or hides both the phone text and its divider when the store
     * helper says no phone should appear.
     */
    public final void setupPhone() {
        if (storeHelper.shouldShowPhone()) {
            phoneText.setText(store.getTelephone());
        } else {
            hideViewById(R.id.store_details_divide_section_phone);
            hideView(phoneText);
        }
    }

    /**
     * Uses the same formatted address, getStoreAddress(true), that the directions analytics event
     * sends. A null or empty result hides the address and its divider.
     */
    public final void setupAddress() {
        String addressText = storeHelper.getStoreAddress(true);
        if (!Strings.isNullOrEmpty(addressText)) {
            address.setText(addressText);
        } else {
            hideViewById(R.id.store_details_divide_section_address);
            hideView(address);
        }
    }

    /**
     * Renders the about text as HTML; when it should not appear, both the about section and its
     * divider are hidden.
     */
    public final void setupAbout() {
        if (storeHelper.shouldShowAboutSection()) {
            description.setText(Commons.getHtmlText(storeHelper.getStoreAboutText()));
        } else {
            hideViewById(R.id.store_details_divide_section_about);
            hideViewById(R.id.store_details_section_about);
        }
    }

    /**
     * Emergency hours take precedence: holiday hours are checked only when the emergency section
     * is not shown, so at most one special-hours block appears.
     */
    public final void setupSpecialHours() {
        if (timeHelper.shouldShowEmergencySection()) {
            TmoLog.d("Showing Emergency Hours");
            showEmergencyHours();
        } else if (timeHelper.shouldShowHolidayHours()) {
            TmoLog.d("Showing Holiday Hours");
            showHolidayHours();
        }
    }

    /**
     * Order matters here. setupHours runs before setupSpecialHours because showEmergencyHours may
     * overwrite the open-now value that setupHours set. setupAppointmentCta configures get-in-line
     * itself through setupGetInLine.
     */
    public final void populateViews() {
        setHeaderText();
        setupImages();
        setupAppointmentCta();
        setupAddress();
        setupPhone();
        setupHours();
        setupSpecialHours();
        setupAbout();
    }

    /**
     * Opens appointment time selection for this store with null for the two optional arguments,
     * never in map mode, and with the last flag set to true.
     */
    public final void navigateToAppointmentSelect() {
        StoreAppointmentSelectTimeFragment fragment =
                StoreAppointmentSelectTimeFragment.newInstance(store, false, null, null);
        mapViewActivity.loadFragmentBasedOnAccessibility(fragment,
                StoreAppointmentSelectTimeFragment.class.getSimpleName(),
                false, true);
    }

    /**
     * Uses only the first emergency entry's description. When the store is closed, the open-now
     * value is replaced by a prompt to see the special hours; the value is made visible in both
     * cases.
     */
    public final void showEmergencyHours() {
        List<Day> emergencyHours = store.getEmergencyHours();
        if (!timeHelper.opened()) {
            openNowValue.setText(R.string.store_locator_see_special_hour);
        }

        openNowValue.setVisibility(View.VISIBLE);
        TmoLog.d("Emergency Hours description: %s", emergencyHours.get(0).getDescription());
        specialHourDescription.setText(emergencyHours.get(0).getDescription());
        specialHourDescription.setVisibility(View.VISIBLE);
        specialHourLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens get-in-line in the same map mode as this fragment, so its placement matches the
     * details page it came from.
     */
    public final void navigateToGetInLine() {
        boolean fromMapView = isFromMapView();
        TmoLog.d("Check Loading Get In Line ChildFragment fromMapView: %b", fromMapView);
        GetInLineFragment getInLineFragment = GetInLineFragment.newInstance(store, fromMapView);
        mapViewActivity.loadFragmentBasedOnAccessibility(getInLineFragment, GetInLineFragment.class.getSimpleName(),
                fromMapView, true);
    }

    public final void showHolidayHours() {
        timeHelper.addHolidayHours(specialHourTable);
        specialHourLayout.setVisibility(View.VISIBLE);
        specialHourTable.setVisibility(View.VISIBLE);
    }

    /**
     * Runs once the view exists, so initViews can use getView(). Without a store in the arguments,
     * the fragment pops the back stack instead of filling its views.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        store = getArguments().getParcelable("store_item");
        if (store != null) {
            timeHelper = new StoreTimeHelper(getContext(), store);
            storeHelper = new StoreHelper(getContext(), store);
            initViews(getView());
            populateViews();
        } else {
            mapViewActivity.popBackStack();
        }
    }

    /**
     * The search icon is disabled while the details are attached, and onDetach enables it again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mapViewActivity = (IMapViewActivity) context;
        mapViewActivity.enableSearchIcon(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_details, container, false);
    }

    @Override
    public void onClick(View view) {
        // The directions button and the address share one branch, as do the call-store action and
        // the phone text. Each branch sends its analytics events before acting.
        switch (view.getId()) {
            case R.id.store_share: {
                storeHelper.share(getActivity());
                break;
            }
            case R.id.store_details_directions:
            case R.id.store_address: {
                Analytics.buttonClickEvent(getString(R.string.store_locator_directions),
                        getString(R.string.store_locator_element_location), getString(R.string.store_locator_page_id), null, StoreDetailsFragment.class);
                Analytics.navigateEvent(getString(R.string.store_locator_directions_link, storeHelper.getStoreAddress(true)),
                        getString(R.string.store_locator_page_id), StoreDetailsFragment.class);
                storeHelper.directions(getActivity());
                break;
            }
            case R.id.store_details_get_in_line: {
                Analytics.buttonClickEvent(getString(R.string.store_locator_get_in_line),
                        getString(R.string.store_locator_element_location),
                        getString(R.string.store_locator_page_id),
                        getString(R.string.page_name_get_inline_reasons),
                        StoreDetailsFragment.class);
                navigateToGetInLine();
                break;
            }
            case R.id.store_details_appointments: {
                Analytics.buttonClickEvent(getString(R.string.store_locator_appointment), getString(R.string.store_locator_element_location),
                        getString(R.string.store_locator_page_id), getString(R.string.store_appointment_time_selection_page_id),
                        StoreDetailsFragment.class);
                onAppointmentClicked();
                break;
            }
            case R.id.store_details_call_store:
            case R.id.store_details_section_phone: {
                Analytics.buttonClickEvent(getString(R.string.store_locator_call_store),
                        getString(R.string.store_locator_element_location),
                        getString(R.string.store_locator_page_id),
                        null,
                        StoreDetailsFragment.class);
                Analytics.navigateEvent(String.format("tel:%s", store.getTelephone()),
                        getString(R.string.store_locator_page_id),
                        StoreDetailsFragment.class);
                PhoneDialer.dial(getActivity(), store.getTelephone());
                break;
            }
            case R.id.about_store_text: {
                // Tapping the about text forwards to the arrow's click handling, so the text and
                // the arrow act as one expand control.
                aboutArrow.performClick();
                break;
            }
            default:
                TmoLog.d("Unknown view: " + view.getId() + " clicked!");
                break;
        }
    }

    /**
     * Expandable callback from the about arrow; changing the description's visibility is the
     * change that the about section's layout transition animates.
     */
    @Override
    public void onExpanded() {
        description.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCollapsed() {
        description.setVisibility(View.GONE);
    }

    /**
     * Restores the search icon that onAttach disabled, before the host reference goes away.
     */
    @Override
    public void onDetach() {
        mapViewActivity.enableSearchIcon(true);
        super.onDetach();
    }

    @Override
    public String getPageId() {
        return null;
    }

    /**
     * Reached after the fetch started in onAppointmentClicked. With a stored lead and at least one
     * appointment, the first appointment opens the confirmation page; otherwise the user goes to
     * time selection. The progress animation shown before the fetch is hidden in both cases.
     */
    @Override
    public void onMyAppointmentSuccess(MyAppointmentResponse response) {
        List<AppointmentListItem> appointments = response.getAppointmentList();
        if (lead != null && !Verify.isEmpty(appointments) && appointments.size() > 0) {
            StoreAppointmentConfirmFragment fragment = StoreAppointmentConfirmFragment.newInstance(lead, appointments.get(0));
            mapViewActivity.loadFragmentBasedOnAccessibility(fragment, StoreAppointmentConfirmFragment.class.getSimpleName(), false, false);
        } else {
            navigateToAppointmentSelect();
        }

        mapViewActivity.hideProgressAnimation();
    }

    /**
     * Looks up a lead saved in preferences under the logged-in msisdn. Without one, it goes
     * straight to time selection. With one, it shows progress, builds a view model from the store
     * argument and fetches the lead's scheduled appointments, with this fragment as navigator to
     * receive the result.
     */
    public final void onAppointmentClicked() {
        ArrayMap<String, Lead> leadIdMap = new StoreLocatorPreferences().getLeadIdMap();
        boolean leadExisted = !Verify.isEmpty(leadIdMap) && leadIdMap.containsKey(LoginManager.getMsisdn());

        TmoLog.d("Lead already saved in local: %b", leadExisted);
        if (leadExisted) {
            mapViewActivity.showProgressAnimation();
            StoreAppointmentViewModel StoreAppointmentViewModel =
                    new StoreAppointmentViewModel((Store) getArguments().getParcelable("store_item"));
            // Assigned before the fetch starts so the success callback can read it.
            lead = leadIdMap.get(LoginManager.getMsisdn());
            StoreAppointmentViewModel.setNavigator(this);
            StoreAppointmentViewModel.fetchScheduledAppointmentForLead(AppConfiguration.getStoreLocatorConfig()
                    .getMyAppointmentUrl(lead.getId()));
        } else {
            navigateToAppointmentSelect();
        }
    }

    /**
     * Relies on getView(), so it may only be called after the view is created.
     */
    public final void hideViewById(@IdRes int viewId) {
        getView().findViewById(viewId).setVisibility(View.GONE);
    }

    public final void hideView(@NonNull View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Reads the mode flag set in newInstance; Bundle.getBoolean returns false when the key is
     * absent.
     */
    public final boolean isFromMapView() {
        return getArguments().getBoolean("view_key");
    }
}
