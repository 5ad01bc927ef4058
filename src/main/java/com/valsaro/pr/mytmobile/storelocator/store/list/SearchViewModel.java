/*
 * Handles store data for the search list. It sorts the stored list in place, reports which sort
 * options apply, and broadcasts non-empty results on the event bus. Each sort writes the same list
 * back through getStoreData().setValue so observers render the new order. The enable checks scan
 * the current list, so they give true only after stores have loaded.
 */
package com.valsaro.pr.mytmobile.storelocator.store.list;

import android.view.View;

import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.memory.Instances;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.model.storelocator.Store;
import com.valsaro.pr.mytmobile.model.storelocator.StoreHelper;
import com.valsaro.pr.mytmobile.model.storelocator.StoreTimeHelper;
import com.valsaro.pr.mytmobile.storelocator.StoreLocatorBusEvent;
import com.valsaro.pr.mytmobile.storelocator.store.StoreLocatorViewModel;

import java.util.Collections;
import java.util.List;

public class SearchViewModel extends StoreLocatorViewModel<SearchListNavigator> {

    /**
     * Null or empty lists are not broadcast. Otherwise the event carries the places location, the
     * stores and the sort option.
     */
    public void broadcastStores(List<Store> results, String sortOption) {
        if (!Verify.isEmpty(results)) {
            StoreLocatorBusEvent.StoreData storeData = new StoreLocatorBusEvent.StoreData();
            storeData.latLng = getPlacesLatLong();
            storeData.stores = results;
            storeData.sortOption = sortOption;
            Instances.eventBus().broadcast(new BusEvent("store.locator.event.store.response", storeData));
        }
    }

    /**
     * It takes a View so a layout can use it as a click handler; it only forwards to the
     * navigator.
     */
    public void mapView(View v) {
        getNavigator().showMapView();
    }

    /**
     * The list is sorted ascending by wait time parsed as an integer, with stores that have no
     * wait time placed last. For example, "5", none, "2" becomes 2, 5, none. Nothing happens if
     * the data holder is null or the list is empty.
     */
    public void sortByWaitTime() {
        if (mutableStoreData != null) {
            List<Store> sortedList = mutableStoreData.getValue();
            if (!Verify.isEmpty(sortedList)) {
                Collections.sort(sortedList, (store1, store2) -> {
                    if (store1.getInStoreWaitTime() == null && store2.getInStoreWaitTime() == null)
                        return 0;
                    else if (store1.getInStoreWaitTime() == null)
                        return 1;
                    else if (store2.getInStoreWaitTime() == null)
                        return -1;
                    else
                        return Integer.parseInt(store1.getInStoreWaitTime()) -
                                Integer.parseInt(store2.getInStoreWaitTime());
                });
                getStoreData().setValue(sortedList);
            }
        }
    }

    /**
     * The list is sorted by distance first, then repair stores are moved ahead. Collections.sort
     * is stable, so each group keeps its distance order. For example, A(no, 1 km), B(yes, 2 km),
     * C(yes, 3 km) becomes B, C, A.
     */
    public void sortBySprintStores() {
        List<Store> sortedList = sortByDistance(getStoreData().getValue());
        if (!Verify.isEmpty(sortedList)) {
            Collections.sort(sortedList, (store1, store2) -> {
                if (store1.isDeviceRepair() == store2.isDeviceRepair())
                    return 0;
                else
                    return store1.isDeviceRepair() ? -1 : 1;
            });
            getStoreData().setValue(sortedList);
        }
    }

    /**
     * Gives true as soon as one store both should show the get-in-line call to action and reports
     * opened(). An empty or missing list gives false.
     */
    public boolean enableWaitTime() {
        if (getStoreData() != null) {
            List<Store> stores = getStoreData().getValue();
            if (!Verify.isEmpty(stores)) {
                for (Store store : stores) {
                    StoreHelper storeHelper = new StoreHelper(TMobileApplication.tmoapp, store);
                    StoreTimeHelper storeTimeHelper = new StoreTimeHelper(TMobileApplication.tmoapp, store);
                    if (storeHelper.shouldShowGetInLineCTA() && storeTimeHelper.opened())
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives true when any loaded store offers device repair; an empty or missing list gives false.
     */
    public boolean enableSprintRepairStores() {
        if(mutableStoreData!=null) {
            List<Store> stores = mutableStoreData.getValue();
            if (!Verify.isEmpty(stores)) {
                for (Store store : stores) {
                    if (store.isDeviceRepair())
                        return true;
                }
            }
        }
        return false;
    }

}
