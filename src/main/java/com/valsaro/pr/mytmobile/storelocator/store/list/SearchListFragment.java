/*
 * Shows a list of store cards that the user can sort, and keeps the map screen informed of the
 * list. Stores come from two places. They can arrive in the fragment arguments, or from a
 * location-based search done by the view model. Either way, the view model's store LiveData calls
 * showStores, which fills the adapter, switches between the list and the empty message, and
 * broadcasts the result. onAttach must run before onActivityCreated because it sets activity and
 * mapViewActivity, which later code uses. The sort spinner's options depend on the view model's
 * current store data, so it is rebuilt when TalkBack delays it.
 */
package com.valsaro.pr.mytmobile.storelocator.store.list;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment;
import com.valsaro.pr.mytmobile.databinding.SearchListBinding;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.storelocator.FragmentLocationCallback;
import com.valsaro.pr.mytmobile.storelocator.IMapViewActivity;
import com.valsaro.pr.mytmobile.storelocator.StoreLocatorBusEvent;
import com.valsaro.pr.mytmobile.storelocator.store.StoreCardAdapter;
import com.valsaro.pr.mytmobile.storelocator.store.detail.StoreDetailsFragment;
import com.valsaro.pr.mytmobile.utils.Commons;
import com.valsaro.pr.mytmobile.utils.TmoLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view model's navigator, the store card click listener, the location callback and
 * the sort spinner's selection listener.
 */
public class SearchListFragment extends TmoViewModelFragment
        implements SearchListNavigator, StoreCardAdapter.IOnStoreCardClickListener,
        FragmentLocationCallback, AdapterView.OnItemSelectedListener {

    /**
     * Bundle key for the store list passed to newInstance.
     */
    private static final String SEARCH_LIST = "store_list";
    /**
     * Bundle key for the sort option passed to newInstance, later matched against the spinner
     * entries to restore the selection.
     */
    private static final String SORT_OPTION = "sort_option";

    public SearchListBinding binding;
    public SearchViewModel viewModel;
    public StoreCardAdapter adapter;
    public FragmentActivity activity;
    public IMapViewActivity mapViewActivity;
    public String sortOption;
    /**
     * While true, the first showStores call rebuilds and reveals the sort spinner, then clears the
     * flag so that happens only once.
     */
    public boolean talkBackEnabled;

    /**
     * Arguments are attached only when stores is non-null, so a null list makes onActivityCreated
     * search by device location instead, and the sort option is then dropped as well.
     */
    public static SearchListFragment newInstance(ArrayList<Store> stores, String sortOption) {
        SearchListFragment fragment = new SearchListFragment();
        if (stores != null) {
            Bundle args = new Bundle();
            args.putParcelableArrayList(SEARCH_LIST, stores);
            args.putString(SORT_OPTION, sortOption);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_list;
    }

    @Override
    public int getBindingVariable() {
        return 9;
    }

    @Override
    public void initViewModel() {
        // A new view model is created and this fragment becomes its navigator, so
        // SearchViewModel.mapView reaches showMapView here.
        viewModel = new SearchViewModel();
        viewModel.setNavigator(this);
    }

    @Override
    public SearchViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding = getViewDataBinding(SearchListBinding.class);
        talkBackEnabled = Commons.isTalkBackAccessibilityEnabled(activity);
        // With TalkBack on, the map and list toggle images are hidden.
        if (talkBackEnabled) {
            binding.mapImg.setVisibility(View.GONE);
            binding.listImg.setVisibility(View.GONE);
        }
        // The adapter has to exist before the observer is registered, because showStores writes to
        // it.
        initRecyclerView();
        viewModel.getStoreData().observe(this, this::showStores);
        if (getArguments() != null) {
            List<Store> storeList = getArguments().getParcelableArrayList(SEARCH_LIST);
            TmoLocationManager tmoLocationManager = TmoLocationManager.getTmoLocationManager();
            // The adapter's location flag depends only on whether a last-known location exists,
            // not on the passed stores.
            adapter.setLocationAvailable(tmoLocationManager.getLastKnownLocation() != null);
            // Passed stores go straight to the view model, and no location search is made.
            viewModel.setMutableStoreData(storeList);
        } else {
            getDeviceLocation();
        }
        // The spinner is built last because its options are chosen from the view model's store
        // data.
        setupSortSpinner();
    }

    /**
     * For an empty result the list and divider are hidden and the no-stores text is shown; for,
     * say, 3 results it is the other way round. The adapter's location flag is refreshed on every
     * call.
     */
    public final void showStores(@NonNull List<Store> results) {
        adapter.setLocationAvailable(TmoLocationManager.getTmoLocationManager().getLastKnownLocation() != null);
        adapter.setData(results);
        binding.searchRecyclerView.setVisibility(results.size() > 0 ? View.VISIBLE : View.GONE);
        binding.noStoresTxt.setVisibility(results.size() == 0 ? View.VISIBLE : View.GONE);
        binding.viewLineBorder.setVisibility(results.size() > 0 ? View.VISIBLE : View.GONE);
        if (talkBackEnabled) {
            // The flag is cleared first, so later results never rebuild the spinner again.
            talkBackEnabled = false;
            setupSortSpinner();
            binding.sortSpinner.setVisibility(View.VISIBLE);
            binding.sortStoresTxt.setVisibility(View.VISIBLE);
        }
        // The list is broadcast with the current sort option; broadcastStores skips empty lists.
        viewModel.broadcastStores(results, sortOption);
    }

    @Override
    public void onAttach(Context context) {
        // The host activity is captured here because Commons and the adapter use it in
        // onActivityCreated.
        activity = getActivity();
        super.onAttach(context);
        // The host must implement IMapViewActivity; otherwise attaching fails with a
        // ClassCastException that carries a clearer message. Attaching also tells the host that
        // the map view is not showing.
        try {
            mapViewActivity = (IMapViewActivity) context;
            mapViewActivity.setMapView(false);
        } catch (final ClassCastException e) {
            throw new ClassCastException("Parent activity has to implement IMapViewActivity");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapViewActivity.showToolbarAndSetTitle(0);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The chosen text is kept for later broadcasts and compared case-insensitively with the
        // three sort labels; any other text leaves the list unsorted.
        sortOption = parent.getItemAtPosition(position).toString();
        if (sortOption.equalsIgnoreCase(getString(R.string.store_locator_distance)))
            viewModel.sortByDistance(viewModel.getStoreData().getValue());
        else if (sortOption.equalsIgnoreCase(getString(R.string.store_locator_wait_time)))
            viewModel.sortByWaitTime();
        else if (sortOption.equalsIgnoreCase(getString(R.string.store_locator_sprint_repair)))
            viewModel.sortBySprintStores();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only this request code is handled. If the first permission is granted, the location
        // lookup is retried; otherwise the empty-list state is shown.
        if (requestCode == 113) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                getDeviceLocation();
            else
                onLocationFetchFailed();
        }
    }

    @Override
    public void handleRequestBusEvents(BusEvent event) {
        // Only the place response event is handled. Its coordinates start a new search, flagged as
        // coming from the map view.
        if (event != null &&
                "store.locator.event.place.response".equals(event.getName())) {
            StoreLocatorBusEvent.StoreData data = event.getData(StoreLocatorBusEvent.StoreData.class);
            onLocationResponse(data.latLng, true);
        }
    }

    @Override
    public void onItemClick(Store store) {
        // The card click is logged to analytics before the store's details screen opens.
        Analytics.cardClickEvent(store.getName(), getString(R.string.store_locator_element_location),
                getString(R.string.store_locator_page_id), null, SearchListFragment.class);
        mapViewActivity.loadFragmentBasedOnAccessibility(StoreDetailsFragment.newInstance(store, false),
                StoreDetailsFragment.class.getSimpleName(), false, true);
    }

    @Override
    public void showMapView() {
        // Returning to the map goes through the host activity's back handling.
        mapViewActivity.activityOnBackPressed();
    }

    @Override
    public void getDeviceLocation() {
        // Three outcomes follow. Without permission, the empty list is shown. With permission but
        // no last-known location, the GPS dialog appears, cards are marked location-less, and the
        // manager publishes the location on the bus. Otherwise a search starts from the known
        // location.
        if (TmoLocationManager.getTmoLocationManager().isLocationPermissionAvailable(this)) {
            TmoLocationManager tmoLocationManager = TmoLocationManager.getTmoLocationManager();
            Location location = tmoLocationManager.getLastKnownLocation();
            if (location == null) {
                tmoLocationManager.showEnableGPSAlertDialog(getActivity());
                adapter.setLocationAvailable(false);
                tmoLocationManager.publishLocationOnBus();
            } else {
                adapter.setLocationAvailable(true);
                onLocationUpdate(location);
            }
        } else {
            onLocationFetchFailed();
        }
    }

    public final void initRecyclerView() {
        // This fragment becomes the card click listener; the divider uses the application object
        // as its context.
        adapter = new StoreCardAdapter(this, false, activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(TMobileApplication.tmoapp, LinearLayoutManager.VERTICAL);
        binding.searchRecyclerView.addItemDecoration(divider);
        binding.searchRecyclerView.setLayoutManager(layoutManager);
        binding.searchRecyclerView.setAdapter(adapter);
    }

    public final void setupSortSpinner() {
        // Distance is offered only when wait time or repair sorting is also available. For
        // example, wait time enabled and repair disabled gives the options distance and wait time.
        // If neither is enabled, the spinner and its label are hidden.
        List<String> sortOptionsList = new ArrayList<>();
        boolean enableSprintStores = viewModel.enableSprintRepairStores();
        boolean enableWaitTime = viewModel.enableWaitTime();
        if (enableWaitTime || enableSprintStores) {
            sortOptionsList.add(getString(R.string.store_locator_distance));
            if (enableWaitTime)
                sortOptionsList.add(getString(R.string.store_locator_wait_time));
            if (enableSprintStores)
                sortOptionsList.add(getString(R.string.store_locator_sprint_repair));
            ArrayAdapter<Object> spinnerAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.store_search_list_sort_item, R.id.txt_sort_item, sortOptionsList.toArray());
            spinnerAdapter.setDropDownViewResource(R.layout.store_search_list_popup_item);
            binding.sortSpinner.setAdapter(spinnerAdapter);
            // The earlier sort option is restored by finding its label's position in the current
            // option list.
            if (getArguments() != null)
                binding.sortSpinner.setSelection(sortOptionsList.indexOf(getArguments().getString(SORT_OPTION)));
            // Tapping the sort label opens the spinner.
            binding.sortStoresTxt.setOnClickListener(v -> binding.sortSpinner.performClick());
            binding.sortSpinner.setOnItemSelectedListener(this);
        } else {
            binding.sortSpinner.setVisibility(View.GONE);
            binding.sortStoresTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationUpdate(Location location) {
        // A null location goes to the failure path, which shows the empty list.
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            viewModel.searchStores(latLng);
        } else
            onLocationFetchFailed();
    }

    @Override
    public void onLocationFetchFailed() {
        // An empty list shows the no-stores message and hides the list; nothing is broadcast.
        showStores(new ArrayList<>());
    }

    @Override
    public void onLocationResponse(LatLng location, boolean fromMapView) {
        // The spinner returns to its first entry, distance whenever options exist, before the new
        // search.
        binding.sortSpinner.setSelection(0);
        viewModel.searchStores(location);
    }
}
