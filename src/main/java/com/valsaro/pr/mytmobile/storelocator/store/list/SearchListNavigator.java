/*
 * Navigator contract that lets the search view model ask its screen to show the map.
 */
package com.valsaro.pr.mytmobile.storelocator.store.list;

import com.valsaro.pr.mytmobile.common.BaseNavigator;

public interface SearchListNavigator extends BaseNavigator {
    void showMapView();
}
